/*
 * Decides whether a parsed server reply counts as success and gives the user feedback when it does
 * not. A "success" value of "1" is success. With a context, codes 501 to 503 post a forced logout
 * that opens RebootActivity with the server message, and any other code with a non-empty message
 * is toasted through one shared main-thread Handler. Every non-success path and every exception
 * yields false.
 */
package com.DalvaVo.campus.utils.okhttp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.DalvaVo.campus.activity.RebootActivity;
import com.DalvaVo.campus.utils.handler.UserStatusHandler;

import org.json.JSONObject;

public class MyRequestHandler {
    static private Handler handler;

    public static boolean isSuc(JSONObject jsonObject, Context context) {
        try {
            // optString returns "" for a missing key, so the switch never sees null and a reply
            // without "success" falls to the default branch.
            String success = jsonObject.optString("success");
            if ("1".equals(success)) {
                return true;
            } else {
                // Without a context a failure is still reported as false, only silently.
                if (context != null) {
                    switch (success) {
                        case "503":
                        case "502":
                        case "501":
                            alert(context, jsonObject.optString("message"));
                            break;
                        default:
                            String message = jsonObject.optString("message");
                            if (!TextUtils.isEmpty(message)) {
                                Message msg = new Message();
                                Bundle data = new Bundle();
                                data.putString("message", message);
                                msg.setData(data);
                                // Each message carries its own caller's application context, so the
                                // shared handler keeps no screen.
                                msg.obj = context.getApplicationContext();
                                // Created once, on first need, against the main looper so a toast
                                // can be raised even when isSuc runs on a network thread.
                                if (handler == null)
                                    handler = new Handler(Looper.getMainLooper()) {
                                        @Override
                                        public void handleMessage(Message msg) {
                                            super.handleMessage(msg);
                                            Toast.makeText((Context) msg.obj, msg.getData().getString("message"), Toast.LENGTH_SHORT).show();
                                        }
                                    };
                                handler.sendMessage(msg);
                            }

                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The login check runs when the posted runnable executes on the main thread, not when the
     * reply is parsed.
     */
    private static void alert(final Context context, final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (UserStatusHandler.getInstence().isLogin()) {
                    UserStatusHandler.getInstence().logout(context.getApplicationContext());
                    Intent intent = new Intent(context, RebootActivity.class);
                    intent.putExtra("message", message);
                    // The context may be an application context rather than an activity, and
                    // Android requires NEW_TASK to start an activity from one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
    }
}
