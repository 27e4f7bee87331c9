/*
 * Sets and clears the single ivGellay image field of a PersonalGellayAdapter.MyPicViewHolder. Bind
 * fails with the quoted field name if the row lacks iv_gellay.
 */
package com.DalvaVo.campus.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.DalvaVo.campus.R;

public class PersonalGellayAdapter$MyPicViewHolder$$ViewBinder<T extends PersonalGellayAdapter.MyPicViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_gellay, "field 'ivGellay'");
    target.ivGellay = finder.castView(view, R.id.iv_gellay, "field 'ivGellay'");
  }

  /**
   * Releases the holder's reference to the image view.
   */
  @Override public void unbind(T target) {
    target.ivGellay = null;
  }
}
