/*
 * Renders text as a QR code bitmap with zxing. The Builder fixes the background color, code color
 * and margin. encode turns zxing's bit matrix into ARGB pixels and can stamp a logo in the center.
 */
package com.DalvaVo.campus.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成（zxing core），可在中间画一个图标
 */
public class QRCodeUtil {
    private final int backgroundColor;
    private final int codeColor;
    /**
     * Margin in modules, passed to zxing as EncodeHintType.MARGIN; the default 0 leaves no blank
     * border.
     */
    private final int padding;

    private QRCodeUtil(Builder builder) {
        backgroundColor = builder.backgroundColor;
        codeColor = builder.codeColor;
        padding = builder.padding;
    }

    /**
     * 把文字编码成 width x height 的二维码，logo 不为空时画在中间（约五分之一边长）
     */
    public Bitmap encode(String contents, int width, int height, Bitmap logo) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // 中间有图标，用最高纠错级别
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, padding);
        // zxing can return a matrix larger than requested when the code needs more room, so w and
        // h are read back from the matrix.
        BitMatrix matrix = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, width, height, hints);
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Set bits are dark modules and get codeColor; clear bits get backgroundColor.
                pixels[y * w + x] = matrix.get(x, y) ? codeColor : backgroundColor;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        if (logo != null) {
            // Example: a 500 x 500 code gets a 100 px logo square from (200,200) to (300,300).
            int size = Math.min(w, h) / 5;
            int left = (w - size) / 2;
            int top = (h - size) / 2;
            // A null source rect draws the whole logo scaled into the square; FILTER_BITMAP_FLAG
            // smooths the scaling.
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + size, top + size),
                    new Paint(Paint.FILTER_BITMAP_FLAG));
        }
        return bitmap;
    }

    /**
     * Starts from black on white with no margin. Each setter returns the builder for chaining, and
     * build copies the values into final fields.
     */
    public static class Builder {
        private int backgroundColor = Color.WHITE;
        private int codeColor = Color.BLACK;
        private int padding = 0;

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setCodeColor(int codeColor) {
            this.codeColor = codeColor;
            return this;
        }

        /**
         * 二维码四周留白的模块数
         */
        public Builder setOutputBitmapPadding(int padding) {
            this.padding = padding;
            return this;
        }

        public QRCodeUtil build() {
            return new QRCodeUtil(this);
        }
    }
}
