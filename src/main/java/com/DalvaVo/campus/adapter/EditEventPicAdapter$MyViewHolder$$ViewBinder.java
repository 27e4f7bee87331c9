/*
 * Finds the picture view and the checkmark of an EditEventPicAdapter row by id, casts them into
 * the holder's fields, and nulls both on unbind; a missing id makes the required lookup fail with
 * the field named.
 */
package com.DalvaVo.campus.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.DalvaVo.campus.R;

public class EditEventPicAdapter$MyViewHolder$$ViewBinder<T extends EditEventPicAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_item_update_pic, "field 'ivItemUpdatePic'");
    target.ivItemUpdatePic = finder.castView(view, R.id.iv_item_update_pic, "field 'ivItemUpdatePic'");
    view = finder.findRequiredView(source, R.id.checkmark, "field 'checkmark'");
    target.checkmark = finder.castView(view, R.id.checkmark, "field 'checkmark'");
  }

  /**
   * Clears both fields that bind set.
   */
  @Override public void unbind(T target) {
    target.ivItemUpdatePic = null;
    target.checkmark = null;
  }
}
