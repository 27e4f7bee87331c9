/*
 * Connects each view in the edit-profile layout to a field of the activity and forwards clicks on
 * eleven of those views to matching activity methods. bind does this in one pass: it looks up each
 * view by id, casts it into the field, and attaches a click listener where there is one. unbind
 * clears the same fourteen fields. Fields are usable only after bind and must not be touched after
 * unbind.
 */
package com.DalvaVo.campus.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DalvaVo.campus.R;

/**
 * Type-safe binder for EditOfficalPersaonalInfoActivity and its subclasses; T lets the same binder
 * fill the package-visible fields of any subclass.
 */
public class EditOfficalPersaonalInfoActivity$$ViewBinder<T extends EditOfficalPersaonalInfoActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Fills every field from source, which is the view tree searched by finder. A required id that
     * is absent makes ButterKnife throw, quoting the description string, so a layout that drops
     * one of these ids fails here rather than later with a null field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener is attached to the view found
        // just before it.
        View view;
        // The toolbar and appbar are only bound, with no click handler; the toolbar's navigation
        // click is set up in the activity itself.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
        target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
        // The description names both the field and the handler method, so a missing view reports
        // both uses of the id.
        view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'iv_head'");
        target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a
        // double tap cannot open two dialogs or start two picker flows.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_head();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_nike_name, "field 'tvNikeName' and method 'tv_nike_name'");
        target.tvNikeName = finder.castView(view, R.id.tv_nike_name, "field 'tvNikeName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_nike_name();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_university, "field 'tvUniversity' and method 'tv_university'");
        target.tvUniversity = finder.castView(view, R.id.tv_university, "field 'tvUniversity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_university();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_province, "field 'tvProvince' and method 'tv_province'");
        target.tvProvince = finder.castView(view, R.id.tv_province, "field 'tvProvince'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_province();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'tv_city'");
        target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_city();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_charger, "field 'tvCharger' and method 'tv_charger'");
        target.tvCharger = finder.castView(view, R.id.tv_charger, "field 'tvCharger'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_charger();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'tv_phone'");
        target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_phone();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_weibo, "field 'tvWeibo' and method 'tv_weibo'");
        target.tvWeibo = finder.castView(view, R.id.tv_weibo, "field 'tvWeibo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_weibo();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_QQ, "field 'tvQQ' and method 'tv_QQ'");
        target.tvQQ = finder.castView(view, R.id.tv_QQ, "field 'tvQQ'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_QQ();
            }
        });
        // The handler name differs from the field here: clicks on tv_offical_weChat call
        // tv_weixin, not a method named after the id.
        view = finder.findRequiredView(source, R.id.tv_offical_weChat, "field 'tvOfficalWeChat' and method 'tv_weixin'");
        target.tvOfficalWeChat = finder.castView(view, R.id.tv_offical_weChat, "field 'tvOfficalWeChat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_weixin();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_email, "field 'tvEmail' and method 'tv_email'");
        target.tvEmail = finder.castView(view, R.id.tv_email, "field 'tvEmail'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_email();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_group_intro, "field 'tvGroupIntro' and method 'tv_group_intro'");
        target.tvGroupIntro = finder.castView(view, R.id.tv_group_intro, "field 'tvGroupIntro'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_group_intro();
            }
        });
    }

    /**
     * Nulls each bound field so the activity stops holding its views; listeners on the views
     * themselves are not removed.
     */
    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.appbar = null;
        target.ivHead = null;
        target.tvNikeName = null;
        target.tvUniversity = null;
        target.tvProvince = null;
        target.tvCity = null;
        target.tvCharger = null;
        target.tvPhone = null;
        target.tvWeibo = null;
        target.tvQQ = null;
        target.tvOfficalWeChat = null;
        target.tvEmail = null;
        target.tvGroupIntro = null;
    }
}
