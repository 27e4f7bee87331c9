/*
 * Looks up the four views of a CreatGroupAdapter row by resource id and assigns them to the
 * holder's fields, then clears them on unbind. Each lookup is required, so a layout lacking one of
 * these ids fails at bind time, and the quoted text names the field in the failure message.
 */
package com.DalvaVo.campus.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.DalvaVo.campus.R;

public class CreatGroupAdapter$MyViewHolder$$ViewBinder<T extends CreatGroupAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Each view is found and then cast to its field's type, in the order the fields are declared.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
   * Nulling the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.ivHead = null;
    target.tvName = null;
    target.tvSchool = null;
    target.btnDel = null;
  }
}
