/*
 * Attaches the five views of one launched-event row to a MymyEventViewHolder. bind finds each
 * required id in source and casts it into the matching field: title, info, short info, picture and
 * time. unbind sets all five back to null so the holder drops its view references.
 */
package com.DalvaVo.campus.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.DalvaVo.campus.R;

public class EventLaunchAdapter$MymyEventViewHolder$$ViewBinder<T extends com.DalvaVo.campus.adapter.EventLaunchAdapter.MymyEventViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.tv_short_info, "field 'tvShortInfo'");
    target.tvShortInfo = finder.castView(view, R.id.tv_short_info, "field 'tvShortInfo'");
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvInfo = null;
    target.tvShortInfo = null;
    target.ivPic = null;
    target.tvTime = null;
  }
}
