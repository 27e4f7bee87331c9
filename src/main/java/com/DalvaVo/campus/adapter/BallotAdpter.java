/*
 * Lists ballot users on top of the load-more base adapter: setData hands over the list, getCount
 * reports its size so the base class can add the footer and optional head rows, and each bound row
 * shows the entry's nickname, university, avatar, add time and draw number.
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
import com.DalvaVo.campus.modle.BallotUser;
import com.DalvaVo.campus.utils.glide.CropCircleTransformation;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class BallotAdpter extends BaseLoadMoreRecyclerViewAdapter{
    /**
     * Starts empty, so getCount returns 0 and only the footer shows before setData is called.
     */
    ArrayList<BallotUser> userInfos = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // layoutinflater is set by the base class in onCreateViewHolder before this hook runs.
        View inflate = layoutinflater.inflate(R.layout.item_vallot_user, parent, false);
        return new MyTopUserViewHolder(inflate);
    }

    @Override
    public int getCount() {
        return userInfos.size();
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyTopUserViewHolder myViewHolder = (MyTopUserViewHolder) holder;
        myViewHolder.tvName.setText(userInfos.get(position).getUserNickName());
        myViewHolder.tvSchool.setText(userInfos.get(position).getUserUniversityName());
        // The avatar request is tied to the application context, shows default_head until loaded,
        // and is center-cropped and then cut to a circle.
        Glide.with(context.getApplicationContext())
                .load(userInfos.get(position).getUserPhoto())
                .centerCrop()
                .placeholder(R.drawable.default_head)
                .bitmapTransform(new CropCircleTransformation(context))
                .into(myViewHolder.ivHead);

        myViewHolder.tvBallotTime.setText(userInfos.get(position).getAddTime());
        myViewHolder.tvBallotNum.setText(userInfos.get(position).getDrawNum());
    }


    public void setData(ArrayList<BallotUser> userInfos) {
        // Keeps the caller's list reference, so later changes to it show up on the next bind.
        this.userInfos = userInfos;
        notifyDataSetChanged();
    }

    class MyTopUserViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_head)
        ImageView ivHead;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_school)
        TextView tvSchool;
        @Bind(R.id.tv_ballot_time)
        TextView tvBallotTime;
        @Bind(R.id.tv_ballot_num)
        TextView tvBallotNum;
        MyTopUserViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
