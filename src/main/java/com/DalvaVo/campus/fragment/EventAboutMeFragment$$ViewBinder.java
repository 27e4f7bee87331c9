/*
 * Connects EventAboutMeFragment to its inflated layout: bind finds the tab strip, pager and root
 * views by id and assigns them, and unbind clears the same three fields.
 */
package com.DalvaVo.campus.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.DalvaVo.campus.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class EventAboutMeFragment$$ViewBinder<T extends EventAboutMeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout; the quoted field name only
    // labels that error.
    view = finder.findRequiredView(source, R.id.viewpagertab, "field 'viewpagertab'");
    target.viewpagertab = finder.castView(view, R.id.viewpagertab, "field 'viewpagertab'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
  }

  @Override
  public void unbind(T target) {
    target.viewpagertab = null;
    target.vp = null;
    target.root = null;
  }
}
