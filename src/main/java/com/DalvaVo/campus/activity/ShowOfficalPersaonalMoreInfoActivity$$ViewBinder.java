/*
 * Binds the views of the official-account details screen to the activity's fields and releases
 * them again. bind looks up each view by its resource ID in the given source, casts it to the
 * field's declared type and stores it on the target. unbind sets the same thirteen fields back to
 * null. bind must run after the layout is inflated, and the target's fields hold no views between
 * unbind and a later bind.
 */
package com.DalvaVo.campus.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.DalvaVo.campus.R;

public class ShowOfficalPersaonalMoreInfoActivity$$ViewBinder<T extends ShowOfficalPersaonalMoreInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required. If source has no view with that ID, or the view is not of the field's
   * type, the finder fails and the quoted description names the field in the error. Binding stops
   * at that line, so any fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines first finds the view and then casts it; both calls get the same
    // description so either failure reports the same field.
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
    view = finder.findRequiredView(source, R.id.tv_charger, "field 'tvCharger'");
    target.tvCharger = finder.castView(view, R.id.tv_charger, "field 'tvCharger'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_weibo, "field 'tvWeibo'");
    target.tvWeibo = finder.castView(view, R.id.tv_weibo, "field 'tvWeibo'");
    view = finder.findRequiredView(source, R.id.tv_QQ, "field 'tvQQ'");
    target.tvQQ = finder.castView(view, R.id.tv_QQ, "field 'tvQQ'");
    view = finder.findRequiredView(source, R.id.tv_offical_weChat, "field 'tvOfficalWeChat'");
    target.tvOfficalWeChat = finder.castView(view, R.id.tv_offical_weChat, "field 'tvOfficalWeChat'");
    view = finder.findRequiredView(source, R.id.tv_email, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, R.id.tv_email, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.tv_group_intro, "field 'tvGroupIntro'");
    target.tvGroupIntro = finder.castView(view, R.id.tv_group_intro, "field 'tvGroupIntro'");
  }

  /**
   * Clears every reference that bind set, so the target no longer holds the view tree. A field
   * added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.appbar = null;
    target.tvNikeName = null;
    target.tvUniversity = null;
    target.tvProvince = null;
    target.tvCity = null;
    target.tvCharger = null;
    target.tvPhone = null;
    target.tvWeibo = null;
    target.tvQQ = null;
    target.tvOfficalWeChat = null;
    target.tvEmail = null;
    target.tvGroupIntro = null;
  }
}
