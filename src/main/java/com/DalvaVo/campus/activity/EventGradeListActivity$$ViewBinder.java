/*
 * Binds the list, swipe-refresh layout, toolbar and app bar of the grading list screen into the
 * activity's fields, and clears them again. findRequiredView fails if the layout lacks an id, and
 * castView converts each view to its field's type. The quoted field names only appear in those
 * failure messages.
 */
package com.DalvaVo.campus.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.DalvaVo.campus.R;

public class EventGradeListActivity$$ViewBinder<T extends com.DalvaVo.campus.activity.EventGradeListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rec, "field 'rec'");
    target.rec = finder.castView(view, R.id.rec, "field 'rec'");
    view = finder.findRequiredView(source, R.id.srl, "field 'srl'");
    target.srl = finder.castView(view, R.id.srl, "field 'srl'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the views once the binding ends.
    target.rec = null;
    target.srl = null;
    target.toolbar = null;
    target.appbar = null;
  }
}
