/*
 * Connects the ballot user row holder to its layout: bind looks up five views by id in the source,
 * casts each to its holder field's type and stores it, and unbind clears those same fields.
 */
package com.DalvaVo.campus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.DalvaVo.campus.R;

public class BallotAdpter$MyTopUserViewHolder$$ViewBinder<T extends com.DalvaVo.campus.adapter.BallotAdpter.MyTopUserViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // inflated row, so the row layout must contain all five ids.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_school, "field 'tvSchool'");
    target.tvSchool = finder.castView(view, R.id.tv_school, "field 'tvSchool'");
    view = finder.findRequiredView(source, R.id.tv_ballot_time, "field 'tvBallotTime'");
    target.tvBallotTime = finder.castView(view, R.id.tv_ballot_time, "field 'tvBallotTime'");
    view = finder.findRequiredView(source, R.id.tv_ballot_num, "field 'tvBallotNum'");
    target.tvBallotNum = finder.castView(view, R.id.tv_ballot_num, "field 'tvBallotNum'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields lets the holder drop its view references once unbound.
    target.ivHead = null;
    target.tvName = null;
    target.tvSchool = null;
    target.tvBallotTime = null;
    target.tvBallotNum = null;
  }
}
