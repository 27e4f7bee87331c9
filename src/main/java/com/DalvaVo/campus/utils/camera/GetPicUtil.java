/*
 * Lets an activity get a photo from either the camera or the gallery after a dialog asks which.
 * Both paths start an activity for a result, so the calling activity's onActivityResult must
 * handle request code 1010 for the camera and 2020 for the album.
 */
package com.DalvaVo.campus.utils.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.DalvaVo.campus.R;
import com.afollestad.materialdialogs.MaterialDialog;

import java.io.IOException;

/**
 * Util Methods of getting Photo.
 */
public class GetPicUtil {

	public static void startCamera(ImageCaptureManager imageCaptureManager,
			Activity activity) {
		try {
			// The camera path runs only when external storage is mounted; otherwise a toast asks
			// for an SD card.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				// dispatchTakePictureIntent may throw IOException, which the catch below reports
				// with a toast.
				Intent intent = imageCaptureManager.dispatchTakePictureIntent();
				activity.startActivityForResult(intent, 1010);
			} else {
				Toast.makeText(activity, "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
			}
		} catch (IOException e) {
			Toast.makeText(activity, "打开相机失败", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

	public static void startAlbum(Activity activity) {
		try {
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setType("image/*");
			activity.startActivityForResult(intent, 2020);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void getPhoto(final ImageCaptureManager imageCaptureManager,
			final Activity activity) {
		new MaterialDialog.Builder(activity).title("选择照片")
				.items(R.array.get_photo)
				.itemsCallback(new MaterialDialog.ListCallback() {
					@Override
					public void onSelection(MaterialDialog dialog, View view,
							int which, CharSequence text) {
						// which is the position in R.array.get_photo, so item 0 must be the camera
						// entry and item 1 the album entry; any other position does nothing.
						switch (which) {
						case 0:
							startCamera(imageCaptureManager, activity);
							break;
						case 1:
							startAlbum(activity);
							break;
						}
					}
				}).show();

	}

}
