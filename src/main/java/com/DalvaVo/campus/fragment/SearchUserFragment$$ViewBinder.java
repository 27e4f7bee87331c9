/*
 * Finds the RecyclerView under R.id.rec in the given source, assigns it to the fragment's rec
 * field and fails if it is missing. unbind sets that field back to null.
 */
package com.DalvaVo.campus.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.DalvaVo.campus.R;

public class SearchUserFragment$$ViewBinder<T extends SearchUserFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rec, "field 'rec'");
    target.rec = finder.castView(view, R.id.rec, "field 'rec'");
  }

  @Override public void unbind(T target) {
    target.rec = null;
  }
}
