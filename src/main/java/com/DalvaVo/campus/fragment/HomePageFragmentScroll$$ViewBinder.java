/*
 * Attaches the home page fragment's views to its fields by resource id, and routes taps on six
 * tiles to the matching fragment methods. The bind method looks up each view in the source, casts
 * it to the field's declared type and stores it on the target. Tiles that are also click targets
 * get a debouncing listener that calls back into the fragment. The unbind method clears every
 * field that bind set, so the fragment drops its view references when its view goes away.
 */
package com.DalvaVo.campus.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.customView.infiniteViewPager.AutoScrollViewPager;

import me.relex.circleindicator.CircleIndicator;

public class HomePageFragmentScroll$$ViewBinder<T extends HomePageFragmentScroll> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which fails with the given description if the id is absent
   * from the inflated layout. So every bound id must exist in the fragment's layout, or binding
   * stops at the first missing one.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_find, "field 'vpFind'");
    target.vpFind = finder.castView(view, R.id.vp_find, "field 'vpFind'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.rec_event, "field 'recEvent'");
    target.recEvent = finder.castView(view, R.id.rec_event, "field 'recEvent'");
    // This view is both a field and a click target, so one lookup serves both and the description
    // names both uses.
    view = finder.findRequiredView(source, R.id.rl_hot_event, "field 'rlHotEvent' and method 'rlHotEvent'");
    target.rlHotEvent = finder.castView(view, R.id.rl_hot_event, "field 'rlHotEvent'");
    // The debouncing listener ignores rapid repeated taps and forwards one click to the fragment's
    // method. target is final so this anonymous class can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rlHotEvent();
      }
    });
    view = finder.findRequiredView(source, R.id.rec_interest, "field 'recInterest'");
    target.recInterest = finder.castView(view, R.id.rec_interest, "field 'recInterest'");
    view = finder.findRequiredView(source, R.id.rl_newest_interests, "field 'rlNewestInterests' and method 'rlNewestInterests'");
    target.rlNewestInterests = finder.castView(view, R.id.rl_newest_interests, "field 'rlNewestInterests'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rlNewestInterests();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_top_personal, "field 'rlTopPersonal' and method 'rlTopPersonal'");
    target.rlTopPersonal = finder.castView(view, R.id.rl_top_personal, "field 'rlTopPersonal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rlTopPersonal();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_top_official, "field 'rlTopOfficial' and method 'rlTopOfficial'");
    target.rlTopOfficial = finder.castView(view, R.id.rl_top_official, "field 'rlTopOfficial'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rlTopOfficial();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_arrange_event, "field 'rlArrangeEvent' and method 'rlArrangeEvent'");
    target.rlArrangeEvent = finder.castView(view, R.id.rl_arrange_event, "field 'rlArrangeEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rlArrangeEvent();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_sponsor, "field 'rlSponsor' and method 'rlSponsor'");
    target.rlSponsor = finder.castView(view, R.id.rl_sponsor, "field 'rlSponsor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rlSponsor();
      }
    });
    // The refresh layout is bound last but has no click handler; the fragment sets its refresh
    // listener itself.
    view = finder.findRequiredView(source, R.id.srl, "field 'srl'");
    target.srl = finder.castView(view, R.id.srl, "field 'srl'");
  }

  /**
   * Clears all eleven fields that bind set. Click listeners stay on the views, but the views are
   * no longer reachable through the fragment.
   */
  @Override public void unbind(T target) {
    target.vpFind = null;
    target.indicator = null;
    target.recEvent = null;
    target.rlHotEvent = null;
    target.recInterest = null;
    target.rlNewestInterests = null;
    target.rlTopPersonal = null;
    target.rlTopOfficial = null;
    target.rlArrangeEvent = null;
    target.rlSponsor = null;
    target.srl = null;
  }
}
