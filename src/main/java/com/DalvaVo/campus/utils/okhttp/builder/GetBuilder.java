/*
 * Fluent builder for HTTP GET requests. The url, tag, params and headers are collected in fields
 * of the parent class, and build turns them into an OkHttp Request wrapped in a RequestCall.
 * Params are encoded into the query string, and headers are added one at a time.
 */
package com.DalvaVo.campus.utils.okhttp.builder;

import com.DalvaVo.campus.utils.okhttp.request.RequestCall;
import com.DalvaVo.campus.utils.okhttp.utils.Exceptions;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.Request;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Plain GET (used to download a picture); params go into the query string.
 */
public class GetBuilder extends OkHttpRequestBuilder {

    @Override
    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    @Override
    public GetBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Replaces any params added before; later addParams calls write into the map given here.
     */
    @Override
    public GetBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    @Override
    public GetBuilder addParams(String key, String val) {
        // LinkedHashMap keeps insertion order, so the query parameters appear in the order they
        // were added.
        if (this.params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }

    @Override
    public GetBuilder headers(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    @Override
    public GetBuilder addHeader(String key, String val) {
        if (this.headers == null) {
            headers = new LinkedHashMap<>();
        }
        headers.put(key, val);
        return this;
    }

    @Override
    public RequestCall build() {
        if (url == null) {
            Exceptions.illegalArgument("url can not be null.");
        }
        Request.Builder builder = new Request.Builder().tag(tag).get();
        if (params != null && !params.isEmpty()) {
            // Query parameters already in url are kept, and the new ones are appended after them.
            HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            builder.url(urlBuilder.build());
        } else {
            builder.url(url);
        }
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // addHeader keeps earlier values with the same name instead of replacing them.
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        return new RequestCall(builder.build());
    }
}
