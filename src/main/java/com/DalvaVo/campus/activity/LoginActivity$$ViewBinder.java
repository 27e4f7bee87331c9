/*
 * Connects LoginActivity to its inflated layout. bind looks up each annotated view by id, casts it
 * to the field's type, stores it on the target, and wires four click handlers to the activity's
 * annotated methods. unbind clears the same fields. bind needs the layout already set, which is
 * why the activity calls it after setContentView.
 */
package com.DalvaVo.campus.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DalvaVo.campus.R;

public class LoginActivity$$ViewBinder<T extends com.DalvaVo.campus.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.email_phone, "field 'emailPhone'");
    target.emailPhone = finder.castView(view, R.id.email_phone, "field 'emailPhone'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.forget_password, "field 'forgetPassword' and method 'forgetPassword'");
    target.forgetPassword = finder.castView(view, R.id.forget_password, "field 'forgetPassword'");
    // DebouncingOnClickListener ignores taps that arrive before a previous tap has been handled,
    // so a quick double tap calls forgetPassword once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.forgetPassword();
        }
      });
    // The sign-in button is bound as a field only; its click listener is set in the activity's
    // onCreate.
    view = finder.findRequiredView(source, R.id.email_sign_in_button, "field 'emailSignInButton'");
    target.emailSignInButton = finder.castView(view, R.id.email_sign_in_button, "field 'emailSignInButton'");
    view = finder.findRequiredView(source, R.id.register, "field 'register' and method 'register'");
    target.register = finder.castView(view, R.id.register, "field 'register'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.register();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_login_sina, "field 'btnLoginSina' and method 'btn_login_sina'");
    target.btnLoginSina = finder.castView(view, R.id.btn_login_sina, "field 'btnLoginSina'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.btn_login_sina();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_login_wx, "field 'btnLoginWx' and method 'btn_login_wx'");
    target.btnLoginWx = finder.castView(view, R.id.btn_login_wx, "field 'btnLoginWx'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.btn_login_wx();
        }
      });
    // The handler name differs from the field name here: clicks call btn_btn_qq, matching the
    // activity's annotated method.
    view = finder.findRequiredView(source, R.id.btn_login_qq, "field 'btnLoginQq' and method 'btn_btn_qq'");
    target.btnLoginQq = finder.castView(view, R.id.btn_login_qq, "field 'btnLoginQq'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.btn_btn_qq();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_third_login, "field 'llThirdLogin'");
    target.llThirdLogin = finder.castView(view, R.id.ll_third_login, "field 'llThirdLogin'");
    view = finder.findRequiredView(source, R.id.email_login_form, "field 'emailLoginForm'");
    target.emailLoginForm = finder.castView(view, R.id.email_login_form, "field 'emailLoginForm'");
  }

  @Override
  public void unbind(T target) {
    target.emailPhone = null;
    target.password = null;
    target.forgetPassword = null;
    target.emailSignInButton = null;
    target.register = null;
    target.btnLoginSina = null;
    target.btnLoginWx = null;
    target.btnLoginQq = null;
    target.llThirdLogin = null;
    target.emailLoginForm = null;
  }
}
