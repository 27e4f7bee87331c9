/*
 * Lists the user's RongIM conversations and opens a private chat when one is tapped. refresh
 * replaces the conversations field with RongIM's current list, notifies the adapter and calls
 * RongUtils.refreshRongMessageCount; it runs on every resume and after each tap. TalkAdapter and
 * the click listener read conversations at call time, so swapping the field and calling
 * notifyDataSetChanged is enough to update the rows.
 */
package com.DalvaVo.campus.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.adapter.BaseRecyclerViewAdapter;
import com.DalvaVo.campus.customView.DividerItemDecoration;
import com.DalvaVo.campus.utils.glide.CropCircleTransformation;
import com.DalvaVo.campus.utils.rong.RongUtils;
import com.bumptech.glide.Glide;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话列表：点击进入与对方的私聊
 */
public class TalkActivity extends BaseSwipeBackActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.rec)
    RecyclerView rec;

    /**
     * Starts empty so the adapter reports zero rows until the first refresh, which onResume runs
     * after onCreate.
     */
    private List<RongIM.Conversation> conversations = new ArrayList<>();
    private TalkAdapter talkAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talk);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rec.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rec.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        talkAdapter = new TalkAdapter();
        talkAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.IOnItemClickListener() {
            @Override
            public void onItemclickListener(RecyclerView.ViewHolder holder, int position) {
                // position indexes the current conversations list; the chat opens with the
                // conversation's target id and title.
                RongIM.Conversation conversation = conversations.get(position);
                RongIM.getInstance().startPrivateChat(TalkActivity.this, conversation.getTargetId(), conversation.getConversationTitle());
                refresh();
            }
        });
        rec.setAdapter(talkAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    private void refresh() {
        // Replaces the reference rather than the contents; the adapter reads the field on each
        // bind.
        conversations = RongIM.getInstance().getConversationList();
        talkAdapter.notifyDataSetChanged();
        RongUtils.refreshRongMessageCount();
    }

    /**
     * An inner adapter that reads the activity's conversations field, so it needs no copy of the
     * data.
     */
    class TalkAdapter extends BaseRecyclerViewAdapter {
        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            return new TalkViewHolder(layoutinflater.inflate(R.layout.item_talk, parent, false));
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            TalkViewHolder talkViewHolder = (TalkViewHolder) holder;
            RongIM.Conversation conversation = conversations.get(position);
            Glide.with(getApplicationContext()).load(conversation.getPortraitUri()).placeholder(R.drawable.default_head)
                    .bitmapTransform(new CropCircleTransformation(TalkActivity.this)).into(talkViewHolder.ivHead);
            talkViewHolder.tvName.setText(conversation.getConversationTitle());
            // A conversation with no latest message shows empty text instead of dereferencing
            // null.
            talkViewHolder.tvContent.setText(conversation.getLatestMessage() == null ? "" : conversation.getLatestMessage().getContent());
            talkViewHolder.tvNum.setText(String.valueOf(conversation.getUnreadMessageCount()));
            // The unread badge appears only when the count is above zero: 3 shows "3", and 0 hides
            // the badge.
            talkViewHolder.tvNum.setVisibility(conversation.getUnreadMessageCount() > 0 ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getCount() {
            // The row count follows whichever list conversations currently refers to.
            return conversations.size();
        }
    }

    class TalkViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_head)
        ImageView ivHead;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.tv_num)
        TextView tvNum;

        TalkViewHolder(View view) {
            super(view);
            // Binding here fills the four row fields as soon as the holder is created.
            ButterKnife.bind(this, view);
        }
    }
}
