/*
 * Prepares camera captures. dispatchTakePictureIntent creates a uniquely named JPEG in the app's
 * external Pictures folder, remembers its path, and returns an ACTION_IMAGE_CAPTURE intent that
 * tells the camera to write there. After the camera returns, galleryAddPic announces that file to
 * the media scanner. The activity may be recreated while the camera is open, so the path should go
 * through onSaveInstanceState and onRestoreInstanceState; otherwise galleryAddPic returns null.
 */
package com.DalvaVo.campus.utils.camera;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 拍照管理：建好照片文件并给出相机 Intent，记住照片路径（可随 instance state 保存和恢复）。
 */
public class ImageCaptureManager {
    private static final String KEY_PHOTO_PATH = "ImageCaptureManager.currentPhotoPath";
    // 作为 Activity 的字段创建，此时还不能取 applicationContext，只在用时访问
    private final Context context;
    /**
     * Replaced by each new capture and never cleared, so it holds the last file created even if
     * that capture was cancelled.
     */
    private String currentPhotoPath;

    public ImageCaptureManager(Context context) {
        this.context = context;
    }

    private File createImageFile() throws IOException {
        // Locale.US keeps the digits in ASCII on every device locale.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when external storage is unavailable; that case and a
        // failed mkdirs are both reported as IOException.
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            throw new IOException("no picture directory");
        }
        // createTempFile adds a random number, so two captures in the same second still get
        // different files.
        File image = File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", dir);
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * 返回拍照 Intent，照片写入新建的文件
     */
    public Intent dispatchTakePictureIntent() throws IOException {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = createImageFile();
        // Given this file Uri, the camera writes the full-size photo there instead of returning a
        // thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        return intent;
    }

    /**
     * 通知媒体库收录刚拍的照片，返回照片的 Uri（没有照片时为 null）
     */
    public Uri galleryAddPic() {
        if (currentPhotoPath == null) {
            return null;
        }
        Uri uri = Uri.fromFile(new File(currentPhotoPath));
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        return uri;
    }

    public String getCurrentPhotoPath() {
        return currentPhotoPath;
    }

    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Nothing is stored when no photo was started, so a later restore leaves the path as it
        // is.
        if (savedInstanceState != null && currentPhotoPath != null) {
            savedInstanceState.putString(KEY_PHOTO_PATH, currentPhotoPath);
        }
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_PHOTO_PATH)) {
            currentPhotoPath = savedInstanceState.getString(KEY_PHOTO_PATH);
        }
    }
}
