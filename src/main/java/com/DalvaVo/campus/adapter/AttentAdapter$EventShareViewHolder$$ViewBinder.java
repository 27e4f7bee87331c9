/*
 * Connects an EventShareViewHolder's twelve view fields to the views of its item layout, and
 * disconnects them again. ButterKnife.bind(this, view) in the holder's constructor finds this
 * class by its name and calls bind with the item view as source. unbind sets the same twelve
 * fields back to null. The binder writes the holder's fields directly, which works because they
 * are package-private and both classes are in one package.
 */
package com.DalvaVo.campus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.DalvaVo.campus.R;

public class AttentAdapter$EventShareViewHolder$$ViewBinder<T extends AttentAdapter.EventShareViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when source has no view with this id, and puts the quoted field text
    // in the message. castView then casts the view to the field's declared type and fails with the
    // same text on a mismatch. So a layout change that drops or retypes any of these ids fails
    // here, when the holder is created, instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_shcool, "field 'tvShcool'");
    target.tvShcool = finder.castView(view, R.id.tv_shcool, "field 'tvShcool'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.rl_user, "field 'rlUser'");
    target.rlUser = finder.castView(view, R.id.rl_user, "field 'rlUser'");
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

  @Override
  public void unbind(T target) {
    // Clears the fields in the order bind set them, so the holder no longer refers to this item's
    // views.
    target.ivHead = null;
    target.tvName = null;
    target.tvShcool = null;
    target.tvTime = null;
    target.rlUser = null;
    target.tvFromName = null;
    target.tvRemark = null;
    target.llShera = null;
    target.tvTitle = null;
    target.tvInfo = null;
    target.tvShortInfo = null;
    target.ivPic = null;
  }
}
