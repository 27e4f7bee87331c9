/*
 * Lists events, one row per EventJoinOrLaunch, as text only. Each row shows the title, university
 * with status, launcher, place, time range and a line of four counts. setData replaces the list
 * and refreshes the view. Every position uses the same row layout and MyJoinEventViewHolder, so
 * onBindItemViewHolder casts the holder without checking it.
 */
package com.DalvaVo.campus.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.modle.EventJoinOrLaunch;

import java.util.ArrayList;

public class EventJoinAdapter extends BaseLoadMoreRecyclerViewAdapter {
    private ArrayList<EventJoinOrLaunch> data = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new MyJoinEventViewHolder(layoutinflater.inflate(R.layout.item_event_join, parent, false));
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyJoinEventViewHolder myJoinEventViewHolder = (MyJoinEventViewHolder) holder;
        EventJoinOrLaunch eventItem = data.get(position);
        myJoinEventViewHolder.tvTitle.setText(eventItem.getActivityName());
        // The university name and status text are joined by a slash, so "A" and "B" become "A/B".
        myJoinEventViewHolder.tvUniversityAndStatus.setText(String.format("%s/%s", eventItem.getUniversityName(), eventItem.getActivityStatusStr()));
        // The launcher, location and event_time string resources are format strings. Their
        // placeholders take the nickname, the place, and the begin then finish time, in that
        // order.
        myJoinEventViewHolder.tvLauncher.setText(context.getString(R.string.launcher, eventItem.getUserNickName()));
        myJoinEventViewHolder.tvLocation.setText(context.getString(R.string.location, eventItem.getActivityPlace()));
        myJoinEventViewHolder.tvTime.setText(context.getString(R.string.event_time, eventItem.getBeginTime(), eventItem.getFinishTime()));
        // event_short_info takes four arguments in this order: apply, reply, admire and view
        // counts. Reordering them here changes which number lands in which slot.
        myJoinEventViewHolder.tvShortInfo.setText(context.getResources().getString(R.string.event_short_info, eventItem.getActivityApplyCount(),
                eventItem.getActivityRepluCount(), eventItem.getActivityAdmireCount(), eventItem.getActivityViewCount()));
    }

    public void setData(ArrayList<EventJoinOrLaunch> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    static class MyJoinEventViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_university_and_status)
        TextView tvUniversityAndStatus;
        @Bind(R.id.tv_launcher)
        TextView tvLauncher;
        @Bind(R.id.tv_location)
        TextView tvLocation;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_short_info)
        TextView tvShortInfo;

        MyJoinEventViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
