/*
 * Binds the header holder's tv_average text view by id, failing with the quoted field name if the
 * row has none, and nulls it again on unbind.
 */
package com.DalvaVo.campus.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.DalvaVo.campus.R;

public class FeedBackActivity$MyTextViewHolder$$ViewBinder<T extends FeedBackActivity.MyTextViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_average, "field 'tvAverage'");
    target.tvAverage = finder.castView(view, R.id.tv_average, "field 'tvAverage'");
  }

  @Override public void unbind(T target) {
    target.tvAverage = null;
  }
}
