/*
 * Shows one avatar per joined entry: setData swaps in a list of SignPersonGroup, and each row
 * loads that entry's photo with Glide through CropCircleTransformation. Every position uses the
 * same one-image layout and holder.
 */
package com.DalvaVo.campus.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.modle.SignPersonGroup;
import com.DalvaVo.campus.utils.glide.CropCircleTransformation;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class JoinedHorizontalAdpter extends BaseRecyclerViewAdapter {
    private ArrayList<SignPersonGroup> joined = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new MyJoinHeadViewHolder(layoutinflater.inflate(R.layout.item_join_head, parent, false));
    }

    @Override
    public int getCount() {
        return joined.size();
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateItemViewHolder only ever makes MyJoinHeadViewHolder.
        MyJoinHeadViewHolder myJoinHeadViewHolder = (MyJoinHeadViewHolder) holder;
        // Uses the application context, so the load is not tied to an activity's lifecycle.
        // default_head shows until the photo arrives.
        Glide
                .with(context.getApplicationContext())
                .load(joined.get(position).getApplyPhoto())
                .bitmapTransform(new CropCircleTransformation(context))
                .placeholder(R.drawable.default_head)
                .into(myJoinHeadViewHolder.ivHead);

    }

    class MyJoinHeadViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_head)
        ImageView ivHead;

        MyJoinHeadViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Keeps the caller's list itself, not a copy, then redraws every row.
     */
    public void setData(ArrayList<SignPersonGroup> joined) {
        this.joined = joined;
        notifyDataSetChanged();
    }
}
