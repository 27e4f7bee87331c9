/*
 * Binds RefuseActivity's limit label, toolbar, app bar and list to the views with matching ids in
 * source, and unbind sets the same four fields back to null.
 */
package com.DalvaVo.campus.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.DalvaVo.campus.R;

public class RefuseActivity$$ViewBinder<T extends RefuseActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted field name if its id is missing, and castView
   * converts the found view to the field's type; no click handlers are attached here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_person_num_limite, "field 'tvPersonNumLimite'");
    target.tvPersonNumLimite = finder.castView(view, R.id.tv_person_num_limite, "field 'tvPersonNumLimite'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
    view = finder.findRequiredView(source, R.id.rec, "field 'rec'");
    target.rec = finder.castView(view, R.id.rec, "field 'rec'");
  }

  @Override public void unbind(T target) {
    target.tvPersonNumLimite = null;
    target.toolbar = null;
    target.appbar = null;
    target.rec = null;
  }
}
