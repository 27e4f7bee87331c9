/*
 * Binds the FindFragment tab strip and view pager to the views with ids viewpagertab and vp in its
 * layout. Both views are required, and unbind nulls both fields.
 */
package com.DalvaVo.campus.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.DalvaVo.campus.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class FindFragment$$ViewBinder<T extends FindFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpagertab, "field 'viewpagertab'");
    target.viewpagertab = finder.castView(view, R.id.viewpagertab, "field 'viewpagertab'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
  }

  /**
   * Clears the same two fields that bind sets, called from FindFragment.onDestroyView.
   */
  @Override public void unbind(T target) {
    target.viewpagertab = null;
    target.vp = null;
  }
}
