/*
 * Shows find entries as cards, each an image with an optional title. setData replaces the entries
 * and refreshes, and the inherited adapter logic calls getCount, onCreateItemViewHolder and
 * onBindItemViewHolder to draw them.
 */
package com.DalvaVo.campus.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.modle.Find;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class FindItemAdapter extends BaseRecyclerViewAdapter {
    /**
     * Starts as an empty list so getCount can answer before setData is first called.
     */
    ArrayList<Find> finds = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new FindViewHolder(layoutinflater.inflate(R.layout.item_find,parent,false));
    }


    @Override
    public int getCount() {
        return finds.size();
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FindViewHolder holder = (FindViewHolder) viewHolder;
        // The image is center-cropped into the view, with the divider colour shown until it loads.
        Glide.with(context.getApplicationContext())
                .load(finds.get(position).getObjectImage())
                .asBitmap()
                .centerCrop()
                .placeholder(R.color.divider)
                .into(holder.ivFind);
        // A null or empty title hides the text view; the VISIBLE branch is needed because a reused
        // holder may have been hidden for an earlier row.
        if (TextUtils.isEmpty(finds.get(position).getObjectTitle())){
            holder.tvFindName.setVisibility(View.GONE);
        }else{
            holder.tvFindName.setVisibility(View.VISIBLE);
            holder.tvFindName.setText(finds.get(position).getObjectTitle());
        }

    }

    public void setData(ArrayList<Find> finds){
        this.finds = finds;
        notifyDataSetChanged();
    }

    class FindViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_find)
        ImageView ivFind;
        @Bind(R.id.tv_find_name)
        TextView tvFindName;

        FindViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);

        }

    }

}
