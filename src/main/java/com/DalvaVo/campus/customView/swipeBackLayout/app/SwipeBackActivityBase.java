package com.DalvaVo.campus.customView.swipeBackLayout.app;

import com.DalvaVo.campus.customView.swipeBackLayout.SwipeBackLayout;

/**
 * 左滑关闭页面
 *
 */
public interface SwipeBackActivityBase {

    /**
     * @return the SwipeBackLayout associated with this activity.
     */
    SwipeBackLayout getSwipeBackLayout();

    /**
     * Turns the swipe-to-close gesture for this activity on or off.
     */
    void setSwipeBackEnable(boolean enable);

    /**
     * Scroll out contents and finish the activity
     */
    void scrollToFinishActivity();

}
