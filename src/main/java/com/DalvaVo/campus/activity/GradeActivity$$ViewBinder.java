/*
 * Binds the rating screen's six views to the activity's fields and sends taps on the done button
 * to the activity's btnDone method. The rating row is bound only as a container; the activity
 * collects its child items itself. Every lookup is required, so a missing id fails during bind
 * with a message naming the field.
 */
package com.DalvaVo.campus.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DalvaVo.campus.R;

public class GradeActivity$$ViewBinder<T extends com.DalvaVo.campus.activity.GradeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
    view = finder.findRequiredView(source, R.id.ratingbar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.ratingbar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.et_edit_interests_content, "field 'etEditInterestsContent'");
    target.etEditInterestsContent = finder.castView(view, R.id.et_edit_interests_content, "field 'etEditInterestsContent'");
    view = finder.findRequiredView(source, R.id.cb_anonymity, "field 'cbAnonymity'");
    target.cbAnonymity = finder.castView(view, R.id.cb_anonymity, "field 'cbAnonymity'");
    view = finder.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'btnDone'");
    target.btnDone = finder.castView(view, R.id.btn_done, "field 'btnDone'");
    // Clicks go through ButterKnife's debouncing listener, which ignores further clicks until its
    // reset runs on the main thread, so a quick double tap calls btnDone once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.btnDone();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.appbar = null;
    target.ratingBar = null;
    target.etEditInterestsContent = null;
    target.cbAnonymity = null;
    target.btnDone = null;
  }
}
