/*
 * Connects the four view fields of an EventFragment to views in its inflated layout, and clears
 * them again. bind requires each id to be present, then casts the found view to the field's type.
 * unbind nulls the same four fields, so the fragment stops holding views from a destroyed layout.
 */
package com.DalvaVo.campus.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.customView.spinner.NiceSpinner;

public class EventFragment$$ViewBinder<T extends EventFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rec, "field 'rec'");
    target.rec = finder.castView(view, R.id.rec, "field 'rec'");
    view = finder.findRequiredView(source, R.id.srl, "field 'srl'");
    target.srl = finder.castView(view, R.id.srl, "field 'srl'");
    view = finder.findRequiredView(source, R.id.spi_from_type, "field 'spiFromType'");
    target.spiFromType = finder.castView(view, R.id.spi_from_type, "field 'spiFromType'");
    view = finder.findRequiredView(source, R.id.spi_shor_type, "field 'spiShorType'");
    target.spiShorType = finder.castView(view, R.id.spi_shor_type, "field 'spiShorType'");
  }

  /**
   * Must stay field-for-field with bind; EventFragment reaches it through ButterKnife.unbind in
   * onDestroyView, after which rec, srl and both spinners are null.
   */
  @Override public void unbind(T target) {
    target.rec = null;
    target.srl = null;
    target.spiFromType = null;
    target.spiShorType = null;
  }
}
