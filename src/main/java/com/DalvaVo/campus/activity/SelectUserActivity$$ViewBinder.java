/*
 * Binds SelectUserActivity's five view fields by id and wires taps on the done button to the
 * activity's btn_done method.
 */
package com.DalvaVo.campus.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DalvaVo.campus.R;

public class SelectUserActivity$$ViewBinder<T extends com.DalvaVo.campus.activity.SelectUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_person_num_limite, "field 'tvPersonNumLimite'");
    target.tvPersonNumLimite = finder.castView(view, R.id.tv_person_num_limite, "field 'tvPersonNumLimite'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
    // The done button is looked up once for both the field and the click binding, hence the
    // combined description used in the error if it is missing.
    view = finder.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'btn_done'");
    target.btnDone = finder.castView(view, R.id.btn_done, "field 'btnDone'");
    // The debouncing listener drops a rapid repeat tap, so a quick double tap runs btn_done once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.btn_done();
      }
    });
    view = finder.findRequiredView(source, R.id.rec, "field 'rec'");
    target.rec = finder.castView(view, R.id.rec, "field 'rec'");
  }

  /**
   * Clears the field references only; the click listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.tvPersonNumLimite = null;
    target.toolbar = null;
    target.appbar = null;
    target.btnDone = null;
    target.rec = null;
  }
}
