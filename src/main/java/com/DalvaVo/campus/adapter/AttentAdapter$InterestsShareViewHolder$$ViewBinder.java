/*
 * Resolves the eleven view fields of an InterestsShareViewHolder when ButterKnife.bind runs in its
 * constructor, and nulls them in unbind. The set matches the event share binder except that it has
 * no tv_title. Each find-and-cast pair touches only its own field, so the order of the pairs does
 * not matter.
 */
package com.DalvaVo.campus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.DalvaVo.campus.R;

public class AttentAdapter$InterestsShareViewHolder$$ViewBinder<T extends AttentAdapter.InterestsShareViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair first finds the required view by id in source, throwing with the quoted field text
    // when it is absent, then casts it to the field's type. So item_atten_interests_shera must
    // hold every one of these ids, each with a compatible view class.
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
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.tv_short_info, "field 'tvShortInfo'");
    target.tvShortInfo = finder.castView(view, R.id.tv_short_info, "field 'tvShortInfo'");
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
  }

  @Override
  public void unbind(T target) {
    // unbind clears exactly the fields that bind set, no more and no fewer.
    target.ivHead = null;
    target.tvName = null;
    target.tvShcool = null;
    target.tvTime = null;
    target.rlUser = null;
    target.tvFromName = null;
    target.tvRemark = null;
    target.llShera = null;
    target.tvInfo = null;
    target.tvShortInfo = null;
    target.ivPic = null;
  }
}
