/*
 * Wires the personal registration screen's views to its activity. Six views are stored in fields
 * and three get debounced click handlers. bind runs once the layout is set, and unbind drops the
 * stored views.
 */
package com.DalvaVo.campus.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DalvaVo.campus.R;

public class RegisterPersonalActivity$$ViewBinder<T extends RegisterPersonalActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with the quoted description if the ID is missing, and each stored view is
   * cast to its field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.email_phone, "field 'emailPhone'");
    target.emailPhone = finder.castView(view, R.id.email_phone, "field 'emailPhone'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'btnGetCode'");
    target.btnGetCode = finder.castView(view, R.id.btn_get_code, "field 'btnGetCode'");
    // Clicks are debounced, so a fast double tap on the code button starts one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnGetCode();
      }
    });
    view = finder.findRequiredView(source, R.id.email_sign_in_button, "field 'emailSignInButton' and method 'register'");
    target.emailSignInButton = finder.castView(view, R.id.email_sign_in_button, "field 'emailSignInButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.register();
      }
    });
    // The protocol view only receives a click handler and is never stored, which is why unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.protocol, "method 'protocol'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.protocol();
      }
    });
  }

  /**
   * Nulls the six stored fields; the listeners remain on the views.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.emailPhone = null;
    target.password = null;
    target.etCode = null;
    target.btnGetCode = null;
    target.emailSignInButton = null;
  }
}
