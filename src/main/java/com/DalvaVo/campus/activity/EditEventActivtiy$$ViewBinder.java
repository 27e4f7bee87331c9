/*
 * Binds the event-editing screen's layout to its activity. bind looks up each view ID in the
 * source, casts it to the type of the matching target field and stores it there. For the eight
 * clickable views it also attaches a click listener that forwards to a no-argument method on the
 * target. unbind sets every field that bind filled back to null and leaves the listeners alone.
 * Both methods write the target's fields directly, so those fields must be visible from this
 * package.
 */
package com.DalvaVo.campus.activity;

import android.view.View;

import com.DalvaVo.campus.R;

public class EditEventActivtiy$$ViewBinder<T extends com.DalvaVo.campus.activity.EditEventActivtiy> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines finds one view and stores it. The single local view is reused for every
   * lookup, so a listener has to be attached right after its own lookup, before view is reassigned
   * to the next ID.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error raised when the ID is missing from the source.
    // A layout lacking any of these IDs therefore makes binding fail instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView converts the found view to the field's declared type. A layout view of another
    // class fails here, and the error carries the same field description.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
    // This view both fills a field and drives a handler, so its description names both. An error
    // for a missing ID then points at the field and at the method.
    view = finder.findRequiredView(source, R.id.add_cover_pic, "field 'addCoverPic' and method 'add_cover_pic'");
    target.addCoverPic = finder.castView(view, R.id.add_cover_pic, "field 'addCoverPic'");
    // The debouncing listener drops further clicks until the main thread has posted its reset
    // after the first one. A quick double tap therefore calls the target method once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The listener captures the final target and calls its handler with no view argument, so
          // the activity method takes no parameters.
          target.add_cover_pic();
        }
      });
    view = finder.findRequiredView(source, R.id.et_edit_sport_name, "field 'etEditSportName'");
    target.etEditSportName = finder.castView(view, R.id.et_edit_sport_name, "field 'etEditSportName'");
    view = finder.findRequiredView(source, R.id.et_edit_sport_location, "field 'etEditSportLocation'");
    target.etEditSportLocation = finder.castView(view, R.id.et_edit_sport_location, "field 'etEditSportLocation'");
    // The four time buttons follow the same find, cast and listen pattern. Each forwards to its
    // own handler, which opens a date-then-time picker for that one field.
    view = finder.findRequiredView(source, R.id.et_edit_sport_time_sign_start, "field 'etEditSportTimeSignStart' and method 'et_edit_sport_time_sign_start'");
    target.etEditSportTimeSignStart = finder.castView(view, R.id.et_edit_sport_time_sign_start, "field 'etEditSportTimeSignStart'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.et_edit_sport_time_sign_start();
        }
      });
    view = finder.findRequiredView(source, R.id.et_edit_sport_time_sign_end, "field 'etEditSportTimeSignEnd' and method 'et_edit_sport_time_sign_end'");
    target.etEditSportTimeSignEnd = finder.castView(view, R.id.et_edit_sport_time_sign_end, "field 'etEditSportTimeSignEnd'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.et_edit_sport_time_sign_end();
        }
      });
    view = finder.findRequiredView(source, R.id.et_edit_sport_time_play_start, "field 'etEditSportTimePlayStart' and method 'et_edit_sport_time_play_start'");
    target.etEditSportTimePlayStart = finder.castView(view, R.id.et_edit_sport_time_play_start, "field 'etEditSportTimePlayStart'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.et_edit_sport_time_play_start();
        }
      });
    view = finder.findRequiredView(source, R.id.et_edit_sport_time_play_end, "field 'etEditSportTimePlayEnd' and method 'et_edit_sport_time_play_end'");
    target.etEditSportTimePlayEnd = finder.castView(view, R.id.et_edit_sport_time_play_end, "field 'etEditSportTimePlayEnd'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.et_edit_sport_time_play_end();
        }
      });
    // When tapped, the tag button's handler loads the list of tags from the server.
    view = finder.findRequiredView(source, R.id.btn_type, "field 'btnType' and method 'btn_type'");
    target.btnType = finder.castView(view, R.id.btn_type, "field 'btnType'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.btn_type();
        }
      });
    // From here the bindings carry no listener. The activity adds its own check-change listeners
    // to the radio groups after binding.
    view = finder.findRequiredView(source, R.id.rb_money1, "field 'rbMoney1'");
    target.rbMoney1 = finder.castView(view, R.id.rb_money1, "field 'rbMoney1'");
    view = finder.findRequiredView(source, R.id.rb_money2, "field 'rbMoney2'");
    target.rbMoney2 = finder.castView(view, R.id.rb_money2, "field 'rbMoney2'");
    view = finder.findRequiredView(source, R.id.rg_money, "field 'rgMoney'");
    target.rgMoney = finder.castView(view, R.id.rg_money, "field 'rgMoney'");
    view = finder.findRequiredView(source, R.id.rb_personal, "field 'rbPersonal'");
    target.rbPersonal = finder.castView(view, R.id.rb_personal, "field 'rbPersonal'");
    view = finder.findRequiredView(source, R.id.rb_group, "field 'rbGroup'");
    target.rbGroup = finder.castView(view, R.id.rb_group, "field 'rbGroup'");
    view = finder.findRequiredView(source, R.id.rg_personal_group, "field 'rgPersonalGroup'");
    target.rgPersonalGroup = finder.castView(view, R.id.rg_personal_group, "field 'rgPersonalGroup'");
    view = finder.findRequiredView(source, R.id.et_group_limit_num, "field 'etGroupLimitNum'");
    target.etGroupLimitNum = finder.castView(view, R.id.et_group_limit_num, "field 'etGroupLimitNum'");
    view = finder.findRequiredView(source, R.id.et_group_each_limit_num, "field 'etGroupEachLimitNum'");
    target.etGroupEachLimitNum = finder.castView(view, R.id.et_group_each_limit_num, "field 'etGroupEachLimitNum'");
    view = finder.findRequiredView(source, R.id.et_personal_limit_num, "field 'etPersonalLimitNum'");
    target.etPersonalLimitNum = finder.castView(view, R.id.et_personal_limit_num, "field 'etPersonalLimitNum'");
    // The switcher is only stored here. The activity flips it between its views when the sign-up
    // mode radio group changes.
    view = finder.findRequiredView(source, R.id.personal_group_switcher, "field 'personalGroupSwitcher'");
    target.personalGroupSwitcher = finder.castView(view, R.id.personal_group_switcher, "field 'personalGroupSwitcher'");
    view = finder.findRequiredView(source, R.id.rg_gender, "field 'rgGender'");
    target.rgGender = finder.castView(view, R.id.rg_gender, "field 'rgGender'");
    // The seven check boxes are read only when the form is submitted, so they need no listener
    // here.
    view = finder.findRequiredView(source, R.id.cb_name, "field 'cbName'");
    target.cbName = finder.castView(view, R.id.cb_name, "field 'cbName'");
    view = finder.findRequiredView(source, R.id.cb_phone, "field 'cbPhone'");
    target.cbPhone = finder.castView(view, R.id.cb_phone, "field 'cbPhone'");
    view = finder.findRequiredView(source, R.id.cb_QQ, "field 'cbQQ'");
    target.cbQQ = finder.castView(view, R.id.cb_QQ, "field 'cbQQ'");
    view = finder.findRequiredView(source, R.id.cb_class, "field 'cbClass'");
    target.cbClass = finder.castView(view, R.id.cb_class, "field 'cbClass'");
    view = finder.findRequiredView(source, R.id.cb_gender, "field 'cbGender'");
    target.cbGender = finder.castView(view, R.id.cb_gender, "field 'cbGender'");
    view = finder.findRequiredView(source, R.id.cb_department, "field 'cbDepartment'");
    target.cbDepartment = finder.castView(view, R.id.cb_department, "field 'cbDepartment'");
    view = finder.findRequiredView(source, R.id.cb_school_num, "field 'cbSchoolNum'");
    target.cbSchoolNum = finder.castView(view, R.id.cb_school_num, "field 'cbSchoolNum'");
    view = finder.findRequiredView(source, R.id.et_edit_sport_intro, "field 'etEditSportIntro'");
    target.etEditSportIntro = finder.castView(view, R.id.et_edit_sport_intro, "field 'etEditSportIntro'");
    // Its handler adds a picked image into the rich intro text.
    view = finder.findRequiredView(source, R.id.btn_add_pic, "field 'btnAddPic' and method 'btn_add_pic'");
    target.btnAddPic = finder.castView(view, R.id.btn_add_pic, "field 'btnAddPic'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.btn_add_pic();
        }
      });
    view = finder.findRequiredView(source, R.id.rv_edit_interests_people, "field 'rvEditInterestsPeople'");
    target.rvEditInterestsPeople = finder.castView(view, R.id.rv_edit_interests_people, "field 'rvEditInterestsPeople'");
    view = finder.findRequiredView(source, R.id.ll_edit_interests_people, "field 'llEditInterestsPeople'");
    target.llEditInterestsPeople = finder.castView(view, R.id.ll_edit_interests_people, "field 'llEditInterestsPeople'");
    // Its handler validates the whole form and submits it.
    view = finder.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'btn_done'");
    target.btnDone = finder.castView(view, R.id.btn_done, "field 'btnDone'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.btn_done();
        }
      });
    // The four gender buttons are bound after their group. Order does not matter here, because
    // each lookup is independent of the others.
    view = finder.findRequiredView(source, R.id.rb_gender_1, "field 'rbGender1'");
    target.rbGender1 = finder.castView(view, R.id.rb_gender_1, "field 'rbGender1'");
    view = finder.findRequiredView(source, R.id.rb_gender_2, "field 'rbGender2'");
    target.rbGender2 = finder.castView(view, R.id.rb_gender_2, "field 'rbGender2'");
    view = finder.findRequiredView(source, R.id.rb_gender_3, "field 'rbGender3'");
    target.rbGender3 = finder.castView(view, R.id.rb_gender_3, "field 'rbGender3'");
    view = finder.findRequiredView(source, R.id.rb_gender_4, "field 'rbGender4'");
    target.rbGender4 = finder.castView(view, R.id.rb_gender_4, "field 'rbGender4'");
  }

  /**
   * Clears the same fields that bind set, in the same order, so the target no longer holds the
   * views. The click listeners attached in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.appbar = null;
    target.addCoverPic = null;
    target.etEditSportName = null;
    target.etEditSportLocation = null;
    target.etEditSportTimeSignStart = null;
    target.etEditSportTimeSignEnd = null;
    target.etEditSportTimePlayStart = null;
    target.etEditSportTimePlayEnd = null;
    target.btnType = null;
    target.rbMoney1 = null;
    target.rbMoney2 = null;
    target.rgMoney = null;
    target.rbPersonal = null;
    target.rbGroup = null;
    target.rgPersonalGroup = null;
    target.etGroupLimitNum = null;
    target.etGroupEachLimitNum = null;
    target.etPersonalLimitNum = null;
    target.personalGroupSwitcher = null;
    target.rgGender = null;
    target.cbName = null;
    target.cbPhone = null;
    target.cbQQ = null;
    target.cbClass = null;
    target.cbGender = null;
    target.cbDepartment = null;
    target.cbSchoolNum = null;
    target.etEditSportIntro = null;
    target.btnAddPic = null;
    target.rvEditInterestsPeople = null;
    target.llEditInterestsPeople = null;
    target.btnDone = null;
    target.rbGender1 = null;
    target.rbGender2 = null;
    target.rbGender3 = null;
    target.rbGender4 = null;
  }
}
