/*
 * Bitmap and media helpers. save asks the media scanner to index a saved file, and saveBitmap
 * writes a bitmap as PNG into an InnoS folder on external storage. dip2px only passes its work on
 * to DisplayUtil.
 */
package com.DalvaVo.campus.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片保存等
 */
public class PicUtil {

    public static int dip2px(Context context, float dipValue) {
        return DisplayUtil.dip2px(context, dipValue);
    }

    /**
     * 通知媒体库扫描已下载的图片，使其出现在相册中
     */
    public static void save(File file, Context context) {
        // The broadcast only asks the scanner to index this one file; nothing is copied or moved.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    /**
     * 以 PNG 保存到外部存储的 InnoS 目录，返回文件路径，失败返回 null
     */
    public static String saveBitmap(Bitmap bitmap, String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), "InnoS");
        dir.mkdirs();
        // FileOutputStream truncates an existing file, so a file with the same name is replaced.
        File file = new File(dir, name);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            if (out != null) {
                try {
                    // If the folder could not be made, the stream fails to open, out stays null
                    // and this close is skipped.
                    out.close();
                } catch (Exception ignored) {
                }
            }
            return null;
        }
    }
}
