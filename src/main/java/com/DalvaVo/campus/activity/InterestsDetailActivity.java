/*
 * Shows one post, identified by the iid extra, with its replies below it. From here the user can
 * reply, delete their own replies, like or share the post, and delete it if they are the owner.
 * getData loads the post into the header holder and rebuilds the options menu; getComments pages
 * replies with a lastKey cursor, replacing the list on refresh and appending otherwise. After a
 * reply is sent or deleted, both are reloaded; likes and shares reload only the post.
 * interestsDetail stays null until the first load, replayUserId holds the current reply target,
 * and initAdapter must run before the first loads because their callbacks write into head and the
 * adapter.
 */
package com.DalvaVo.campus.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.adapter.BaseLoadMoreRecyclerViewAdapter;
import com.DalvaVo.campus.adapter.BaseRecyclerViewAdapter;
import com.DalvaVo.campus.adapter.EventCommentPicAdpter;
import com.DalvaVo.campus.adapter.InterestsDetailAdapter;
import com.DalvaVo.campus.baseConfig.Url;
import com.DalvaVo.campus.customView.DividerItemDecoration;
import com.DalvaVo.campus.modle.Comment;
import com.DalvaVo.campus.modle.InterestsDetail;
import com.DalvaVo.campus.utils.TimeUtils;
import com.DalvaVo.campus.utils.dialog.DialogUtil;
import com.DalvaVo.campus.utils.glide.CropCircleTransformation;
import com.DalvaVo.campus.utils.handler.UserStatusHandler;
import com.DalvaVo.campus.utils.json.GsonFactory;
import com.DalvaVo.campus.utils.okhttp.MyCallBack;
import com.DalvaVo.campus.utils.okhttp.MySucOrFailCallBack;
import com.DalvaVo.campus.utils.okhttp.OkHttpUtils;
import com.DalvaVo.campus.utils.okhttp.builder.PostFormBuilder;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 有趣事详情：内容与图片，回复（发表、回复某人、删除自己的），点赞，分享到动态，删除自己的趣事
 */
