package com.DalvaVo.campus.activity;

import android.os.Bundle;

import com.DalvaVo.campus.customView.swipeBackLayout.SwipeBackLayout;
import com.DalvaVo.campus.customView.swipeBackLayout.app.SwipeBackActivityBase;

/**
 * A screen that closes when it is dragged away from the left edge (左滑关闭页面).
 */
public class BaseSwipeBackActivity extends BaseActivity implements SwipeBackActivityBase {

    private SwipeBackLayout swipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeBackLayout = new SwipeBackLayout(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The subclass has set its content view by now, so the whole window content is wrapped.
        swipeBackLayout.attachToActivity(this);
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        swipeBackLayout.setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        swipeBackLayout.scrollToFinishActivity();
    }
}
