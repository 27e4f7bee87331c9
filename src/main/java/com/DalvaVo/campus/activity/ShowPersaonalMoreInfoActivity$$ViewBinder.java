/*
 * Binds the views of the personal profile details screen to the activity's fields and releases
 * them. bind resolves 25 IDs in the given source, casts each view to its field's type and stores
 * it on the target. unbind nulls the same 25 fields. Besides the value views, bind stores title
 * labels for real name, gender, phone, college, class, student number and QQ. The activity shown
 * here only writes to the value views, never to these titles.
 */
package com.DalvaVo.campus.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.DalvaVo.campus.R;

public class ShowPersaonalMoreInfoActivity$$ViewBinder<T extends ShowPersaonalMoreInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the layout must contain all 25 IDs. A missing ID or a view of the
   * wrong type makes the finder fail at that pair, with the quoted description naming the field.
   * The lines after it never run, so the later fields stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair first finds the view and then casts it, passing the same description to both calls
    // so either failure names the same field.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
    view = finder.findRequiredView(source, R.id.tv_nike_name, "field 'tvNikeName'");
    target.tvNikeName = finder.castView(view, R.id.tv_nike_name, "field 'tvNikeName'");
    view = finder.findRequiredView(source, R.id.tv_university, "field 'tvUniversity'");
    target.tvUniversity = finder.castView(view, R.id.tv_university, "field 'tvUniversity'");
    view = finder.findRequiredView(source, R.id.tv_province, "field 'tvProvince'");
    target.tvProvince = finder.castView(view, R.id.tv_province, "field 'tvProvince'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    // Title labels are bound as required views too. A layout change that drops one breaks binding,
    // even though the activity never reads them.
    view = finder.findRequiredView(source, R.id.tv_real_name_title, "field 'tvRealNameTitle'");
    target.tvRealNameTitle = finder.castView(view, R.id.tv_real_name_title, "field 'tvRealNameTitle'");
    view = finder.findRequiredView(source, R.id.tv_real_name, "field 'tvRealName'");
    target.tvRealName = finder.castView(view, R.id.tv_real_name, "field 'tvRealName'");
    view = finder.findRequiredView(source, R.id.tv_gender_title, "field 'tvGenderTitle'");
    target.tvGenderTitle = finder.castView(view, R.id.tv_gender_title, "field 'tvGenderTitle'");
    view = finder.findRequiredView(source, R.id.tv_gender, "field 'tvGender'");
    target.tvGender = finder.castView(view, R.id.tv_gender, "field 'tvGender'");
    view = finder.findRequiredView(source, R.id.tv_phone_title, "field 'tvPhoneTitle'");
    target.tvPhoneTitle = finder.castView(view, R.id.tv_phone_title, "field 'tvPhoneTitle'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_college_title, "field 'tvCollegeTitle'");
    target.tvCollegeTitle = finder.castView(view, R.id.tv_college_title, "field 'tvCollegeTitle'");
    view = finder.findRequiredView(source, R.id.tv_college, "field 'tvCollege'");
    target.tvCollege = finder.castView(view, R.id.tv_college, "field 'tvCollege'");
    view = finder.findRequiredView(source, R.id.tv_majorClass_title, "field 'tvMajorClassTitle'");
    target.tvMajorClassTitle = finder.castView(view, R.id.tv_majorClass_title, "field 'tvMajorClassTitle'");
    view = finder.findRequiredView(source, R.id.tv_major_class, "field 'tvMajorClass'");
    target.tvMajorClass = finder.castView(view, R.id.tv_major_class, "field 'tvMajorClass'");
    view = finder.findRequiredView(source, R.id.tv_student_number_title, "field 'tvStudentNumberTitle'");
    target.tvStudentNumberTitle = finder.castView(view, R.id.tv_student_number_title, "field 'tvStudentNumberTitle'");
    view = finder.findRequiredView(source, R.id.tv_student_number, "field 'tvStudentNumber'");
    target.tvStudentNumber = finder.castView(view, R.id.tv_student_number, "field 'tvStudentNumber'");
    view = finder.findRequiredView(source, R.id.tv_qq_title, "field 'tvQqTitle'");
    target.tvQqTitle = finder.castView(view, R.id.tv_qq_title, "field 'tvQqTitle'");
    view = finder.findRequiredView(source, R.id.tv_QQ, "field 'tvQQ'");
    target.tvQQ = finder.castView(view, R.id.tv_QQ, "field 'tvQQ'");
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'");
    target.tvBirthday = finder.castView(view, R.id.tv_birthday, "field 'tvBirthday'");
    view = finder.findRequiredView(source, R.id.tv_weixin, "field 'tvWeixin'");
    target.tvWeixin = finder.castView(view, R.id.tv_weixin, "field 'tvWeixin'");
    view = finder.findRequiredView(source, R.id.tv_weibo, "field 'tvWeibo'");
    target.tvWeibo = finder.castView(view, R.id.tv_weibo, "field 'tvWeibo'");
    view = finder.findRequiredView(source, R.id.tv_email, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, R.id.tv_email, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.tv_hobby, "field 'tvHobby'");
    target.tvHobby = finder.castView(view, R.id.tv_hobby, "field 'tvHobby'");
  }

  /**
   * Nulls all 25 references set in bind, in the same order, so the target stops holding the view
   * tree. Adding a field to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.appbar = null;
    target.tvNikeName = null;
    target.tvUniversity = null;
    target.tvProvince = null;
    target.tvCity = null;
    target.tvRealNameTitle = null;
    target.tvRealName = null;
    target.tvGenderTitle = null;
    target.tvGender = null;
    target.tvPhoneTitle = null;
    target.tvPhone = null;
    target.tvCollegeTitle = null;
    target.tvCollege = null;
    target.tvMajorClassTitle = null;
    target.tvMajorClass = null;
    target.tvStudentNumberTitle = null;
    target.tvStudentNumber = null;
    target.tvQqTitle = null;
    target.tvQQ = null;
    target.tvBirthday = null;
    target.tvWeixin = null;
    target.tvWeibo = null;
    target.tvEmail = null;
    target.tvHobby = null;
  }
}
