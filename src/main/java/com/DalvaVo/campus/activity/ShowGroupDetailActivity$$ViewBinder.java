/*
 * Connects the activity's annotated view fields to the views in its inflated layout, and clears
 * them again. bind looks up each view by resource id through the finder, casts it to the field's
 * type and assigns it to the target. unbind nulls the same ten fields. bind must run before the
 * activity reads any of these fields.
 */
package com.DalvaVo.campus.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.DalvaVo.campus.R;

public class ShowGroupDetailActivity$$ViewBinder<T extends ShowGroupDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is not in the layout, and the
    // quoted field name is used in that failure's message; castView uses the same text when the
    // view's type does not match the field.
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
    target.ivBg = finder.castView(view, R.id.iv_bg, "field 'ivBg'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'tvSign'");
    target.tvSign = finder.castView(view, R.id.tv_sign, "field 'tvSign'");
    view = finder.findRequiredView(source, R.id.rel_info, "field 'relInfo'");
    target.relInfo = finder.castView(view, R.id.rel_info, "field 'relInfo'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
    target.collapsingToolbar = finder.castView(view, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
    view = finder.findRequiredView(source, R.id.app_bar, "field 'appBar'");
    target.appBar = finder.castView(view, R.id.app_bar, "field 'appBar'");
    view = finder.findRequiredView(source, R.id.rec, "field 'rec'");
    target.rec = finder.castView(view, R.id.rec, "field 'rec'");
    view = finder.findRequiredView(source, R.id.fab_atten, "field 'fabAtten'");
    target.fabAtten = finder.castView(view, R.id.fab_atten, "field 'fabAtten'");
  }

  @Override public void unbind(T target) {
    // Drops every reference that bind assigned, so the target no longer holds the layout's views
    // once it is unbound.
    target.ivBg = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvSign = null;
    target.relInfo = null;
    target.toolbar = null;
    target.collapsingToolbar = null;
    target.appBar = null;
    target.rec = null;
    target.fabAtten = null;
  }
}
