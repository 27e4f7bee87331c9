/*
 * Binds the six views of the sign-and-refuse screen into a JoinAndRefuseActivity and attaches
 * click handling to the two row layouts. bind looks up each required id in source and casts it to
 * the field type. check2 and check3 also get DebouncingOnClickListener instances, which call
 * target.check2() and target.check3(). unbind nulls the six fields but leaves the click listeners
 * on the views.
 */
package com.DalvaVo.campus.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DalvaVo.campus.R;

public class JoinAndRefuseActivity$$ViewBinder<T extends JoinAndRefuseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
    view = finder.findRequiredView(source, R.id.tv_2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv_2, "field 'tv2'");
    // The description names both the field and the method, so a failed lookup reports that both
    // bindings depend on this id.
    view = finder.findRequiredView(source, R.id.check2, "field 'check2' and method 'check2'");
    target.check2 = finder.castView(view, R.id.check2, "field 'check2'");
    // ButterKnife's debouncing listener calls doClick only for the first of clicks arriving
    // together, so quick repeated taps open the next screen once. p0 is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.check2();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_3, "field 'tv3'");
    target.tv3 = finder.castView(view, R.id.tv_3, "field 'tv3'");
    view = finder.findRequiredView(source, R.id.check3, "field 'check3' and method 'check3'");
    target.check3 = finder.castView(view, R.id.check3, "field 'check3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.check3();
      }
    });
  }

  /**
   * Only the fields are reset. The click listeners set in bind stay attached and still refer to
   * target.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.appbar = null;
    target.tv2 = null;
    target.check2 = null;
    target.tv3 = null;
    target.check3 = null;
  }
}
