/*
 * Shows a list of InterestsItem posts as cards in a RecyclerView. setData swaps in a new list and
 * refreshes everything. onCreateItemViewHolder inflates a card and, on first use, sets the pixel
 * width and maximum height used for picture sizing. onBindItemViewHolder fills one card from the
 * item at its position. The author's avatar, text fields and counts are set directly, and the
 * picture's height is scaled to the first image's aspect ratio and capped at the maximum.
 */
package com.DalvaVo.campus.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.modle.InterestsItem;
import com.DalvaVo.campus.utils.DisplayUtil;
import com.DalvaVo.campus.utils.TimeUtils;
import com.DalvaVo.campus.utils.glide.CropCircleTransformation;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class InterestsStaggeredGridAdapter extends BaseLoadMoreRecyclerViewAdapter {

    /**
     * Pixel sizes stay 0 until the first holder is created, and only then are they set.
     * RecyclerView always creates a holder before it binds one, so the sizing math in bind never
     * sees the zero values.
     */
    private int width = 0;
    private int height = 0;

    /**
     * Starts empty, so getCount returns 0 before any data is set.
     */
    private ArrayList<InterestsItem> interestsItems = new ArrayList<>();

    /**
     * Keeps a reference to the caller's list instead of copying it, then redraws every row.
     */
    public void setData(ArrayList<InterestsItem> interestsItems) {
        this.interestsItems = interestsItems;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        // Set only once, as 370dp and 160dp in pixels. Every later card reuses these values.
        if (height == 0) {
            height = DisplayUtil.dip2px(context, 370);
        }
        if (width == 0) {
            width = DisplayUtil.dip2px(context, 160);
        }
        // Passing false lets the parent's layout params apply without attaching the view, since
        // RecyclerView does the attaching itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_interests, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public int getCount() {
        return interestsItems.size();
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        MyViewHolder holder = (MyViewHolder) viewHolder;

        // Holders are recycled, so each branch below sets visibility both ways. Otherwise a view
        // hidden for one post would stay hidden for the next.
        final InterestsItem interestsItem = interestsItems.get(position);
        //头像
        Glide.with(context.getApplicationContext()).load(interestsItem.getFromUserPhoto())
                .bitmapTransform(new CropCircleTransformation(context))
                .placeholder(R.drawable.default_head).into(holder.ivInterestItemHead);
        //名字
        holder.tvInterestsItemName.setText(interestsItem.getFromUserNickName());
        //学校
        holder.tvInterestsItemShcool.setText(interestsItem.getFromUserUniversityName());
        //时间
        holder.tvInterestsItemTime.setText(TimeUtils.getInstance().getTimePass(interestsItem.getAddTime(), context));
        //显示位置   判断位置是否为空
        if (!TextUtils.isEmpty(interestsItem.getAddress())) {
            holder.llInterestsItemLocation.setVisibility(View.VISIBLE);
            holder.tvInterestsItemLocation.setText(interestsItem.getAddress());
        } else {
            holder.llInterestsItemLocation.setVisibility(View.GONE);
        }
        //显示是否显示阐述
        if (!TextUtils.isEmpty(interestsItem.getContentStr())) {
            holder.tvInterestsItemIntro.setVisibility(View.VISIBLE);
            holder.tvInterestsItemIntro.setText(interestsItem.getContentStr());
        } else {
            holder.tvInterestsItemIntro.setVisibility(View.GONE);
        }
        //回复数
        holder.tvInterestsItemCommentsNum.setText(interestsItem.getReplyCount());
        //点赞数
        holder.tvInterestsItemLikeNum.setText(interestsItem.getAdmireCount());
        //浏览数
        holder.tvInterestsItemShareNum.setText(interestsItem.getViewsCount());


        //获取帖子图片
        ViewGroup.LayoutParams layoutParams = holder.ivInterestsPic.getLayoutParams();
        // Stays empty unless the first image has a medium URL. The Glide load at the end still
        // runs in every case.
        String picUrl = "";
        // Only the first image is used for the preview. A list that is not empty but whose first
        // URL is empty is handled the same as having no pictures.
        if (interestsItem.getInterestingImage().size() > 0 && !TextUtils.isEmpty(interestsItem.getInterestingImage().get(0).getImageM())) {
            picUrl = interestsItem.getInterestingImage().get(0).getImageM();
            // Both dimensions must be non-zero so the ratio below never divides by zero.
            if (interestsItems.get(position).getInterestingImage().get(0).getHeight() != 0 && interestsItems.get(position).getInterestingImage().get(0).getWidth() != 0) {
                //按图片比例设置高度，不超过最大高度
                int viewHeigt = interestsItems.get(position).getInterestingImage().get(0).getHeight();
                int viewWidth = interestsItems.get(position).getInterestingImage().get(0).getWidth();

                // Keeps the image's aspect ratio at the fixed column width, using integer
                // division. For example, with width 320 and height 740, a 1000x2000 image gives
                // 320*2000/1000 = 640. A 500x2000 image gives 1280, which is then capped at 740.
                int fHeight = (width * viewHeigt) / viewWidth;
                fHeight = fHeight > height ? height : fHeight;
                layoutParams.height = fHeight;
            } else {
                // When the dimensions are unknown, the picture takes the full maximum height.
                layoutParams.height = height;
            }
            //设置显示多图数量标识
            if (interestsItems.get(position).getInterestingImage().size() > 1) {
                holder.tvPicNum.setVisibility(View.VISIBLE);
                holder.tvPicNum.setText(String.valueOf(interestsItems.get(position).getInterestingImage().size()));
            } else {
                holder.tvPicNum.setVisibility(View.GONE);
            }

        } else {
            //没有图片
            layoutParams.height = 0;
            holder.tvPicNum.setVisibility(View.GONE);
        }

        // The modified params have to be set back on the view for the new height to take effect.
        holder.ivInterestsPic.setLayoutParams(layoutParams);
        Glide.with(context.getApplicationContext()).load(picUrl)
                .asBitmap().centerCrop().placeholder(R.color.divider)
                .into(holder.ivInterestsPic);
    }


    /**
     * Its fields are filled by the ViewBinder through ButterKnife.bind in the constructor, so they
     * can be used as soon as construction finishes.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_interest_item_head)
        ImageView ivInterestItemHead;
        @Bind(R.id.tv_interests_item_name)
        TextView tvInterestsItemName;
        @Bind(R.id.tv_interests_item_shcool)
        TextView tvInterestsItemShcool;
        @Bind(R.id.tv_interests_item_time)
        TextView tvInterestsItemTime;
        @Bind(R.id.tv_pic_num)
        TextView tvPicNum;
        @Bind(R.id.iv_interests_pic)
        ImageView ivInterestsPic;
        @Bind(R.id.fl_pic)
        FrameLayout flPic;
        @Bind(R.id.tv_interests_item_location)
        TextView tvInterestsItemLocation;
        @Bind(R.id.ll_interests_item_location)
        LinearLayout llInterestsItemLocation;
        @Bind(R.id.tv_interests_item_intro)
        TextView tvInterestsItemIntro;
        @Bind(R.id.tv_interests_item_comments_num)
        TextView tvInterestsItemCommentsNum;
        @Bind(R.id.cb_like_interesets)
        CheckBox cbLikeInteresets;
        @Bind(R.id.tv_interests_item_like_num)
        TextView tvInterestsItemLikeNum;
        @Bind(R.id.rl_like_interesets)
        RelativeLayout rlLikeInteresets;
        @Bind(R.id.tv_interests_item_share_num)
        TextView tvInterestsItemShareNum;

        MyViewHolder(View itemView) {
            super(itemView);
            // Must run before the adapter reads any field. Any annotated id that is missing from
            // the item layout makes this binding fail.
            ButterKnife.bind(this, itemView);
        }
    }
}
