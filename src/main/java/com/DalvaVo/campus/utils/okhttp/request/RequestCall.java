/*
 * Wraps one built Request and runs it asynchronously on the shared client from OkHttpUtils,
 * cloning that client when any per-call timeout above zero was set so the shared one keeps its own
 * settings. execute stores the Call so that cancel can reach it; cancel before execute does
 * nothing. An IO failure, a non-2xx status and an exception from parseNetworkResponse all end in
 * onError, so onAfter follows either onResponse or onError.
 */
package com.DalvaVo.campus.utils.okhttp.request;

import android.os.Looper;

import com.DalvaVo.campus.utils.okhttp.OkHttpUtils;
import com.DalvaVo.campus.utils.okhttp.callback.Callback;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * A built request. execute enqueues it on OkHttp: parseNetworkResponse runs on OkHttp's thread,
 * onBefore, onResponse, onError and onAfter run on the main thread.
 */
public class RequestCall {
    private Request request;
    private Call call;
    /**
     * Milliseconds; zero, the default, leaves the shared client's value in place.
     */
    private long readTimeOut;
    private long writeTimeOut;
    private long connTimeOut;

    public RequestCall(Request request) {
        this.request = request;
    }

    public RequestCall readTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return this;
    }

    public RequestCall writeTimeOut(long writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
        return this;
    }

    public RequestCall connTimeOut(long connTimeOut) {
        this.connTimeOut = connTimeOut;
        return this;
    }

    public <T> void execute(final Callback<T> callback) {
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        // Example: readTimeOut(5000) alone clones the client and changes only the clone's read
        // timeout to 5 seconds.
        if (readTimeOut > 0 || writeTimeOut > 0 || connTimeOut > 0) {
            client = client.clone();
            if (readTimeOut > 0) {
                client.setReadTimeout(readTimeOut, TimeUnit.MILLISECONDS);
            }
            if (writeTimeOut > 0) {
                client.setWriteTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
            }
            if (connTimeOut > 0) {
                client.setConnectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
            }
        }
        call = client.newCall(request);
        // From the main thread onBefore runs right here, before the call is even enqueued; from
        // any other thread it is posted.
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onBefore(request);
            }
        });
        call.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                sendFail(request, e, callback);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // A non-2xx status counts as a failure: the body is closed and onError gets an
                // IOException naming the code, e.g. "HTTP 404", so parseNetworkResponse never sees
                // such a response.
                if (!response.isSuccessful()) {
                    response.body().close();
                    sendFail(request, new IOException("HTTP " + response.code()), callback);
                    return;
                }
                try {
                    // Parsing stays on OkHttp's thread; only the parsed result crosses to the main
                    // thread.
                    final T result = callback.parseNetworkResponse(response);
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result);
                            callback.onAfter();
                        }
                    });
                } catch (Exception e) {
                    // Catches what parseNetworkResponse throws; onResponse itself runs later on
                    // the main thread, outside this try.
                    sendFail(request, e, callback);
                }
            }
        });
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }

    private static void sendFail(final Request request, final Exception e, final Callback<?> callback) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
                callback.onAfter();
            }
        });
    }

    private static void runOnMain(Runnable runnable) {
        // Comparing loopers lets code already on the main thread run at once; any other thread
        // hands the Runnable to OkHttpUtils' delivery.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            OkHttpUtils.getInstance().getDelivery().post(runnable);
        }
    }
}
