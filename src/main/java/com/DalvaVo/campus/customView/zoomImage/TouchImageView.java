package com.DalvaVo.campus.customView.zoomImage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that zooms with a pinch (1x to MAX_SCALE) or a double tap (to DOUBLE_TAP_SCALE and
 * back), and pans a zoomed image with one finger. The image keeps its own scale type; the zoom is
 * applied on top of it when drawing, and the image never leaves a gap at an edge it fills.
 */
public class TouchImageView extends ImageView {

    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2.5f;

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private GestureDetector.OnDoubleTapListener doubleTapListener;

    private float scale = 1f;
    private float transX;
    private float transY;

    public TouchImageView(Context context) {
        super(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale > 1f && !scaleDetector.isInProgress()) {
                    transX -= distanceX;
                    transY -= distanceY;
                    fixTranslation();
                    invalidate();
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return doubleTapListener != null && doubleTapListener.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The caller's listener goes first; when it does not consume the double tap, it
                // toggles the zoom around the tapped point.
                if (doubleTapListener != null && doubleTapListener.onDoubleTap(e)) {
                    return true;
                }
                zoomTo(scale > 1f ? 1f : DOUBLE_TAP_SCALE, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return doubleTapListener != null && doubleTapListener.onDoubleTapEvent(e);
            }
        });
    }

    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener doubleTapListener) {
        this.doubleTapListener = doubleTapListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // A second finger means a pinch: the pager must not take the gesture over.
        if (event.getPointerCount() > 1 && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    /**
     * True while the zoomed image extends past the view's left edge (direction < 0) or right edge
     * (direction > 0), i.e. while a drag that way pans the image.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        RectF rect = imageRect();
        if (direction < 0) {
            return rect.left * scale + transX < -0.5f;
        }
        return rect.right * scale + transX > getWidth() + 0.5f;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        scale = 1f;
        transX = 0;
        transY = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(transX, transY);
        canvas.scale(scale, scale);
        super.onDraw(canvas);
        canvas.restore();
    }

    /**
     * Sets the zoom, keeping the image point under (focusX, focusY) where it is.
     */
    private void zoomTo(float newScale, float focusX, float focusY) {
        newScale = Math.max(1f, Math.min(MAX_SCALE, newScale));
        transX = focusX - (focusX - transX) * newScale / scale;
        transY = focusY - (focusY - transY) * newScale / scale;
        scale = newScale;
        fixTranslation();
        invalidate();
    }

    private void fixTranslation() {
        RectF rect = imageRect();
        transX = fixTranslation(transX, rect.left, rect.right, getWidth());
        transY = fixTranslation(transY, rect.top, rect.bottom, getHeight());
    }

    /**
     * Centres a zoomed image that is smaller than the view along one axis; a larger one may move
     * only as far as its edges reach the view's edges.
     */
    private float fixTranslation(float trans, float start, float end, float size) {
        float zoomedStart = start * scale;
        float zoomedEnd = end * scale;
        if (zoomedEnd - zoomedStart <= size) {
            return (size - zoomedStart - zoomedEnd) / 2;
        }
        return Math.max(size - zoomedEnd, Math.min(-zoomedStart, trans));
    }

    /**
     * Where the image is drawn at 1x, in view coordinates (the whole view without a drawable).
     */
    private RectF imageRect() {
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        Drawable drawable = getDrawable();
        if (drawable != null) {
            rect.set(drawable.getBounds());
            getImageMatrix().mapRect(rect);
            rect.offset(getPaddingLeft(), getPaddingTop());
        }
        return rect;
    }
}
