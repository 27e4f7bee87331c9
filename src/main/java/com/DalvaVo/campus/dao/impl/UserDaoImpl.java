/*
 * Caches each user's name and avatar URL in the User table of GuoDongDB.db, keyed by UserId. query
 * reads one user, and update inserts or overwrites one. Both open the database through DbUtils'
 * manager, close it in finally, and swallow errors.
 */
package com.DalvaVo.campus.dao.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.DalvaVo.campus.dao.IBaseUserDao;
import com.DalvaVo.campus.modle.UserInfo;
import com.DalvaVo.campus.utils.DbUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据表：User
 */
public class UserDaoImpl implements IBaseUserDao {
    private static final String TAB_NAME = "User";

    /**
     * 查询用户信息
     *
     * @param keyword 用户id
     * @return 用户id对应的用户信息
     */
    @Override
    public Map<String, String> query(String keyword) {
        Map<String, String> user = new HashMap<String, String>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DbUtils.getManager().getDatabase("GuoDongDB.db");
            // limit 0,1 returns at most one row. The map then has one entry from UserName to
            // HeadUrl, or none when the user is unknown or the read fails.
            String sql = "select * from " + TAB_NAME + " where UserId = ? limit 0,1";
            cursor = db.rawQuery(sql, new String[]{String.valueOf(keyword)});
            while (cursor.moveToNext()) {
                String name = cursor
                        .getString(cursor
                                .getColumnIndex("UserName"));
                String headUrl = cursor.getString(cursor
                        .getColumnIndex("HeadUrl"));
                user.put(name, headUrl);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DbUtils.getManager().closeDatabase("GuoDongDB.db");
        }
        return user;
    }

    /**
     * 修改用户信息
     *
     * @param userInfo
     */
    @Override
    public void update(UserInfo userInfo) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DbUtils.getManager().getDatabase("GuoDongDB.db");
            String sql = "select * from " + TAB_NAME + " where UserId=? limit 0,1";
            cursor = db.rawQuery(sql, new String[]{String.valueOf(userInfo.getUserId())});
            // An existing UserId gets its UserName and HeadUrl overwritten from the nickname and
            // photo. Otherwise a row is inserted, so each UserId written here keeps one row.
            if (cursor.moveToNext()) {
                sql = "update  " + TAB_NAME + " set UserName = ?,HeadUrl = ?"
                        + "  where UserId=?";
                db.execSQL(sql, new Object[]{String.valueOf(userInfo.getNickName()),
                        String.valueOf(userInfo.getUserPhoto()), userInfo.getUserId()});
            } else {
                sql = "insert into " + TAB_NAME
                        + "(UserId,UserName,HeadUrl) values ("
                        + "?,?,?);";
                db.execSQL(sql, new Object[]{userInfo.getUserId(), String.valueOf(userInfo.getNickName()),
                        String.valueOf(userInfo.getUserPhoto())});
            }
        } catch (Exception e) {
            // Failures are only logged; the caller is not told whether the write happened.
            Log.e("fdsfsd", e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DbUtils.getManager().closeDatabase("GuoDongDB.db");
        }
    }
}
