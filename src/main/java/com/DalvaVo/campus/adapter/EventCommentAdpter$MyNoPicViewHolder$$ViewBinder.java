/*
 * Connects the seven views of a comment row without pictures to MyNoPicViewHolder's fields and
 * nulls them on unbind. The ids and field names match the first seven of the picture row's binder,
 * so both row layouts must define these ids; the nested picture list is the only view left out.
 */
package com.DalvaVo.campus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.DalvaVo.campus.R;

public class EventCommentAdpter$MyNoPicViewHolder$$ViewBinder<T extends EventCommentAdpter.MyNoPicViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * A required lookup fails if the id is absent from the inflated no-picture layout, and a cast
   * fails if the view is not of the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_event_detail_name, "field 'tvEventDetailName'");
    target.tvEventDetailName = finder.castView(view, R.id.tv_event_detail_name, "field 'tvEventDetailName'");
    view = finder.findRequiredView(source, R.id.tv_event_detail_shcool, "field 'tvEventDetailShcool'");
    target.tvEventDetailShcool = finder.castView(view, R.id.tv_event_detail_shcool, "field 'tvEventDetailShcool'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_replay_name, "field 'tvReplayName'");
    target.tvReplayName = finder.castView(view, R.id.tv_replay_name, "field 'tvReplayName'");
    view = finder.findRequiredView(source, R.id.ll_replay, "field 'llReplay'");
    target.llReplay = finder.castView(view, R.id.ll_replay, "field 'llReplay'");
    view = finder.findRequiredView(source, R.id.tv_replay_detail, "field 'tvReplayDetail'");
    target.tvReplayDetail = finder.castView(view, R.id.tv_replay_detail, "field 'tvReplayDetail'");
  }

  /**
   * Clears the same seven fields that bind set.
   */
  @Override public void unbind(T target) {
    target.ivHead = null;
    target.tvEventDetailName = null;
    target.tvEventDetailShcool = null;
    target.tvTime = null;
    target.tvReplayName = null;
    target.llReplay = null;
    target.tvReplayDetail = null;
  }
}
