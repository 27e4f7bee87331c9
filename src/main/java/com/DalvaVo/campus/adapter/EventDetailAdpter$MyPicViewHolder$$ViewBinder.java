/*
 * Connects the picture row holder of the event detail list to its layout: bind looks up the
 * required view with id iv and stores it in the holder's iv field, and unbind sets that field back
 * to null.
 */
package com.DalvaVo.campus.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.DalvaVo.campus.R;

public class EventDetailAdpter$MyPicViewHolder$$ViewBinder<T extends com.DalvaVo.campus.adapter.EventDetailAdpter.MyPicViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
  }

  @Override public void unbind(T target) {
    target.iv = null;
  }
}
