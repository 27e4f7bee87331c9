/*
 * Shows nearby users in a RecyclerView, one row per UserInfo, each with a nickname, a university
 * name, a distance text and a circle-cropped avatar loaded by Glide. The item count and every bind
 * read the same list, so the positions passed to onBindItemViewHolder must stay within its size.
 * setData swaps that list and redraws every row, while synchronizationData only swaps the
 * reference.
 */
package com.DalvaVo.campus.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.modle.UserInfo;
import com.DalvaVo.campus.utils.glide.CropCircleTransformation;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class NearByUserAdapter extends BaseLoadMoreRecyclerViewAdapter{
    /**
     * Starts empty, so getCount returns 0 before any data arrives. setData and synchronizationData
     * replace it by reference rather than copying it.
     */
    ArrayList<UserInfo> userInfos=new ArrayList<>();
    CompoundButton.OnCheckedChangeListener onCheckedChangeListener;
    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View root= layoutinflater.inflate(R.layout.item_list_nearby,parent,false);

        return new MyViewHolder(root);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // onCreateItemViewHolder returns a MyViewHolder for every viewType, and this cast relies
        // on that.
        MyViewHolder myViewHolder=(MyViewHolder)holder;
        myViewHolder.tvName.setText(userInfos.get(position).getNickName());

        myViewHolder.tvSchool.setText(userInfos.get(position).getUniversityName());
        // Loading through the application context keeps the request from being tied to the hosting
        // activity. default_head is shown until the photo loads.
        Glide.with(context.getApplicationContext())
                .load(userInfos.get(position).getUserPhoto())
                .centerCrop()
                .placeholder(R.drawable.default_head)
                .bitmapTransform(new CropCircleTransformation(context))
                .into(myViewHolder.ivHead);
        if(onCheckedChangeListener==null){
            onCheckedChangeListener=new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    onClickListener.onclickListener(buttonView,position);
                }
            };
        }
        myViewHolder.tv_distance.setText(userInfos.get(position).getDistance());

    }

    @Override
    public int getCount() {
        return userInfos.size();
    }

    /**
     * Keeps the caller's list itself, so later changes the caller makes to it show up here.
     * notifyDataSetChanged then rebinds all visible rows.
     */
    public void setData(ArrayList<UserInfo> userInfos){
        this.userInfos=userInfos;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list without notifying, so rows already on screen keep their old content until
     * they are rebound or another notify call is made.
     */
    public void synchronizationData(ArrayList<UserInfo> userInfos){
        this.userInfos=userInfos;
    }
    /**
     * Non-static inner holder, so each instance keeps a reference to its adapter.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.iv_head)
        ImageView ivHead;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_school)
        TextView tvSchool;
        @Bind(R.id.tv_distance)
        TextView tv_distance;
        MyViewHolder(View root){
            super(root);
            // Fills the four @Bind fields from the row view; they are null until this returns.
            ButterKnife.bind(this,root);
        }
    }
}
