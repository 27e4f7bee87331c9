/*
 * Converts dp to pixels using the screen density, and passes image compression on to
 * CompressImageUtil.
 */
package com.DalvaVo.campus.utils;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DisplayUtil {

    /**
     * dp 转像素，四舍五入
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds the result; for example, 3 dp at density 1.5 is 4.5,
        // and 4.5 + 0.5 gives 5.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 压缩图片，同 CompressImageUtil.doPic
     */
    public static String doPic(String path) {
        return CompressImageUtil.doPic(path);
    }
}
