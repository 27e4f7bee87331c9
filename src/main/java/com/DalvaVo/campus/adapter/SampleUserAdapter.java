/*
 * Shows users row by row in a RecyclerView, with a nickname, a university name and a
 * circle-cropped avatar. Unlike the other user adapters shown, it extends BaseRecyclerViewAdapter
 * rather than the load-more base. Its only data method is setData, which swaps the list and
 * refreshes all rows.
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

public class SampleUserAdapter extends BaseRecyclerViewAdapter{
    /**
     * Empty at start, so getCount is 0 until setData. It is replaced by reference, not copied.
     */
    ArrayList<UserInfo> userInfos=new ArrayList<>();
    CompoundButton.OnCheckedChangeListener onCheckedChangeListener;
    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View root= layoutinflater.inflate(R.layout.item_list_sample_user,parent,false);

        return new MyViewHolder(root);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast matches onCreateItemViewHolder, which creates this holder for every viewType.
        MyViewHolder myViewHolder=(MyViewHolder)holder;
        myViewHolder.tvName.setText(userInfos.get(position).getNickName());

        myViewHolder.tvSchool.setText(userInfos.get(position).getUniversityName());
        // Glide uses the application context, shows default_head until the photo arrives, and
        // circle-crops the image with CropCircleTransformation.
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

    /**
     * Stores the given list itself and rebinds every visible row via notifyDataSetChanged.
     */
    public void setData(ArrayList<UserInfo> userInfos){
        this.userInfos=userInfos;
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.iv_head)
        ImageView ivHead;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_school)
        TextView tvSchool;
        /**
         * ButterKnife.bind fills ivHead, tvName and tvSchool before onBindItemViewHolder sets
         * them.
         */
        MyViewHolder(View root){
            super(root);
            ButterKnife.bind(this,root);
        }
    }
}
