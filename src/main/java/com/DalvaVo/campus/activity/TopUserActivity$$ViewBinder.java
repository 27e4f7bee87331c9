/*
 * Binds the views of TopUserActivity: bind looks up four required views by id in the source, casts
 * each to its field's type and stores it on the target, and unbind sets those same four fields
 * back to null.
 */
package com.DalvaVo.campus.activity;

import android.view.View;

import com.DalvaVo.campus.R;

public class TopUserActivity$$ViewBinder<T extends com.DalvaVo.campus.activity.TopUserActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the field in the error the finder reports when the id is absent
        // from the layout.
        view = finder.findRequiredView(source, R.id.rec, "field 'rec'");
        target.rec = finder.castView(view, R.id.rec, "field 'rec'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
        target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
        view = finder.findRequiredView(source, R.id.cl_main, "field 'clMain'");
        target.clMain = finder.castView(view, R.id.cl_main, "field 'clMain'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field that bind set drops the target's references to the views after
        // unbinding.
        target.rec = null;
        target.toolbar = null;
        target.appbar = null;
        target.clMain = null;
    }
}
