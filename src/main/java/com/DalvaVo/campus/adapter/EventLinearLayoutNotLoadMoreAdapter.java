/*
 * Fills event cards from a list for a screen with no load-more footer, building on the plain
 * inherited recycler adapter. The flow is the same as in the load-more event adapter: setData
 * stores the list and asks for a full refresh, getCount gives its size, onCreateItemViewHolder
 * inflates the shared event card layout, and onBindItemViewHolder fills one card. Binding here
 * sets the avatar, picture, summary, counts, title and the authentication badge only.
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
import com.DalvaVo.campus.modle.EventItem;
import com.DalvaVo.campus.utils.glide.CropCircleTransformation;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class EventLinearLayoutNotLoadMoreAdapter extends BaseRecyclerViewAdapter {



    /**
     * Null until setData runs; getCount returns 0 in that case, so no bind is requested.
     */
    private ArrayList<EventItem> eventList;

    /**
     * Any previously shown data is replaced in full and every visible row is rebound, whatever
     * changed.
     */
    public void setData(ArrayList<EventItem> eventList) {
        this.eventList = eventList;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        // This is the same card layout as the load-more list, so both holders find the same ids.
        View v = layoutinflater.inflate(R.layout.item_event, parent, false);

        return new EventViewHolder(v);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        EventViewHolder holder = (EventViewHolder) viewHolder;

        // Positions passed here are below getCount, so eventList is non-null.
        EventItem eventItem = eventList.get(position);

        Glide.with(context.getApplicationContext())
                .load(eventItem.getUserPhoto())
                .placeholder(R.drawable.default_head)
                .bitmapTransform(new CropCircleTransformation(context))
                .into(holder.ivMeHead);
        // Head taps go on to the screen's listener, which opens the organiser's profile.
        holder.ivMeHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is inherited and may be absent, so taps are ignored until it is
                // set.
                if (onClickListener != null) {
                    onClickListener.onclickListener(v, position);
                }
            }
        });

        Glide.with(context.getApplicationContext())
                .load(eventItem.getActivityImage())
                .asBitmap()
                .centerCrop()
                .placeholder(R.color.divider)
                .into(holder.sdvEventItemPic);

        // The arguments fill the summary format in order: organiser nickname, university name,
        // status string.
        holder.tvEventListInfo.setText(context.getResources().getString(R.string.event_sort_info, eventItem.getUserNickName(), eventItem.getUniversityName(), eventItem.getActivityStatusStr()));


        holder.tvEventItemPeopleNum.setText(context.getResources().getString(R.string.join_people_num, eventItem.getActivityApplyCount()));

        holder.tvEventItemCommnet.setText(context.getResources().getString(R.string.commnet_num, eventItem.getActivityRepluCount()));
        holder.tvEventItemLike.setText(eventItem.getActivityAdmireCount());

        holder.tvEventItemTitile.setText(eventItem.getActivityName());

        // Both states are set so that a reused holder does not keep the badge from an earlier row.
        if (eventItem.getUserIsAuth()) {
            holder.ivV.setVisibility(View.VISIBLE);
        } else {
            holder.ivV.setVisibility(View.GONE);
        }

    }

    @Override
    public int getCount() {
        return eventList == null ? 0 : eventList.size();
    }

    /**
     * The sponsor and type views are bound here, but this adapter never changes them, so they show
     * as the layout defines.
     */
    class EventViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.sdv_event_item_pic)
        ImageView sdvEventItemPic;
        @Bind(R.id.tv_event_item_titile)
        TextView tvEventItemTitile;
        @Bind(R.id.tv_event_list_info)
        TextView tvEventListInfo;
        @Bind(R.id.tv_event_item_people_num)
        TextView tvEventItemPeopleNum;
        @Bind(R.id.tv_event_item_commnet)
        TextView tvEventItemCommnet;
        @Bind(R.id.tv_event_item_like)
        TextView tvEventItemLike;
        @Bind(R.id.cb_like_interesets)
        ImageView cbLikeInteresets;
        @Bind(R.id.iv_me_head)
        ImageView ivMeHead;
        @Bind(R.id.iv_v)
        ImageView ivV;
        @Bind(R.id.tv_event_sponso)
        TextView tvEventSponso;
        @Bind(R.id.tv_event_type)
        TextView tvEventType;

        public EventViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

}
