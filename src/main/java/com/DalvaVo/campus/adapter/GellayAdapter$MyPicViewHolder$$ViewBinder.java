/*
 * Connects the gallery row's single image field to iv_gellay in its layout and clears it again on
 * unbind.
 */
package com.DalvaVo.campus.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.DalvaVo.campus.R;

public class GellayAdapter$MyPicViewHolder$$ViewBinder<T extends GellayAdapter.MyPicViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Fails with an error quoting the field description if iv_gellay is missing from source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_gellay, "field 'ivGellay'");
    target.ivGellay = finder.castView(view, R.id.iv_gellay, "field 'ivGellay'");
  }

  @Override public void unbind(T target) {
    target.ivGellay = null;
  }
}
