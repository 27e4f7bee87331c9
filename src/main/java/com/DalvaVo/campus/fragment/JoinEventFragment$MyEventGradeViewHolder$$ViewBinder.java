/*
 * Finds the grade button in the header view by id and stores it on the holder; unbind clears it
 * again. Binding fails if the header layout lacks that id.
 */
package com.DalvaVo.campus.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.DalvaVo.campus.R;

public class JoinEventFragment$MyEventGradeViewHolder$$ViewBinder<T extends JoinEventFragment.MyEventGradeViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_event_grade, "field 'btnEventGrade'");
    target.btnEventGrade = finder.castView(view, R.id.btn_event_grade, "field 'btnEventGrade'");
  }

  @Override public void unbind(T target) {
    target.btnEventGrade = null;
  }
}
