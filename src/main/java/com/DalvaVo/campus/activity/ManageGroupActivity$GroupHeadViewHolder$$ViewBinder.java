/*
 * Fills the header row's view fields from its inflated layout. bind finds the picture, the name
 * and intro inputs, the password and limit labels and the invite button by id, and casts each one
 * to its field's type. unbind sets all six fields back to null. No listeners are attached here;
 * ManageGroupActivity sets them after the holder is built.
 */
package com.DalvaVo.campus.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.DalvaVo.campus.R;

public class ManageGroupActivity$GroupHeadViewHolder$$ViewBinder<T extends com.DalvaVo.campus.activity.ManageGroupActivity.GroupHeadViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // source is the header row's itemView, so each id is searched inside that row and not in the
    // activity's own layout.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.et_group_name, "field 'etGroupName'");
    target.etGroupName = finder.castView(view, R.id.et_group_name, "field 'etGroupName'");
    view = finder.findRequiredView(source, R.id.et_group_sign, "field 'etGroupSign'");
    target.etGroupSign = finder.castView(view, R.id.et_group_sign, "field 'etGroupSign'");
    view = finder.findRequiredView(source, R.id.tv_password, "field 'tvPassword'");
    target.tvPassword = finder.castView(view, R.id.tv_password, "field 'tvPassword'");
    view = finder.findRequiredView(source, R.id.tv_group_limit, "field 'tvGroupLimit'");
    target.tvGroupLimit = finder.castView(view, R.id.tv_group_limit, "field 'tvGroupLimit'");
    view = finder.findRequiredView(source, R.id.btn_invite_group, "field 'btnInviteGroup'");
    target.btnInviteGroup = finder.castView(view, R.id.btn_invite_group, "field 'btnInviteGroup'");
  }

  /**
   * Only the six field references are cleared; any listeners the activity attached to those views
   * stay on them.
   */
  @Override
  public void unbind(T target) {
    target.ivHead = null;
    target.etGroupName = null;
    target.etGroupSign = null;
    target.tvPassword = null;
    target.tvGroupLimit = null;
    target.btnInviteGroup = null;
  }
}
