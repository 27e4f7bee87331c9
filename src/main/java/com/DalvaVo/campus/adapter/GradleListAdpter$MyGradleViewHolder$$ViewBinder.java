/*
 * Connects a rating row's fields to their views by id: the avatar, name, school and time, the
 * ratingbar container, and the rating text. unbind clears all six.
 */
package com.DalvaVo.campus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.DalvaVo.campus.R;

public class GradleListAdpter$MyGradleViewHolder$$ViewBinder<T extends GradleListAdpter.MyGradleViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * ratingbar must be set here, because the holder's constructor reads its children right after
   * bind returns.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_shcool, "field 'tvShcool'");
    target.tvShcool = finder.castView(view, R.id.tv_shcool, "field 'tvShcool'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.ratingbar, "field 'ratingbar'");
    target.ratingbar = finder.castView(view, R.id.ratingbar, "field 'ratingbar'");
    view = finder.findRequiredView(source, R.id.tv_gradle_content, "field 'tvGradleContent'");
    target.tvGradleContent = finder.castView(view, R.id.tv_gradle_content, "field 'tvGradleContent'");
  }

  /**
   * Only the six bound fields are cleared; the holder's ratingItems list is not touched and keeps
   * its check boxes.
   */
  @Override public void unbind(T target) {
    target.ivHead = null;
    target.tvName = null;
    target.tvShcool = null;
    target.tvTime = null;
    target.ratingbar = null;
    target.tvGradleContent = null;
  }
}
