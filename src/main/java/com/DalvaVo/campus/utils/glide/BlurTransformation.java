/*
 * A Glide transformation that blurs cheaply. It draws the source at a quarter of its size, then
 * runs PASSES rounds of a box blur, which together approximate a Gaussian blur. The result stays
 * at the reduced size, and outWidth and outHeight are not used. getId includes the radius and
 * sampling, so Glide caches blurred and plain images separately.
 */
package com.DalvaVo.campus.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide 模糊：先缩小 SAMPLING 倍，再做几遍盒式模糊（近似高斯模糊）。
 */
public class BlurTransformation extends BitmapTransformation {
    private static final int RADIUS = 10;
    private static final int SAMPLING = 4;
    private static final int PASSES = 3;

    public BlurTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Example: a 1000 x 600 source becomes 250 x 150; Math.max keeps very small images at
        // least 1 pixel wide.
        int w = Math.max(1, toTransform.getWidth() / SAMPLING);
        int h = Math.max(1, toTransform.getHeight() / SAMPLING);
        // Reuses a pooled bitmap when one of this size and config is available.
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        // With the canvas scaled down, drawing the full-size bitmap at 0,0 fills the small one.
        canvas.scale(1f / SAMPLING, 1f / SAMPLING);
        canvas.drawBitmap(toTransform, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));

        int[] pixels = new int[w * h];
        int[] temp = new int[w * h];
        result.getPixels(pixels, 0, w, 0, 0, w, h);
        // After the first call, temp is h x w; the second call swaps the dimensions back, so
        // pixels is w x h again at the end of each pass.
        for (int i = 0; i < PASSES; i++) {
            // 每遍横向模糊并转置写出，两次即完成横、竖两个方向
            blurTranspose(pixels, temp, w, h, RADIUS);
            blurTranspose(temp, pixels, h, w, RADIUS);
        }
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /**
     * 对 w x h 的 in 逐行做半径 r 的盒式模糊（边缘取边界像素），结果转置写入 out（h x w）
     */
    private static void blurTranspose(int[] in, int[] out, int w, int h, int r) {
        // div is the window width; with r = 10, each output pixel averages 21 input pixels.
        int div = r * 2 + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w;
            int sa = 0;
            int sr = 0;
            int sg = 0;
            int sb = 0;
            // Seeds the running sums for x = 0. Positions left of the row repeat the first pixel,
            // and the index is held at w - 1 for rows shorter than the window.
            for (int i = -r; i <= r; i++) {
                int p = in[row + Math.min(Math.max(i, 0), w - 1)];
                // >>> keeps alpha unsigned; each other channel is taken with >> and & 0xff.
                sa += p >>> 24;
                sr += (p >> 16) & 0xff;
                sg += (p >> 8) & 0xff;
                sb += p & 0xff;
            }
            for (int x = 0; x < w; x++) {
                // Writing to x * h + y stores column x of the input as row x of out, which is the
                // transpose.
                out[x * h + y] = ((sa / div) << 24) | ((sr / div) << 16) | ((sg / div) << 8) | (sb / div);
                // Moves the window one step: adds the pixel that enters on the right and drops the
                // one that leaves on the left, both held inside the row.
                int pIn = in[row + Math.min(x + r + 1, w - 1)];
                int pOut = in[row + Math.max(x - r, 0)];
                sa += (pIn >>> 24) - (pOut >>> 24);
                sr += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
                sg += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
                sb += (pIn & 0xff) - (pOut & 0xff);
            }
        }
    }

    @Override
    public String getId() {
        return "BlurTransformation(radius=" + RADIUS + ", sampling=" + SAMPLING + ")";
    }
}
