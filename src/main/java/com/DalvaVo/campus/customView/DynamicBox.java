package com.DalvaVo.campus.customView;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows a prompt (a message and a button) in place of a view, and takes it away again.
 * <p>
 * A view that has a parent is wrapped where it stands, in a FrameLayout that also holds the
 * prompt. A view without a parent (the root of an inflated layout) must be a ViewGroup: the prompt
 * becomes its last child, filling it, and the other children are hidden while it shows. Do not use
 * a parentless SwipeRefreshLayout, which lays out only its first child.
 */
public class DynamicBox {

    private final ViewGroup container;
    private final LinearLayout exceptionLayout;
    private final TextView tvMessage;
    private final AppCompatButton btnTitle;
    private final ArrayList<View> hiddenViews = new ArrayList<>();

    public DynamicBox(Context context, View targetView) {
        ViewGroup parent = (ViewGroup) targetView.getParent();
        if (parent != null) {
            container = new FrameLayout(context);
            int index = parent.indexOfChild(targetView);
            ViewGroup.LayoutParams params = targetView.getLayoutParams();
            parent.removeViewAt(index);
            container.addView(targetView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            parent.addView(container, index, params);
        } else {
            container = (ViewGroup) targetView;
        }

        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        exceptionLayout = new LinearLayout(context);
        exceptionLayout.setOrientation(LinearLayout.VERTICAL);
        exceptionLayout.setGravity(Gravity.CENTER);
        exceptionLayout.setPadding(padding, padding, padding, padding);
        // Touches on the prompt do not reach what lies under it.
        exceptionLayout.setClickable(true);
        exceptionLayout.setVisibility(View.GONE);
        tvMessage = new TextView(context);
        tvMessage.setGravity(Gravity.CENTER);
        tvMessage.setPadding(0, 0, 0, padding);
        btnTitle = new AppCompatButton(context);
        exceptionLayout.addView(tvMessage, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        exceptionLayout.addView(btnTitle, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        container.addView(exceptionLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The button's text.
     */
    public void setOtherExceptionTitle(String title) {
        btnTitle.setText(title);
    }

    /**
     * The text above the button.
     */
    public void setOtherExceptionMessage(String message) {
        tvMessage.setText(message);
    }

    /**
     * Called when the prompt's button is tapped.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        btnTitle.setOnClickListener(clickListener);
    }

    /**
     * Shows the prompt and hides the wrapped content.
     */
    public void showExceptionLayout() {
        if (exceptionLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child != exceptionLayout && child.getVisibility() == View.VISIBLE) {
                // Invisible, not gone: the content is still laid out under the prompt, so a
                // ViewPager in it makes its pages (EventAboutMeFragment's tabs, which it refreshes
                // after a login).
                child.setVisibility(View.INVISIBLE);
                hiddenViews.add(child);
            }
        }
        exceptionLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the prompt and shows again what showExceptionLayout hid.
     */
    public void hideAll() {
        exceptionLayout.setVisibility(View.GONE);
        for (View view : hiddenViews) {
            view.setVisibility(View.VISIBLE);
        }
        hiddenViews.clear();
    }
}
