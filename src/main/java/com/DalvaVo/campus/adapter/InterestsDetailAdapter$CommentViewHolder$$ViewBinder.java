/*
 * Connects a comment row's seven view fields to their views by id: the avatar, commenter name and
 * school, the reply target name and its container, the comment text and the time. bind stores each
 * view on the holder, cast to the field's type; unbind sets the same seven fields back to null.
 */
package com.DalvaVo.campus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.DalvaVo.campus.R;

public class InterestsDetailAdapter$CommentViewHolder$$ViewBinder<T extends InterestsDetailAdapter.CommentViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with an error quoting the field description if its id is absent
   * from source, so item_comment_no_pic must hold all seven ids. castView fails the same way if a
   * view's type does not match its field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_event_detail_name, "field 'tvEventDetailName'");
    target.tvEventDetailName = finder.castView(view, R.id.tv_event_detail_name, "field 'tvEventDetailName'");
    view = finder.findRequiredView(source, R.id.tv_event_detail_shcool, "field 'tvEventDetailShcool'");
    target.tvEventDetailShcool = finder.castView(view, R.id.tv_event_detail_shcool, "field 'tvEventDetailShcool'");
    view = finder.findRequiredView(source, R.id.tv_replay_name, "field 'tvReplayName'");
    target.tvReplayName = finder.castView(view, R.id.tv_replay_name, "field 'tvReplayName'");
    // llReplay is the container the adapter shows or hides as a whole, depending on whether the
    // comment targets another user.
    view = finder.findRequiredView(source, R.id.ll_replay, "field 'llReplay'");
    target.llReplay = finder.castView(view, R.id.ll_replay, "field 'llReplay'");
    view = finder.findRequiredView(source, R.id.tv_replay_detail, "field 'tvReplayDetail'");
    target.tvReplayDetail = finder.castView(view, R.id.tv_replay_detail, "field 'tvReplayDetail'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
  }

  /**
   * After this the holder keeps no view references until bind runs again.
   */
  @Override public void unbind(T target) {
    target.ivHead = null;
    target.tvEventDetailName = null;
    target.tvEventDetailShcool = null;
    target.tvReplayName = null;
    target.llReplay = null;
    target.tvReplayDetail = null;
    target.tvTime = null;
  }
}
