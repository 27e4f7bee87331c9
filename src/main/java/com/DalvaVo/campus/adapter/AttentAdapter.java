/*
 * Shows a list of InterestsOrEvent items in a RecyclerView through the load-more base adapter,
 * using one of four row layouts per item. getViewType hands each item's dynamic type to
 * onCreateItemViewHolder, which inflates the matching layout and holder. onBindItemViewHolder then
 * tells the holders apart with instanceof and fills the views from the same item. getCount and
 * both callbacks read the data list. setData replaces that list and calls notifyDataSetChanged so
 * the rows are redrawn from it.
 */
package com.DalvaVo.campus.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.modle.InterestsOrEvent;
import com.DalvaVo.campus.utils.DisplayUtil;
import com.DalvaVo.campus.utils.glide.CropCircleTransformation;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class AttentAdapter extends BaseLoadMoreRecyclerViewAdapter {
    /**
     * Starts as an empty list so getCount returns 0 before setData is first called.
     */
    private ArrayList<InterestsOrEvent> data = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder hodler = null;
        // The case numbers must match the values that getDynamicType returns through getViewType:
        // 1 event, 2 interests, 3 event share, 4 interests share.
        switch (viewType){
            case 1:
                // Inflating against parent with attachToRoot false gives itemView layout params
                // from the RecyclerView but leaves attaching to it. onBindItemViewHolder relies on
                // those params when it changes the row height.
                hodler  = new EventViewHolder(layoutinflater.inflate(R.layout.item_atten_event,parent,false));
                break;
            case 2:
                hodler  = new InterestsViewHolder(layoutinflater.inflate(R.layout.item_atten_interests,parent,false));
                break;
            case 3:
                hodler  = new EventShareViewHolder(layoutinflater.inflate(R.layout.item_atten_event_share,parent,false));
                break;
            case 4:
                hodler  = new InterestsShareViewHolder(layoutinflater.inflate(R.layout.item_atten_interests_shera,parent,false));
                break;
        }
        return hodler;
    }

    @Override
    public int getCount() {
        // Reads whichever list is current, so after setData the count follows the new list.
        return data.size();
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Head taps go on to the screen's listener, which opens the poster's profile.
        final int headPosition = position;
        // The listener is set again on every bind because holders are reused. Copying position
        // into the final headPosition lets the anonymous class capture it, so a tap reports the
        // row this bind was for. All four layouts carry iv_head, so the lookup through itemView
        // runs before any type check.
        holder.itemView.findViewById(R.id.iv_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onClickListener comes from the base adapter and may be unset; in that case the
                // tap does nothing.
                if (onClickListener != null) {
                    onClickListener.onclickListener(v, headPosition);
                }
            }
        });
        // Each branch below reads this one item. Which fields get filled depends on the holder's
        // class, not on a second look at the item's type.
        InterestsOrEvent content = data.get(position);
        // The four holder classes are unrelated, so the order of these instanceof checks does not
        // change which branch runs. A holder of any other class gets only the head listener.
        if(holder instanceof InterestsViewHolder){
            InterestsViewHolder viewHolder = (InterestsViewHolder) holder;
            // Avatars load through the application context, show default_head until the image
            // arrives, and are drawn through CropCircleTransformation.
            Glide.with(context.getApplicationContext()).load(content.getFromUserPhoto())
                    .centerCrop()
                    .placeholder(R.drawable.default_head)
                    .bitmapTransform(new CropCircleTransformation(context.getApplicationContext()))
                    .into(viewHolder.ivHead);
            viewHolder.tvName.setText(content.getFromUserNickName());
            viewHolder.tvShcool.setText(content.getFromUserUniversityName());
            viewHolder.tvTime.setText(content.getAddTime());
            // Visibility is set in both branches because a recycled holder keeps whatever the
            // previous item left. TextUtils.isEmpty is true for null as well as for "", so either
            // one hides tvInfo.
            if (TextUtils.isEmpty(content.getObjectIntro())){
                viewHolder.tvInfo.setVisibility(View.GONE);
            }else {
                viewHolder.tvInfo.setVisibility(View.VISIBLE);
                viewHolder.tvInfo.setText(content.getObjectIntro());
            }
            // Interest rows set their own item height: DisplayUtil.dip2px(context,155) with no
            // image, 320 with one. Both branches assign it because holders are recycled. For
            // example, a holder that last showed a picture would otherwise stay at the 320 height
            // for a text-only item.
            if (TextUtils.isEmpty(content.getObjectImage())){
                viewHolder.ivPic.setVisibility(View.GONE);
                viewHolder.itemView.getLayoutParams().height = DisplayUtil.dip2px(context,155);
            }else {
                viewHolder.itemView.getLayoutParams().height = DisplayUtil.dip2px(context,320);
                viewHolder.ivPic.setVisibility(View.VISIBLE);
                // asBitmap with centerCrop fills ivPic, and the divider colour shows while the
                // image loads.
                Glide.with(context.getApplicationContext()).load(content.getObjectImage())
                        .asBitmap()
                        .centerCrop()
                        .placeholder(R.color.divider)
                        .into(viewHolder.ivPic);
            }
            // tvShortInfo gets objectParameter whether or not the intro is shown.
            viewHolder.tvShortInfo.setText(content.getObjectParameter());
        }else if(holder instanceof EventViewHolder){
            EventViewHolder viewHolder = (EventViewHolder) holder;
            Glide.with(context.getApplicationContext()).load(content.getFromUserPhoto())
                    .centerCrop()
                    .placeholder(R.drawable.default_head)
                    .bitmapTransform(new CropCircleTransformation(context.getApplicationContext()))
                    .into(viewHolder.ivHead);
            viewHolder.tvName.setText(content.getFromUserNickName());
            viewHolder.tvShcool.setText(content.getFromUserUniversityName());
            viewHolder.tvTime.setText(content.getAddTime());
            if (TextUtils.isEmpty(content.getObjectIntro())){
                viewHolder.tvInfo.setVisibility(View.GONE);
            }else {
                viewHolder.tvInfo.setVisibility(View.VISIBLE);
                viewHolder.tvInfo.setText(content.getObjectIntro());
            }
            // Event rows hide or show ivPic but keep the height the layout gave them, unlike
            // interest rows. Holders are only reused within the same view type, so no height set
            // by an interest branch reaches them.
            if(TextUtils.isEmpty(content.getObjectImage())){
                viewHolder.ivPic.setVisibility(View.GONE);
            }else {
                viewHolder.ivPic.setVisibility(View.VISIBLE);
                Glide.with(context.getApplicationContext()).load(content.getObjectImage())
                        .asBitmap()
                        .centerCrop()
                        .placeholder(R.color.divider)
                        .into(viewHolder.ivPic);
            }
            // Only the event holders have a tv_title view, so the title is set only in the event
            // branches.
            viewHolder.tvTitle.setText(content.getObjectTitle());
            viewHolder.tvShortInfo.setText(content.getObjectParameter());
        }else if(holder instanceof InterestsShareViewHolder){
            final InterestsShareViewHolder viewHolder = (InterestsShareViewHolder) holder;
            Glide.with(context.getApplicationContext()).load(content.getFromUserPhoto())
                    .centerCrop()
                    .placeholder(R.drawable.default_head)
                    .bitmapTransform(new CropCircleTransformation(context.getApplicationContext()))
                    .into(viewHolder.ivHead);
            viewHolder.tvName.setText(content.getFromUserNickName());
            viewHolder.tvShcool.setText(content.getFromUserUniversityName());
            viewHolder.tvTime.setText(content.getAddTime());
            if (TextUtils.isEmpty(content.getObjectIntro())){
                viewHolder.tvInfo.setVisibility(View.GONE);
            }else {
                viewHolder.tvInfo.setVisibility(View.VISIBLE);
                viewHolder.tvInfo.setText(content.getObjectIntro());
            }
            if (TextUtils.isEmpty(content.getObjectImage())){
                viewHolder.ivPic.setVisibility(View.GONE);
                viewHolder.itemView.getLayoutParams().height = DisplayUtil.dip2px(context,155);
            }else {
                // With an image, interest share rows use 355 instead of the 320 that plain
                // interest rows use; without one, both use 155.
                viewHolder.itemView.getLayoutParams().height = DisplayUtil.dip2px(context,355);
                viewHolder.ivPic.setVisibility(View.VISIBLE);
                Glide.with(context.getApplicationContext()).load(content.getObjectImage())
                        .asBitmap()
                        .centerCrop()
                        .placeholder(R.color.divider)
                        .into(viewHolder.ivPic);
            }
            viewHolder.tvShortInfo.setText(content.getObjectParameter());
            // tvName above comes from the fromUser fields, while tvFromName takes
            // getObjectUserName, so a share row can show two different names.
            viewHolder.tvFromName.setText(content.getObjectUserName());
            viewHolder.tvRemark.setText(content.getRemark());
        }else if(holder instanceof EventShareViewHolder){
            final EventShareViewHolder viewHolder = (EventShareViewHolder) holder;
            Glide.with(context.getApplicationContext()).load(content.getFromUserPhoto())
                    .centerCrop()
                    .placeholder(R.drawable.default_head)
                    .bitmapTransform(new CropCircleTransformation(context.getApplicationContext()))
                    .into(viewHolder.ivHead);
            viewHolder.tvName.setText(content.getFromUserNickName());
            viewHolder.tvShcool.setText(content.getFromUserUniversityName());
            viewHolder.tvTime.setText(content.getAddTime());
            if (TextUtils.isEmpty(content.getObjectIntro())){
                viewHolder.tvInfo.setVisibility(View.GONE);
            }else {
                viewHolder.tvInfo.setVisibility(View.VISIBLE);
                viewHolder.tvInfo.setText(content.getObjectIntro());
            }
            if(TextUtils.isEmpty(content.getObjectImage())){
                viewHolder.ivPic.setVisibility(View.GONE);
            }else {
                viewHolder.ivPic.setVisibility(View.VISIBLE);
                Glide.with(context.getApplicationContext()).load(content.getObjectImage())
                        .asBitmap()
                        .centerCrop()
                        .placeholder(R.color.divider)
                        .into(viewHolder.ivPic);
            }
            // Event share rows combine the event fields (title, short info) with the share fields
            // (from-name, remark). Like plain event rows, they leave the item height alone.
            viewHolder.tvTitle.setText(content.getObjectTitle());
            viewHolder.tvShortInfo.setText(content.getObjectParameter());
            viewHolder.tvFromName.setText(content.getObjectUserName());
            viewHolder.tvRemark.setText(content.getRemark());
        }

    }

    @Override
    public int getViewType(int position) {
        // The item's dynamic type alone decides the row layout; onCreateItemViewHolder only knows
        // the values 1 to 4.
        return data.get(position).getDynamicType();
    }


    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show up at
     * the next refresh. notifyDataSetChanged rebinds every visible row from it.
     */
    public void setData(ArrayList<InterestsOrEvent> data) {
        this.data = data;
        notifyDataSetChanged();
    }


    /**
     * Holder for type 2 rows, built from item_atten_interests. Each id bound here must exist in
     * that layout, or binding throws when the holder is created.
     */
    class InterestsViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_head)
        ImageView ivHead;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_shcool)
        TextView tvShcool;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.rl_user)
        RelativeLayout rlUser;
        @Bind(R.id.tv_info)
        TextView tvInfo;
        @Bind(R.id.tv_short_info)
        TextView tvShortInfo;
        @Bind(R.id.iv_pic)
        ImageView ivPic;

        /**
         * Binding in the constructor means the views are looked up once per holder.
         * onBindItemViewHolder then uses the fields on every reuse.
         */
        InterestsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for type 1 rows: the interests fields plus tvTitle.
     */
    static class EventViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_head)
        ImageView ivHead;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_shcool)
        TextView tvShcool;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.rl_user)
        RelativeLayout rlUser;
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
     * Holder for type 3 rows: the event fields plus the share views tvFromName, tvRemark and
     * llShera.
     */
    static class EventShareViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_head)
        ImageView ivHead;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_shcool)
        TextView tvShcool;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.rl_user)
        RelativeLayout rlUser;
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
     * Holder for type 4 rows: the share fields without a title, built from
     * item_atten_interests_shera.
     */
    static class InterestsShareViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_head)
        ImageView ivHead;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_shcool)
        TextView tvShcool;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.rl_user)
        RelativeLayout rlUser;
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
}
