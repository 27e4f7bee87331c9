/*
 * Connects PersalEventActivity's layout views to its fields. bind looks up each required id in
 * source and casts the view into the matching field. unbind sets the same seven fields back to
 * null so the activity stops holding the views.
 */
package com.DalvaVo.campus.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.customView.spinner.NiceSpinner;

/**
 * Each id is looked up in the source given to bind, so all seven ids must exist in that layout.
 */
public class PersalEventActivity$$ViewBinder<T extends PersalEventActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with a message naming the field when the id is absent, so a
        // missing view stops binding at that field.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
        target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
        view = finder.findRequiredView(source, R.id.spi_from_type, "field 'spiFromType'");
        target.spiFromType = finder.castView(view, R.id.spi_from_type, "field 'spiFromType'");
        view = finder.findRequiredView(source, R.id.spi_shor_type, "field 'spiShorType'");
        target.spiShorType = finder.castView(view, R.id.spi_shor_type, "field 'spiShorType'");
        view = finder.findRequiredView(source, R.id.rec, "field 'rec'");
        target.rec = finder.castView(view, R.id.rec, "field 'rec'");
        view = finder.findRequiredView(source, R.id.srl, "field 'srl'");
        target.srl = finder.castView(view, R.id.srl, "field 'srl'");
        view = finder.findRequiredView(source, R.id.cl_main, "field 'clMain'");
        target.clMain = finder.castView(view, R.id.cl_main, "field 'clMain'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields bind sets, so a field added to bind needs a matching line
        // here.
        target.toolbar = null;
        target.appbar = null;
        target.spiFromType = null;
        target.spiShorType = null;
        target.rec = null;
        target.srl = null;
        target.clMain = null;
    }
}
