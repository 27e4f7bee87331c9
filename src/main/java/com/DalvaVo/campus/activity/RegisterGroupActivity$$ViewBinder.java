/*
 * Runs the registration-for-groups screen's view binding: it finds each view by ID, stores it in a
 * field on the activity, and hooks click handlers. bind must run after the activity's layout is
 * set, and unbind clears the stored references. Each clickable view forwards to a method on the
 * same activity through a debouncing listener.
 */
package com.DalvaVo.campus.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DalvaVo.campus.R;

public class RegisterGroupActivity$$ViewBinder<T extends RegisterGroupActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step has two parts. findRequiredView looks up the ID under source and fails with the
   * quoted description if the view is absent. castView then converts the view to the declared
   * field type before it is assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only labels the error raised when tv_name is missing from the layout.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.email_phone, "field 'emailPhone'");
    target.emailPhone = finder.castView(view, R.id.email_phone, "field 'emailPhone'");
    // The description names both the field and the method because this view is stored and also
    // given a click handler below.
    view = finder.findRequiredView(source, R.id.province, "field 'province' and method 'province'");
    target.province = finder.castView(view, R.id.province, "field 'province'");
    // ButterKnife's DebouncingOnClickListener lets one click through and drops a repeat that
    // arrives before it is handled, so a double tap opens one picker, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.province();
      }
    });
    view = finder.findRequiredView(source, R.id.city, "field 'city' and method 'city'");
    target.city = finder.castView(view, R.id.city, "field 'city'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.city();
      }
    });
    view = finder.findRequiredView(source, R.id.university, "field 'university' and method 'university'");
    target.university = finder.castView(view, R.id.university, "field 'university'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.university();
      }
    });
    view = finder.findRequiredView(source, R.id.college, "field 'college'");
    target.college = finder.castView(view, R.id.college, "field 'college'");
    view = finder.findRequiredView(source, R.id.majorClass, "field 'majorClass'");
    target.majorClass = finder.castView(view, R.id.majorClass, "field 'majorClass'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'btnGetCode'");
    target.btnGetCode = finder.castView(view, R.id.btn_get_code, "field 'btnGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnGetCode();
      }
    });
    // The button's field is emailSignInButton, but its click goes to register(), not to a method
    // of the same name.
    view = finder.findRequiredView(source, R.id.email_sign_in_button, "field 'emailSignInButton' and method 'register'");
    target.emailSignInButton = finder.castView(view, R.id.email_sign_in_button, "field 'emailSignInButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.register();
      }
    });
    // The protocol text view is both stored and clickable; tapping it shows the service agreement.
    view = finder.findRequiredView(source, R.id.protocol, "field 'protocol' and method 'protocol'");
    target.protocol = finder.castView(view, R.id.protocol, "field 'protocol'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.protocol();
      }
    });
    // The form layout is bound as a field only; it gets no click handler.
    view = finder.findRequiredView(source, R.id.email_login_form, "field 'emailLoginForm'");
    target.emailLoginForm = finder.castView(view, R.id.email_login_form, "field 'emailLoginForm'");
  }

  /**
   * Clears all thirteen fields set in bind so the activity no longer holds its views. The click
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.emailPhone = null;
    target.province = null;
    target.city = null;
    target.university = null;
    target.college = null;
    target.majorClass = null;
    target.password = null;
    target.etCode = null;
    target.btnGetCode = null;
    target.emailSignInButton = null;
    target.protocol = null;
    target.emailLoginForm = null;
  }
}
