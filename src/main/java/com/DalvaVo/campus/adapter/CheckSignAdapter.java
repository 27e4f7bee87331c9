/*
 * Reports zero items, so the base adapter shows only the footer, plus any head, and never calls
 * the item create or bind hooks.
 */
package com.DalvaVo.campus.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class CheckSignAdapter extends BaseLoadMoreRecyclerViewAdapter{
    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {

    }
}
