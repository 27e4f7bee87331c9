/*
 * Binds GideActivity's pager and page indicator for ButterKnife: bind finds both required views by
 * id and casts them into the target's fields, and unbind sets them back to null.
 */
package com.DalvaVo.campus.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.DalvaVo.campus.R;

public class GideActivity$$ViewBinder<T extends com.DalvaVo.campus.activity.GideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_gide, "field 'vpGide'");
    target.vpGide = finder.castView(view, R.id.vp_gide, "field 'vpGide'"); 
      view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'"); 
  }

  /**
   * Clears the same two fields that bind filled.
   */
  @Override public void unbind(T target) {
    target.vpGide = null;
    target.indicator = null;
  }
}