public class InterestsDetailActivity extends BaseSwipeBackActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.rec)
    RecyclerView rec;
    @Bind(R.id.srl)
    SwipeRefreshLayout srl;
    @Bind(R.id.ll_replay)
    LinearLayout llReplay;
    @Bind(R.id.tv_replay_name)
    TextView tvReplayName;
    @Bind(R.id.et_comment)
    EditText etComment;
    @Bind(R.id.btn_send)
    Button btnSend;

    /**
     * Post id, sent as interestingId when loading, replying to, liking, sharing or deleting the
     * post.
     */
    private String iid;
    /**
     * User the next comment replies to. Empty or null means a plain comment; otherwise btn_send
     * adds it as targetUserId.
     */
    private String replayUserId;
    private String replayUserName;
    /**
     * Paging cursor returned by the last replies response. It is sent back to fetch the page after
     * it, and an empty value makes load-more start over from the first page.
     */
    private String lastKey;
    /**
     * Null until the first successful getData; the header clicks, isMine and getData's failure
     * branch all check it.
     */
    private InterestsDetail interestsDetail;
    /**
     * Replies in adapter order. Click callbacks look items up by position, so this list must match
     * what the adapter was last given.
     */
    private ArrayList<Comment> comments;
    private InputMethodManager imm;
    private InterestsDetailAdapter interestsDetailAdapter;
    /**
     * Header holder, created in initAdapter and filled by showDetail.
     */
    private MyInterestsHeadHolder head;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interests_detail);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // uname, when present, is used as the title until showDetail replaces it with the author's
        // nickname.
        iid = getIntent().getStringExtra("iid");
        String uname = getIntent().getStringExtra("uname");
        // An incoming reply target is only stored here; onResume applies it once the view is
        // showing.
        replayUserId = getIntent().getStringExtra("replayUserId");
        replayUserName = getIntent().getStringExtra("replayUserName");
        if (!TextUtils.isEmpty(uname) && getSupportActionBar() != null) {
            getSupportActionBar().setTitle(uname);
        }
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        srl.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the post and the first page of replies, then re-enables
                // load-more, which the last page may have marked complete.
                getData();
                getComments(true);
                interestsDetailAdapter.setCanLoadMore();
            }
        });
        initCommentEdit();
        // Must come before getData and getComments, whose callbacks use head and
        // interestsDetailAdapter.
        initAdapter();
        getData();
        getComments(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the current reply target on every resume, for example after returning from a
        // profile page. Once a comment is sent or the target is cleared, replayUserId is empty and
        // nothing is reopened.
        if (!TextUtils.isEmpty(replayUserId)) {
            setReplay(replayUserId, replayUserName);
        }
    }

    private void initCommentEdit() {
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button is enabled only while the box has text, so an empty comment
                // can't be sent from it.
                btnSend.setEnabled(s.length() > 0);
            }
        });
        etComment.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Pressing Delete in an already empty box cancels the reply target and hides the
                // reply bar. Returning false lets the key event continue to the EditText as usual.
                if (keyCode == KeyEvent.KEYCODE_DEL && etComment.getText().length() == 0) {
                    replayUserId = "";
                    llReplay.setVisibility(View.GONE);
                }
                return false;
            }
        });
    }

    private void initAdapter() {
        rec.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rec.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        interestsDetailAdapter = new InterestsDetailAdapter();
        // The header is inflated against rec to get layout params but is not attached; the adapter
        // receives it through setHead.
        head = new MyInterestsHeadHolder(getLayoutInflater().inflate(R.layout.head_interests_detail, rec, false));
        head.rvPic.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        interestsDetailAdapter.setHead(head);
        interestsDetailAdapter.setLoadMoreListener(new BaseLoadMoreRecyclerViewAdapter.ILoadMore() {
            @Override
            public void loadMore() {
                // An empty lastKey leaves no cursor to continue from, so the request is made as a
                // refresh: lastKey "" gives getComments(true), which replaces the list instead of
                // appending to it.
                getComments(TextUtils.isEmpty(lastKey));
            }
        });
        interestsDetailAdapter.setOnClickListener(new BaseLoadMoreRecyclerViewAdapter.IOnClickListener() {
            @Override
            public void onclickListener(View view, int position) {
                // Tapping a commenter opens their profile; position is used directly as an index
                // into comments.
                showUser(comments.get(position).getUserId(), comments.get(position).getUserType());
            }
        });
        interestsDetailAdapter.setOnItemClickListener(new BaseLoadMoreRecyclerViewAdapter.IOnItemClickListener() {
            @Override
            public void onItemClickListener(RecyclerView.ViewHolder viewHolder, int position) {
                final Comment comment = comments.get(position);
                // There are three outcomes: a logged-out user is asked to log in, the user's own
                // reply asks to confirm deletion, and anyone else's reply makes that person the
                // reply target.
                if (!UserStatusHandler.getInstence().isLogin()) {
                    DialogUtil.showAskLogin(InterestsDetailActivity.this);
                } else if (TextUtils.equals(comment.getUserId(), UserStatusHandler.getInstence().getUser().getUserId())) {
                    new MaterialDialog.Builder(InterestsDetailActivity.this)
                            .title(R.string.delete)
                            .content(R.string.will_delete_comment)
                            .positiveText(R.string.agree)
                            .negativeText(R.string.disagree)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    OkHttpUtils.post().url(Url.USERINTERESTING_DELREPLY)
                                            .addParams("replyId", comment.getReplyId())
                                            .build()
                                            .execute(new MySucOrFailCallBack(InterestsDetailActivity.this) {
                                                @Override
                                                public void onResponse(Boolean response) {
                                                    // A successful delete reloads the post, whose reply
                                                    // count changed, and the replies from the first
                                                    // page.
                                                    if (response) {
                                                        getData();
                                                        getComments(true);
                                                    }
                                                }
                                            });
                                }
                            })
                            .show();
                } else {
                    setReplay(comment.getUserId(), comment.getUserNickName());
                }
            }
        });
        rec.setAdapter(interestsDetailAdapter);
    }

    private void setReplay(String userId, String userName) {
        replayUserId = userId;
        replayUserName = userName;
        llReplay.setVisibility(View.VISIBLE);
        tvReplayName.setText(userName);
        etComment.requestFocus();
        // toggleSoftInput flips the keyboard's state; with focus just moved to the box, this
        // brings the keyboard up.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void showUser(String uid, boolean userType) {
        // userType true opens the official account page and false the personal one; the id is
        // passed in the uid extra.
        Intent intent = new Intent(this, userType ? OfficialPersonalInfoActivity.class : PersonalInfoActivity.class);
        intent.putExtra("uid", uid);
        startActivity(intent);
    }

    private boolean isMine() {
        // False until the post has loaded and while logged out. It is true only when the logged-in
        // user wrote the post, and that is what adds the owner menu.
        return interestsDetail != null && UserStatusHandler.getInstence().isLogin()
                && TextUtils.equals(interestsDetail.getFromUserId(), UserStatusHandler.getInstence().getUser().getUserId());
    }

    private void getData() {
        OkHttpUtils.post().url(Url.USERINTERESTING_GETINTERESTING).addParams("interestingId", iid).build().execute(new MyCallBack(this) {
            @Override
            public void onResponse(JSONObject response) {
                // A null response on the first load closes the screen, since there is nothing to
                // show. After a post has loaded, a later null response keeps the old content.
                if (response != null) {
                    interestsDetail = GsonFactory.getInstance().fromJson(response.toString(), InterestsDetail.class);
                    showDetail();
                    // Rebuilds the options menu so that onCreateOptionsMenu runs again, now that
                    // isMine can see the author.
                    supportInvalidateOptionsMenu();
                } else if (interestsDetail == null) {
                    finish();
                }
            }
        });
    }

    /**
     * Copies interestsDetail into the header views and the title; callers must have loaded
     * interestsDetail and created head first.
     */
    private void showDetail() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(interestsDetail.getFromUserNickName());
        }
        Glide.with(getApplicationContext()).load(interestsDetail.getFromUserPhoto()).placeholder(R.drawable.default_head)
                .bitmapTransform(new CropCircleTransformation(this)).into(head.ivHead);
        head.tvName.setText(interestsDetail.getFromUserNickName());
        head.tvSchool.setText(interestsDetail.getFromUserUniversityName());
        head.tvTime.setText(TimeUtils.getInstance().getTimePass(interestsDetail.getAddTime(), this));
        head.tvContent.setText(interestsDetail.getContentStr());
        head.tvLocation.setText(interestsDetail.getAddress());
        // The location line is hidden when the post has no address.
        head.tvLocation.setVisibility(TextUtils.isEmpty(interestsDetail.getAddress()) ? View.GONE : View.VISIBLE);
        head.tvViewNum.setText("浏览 " + interestsDetail.getViewsCount());
        head.tvCommentNum.setText("评论 " + interestsDetail.getReplyCount());
        // The like label shows the current state and count: 5 likes gives "已赞 5" if this user
        // liked the post, otherwise "点赞 5". tvLike reads the same flag to choose like or unlike.
        head.tvLike.setText((interestsDetail.getIsAdmire() ? "已赞 " : "点赞 ") + interestsDetail.getAdmireCount());
        head.tvShare.setText("分享 " + interestsDetail.getShareCount());
        // Images are only wired when the list is non-null. Tapping one opens the zoom page at that
        // index with the full image list.
        if (interestsDetail.getInterestingImage() != null) {
            EventCommentPicAdpter picAdpter = new EventCommentPicAdpter(interestsDetail.getInterestingImage());
            picAdpter.setOnItemClickListener(new BaseRecyclerViewAdapter.IOnItemClickListener() {
                @Override
                public void onItemclickListener(RecyclerView.ViewHolder holder, int position) {
                    Intent intent = new Intent(InterestsDetailActivity.this, PicDetailZoomActivity.class);
                    intent.putExtra("index", position);
                    intent.putExtra("pics", interestsDetail.getInterestingImage());
                    startActivity(intent);
                }
            });
            head.rvPic.setAdapter(picAdpter);
        }
    }

    /**
     * isRefresh sends an empty lastKey and replaces comments; otherwise the stored cursor is sent
     * and the page is appended. The response's lastKey is kept for the next call, and haveData "1"
     * keeps load-more active while any other value marks it complete. For example, a refresh gets
     * 10 replies with haveData "1"; scrolling down sends that lastKey and adds the next page after
     * them.
     */
    public void getComments(final boolean isRefresh) {
        OkHttpUtils.post().url(Url.USERINTERESTING_GETINTERESTINGREPLY)
                .addParams("interestingId", iid)
                .addParams("lastKey", isRefresh ? "" : lastKey)
                .build().execute(new MyCallBack(this) {
            @Override
            public void onAfter() {
                super.onAfter();
                try {
                    srl.setRefreshing(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    ArrayList<Comment> list = GsonFactory.getInstance().fromJson(response.optString("list"), new TypeToken<ArrayList<Comment>>() {
                    }.getType());
                    lastKey = response.optString("lastKey");
                    if (isRefresh) {
                        comments = list;
                    } else {
                        comments.addAll(list);
                    }
                    if ("1".equals(response.optString("haveData"))) {
                        interestsDetailAdapter.setCanLoadMore();
                    } else {
                        interestsDetailAdapter.setLoadMoreComplate();
                    }
                    // The adapter is given the whole list again after each page.
                    interestsDetailAdapter.setComments(comments);
                }
            }
        });
    }

    @OnClick(R.id.btn_send)
    public void btn_send() {
        // Logged-out users only get the login prompt, and nothing is sent.
        if (!UserStatusHandler.getInstence().isLogin()) {
            DialogUtil.showAskLogin(this);
        } else {
            final MaterialDialog materialDialog = DialogUtil.showProgress(this, "正在添加评论");
            // The comment text is read into the form here, before the box is cleared below, so
            // clearing the box doesn't lose it.
            PostFormBuilder postFormBuilder = OkHttpUtils.post().url(Url.USERINTERESTING_DOREPLY)
                    .addParams("interestingId", iid)
                    .addParams("contentStr", etComment.getText().toString());
            // A reply target is attached once and then cleared along with the reply bar, so the
            // next comment is plain unless a new target is chosen.
            if (!TextUtils.isEmpty(replayUserId)) {
                postFormBuilder.addParams("targetUserId", replayUserId);
                replayUserId = "";
                llReplay.setVisibility(View.GONE);
            }
            etComment.setText("");
            // The box is emptied and the keyboard hidden at once, before the server answers.
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            postFormBuilder.build().execute(new MySucOrFailCallBack(this) {
                @Override
                public void onAfter() {
                    super.onAfter();
                    // The progress dialog is closed once the request ends.
                    materialDialog.dismiss();
                }

                @Override
                public void onResponse(Boolean response) {
                    // Reloads the post and the first page of replies so that the new comment and
                    // the updated counts appear.
                    getData();
                    getComments(true);
                }
            });
        }
    }

    /**
     * 对本趣事的操作（带 interestingId），成功后提示并重新加载
     */
    private void post(String url, HashMap<String, String> params, final String suc) {
        // Adds interestingId to the caller's map before sending, and each caller passes a new map.
        // On success it shows suc and reloads only the post, leaving the replies as they are.
        params.put("interestingId", iid);
        OkHttpUtils.post().url(url).params(params).build().execute(new MySucOrFailCallBack(this) {
            @Override
            public void onResponse(Boolean response) {
                if (response) {
                    Toast.makeText(InterestsDetailActivity.this, suc, Toast.LENGTH_SHORT).show();
                    getData();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The owner menu is inflated only for the post's author. The first call comes before
        // getData succeeds, so the menu appears after getData invalidates it.
        if (isMine()) {
            getMenuInflater().inflate(R.menu.interests_manage, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Delete asks for confirmation first, then closes the screen and shows a toast only
            // when the server reports success.
            case R.id.delete:
                new MaterialDialog.Builder(this)
                        .title(R.string.delete)
                        .content("确定删除这条趣事吗？")
                        .positiveText(R.string.agree)
                        .negativeText(R.string.disagree)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                OkHttpUtils.post().url(Url.USERINTERESTING_DELINTERESTING).addParams("interestingId", iid).build().execute(new MySucOrFailCallBack(InterestsDetailActivity.this) {
                                    @Override
                                    public void onResponse(Boolean response) {
                                        if (response) {
                                            finish();
                                            Toast.makeText(InterestsDetailActivity.this, R.string.delete_suc, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            }
                        }).show();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * An inner class, so its click methods read the activity's interestsDetail and call its
     * showUser and post.
     */
    class MyInterestsHeadHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_head)
        ImageView ivHead;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_school)
        TextView tvSchool;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.tv_location)
        TextView tvLocation;
        @Bind(R.id.rv_pic)
        RecyclerView rvPic;
        @Bind(R.id.tv_view_num)
        TextView tvViewNum;
        @Bind(R.id.tv_comment_num)
        TextView tvCommentNum;
        @Bind(R.id.tv_like)
        TextView tvLike;
        @Bind(R.id.tv_share)
        TextView tvShare;

        MyInterestsHeadHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.iv_head)
        void ivHead() {
            // Tapping the avatar before the post loads does nothing.
            if (interestsDetail != null) {
                showUser(interestsDetail.getFromUserId(), interestsDetail.getFromUserType());
            }
        }

        @OnClick(R.id.tv_like)
        void tvLike() {
            if (!UserStatusHandler.getInstence().isLogin()) {
                DialogUtil.showAskLogin(InterestsDetailActivity.this);
            } else if (interestsDetail != null) {
                // Chooses unlike or like from the loaded state. The new label comes from the
                // getData call that post makes on success.
                if (interestsDetail.getIsAdmire()) {
                    post(Url.USERINTERESTING_CANCELADMIRE, new HashMap<String, String>(), "已取消点赞");
                } else {
                    post(Url.USERINTERESTING_DOADMIRE, new HashMap<String, String>(), "点赞成功");
                }
            }
        }

        @OnClick(R.id.tv_share)
        void tvShare() {
            if (!UserStatusHandler.getInstence().isLogin()) {
                DialogUtil.showAskLogin(InterestsDetailActivity.this);
            } else {
                // The text entered in the share dialog is sent as remark with the share request.
                DialogUtil.showSheraInDialog(InterestsDetailActivity.this, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("remark", input.toString());
                        post(Url.USERINTERESTING_SHARETODYNAMIC, params, "分享成功");
                    }
                }, 0);
            }
        }
    }
}
