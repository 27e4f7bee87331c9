/*
 * Fills the activity's five view fields from its layout and sends add-button clicks to its btnAdd
 * method; bind must run before any of those fields is used, and unbind clears the same five
 * fields.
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

public class ManagerBallotListActivity$$ViewBinder<T extends com.DalvaVo.campus.activity.ManagerBallotListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not in the layout, so
    // every listed view must exist there.
    view = finder.findRequiredView(source, R.id.rec, "field 'rec'");
    target.rec = finder.castView(view, R.id.rec, "field 'rec'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
    view = finder.findRequiredView(source, R.id.cl_main, "field 'clMain'");
    target.clMain = finder.castView(view, R.id.cl_main, "field 'clMain'");
    view = finder.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'btnAdd'");
    target.btnAdd = finder.castView(view, R.id.btn_add, "field 'btnAdd'");
    // DebouncingOnClickListener filters out a rapid second tap, so a double tap calls btnAdd once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAdd();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Setting each field to null drops the activity's references to the bound views.
    target.rec = null;
    target.toolbar = null;
    target.appbar = null;
    target.clMain = null;
    target.btnAdd = null;
  }
}
