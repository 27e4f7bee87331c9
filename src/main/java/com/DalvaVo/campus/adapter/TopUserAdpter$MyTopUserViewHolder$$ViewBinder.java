/*
 * Fills the four view fields of a top-user row holder from its inflated row, and clears them
 * again. One of these fields is the follow CheckBox. bind finds each required id and casts it to
 * the field type; a missing view or a wrong type fails with the quoted field name. unbind nulls
 * each field.
 */
package com.DalvaVo.campus.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.DalvaVo.campus.R;

public class TopUserAdpter$MyTopUserViewHolder$$ViewBinder<T extends TopUserAdpter.MyTopUserViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_school, "field 'tvSchool'");
    target.tvSchool = finder.castView(view, R.id.tv_school, "field 'tvSchool'");
    view = finder.findRequiredView(source, R.id.cb_follow, "field 'cbFollow'");
    target.cbFollow = finder.castView(view, R.id.cb_follow, "field 'cbFollow'");
  }

  /**
   * Clears the CheckBox reference along with the text and image fields.
   */
  @Override public void unbind(T target) {
    target.ivHead = null;
    target.tvName = null;
    target.tvSchool = null;
    target.cbFollow = null;
  }
}
