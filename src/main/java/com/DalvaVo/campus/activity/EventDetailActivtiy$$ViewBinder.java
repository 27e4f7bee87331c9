/*
 * Connects the event detail screen's layout to its fields and click handlers. bind looks up each
 * view by id in source and stores it in the matching field. For clickable views it also installs a
 * listener that calls the handler method on target.
 */
package com.DalvaVo.campus.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DalvaVo.campus.R;

public class EventDetailActivtiy$$ViewBinder<T extends com.DalvaVo.campus.activity.EventDetailActivtiy> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from the layout, so
    // every view looked up here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
    view = finder.findRequiredView(source, R.id.rec, "field 'rec'");
    target.rec = finder.castView(view, R.id.rec, "field 'rec'");
    view = finder.findRequiredView(source, R.id.tv_like, "field 'tvLike' and method 'tvLike'");
    target.tvLike = finder.castView(view, R.id.tv_like, "field 'tvLike'");
    // ButterKnife's debouncing listener drops further clicks until the main thread has handled the
    // current one, so a fast double tap calls tvLike once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvLike();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'tvComment'");
    target.tvComment = finder.castView(view, R.id.tv_comment, "field 'tvComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvComment();
      }
    });
    // The share and tip views only need a click handler, so no field receives them.
    view = finder.findRequiredView(source, R.id.tv_share, "method 'tvShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvShare();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tip, "method 'tvTip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvTip();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_apply, "field 'btnApply' and method 'btnApply'");
    target.btnApply = finder.castView(view, R.id.btn_apply, "field 'btnApply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnApply();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners set in bind stay on the views.
    target.toolbar = null;
    target.appbar = null;
    target.rec = null;
    target.tvLike = null;
    target.tvComment = null;
    target.btnApply = null;
  }
}
