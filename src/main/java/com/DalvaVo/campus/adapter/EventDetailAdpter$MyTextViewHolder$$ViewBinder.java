/*
 * Connects the text row holder of the event detail list to its layout: bind looks up the required
 * view with id tv and stores it in the holder's tv field, and unbind sets that field back to null.
 */
package com.DalvaVo.campus.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.DalvaVo.campus.R;

public class EventDetailAdpter$MyTextViewHolder$$ViewBinder<T extends com.DalvaVo.campus.adapter.EventDetailAdpter.MyTextViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
  }

  @Override public void unbind(T target) {
    target.tv = null;
  }
}
