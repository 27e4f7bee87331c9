/*
 * Binds the card's views to the holder's fields and releases them again. bind looks up each of the
 * fifteen views by its resource id inside the item view passed as source and stores each one, cast
 * to its field's type, on the target holder. unbind clears the same fields. bind has to run before
 * the adapter touches any of these fields, because they stay null until then.
 */
package com.DalvaVo.campus.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.DalvaVo.campus.R;

/**
 * Typed to the adapter's MyViewHolder, so every assignment below writes straight into that
 * holder's package-visible fields.
 */
public class InterestsStaggeredGridAdapter$MyViewHolder$$ViewBinder<T extends InterestsStaggeredGridAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view goes through two steps: findRequiredView locates it under source, and castView
   * converts it to the field's declared type. The quoted field name only labels the error raised
   * when a view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so an item layout without one of these ids makes binding fail for
    // the whole holder instead of leaving that field null.
    view = finder.findRequiredView(source, R.id.iv_interest_item_head, "field 'ivInterestItemHead'");
    target.ivInterestItemHead = finder.castView(view, R.id.iv_interest_item_head, "field 'ivInterestItemHead'");
    view = finder.findRequiredView(source, R.id.tv_interests_item_name, "field 'tvInterestsItemName'");
    target.tvInterestsItemName = finder.castView(view, R.id.tv_interests_item_name, "field 'tvInterestsItemName'");
    view = finder.findRequiredView(source, R.id.tv_interests_item_shcool, "field 'tvInterestsItemShcool'");
    target.tvInterestsItemShcool = finder.castView(view, R.id.tv_interests_item_shcool, "field 'tvInterestsItemShcool'");
    view = finder.findRequiredView(source, R.id.tv_interests_item_time, "field 'tvInterestsItemTime'");
    target.tvInterestsItemTime = finder.castView(view, R.id.tv_interests_item_time, "field 'tvInterestsItemTime'");
    view = finder.findRequiredView(source, R.id.tv_pic_num, "field 'tvPicNum'");
    target.tvPicNum = finder.castView(view, R.id.tv_pic_num, "field 'tvPicNum'");
    view = finder.findRequiredView(source, R.id.iv_interests_pic, "field 'ivInterestsPic'");
    target.ivInterestsPic = finder.castView(view, R.id.iv_interests_pic, "field 'ivInterestsPic'");
    view = finder.findRequiredView(source, R.id.fl_pic, "field 'flPic'");
    target.flPic = finder.castView(view, R.id.fl_pic, "field 'flPic'");
    view = finder.findRequiredView(source, R.id.tv_interests_item_location, "field 'tvInterestsItemLocation'");
    target.tvInterestsItemLocation = finder.castView(view, R.id.tv_interests_item_location, "field 'tvInterestsItemLocation'");
    view = finder.findRequiredView(source, R.id.ll_interests_item_location, "field 'llInterestsItemLocation'");
    target.llInterestsItemLocation = finder.castView(view, R.id.ll_interests_item_location, "field 'llInterestsItemLocation'");
    view = finder.findRequiredView(source, R.id.tv_interests_item_intro, "field 'tvInterestsItemIntro'");
    target.tvInterestsItemIntro = finder.castView(view, R.id.tv_interests_item_intro, "field 'tvInterestsItemIntro'");
    view = finder.findRequiredView(source, R.id.tv_interests_item_comments_num, "field 'tvInterestsItemCommentsNum'");
    target.tvInterestsItemCommentsNum = finder.castView(view, R.id.tv_interests_item_comments_num, "field 'tvInterestsItemCommentsNum'");
    view = finder.findRequiredView(source, R.id.cb_like_interesets, "field 'cbLikeInteresets'");
    target.cbLikeInteresets = finder.castView(view, R.id.cb_like_interesets, "field 'cbLikeInteresets'");
    view = finder.findRequiredView(source, R.id.tv_interests_item_like_num, "field 'tvInterestsItemLikeNum'");
    target.tvInterestsItemLikeNum = finder.castView(view, R.id.tv_interests_item_like_num, "field 'tvInterestsItemLikeNum'");
    view = finder.findRequiredView(source, R.id.rl_like_interesets, "field 'rlLikeInteresets'");
    target.rlLikeInteresets = finder.castView(view, R.id.rl_like_interesets, "field 'rlLikeInteresets'");
    view = finder.findRequiredView(source, R.id.tv_interests_item_share_num, "field 'tvInterestsItemShareNum'");
    target.tvInterestsItemShareNum = finder.castView(view, R.id.tv_interests_item_share_num, "field 'tvInterestsItemShareNum'");
  }

  /**
   * Sets every field that bind filled back to null, in the same order, so the holder stops
   * referring to its views.
   */
  @Override public void unbind(T target) {
    target.ivInterestItemHead = null;
    target.tvInterestsItemName = null;
    target.tvInterestsItemShcool = null;
    target.tvInterestsItemTime = null;
    target.tvPicNum = null;
    target.ivInterestsPic = null;
    target.flPic = null;
    target.tvInterestsItemLocation = null;
    target.llInterestsItemLocation = null;
    target.tvInterestsItemIntro = null;
    target.tvInterestsItemCommentsNum = null;
    target.cbLikeInteresets = null;
    target.tvInterestsItemLikeNum = null;
    target.rlLikeInteresets = null;
    target.tvInterestsItemShareNum = null;
  }
}
