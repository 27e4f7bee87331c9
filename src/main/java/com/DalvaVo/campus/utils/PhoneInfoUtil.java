/*
 * Computes a device identifier once, when the class is first loaded. It uses the system ANDROID_ID
 * if there is one; otherwise it uses a random UUID, created on first use and stored in the
 * phone_info preferences so it stays the same across launches.
 */
package com.DalvaVo.campus.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.DalvaVo.campus.MyApplication;

import java.util.UUID;

/**
 * 设备标识：随验证码一起发送。取 ANDROID_ID，取不到时用保存下来的随机 UUID。
 */
public class PhoneInfoUtil {
    /**
     * Evaluated when the class loads, so MyApplication's context must already be available before
     * this class is first used.
     */
    public static String tmDevice = deviceCode(MyApplication.getContext());

    private static String deviceCode(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences sp = context.getSharedPreferences("phone_info", Context.MODE_PRIVATE);
        id = sp.getString("device_code", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // apply writes in the background; the value is returned from memory meanwhile.
            sp.edit().putString("device_code", id).apply();
        }
        return id;
    }
}
