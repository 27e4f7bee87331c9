/*
 * Keeps a modification time in the MTime table of GuoDongDB.db. updata overwrites ModifyTime on
 * the existing rows, or inserts one row when the table is empty. query reads the first row back.
 * Both open the database through DbUtils' manager, close it in finally, and swallow errors.
 */
package com.DalvaVo.campus.dao.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.DalvaVo.campus.dao.IModifyTimeDao;
import com.DalvaVo.campus.utils.DbUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 数据表：MTime
 */
public class ModifyTimeDaoImpl implements IModifyTimeDao {
    private static final String TAB_NAME = "MTime";

    @Override
    public void updata(String modifytime) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DbUtils.getManager().getDatabase("GuoDongDB.db");
            String sql = "select * from " + TAB_NAME;
            // The select only checks whether any row exists; the update has no WHERE clause, so it
            // sets every row.
            cursor = db.rawQuery(sql, null);
            if (cursor.moveToNext()) {
                sql = "update " + TAB_NAME + " set ModifyTime = ?";
                db.execSQL(sql, new Object[]{String.valueOf(modifytime)});
            } else {
                sql = "insert into " + TAB_NAME + "(ModifyTime) values (?)";
                db.execSQL(sql, new Object[]{String.valueOf(modifytime)});
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DbUtils.getManager().closeDatabase("GuoDongDB.db");
        }
    }

    @Override
    public ArrayList<Map<String, String>> query(String keyWord) {
        ArrayList<Map<String, String>> times = new ArrayList<Map<String, String>>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DbUtils.getManager().getDatabase("GuoDongDB.db");
            String sql;
            // At most one row is read. The result holds one map whose key and value are both that
            // ModifyTime, or it is empty when the table has no row or the read fails. keyWord is
            // not used.
            sql = "select * from " + TAB_NAME + " limit 0,1";
            cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                String time = cursor
                        .getString(cursor
                                .getColumnIndex("ModifyTime"));
                String modifyTime = cursor.getString(cursor
                        .getColumnIndex("ModifyTime"));
                Map<String, String> hashMap = new HashMap<String, String>();
                hashMap.put(time, modifyTime);
                times.add(hashMap);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DbUtils.getManager().closeDatabase("GuoDongDB.db");
        }
        return times;
    }

}
