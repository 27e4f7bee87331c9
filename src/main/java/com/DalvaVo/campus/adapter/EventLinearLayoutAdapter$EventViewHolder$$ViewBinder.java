/*
 * Wires each view of an event list row to the matching field of the adapter's row holder, and
 * clears those fields again. bind looks up each id under the given source and casts it to the
 * field's declared type, one field after another. unbind sets all eleven fields back to null so
 * the holder stops referring to the row's views. The two methods must stay in step with the
 * holder's annotated fields: a field added there needs a lookup here and a reset in unbind.
 */
package com.DalvaVo.campus.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.DalvaVo.campus.R;

public class EventLinearLayoutAdapter$EventViewHolder$$ViewBinder<T extends EventLinearLayoutAdapter.EventViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder decides how source is searched; for a row holder it is the inflated item view. A
   * lookup that finds no view with the id stops binding with an exception whose message uses the
   * quoted field description.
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
   * Only the references are dropped; the views themselves and any listeners set on them are left
   * untouched.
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
