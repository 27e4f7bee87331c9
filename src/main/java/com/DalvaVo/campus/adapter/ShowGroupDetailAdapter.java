/*
 * Shows group members in a RecyclerView, one row per GroupMember with a name, university, circular
 * avatar and a status line. The class overrides BaseRecyclerViewAdapter's count, create and bind
 * hooks, and uses its context and layoutinflater. setData replaces the whole list and redraws.
 * Each row holder fills its view fields through ButterKnife when it is constructed, so binding can
 * write to them directly.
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
import com.DalvaVo.campus.modle.GroupMember;
import com.DalvaVo.campus.utils.glide.CropCircleTransformation;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ShowGroupDetailAdapter extends BaseRecyclerViewAdapter {
    /**
     * Starts empty, so getCount returns 0 until setData supplies members.
     */
    private ArrayList<GroupMember> userList = new ArrayList<GroupMember>();

    @Override
    public int getCount() {
        return userList.size();
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MyGroupHeadViewHolder holder = (MyGroupHeadViewHolder) viewHolder;
        holder.tvName.setText(userList.get(position).getUserName());
        holder.tvSchool.setText(userList.get(position).getUserUniversityName());
        // Glide loads through the application context, so the request follows the app's lifecycle,
        // not an activity's. The default head shows until the photo arrives, and the photo is
        // center-cropped and then cut to a circle.
        Glide.with(context.getApplicationContext())
                .load(userList.get(position).getUserPhoto())
                .centerCrop()
                .placeholder(R.drawable.default_head)
                .bitmapTransform(new CropCircleTransformation(context))
                .into(holder.ivHead);

        // Captains get the captain label. Every other member gets the join_time format string
        // filled with their add time.
        if (userList.get(position).getIsCaptain()){
            holder.tvState.setText(context.getString(R.string.captain));
        }else {
            holder.tvState.setText(context.getString(R.string.join_time,userList.get(position).getAddTime()));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new MyGroupHeadViewHolder(layoutinflater.inflate(R.layout.item_group_member, parent, false));
    }

    /**
     * Stores the caller's list reference, not a copy, then asks the adapter to rebind every row.
     */
    public void setData(ArrayList<GroupMember> userList){
        this.userList = userList;
        notifyDataSetChanged();
    }

    static class MyGroupHeadViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_head)
        ImageView ivHead;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_school)
        TextView tvSchool;
        @Bind(R.id.tv_state)
        TextView tvState;

        /**
         * bind runs the generated binder, which fills all four fields; onBindItemViewHolder relies
         * on them being set.
         */
        MyGroupHeadViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }


}
