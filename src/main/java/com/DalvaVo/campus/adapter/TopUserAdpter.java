/*
 * Lists users in a RecyclerView, each row showing a nickname, university, circular avatar and a
 * follow checkbox from a UserInfo. It extends BaseLoadMoreRecyclerViewAdapter, whose
 * onClickListener receives follow toggles. setData replaces the list and redraws. Binding restores
 * each checkbox from getIsAttention and then reports later toggles along with the row position.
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

public class TopUserAdpter extends BaseLoadMoreRecyclerViewAdapter {

    /**
     * Starts empty, so no rows exist until setData is called.
     */
    ArrayList<UserInfo> userInfos = new ArrayList<UserInfo>();

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View inflate = layoutinflater.inflate(R.layout.item_top_user, parent, false);
        return new MyTopUserViewHolder(inflate);
    }

    @Override
    public int getCount() {
        return userInfos.size();
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        MyTopUserViewHolder myViewHolder = (MyTopUserViewHolder) viewHolder;
        myViewHolder.tvName.setText(userInfos.get(position).getNickName());
        myViewHolder.tvSchool.setText(userInfos.get(position).getUniversityName());
        // Shows the default head until the photo loads, then displays it center-cropped and
        // circular.
        Glide.with(context.getApplicationContext())
                .load(userInfos.get(position).getUserPhotoS())
                .centerCrop()
                .placeholder(R.drawable.default_head)
                .bitmapTransform(new CropCircleTransformation(context))
                .into(myViewHolder.ivHead);
        // Detach the old listener so restoring the checked state doesn't fire it
        myViewHolder.cbFollow.setOnCheckedChangeListener(null);
        // Recycled holders keep the previous row's check state, so the box is always reset from
        // this row's attention flag.
        myViewHolder.cbFollow.setChecked(userInfos.get(position).getIsAttention());

        // The new listener is attached only after setChecked, so a user toggle reaches it but
        // restoring the state does not. It passes the checkbox and this bind's position to
        // onClickListener.onclickListener.
        myViewHolder.cbFollow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onClickListener.onclickListener(buttonView,position);
            }
        });
    }

    /**
     * Stores the caller's list reference and rebinds every row, which also resets every visible
     * checkbox.
     */
    public void setData(ArrayList<UserInfo> userInfos){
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
        @Bind(R.id.cb_follow)
        CheckBox cbFollow;

        /**
         * ButterKnife fills all four fields here; binding writes to the checkbox and text views
         * without null checks.
         */
        MyTopUserViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }

    }
}
