/*
 * Lists signed-up users in a RecyclerView built on BaseLoadMoreRecyclerViewAdapter. Each
 * SignedUser row shows a nickname, university, circular avatar and add time. getCount takes the
 * row count from userInfos. setData replaces that list and redraws, while synchronizationData
 * replaces it without notifying the adapter.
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
import com.DalvaVo.campus.modle.SignedUser;
import com.DalvaVo.campus.utils.glide.CropCircleTransformation;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class SignedUserAdapter extends BaseLoadMoreRecyclerViewAdapter {
    /**
     * Package-private and initially empty, so there are no rows until a list is handed in.
     */
    ArrayList<SignedUser> userInfos = new ArrayList<SignedUser>();

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View inflate = layoutinflater.inflate(R.layout.item_list_sign_user, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) viewHolder;

        myViewHolder.tvName.setText(userInfos.get(position).getUserNickName());
        myViewHolder.tvSchool.setText(userInfos.get(position).getUserUniversityName());
        // Uses the application context with a default head placeholder; the photo is
        // center-cropped, then made circular.
        Glide.with(context.getApplicationContext())
                .load(userInfos.get(position).getUserPhoto())
                .centerCrop()
                .placeholder(R.drawable.default_head)
                .bitmapTransform(new CropCircleTransformation(context))
                .into(myViewHolder.ivHead);
        // The add time is shown exactly as the model returns it.
        myViewHolder.tvTime.setText(userInfos.get(position).getAddTime());
    }

    @Override
    public int getCount() {
        return userInfos.size();
    }



    public void setData(ArrayList<SignedUser> userInfos){
        this.userInfos = userInfos;
        notifyDataSetChanged();
    }

    /**
     * Swaps only the list reference and calls no notify method. Rows already on screen keep their
     * old content until some later notify or rebind.
     */
    public void synchronizationData(ArrayList<SignedUser> userInfos){
        this.userInfos = userInfos;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_head)
        ImageView ivHead;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_school)
        TextView tvSchool;
        @Bind(R.id.tv_time)
        TextView tvTime;

        MyViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
