/*
 * Wires the edit-interests screen's views and two listeners onto an activity instance, then
 * detaches the fields on unbind. bind resolves each view by id through the Finder, casts it to the
 * target field's type and stores it; the checkbox and the done button also get listeners that call
 * back into the activity. bind must run before the activity touches any bound field, and unbind
 * only nulls fields, leaving listeners attached.
 */
package com.DalvaVo.campus.activity;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DalvaVo.campus.R;

// Generated code from Butter Knife. Do not modify!
public class EditInterestsActivity$$ViewBinder<T extends com.DalvaVo.campus.activity.EditInterestsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_edit_interests_content, "field 'etEditInterestsContent'");
    target.etEditInterestsContent = finder.castView(view, R.id.et_edit_interests_content, "field 'etEditInterestsContent'");
    view = finder.findRequiredView(source, R.id.tv_edit_interests_location, "field 'tvEditInterestsLocation'");
    target.tvEditInterestsLocation = finder.castView(view, R.id.tv_edit_interests_location, "field 'tvEditInterestsLocation'");
    // findRequiredView fails if the id is absent from the layout, so every id here must exist in
    // the inflated layout.
    view = finder.findRequiredView(source, R.id.cb_edit_interests_location, "field 'cbEditInterestsLocation' and method 'cb_edit_interests_location'");
    target.cbEditInterestsLocation = finder.castView(view, R.id.cb_edit_interests_location, "field 'cbEditInterestsLocation'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          target.cb_edit_interests_location(p1);
        }
      });
    view = finder.findRequiredView(source, R.id.rv_edit_interests_pic, "field 'rvEditInterestsPic'");
    target.rvEditInterestsPic = finder.castView(view, R.id.rv_edit_interests_pic, "field 'rvEditInterestsPic'");
    view = finder.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'btn_done'");
    target.btnDone = finder.castView(view, R.id.btn_done, "field 'btnDone'");
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // on done does not start two uploads.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.btn_done();
        }
      });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
  }

  /**
   * Clearing the fields lets the views be released while the target lives on; the listeners set in
   * bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.etEditInterestsContent = null;
    target.tvEditInterestsLocation = null;
    target.cbEditInterestsLocation = null;
    target.rvEditInterestsPic = null;
    target.btnDone = null;
    target.toolbar = null;
    target.appbar = null;
  }
}
