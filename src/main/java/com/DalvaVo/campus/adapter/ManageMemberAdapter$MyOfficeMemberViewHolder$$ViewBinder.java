/*
 * Looks up four views by id in a member row layout and stores each on a MyOfficeMemberViewHolder,
 * cast to that field's declared type. The holder's fields stay null until bind runs, and unbind
 * clears the same four fields.
 */
package com.DalvaVo.campus.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.DalvaVo.campus.R;

public class ManageMemberAdapter$MyOfficeMemberViewHolder$$ViewBinder<T extends ManageMemberAdapter.MyOfficeMemberViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if source lacks the id, so a row
    // layout missing any of these four ids cannot be bound.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_school, "field 'tvSchool'");
    target.tvSchool = finder.castView(view, R.id.tv_school, "field 'tvSchool'");
    view = finder.findRequiredView(source, R.id.btn_del, "field 'btnDel'");
    target.btnDel = finder.castView(view, R.id.btn_del, "field 'btnDel'");
  }

  /**
   * Nulls every bound field so the holder no longer references its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivHead = null;
    target.tvName = null;
    target.tvSchool = null;
    target.btnDel = null;
  }
}
