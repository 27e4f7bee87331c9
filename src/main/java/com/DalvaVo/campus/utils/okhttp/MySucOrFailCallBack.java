/*
 * Reduces a server reply to a yes or no for subclasses that implement onResponse. The body is
 * parsed and handed to MyRequestHandler.isSuc, which also raises that method's toasts and logout
 * for failures.
 */
package com.DalvaVo.campus.utils.okhttp;

import android.content.Context;

import com.DalvaVo.campus.utils.okhttp.callback.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MySucOrFailCallBack extends Callback<Boolean> {
    private Context context;

    public MySucOrFailCallBack(Context context) {
        this.context = context;
    }

    /**
     * 返回请求是否成功
     *
     * @param response
     */
    @Override
    public Boolean parseNetworkResponse(Response response) throws IOException {
        try {
            JSONObject jsonObject = new JSONObject(response.body().string());
            return MyRequestHandler.isSuc(jsonObject, context);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A body that is not valid JSON gives false, the same value as a failure reported by the
        // server.
        return false;
    }

    @Override
    public void onError(Request request, Exception e) {
    }
}
