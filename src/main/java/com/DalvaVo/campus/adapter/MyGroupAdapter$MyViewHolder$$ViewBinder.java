/*
 * Generated ButterKnife binder that fills a MyGroupAdapter row holder's avatar, name and
 * team-count views and nulls them on unbind.
 */
package com.DalvaVo.campus.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.DalvaVo.campus.R;

public class MyGroupAdapter$MyViewHolder$$ViewBinder<T extends MyGroupAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_team_count, "field 'tvTeamCount'");
    target.tvTeamCount = finder.castView(view, R.id.tv_team_count, "field 'tvTeamCount'");
  }

  @Override
  public void unbind(T target) {
    target.ivHead = null;
    target.tvName = null;
    target.tvTeamCount = null;
  }
}
