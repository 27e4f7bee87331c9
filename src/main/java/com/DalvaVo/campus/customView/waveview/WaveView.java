package com.DalvaVo.campus.customView.waveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.DalvaVo.campus.R;

/**
 * A round gauge filled from the bottom to the progress level (0 to 100) in colorPrimary, with a
 * wave on the surface; the unfilled part is a pale shade of the same colour.
 */
public class WaveView extends View {

    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path circlePath = new Path();
    private final Path wavePath = new Path();
    private int progress;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int color = ContextCompat.getColor(context, R.color.colorPrimary);
        wavePaint.setColor(color);
        backPaint.setColor(color);
        backPaint.setAlpha(0x33);
    }

    /**
     * Values outside 0..100 are drawn as 0 or 100.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        float radius = Math.min(width, height) / 2;
        circlePath.reset();
        circlePath.addCircle(width / 2, height / 2, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(circlePath);
        canvas.drawPath(circlePath, backPaint);

        // The surface rises from the circle's bottom (0) to its top (100). The wave is flat at
        // both ends, so an empty or full gauge shows no stray crest.
        float level = height / 2 + radius - 2 * radius * progress / 100f;
        float amplitude = radius / 10 * (float) Math.sin(Math.PI * progress / 100);
        wavePath.reset();
        wavePath.moveTo(0, height);
        for (float x = 0; x < width; x += 4) {
            wavePath.lineTo(x, level + amplitude * (float) Math.sin(2 * Math.PI * x / width));
        }
        wavePath.lineTo(width, level);
        wavePath.lineTo(width, height);
        wavePath.close();
        canvas.drawPath(wavePath, wavePaint);
        canvas.restore();
    }
}
