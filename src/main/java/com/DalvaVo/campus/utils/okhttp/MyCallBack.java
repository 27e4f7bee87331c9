/*
 * Turns a server reply into its "details" JSON object for subclasses that implement onResponse.
 * The body is read, parsed and checked by MyRequestHandler.isSuc with the stored context. A failed
 * reply or a body that is not valid JSON gives null.
 */
package com.DalvaVo.campus.utils.okhttp;

import android.content.Context;

import com.DalvaVo.campus.utils.okhttp.callback.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MyCallBack extends Callback<JSONObject> {
    private Context context;

    public MyCallBack(Context context) {
        this.context = context;
    }


    /**
     * 请求成功时返回 "details" 对象，否则返回 null
     *
     * @param response
     */
    @Override
    public JSONObject parseNetworkResponse(Response response) throws IOException {

        try {
            JSONObject jsonObject = new JSONObject(response.body().string());
            if (MyRequestHandler.isSuc(jsonObject, context)) {
                // optJSONObject gives null when "details" is missing or is not an object, so
                // onResponse must check for null even on success.
                return jsonObject.optJSONObject("details");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;

    }

    @Override
    public void onError(Request request, Exception e) {
    }


}
