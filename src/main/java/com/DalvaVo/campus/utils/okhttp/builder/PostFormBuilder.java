/*
 * Collects a URL, tag, headers, form fields and files through chained setters, then build() turns
 * them into one OkHttp POST wrapped in a RequestCall. build() copies the params into a fresh
 * ordered map and lets addIdentity fill in the logged-in user's credentials. It then encodes that
 * map as a URL-encoded form when no file was added, or as multipart parts followed by one part per
 * file otherwise. Headers are attached after the body is chosen, and url must be set before
 * build() is called.
 */
package com.DalvaVo.campus.utils.okhttp.builder;

import com.DalvaVo.campus.modle.UserInfo;
import com.DalvaVo.campus.utils.handler.UserStatusHandler;
import com.DalvaVo.campus.utils.okhttp.request.RequestCall;
import com.DalvaVo.campus.utils.okhttp.utils.Exceptions;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * POST form; multipart/form-data once a file is added. The stored user's userId and userKey are
 * added to the form when a user is logged in and the caller has not set them.
 */
public class PostFormBuilder extends OkHttpRequestBuilder {
    /**
     * Files in the order addFile was called; a non-empty list is what switches build() from a
     * URL-encoded form to multipart/form-data.
     */
    private List<FileInput> files = new ArrayList<>();

    @Override
    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    @Override
    public PostFormBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    @Override
    public PostFormBuilder params(Map<String, String> params) {
        // Keeps the caller's map itself rather than a copy, so a later addParams writes into that
        // same map; a new LinkedHashMap is only made while params is still null.
        this.params = params;
        return this;
    }

    @Override
    public PostFormBuilder addParams(String key, String val) {
        if (this.params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }

    @Override
    public PostFormBuilder headers(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    @Override
    public PostFormBuilder addHeader(String key, String val) {
        if (this.headers == null) {
            headers = new LinkedHashMap<>();
        }
        headers.put(key, val);
        return this;
    }

    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new FileInput(name, filename, file));
        return this;
    }

    @Override
    public RequestCall build() {
        // Checked before anything else, so no identity lookup or body encoding happens for a
        // request without a URL.
        if (url == null) {
            Exceptions.illegalArgument("url can not be null.");
        }
        // A copy, so the identity fields added below never land in the caller's params map, and a
        // second build() starts again from params alone.
        Map<String, String> form = new LinkedHashMap<>();
        if (params != null) {
            form.putAll(params);
        }
        // Runs before encoding so userId and userKey are encoded like any other field, in both the
        // form and the multipart branch.
        addIdentity(form);

        RequestBody body;
        if (files.isEmpty()) {
            FormEncodingBuilder builder = new FormEncodingBuilder();
            for (Map.Entry<String, String> entry : form.entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
            }
            body = builder.build();
        } else {
            MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
            for (Map.Entry<String, String> entry : form.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
            for (FileInput fileInput : files) {
                // The type comes from the filename's extension through the JDK file-name map, e.g.
                // a filename ending in .png gives image/png; an unknown or absent extension yields
                // null, handled next.
                String contentType = URLConnection.getFileNameMap().getContentTypeFor(fileInput.filename);
                if (contentType == null) {
                    contentType = "application/octet-stream";
                }
                builder.addFormDataPart(fileInput.name, fileInput.filename,
                        RequestBody.create(MediaType.parse(contentType), fileInput.file));
            }
            body = builder.build();
        }

        // tag may be null; headers are applied with addHeader, one value per map entry.
        Request.Builder builder = new Request.Builder().url(url).tag(tag).post(body);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        return new RequestCall(builder.build());
    }

    /**
     * isLogin() only reads a flag (set once getUser() has loaded the stored user, which
     * UserStatusHandler.init does at start), so no request or prefs read starts from here.
     */
    private void addIdentity(Map<String, String> form) {
        UserStatusHandler handler = UserStatusHandler.getInstence();
        // Logged out, the form goes out with only the caller's fields.
        if (!handler.isLogin()) {
            return;
        }
        UserInfo user = handler.getUser();
        if (user == null) {
            return;
        }
        // Each key is filled on its own, so a caller that set only userId still gets the stored
        // userKey; a stored value that is null is skipped rather than sent.
        if (!form.containsKey("userId") && user.getUserId() != null) {
            form.put("userId", user.getUserId());
        }
        if (!form.containsKey("userKey") && user.getUserKey() != null) {
            form.put("userKey", user.getUserKey());
        }
    }

    /**
     * One addFile call: the part name, the filename sent in the part's header and the file whose
     * bytes become that part's body.
     */
    private static class FileInput {
        String name;
        String filename;
        File file;

        FileInput(String name, String filename, File file) {
            this.name = name;
            this.filename = filename;
            this.file = file;
        }
    }
}
