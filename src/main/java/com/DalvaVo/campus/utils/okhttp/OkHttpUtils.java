/*
 * Holds the app's single OkHttpClient and a Handler on the main looper; both are made once, when
 * the instance is first requested. post and get start new request builders without touching that
 * instance.
 */
package com.DalvaVo.campus.utils.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.DalvaVo.campus.utils.okhttp.builder.GetBuilder;
import com.DalvaVo.campus.utils.okhttp.builder.PostFormBuilder;
import com.squareup.okhttp.OkHttpClient;

/**
 * One OkHttpClient for the app, and the Handler that brings callbacks back to the main thread.
 */
public class OkHttpUtils {
    private static OkHttpUtils mInstance;
    private OkHttpClient mOkHttpClient;
    private Handler mDelivery;

    private OkHttpUtils() {
        mOkHttpClient = new OkHttpClient();
        // Bound to the main looper, so anything posted through it runs on the UI thread, whichever
        // thread posts it.
        mDelivery = new Handler(Looper.getMainLooper());
    }

    public synchronized static OkHttpUtils getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpUtils();
        }
        return mInstance;
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public Handler getDelivery() {
        return mDelivery;
    }
}
