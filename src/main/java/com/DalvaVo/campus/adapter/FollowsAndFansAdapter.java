/*
 * Shows a list of users as rows with a round avatar, nickname, university name and a follow check
 * box, built on the load-more base adapter, which supplies context, layoutinflater and
 * onClickListener. setData swaps in a new list and redraws. Toggling a row's check box hands the
 * check box and the row position to the shared onClickListener; the list itself is not changed
 * here.
 */
package com.DalvaVo.campus.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public class FollowsAndFansAdapter extends BaseLoadMoreRecyclerViewAdapter {

    /**
     * Package-private and replaced wholesale by setData or synchronizationData; each row reads its
     * UserInfo from it by position.
     */
    ArrayList<UserInfo> userInfos = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View inflate = layoutinflater.inflate(R.layout.item_list_follow, parent, false);
        return new MyFollowAndFansViewHolder(inflate);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyFollowAndFansViewHolder myViewHolder = (MyFollowAndFansViewHolder) holder;
        myViewHolder.tvName.setText(userInfos.get(position).getNickName());
        myViewHolder.tvSchool.setText(userInfos.get(position).getUniversityName());
        // Loads the photo through the application context with a circular crop, showing the
        // default head image until the photo arrives.
        Glide.with(context.getApplicationContext()).load(userInfos.get(position).getUserPhoto()).
                centerCrop().placeholder(R.drawable.default_head)
                .bitmapTransform(new CropCircleTransformation(context))
                .into(myViewHolder.ivHead);
        // The listener is removed first because a recycled holder still carries the listener of
        // its previous row. Setting the checked state with that listener attached would report a
        // change for the wrong position.
        myViewHolder.cbFollow.setOnCheckedChangeListener(null);
        myViewHolder.cbFollow.setChecked(userInfos.get(position).getIsAttention());
        // position is captured at bind time, so the callback reports the row as it was when bound.
        myViewHolder.cbFollow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onClickListener.onclickListener(buttonView, position);
            }
        });
    }

    @Override
    public int getCount() {
        return userInfos.size();
    }

    /**
     * Replaces the list reference, not its contents, and rebinds every visible row.
     */
    public void setData(ArrayList<UserInfo> userInfos) {
        this.userInfos = userInfos;
        notifyDataSetChanged();
    }

    /**
     * Swaps the list reference without notifying. Rows on screen keep what they last bound until
     * they are rebound or setData runs, while getCount reflects the new size at once.
     */
    public void synchronizationData(ArrayList<UserInfo> userInfos) {
        this.userInfos = userInfos;
    }

    class MyFollowAndFansViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_head)
        ImageView ivHead;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_school)
        TextView tvSchool;
        @Bind(R.id.cb_follow)
        CheckBox cbFollow;

        MyFollowAndFansViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
