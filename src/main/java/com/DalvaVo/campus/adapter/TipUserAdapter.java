/*
 * Lists tipping users in a RecyclerView built on BaseLoadMoreRecyclerViewAdapter. Each TipUser row
 * shows a nickname, university, add time, reward count and circular avatar. The row count comes
 * from userInfos. setData replaces that list and redraws, and synchronizationData replaces it
 * silently. Row views come from ButterKnife in the holder constructor.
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
import com.DalvaVo.campus.modle.TipUser;
import com.DalvaVo.campus.utils.glide.CropCircleTransformation;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class TipUserAdapter extends BaseLoadMoreRecyclerViewAdapter {
    /**
     * Package-private and empty at first, so getCount reports 0 rows until data is given.
     */
    ArrayList<TipUser> userInfos = new ArrayList<TipUser>();

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View inflate = layoutinflater.inflate(R.layout.item_list_tip, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // The cast holds because onCreateItemViewHolder only ever creates MyViewHolder for item
        // rows.
        MyViewHolder myViewHolder = (MyViewHolder) viewHolder;
        myViewHolder.tvName.setText(userInfos.get(position).getUserNickName());
        myViewHolder.tvSchool.setText(userInfos.get(position).getUserUniversityName());
        myViewHolder.tvTime.setText(userInfos.get(position).getAddTime());
        myViewHolder.tvNum.setText(userInfos.get(position).getRewardCount());

        // Loaded through the application context; the default head shows until the photo is ready,
        // then it is center-cropped and made circular.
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
     * Keeps the caller's list itself, not a copy, and rebinds all rows.
     */
    public void setData(ArrayList<TipUser> userInfos){
        this.userInfos = userInfos;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list without any notify call. Visible rows show the new data only after the
     * adapter is told to refresh.
     */
    public void synchronizationData(ArrayList<TipUser> userInfos){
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
        @Bind(R.id.tv_num)
        TextView tvNum;

        MyViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
