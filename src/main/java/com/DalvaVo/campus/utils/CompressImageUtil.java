/*
 * Shrinks a photo before upload in two stages. A power-of-two subsample while decoding keeps
 * memory low; then a matrix scales the long side down to at most MAX_SIDE and turns the image
 * upright from its EXIF orientation. The result is written as PNG if the source was PNG and as
 * JPEG otherwise, into a compress folder under the app cache directory, with a nanoTime suffix so
 * repeated calls get distinct names. Any failure returns the input path, so the caller gets a path
 * either way.
 */
package com.DalvaVo.campus.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.DalvaVo.campus.MyApplication;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 上传前压缩图片：长边缩到 MAX_SIDE 以内，按 EXIF 方向转正，写到缓存目录。
 * 在后台线程（Schedulers.io）调用。
 */
public class CompressImageUtil {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    /**
     * 返回压缩后文件的路径；无法解码或写出时返回原路径
     */
    public static String doPic(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the header (width, height and MIME type) and allocates no
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int w = options.outWidth;
        int h = options.outHeight;
        // A zero or negative size means the file could not be read as an image.
        if (w <= 0 || h <= 0) {
            return path;
        }
        boolean png = "image/png".equals(options.outMimeType);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Doubles the sample size while halving once more would still leave the long side at or
        // above MAX_SIDE. Example: for a 4000 px side, 4000/2 = 2000 >= 1280 gives 2; then 4000/4
        // = 1000 < 1280 stops, so the image decodes at 2000 px.
        while (Math.max(w, h) / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        Matrix matrix = new Matrix();
        // Finishes the exact fit. In the example, 1280/2000 = 0.64 brings the 2000 px side down to
        // 1280. Images already within MAX_SIDE get a scale of 1 or more and are never enlarged.
        float scale = (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale < 1) {
            matrix.postScale(scale, scale);
        }
        int degree = readDegree(path);
        if (degree != 0) {
            // The rotation goes into the pixels themselves because Bitmap.compress writes no EXIF
            // orientation.
            matrix.postRotate(degree);
        }
        // Skips the copy when neither scaling nor rotation is needed.
        if (!matrix.isIdentity()) {
            Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // createBitmap can return the source itself, so the old bitmap is recycled only when a
            // new one was made.
            if (result != bitmap) {
                bitmap.recycle();
                bitmap = result;
            }
        }
        File dir = new File(MyApplication.getContext().getCacheDir(), "compress");
        dir.mkdirs();
        String name = FileUtils.getFileNameByPath(path);
        // dot > 0 strips the extension but keeps a name such as ".hidden" whole.
        int dot = name.lastIndexOf('.');
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        File out = new File(dir, name + "_" + System.nanoTime() + (png ? ".png" : ".jpg"));
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(out);
            // QUALITY affects JPEG only; PNG is lossless and ignores it.
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, QUALITY, fos);
            fos.close();
            return out.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }
            return path;
        } finally {
            // Runs on success and on failure, so the bitmap is freed before either path is
            // returned.
            bitmap.recycle();
        }
    }

    /**
     * 读取照片的 EXIF 旋转角度
     */
    private static int readDegree(String path) {
        // Only the three pure rotation tags map to degrees; other orientations such as flips, and
        // EXIF that cannot be read, give 0.
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }
}
