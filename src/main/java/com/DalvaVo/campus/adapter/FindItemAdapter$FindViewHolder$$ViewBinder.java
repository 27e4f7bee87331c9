/*
 * Binds the image and title views of a find item row into the holder's two fields by id, failing
 * with the field name if either is missing, and nulls both fields again in unbind.
 */
package com.DalvaVo.campus.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.DalvaVo.campus.R;

public class FindItemAdapter$FindViewHolder$$ViewBinder<T extends FindItemAdapter.FindViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_find, "field 'ivFind'");
    target.ivFind = finder.castView(view, R.id.iv_find, "field 'ivFind'");
    view = finder.findRequiredView(source, R.id.tv_find_name, "field 'tvFindName'");
    target.tvFindName = finder.castView(view, R.id.tv_find_name, "field 'tvFindName'");
  }

  @Override public void unbind(T target) {
    target.ivFind = null;
    target.tvFindName = null;
  }
}
