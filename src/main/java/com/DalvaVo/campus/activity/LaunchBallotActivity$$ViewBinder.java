/*
 * Binds each view that LaunchBallotActivity needs from its layout into the activity's fields, and
 * wires three of those views' clicks to the activity's handler methods. bind must run after the
 * activity's content view is set, so that every id can be found in the source. unbind clears the
 * same eleven fields so the activity no longer holds the views.
 */
package com.DalvaVo.campus.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DalvaVo.campus.R;

public class LaunchBallotActivity$$ViewBinder<T extends LaunchBallotActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the given description if the id is absent, so a layout
   * missing any of these ids stops binding at that view; castView then assigns the view to the
   * field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
    view = finder.findRequiredView(source, R.id.et_edit_sport_name, "field 'etEditSportName'");
    target.etEditSportName = finder.castView(view, R.id.et_edit_sport_name, "field 'etEditSportName'");
    view = finder.findRequiredView(source, R.id.et_edit_ballot_content, "field 'etEditBallotContent'");
    target.etEditBallotContent = finder.castView(view, R.id.et_edit_ballot_content, "field 'etEditBallotContent'");
    // The description names both the field and the method because this view feeds the field and
    // also the click handler attached below.
    view = finder.findRequiredView(source, R.id.et_edit_sport_time_sign_start, "field 'etEditSportTimeSignStart' and method 'et_edit_sport_time_sign_start'");
    target.etEditSportTimeSignStart = finder.castView(view, R.id.et_edit_sport_time_sign_start, "field 'etEditSportTimeSignStart'");
    // DebouncingOnClickListener drops a second click that arrives right after the first, so a
    // double tap opens one picker rather than two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.et_edit_sport_time_sign_start();
        }
      });
    view = finder.findRequiredView(source, R.id.et_edit_sport_time_sign_end, "field 'etEditSportTimeSignEnd' and method 'et_edit_sport_time_sign_end'");
    target.etEditSportTimeSignEnd = finder.castView(view, R.id.et_edit_sport_time_sign_end, "field 'etEditSportTimeSignEnd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.et_edit_sport_time_sign_end();
        }
      });
    view = finder.findRequiredView(source, R.id.rb_yes, "field 'rbYes'");
    target.rbYes = finder.castView(view, R.id.rb_yes, "field 'rbYes'");
    view = finder.findRequiredView(source, R.id.rb_no, "field 'rbNo'");
    target.rbNo = finder.castView(view, R.id.rb_no, "field 'rbNo'");
    view = finder.findRequiredView(source, R.id.rg_personal_group, "field 'rgPersonalGroup'");
    target.rgPersonalGroup = finder.castView(view, R.id.rg_personal_group, "field 'rgPersonalGroup'");
    view = finder.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'btn_done'");
    target.btnDone = finder.castView(view, R.id.btn_done, "field 'btnDone'");
    // The done button gets the same debounced listener, which keeps one quick double tap from
    // sending the submit request twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.btn_done();
        }
      });
    view = finder.findRequiredView(source, R.id.et_ballot_num, "field 'etBallotNum'");
    target.etBallotNum = finder.castView(view, R.id.et_ballot_num, "field 'etBallotNum'");
  }
  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.appbar = null;
    target.etEditSportName = null;
    target.etEditBallotContent = null;
    target.etEditSportTimeSignStart = null;
    target.etEditSportTimeSignEnd = null;
    target.rbYes = null;
    target.rbNo = null;
    target.rgPersonalGroup = null;
    target.btnDone = null;
    target.etBallotNum = null;
  }
}
