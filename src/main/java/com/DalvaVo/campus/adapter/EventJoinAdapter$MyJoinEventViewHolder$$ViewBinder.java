/*
 * Attaches the six text views of one joined-event row to a MyJoinEventViewHolder. bind finds each
 * required id in source and casts it into the matching field: title, university and status,
 * launcher, location, time and short info. unbind sets all six back to null. The label passed with
 * each lookup names the field in the error ButterKnife raises when a view is missing from the
 * layout.
 */
package com.DalvaVo.campus.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.DalvaVo.campus.R;

public class EventJoinAdapter$MyJoinEventViewHolder$$ViewBinder<T extends com.DalvaVo.campus.adapter.EventJoinAdapter.MyJoinEventViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_university_and_status, "field 'tvUniversityAndStatus'");
    target.tvUniversityAndStatus = finder.castView(view, R.id.tv_university_and_status, "field 'tvUniversityAndStatus'");
    view = finder.findRequiredView(source, R.id.tv_launcher, "field 'tvLauncher'");
    target.tvLauncher = finder.castView(view, R.id.tv_launcher, "field 'tvLauncher'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_short_info, "field 'tvShortInfo'");
    target.tvShortInfo = finder.castView(view, R.id.tv_short_info, "field 'tvShortInfo'");
  }

  /**
   * This method must clear the same fields that bind sets, so the holder keeps no views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvUniversityAndStatus = null;
    target.tvLauncher = null;
    target.tvLocation = null;
    target.tvTime = null;
    target.tvShortInfo = null;
  }
}
