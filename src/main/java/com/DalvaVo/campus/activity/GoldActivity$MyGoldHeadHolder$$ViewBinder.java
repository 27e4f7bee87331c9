/*
 * Fills the header holder's five fields (the wave progress view and four text views) from the
 * inflated header view passed as source, and nulls them on unbind. Every lookup is required, so a
 * header layout missing any of these ids throws during bind with a message naming the field.
 */
package com.DalvaVo.campus.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.customView.waveview.WaveView;

public class GoldActivity$MyGoldHeadHolder$$ViewBinder<T extends com.DalvaVo.campus.activity.GoldActivity.MyGoldHeadHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The source here is the header item view, not the activity, so each id is resolved only
    // inside the inflated header layout.
    view = finder.findRequiredView(source, R.id.wave_view, "field 'waveLoadingView'");
    target.waveLoadingView = finder.castView(view, R.id.wave_view, "field 'waveLoadingView'");
    view = finder.findRequiredView(source, R.id.tv_gold_time, "field 'tvGoldTime'");
    target.tvGoldTime = finder.castView(view, R.id.tv_gold_time, "field 'tvGoldTime'");
    view = finder.findRequiredView(source, R.id.tv_gold_num, "field 'tvGoldNum'");
    target.tvGoldNum = finder.castView(view, R.id.tv_gold_num, "field 'tvGoldNum'");
    view = finder.findRequiredView(source, R.id.tv_what_is_guodong, "field 'tvWhatIsGuodong'");
    target.tvWhatIsGuodong = finder.castView(view, R.id.tv_what_is_guodong, "field 'tvWhatIsGuodong'");
    view = finder.findRequiredView(source, R.id.tv_call_sponsor, "field 'tvCallSponsor'");
    target.tvCallSponsor = finder.castView(view, R.id.tv_call_sponsor, "field 'tvCallSponsor'");
  }

  @Override
  public void unbind(T target) {
    target.waveLoadingView = null;
    target.tvGoldTime = null;
    target.tvGoldNum = null;
    target.tvWhatIsGuodong = null;
    target.tvCallSponsor = null;
  }
}
