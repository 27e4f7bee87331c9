/*
 * Connects a TalkViewHolder to one conversation row. bind looks up the avatar, name, last-message
 * and unread-count views by ID in source and stores each in the holder; unbind nulls all four. It
 * runs from the holder's constructor through ButterKnife.bind(this, view), so the lookups search
 * the inflated row. No click handling is wired here.
 */
package com.DalvaVo.campus.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.DalvaVo.campus.R;

public class TalkActivity$TalkViewHolder$$ViewBinder<T extends com.DalvaVo.campus.activity.TalkActivity.TalkViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
  }

  @Override
  public void unbind(T target) {
    target.ivHead = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvNum = null;
  }
}
