/*
 * Fills and clears the view fields of a SelectUserAdapter.MyViewHolder: the avatar, name and
 * school text, plus the cb_select check box. ButterKnife.bind in the holder constructor reaches
 * bind with the row as source.
 */
package com.DalvaVo.campus.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.DalvaVo.campus.R;

public class SelectUserAdapter$MyViewHolder$$ViewBinder<T extends SelectUserAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_school, "field 'tvSchool'");
    target.tvSchool = finder.castView(view, R.id.tv_school, "field 'tvSchool'");
    // cb_select must be a CheckBox in the layout, because castView casts to the field type and
    // otherwise fails naming field 'cbSelect'.
    view = finder.findRequiredView(source, R.id.cb_select, "field 'cbSelect'");
    target.cbSelect = finder.castView(view, R.id.cb_select, "field 'cbSelect'");
  }

  /**
   * Nulls all four fields so the holder keeps no view references.
   */
  @Override public void unbind(T target) {
    target.ivHead = null;
    target.tvName = null;
    target.tvSchool = null;
    target.cbSelect = null;
  }
}
