/*
 * Lists comments on an event, using one of two row layouts depending on whether a comment has
 * pictures. getViewType picks HAS_PIC or NO_PIC from the size of the image list,
 * onCreateItemViewHolder inflates the matching layout, and onBindItemViewHolder fills it after
 * checking the holder's class. Both kinds of row show avatar, nickname, university, elapsed time,
 * an optional reply target and the text; picture rows also host a horizontal nested list whose
 * taps open PicDetailZoomActivity at the tapped index. The layoutinflater and context fields come
 * from BaseLoadMoreRecyclerViewAdapter.
 */
package com.DalvaVo.campus.adapter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.activity.PicDetailZoomActivity;
import com.DalvaVo.campus.modle.EventComment;
import com.DalvaVo.campus.utils.TimeUtils;
import com.DalvaVo.campus.utils.glide.CropCircleTransformation;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class EventCommentAdpter extends BaseLoadMoreRecyclerViewAdapter {
    /**
     * View type codes passed from getViewType to onCreateItemViewHolder; any other code leaves the
     * created holder null.
     */
    private static final int HAS_PIC = 1;
    private static final int NO_PIC = 2;
    /**
     * Starts empty so getCount returns 0; setComments replaces this reference with the caller's
     * list.
     */
    private ArrayList<EventComment> comments = new ArrayList<EventComment>();

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Stays null for a view type other than HAS_PIC or NO_PIC, and that null is returned as
        // is.
        RecyclerView.ViewHolder holder = null;
        if (viewType == HAS_PIC) {
            holder = new CommentViewHolder(layoutinflater.inflate(R.layout.item_comment_event, parent, false));
        } else if (viewType == NO_PIC) {
            holder = new MyNoPicViewHolder(layoutinflater.inflate(R.layout.item_comment_no_pic, parent, false));
        }
        return holder;
    }

    @Override
    public int getViewType(int position) {
        // One or more images selects the picture layout: a list of 3 images gives HAS_PIC, an
        // empty list gives NO_PIC. A null image list would throw here.
        if (comments.get(position).getImageList().size() > 0) {
            return HAS_PIC;
        } else {
            return NO_PIC;
        }
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    /**
     * Branches on the holder's class rather than the view type, so each branch only sees the
     * holder that onCreateItemViewHolder built for that comment's type.
     */
    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommentViewHolder) {
            final CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
            final EventComment comment = comments.get(position);
            Glide.with(context.getApplicationContext())
                    .load(comment.getUserPhoto())
                    .centerCrop()
                    .placeholder(R.drawable.default_head)
                    .bitmapTransform(new CropCircleTransformation(context))
                    .into(commentViewHolder.ivHead);

            commentViewHolder.tvEventDetailName.setText(comment.getUserNickName());
            commentViewHolder.tvEventDetailShcool.setText(comment.getUserUniversityName());
            commentViewHolder.tvTime.setText(TimeUtils.getInstance().getTimePass(comment.getAddTime(), context));

            // A target user id equal to "0" hides the reply block; any other id, null included,
            // shows it with the target's nickname. Both branches set visibility so a recycled row
            // does not keep the previous comment's state.
            if (TextUtils.equals(comment.getTargetUserId(), "0")) {
                commentViewHolder.llReplay.setVisibility(View.GONE);
            } else {
                commentViewHolder.llReplay.setVisibility(View.VISIBLE);
                commentViewHolder.tvReplayName.setText(comment.getTargetUserNickName());
            }
            // Set outside the reply check, so the text shows whether or not there is a reply
            // target.
            commentViewHolder.tvReplayDetail.setText(comment.getContentStr());

            // A new horizontal layout manager and a new picture adapter are made on each bind, so
            // a recycled row never shows the previous comment's images.
            commentViewHolder.rec.setLayoutManager(
                    new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            EventCommentPicAdpter adapter = new EventCommentPicAdpter(comment.getImageList());
            // The inner position is the tapped picture's index in this comment's image list, not
            // the comment's position in the outer list.
            adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.IOnItemClickListener() {
                @Override
                public void onItemclickListener(RecyclerView.ViewHolder holder, int position) {
                    // Sends the whole image list with the starting index, so tapping the second of
                    // 3 pictures opens the viewer with index 1 over all 3.
                    Intent intent = new Intent(context, PicDetailZoomActivity.class);
                    intent.putExtra("index", position);
                    intent.putExtra("pics", comment.getImageList());
                    context.startActivity(intent);
                }
            });
            commentViewHolder.rec.setAdapter(adapter);

        } else if (holder instanceof MyNoPicViewHolder) {
            // Repeats the picture branch's steps minus the nested list, so a change to the shared
            // steps has to be made in both branches.
            final MyNoPicViewHolder myNoPicViewHolder = (MyNoPicViewHolder) holder;
            final EventComment comment = comments.get(position);
            Glide.with(context.getApplicationContext())
                    .load(comment.getUserPhoto())
                    .centerCrop()
                    .placeholder(R.drawable.default_head)
                    .bitmapTransform(new CropCircleTransformation(context))
                    .into(myNoPicViewHolder.ivHead);
            myNoPicViewHolder.tvEventDetailName.setText(comment.getUserNickName());
            myNoPicViewHolder.tvEventDetailShcool.setText(comment.getUserUniversityName());
            myNoPicViewHolder.tvTime.setText(TimeUtils.getInstance().getTimePass(comment.getAddTime(), context));

            if (TextUtils.equals(comment.getTargetUserId(), "0")) {
                myNoPicViewHolder.llReplay.setVisibility(View.GONE);
            } else {
                myNoPicViewHolder.llReplay.setVisibility(View.VISIBLE);
                myNoPicViewHolder.tvReplayName.setText(comment.getTargetUserNickName());
            }
            myNoPicViewHolder.tvReplayDetail.setText(comment.getContentStr());
        }
    }

    /**
     * Replaces the list reference and redraws all rows; the view type of each row is worked out
     * again from the new list.
     */
    public void setComments(ArrayList<EventComment> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    /**
     * Static, unlike CommentViewHolder, so it holds no reference to the adapter instance.
     */
    static class MyNoPicViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_head)
        ImageView ivHead;
        @Bind(R.id.tv_event_detail_name)
        TextView tvEventDetailName;
        @Bind(R.id.tv_event_detail_shcool)
        TextView tvEventDetailShcool;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_replay_name)
        TextView tvReplayName;
        @Bind(R.id.ll_replay)
        LinearLayout llReplay;
        @Bind(R.id.tv_replay_detail)
        TextView tvReplayDetail;

        MyNoPicViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * An inner class, so each instance also keeps a reference to its adapter; rec is the nested
     * picture list.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_head)
        ImageView ivHead;
        @Bind(R.id.tv_event_detail_name)
        TextView tvEventDetailName;
        @Bind(R.id.tv_event_detail_shcool)
        TextView tvEventDetailShcool;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_replay_name)
        TextView tvReplayName;
        @Bind(R.id.ll_replay)
        LinearLayout llReplay;
        @Bind(R.id.tv_replay_detail)
        TextView tvReplayDetail;
        @Bind(R.id.rec)
        RecyclerView rec;

        CommentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
