/*
 * Contract for a view component: build it inside a parent, then bind it.
 */
package com.DalvaVo.campus.adapter.RecyclerViewAdapter;

import android.view.View;
import android.view.ViewGroup;

public interface IBaseView {
    View onCreateView(ViewGroup parent);

    void onBindView();
}
