/*
 * Connects InterestsDetailActivity to its layout. bind finds each required view by ID in source,
 * casts it to the field's type and stores it in the activity, then wires the send button to
 * btn_send; unbind sets the same eight fields back to null. Each quoted string names the field or
 * method the view serves, and ButterKnife uses it as the description when that view is missing or
 * has the wrong type. bind needs the layout to be set first, which the activity does in onCreate.
 */
package com.DalvaVo.campus.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DalvaVo.campus.R;

public class InterestsDetailActivity$$ViewBinder<T extends com.DalvaVo.campus.activity.InterestsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
    view = finder.findRequiredView(source, R.id.rec, "field 'rec'");
    target.rec = finder.castView(view, R.id.rec, "field 'rec'");
    view = finder.findRequiredView(source, R.id.srl, "field 'srl'");
    target.srl = finder.castView(view, R.id.srl, "field 'srl'");
    view = finder.findRequiredView(source, R.id.ll_replay, "field 'llReplay'");
    target.llReplay = finder.castView(view, R.id.ll_replay, "field 'llReplay'");
    view = finder.findRequiredView(source, R.id.tv_replay_name, "field 'tvReplayName'");
    target.tvReplayName = finder.castView(view, R.id.tv_replay_name, "field 'tvReplayName'");
    view = finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
    target.etComment = finder.castView(view, R.id.et_comment, "field 'etComment'");
    // One view backs both a field and a click method, so its description names both.
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'btn_send'");
    target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'");
    // The debouncing listener ignores a repeat click that arrives right after the first, so a
    // double tap doesn't post the comment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_send();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener stays on the button.
    target.toolbar = null;
    target.appbar = null;
    target.rec = null;
    target.srl = null;
    target.llReplay = null;
    target.tvReplayName = null;
    target.etComment = null;
    target.btnSend = null;
  }
}
