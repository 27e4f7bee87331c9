/*
 * Binds SendNoticeActivity's toolbar, app bar, notice text field, both recipient check boxes and
 * the done button by id, and routes taps on the done button to btn_done. Unbinding clears the six
 * field references.
 */
package com.DalvaVo.campus.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DalvaVo.campus.R;

public class SendNoticeActivity$$ViewBinder<T extends com.DalvaVo.campus.activity.SendNoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
    view = finder.findRequiredView(source, R.id.et_edit_notice, "field 'etEditNotice'");
    target.etEditNotice = finder.castView(view, R.id.et_edit_notice, "field 'etEditNotice'");
    view = finder.findRequiredView(source, R.id.cb_notice_sign, "field 'cbNoticeSign'");
    target.cbNoticeSign = finder.castView(view, R.id.cb_notice_sign, "field 'cbNoticeSign'");
    view = finder.findRequiredView(source, R.id.cb_notice_refuse, "field 'cbNoticeRefuse'");
    target.cbNoticeRefuse = finder.castView(view, R.id.cb_notice_refuse, "field 'cbNoticeRefuse'");
    // One lookup serves both the btnDone field and its click handler, so a missing view reports
    // both in the error description.
    view = finder.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'btn_done'");
    target.btnDone = finder.castView(view, R.id.btn_done, "field 'btnDone'");
    // The debouncing listener drops a rapid second tap, which keeps one press from sending the
    // notice twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.btn_done();
      }
    });
  }

  /**
   * Leaves the click listener on the button and clears only the activity's references.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.appbar = null;
    target.etEditNotice = null;
    target.cbNoticeSign = null;
    target.cbNoticeRefuse = null;
    target.btnDone = null;
  }
}
