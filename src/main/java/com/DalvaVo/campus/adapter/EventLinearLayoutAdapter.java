/*
 * Shows a list of events, one card per item, inside a list that can also load more items at the
 * end. setData swaps in the list and refreshes everything. getCount reports its size to the
 * inherited adapter logic, which calls onCreateItemViewHolder to inflate a card and
 * onBindItemViewHolder to fill it for a position. Each card shows the organiser's round avatar,
 * the event picture, a summary line, counts, the title and optional badges. Avatar taps are passed
 * with their position to the inherited click listener, if one is set.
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
import com.DalvaVo.campus.modle.EventItem;
import com.DalvaVo.campus.utils.glide.CropCircleTransformation;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class EventLinearLayoutAdapter extends BaseLoadMoreRecyclerViewAdapter {

    /**
     * Held by reference, not copied; it stays null until setData is first called, and getCount
     * treats that as empty.
     */
    private ArrayList<EventItem> eventList;

    public void setData(ArrayList<EventItem> eventList) {
        this.eventList = eventList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        // Passing the parent with false gives the card the parent's layout parameters without
        // attaching it, because the list attaches the holder's view itself.
        View v = layoutinflater.inflate(R.layout.item_event, parent, false);

        return new EventViewHolder(v);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        EventViewHolder holder = (EventViewHolder) viewHolder;

        // This is only called for positions below getCount, so eventList is non-null here.
        EventItem eventItem = eventList.get(position);

        // Glide is given the application context, and the default head image shows until the photo
        // arrives.
        Glide.with(context.getApplicationContext())
                .load(eventItem.getUserPhoto())
                .placeholder(R.drawable.default_head)
                .bitmapTransform(new CropCircleTransformation(context))
                .into(holder.ivMeHead);
        // Head taps go on to the screen's listener, which opens the organiser's profile.
        holder.ivMeHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        // The summary string resource takes three arguments in this order: nickname, university
        // name, status text.
        holder.tvEventListInfo.setText(context.getResources().getString(R.string.event_sort_info, eventItem.getUserNickName(), eventItem.getUniversityName(), eventItem.getActivityStatusStr()));


        holder.tvEventItemPeopleNum.setText(context.getResources().getString(R.string.join_people_num, eventItem.getActivityApplyCount()));

        holder.tvEventItemCommnet.setText(context.getResources().getString(R.string.commnet_num, eventItem.getActivityRepluCount()));
        holder.tvEventItemLike.setText(eventItem.getActivityAdmireCount());

        holder.tvEventItemTitile.setText(eventItem.getActivityName());

        // Both branches set visibility because holders are reused; setting only VISIBLE would
        // leave the badge on a later row whose user flag is false.
        if (eventItem.getUserIsAuth()) {
            holder.ivV.setVisibility(View.VISIBLE);
        } else {
            holder.ivV.setVisibility(View.GONE);
        }
        if (eventItem.getActivitySponsor()) {
            holder.tvEventSponso.setVisibility(View.VISIBLE);
        } else {
            holder.tvEventSponso.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty is true for null as well as empty text, so a missing type name hides
        // the label instead of showing an empty box.
        if (TextUtils.isEmpty(eventItem.getActivityTypeName())) {
            holder.tvEventType.setVisibility(View.GONE);
        } else {
            holder.tvEventType.setVisibility(View.VISIBLE);
            holder.tvEventType.setText(eventItem.getActivityTypeName());
        }

    }

    @Override
    public int getCount() {
        return eventList == null ? 0 : eventList.size();
    }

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
