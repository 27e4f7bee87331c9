/*
 * Binds a list of TeamItem records to RecyclerView rows showing a team's round photo, name and
 * member count. onCreateItemViewHolder inflates item_list_my_group and onBindItemViewHolder fills
 * it from the item at the row's position. setData swaps in a new list and triggers a full rebind.
 */
package com.DalvaVo.campus.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.modle.TeamItem;
import com.DalvaVo.campus.utils.glide.CropCircleTransformation;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class MyGroupAdapter extends BaseLoadMoreRecyclerViewAdapter {
    /**
     * Starts empty, so getCount returns 0 before setData is called.
     */
    ArrayList<TeamItem> teamItems = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view=layoutinflater.inflate(R.layout.item_list_my_group,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myViewHolder= (MyViewHolder) holder;
        myViewHolder.tvName.setText(teamItems.get(position).getTeamName());
        Glide.with(context.getApplicationContext())
                .load(teamItems.get(position).getTeamPhoto())
                .centerCrop()
                .placeholder(R.drawable.default_head)
                .bitmapTransform(new CropCircleTransformation(context))
                .into(myViewHolder.ivHead);
        // Shows occupancy as count/capacity, so getUserCount 3 and getUserCapacity 10 give "3/10".
        // %s formats whatever values the getters return.
        myViewHolder.tvTeamCount.setText(String.format("%s/%s",teamItems.get(position).getUserCount(),teamItems.get(position).getUserCapacity()));
    }

    @Override
    public int getCount() {
        return teamItems.size();
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it show only after
     * another notify.
     */
    public void setData(ArrayList<TeamItem> teamItems) {
        this.teamItems = teamItems;
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.iv_head)
        ImageView ivHead;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_team_count)
        TextView tvTeamCount;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
