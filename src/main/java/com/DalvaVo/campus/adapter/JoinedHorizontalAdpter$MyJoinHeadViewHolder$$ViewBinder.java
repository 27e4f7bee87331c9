/*
 * Fills and clears the single avatar ImageView field of a MyJoinHeadViewHolder. The id is
 * required, so a layout without it fails at bind time.
 */
package com.DalvaVo.campus.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.DalvaVo.campus.R;

public class JoinedHorizontalAdpter$MyJoinHeadViewHolder$$ViewBinder<T extends JoinedHorizontalAdpter.MyJoinHeadViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
  }

  @Override public void unbind(T target) {
    target.ivHead = null;
  }
}
