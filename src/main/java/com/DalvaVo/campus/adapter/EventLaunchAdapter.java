/*
 * Lists events the user launched, one row per EventJoinOrLaunch. Each row shows a picture, the
 * title, a type/status line, four counts and a date-only publish time. setData replaces the list
 * and refreshes the view. All rows share one layout and MymyEventViewHolder.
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
import com.DalvaVo.campus.modle.EventJoinOrLaunch;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class EventLaunchAdapter extends BaseLoadMoreRecyclerViewAdapter {

    private ArrayList<EventJoinOrLaunch> data = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new MymyEventViewHolder(layoutinflater.inflate(R.layout.item_event_launch, parent, false));
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        MymyEventViewHolder myEventViewHolder = (MymyEventViewHolder) holder;
        EventJoinOrLaunch eventJoinOrLaunch = data.get(position);

        // This keeps the text before the first space of the add time and appends 发布, so "X Y"
        // becomes "X发布". The value must contain a space: with none, indexOf returns -1 and
        // substring(0, -1) throws StringIndexOutOfBoundsException.
        myEventViewHolder.tvTime.setText(String.format("%s发布", eventJoinOrLaunch.getActivityAddTime().substring(0, eventJoinOrLaunch.getActivityAddTime().indexOf(" "))));
        // asBitmap makes Glide decode a still bitmap, so an animated image shows only its first
        // frame.
        Glide.with(context.getApplicationContext()).load(eventJoinOrLaunch.getActivityImage()).asBitmap().centerCrop()
                .placeholder(R.color.divider).into(myEventViewHolder.ivPic);
        myEventViewHolder.tvTitle.setText(eventJoinOrLaunch.getActivityName());
        // When there is no type name, only the status is shown, which avoids a leading slash.
        // Otherwise the line reads "type/status".
        if (TextUtils.isEmpty(eventJoinOrLaunch.getActivityTypeName())) {
            myEventViewHolder.tvInfo.setText(eventJoinOrLaunch.getActivityStatusStr());
        } else {
            myEventViewHolder.tvInfo.setText(String.format("%s/%s", eventJoinOrLaunch.getActivityTypeName(), eventJoinOrLaunch.getActivityStatusStr()));
        }
        // The four counts must follow the placeholder order of event_short_info: apply, reply,
        // admire, then view.
        myEventViewHolder.tvShortInfo.setText(context.getResources().getString(R.string.event_short_info, eventJoinOrLaunch.getActivityApplyCount()
                , eventJoinOrLaunch.getActivityRepluCount(), eventJoinOrLaunch.getActivityAdmireCount(), eventJoinOrLaunch.getActivityViewCount()));
    }

    public void setData(ArrayList<EventJoinOrLaunch> data) {
        // The adapter keeps the caller's list, not a copy, and redraws every row.
        this.data = data;
        notifyDataSetChanged();
    }

    static class MymyEventViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_info)
        TextView tvInfo;
        @Bind(R.id.tv_short_info)
        TextView tvShortInfo;
        @Bind(R.id.iv_pic)
        ImageView ivPic;
        @Bind(R.id.tv_time)
        TextView tvTime;

        MymyEventViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
