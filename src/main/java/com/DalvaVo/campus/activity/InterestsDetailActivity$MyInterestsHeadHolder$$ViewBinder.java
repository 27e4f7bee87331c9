/*
 * Connects a MyInterestsHeadHolder to the views of its header item. bind looks up eleven required
 * views in source by ID and casts each into the matching holder field. It also gives the avatar,
 * like and share views debouncing click listeners that call the holder's ivHead, tvLike and
 * tvShare methods. unbind nulls all eleven fields. The holder's constructor calls
 * ButterKnife.bind(this, itemView), so the lookups search the inflated header layout rather than
 * the activity.
 */
package com.DalvaVo.campus.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DalvaVo.campus.R;

public class InterestsDetailActivity$MyInterestsHeadHolder$$ViewBinder<T extends com.DalvaVo.campus.activity.InterestsDetailActivity.MyInterestsHeadHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The avatar is both a field and a click target, so its listener is set right after the cast,
    // while view still refers to it and before view is reused for the next lookup.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivHead();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_school, "field 'tvSchool'");
    target.tvSchool = finder.castView(view, R.id.tv_school, "field 'tvSchool'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.rv_pic, "field 'rvPic'");
    target.rvPic = finder.castView(view, R.id.rv_pic, "field 'rvPic'");
    view = finder.findRequiredView(source, R.id.tv_view_num, "field 'tvViewNum'");
    target.tvViewNum = finder.castView(view, R.id.tv_view_num, "field 'tvViewNum'");
    view = finder.findRequiredView(source, R.id.tv_comment_num, "field 'tvCommentNum'");
    target.tvCommentNum = finder.castView(view, R.id.tv_comment_num, "field 'tvCommentNum'");
    // The like counter follows the same pattern: tapping the text itself toggles the like through
    // tvLike.
    view = finder.findRequiredView(source, R.id.tv_like, "field 'tvLike' and method 'tvLike'");
    target.tvLike = finder.castView(view, R.id.tv_like, "field 'tvLike'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvLike();
      }
    });
    // The share counter works the same way; tapping it opens the share prompt through tvShare.
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'tvShare'");
    target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvShare();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields leaves the three click listeners attached to their views.
    target.ivHead = null;
    target.tvName = null;
    target.tvSchool = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvLocation = null;
    target.rvPic = null;
    target.tvViewNum = null;
    target.tvCommentNum = null;
    target.tvLike = null;
    target.tvShare = null;
  }
}
