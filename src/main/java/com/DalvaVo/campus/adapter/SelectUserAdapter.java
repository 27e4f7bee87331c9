/*
 * Lists users for picking; each row shows a nickname, a university name, a circle-cropped avatar
 * and a check box that mirrors the user's isSelected flag. Selection state lives in the UserInfo
 * objects rather than in the views, so a recycled row shows the right state after each bind.
 * setData refreshes all rows, setItemData refreshes one position, and synchronizationData swaps
 * the list with no refresh.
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

public class SelectUserAdapter extends BaseLoadMoreRecyclerViewAdapter{
    /**
     * Holds the UserInfo objects whose isSelected values drive the check boxes. Starts empty, so
     * the count is 0.
     */
    ArrayList<UserInfo> userInfos=new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View root= layoutinflater.inflate(R.layout.item_list_select_user,parent,false);

        return new MyViewHolder(root);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // onCreateItemViewHolder returns this holder type for every viewType, so the cast holds.
        MyViewHolder myViewHolder=(MyViewHolder)holder;
        myViewHolder.tvName.setText(userInfos.get(position).getNickName());

        myViewHolder.tvSchool.setText(userInfos.get(position).getUniversityName());
        Glide.with(context.getApplicationContext())
                .load(userInfos.get(position).getUserPhoto())
                .centerCrop()
                .placeholder(R.drawable.default_head)
                .bitmapTransform(new CropCircleTransformation(context))
                .into(myViewHolder.ivHead);
        // Setting the check state on every bind overwrites whatever a recycled view showed for its
        // previous user.
        myViewHolder.cbSelect.setChecked(userInfos.get(position).isSelected());

    }

    @Override
    public int getCount() {
        return userInfos.size();
    }

    public void setData(ArrayList<UserInfo> userInfos){
        this.userInfos=userInfos;
        notifyDataSetChanged();
    }

    /**
     * Takes the updated list and redraws only the given row. For example, after the user at index
     * 3 flips isSelected, passing 3 makes notifyItemChanged(3) rebind just that row and its check
     * box. The position must lie within the list.
     */
    public void setItemData(ArrayList<UserInfo> userInfos,int position){
        this.userInfos=userInfos;
        notifyItemChanged(position);
    }

    /**
     * Swaps the list without notifying, so visible check boxes keep their state until they are
     * rebound.
     */
    public void synchronizationData(ArrayList<UserInfo> userInfos){
        this.userInfos=userInfos;
    }
     /**
      * Inner holder; ButterKnife.bind in its constructor fills all four fields, including
      * cbSelect.
      */
     class MyViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.iv_head)
        ImageView ivHead;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_school)
        TextView tvSchool;
        @Bind(R.id.cb_select)
        CheckBox cbSelect;
        MyViewHolder(View root){
            super(root);
            ButterKnife.bind(this,root);

        }
    }

}
