/*
 * Lists the members of an official group in a RecyclerView, with a nickname, a university name and
 * a circle-cropped avatar on each row. A single UserInfo list serves both the count and each bind.
 * setData swaps that list and refreshes every row; synchronizationData swaps it silently.
 */
package com.DalvaVo.campus.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.modle.UserInfo;
import com.DalvaVo.campus.utils.glide.CropCircleTransformation;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class OfficalMemberAdapter extends BaseLoadMoreRecyclerViewAdapter{
    /**
     * Empty at start, so the count is 0 until data is set. The field is reassigned to the caller's
     * list, never copied.
     */
    ArrayList<UserInfo> userInfos=new ArrayList<>();
    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View root= layoutinflater.inflate(R.layout.item_offical_group_member,parent,false);
        return new MyOfficalMemberViewHolder(root);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // onCreateItemViewHolder returns this holder type for any viewType, and the cast relies on
        // that.
        MyOfficalMemberViewHolder myViewHolder=(MyOfficalMemberViewHolder)holder;
        myViewHolder.tvName.setText(userInfos.get(position).getNickName());
        myViewHolder.tvSchool.setText(userInfos.get(position).getUniversityName());
        // Glide loads through the application context, and default_head stays in the avatar until
        // the photo arrives.
        Glide.with(context.getApplicationContext())
                .load(userInfos.get(position).getUserPhoto())
                .centerCrop()
                .placeholder(R.drawable.default_head)
                .bitmapTransform(new CropCircleTransformation(context))
                .into(myViewHolder.ivHead);
    }

    @Override
    public int getCount() {
        return userInfos.size();
    }

    public void setData(ArrayList<UserInfo> userInfos){
        // Stores the caller's list by reference; notifyDataSetChanged rebinds all visible rows
        // from it.
        this.userInfos=userInfos;
        notifyDataSetChanged();
    }

    /**
     * Changes the list without any notify call, so visible rows refresh only when they are next
     * bound.
     */
    public void synchronizationData(ArrayList<UserInfo> userInfos){
        this.userInfos=userInfos;
    }


    class MyOfficalMemberViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.iv_head)
        ImageView ivHead;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_school)
        TextView tvSchool;
        @Bind(R.id.cb_follow)
        CheckBox cbFollow;

        /**
         * ButterKnife.bind fills all four fields, cbFollow included, before the holder is used.
         */
        MyOfficalMemberViewHolder(View root){
            super(root);
            ButterKnife.bind(this,root);
        }
    }
}
