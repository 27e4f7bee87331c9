/*
 * Shows pictures in a RecyclerView, one image per row. Each image is loaded by Glide from the
 * Pic's getImageM value and center-cropped into the row's ImageView. setData replaces the Pic list
 * and refreshes all rows.
 */
package com.DalvaVo.campus.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.modle.Pic;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class PersonalGellayAdapter extends BaseLoadMoreRecyclerViewAdapter{
    /**
     * The count and every bind read this list. It starts empty, so nothing shows before setData.
     */
    private ArrayList<Pic> data=new ArrayList<>();
    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new  MyPicViewHolder(layoutinflater.inflate(R.layout.item_gellay,parent,false));
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // asBitmap decodes a still bitmap, so an animated source shows a single frame. The divider
        // color fills the view while loading.
        Glide.with(context.getApplicationContext())
                .load(data.get(position).getImageM())
                .asBitmap()
                .centerCrop()
                .placeholder(R.color.divider)
                .into(((MyPicViewHolder)holder).ivGellay);
    }

    /**
     * Keeps the caller's list by reference and rebinds all visible rows.
     */
    public void setData(ArrayList<Pic> data){
        this.data=data;
        notifyDataSetChanged();
    }

   /**
    * Static nested holder, so it holds no reference to the adapter.
    */
   static class MyPicViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.iv_gellay)
        ImageView ivGellay;
        MyPicViewHolder(View root){
            super(root);
           ButterKnife.bind(this,root);
        }
    }
}
