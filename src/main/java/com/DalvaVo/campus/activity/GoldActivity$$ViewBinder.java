/*
 * Binds the four views of the gold screen's layout into the activity's fields by resource id, and
 * clears them again on unbind. Each lookup is required, so a layout without one of these ids fails
 * during bind with an error that names the field. The quoted field name is used only in that
 * message.
 */
package com.DalvaVo.campus.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.DalvaVo.campus.R;

public class GoldActivity$$ViewBinder<T extends com.DalvaVo.campus.activity.GoldActivity> implements ButterKnife.ViewBinder<T> {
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
    // Nulling the references lets the activity let go of its views; bind must run again before
    // these fields are read.
    target.toolbar = null;
    target.appbar = null;
    target.rec = null;
    target.clMain = null;
  }
}
