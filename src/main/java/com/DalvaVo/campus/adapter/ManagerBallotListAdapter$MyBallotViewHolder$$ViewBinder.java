/*
 * Looks up five views by id in a ballot row layout and stores each on a MyBallotViewHolder, cast
 * to that field's declared type. Four are text fields and one is the delete button. They stay null
 * until bind runs, and unbind clears the same five fields.
 */
package com.DalvaVo.campus.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.DalvaVo.campus.R;

public class ManagerBallotListAdapter$MyBallotViewHolder$$ViewBinder<T extends ManagerBallotListAdapter.MyBallotViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails, citing the field description, if source has no view with that
    // id. A layout missing any of these ids therefore cannot be bound.
    view = finder.findRequiredView(source, R.id.tv_ballot_name, "field 'tvBallotName'");
    target.tvBallotName = finder.castView(view, R.id.tv_ballot_name, "field 'tvBallotName'");
    view = finder.findRequiredView(source, R.id.tv_ballot_content, "field 'tvBallotContent'");
    target.tvBallotContent = finder.castView(view, R.id.tv_ballot_content, "field 'tvBallotContent'");
    view = finder.findRequiredView(source, R.id.tv_ballot_time, "field 'tvBallotTime'");
    target.tvBallotTime = finder.castView(view, R.id.tv_ballot_time, "field 'tvBallotTime'");
    view = finder.findRequiredView(source, R.id.tv_ballot_num, "field 'tvBallotNum'");
    target.tvBallotNum = finder.castView(view, R.id.tv_ballot_num, "field 'tvBallotNum'");
    view = finder.findRequiredView(source, R.id.btn_del, "field 'btnDel'");
    target.btnDel = finder.castView(view, R.id.btn_del, "field 'btnDel'");
  }

  /**
   * Nulls all five fields so the holder holds no view references once unbound.
   */
  @Override public void unbind(T target) {
    target.tvBallotName = null;
    target.tvBallotContent = null;
    target.tvBallotTime = null;
    target.tvBallotNum = null;
    target.btnDel = null;
  }
}
