/*
 * Keeps the application context in a static field for code without a Context of its own, and runs
 * the location and user-status set-up once per process start.
 */
package com.DalvaVo.campus;

import android.app.Application;
import android.content.Context;

import com.DalvaVo.campus.utils.handler.UserStatusHandler;
import com.DalvaVo.campus.utils.location.LocationUtils;

/**
 * 应用入口：先准备定位，再读出保存的用户并开启其聊天、推送和位置上报。
 */
public class MyApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        LocationUtils.getInsTance().init(this);
        UserStatusHandler.getInstence().init(this);
    }

    /**
     * Returns null until onCreate has run.
     */
    public static Context getContext() {
        return context;
    }
}
