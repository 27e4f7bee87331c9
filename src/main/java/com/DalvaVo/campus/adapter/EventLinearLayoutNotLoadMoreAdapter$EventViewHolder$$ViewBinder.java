/*
 * Connects the views of an event row to the fields of the row holder in the adapter without
 * load-more support, and releases them afterwards. bind fetches each required view by id from the
 * given source and casts it to the type of the field it fills. unbind puts null back into every
 * one of those eleven fields. The ids and field names match those used for the load-more event
 * list, since both holders read the same row layout.
 */
package com.DalvaVo.campus.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.DalvaVo.campus.R;

public class EventLinearLayoutNotLoadMoreAdapter$EventViewHolder$$ViewBinder<T extends EventLinearLayoutNotLoadMoreAdapter.EventViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * If any id is absent from the source, findRequiredView throws and the fields after it stay
   * unset; a view of the wrong type fails in castView with the same field description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sdv_event_item_pic, "field 'sdvEventItemPic'");
    target.sdvEventItemPic = finder.castView(view, R.id.sdv_event_item_pic, "field 'sdvEventItemPic'");
    view = finder.findRequiredView(source, R.id.tv_event_item_titile, "field 'tvEventItemTitile'");
    target.tvEventItemTitile = finder.castView(view, R.id.tv_event_item_titile, "field 'tvEventItemTitile'");
    view = finder.findRequiredView(source, R.id.tv_event_list_info, "field 'tvEventListInfo'");
    target.tvEventListInfo = finder.castView(view, R.id.tv_event_list_info, "field 'tvEventListInfo'");
    view = finder.findRequiredView(source, R.id.tv_event_item_people_num, "field 'tvEventItemPeopleNum'");
    target.tvEventItemPeopleNum = finder.castView(view, R.id.tv_event_item_people_num, "field 'tvEventItemPeopleNum'");
    view = finder.findRequiredView(source, R.id.tv_event_item_commnet, "field 'tvEventItemCommnet'");
    target.tvEventItemCommnet = finder.castView(view, R.id.tv_event_item_commnet, "field 'tvEventItemCommnet'");
    view = finder.findRequiredView(source, R.id.tv_event_item_like, "field 'tvEventItemLike'");
    target.tvEventItemLike = finder.castView(view, R.id.tv_event_item_like, "field 'tvEventItemLike'");
    view = finder.findRequiredView(source, R.id.cb_like_interesets, "field 'cbLikeInteresets'");
    target.cbLikeInteresets = finder.castView(view, R.id.cb_like_interesets, "field 'cbLikeInteresets'");
    view = finder.findRequiredView(source, R.id.iv_me_head, "field 'ivMeHead'");
    target.ivMeHead = finder.castView(view, R.id.iv_me_head, "field 'ivMeHead'");
    view = finder.findRequiredView(source, R.id.iv_v, "field 'ivV'");
    target.ivV = finder.castView(view, R.id.iv_v, "field 'ivV'");
    view = finder.findRequiredView(source, R.id.tv_event_sponso, "field 'tvEventSponso'");
    target.tvEventSponso = finder.castView(view, R.id.tv_event_sponso, "field 'tvEventSponso'");
    view = finder.findRequiredView(source, R.id.tv_event_type, "field 'tvEventType'");
    target.tvEventType = finder.castView(view, R.id.tv_event_type, "field 'tvEventType'");
  }

  /**
   * Clearing the fields lets the holder be kept without holding on to the row's views; nothing on
   * the views themselves changes.
   */
  @Override public void unbind(T target) {
    target.sdvEventItemPic = null;
    target.tvEventItemTitile = null;
    target.tvEventListInfo = null;
    target.tvEventItemPeopleNum = null;
    target.tvEventItemCommnet = null;
    target.tvEventItemLike = null;
    target.cbLikeInteresets = null;
    target.ivMeHead = null;
    target.ivV = null;
    target.tvEventSponso = null;
    target.tvEventType = null;
  }
}
