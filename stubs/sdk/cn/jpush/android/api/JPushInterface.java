/*
 * Stand-in for the JPush SDK's JPushInterface, written from the app's calls
 * (utils/handler/UserStatusHandler), not the vendor's code. No push service is reached: setting
 * an alias reports success (code 0) to its callback at once.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void init(Context context) {
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        callback.gotResult(0, alias, null);
    }

    public static void clearAllNotifications(Context context) {
    }
}
