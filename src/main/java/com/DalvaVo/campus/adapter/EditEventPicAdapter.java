/*
 * Shows a list of picture paths, each loaded as a bitmap into a row that also has a checkmark
 * icon. The paths come from pics, which setPics replaces before redrawing every row. Tapping a
 * checkmark sends that view and the row's bound position to the inherited onClickListener.
 */
package com.DalvaVo.campus.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.DalvaVo.campus.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class EditEventPicAdapter extends BaseRecyclerViewAdapter {
    /**
     * Starts empty so getCount returns 0 before setPics is called; setPics stores the caller's
     * list itself.
     */
    ArrayList<String> pics = new ArrayList<String>();

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = layoutinflater.inflate(R.layout.item_update_image, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getCount() {
        return pics.size();
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // Glide decodes the path as a bitmap through the application context and puts it into the
        // row's image view.
        Glide.with(context.getApplicationContext())
                .load(pics.get(position))
                .asBitmap()
                .into(myViewHolder.ivItemUpdatePic);

        // Only the checkmark gets a listener, and a new one is set on every bind so it carries the
        // current row's position.
        myViewHolder.checkmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onclickListener(v, position);
            }
        });
    }

    public void setPics(ArrayList<String> pics) {
        this.pics = pics;
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_item_update_pic)
        ImageView ivItemUpdatePic;
        @Bind(R.id.checkmark)
        ImageView checkmark;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
