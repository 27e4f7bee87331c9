/*
 * Binds SearchActivity's six view fields to their layout views by id and clears them again on
 * unbind. bind looks up each required view in source and casts it to its field's type, so a
 * missing id or a wrong view type fails at bind time with the quoted field name in the message.
 */
package com.DalvaVo.campus.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.DalvaVo.campus.R;

public class SearchActivity$$ViewBinder<T extends com.DalvaVo.campus.activity.SearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the activity or view the finder searches, and target receives each cast view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_edit_frame, "field 'searchEditFrame'");
    target.searchEditFrame = finder.castView(view, R.id.search_edit_frame, "field 'searchEditFrame'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.main_content, "field 'mainContent'");
    target.mainContent = finder.castView(view, R.id.main_content, "field 'mainContent'");
  }

  /**
   * Nulls all six fields so the target keeps no view references once unbound.
   */
  @Override public void unbind(T target) {
    target.searchEditFrame = null;
    target.toolbar = null;
    target.tab = null;
    target.appbar = null;
    target.container = null;
    target.mainContent = null;
  }
}
