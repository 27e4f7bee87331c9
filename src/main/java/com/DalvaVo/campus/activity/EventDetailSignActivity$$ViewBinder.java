/*
 * Binds the four views of the event sign-up screen into the activity's @Bind fields, and clears
 * them again on unbind. bind looks up each id in source with findRequiredView, which fails when
 * the layout lacks that id. castView then converts the view to the field's type, and the quoted
 * field name only appears in those failure messages.
 */
package com.DalvaVo.campus.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.DalvaVo.campus.R;

public class EventDetailSignActivity$$ViewBinder<T extends com.DalvaVo.campus.activity.EventDetailSignActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
    view = finder.findRequiredView(source, R.id.rec, "field 'rec'");
    target.rec = finder.castView(view, R.id.rec, "field 'rec'");
    view = finder.findRequiredView(source, R.id.cl_main, "field 'clMain'");
    target.clMain = finder.castView(view, R.id.cl_main, "field 'clMain'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field drops the references to the views, so the activity no longer holds
    // its layout after unbinding.
    target.toolbar = null;
    target.appbar = null;
    target.rec = null;
    target.clMain = null;
  }
}
