/*
 * Shows a list of user records as rows with a round avatar, nickname and university name, each
 * with a delete button. The inherited layoutinflater, context and onClickListener fields come from
 * BaseLoadMoreRecyclerViewAdapter. getCount gives it the list size. onBindItemViewHolder reads the
 * same list by position. setData swaps the list and refreshes the rows. synchronizationData only
 * swaps the reference, so the caller must notify the adapter itself.
 */
package com.DalvaVo.campus.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.modle.UserInfo;
import com.DalvaVo.campus.utils.glide.CropCircleTransformation;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ManageMemberAdapter extends BaseLoadMoreRecyclerViewAdapter {
    /**
     * Holds whatever list was last passed in by reference, not a copy, so changes the caller makes
     * to that list are seen here on the next bind.
     */
    ArrayList<UserInfo> userInfos = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = layoutinflater.inflate(R.layout.item_list_manage_member, parent, false);
        return new MyOfficeMemberViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyOfficeMemberViewHolder myViewHolder = (MyOfficeMemberViewHolder) holder;
        myViewHolder.tvName.setText(userInfos.get(position).getNickName());
        myViewHolder.tvSchool.setText(userInfos.get(position).getUniversityName());
        // Uses the application context for the Glide request, with default_head shown until the
        // photo loads. The image is center-cropped, then cut to a circle.
        Glide.with(context.getApplicationContext()).
                load(userInfos.get(position).getUserPhoto()).
                centerCrop().
                placeholder(R.drawable.default_head).
                bitmapTransform(new CropCircleTransformation(context)).
                into(myViewHolder.ivHead);
        // A new listener replaces any earlier one each time a recycled row is rebound, so a click
        // always reports the row's latest bound position.
        myViewHolder.btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the clicked view and the captured position to the shared onClickListener,
                // which must be set before any delete button is tapped.
                onClickListener.onclickListener(v, position);
            }
        });
    }

    @Override
    public int getCount() {
        return userInfos.size();
    }

    public void setData(ArrayList<UserInfo> userInfos) {
        this.userInfos = userInfos;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list without notifyDataSetChanged, so the rows already on screen stay as they
     * were until the caller notifies the adapter.
     */
    public void synchronizationData(ArrayList<UserInfo> userInfos){
        this.userInfos=userInfos;
    }


    class MyOfficeMemberViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_head)
        ImageView ivHead;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_school)
        TextView tvSchool;
        @Bind(R.id.btn_del)
        ImageButton btnDel;

        MyOfficeMemberViewHolder(View view) {
            super(view);
            // Fills the four @Bind fields from this row's view; they are null before this call.
            ButterKnife.bind(this, view);
        }
    }
}
