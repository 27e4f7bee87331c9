/*
 * Connects the ballot row holder to its layout: bind finds the name, content, time and count views
 * by id in the source, casts each and stores it in the matching holder field, while unbind sets
 * those four fields back to null.
 */
package com.DalvaVo.campus.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.DalvaVo.campus.R;

public class BallotListAdapter$MyBallotViewHolder$$ViewBinder<T extends com.DalvaVo.campus.adapter.BallotListAdapter.MyBallotViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id in the row layout makes findRequiredView fail with the quoted field
    // description.
    view = finder.findRequiredView(source, R.id.tv_ballot_name, "field 'tvBallotName'");
    target.tvBallotName = finder.castView(view, R.id.tv_ballot_name, "field 'tvBallotName'");
    view = finder.findRequiredView(source, R.id.tv_ballot_content, "field 'tvBallotContent'");
    target.tvBallotContent = finder.castView(view, R.id.tv_ballot_content, "field 'tvBallotContent'");
    view = finder.findRequiredView(source, R.id.tv_ballot_time, "field 'tvBallotTime'");
    target.tvBallotTime = finder.castView(view, R.id.tv_ballot_time, "field 'tvBallotTime'");
    view = finder.findRequiredView(source, R.id.tv_ballot_num, "field 'tvBallotNum'");
    target.tvBallotNum = finder.castView(view, R.id.tv_ballot_num, "field 'tvBallotNum'");
  }

  @Override public void unbind(T target) {
    target.tvBallotName = null;
    target.tvBallotContent = null;
    target.tvBallotTime = null;
    target.tvBallotNum = null;
  }
}
