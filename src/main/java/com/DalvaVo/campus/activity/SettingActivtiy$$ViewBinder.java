/*
 * Wires SettingActivtiy's five view fields to their layout views and attaches a click handler to
 * the reedit-password text that calls the activity's tv_reedit_password method. bind must run
 * before the activity touches those fields. unbind clears every field again, so code running after
 * it must not use them.
 */
package com.DalvaVo.campus.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DalvaVo.campus.R;

public class SettingActivtiy$$ViewBinder<T extends com.DalvaVo.campus.activity.SettingActivtiy> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
    view = finder.findRequiredView(source, R.id.cl_main, "field 'clMain'");
    target.clMain = finder.castView(view, R.id.cl_main, "field 'clMain'");
    // The same view is both stored in the field and given the listener; DebouncingOnClickListener
    // suppresses taps that come in quick succession, so a double tap does not open two dialog
    // chains.
    view = finder.findRequiredView(source, R.id.tv_reedit_password, "field 'tvReeditPassword' and method 'tv_reedit_password'");
    target.tvReeditPassword = finder.castView(view, R.id.tv_reedit_password, "field 'tvReeditPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_reedit_password();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
  }

  /**
   * Only the fields are cleared here; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.appbar = null;
    target.clMain = null;
    target.tvReeditPassword = null;
    target.tvVersion = null;
  }
}
