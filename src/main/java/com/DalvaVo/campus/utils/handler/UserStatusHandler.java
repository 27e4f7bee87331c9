package com.DalvaVo.campus.utils.handler;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.DalvaVo.campus.MyApplication;
import com.DalvaVo.campus.baseConfig.SharedPreFerencesName;
import com.DalvaVo.campus.modle.UserInfo;
import com.DalvaVo.campus.utils.ACache;
import com.DalvaVo.campus.utils.json.GsonFactory;
import com.DalvaVo.campus.utils.location.LocationUtils;
import com.DalvaVo.campus.utils.okhttp.MyCallBack;
import com.DalvaVo.campus.utils.okhttp.MySucOrFailCallBack;
import com.DalvaVo.campus.utils.okhttp.OkHttpUtils;
import com.DalvaVo.campus.utils.rong.RongUtils;

import io.rong.imkit.RongIM;

import java.util.Set;

import org.json.JSONObject;

public class UserStatusHandler {

    private static UserStatusHandler userStatusHandler;

    private UserInfo user;

    private boolean isLogin;
    private SharedPreferences sharedPreferences;
    private boolean isChange;
    private IRefreshUser iRefreshUser;

    private UserStatusHandler() {
    }

    public synchronized static UserStatusHandler getInstence() {
        if (userStatusHandler == null) {
            userStatusHandler = new UserStatusHandler();
        }
        return userStatusHandler;
    }

    public synchronized void setIsChange(boolean isChange) {
        this.isChange = isChange;
    }

    public synchronized boolean isChange() {
        return isChange;
    }

    public synchronized void init(Context context) {
        sharedPreferences = context.getSharedPreferences(SharedPreFerencesName.SP, Context
                .MODE_PRIVATE);
        if (getUser() != null) {
            refreshUser(context);
            setLocation(context);
            initUserFunction(context);
        }else {
            closeUserFunction(context);
        }
    }

    public synchronized void initUserFunction(Context context) {
        //融云初始化
        RongUtils.init(context);
        //推送初始化
        JPushInterface.init(context);
        //设置别名
        JPushInterface.setAlias(context, getUser().getUserId(), new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                Log.e("","");
            }
        });
    }

    /**
     * 关闭用户相关的功能
     *
     * @param context
     */
    public synchronized void closeUserFunction(Context context) {
        //退出融云
        RongIM.getInstance().logout();
        //清除所有的推送消息
        JPushInterface.clearAllNotifications(context);
        //删除与该用户的别名关联
        JPushInterface.setAlias(context, "", new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                Log.e("","");
            }
        });
    }

    public synchronized boolean isFirstUse() {
        if (sharedPreferences == null) {
            sharedPreferences = MyApplication.getContext().getSharedPreferences
                    (SharedPreFerencesName.SP, Context.MODE_PRIVATE);
        }
        boolean result = sharedPreferences.getBoolean(SharedPreFerencesName.KEY_IS_FIRST_TIME_USE, true);
        if (result) {
            sharedPreferences.edit().putBoolean(SharedPreFerencesName.KEY_IS_FIRST_TIME_USE, false).apply();
        }
        return result;
    }

    public synchronized boolean isLogin() {
        return isLogin;
    }

    public synchronized UserInfo getUser() {
        if (user == null) {
            if (sharedPreferences == null) {
                sharedPreferences = MyApplication.getContext().getSharedPreferences
                        (SharedPreFerencesName.SP, Context.MODE_PRIVATE);
            }
            String jsonUser = sharedPreferences.getString(SharedPreFerencesName.KEY_USER_INFO, "");
            if (!TextUtils.isEmpty(jsonUser)) {
                user = GsonFactory.getInstance().fromJson(jsonUser, UserInfo.class);
                isLogin = true;
            }
        }
        return user;
    }

    public synchronized void saveUser() {
        if (sharedPreferences == null) {
            sharedPreferences = MyApplication.getContext().getSharedPreferences
                    (SharedPreFerencesName.SP, Context.MODE_PRIVATE);
        }
        sharedPreferences.edit().putString(SharedPreFerencesName.KEY_USER_INFO, GsonFactory.getInstance().toJson
                (user, UserInfo.class)).apply();
    }

    public synchronized void saveUser(UserInfo user) {
        if (sharedPreferences == null) {
            sharedPreferences = MyApplication.getContext().getSharedPreferences
                    (SharedPreFerencesName.SP, Context.MODE_PRIVATE);
        }
        this.user = user;
        sharedPreferences.edit().putString(SharedPreFerencesName.KEY_USER_INFO, GsonFactory.getInstance().toJson
                (user, UserInfo.class)).apply();
    }

    public synchronized void logout(final Context context) {
        OkHttpUtils.post()
                .url("http://app.school-service.example:8024/User/QuikLogin")
                .addParams("userId", getUser().getUserId())
                .build().execute(new MySucOrFailCallBack(context) {
            @Override
            public void onResponse(Boolean response) {

            }
        });
        if (sharedPreferences == null) {
            sharedPreferences = MyApplication.getContext().getSharedPreferences
                    (SharedPreFerencesName.SP, Context.MODE_PRIVATE);
        }
        sharedPreferences.edit().remove(SharedPreFerencesName.KEY_USER_INFO).apply();
        isLogin = false;
        user = null;
        //设置用户信息发生更改
        isChange = true;
        //关闭用户功能
        closeUserFunction(context);
        //清空缓存和消息
        ACache.get(context).clear();
        MessageHandler.getInstance().emptyMessage();
    }

    public synchronized void refreshUser(final Context context) {
        if (getUser() != null) {
            OkHttpUtils.post()
                    .url("http://app.school-service.example:8024/User/GetUserInfo")
                    .addParams("userId", getUser().getUserId())
                    .addParams("targetUserId", getUser().getUserId())
                    .build()
                    .execute(new MyCallBack(context) {
                        @Override
                        public void onResponse(JSONObject response) {
                            if (response != null) {
                                user = GsonFactory.getInstance().fromJson(response.toString(), UserInfo.class);
                                saveUser(user);
                                if (iRefreshUser != null) {
                                    iRefreshUser.onRefreshComplete();
                                }
                            }
                        }
                    });
        }
    }

    public synchronized void setonRefreshCompleteListener(IRefreshUser iRefreshUser) {
        this.iRefreshUser = iRefreshUser;
    }

    public interface IRefreshUser {
        void onRefreshComplete();
    }

    public synchronized void setLocation(final Context context) {
        LocationUtils.getInsTance().start(new LocationUtils.MyLocationResultListener() {
            @Override
            public void onSuc(String lat, String lon, String address) {
                OkHttpUtils.post()
                        .url("http://app.school-service.example:8024/User/SetLocation")
                        .addParams("lng", lon)
                        .addParams("lat", lat)
                        .build()
                        .execute(new MySucOrFailCallBack(context) {
                            @Override
                            public void onResponse(Boolean response) {

                            }
                        });
            }

            @Override
            public void onFal() {

            }
        });
    }

    public synchronized void login(UserInfo user, Context context) {
        isChange = true;
        saveUser(user);
        isLogin = true;
        initUserFunction(context);
    }
}
