/*
 * Binds four views of CheckJoinActivity by resource id into the activity's fields and clears them
 * again on unbind. Each lookup is required, so a layout missing any of these ids makes bind fail.
 * The quoted field name is used only in that failure message.
 */
package com.DalvaVo.campus.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.DalvaVo.campus.R;

public class CheckJoinActivity$$ViewBinder<T extends com.DalvaVo.campus.activity.CheckJoinActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_person_num_limite, "field 'tvPersonNumLimite'");
    target.tvPersonNumLimite = finder.castView(view, R.id.tv_person_num_limite, "field 'tvPersonNumLimite'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
    view = finder.findRequiredView(source, R.id.rec, "field 'rec'");
    target.rec = finder.castView(view, R.id.rec, "field 'rec'");
  }

  /**
   * Sets the same four fields to null so the views are no longer held after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvPersonNumLimite = null;
    target.toolbar = null;
    target.appbar = null;
    target.rec = null;
  }
}
