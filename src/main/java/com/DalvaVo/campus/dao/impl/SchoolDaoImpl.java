/*
 * Keeps the University table of GuoDongDB.db: query finds active universities by name, and updata
 * writes server records into it, keyed by UniversityId. Both open the database through DbUtils'
 * manager and close it in finally. Errors give an empty or partial result instead of being thrown.
 */
package com.DalvaVo.campus.dao.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.DalvaVo.campus.dao.ISchoolDao;
import com.DalvaVo.campus.modle.University;
import com.DalvaVo.campus.utils.DbUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 数据表：University
 */
public class SchoolDaoImpl implements ISchoolDao {
    private String TAB_NAME = "University";

    /**
     * 模糊查询
     *
     * @param keyword
     * @return 符合条件的数据
     */
    @Override
    public ArrayList<Map<String, String>> query(String keyword) {
        ArrayList<Map<String, String>> names = new ArrayList<Map<String, String>>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DbUtils.getManager().getDatabase("GuoDongDB.db");
            String sql;
            // Only rows with Status 1 are searched. The keyword is bound and wrapped in % for a
            // substring match, so an empty keyword lists every active university, ordered by
            // UniversityId.
            sql = "SELECT * FROM " + TAB_NAME + " WHERE Status = 1 AND UniversityName LIKE ? ORDER BY UniversityId asc";
            cursor = db.rawQuery(sql, new String[]{"%" + keyword + "%"});
            while (cursor.moveToNext()) {
                String name = cursor
                        .getString(cursor
                                .getColumnIndex("UniversityName"));
                String universityId = cursor.getString(cursor
                        .getColumnIndex("UniversityId"));

                // Each row is its own one-entry map from name to UniversityId, so universities
                // with the same name remain separate entries.
                Map<String, String> hashMap = new HashMap<String, String>();
                hashMap.put(name, universityId);
                names.add(hashMap);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DbUtils.getManager().closeDatabase("GuoDongDB.db");
        }
        return names;
    }

    /**
     * 更新学校数据
     *
     * @param mList
     * @param modifytime
     */
    @Override
    public void updata(ArrayList<University> mList, String modifytime) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DbUtils.getManager().getDatabase("GuoDongDB.db");
            // Any exception leaves the loop, so universities after a failing one are not written,
            // and the error is only logged.
            for (University university : mList) {
                // Closes the previous iteration's cursor; the last one is closed in finally.
                if (cursor != null) {
                    cursor.close();
                }
                String sql = "select * from " + TAB_NAME + " where UniversityId=?"
                        + " limit 0,1";
                cursor = db.rawQuery(sql, new String[]{String.valueOf(university.getUniversityId())});
                // An existing UniversityId gets its name, province, city, status and ModifyTime
                // overwritten. A new one is inserted with modifytime, so updating a stored
                // UniversityId does not add a second row.
                if (cursor.moveToNext()) {
                    sql = "update  " + TAB_NAME + " set UniversityName=?,ProvinceId=?"
                            + ",CityId=?,Status=?,ModifyTime=?"
                            + " where UniversityId=?";
                    db.execSQL(sql, new Object[]{String.valueOf(university.getUniversityName()), university.getProvinceId(),
                            university.getCityId(), university.getStatus(), String.valueOf(modifytime), university.getUniversityId()});
                } else {
                    sql = "insert into " + TAB_NAME
                            + "(UniversityId,UniversityName,ProvinceId,CityId,Status,ModifyTime) values ("
                            + "?,?,?,?,?,?);";
                    db.execSQL(sql, new Object[]{university.getUniversityId(), String.valueOf(university.getUniversityName()),
                            university.getProvinceId(), university.getCityId(), university.getStatus(), String.valueOf(modifytime)});
                }
            }
        } catch (Exception e) {
            Log.e("fdsfsd", e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DbUtils.getManager().closeDatabase("GuoDongDB.db");
        }
    }
}
