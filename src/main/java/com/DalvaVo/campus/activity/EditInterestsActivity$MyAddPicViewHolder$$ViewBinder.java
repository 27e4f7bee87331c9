/*
 * Binds the single image view of the add-picture header row to its view holder field, and clears
 * it again on unbind.
 */
package com.DalvaVo.campus.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.DalvaVo.campus.R;

// Generated code from Butter Knife. Do not modify!
public class EditInterestsActivity$MyAddPicViewHolder$$ViewBinder<T extends com.DalvaVo.campus.activity.EditInterestsActivity.MyAddPicViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_item_update_pic, "field 'ivItemUpdatePic'");
    target.ivItemUpdatePic = finder.castView(view, R.id.iv_item_update_pic, "field 'ivItemUpdatePic'");
  }

  /**
   * Only the field is cleared; any click listener set on the view stays.
   */
  @Override public void unbind(T target) {
    target.ivItemUpdatePic = null;
  }
}
