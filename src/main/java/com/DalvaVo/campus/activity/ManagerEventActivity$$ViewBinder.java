/*
 * Connects ManagerEventActivity's annotated fields and click handlers to the views of its inflated
 * layout, and clears those fields again. bind looks up each id in source through the Finder and
 * casts the view into the matching field on target. For clickable ids it attaches a
 * DebouncingOnClickListener that calls the target method of the same name. unbind nulls the fields
 * so target stops referencing the views. bind must run after the layout exists, since every lookup
 * is required.
 */
package com.DalvaVo.campus.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DalvaVo.campus.R;

/**
 * The bound T lets the field writes and handler calls reach the package-private members of
 * ManagerEventActivity, or of a subclass, from this same package.
 */
public class ManagerEventActivity$$ViewBinder<T extends ManagerEventActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each listener below calls a method on target, not
        // on view, so reassigning view later does not change what an earlier listener does.
        View view;
        // findRequiredView throws when the id is not in source, and the quoted description goes
        // into the message. A layout missing any of these ids therefore stops binding at that id.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        // castView converts to the field's declared type, Toolbar here, and reports the same
        // description if the view found has another type.
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
        target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
        view = finder.findRequiredView(source, R.id.tv_like_num, "field 'tvLikeNum'");
        target.tvLikeNum = finder.castView(view, R.id.tv_like_num, "field 'tvLikeNum'");
        view = finder.findRequiredView(source, R.id.tv_review_num, "field 'tvReviewNum'");
        target.tvReviewNum = finder.castView(view, R.id.tv_review_num, "field 'tvReviewNum'");
        view = finder.findRequiredView(source, R.id.tv_shera_num, "field 'tvSheraNum'");
        target.tvSheraNum = finder.castView(view, R.id.tv_shera_num, "field 'tvSheraNum'");
        view = finder.findRequiredView(source, R.id.tv_view_num, "field 'tvViewNum'");
        target.tvViewNum = finder.castView(view, R.id.tv_view_num, "field 'tvViewNum'");
        view = finder.findRequiredView(source, R.id.tv_tip_num, "field 'tvTipNum'");
        target.tvTipNum = finder.castView(view, R.id.tv_tip_num, "field 'tvTipNum'");
        view = finder.findRequiredView(source, R.id.tv_gallery_num, "field 'tvGalleryNum'");
        target.tvGalleryNum = finder.castView(view, R.id.tv_gallery_num, "field 'tvGalleryNum'");
        view = finder.findRequiredView(source, R.id.tv_sign_num, "field 'tvSignNum'");
        target.tvSignNum = finder.castView(view, R.id.tv_sign_num, "field 'tvSignNum'");
        view = finder.findRequiredView(source, R.id.tv_sign_in_num, "field 'tvSignInNum'");
        target.tvSignInNum = finder.castView(view, R.id.tv_sign_in_num, "field 'tvSignInNum'");
        // An id that backs both a field and a click handler gets a description naming both. The
        // listener goes on the same view object that was just stored in the field.
        view = finder.findRequiredView(source, R.id.fl_see_event, "field 'flSeeEvent' and method 'flSeeEvent'");
        target.flSeeEvent = finder.castView(view, R.id.fl_see_event, "field 'flSeeEvent'");
        // DebouncingOnClickListener drops a click that arrives before its posted re-enable has
        // run, so a quick double tap on this tile starts flSeeEvent once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.flSeeEvent();
            }
        });
        view = finder.findRequiredView(source, R.id.fl_edit_event, "field 'flEditEvent' and method 'flEditEvent'");
        target.flEditEvent = finder.castView(view, R.id.fl_edit_event, "field 'flEditEvent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.flEditEvent();
            }
        });
        view = finder.findRequiredView(source, R.id.fl_send_notice, "field 'flSendNotice' and method 'flSendNotice'");
        target.flSendNotice = finder.castView(view, R.id.fl_send_notice, "field 'flSendNotice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.flSendNotice();
            }
        });
        view = finder.findRequiredView(source, R.id.fl_download_sign_list, "field 'flDownloadSignList' and method 'flDownloadSignList'");
        target.flDownloadSignList = finder.castView(view, R.id.fl_download_sign_list, "field 'flDownloadSignList'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.flDownloadSignList();
            }
        });
        view = finder.findRequiredView(source, R.id.fl_check_sign_list, "field 'flCheckSignList' and method 'flCheckSignList'");
        target.flCheckSignList = finder.castView(view, R.id.fl_check_sign_list, "field 'flCheckSignList'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.flCheckSignList();
            }
        });
        view = finder.findRequiredView(source, R.id.fl_match_schedule, "field 'flMatchSchedule' and method 'flMatchSchedule'");
        target.flMatchSchedule = finder.castView(view, R.id.fl_match_schedule, "field 'flMatchSchedule'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.flMatchSchedule();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_qr_code, "field 'rlQrCode' and method 'rlQrCode'");
        target.rlQrCode = finder.castView(view, R.id.rl_qr_code, "field 'rlQrCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rlQrCode();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_ask_sponsor, "field 'tvAskSponsor' and method 'tvAskSponsor'");
        target.tvAskSponsor = finder.castView(view, R.id.tv_ask_sponsor, "field 'tvAskSponsor'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvAskSponsor();
            }
        });
        // The last three ids have only click handlers and no fields. They are looked up so the
        // listener can be attached, but they are not cast or stored, and unbind has nothing to
        // clear for them.
        view = finder.findRequiredView(source, R.id.fl_feedback, "method 'flFeedback'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.flFeedback();
            }
        });
        view = finder.findRequiredView(source, R.id.fl_ballot, "method 'flBallot'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.flBallot();
            }
        });
        view = finder.findRequiredView(source, R.id.fl_vote, "method 'flVote'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.flVote();
            }
        });
    }

    /**
     * Nulls each of the eighteen fields that bind assigned. The click listeners that bind set on
     * the views are not removed here.
     */
    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.appbar = null;
        target.tvLikeNum = null;
        target.tvReviewNum = null;
        target.tvSheraNum = null;
        target.tvViewNum = null;
        target.tvTipNum = null;
        target.tvGalleryNum = null;
        target.tvSignNum = null;
        target.tvSignInNum = null;
        target.flSeeEvent = null;
        target.flEditEvent = null;
        target.flSendNotice = null;
        target.flDownloadSignList = null;
        target.flCheckSignList = null;
        target.flMatchSchedule = null;
        target.rlQrCode = null;
        target.tvAskSponsor = null;
    }
}
