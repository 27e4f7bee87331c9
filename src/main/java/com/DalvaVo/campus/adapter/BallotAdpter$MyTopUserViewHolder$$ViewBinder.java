package com.DalvaVo.campus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.DalvaVo.campus.R;

/**
 * Finds the five row views by id and casts them for ButterKnife.bind. A missing id or a wrong view
 * type fails with an error naming the field.
 */
public class BallotAdpter$MyTopUserViewHolder$$ViewBinder<T extends com.DalvaVo.campus.adapter.BallotAdpter.MyTopUserViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = (ImageView) finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.tv_school, "field 'tvSchool'");
    target.tvSchool = (TextView) finder.castView(view, R.id.tv_school, "field 'tvSchool'");
    view = (View) finder.findRequiredView(source, R.id.tv_ballot_time, "field 'tvBallotTime'");
    target.tvBallotTime = (TextView) finder.castView(view, R.id.tv_ballot_time, "field 'tvBallotTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_ballot_num, "field 'tvBallotNum'");
    target.tvBallotNum = (TextView) finder.castView(view, R.id.tv_ballot_num, "field 'tvBallotNum'");
  }

  /**
   * Drops the view references so the holder stops keeping the row's views alive after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivHead = null;
    target.tvName = null;
    target.tvSchool = null;
    target.tvBallotTime = null;
    target.tvBallotNum = null;
  }
}
