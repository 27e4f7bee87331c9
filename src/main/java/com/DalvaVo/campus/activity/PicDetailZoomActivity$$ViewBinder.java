/*
 * Binds PicDetailZoomActivity's pager, index label and download button to the views with matching
 * ids in source, and sends clicks on the button to its btn_tip method; unbind sets the same three
 * fields back to null.
 */
package com.DalvaVo.campus.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.customView.zoomImage.ExtendedViewPager;

public class PicDetailZoomActivity$$ViewBinder<T extends PicDetailZoomActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted description if the id is absent, and castView
   * converts the found view to the field's type. The button's own view gets a debouncing listener,
   * which drops rapid repeat clicks so one double tap does not start two downloads.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_pic, "field 'vpPic'");
    target.vpPic = finder.castView(view, R.id.vp_pic, "field 'vpPic'");
    view = finder.findRequiredView(source, R.id.tv_index, "field 'tvIndex'");
    target.tvIndex = finder.castView(view, R.id.tv_index, "field 'tvIndex'");
    view = finder.findRequiredView(source, R.id.btn_tip, "field 'btnTip' and method 'btn_tip'");
    target.btnTip = finder.castView(view, R.id.btn_tip, "field 'btnTip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_tip();
      }
    });
  }

  @Override public void unbind(T target) {
    target.vpPic = null;
    target.tvIndex = null;
    target.btnTip = null;
  }
}
