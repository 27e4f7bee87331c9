/*
 * Binds the home page fragment's layout views to its fields and routes clicks on six tiles to its
 * handler methods. bind looks up each id in source, casts the view and stores it in the matching
 * field. For the clickable tiles it also attaches a debouncing listener that calls the fragment
 * method of the same name. unbind clears all nine fields, so the fragment stops holding views once
 * its view is gone. HomePageFragment reaches bind through ButterKnife.bind in onCreateView and
 * reaches unbind through ButterKnife.unbind in onDestroyView.
 */
package com.DalvaVo.campus.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.customView.infiniteViewPager.AutoScrollViewPager;

import me.relex.circleindicator.CircleIndicator;

public class HomePageFragment$$ViewBinder<T extends com.DalvaVo.campus.fragment.HomePageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if source has no view with this id, and the description string
    // appears in that error. A layout missing any of these ids therefore fails during bind rather
    // than later with a null field.
    view = finder.findRequiredView(source, R.id.vp_find, "field 'vpFind'");
    target.vpFind = finder.castView(view, R.id.vp_find, "field 'vpFind'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    // The description names both the field and the method because this one view fills a field and
    // also triggers a handler.
    view = finder.findRequiredView(source, R.id.rl_hot_event, "field 'rlHotEvent' and method 'rlHotEvent'");
    target.rlHotEvent = finder.castView(view, R.id.rl_hot_event, "field 'rlHotEvent'");
    // The listener goes on the found view, which is the same object just stored in the field.
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlHotEvent();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_newest_interests, "field 'rlNewestInterests' and method 'rlNewestInterests'");
    target.rlNewestInterests = finder.castView(view, R.id.rl_newest_interests, "field 'rlNewestInterests'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlNewestInterests();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_top_personal, "field 'rlTopPersonal' and method 'rlTopPersonal'");
    target.rlTopPersonal = finder.castView(view, R.id.rl_top_personal, "field 'rlTopPersonal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlTopPersonal();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_top_official, "field 'rlTopOfficial' and method 'rlTopOfficial'");
    target.rlTopOfficial = finder.castView(view, R.id.rl_top_official, "field 'rlTopOfficial'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlTopOfficial();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_arrange_event, "field 'rlArrangeEvent' and method 'rlArrangeEvent'");
    target.rlArrangeEvent = finder.castView(view, R.id.rl_arrange_event, "field 'rlArrangeEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlArrangeEvent();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_sponsor, "field 'rlSponsor' and method 'rlSponsor'");
    target.rlSponsor = finder.castView(view, R.id.rl_sponsor, "field 'rlSponsor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlSponsor();
      }
    });
    // The refresh layout only fills a field; its refresh listener is attached later by the
    // fragment itself.
    view = finder.findRequiredView(source, R.id.srl, "field 'srl'");
    target.srl = finder.castView(view, R.id.srl, "field 'srl'");
  }

  @Override
  public void unbind(T target) {
    // Only the fragment's references are cleared. The click listeners stay on the views and are
    // released with them.
    target.vpFind = null;
    target.indicator = null;
    target.rlHotEvent = null;
    target.rlNewestInterests = null;
    target.rlTopPersonal = null;
    target.rlTopOfficial = null;
    target.rlArrangeEvent = null;
    target.rlSponsor = null;
    target.srl = null;
  }
}
