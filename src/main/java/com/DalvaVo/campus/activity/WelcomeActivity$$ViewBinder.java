/*
 * Binds WelcomeActivity's avatar image and two text views: bind fetches each required view by id
 * from the source, casts it and assigns it to the target's field, and unbind nulls all three
 * fields again.
 */
package com.DalvaVo.campus.activity;

import android.view.View;

import com.DalvaVo.campus.R;

public class WelcomeActivity$$ViewBinder<T extends com.DalvaVo.campus.activity.WelcomeActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted label names the field in the error the finder raises if the id is missing
        // from the layout.
        view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
        target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_welcome, "field 'tvWelcome'");
        target.tvWelcome = finder.castView(view, R.id.tv_welcome, "field 'tvWelcome'");
    }

    @Override
    public void unbind(T target) {
        // These are exactly the fields bind assigned, so no view reference is left on the target.
        target.ivHead = null;
        target.tvName = null;
        target.tvWelcome = null;
    }
}
