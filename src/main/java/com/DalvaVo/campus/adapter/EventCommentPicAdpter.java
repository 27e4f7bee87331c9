/*
 * Shows one comment's pictures as image cells, each loaded from the picture's getImageS value.
 * EventCommentAdpter builds one of these per picture-bearing comment, passes in that comment's
 * image list and sets an item click listener on it. The layoutinflater and context fields come
 * from BaseRecyclerViewAdapter.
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

import java.util.List;

public class EventCommentPicAdpter extends BaseRecyclerViewAdapter {
    /**
     * Kept exactly as passed to the constructor, not copied; a null list makes getCount throw.
     */
    private List<Pic> imageList;

    public EventCommentPicAdpter(List<Pic> imageList) {
        this.imageList = imageList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new MyPicViewHolder(layoutinflater.inflate(R.layout.item_event_comment_pic, parent, false));
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyPicViewHolder picViewHolder = (MyPicViewHolder) holder;
        // Loads a center-cropped bitmap so the picture fills its cell, with R.color.divider shown
        // until it arrives.
        Glide.with(context.getApplicationContext())
                .load(imageList.get(position).getImageS())
                .asBitmap()
                .centerCrop()
                .placeholder(R.color.divider)
                .into(picViewHolder.iv);
    }

    static class MyPicViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv)
        ImageView iv;

        MyPicViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
