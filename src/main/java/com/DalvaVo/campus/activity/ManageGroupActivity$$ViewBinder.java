/*
 * Connects a ManageGroupActivity to its layout. bind looks up the toolbar, app bar, list and done
 * button by id and stores each one in the matching field. It also sends clicks on the done button
 * to btn_done, and unbind sets those same four fields back to null.
 */
package com.DalvaVo.campus.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DalvaVo.campus.R;

public class ManageGroupActivity$$ViewBinder<T extends com.DalvaVo.campus.activity.ManageGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not found under source, so the bound layout must
    // contain every view looked up here.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'btn_done'");
    target.btnDone = finder.castView(view, R.id.btn_done, "field 'btnDone'");
    // The debouncing listener ignores repeated taps that come in quick succession, so a fast
    // double tap on the done button runs btn_done only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_done();
      }
    });
  }

  /**
   * Clears only the fields; the click listener set in bind stays attached to the done button.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.appbar = null;
    target.container = null;
    target.btnDone = null;
  }
}
