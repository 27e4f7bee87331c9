/*
 * Stand-in for the umeng social SDK's UMImage (an image to share), written from the app's calls
 * (MainActivity), not the vendor's code. The stand-in shares nothing, so it keeps nothing.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    public UMImage(Context context, Bitmap bitmap) {
    }
}
