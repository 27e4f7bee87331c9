/*
 * Shows SignPersonGroup entries in a RecyclerView, reusing the sample-user row layout. The
 * applicant name goes in the name view, the add time goes in the view bound as tvSchool, and the
 * applicant photo, circle-cropped by Glide, goes in the avatar. setData replaces the list and
 * refreshes every row.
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
import com.DalvaVo.campus.modle.SignPersonGroup;
import com.DalvaVo.campus.utils.glide.CropCircleTransformation;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class RefuseAdapter extends BaseLoadMoreRecyclerViewAdapter{
    /**
     * Starts empty, so the count is 0 until setData supplies entries.
     */
    private ArrayList<SignPersonGroup> signPersonGroups =new ArrayList<>();
    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // item_list_sample_user is the same layout SampleUserAdapter inflates, so both rely on the
        // iv_head, tv_name and tv_school ids.
        View root = layoutinflater.inflate(R.layout.item_list_sample_user, parent, false);
        return new MyViewHolder(root);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder=(MyViewHolder)holder;
        myViewHolder.tvName.setText(signPersonGroups.get(position).getApplyName());
        // In this adapter the school text view holds getAddTime, not a school name.
        myViewHolder.tvSchool.setText(signPersonGroups.get(position).getAddTime());
        Glide.with(context.getApplicationContext())
                .load(signPersonGroups.get(position).getApplyPhoto())
                .centerCrop()
                .placeholder(R.drawable.default_head)
                .bitmapTransform(new CropCircleTransformation(context))
                .into(myViewHolder.ivHead);
    }

    @Override
    public int getCount() {
        return signPersonGroups.size();
    }

    /**
     * Keeps the caller's list by reference and rebinds all visible rows.
     */
    public void setData(ArrayList<SignPersonGroup> signPersonGroups){
        this.signPersonGroups = signPersonGroups;
        notifyDataSetChanged();
    }

     /**
      * Inner, non-static holder, so each one holds a reference to the adapter.
      */
     class MyViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.iv_head)
        ImageView ivHead;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_school)
        TextView tvSchool;
        MyViewHolder(View root){
            super(root);
            ButterKnife.bind(this,root);
        }
    }
}
