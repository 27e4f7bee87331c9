/*
 * Keeps the ProvinceCity table of GuoDongDB.db for picking provinces and cities: query searches it
 * by name, and updata writes server records into it. Both methods open the database through
 * DbUtils' manager and close it in finally, so each call stands alone. Errors are caught, and the
 * caller gets whatever was collected. provinceCode, set beforehand, decides whether query searches
 * provinces or the cities of that province.
 */
package com.DalvaVo.campus.dao.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.DalvaVo.campus.dao.IAreaDao;
import com.DalvaVo.campus.modle.Area;
import com.DalvaVo.campus.utils.DbUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 数据表：ProvinceCity
 */
public class AreaDaoImpl implements IAreaDao {

    private String TAB_NAME = "ProvinceCity";
    /**
     * Null or empty makes query return provinces (Type=0); otherwise query returns the cities
     * (Type=1) whose ProvinceCode equals this value. The value is kept across calls until it is
     * set again.
     */
    private String provinceCode;

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    /**
     * 模糊查询
     *
     * @param condition 查询关键字
     * @return 符合条件的数据
     */
    @Override
    public ArrayList<Map<String, String>> query(String condition) {

        // Each row becomes its own one-entry map from name to code, in PcId order, so rows with
        // the same name stay separate entries.
        ArrayList<Map<String, String>> names = new ArrayList<Map<String, String>>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DbUtils.getManager().getDatabase("GuoDongDB.db");
            String sql;
            if (TextUtils.isEmpty(provinceCode)) {
                sql = "select * from " + TAB_NAME + " where  Name like ? and Type=0 and Status=1  order by PcId asc";
                // The keyword is a bound parameter wrapped in % for a substring match; an empty
                // keyword gives %% and matches every active row of that type.
                cursor = db.rawQuery(sql, new String[]{"%" + condition + "%"});
                while (cursor.moveToNext()) {
                    String name = cursor
                            .getString(cursor
                                    .getColumnIndex("Name"));
                    String code = cursor.getString(cursor
                            .getColumnIndex("ProvinceCode"));
                    Map<String, String> hashMap = new HashMap<String, String>();
                    hashMap.put(name, code);
                    names.add(hashMap);
                }
            } else {
                sql = "select * from ProvinceCity where Name LIKE  ? and Type=1 and Status=1 and ProvinceCode= ? order by PcId asc";
                cursor = db.rawQuery(sql, new String[]{"%" + condition + "%", provinceCode});
                while (cursor.moveToNext()) {
                    String name = cursor
                            .getString(cursor
                                    .getColumnIndex("Name"));
                    // Cities map to their CityCode rather than the ProvinceCode.
                    String code = cursor.getString(cursor
                            .getColumnIndex("CityCode"));
                    Map<String, String> hashMap = new HashMap<String, String>();
                    hashMap.put(name, code);
                    names.add(hashMap);
                }
            }
        } catch (Exception e) {
            // On error the rows read so far are returned, and the failure is only logged.
            Log.e("", e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DbUtils.getManager().closeDatabase("GuoDongDB.db");
        }
        return names;
    }

    /**
     * 更新省市区数据
     *
     * @param mList
     * @param modifytime
     */
    @Override
    public void updata(ArrayList<Area> mList, String modifytime) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DbUtils.getManager().getDatabase("GuoDongDB.db");
            // Any exception leaves the loop, so areas after a failing one are not written; an
            // empty list writes nothing.
            for (Area area : mList) {
                // Closes the cursor from the previous area before the next query; the last one is
                // closed in finally.
                if (cursor != null) {
                    cursor.close();
                }
                String sql = "select * from " + TAB_NAME + " where ProvinceCode= ?"
                        + " and CityCode= ? and Type= ? limit 0,1";
                cursor = db.rawQuery(sql, new String[]{String.valueOf(area.getProvinceCode()),
                        String.valueOf(area.getCityCode()), String.valueOf(area.getType())});
                // A row with the same ProvinceCode, CityCode and Type is updated in place, with
                // its Name, Pinyin, Status and ModifyTime overwritten. Otherwise a new row is
                // inserted, so updating an area that is already stored does not add a second row.
                if (cursor.moveToNext()) {
                    sql = "update " + TAB_NAME
                            + " set Name=?,Pinyin=?"
                            + ",Status=?,ModifyTime=?"
                            + " where ProvinceCode=?"
                            + " and CityCode=? and Type=?";
                    db.execSQL(sql, new Object[]{String.valueOf(area.getName()),
                            String.valueOf(area.getPinyin()), area.getStatus(), String.valueOf(modifytime),
                            area.getProvinceCode(), area.getCityCode(), area.getType()});
                } else {
                    sql = "insert into " + TAB_NAME
                            + "(ProvinceCode,CityCode,Type,Name,Pinyin,Status,ModifyTime) values ("
                            + "?,?,?,?,?,?,?)";
                    db.execSQL(sql, new Object[]{area.getProvinceCode(), area.getCityCode(),
                            area.getType(), String.valueOf(area.getName()),
                            String.valueOf(area.getPinyin()), area.getStatus(), String.valueOf(modifytime)});
                }
            }

        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DbUtils.getManager().closeDatabase("GuoDongDB.db");
        }
    }

}
