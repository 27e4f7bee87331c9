/*
 * Shows the body of an event as a RecyclerView list that mixes picture rows and text rows, one row
 * per EventContent. setContent replaces the list and refreshes the view. For each position,
 * getViewType picks PIC or TEXT from isPic, onCreateItemViewHolder inflates the matching layout,
 * and onBindItemViewHolder fills the row after checking the holder's class. Before Glide loads a
 * picture, its row height is sized from the item's stored width and height.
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
import com.DalvaVo.campus.modle.EventContent;
import com.DalvaVo.campus.modle.EventDetail;
import com.DalvaVo.campus.utils.DisplayUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class EventDetailAdpter extends BaseRecyclerViewAdapter {

    private ArrayList<EventContent> content = new ArrayList<>();
    /**
     * These view type codes are returned by getViewType and switched on in onCreateItemViewHolder.
     * Any other value would leave the holder null.
     */
    private static final int PIC = 1;
    private static final int TEXT = 2;

    private EventDetail detail;
    private int width;

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case PIC:
                viewHolder = new MyPicViewHolder(layoutinflater.inflate(R.layout.item_pic_event_detail_content, parent, false));
                break;
            case TEXT:
                viewHolder = new MyTextViewHolder(layoutinflater.inflate(R.layout.item_text_event_detail_content, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public int getCount() {
        return content.size();
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        EventContent eventContent = content.get(position);
        if (holder instanceof MyPicViewHolder) {
            MyPicViewHolder myPicViewHolder = (MyPicViewHolder) holder;
            width = DisplayUtil.dip2px(context, 320);
            // scale the image to the fixed width, keeping its aspect ratio, capped at 2000dp
            myPicViewHolder.iv.getLayoutParams().height = Math.min(width * eventContent.getH() / eventContent.getW(), DisplayUtil.dip2px(context, 2000));
            // The application context is used so the load is not tied to an Activity's lifecycle.
            // The divider colour shows until the image arrives.
            Glide.with(context.getApplicationContext()).load(eventContent.getContent()).centerCrop().placeholder(R.color.divider).into(myPicViewHolder.iv);
        } else if (holder instanceof MyTextViewHolder) {
            MyTextViewHolder myTextViewHolder = (MyTextViewHolder) holder;
            myTextViewHolder.tv.setText(eventContent.getContent());
        }
    }

    @Override
    public int getViewType(int position) {
        return content.get(position).isPic() ? PIC : TEXT;
    }

    public void setContent(ArrayList<EventContent> content) {
        // The adapter keeps the caller's list itself, not a copy. Later changes to that list reach
        // the screen only after another notify call.
        this.content = content;
        notifyDataSetChanged();
    }

    static class MyPicViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv)
        ImageView iv;

        MyPicViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class MyTextViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv)
        TextView tv;

        MyTextViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
