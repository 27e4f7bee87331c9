/*
 * Fills the eight view fields of an InterestsViewHolder from its item view and nulls them on
 * unbind. It is the smallest of the four binders, with no title and none of the share views.
 * ButterKnife.bind in the holder's constructor finds it by its name.
 */
package com.DalvaVo.campus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.DalvaVo.campus.R;

public class AttentAdapter$InterestsViewHolder$$ViewBinder<T extends AttentAdapter.InterestsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a wrong view class throws here with the quoted field text, so
    // item_atten_interests must define all eight of these ids.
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
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.tv_short_info, "field 'tvShortInfo'");
    target.tvShortInfo = finder.castView(view, R.id.tv_short_info, "field 'tvShortInfo'");
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
  }

  @Override
  public void unbind(T target) {
    // Nulling all eight fields drops the holder's references to the item's views.
    target.ivHead = null;
    target.tvName = null;
    target.tvShcool = null;
    target.tvTime = null;
    target.rlUser = null;
    target.tvInfo = null;
    target.tvShortInfo = null;
    target.ivPic = null;
  }
}
