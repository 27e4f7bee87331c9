/*
 * Attaches the six views of one sign-up row to a MySignViewHolder. bind finds each required id in
 * source and casts it into the matching field: head image, name, school, sign time, group limit
 * and join mark. unbind sets all six back to null so the holder drops its view references. The
 * label passed with each lookup names the field in the error ButterKnife raises when that view is
 * missing.
 */
package com.DalvaVo.campus.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.DalvaVo.campus.R;

public class EventDetailSignAdapter$MySignViewHolder$$ViewBinder<T extends com.DalvaVo.campus.adapter.EventDetailSignAdapter.MySignViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_school, "field 'tvSchool'");
    target.tvSchool = finder.castView(view, R.id.tv_school, "field 'tvSchool'");
    view = finder.findRequiredView(source, R.id.tv_sign_time, "field 'tvSignTime'");
    target.tvSignTime = finder.castView(view, R.id.tv_sign_time, "field 'tvSignTime'");
    view = finder.findRequiredView(source, R.id.tv_sign_group_limite, "field 'tvSignGroupLimite'");
    target.tvSignGroupLimite = finder.castView(view, R.id.tv_sign_group_limite, "field 'tvSignGroupLimite'");
    view = finder.findRequiredView(source, R.id.tv_join, "field 'tvJoin'");
    target.tvJoin = finder.castView(view, R.id.tv_join, "field 'tvJoin'");
  }

  /**
   * This method must clear the same fields that bind sets. A field assigned in bind but not
   * cleared here would keep its view after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivHead = null;
    target.tvName = null;
    target.tvSchool = null;
    target.tvSignTime = null;
    target.tvSignGroupLimite = null;
    target.tvJoin = null;
  }
}
