/*
 * Fills the four view fields of an OfficalMemberAdapter.MyOfficalMemberViewHolder, including the
 * cb_follow check box, from its row layout, and clears them on unbind. The holder constructor's
 * ButterKnife.bind call reaches bind with the inflated row as source.
 */
package com.DalvaVo.campus.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.DalvaVo.campus.R;

public class OfficalMemberAdapter$MyOfficalMemberViewHolder$$ViewBinder<T extends OfficalMemberAdapter.MyOfficalMemberViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_school, "field 'tvSchool'");
    target.tvSchool = finder.castView(view, R.id.tv_school, "field 'tvSchool'");
    // castView casts to the field's CheckBox type, so cb_follow in the layout must be a CheckBox
    // or binding fails naming field 'cbFollow'.
    view = finder.findRequiredView(source, R.id.cb_follow, "field 'cbFollow'");
    target.cbFollow = finder.castView(view, R.id.cb_follow, "field 'cbFollow'");
  }

  /**
   * Clearing the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.ivHead = null;
    target.tvName = null;
    target.tvSchool = null;
    target.cbFollow = null;
  }
}
