/*
 * Binds the event header's views into a MyEventHeadHolder. Each required view is looked up by id
 * in source, which is the header item view passed by the holder's constructor, and cast into the
 * matching field. Six of the views also get click listeners that call the holder's handler
 * methods, and unbind nulls the nineteen fields again.
 */
package com.DalvaVo.campus.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DalvaVo.campus.R;

public class EventDetailActivtiy$MyEventHeadHolder$$ViewBinder<T extends com.DalvaVo.campus.activity.EventDetailActivtiy.MyEventHeadHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for each lookup; only the field assignments keep a reference.
    View view;
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
    // castView checks the found view against the field's type and fails with the description if it
    // does not match, for example a TextView found where ivCover expects an ImageView.
    target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_hot, "field 'tvHot'");
    target.tvHot = finder.castView(view, R.id.tv_hot, "field 'tvHot'");
    // The owner row has a click handler but no field; llOwner ignores clicks until the detail has
    // loaded.
    view = finder.findRequiredView(source, R.id.ll_owner, "method 'llOwner'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llOwner();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_nick, "field 'tvNick'");
    target.tvNick = finder.castView(view, R.id.tv_nick, "field 'tvNick'");
    view = finder.findRequiredView(source, R.id.tv_auth, "field 'tvAuth'");
    target.tvAuth = finder.castView(view, R.id.tv_auth, "field 'tvAuth'");
    view = finder.findRequiredView(source, R.id.tv_school, "field 'tvSchool'");
    target.tvSchool = finder.castView(view, R.id.tv_school, "field 'tvSchool'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_apply_time, "field 'tvApplyTime'");
    target.tvApplyTime = finder.castView(view, R.id.tv_apply_time, "field 'tvApplyTime'");
    view = finder.findRequiredView(source, R.id.tv_place, "field 'tvPlace'");
    target.tvPlace = finder.castView(view, R.id.tv_place, "field 'tvPlace'");
    view = finder.findRequiredView(source, R.id.tv_limit, "field 'tvLimit'");
    target.tvLimit = finder.castView(view, R.id.tv_limit, "field 'tvLimit'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    // The joined row works the same way; the activity routes clicks on the horizontal avatar list
    // to llJoined separately.
    view = finder.findRequiredView(source, R.id.ll_joined, "method 'llJoined'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llJoined();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_join_num, "field 'tvJoinNum'");
    target.tvJoinNum = finder.castView(view, R.id.tv_join_num, "field 'tvJoinNum'");
    // Only the RecyclerView is stored here; the activity sets its layout manager and adapter after
    // the holder is built.
    view = finder.findRequiredView(source, R.id.rv_joined, "field 'rvJoined'");
    target.rvJoined = finder.castView(view, R.id.rv_joined, "field 'rvJoined'");
    // The sign-in, tip and gallery counts are labels filled by showDetail and are also buttons, so
    // each gets both a field and a listener.
    view = finder.findRequiredView(source, R.id.tv_sign_num, "field 'tvSignNum' and method 'tvSignNum'");
    target.tvSignNum = finder.castView(view, R.id.tv_sign_num, "field 'tvSignNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSignNum();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tip_num, "field 'tvTipNum' and method 'tvTipNum'");
    target.tvTipNum = finder.castView(view, R.id.tv_tip_num, "field 'tvTipNum'");
    // Each tap on the tip count builds a new adapter and dialog in the holder's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvTipNum();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_gallery, "field 'tvGallery' and method 'tvGallery'");
    target.tvGallery = finder.castView(view, R.id.tv_gallery, "field 'tvGallery'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvGallery();
      }
    });
    // The ballot entry is click-only, like the owner and joined rows.
    view = finder.findRequiredView(source, R.id.tv_ballot, "method 'tvBallot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvBallot();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nineteen fields are cleared, one per field bound above; the click-only views have nothing to
    // clear.
    target.ivCover = null;
    target.tvName = null;
    target.tvType = null;
    target.tvStatus = null;
    target.tvHot = null;
    target.ivHead = null;
    target.tvNick = null;
    target.tvAuth = null;
    target.tvSchool = null;
    target.tvTime = null;
    target.tvApplyTime = null;
    target.tvPlace = null;
    target.tvLimit = null;
    target.tvCount = null;
    target.tvJoinNum = null;
    target.rvJoined = null;
    target.tvSignNum = null;
    target.tvTipNum = null;
    target.tvGallery = null;
  }
}
