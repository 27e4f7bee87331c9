/*
 * Binds the nine views of an event share row in IterestsAndEventAdapter to the matching fields of
 * an EventShareViewHolder, and clears them again on unbind. bind looks each id up in source and
 * casts the view to the field's type. unbind drops every reference, so the holder no longer keeps
 * the views alive.
 */
package com.DalvaVo.campus.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.DalvaVo.campus.R;

public class IterestsAndEventAdapter$EventShareViewHolder$$ViewBinder<T extends IterestsAndEventAdapter.EventShareViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: if the id is missing from the inflated layout, ButterKnife fails
    // with an error naming the quoted field, so the layout and the holder must keep the same ids.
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
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.tv_short_info, "field 'tvShortInfo'");
    target.tvShortInfo = finder.castView(view, R.id.tv_short_info, "field 'tvShortInfo'");
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
  }

  /**
   * Sets exactly the fields that bind filled, so adding a bound field means adding a line in both
   * methods.
   */
  @Override public void unbind(T target) {
    target.flLine = null;
    target.tvTime = null;
    target.tvFromName = null;
    target.tvRemark = null;
    target.llShera = null;
    target.tvTitle = null;
    target.tvInfo = null;
    target.tvShortInfo = null;
    target.ivPic = null;
  }
}
