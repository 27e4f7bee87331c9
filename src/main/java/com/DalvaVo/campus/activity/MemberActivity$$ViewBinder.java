/*
 * Binds the MemberActivity views for Butter Knife. bind looks up each of five views by id in the
 * given source and casts it into the matching field of the target. It also gives the done button a
 * click handler that calls the activity's btn_done. unbind clears those fields again. The quoted
 * descriptions are used only in error messages.
 */
package com.DalvaVo.campus.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DalvaVo.campus.R;

public class MemberActivity$$ViewBinder<T extends MemberActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is missing from the
    // layout, so binding stops at the first absent view.
    view = finder.findRequiredView(source, R.id.rec, "field 'rec'");
    target.rec = finder.castView(view, R.id.rec, "field 'rec'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
    view = finder.findRequiredView(source, R.id.cl_main, "field 'clMain'");
    target.clMain = finder.castView(view, R.id.cl_main, "field 'clMain'");
    view = finder.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'btn_done'");
    target.btnDone = finder.castView(view, R.id.btn_done, "field 'btnDone'");
    // The debouncing listener drops rapid repeat taps, so a quick double tap starts one join or
    // quit request rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view) {
        target.btn_done();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Every bound field is set back to null, so after unbind the target holds no view references.
    target.rec = null;
    target.toolbar = null;
    target.appbar = null;
    target.clMain = null;
    target.btnDone = null;
  }
}
