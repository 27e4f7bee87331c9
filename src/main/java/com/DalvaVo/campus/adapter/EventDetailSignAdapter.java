/*
 * Lists the people or groups who signed up for an event, one row per SignPersonGroup, on top of
 * BaseLoadMoreRecyclerViewAdapter. setData swaps in a new list and refreshes the view. Every
 * position uses the same row layout. onBindItemViewHolder fills in the name, intro, circular
 * avatar and sign time, then shows or hides the capacity label and the join mark for each item.
 */
package com.DalvaVo.campus.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.modle.SignPersonGroup;
import com.DalvaVo.campus.utils.glide.CropCircleTransformation;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class EventDetailSignAdapter extends BaseLoadMoreRecyclerViewAdapter {


    private ArrayList<SignPersonGroup> data = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new MySignViewHolder(layoutinflater.inflate(R.layout.item_event_detail_sign, parent, false));
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateItemViewHolder only ever creates MySignViewHolder.
        MySignViewHolder mySignViewHolder = (MySignViewHolder) holder;
        SignPersonGroup signPersonGroup = data.get(position);
        mySignViewHolder.tvName.setText(signPersonGroup.getApplyName());
        mySignViewHolder.tvSchool.setText(signPersonGroup.getApplyIntro());
        Glide.with(context.getApplicationContext()).load(signPersonGroup.getApplyPhoto()).centerCrop()
                .placeholder(R.drawable.default_head).bitmapTransform(new CropCircleTransformation(context))
                .into(mySignViewHolder.ivHead);
        mySignViewHolder.tvSignTime.setText(signPersonGroup.getAddTime());
        // Only items whose apply type is the string "1" show the count/capacity label.
        // TextUtils.equals accepts a null type, which falls to the hidden branch. For example,
        // count "3" with capacity "20" shows "3/20", and capacity "0" shows "3/不限".
        if (TextUtils.equals("1", signPersonGroup.getApplyType())) {
            mySignViewHolder.tvSignGroupLimite.setText(String.format("%s/%s", signPersonGroup.getUserCount(),
                    "0".equals(signPersonGroup.getUserCapacity()) ? "不限" : signPersonGroup.getUserCapacity()));
            mySignViewHolder.tvSignGroupLimite.setVisibility(View.VISIBLE);
        } else {
            mySignViewHolder.tvSignGroupLimite.setVisibility(View.GONE);
        }
        // Both branches set visibility because holders are reused. Setting only VISIBLE would
        // leave the mark on a recycled row that now shows an item that was not joined.
        if (signPersonGroup.getIsJoin()) {
            mySignViewHolder.tvJoin.setVisibility(View.VISIBLE);
        } else {
            mySignViewHolder.tvJoin.setVisibility(View.GONE);
        }
    }

    public void setData(ArrayList<SignPersonGroup> data) {
        // The adapter keeps the caller's list, not a copy, and redraws every row.
        this.data = data;
        notifyDataSetChanged();
    }

    static class MySignViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_head)
        ImageView ivHead;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_school)
        TextView tvSchool;
        @Bind(R.id.tv_sign_time)
        TextView tvSignTime;
        @Bind(R.id.tv_sign_group_limite)
        TextView tvSignGroupLimite;
        @Bind(R.id.tv_join)
        TextView tvJoin;

        MySignViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
