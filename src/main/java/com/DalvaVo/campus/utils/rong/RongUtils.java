/*
 * Sets up the RongIM instant-messaging client and keeps its user info and unread count in step
 * with the app. init starts RongIM and registers a receive listener that refreshes the unread
 * count. It also registers a user info provider that answers null at once while it fetches the
 * user over HTTP and pushes the result into RongIM's cache. It then connects with the stored
 * token, but only in the process named after the package and while a user is logged in. If the
 * token is rejected, a new one is fetched from the server, saved and tried once.
 */
package com.DalvaVo.campus.utils.rong;

import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.DalvaVo.campus.dao.impl.UserDaoImpl;
import com.DalvaVo.campus.utils.handler.MessageHandler;
import com.DalvaVo.campus.utils.handler.UserStatusHandler;
import com.DalvaVo.campus.utils.json.GsonFactory;
import com.DalvaVo.campus.utils.okhttp.MyCallBack;
import com.DalvaVo.campus.utils.okhttp.OkHttpUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.Map;

import org.json.JSONObject;

public class RongUtils {

    public static void init(final Context context) {

        RongIM.init(context);
        RongIM.setOnReceiveMessageListener(new MyReceiveMessageListener());
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            // RongIM calls this with a userId; the HTTP reply arrives later through MyCallBack,
            // whose response is the server's "details" object or null.
            @Override
            public io.rong.imlib.model.UserInfo getUserInfo(final String userId) {
                OkHttpUtils
                        .post()
                        .url("http://app.example:8024/User/GetSingleUserConciseInfo")
                        .addParams("targetUserId", userId)
                        .build()
                        .execute(new MyCallBack(context) {
                            @Override
                            public void onResponse(JSONObject response) {
                                if (response != null) {
                                    // The details object is mapped onto the app's own UserInfo
                                    // model with the shared Gson, then its nickname and photo
                                    // become a RongIM UserInfo under the same userId.
                                    com.DalvaVo.campus.modle.UserInfo userInfo = GsonFactory.getInstance().fromJson(response.toString(), com.DalvaVo.campus.modle.UserInfo.class);

                                    RongIM.getInstance().refreshUserInfoCache(new io.rong.imlib.model.UserInfo(userId, userInfo.getNickName(), Uri.parse(userInfo.getUserPhoto())));
                                }
                            }
                        });

                //在这里可以异步去网络上获取userId所对应的用户信息，在获取好以后，必须调用refreshUserInfoCache(userInfo)刷新本地缓存机制
                return null;
            }
        }, false);
        // getCurProcessName returns null when no running process matches, and equals(null) is
        // false, so that case also skips connecting.
        if (context.getApplicationInfo().packageName.equals(getCurProcessName(context.getApplicationContext()))&&UserStatusHandler.getInstence().isLogin()) {
            RongIM.connect(UserStatusHandler.getInstence().getUser().getRongToken(), new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    // The request sends no parameters; the reply's details are expected to hold a
                    // fresh "rongToken".
                    OkHttpUtils.post()
                            .url("http://app.example:8024/User/UpdateRongToken")
                            .build()
                            .execute(new MyCallBack(context) {
                                @Override
                                public void onResponse(JSONObject response) {
                                    if (response != null) {
                                        // The new token replaces the old one on the current user,
                                        // and saveUser is called before the reconnect attempt.
                                        UserStatusHandler.getInstence().getUser().setRongToken(response.optString("rongToken"));
                                        UserStatusHandler.getInstence().saveUser();
                                        // 用新token重连一次，再被拒则不再换取
                                        RongIM.connect(response.optString("rongToken"), new RongIMClient.ConnectCallback() {
                                            @Override
                                            public void onTokenIncorrect() {
                                            }

                                            @Override
                                            public void onSuccess(String s) {
                                            }

                                            @Override
                                            public void onError(RongIMClient.ErrorCode errorCode) {
                                            }
                                        });
                                    }
                                }
                            });

                }

                @Override
                public void onSuccess(String s) {

                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        }
    }

    private static class MyReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {


        @Override
        public boolean onReceived(Message message, int i) {
            // Each incoming message triggers a fresh query for the total unread count rather than
            // counting locally.
            RongUtils.refreshRongMessageCount();
            return false;
        }
    }

    private static RongIMClient.ResultCallback<Integer> callback;

    public static void refreshRongMessageCount() {
        // The callback is built once and reused; each success hands the total unread count to
        // MessageHandler.
        if (callback == null) {
            callback = new RongIMClient.ResultCallback<Integer>() {
                @Override
                public void onSuccess(Integer integer) {
                    MessageHandler.getInstance().setRongMessage(integer);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            };
        }
        // The count comes back asynchronously through the callback's onSuccess; errors are
        // ignored.
        RongIMClient.getInstance().getTotalUnreadCount(callback);
    }

    /**
     * Always returns null.
     */
    private static io.rong.imlib.model.UserInfo findUserById(String userId) {
        new io.rong.imlib.model.UserInfo(null);

        return null;
    }


    /**
     * Looks up a user in the local store off the main thread and then, back on the main thread,
     * refreshes RongIM's cache for that id when the lookup gave any entries.
     */
    static class MyUserAsynTask extends AsyncTask<String, Object, Map<String, String>> {

        private String param;

        @Override
        protected Map<String, String> doInBackground(String... strings) {
            // The id is kept in a field because onPostExecute needs it and only receives the query
            // result.
            param = strings[0];
            return new UserDaoImpl().query(param);
        }

        @Override
        protected void onPostExecute(Map<String, String> stringStringMap) {
            super.onPostExecute(stringStringMap);
            if (stringStringMap.size() > 0) {
                // Name and portrait come from the whole key set and value set as text, so a single
                // entry with key a and value b gives name "[a]" and portrait Uri "[b]".
                RongIM.getInstance().refreshUserInfoCache(new UserInfo(param, stringStringMap.keySet().toString(), Uri.parse(stringStringMap.values().toString())));
            }
        }
    }


    /**
     * 获取当前进程名
     */

    public static String getCurProcessName(Context context) {

        // Matches this process's pid against the running app processes and returns that entry's
        // name, or null when none matches.
        int pid = android.os.Process.myPid();

        ActivityManager activityManager = (ActivityManager) context

                .getSystemService(Context.ACTIVITY_SERVICE);


        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager

                .getRunningAppProcesses()) {


            if (appProcess.pid == pid) {


                return appProcess.processName;

            }

        }

        return null;

    }
}
