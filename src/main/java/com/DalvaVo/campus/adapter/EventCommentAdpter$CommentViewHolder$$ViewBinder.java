/*
 * Connects the eight views of a comment row with pictures to CommentViewHolder's fields, then
 * releases them on unbind. Each id is looked up as required and cast to the field's declared type,
 * so a layout lacking an id, or holding a view of another type, fails at bind time with the field
 * named in the message.
 */
package com.DalvaVo.campus.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.DalvaVo.campus.R;

public class EventCommentAdpter$CommentViewHolder$$ViewBinder<T extends EventCommentAdpter.CommentViewHolder> implements ButterKnife.ViewBinder<T> {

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
    // rec holds the nested picture list; it is the one view this holder has beyond the seven that
    // MyNoPicViewHolder binds.
    view = finder.findRequiredView(source, R.id.rec, "field 'rec'");
    target.rec = finder.castView(view, R.id.rec, "field 'rec'");
  }

  /**
   * Clears every field assigned in bind, so the holder keeps no references to the row's views.
   */
  @Override public void unbind(T target) {
    target.ivHead = null;
    target.tvEventDetailName = null;
    target.tvEventDetailShcool = null;
    target.tvTime = null;
    target.tvReplayName = null;
    target.llReplay = null;
    target.tvReplayDetail = null;
    target.rec = null;
  }
}
