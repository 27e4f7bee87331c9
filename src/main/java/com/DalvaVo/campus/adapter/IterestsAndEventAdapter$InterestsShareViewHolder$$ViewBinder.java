/*
 * Wires an InterestsShareViewHolder to its row layout: bind fetches eight views by id from source,
 * casts each to the declared field type and stores it, and unbind sets the same eight fields to
 * null. Unlike the event share binder it binds no title view, matching the holder, which has no
 * tvTitle field.
 */
package com.DalvaVo.campus.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.DalvaVo.campus.R;

public class IterestsAndEventAdapter$InterestsShareViewHolder$$ViewBinder<T extends IterestsAndEventAdapter.InterestsShareViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // All lookups use findRequiredView, so the share layout must contain every one of these ids or
    // binding stops with an error naming the field.
    view = finder.findRequiredView(source, R.id.fl_line, "field 'flLine'");
    target.flLine = finder.castView(view, R.id.fl_line, "field 'flLine'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_from_name, "field 'tvFromName'");
    target.tvFromName = finder.castView(view, R.id.tv_from_name, "field 'tvFromName'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.ll_shera, "field 'llShera'");
    target.llShera = finder.castView(view, R.id.ll_shera, "field 'llShera'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.tv_short_info, "field 'tvShortInfo'");
    target.tvShortInfo = finder.castView(view, R.id.tv_short_info, "field 'tvShortInfo'");
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
  }

  /**
   * Clearing the fields lets the views be released once the holder is unbound.
   */
  @Override public void unbind(T target) {
    target.flLine = null;
    target.tvTime = null;
    target.tvFromName = null;
    target.tvRemark = null;
    target.llShera = null;
    target.tvInfo = null;
    target.tvShortInfo = null;
    target.ivPic = null;
  }
}
