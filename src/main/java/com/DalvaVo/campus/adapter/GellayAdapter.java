/*
 * Shows pictures from a list of Pic items, one image view per row, loaded with Glide. setData
 * replaces the list and redraws, and getCount tells the base adapter how many rows to show.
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

public class GellayAdapter extends BaseLoadMoreRecyclerViewAdapter {

    /**
     * Starts empty so getCount returns zero before setData is called.
     */
    private ArrayList<Pic> data = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new MyPicViewHolder(layoutinflater.inflate(R.layout.item_gellay, parent, false));
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Decodes the image as a bitmap, crops it to fill the view, and shows the divider color
        // until loading finishes.
        Glide.with(context.getApplicationContext()).load(data.get(position).getImageS()).asBitmap().centerCrop().placeholder(R.color.divider)
                .into(((MyPicViewHolder) holder).ivGellay);
    }

    /**
     * Takes the caller's list as is; later changes made to that list show only after another
     * notify.
     */
    public void setData(ArrayList<Pic> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Static, so the holder keeps no reference to an adapter instance.
     */
    static class MyPicViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_gellay)
        ImageView ivGellay;

        MyPicViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
