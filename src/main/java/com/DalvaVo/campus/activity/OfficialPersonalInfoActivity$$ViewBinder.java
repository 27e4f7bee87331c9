/*
 * Wires the views of the official profile screen into an OfficialPersonalInfoActivity and connects
 * seven of them to its click handler methods. bind looks up each view by resource id in the given
 * source, casts it to the type of the matching field and stores it. For each clickable view, that
 * same view then gets a listener that calls the matching method on the target. unbind clears all
 * 22 view fields again. So bind must run after the layout is set and before any field is read, and
 * unbind only once the views are no longer used.
 */
package com.DalvaVo.campus.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DalvaVo.campus.R;

/**
 * The fields and handler methods of the activity are package-visible or public, which lets this
 * class in the same package assign and call them directly; the bound T lets it serve the activity
 * or a subclass.
 */
public class OfficialPersonalInfoActivity$$ViewBinder<T extends OfficialPersonalInfoActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The finder searches source, here the activity whose content view was set. findRequiredView
     * fails with an error naming the field when an id is absent, so every id listed below must
     * exist in the layout.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
        // castView casts to the declared field type, so an id that points at a different widget
        // class fails here instead of at first use.
        target.ivBg = finder.castView(view, R.id.iv_bg, "field 'ivBg'");
        // For views with a handler the description names both the field and the method, so an
        // error message points at either use.
        view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'iv_head'");
        target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
        // The listener goes on the same view just stored in ivHead. DebouncingOnClickListener
        // drops rapid repeat taps, so a double tap does not open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_head();
            }
        });
        // Views without a handler, such as the badge and the text fields below, are only looked
        // up, cast and stored.
        view = finder.findRequiredView(source, R.id.iv_vip, "field 'ivVip'");
        target.ivVip = finder.castView(view, R.id.iv_vip, "field 'ivVip'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_school, "field 'tvSchool'");
        target.tvSchool = finder.castView(view, R.id.tv_school, "field 'tvSchool'");
        view = finder.findRequiredView(source, R.id.tv_fans_num, "field 'tvFansNum'");
        target.tvFansNum = finder.castView(view, R.id.tv_fans_num, "field 'tvFansNum'");
        view = finder.findRequiredView(source, R.id.tv_follow_num, "field 'tvFollowNum'");
        target.tvFollowNum = finder.castView(view, R.id.tv_follow_num, "field 'tvFollowNum'");
        view = finder.findRequiredView(source, R.id.tv_member_num, "field 'tvMemberNum'");
        target.tvMemberNum = finder.castView(view, R.id.tv_member_num, "field 'tvMemberNum'");
        view = finder.findRequiredView(source, R.id.rel_info, "field 'relInfo'");
        target.relInfo = finder.castView(view, R.id.rel_info, "field 'relInfo'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
        target.collapsingToolbar = finder.castView(view, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
        view = finder.findRequiredView(source, R.id.app_bar, "field 'appBar'");
        target.appBar = finder.castView(view, R.id.app_bar, "field 'appBar'");
        // rec is only stored here; the activity sets its layout manager and adapter afterwards.
        view = finder.findRequiredView(source, R.id.rec, "field 'rec'");
        target.rec = finder.castView(view, R.id.rec, "field 'rec'");
        view = finder.findRequiredView(source, R.id.fab_atten, "field 'fabAtten'");
        target.fabAtten = finder.castView(view, R.id.fab_atten, "field 'fabAtten'");
        view = finder.findRequiredView(source, R.id.fl_head, "field 'flHead'");
        target.flHead = finder.castView(view, R.id.fl_head, "field 'flHead'");
        view = finder.findRequiredView(source, R.id.tv_office_short, "field 'tvOfficeShort'");
        target.tvOfficeShort = finder.castView(view, R.id.tv_office_short, "field 'tvOfficeShort'");
        // The btn_talk handler is attached even though the activity may hide the button later for
        // the user's own profile; a gone view simply receives no taps.
        view = finder.findRequiredView(source, R.id.btn_talk, "field 'btnTalk' and method 'btn_talk'");
        target.btnTalk = finder.castView(view, R.id.btn_talk, "field 'btnTalk'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_talk();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_fans, "field 'llFans' and method 'll_fans'");
        target.llFans = finder.castView(view, R.id.ll_fans, "field 'llFans'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_fans();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_follow, "field 'llFollow' and method 'll_follow'");
        target.llFollow = finder.castView(view, R.id.ll_follow, "field 'llFollow'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_follow();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_member, "field 'llMember' and method 'll_member'");
        target.llMember = finder.castView(view, R.id.ll_member, "field 'llMember'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_member();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'll_share'");
        target.llShare = finder.castView(view, R.id.ll_share, "field 'llShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_share();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_data_analyze, "field 'llDataAnalyze' and method 'll_data_analyze'");
        target.llDataAnalyze = finder.castView(view, R.id.ll_data_analyze, "field 'llDataAnalyze'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_data_analyze();
            }
        });
    }

    /**
     * Only the fields are cleared; the listeners set in bind stay attached to their views.
     */
    @Override
    public void unbind(T target) {
        target.ivBg = null;
        target.ivHead = null;
        target.ivVip = null;
        target.tvName = null;
        target.tvSchool = null;
        target.tvFansNum = null;
        target.tvFollowNum = null;
        target.tvMemberNum = null;
        target.relInfo = null;
        target.toolbar = null;
        target.collapsingToolbar = null;
        target.appBar = null;
        target.rec = null;
        target.fabAtten = null;
        target.flHead = null;
        target.tvOfficeShort = null;
        target.btnTalk = null;
        target.llFans = null;
        target.llFollow = null;
        target.llMember = null;
        target.llShare = null;
        target.llDataAnalyze = null;
    }
}
