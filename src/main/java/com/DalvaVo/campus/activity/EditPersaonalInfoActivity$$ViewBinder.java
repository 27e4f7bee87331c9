/*
 * Connects the views of EditPersaonalInfoActivity's layout to the activity and sends their clicks
 * to its handler methods. bind() runs once per layout. It looks up each view by resource ID, casts
 * it to the field's type and stores it in the target. For every text row and the head image, it
 * also attaches a click listener that calls the matching handler. unbind() clears all 26 view
 * fields again. The activity then has no references to the views, so its code must not touch them
 * after unbinding.
 */
package com.DalvaVo.campus.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DalvaVo.campus.R;

/**
 * Binder for EditPersaonalInfoActivity or a subclass of it. It reads and writes the target's
 * package-private fields directly, so it must stay in the same package as the activity.
 */
public class EditPersaonalInfoActivity$$ViewBinder<T extends EditPersaonalInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fills the target's fields in layout order: toolbar, app bar, head image, the 16 editable text
   * rows, then the 7 checkboxes. `source` is whatever the finder searches, such as the activity
   * itself. One `view` variable is reused for each lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the ID is missing from the layout. The quoted description names
    // the field, and the method where there is one, so the error message shows which binding
    // failed. Renaming a field or handler without updating these strings only makes that message
    // wrong.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
    // Clickable rows follow a fixed pattern: find the view, cast it into its field, then attach a
    // listener to the same view object. The handler is therefore bound to exactly the view stored
    // in the field.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'iv_head'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    // DebouncingOnClickListener ignores rapid repeat taps. A double tap therefore opens one dialog
    // or sends one request, not two. The anonymous class captures the final `target`, so clicks
    // reach the activity that was bound.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_head();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nike_name, "field 'tvNikeName' and method 'tv_nike_name'");
    target.tvNikeName = finder.castView(view, R.id.tv_nike_name, "field 'tvNikeName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_nike_name();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_university, "field 'tvUniversity' and method 'tv_university'");
    target.tvUniversity = finder.castView(view, R.id.tv_university, "field 'tvUniversity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_university();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_province, "field 'tvProvince' and method 'tv_province'");
    target.tvProvince = finder.castView(view, R.id.tv_province, "field 'tvProvince'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_province();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'tv_city'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_city();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_real_name, "field 'tvRealName' and method 'tv_real_name'");
    target.tvRealName = finder.castView(view, R.id.tv_real_name, "field 'tvRealName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_real_name();
      }
    });
    // The gender row is the one place where the handler name does not follow the view ID. A click
    // on tv_gender calls et_gender().
    view = finder.findRequiredView(source, R.id.tv_gender, "field 'tvGender' and method 'et_gender'");
    target.tvGender = finder.castView(view, R.id.tv_gender, "field 'tvGender'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.et_gender();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'tv_phone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_phone();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_college, "field 'tvCollege' and method 'tv_college'");
    target.tvCollege = finder.castView(view, R.id.tv_college, "field 'tvCollege'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_college();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_major_class, "field 'tvMajorClass' and method 'tv_major_class'");
    target.tvMajorClass = finder.castView(view, R.id.tv_major_class, "field 'tvMajorClass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_major_class();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_student_number, "field 'tvStudentNumber' and method 'tv_student_number'");
    target.tvStudentNumber = finder.castView(view, R.id.tv_student_number, "field 'tvStudentNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_student_number();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_QQ, "field 'tvQQ' and method 'tv_QQ'");
    target.tvQQ = finder.castView(view, R.id.tv_QQ, "field 'tvQQ'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_QQ();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'tv_birthday'");
    target.tvBirthday = finder.castView(view, R.id.tv_birthday, "field 'tvBirthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_birthday();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_weixin, "field 'tvWeixin' and method 'tv_weixin'");
    target.tvWeixin = finder.castView(view, R.id.tv_weixin, "field 'tvWeixin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_weixin();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_weibo, "field 'tvWeibo' and method 'tv_weibo'");
    target.tvWeibo = finder.castView(view, R.id.tv_weibo, "field 'tvWeibo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_weibo();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_email, "field 'tvEmail' and method 'tv_email'");
    target.tvEmail = finder.castView(view, R.id.tv_email, "field 'tvEmail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_email();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_hobby, "field 'tvHobby' and method 'tv_hobby'");
    target.tvHobby = finder.castView(view, R.id.tv_hobby, "field 'tvHobby'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_hobby();
      }
    });
    // The checkboxes are only bound here, with no click listener. Their check-change listener is
    // attached later, in the activity's onCreate, after their initial states have been set.
    view = finder.findRequiredView(source, R.id.cb_real_name, "field 'cbRealName'");
    target.cbRealName = finder.castView(view, R.id.cb_real_name, "field 'cbRealName'");
    view = finder.findRequiredView(source, R.id.cb_gender, "field 'cbGender'");
    target.cbGender = finder.castView(view, R.id.cb_gender, "field 'cbGender'");
    view = finder.findRequiredView(source, R.id.cb_phone, "field 'cbPhone'");
    target.cbPhone = finder.castView(view, R.id.cb_phone, "field 'cbPhone'");
    view = finder.findRequiredView(source, R.id.cb_college, "field 'cbCollege'");
    target.cbCollege = finder.castView(view, R.id.cb_college, "field 'cbCollege'");
    view = finder.findRequiredView(source, R.id.cb_major_class, "field 'cbMajorClass'");
    target.cbMajorClass = finder.castView(view, R.id.cb_major_class, "field 'cbMajorClass'");
    view = finder.findRequiredView(source, R.id.cb_student_number, "field 'cbStudentNumber'");
    target.cbStudentNumber = finder.castView(view, R.id.cb_student_number, "field 'cbStudentNumber'");
    view = finder.findRequiredView(source, R.id.cb_QQ, "field 'cbQQ'");
    target.cbQQ = finder.castView(view, R.id.cb_QQ, "field 'cbQQ'");
  }

  /**
   * Sets every field that bind() filled back to null. Click listeners stay attached to the views
   * themselves. After this call, any code in the activity that reads a view field gets null.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.appbar = null;
    target.ivHead = null;
    target.tvNikeName = null;
    target.tvUniversity = null;
    target.tvProvince = null;
    target.tvCity = null;
    target.tvRealName = null;
    target.tvGender = null;
    target.tvPhone = null;
    target.tvCollege = null;
    target.tvMajorClass = null;
    target.tvStudentNumber = null;
    target.tvQQ = null;
    target.tvBirthday = null;
    target.tvWeixin = null;
    target.tvWeibo = null;
    target.tvEmail = null;
    target.tvHobby = null;
    target.cbRealName = null;
    target.cbGender = null;
    target.cbPhone = null;
    target.cbCollege = null;
    target.cbMajorClass = null;
    target.cbStudentNumber = null;
    target.cbQQ = null;
  }
}
