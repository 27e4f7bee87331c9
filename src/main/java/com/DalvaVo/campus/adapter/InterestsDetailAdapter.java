/*
 * Shows the comments on an interest item, one row per Comment, with a round avatar, commenter name
 * and university, a time string, an optional reply target and the comment text. setComments
 * replaces the list and redraws. Tapping an avatar passes the tapped view and the row position to
 * the onClickListener from the load-more base adapter. A comment whose target user id is anything
 * but "0" gets a visible reply line naming that target.
 */
package com.DalvaVo.campus.adapter;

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
import com.DalvaVo.campus.modle.Comment;
import com.DalvaVo.campus.modle.InterestsDetail;
import com.DalvaVo.campus.utils.TimeUtils;
import com.DalvaVo.campus.utils.glide.CropCircleTransformation;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class InterestsDetailAdapter extends BaseLoadMoreRecyclerViewAdapter {
    private InterestsDetail interestsDetail = new InterestsDetail();
    /**
     * Starts empty so getCount returns zero before setComments is called; each row reads its
     * Comment from it by position.
     */
    private ArrayList<Comment> comments = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View inflate = layoutinflater.inflate(R.layout.item_comment_no_pic, parent, false);
        return new CommentViewHolder(inflate);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
        Comment comment = comments.get(position);
        Glide.with(context.getApplicationContext()).load(comment.getUserPhoto()).centerCrop().placeholder(R.drawable.default_head)
                .bitmapTransform(new CropCircleTransformation(context))
                .into(commentViewHolder.ivHead);
        // A new listener replaces the old one on each bind, so a recycled holder reports the
        // position it was last bound to.
        commentViewHolder.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onclickListener(v, position);
            }
        });
        commentViewHolder.tvEventDetailName.setText(comment.getUserNickName());
        commentViewHolder.tvEventDetailShcool.setText(comment.getUserUniversityName());
        // The raw add time is turned into display text by the shared TimeUtils instance, which
        // also receives the context.
        commentViewHolder.tvTime.setText(TimeUtils.getInstance().getTimePass(comment.getAddTime(), context));
        // TextUtils.equals returns false for a null target id compared with "0", so a null id also
        // shows the reply line. For example, a target id of "0" hides llReplay, while "42" shows
        // it with the target's nickname.
        if (!TextUtils.equals(comment.getTargetUserId(), "0")) {
            commentViewHolder.llReplay.setVisibility(View.VISIBLE);
            commentViewHolder.tvReplayName.setText(comment.getTargetUserNickName());
        } else {
            // GONE rather than INVISIBLE, so the row takes no space for the absent reply line. It
            // must be set explicitly because a recycled holder may still be showing it.
            commentViewHolder.llReplay.setVisibility(View.GONE);
        }
        // The comment text is set for every row, whether or not the comment is a reply.
        commentViewHolder.tvReplayDetail.setText(comment.getContentStr());

    }

    @Override
    public int getCount() {
        return comments.size();
    }

    /**
     * Replaces the list reference, not its contents, and rebinds every visible row.
     */
    public void setComments(ArrayList<Comment> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    class CommentViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_head)
        ImageView ivHead;
        @Bind(R.id.tv_event_detail_name)
        TextView tvEventDetailName;
        @Bind(R.id.tv_event_detail_shcool)
        TextView tvEventDetailShcool;
        @Bind(R.id.tv_replay_name)
        TextView tvReplayName;
        @Bind(R.id.ll_replay)
        LinearLayout llReplay;
        @Bind(R.id.tv_replay_detail)
        TextView tvReplayDetail;
        @Bind(R.id.tv_time)
        TextView tvTime;

        /**
         * Fields are bound once per holder; bind then only updates their content.
         */
        CommentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
