/*
 * Streams a downloaded body into destFileDir/destFileName on OkHttp's thread, creating the
 * directory first, and returns that File, which RequestCall then hands to onResponse. After each
 * read it posts the fraction written so far through OkHttpUtils' delivery, so inProgress runs on
 * the main thread while the download continues.
 */
package com.DalvaVo.campus.utils.okhttp.callback;

import com.DalvaVo.campus.utils.okhttp.OkHttpUtils;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Saves the response body as destFileDir/destFileName and hands back that File.
 */
public abstract class FileCallBack extends Callback<File> {
    private String destFileDir;
    private String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response) throws IOException {
        InputStream is = null;
        FileOutputStream fos = null;
        byte[] buf = new byte[2048];
        try {
            is = response.body().byteStream();
            // contentLength is -1 when the server sends no length, so the total > 0 check below
            // then skips progress reports for the whole download.
            final long total = response.body().contentLength();
            long sum = 0;
            File dir = new File(destFileDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, destFileName);
            fos = new FileOutputStream(file);
            int len;
            while ((len = is.read(buf)) != -1) {
                sum += len;
                fos.write(buf, 0, len);
                if (total > 0) {
                    // Computed into a final local per chunk: 1024 of 4096 bytes gives 0.25, and
                    // each posted Runnable reports the value of its own chunk.
                    final float progress = sum * 1.0f / total;
                    OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
                        @Override
                        public void run() {
                            inProgress(progress);
                        }
                    });
                }
            }
            fos.flush();
            return file;
        } finally {
            if (is != null) {
                is.close();
            }
            if (fos != null) {
                fos.close();
            }
        }
    }
}
