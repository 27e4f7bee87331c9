/*
 * getItemOffsets reserves a SIZE-pixel gap before each item whose adapter position is above 0, and
 * onDraw paints a rect into exactly that gap. The rect is placed from the child's leading edge,
 * less its margin, plus its current translation, so the divider moves with items that are being
 * animated.
 */
package com.DalvaVo.campus.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.DalvaVo.campus.R;

/**
 * A one-pixel line of the divider colour between neighbouring rows of a list (or between columns
 * when the orientation is LinearLayoutManager.HORIZONTAL). The first item has none before it.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * The offset and the painted rect both use SIZE as raw pixels, so changing it keeps the gap
     * and the line matching.
     */
    private static final int SIZE = 1;

    private final Paint paint = new Paint();
    private final int orientation;

    public DividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        paint.setColor(ContextCompat.getColor(context, R.color.divider));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // getChildAdapterPosition gives -1 (NO_POSITION) for a view with no adapter position, so
        // both that case and the first item get no gap.
        if (parent.getChildAdapterPosition(view) <= 0) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(SIZE, 0, 0, 0);
        } else {
            outRect.set(0, SIZE, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are visited, so dividers are painted just for rows currently laid
        // out.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) <= 0) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                // The divider ends where the child's margin begins, e.g. left 100, leftMargin 8
                // and no translation give a rect from x 91 to 92.
                float right = child.getLeft() - params.leftMargin + child.getTranslationX();
                c.drawRect(right - SIZE, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom(), paint);
            } else {
                // For example, top 200, topMargin 0 and translationY 0 give a rect from y 199 to
                // 200, filling the gap reserved above the row.
                float bottom = child.getTop() - params.topMargin + child.getTranslationY();
                c.drawRect(parent.getPaddingLeft(), bottom - SIZE, parent.getWidth() - parent.getPaddingRight(), bottom, paint);
            }
        }
    }
}
