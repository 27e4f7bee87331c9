/*
 * Finds the single image view of a comment picture cell by id, assigns it to MyPicViewHolder.iv,
 * and clears it on unbind; a missing or wrongly typed view fails with the field named.
 */
package com.DalvaVo.campus.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.DalvaVo.campus.R;

public class EventCommentPicAdpter$MyPicViewHolder$$ViewBinder<T extends EventCommentPicAdpter.MyPicViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
  }

  @Override public void unbind(T target) {
    target.iv = null;
  }
}
