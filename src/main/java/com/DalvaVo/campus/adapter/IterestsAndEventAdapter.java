/*
 * Shows a mixed feed of interests and events, each with or without a share header, in one
 * RecyclerView list. Each InterestsOrEvent carries a dynamic type. getViewType reports it,
 * onCreateItemViewHolder turns it into one of four holders with its own layout, and
 * onBindItemViewHolder picks the filling code by checking which holder class it received. The
 * items live in data, which setData replaces wholesale before the whole list is redrawn.
 * layoutinflater and context are inherited from BaseLoadMoreRecyclerViewAdapter.
 */
package com.DalvaVo.campus.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.modle.InterestsOrEvent;
import com.DalvaVo.campus.utils.DisplayUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class IterestsAndEventAdapter extends BaseLoadMoreRecyclerViewAdapter {
    /**
     * Starts empty, so getCount is 0 and no row is bound before setData. setData later replaces
     * this reference rather than filling the list.
     */
    private ArrayList<InterestsOrEvent> data = new ArrayList<>();

    /**
     * Maps dynamic type to layout: 1 event, 2 interests, 3 event share, 4 interests share. Any
     * other value matches no case, and the method returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // viewType is the item's dynamic type
        switch (viewType) {
            case 1:
                viewHolder = new EventViewHolder(layoutinflater.inflate(R.layout.item_info_event, parent, false));
                break;
            case 2:
                viewHolder = new InterestsViewHolder(layoutinflater.inflate(R.layout.item_info_interests, parent, false));
                break;
            case 3:
                viewHolder = new EventShareViewHolder(layoutinflater.inflate(R.layout.item_info_event_share, parent, false));
                break;
            case 4:
                viewHolder = new InterestsShareViewHolder(layoutinflater.inflate(R.layout.item_info_interests_shera, parent, false));
                break;
        }
        return viewHolder;
    }

    /**
     * Positions passed to onBindItemViewHolder and getViewType index data directly, so they must
     * stay below this count.
     */
    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each branch checks the holder class, not the dynamic type, so a row is filled according
        // to the holder that onCreateItemViewHolder built for it.
        InterestsOrEvent interestsOrEvent = data.get(position);
        if (holder instanceof InterestsViewHolder) {
            InterestsViewHolder interestsViewHolder = (InterestsViewHolder) holder;
            interestsViewHolder.tvTime.setText(interestsOrEvent.getAddTime());
            // Holders are recycled, so visibility is set in both branches. Setting it only when
            // hiding would leave a reused row's intro hidden for an item that has one.
            if (TextUtils.isEmpty(interestsOrEvent.getObjectIntro())) {
                interestsViewHolder.tvInfo.setVisibility(View.GONE);
            } else {
                interestsViewHolder.tvInfo.setVisibility(View.VISIBLE);
                interestsViewHolder.tvInfo.setText(interestsOrEvent.getObjectIntro());
            }
            // Interests rows also get a fixed height: DisplayUtil.dip2px(context, 155) without an
            // image, 320 with one. Both branches write the height so that a recycled row does not
            // keep the previous item's size.
            if (TextUtils.isEmpty(interestsOrEvent.getObjectImage())) {
                interestsViewHolder.ivPic.setVisibility(View.GONE);
                interestsViewHolder.itemView.getLayoutParams().height = DisplayUtil.dip2px(context, 155);
            } else {
                interestsViewHolder.itemView.getLayoutParams().height = DisplayUtil.dip2px(context, 320);
                interestsViewHolder.ivPic.setVisibility(View.VISIBLE);
                // Loads through the application context, so the request is not bound to the
                // activity's lifecycle. The divider colour fills the image until the bitmap
                // arrives, and centerCrop fills the view's bounds.
                Glide
                        .with(context.getApplicationContext())
                        .load(interestsOrEvent.getObjectImage())
                        .asBitmap()
                        .centerCrop()
                        .placeholder(R.color.divider)
                        .into(interestsViewHolder.ivPic);
            }
            // Interests rows have no title view; the object parameter goes in the short info line.
            interestsViewHolder.tvShortInfo.setText(interestsOrEvent.getObjectParameter());
        } else if (holder instanceof EventViewHolder) {
            EventViewHolder eventViewHolder = (EventViewHolder) holder;
            eventViewHolder.tvTime.setText(interestsOrEvent.getAddTime());
            if (TextUtils.isEmpty(interestsOrEvent.getObjectIntro())) {
                eventViewHolder.tvInfo.setVisibility(View.GONE);
            } else {
                eventViewHolder.tvInfo.setVisibility(View.VISIBLE);
                eventViewHolder.tvInfo.setText(interestsOrEvent.getObjectIntro());
            }
            if (TextUtils.isEmpty(interestsOrEvent.getObjectImage())) {
                eventViewHolder.ivPic.setVisibility(View.GONE);
            } else {
                eventViewHolder.ivPic.setVisibility(View.VISIBLE);
                Glide
                        .with(context.getApplicationContext())
                        .load(interestsOrEvent.getObjectImage())
                        .asBitmap()
                        .centerCrop()
                        .placeholder(R.color.divider)
                        .into(eventViewHolder.ivPic);
            }
            // The title and parameter are set as they come, with no emptiness check.
            eventViewHolder.tvTitle.setText(interestsOrEvent.getObjectTitle());
            eventViewHolder.tvShortInfo.setText(interestsOrEvent.getObjectParameter());


        } else if (holder instanceof InterestsShareViewHolder) {
            InterestsShareViewHolder interestsShareViewHolder = (InterestsShareViewHolder) holder;
            interestsShareViewHolder.tvTime.setText(interestsOrEvent.getAddTime());
            if (TextUtils.isEmpty(interestsOrEvent.getObjectIntro())) {
                interestsShareViewHolder.tvInfo.setVisibility(View.GONE);
            } else {
                interestsShareViewHolder.tvInfo.setVisibility(View.VISIBLE);
                interestsShareViewHolder.tvInfo.setText(interestsOrEvent.getObjectIntro());
            }
            if (TextUtils.isEmpty(interestsOrEvent.getObjectImage())) {
                interestsShareViewHolder.ivPic.setVisibility(View.GONE);
                interestsShareViewHolder.itemView.getLayoutParams().height = DisplayUtil.dip2px(context, 155);
            } else {
                // A share row with an image is taller than a plain interests row with one: 355
                // against 320. Both use 155 without an image.
                interestsShareViewHolder.itemView.getLayoutParams().height = DisplayUtil.dip2px(context, 355);
                interestsShareViewHolder.ivPic.setVisibility(View.VISIBLE);
                Glide
                        .with(context.getApplicationContext())
                        .load(interestsOrEvent.getObjectImage())
                        .asBitmap()
                        .centerCrop()
                        .placeholder(R.color.divider)
                        .into(interestsShareViewHolder.ivPic);
            }
            interestsShareViewHolder.tvShortInfo.setText(interestsOrEvent.getObjectParameter());
            interestsShareViewHolder.tvFromName.setText(interestsOrEvent.getObjectUserName());
            interestsShareViewHolder.tvRemark.setText(interestsOrEvent.getRemark());
        } else if (holder instanceof EventShareViewHolder) {

            // Event share rows fill the same fields as event rows, then the sharer's name and
            // remark. Like event rows, they leave the height alone.
            EventShareViewHolder eventShareViewHolder = (EventShareViewHolder) holder;
            eventShareViewHolder.tvTime.setText(interestsOrEvent.getAddTime());
            if (TextUtils.isEmpty(interestsOrEvent.getObjectIntro())) {
                eventShareViewHolder.tvInfo.setVisibility(View.GONE);
            } else {
                eventShareViewHolder.tvInfo.setVisibility(View.VISIBLE);
                eventShareViewHolder.tvInfo.setText(interestsOrEvent.getObjectIntro());
            }
            if (TextUtils.isEmpty(interestsOrEvent.getObjectImage())) {
                eventShareViewHolder.ivPic.setVisibility(View.GONE);
            } else {
                eventShareViewHolder.ivPic.setVisibility(View.VISIBLE);
                Glide
                        .with(context.getApplicationContext())
                        .load(interestsOrEvent.getObjectImage())
                        .asBitmap()
                        .centerCrop()
                        .placeholder(R.color.divider)
                        .into(eventShareViewHolder.ivPic);
            }
            eventShareViewHolder.tvTitle.setText(interestsOrEvent.getObjectTitle());
            eventShareViewHolder.tvShortInfo.setText(interestsOrEvent.getObjectParameter());
            eventShareViewHolder.tvFromName.setText(interestsOrEvent.getObjectUserName());
            eventShareViewHolder.tvRemark.setText(interestsOrEvent.getRemark());
        }
    }

    /**
     * Returns the item's dynamic type unchanged; onCreateItemViewHolder only builds holders for 1
     * to 4.
     */
    @Override
    public int getViewType(int position) {
        return data.get(position).getDynamicType();
    }

    /**
     * Holder fields are package-private because ButterKnife's binder assigns them directly, and
     * ButterKnife.bind in each constructor fills them from the inflated row. Unlike the other
     * three holders, this one is a non-static inner class, so it keeps a reference to the adapter.
     */
    class InterestsViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.fl_line)
        FrameLayout flLine;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_info)
        TextView tvInfo;
        @Bind(R.id.tv_short_info)
        TextView tvShortInfo;
        @Bind(R.id.iv_pic)
        ImageView ivPic;

        InterestsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Event row: adds a title to the interests fields.
     */
    static class EventViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.fl_line)
        FrameLayout flLine;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_info)
        TextView tvInfo;
        @Bind(R.id.tv_short_info)
        TextView tvShortInfo;
        @Bind(R.id.iv_pic)
        ImageView ivPic;

        EventViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Interests share row: adds the sender name, the remark and the share container to the
     * interests fields.
     */
    static class InterestsShareViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.fl_line)
        FrameLayout flLine;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_from_name)
        TextView tvFromName;
        @Bind(R.id.tv_remark)
        TextView tvRemark;
        @Bind(R.id.ll_shera)
        LinearLayout llShera;
        @Bind(R.id.tv_info)
        TextView tvInfo;
        @Bind(R.id.tv_short_info)
        TextView tvShortInfo;
        @Bind(R.id.iv_pic)
        ImageView ivPic;

        InterestsShareViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Event share row: the fullest holder, with both the title and the share fields.
     */
    static class EventShareViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.fl_line)
        FrameLayout flLine;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_from_name)
        TextView tvFromName;
        @Bind(R.id.tv_remark)
        TextView tvRemark;
        @Bind(R.id.ll_shera)
        LinearLayout llShera;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_info)
        TextView tvInfo;
        @Bind(R.id.tv_short_info)
        TextView tvShortInfo;
        @Bind(R.id.iv_pic)
        ImageView ivPic;

        EventShareViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up in the adapter.
     * notifyDataSetChanged then rebinds all rows.
     */
    public void setData(ArrayList<InterestsOrEvent> data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
