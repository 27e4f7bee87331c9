/*
 * Shows one event loaded by id. onResume fetches the detail and the joined-user strip, showDetail
 * copies the detail into the header holder and the bottom bar, and the click handlers act on that
 * state. Actions that change the event go through post(), which adds the event id, shows a wait
 * dialog, and on success shows a toast and calls getData again so every count and label is
 * redrawn. eventDetail stays null until the first load returns, and each handler that reads it
 * checks it first, directly or through canDo. The tip and sign-in lists page by a server lastKey
 * kept per list and open in a dialog with a new adapter on each tap.
 */
package com.DalvaVo.campus.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.adapter.BaseLoadMoreRecyclerViewAdapter;
import com.DalvaVo.campus.adapter.BaseRecyclerViewAdapter;
import com.DalvaVo.campus.adapter.EventDetailAdpter;
import com.DalvaVo.campus.adapter.JoinedHorizontalAdpter;
import com.DalvaVo.campus.adapter.SignedUserAdapter;
import com.DalvaVo.campus.adapter.TipUserAdapter;
import com.DalvaVo.campus.baseConfig.Url;
import com.DalvaVo.campus.modle.EventDetail;
import com.DalvaVo.campus.modle.SignPersonGroup;
import com.DalvaVo.campus.modle.SignedUser;
import com.DalvaVo.campus.modle.TipUser;
import com.DalvaVo.campus.utils.EventDetailContentHandler;
import com.DalvaVo.campus.utils.TimeUtils;
import com.DalvaVo.campus.utils.dialog.DialogUtil;
import com.DalvaVo.campus.utils.dialog.SignNeedDialog;
import com.DalvaVo.campus.utils.glide.CropCircleTransformation;
import com.DalvaVo.campus.utils.handler.UserStatusHandler;
import com.DalvaVo.campus.utils.json.GsonFactory;
import com.DalvaVo.campus.utils.okhttp.MyCallBack;
import com.DalvaVo.campus.utils.okhttp.MySucOrFailCallBack;
import com.DalvaVo.campus.utils.okhttp.OkHttpUtils;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 活动详情：活动信息与图文介绍，点赞、分享、打赏、报名/组队报名/退出报名，扫码进入时签到
 */
public class EventDetailActivtiy extends BaseSwipeBackActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.rec)
    RecyclerView rec;
    @Bind(R.id.tv_like)
    TextView tvLike;
    @Bind(R.id.tv_comment)
    TextView tvComment;
    @Bind(R.id.btn_apply)
    Button btnApply;

    /**
     * Event id from the "eid" extra; every request here sends it as activityId, and child screens
     * receive it the same way.
     */
    private String eid;
    /**
     * 扫描活动二维码进入：加载后（已登录时）签到一次
     */
    private boolean sign;
    /**
     * Null until the first detail response arrives; each reload replaces it with a new object.
     */
    private EventDetail eventDetail;
    /**
     * Created and shown once in onCreate; cancelling it closes the screen, and the first detail
     * response's onAfter dismisses it.
     */
    private MaterialDialog materialDialog;
    /**
     * Header row of the list; it is built once in onCreate and refilled by showDetail on every
     * reload.
     */
    private MyEventHeadHolder head;
    private EventDetailAdpter eventDetailAdpter;
    private JoinedHorizontalAdpter joinedHorizontalAdpter;
    private TipUserAdapter tipUserAdapter;
    /**
     * Rows shown in the tip dialog: a refresh replaces the list and each later page is appended to
     * it.
     */
    private ArrayList<TipUser> tipUsers;
    /**
     * Paging cursor from the last tip-list response; when it is empty, the next loadMore starts
     * again from the first page.
     */
    private String tipLastKey;
    private SignedUserAdapter signedUserAdapter;
    /**
     * Rows shown in the sign-in dialog, kept the same way as tipUsers.
     */
    private ArrayList<SignedUser> signedUsers;
    /**
     * Paging cursor for the sign-in list, handled the same way as tipLastKey.
     */
    private String signedLastKey;

    //分享列表
    final SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]
            {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE};

    /**
     * Wires the list before any data arrives. The header is inflated with rec as parent for its
     * layout params but not attached, and the adapter receives it through setHead. The title from
     * the "name" extra is shown until showDetail replaces it with the loaded event name.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_detail);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        eid = getIntent().getStringExtra("eid");
        String name = getIntent().getStringExtra("name");
        // Without the "sign" extra this is false and no sign-in is attempted.
        sign = getIntent().getBooleanExtra("sign", false);
        if (!TextUtils.isEmpty(name) && getSupportActionBar() != null) {
            getSupportActionBar().setTitle(name);
        }
        rec.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        eventDetailAdpter = new EventDetailAdpter();
        head = new MyEventHeadHolder(getLayoutInflater().inflate(R.layout.head_event_detail, rec, false));
        head.rvJoined.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        joinedHorizontalAdpter = new JoinedHorizontalAdpter();
        // Tapping any avatar in the joined strip opens the full sign-up screen through llJoined,
        // not the tapped user's profile.
        joinedHorizontalAdpter.setOnItemClickListener(new BaseRecyclerViewAdapter.IOnItemClickListener() {
            @Override
            public void onItemclickListener(RecyclerView.ViewHolder holder, int position) {
                head.llJoined();
            }
        });
        head.rvJoined.setAdapter(joinedHorizontalAdpter);
        eventDetailAdpter.setHead(head);
        rec.setAdapter(eventDetailAdpter);
        // Cancelling this dialog finishes the activity, so the user can leave a slow first load.
        materialDialog = new MaterialDialog.Builder(this).title(R.string.wait).content("获取详情中")
                .progress(true, 0).progressIndeterminateStyle(true).cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        finish();
                    }
                }).show();
    }

    /**
     * 每次回到页面都重新加载，评论、报名等计数随之更新
     */
    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means counts changed on other screens (comments, sign-ups,
        // group creation) show here when the user comes back.
        getData();
    }

    /**
     * Sends two independent requests, with no order between their responses: the event detail, and
     * the first page (lastKey empty, listType "1") of sign-up groups for the header strip. It runs
     * on each resume and after each successful post, so the sign-in check below is repeated on
     * every reload while sign is still true.
     */
    public void getData() {
        OkHttpUtils.post().url(Url.ACTIVITY_GETACTIVITY).addParams("activityId", eid).build().execute(new MyCallBack(this) {
            @Override
            public void onAfter() {
                super.onAfter();
                // Only the first load finds the dialog showing; later reloads skip the dismiss.
                if (materialDialog.isShowing()) {
                    materialDialog.dismiss();
                }
            }

            @Override
            public void onResponse(JSONObject response) {
                // Without a detail there is nothing to show, so the screen closes.
                if (response != null) {
                    eventDetail = GsonFactory.getInstance().fromJson(response.toString(), EventDetail.class);
                    showDetail();
                    if (sign) {
                        // sign is cleared before posting, so later reloads, including the one that
                        // post triggers on success, do not sign in again. When the user is logged
                        // out it stays true, so after logging in and returning, onResume's reload
                        // tries again.
                        if (UserStatusHandler.getInstence().isLogin()) {
                            sign = false;
                            post(Url.ACTIVITY_DOSIGN, new HashMap<String, String>(), "签到中", "签到成功");
                        } else {
                            DialogUtil.showAskLogin(EventDetailActivtiy.this);
                        }
                    }
                } else {
                    finish();
                }
            }
        });
        OkHttpUtils.post().url(Url.ACTIVITY_GETAPPLYLIST).addParams("activityId", eid)
                .addParams("listType", "1").addParams("lastKey", "").build().execute(new MyCallBack(this) {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    // The "list" field is itself parsed as JSON into the groups shown as avatars
                    // in the header strip.
                    ArrayList<SignPersonGroup> list = GsonFactory.getInstance().fromJson(response.optString("list"), new TypeToken<ArrayList<SignPersonGroup>>() {
                    }.getType());
                    joinedHorizontalAdpter.setData(list);
                }
            }
        });
    }

    /**
     * Only updates views from eventDetail, so it must run after that field is set. Hot, owner
     * verification and team sign-up come as "1" strings, while the like and applied flags are
     * booleans.
     */
    private void showDetail() {
        TimeUtils timeUtils = TimeUtils.getInstance();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(eventDetail.getActivityName());
        }
        Glide.with(getApplicationContext()).load(eventDetail.getCoverImageUrlM()).centerCrop().placeholder(R.drawable.default_img).into(head.ivCover);
        head.tvName.setText(eventDetail.getActivityName());
        head.tvType.setText(eventDetail.getActivityTypeName());
        head.tvStatus.setText(eventDetail.getActivityStatus());
        head.tvHot.setVisibility("1".equals(eventDetail.getIsHot()) ? View.VISIBLE : View.GONE);
        Glide.with(getApplicationContext()).load(eventDetail.getUserPhoto()).placeholder(R.drawable.default_head)
                .bitmapTransform(new CropCircleTransformation(this)).into(head.ivHead);
        head.tvNick.setText(eventDetail.getUserNickName());
        head.tvAuth.setVisibility("1".equals(eventDetail.getUserIsAuth()) ? View.VISIBLE : View.GONE);
        head.tvSchool.setText(eventDetail.getUniversitName());
        // Both ranges are formatted by TimeUtils.getYYYYMMDDHHMM and joined with " - ".
        head.tvTime.setText("活动时间：" + timeUtils.getYYYYMMDDHHMM(eventDetail.getBeginTime()) + " - " + timeUtils.getYYYYMMDDHHMM(eventDetail.getFinishTime()));
        head.tvApplyTime.setText("报名时间：" + timeUtils.getYYYYMMDDHHMM(eventDetail.getApplyBeginTime()) + " - " + timeUtils.getYYYYMMDDHHMM(eventDetail.getApplyFinishTime()));
        head.tvPlace.setText("活动地点：" + eventDetail.getActivityPlace());
        // A capacity of "0" means no limit. For example, "0" with an apply type other than "1"
        // shows 人数限制：不限（个人报名）, while "30" with type "1" shows 人数限制：30（组队报名）.
        head.tvLimit.setText("人数限制：" + (TextUtils.equals("0", eventDetail.getApplyCapacity()) ? "不限" : eventDetail.getApplyCapacity())
                + ("1".equals(eventDetail.getApplyType()) ? "（组队报名）" : "（个人报名）"));
        head.tvCount.setText("浏览 " + eventDetail.getViewCount() + "   分享 " + eventDetail.getShareCount());
        head.tvJoinNum.setText("已报名 " + eventDetail.getApplyCount() + " 人");
        head.tvSignNum.setText("签到 " + eventDetail.getSignCount());
        head.tvTipNum.setText("打赏 " + eventDetail.getRewardCount());
        head.tvGallery.setText("相册 " + eventDetail.getImageCount());
        // The label depends on the current like state; for example, 12 likes by this user show 已赞
        // 12 and otherwise 点赞 12.
        tvLike.setText((eventDetail.getIsAdmire() ? "已赞 " : "点赞 ") + eventDetail.getAdmireCount());
        tvComment.setText("评论 " + eventDetail.getReplyCount());
        // Being signed up takes priority over the sign-up type, so a team event the user already
        // joined shows 退出报名; btnApply checks in the same order.
        if (eventDetail.getIsApply()) {
            btnApply.setText("退出报名");
        } else if ("1".equals(eventDetail.getApplyType())) {
            btnApply.setText("组队报名");
        } else {
            btnApply.setText("我要报名");
        }
        // The introduction passes through EventDetailContentHandler, and the result becomes the
        // adapter's content below the header.
        eventDetailAdpter.setContent(EventDetailContentHandler.praseConment(eventDetail.getActivityIntroduce()));
    }

    /**
     * 需要登录的操作：未登录时请求登录；详情未加载时不做任何事
     */
    private boolean canDo() {
        // Login is checked first, so a logged-out user is asked to log in even before the detail
        // has loaded.
        if (!UserStatusHandler.getInstence().isLogin()) {
            DialogUtil.showAskLogin(this);
            return false;
        }
        return eventDetail != null;
    }

    /**
     * 对本活动的操作（带 activityId），成功后提示并重新加载
     */
    private void post(String url, HashMap<String, String> params, String wait, final String suc) {
        final MaterialDialog dialog = DialogUtil.showWait(this, wait);
        // activityId is written into the caller's map and replaces any key of that name, for
        // example one filled in by the sign-up form.
        params.put("activityId", eid);
        OkHttpUtils.post().url(url).params(params).build().execute(new MySucOrFailCallBack(this) {
            @Override
            public void onAfter() {
                super.onAfter();
                // Dismissed in onAfter, so the wait dialog closes whether or not the action
                // succeeds.
                dialog.dismiss();
            }

            @Override
            public void onResponse(Boolean response) {
                // A false result shows no toast and does not reload.
                if (response) {
                    Toast.makeText(EventDetailActivtiy.this, suc, Toast.LENGTH_SHORT).show();
                    // The reload redraws counts and button text from the server; for example,
                    // after a like the label changes from 点赞 5 to 已赞 6 only once the new detail
                    // arrives.
                    getData();
                }
            }
        });
    }

    private void showUser(String uid, boolean userType) {
        // userType true opens the official-account profile, and false opens the personal one.
        Intent intent = new Intent(this, userType ? OfficialPersonalInfoActivity.class : PersonalInfoActivity.class);
        intent.putExtra("uid", uid);
        startActivity(intent);
    }

    @OnClick(R.id.btn_apply)
    public void btnApply() {
        if (canDo()) {
            if (eventDetail.getIsApply()) {
                post(Url.ACTIVITY_DOQUITAPPLY, new HashMap<String, String>(), "退出报名中", "已退出报名");
            } else if ("1".equals(eventDetail.getApplyType())) {
                Intent intent = new Intent(this, CreatGroupActivity.class);
                // The whole detail goes along as an extra, so the group screen needs no second
                // load.
                intent.putExtra("eventDetail", eventDetail);
                startActivity(intent);
            } else {
                // The personal sign-up form is built from getApplyNeed, and the filled-in fields
                // become the request parameters.
                new SignNeedDialog().showSignForm(this, eventDetail.getApplyNeed(), new SignNeedDialog.DialogParamsCallBack() {
                    @Override
                    public void callBack(HashMap<String, String> params) {
                        post(Url.ACTIVITY_DOUSERAPPLY, params, "报名中", "报名成功");
                    }
                });
            }
        }
    }

    @OnClick(R.id.tv_like)
    public void tvLike() {
        if (canDo()) {
            if (eventDetail.getIsAdmire()) {
                post(Url.ACTIVITY_CANCELADMIRE, new HashMap<String, String>(), "取消点赞中", "已取消点赞");
            } else {
                post(Url.ACTIVITY_DOADMIRE, new HashMap<String, String>(), "点赞中", "点赞成功");
            }
        }
    }

    @OnClick(R.id.tv_comment)
    public void tvComment() {
        Intent intent = new Intent(this, EventCommentActivity.class);
        intent.putExtra("activityId", eid);
        startActivity(intent);
    }

    @OnClick(R.id.tv_share)
    public void tvShare() {
        if (eventDetail != null) {
            new MaterialDialog.Builder(this).title(R.string.share).items("分享到我的动态", "分享给好友")
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                            if (which == 1) {
                                share();
                            } else if (canDo()) {
                                DialogUtil.showSheraInDialog(EventDetailActivtiy.this, new MaterialDialog.InputCallback() {
                                    @Override
                                    public void onInput(MaterialDialog dialog, CharSequence input) {
                                        HashMap<String, String> params = new HashMap<String, String>();
                                        params.put("remark", input.toString());
                                        post(Url.ACTIVITY_SHAREACTIVITY, params, "分享中", "分享成功");
                                    }
                                }, 0);
                            }
                        }
                    }).show();
        }
    }

    /**
     * 社交分享，成功后（已登录时）记一次分享
     */
    private void share() {
        UMImage image = new UMImage(this, ((BitmapDrawable) (getResources().getDrawable(R.drawable.ic_launcher))).getBitmap());
        new ShareAction(this).setDisplayList(displaylist)
                .withText("我在果动参加活动，赶快参与一起玩吧")
                .withTitle(eventDetail.getActivityName()).withTargetUrl(eventDetail.getShare_url())
                .withMedia(image).setListenerList(new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                if (UserStatusHandler.getInstence().isLogin()) {
                    post(Url.ACTIVITY_DOSHARE, new HashMap<String, String>(), "请稍候", "分享成功");
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
            }
        }).open();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that share platforms return through this activity are passed to the share SDK,
        // which hands them to the listener set in share().
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.tv_tip)
    public void tvTip() {
        if (canDo()) {
            new MaterialDialog.Builder(this)
                    .title("打赏")
                    .content("打赏给发起者的果冻数")
                    .inputType(InputType.TYPE_CLASS_NUMBER)
                    .inputRange(1, 4)
                    .positiveText(R.string.agree)
                    .input("果冻数", "", false, new MaterialDialog.InputCallback() {
                        @Override
                        public void onInput(MaterialDialog dialog, CharSequence input) {
                            HashMap<String, String> params = new HashMap<String, String>();
                            params.put("rewardCount", input.toString());
                            post(Url.ACTIVITY_DOREWARD, params, "打赏中", "打赏成功");
                        }
                    })
                    .show();
        }
    }

    /**
     * 在对话框中显示一个可分页的用户列表
     */
    private void showUsers(String title, BaseLoadMoreRecyclerViewAdapter adapter) {
        // Each call builds a new RecyclerView and dialog; rows appear when the adapter receives
        // its first page.
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        new MaterialDialog.Builder(this).title(title).customView(recyclerView, false).positiveText(R.string.agree).show();
    }

    /**
     * Loads one page of tippers. A refresh sends an empty lastKey and replaces tipUsers, while a
     * later page sends the saved key and appends. For example, a first page with lastKey "k1" and
     * haveData "1" keeps loading enabled, and the next loadMore sends "k1".
     */
    private void getTipUsers(final boolean isRefresh) {
        OkHttpUtils.post().url(Url.ACTIVITY_GETREWARDLIST).addParams("activityId", eid)
                .addParams("lastKey", isRefresh ? "" : tipLastKey).build().execute(new MyCallBack(this) {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    ArrayList<TipUser> list = GsonFactory.getInstance().fromJson(response.optString("list"), new TypeToken<ArrayList<TipUser>>() {
                    }.getType());
                    tipLastKey = response.optString("lastKey");
                    if (isRefresh) {
                        tipUsers = list;
                    } else {
                        // Appending relies on an earlier refresh having set tipUsers.
                        tipUsers.addAll(list);
                    }
                    // The server's haveData "1" keeps load-more active; any other value ends
                    // paging for this dialog.
                    if ("1".equals(response.optString("haveData"))) {
                        tipUserAdapter.setCanLoadMore();
                    } else {
                        tipUserAdapter.setLoadMoreComplate();
                    }
                    tipUserAdapter.setData(tipUsers);
                }
            }
        });
    }

    /**
     * Pages the sign-in list in the same way getTipUsers pages tippers, with its own cursor and
     * list.
     */
    private void getSignedUsers(final boolean isRefresh) {
        OkHttpUtils.post().url(Url.ACTIVITY_SIGNUSERLIST).addParams("activityId", eid)
                .addParams("lastKey", isRefresh ? "" : signedLastKey).build().execute(new MyCallBack(this) {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    ArrayList<SignedUser> list = GsonFactory.getInstance().fromJson(response.optString("list"), new TypeToken<ArrayList<SignedUser>>() {
                    }.getType());
                    signedLastKey = response.optString("lastKey");
                    if (isRefresh) {
                        signedUsers = list;
                    } else {
                        signedUsers.addAll(list);
                    }
                    if ("1".equals(response.optString("haveData"))) {
                        signedUserAdapter.setCanLoadMore();
                    } else {
                        signedUserAdapter.setLoadMoreComplate();
                    }
                    signedUserAdapter.setData(signedUsers);
                }
            }
        });
    }

    /**
     * Header row of the detail list; showDetail fills its fields, and its clicks are bound in the
     * holder's ViewBinder.
     */
    class MyEventHeadHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_cover)
        ImageView ivCover;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_type)
        TextView tvType;
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.tv_hot)
        TextView tvHot;
        @Bind(R.id.iv_head)
        ImageView ivHead;
        @Bind(R.id.tv_nick)
        TextView tvNick;
        @Bind(R.id.tv_auth)
        TextView tvAuth;
        @Bind(R.id.tv_school)
        TextView tvSchool;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_apply_time)
        TextView tvApplyTime;
        @Bind(R.id.tv_place)
        TextView tvPlace;
        @Bind(R.id.tv_limit)
        TextView tvLimit;
        @Bind(R.id.tv_count)
        TextView tvCount;
        @Bind(R.id.tv_join_num)
        TextView tvJoinNum;
        @Bind(R.id.rv_joined)
        RecyclerView rvJoined;
        @Bind(R.id.tv_sign_num)
        TextView tvSignNum;
        @Bind(R.id.tv_tip_num)
        TextView tvTipNum;
        @Bind(R.id.tv_gallery)
        TextView tvGallery;

        MyEventHeadHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.ll_owner)
        void llOwner() {
            if (eventDetail != null) {
                showUser(eventDetail.getUserId(), eventDetail.getUserType());
            }
        }

        @OnClick(R.id.ll_joined)
        void llJoined() {
            if (eventDetail != null) {
                Intent intent = new Intent(EventDetailActivtiy.this, EventDetailSignActivity.class);
                intent.putExtra("activityId", eid);
                // The creator's id is passed as uId together with the event id.
                intent.putExtra("uId", eventDetail.getUserId());
                startActivity(intent);
            }
        }

        @OnClick(R.id.tv_sign_num)
        void tvSignNum() {
            // A new adapter on each tap, so a reopened dialog does not reuse the previous dialog's
            // load-more state.
            signedUserAdapter = new SignedUserAdapter();
            signedUserAdapter.setLoadMoreListener(new BaseLoadMoreRecyclerViewAdapter.ILoadMore() {
                @Override
                public void loadMore() {
                    // A non-empty cursor fetches the next page, while an empty one reloads from
                    // the start as a refresh.
                    getSignedUsers(TextUtils.isEmpty(signedLastKey));
                }
            });
            showUsers("已签到", signedUserAdapter);
            // The dialog opens first and fills when the first page arrives.
            getSignedUsers(true);
        }

        @OnClick(R.id.tv_tip_num)
        void tvTipNum() {
            tipUserAdapter = new TipUserAdapter();
            tipUserAdapter.setLoadMoreListener(new BaseLoadMoreRecyclerViewAdapter.ILoadMore() {
                @Override
                public void loadMore() {
                    getTipUsers(TextUtils.isEmpty(tipLastKey));
                }
            });
            tipUserAdapter.setOnItemClickListener(new BaseLoadMoreRecyclerViewAdapter.IOnItemClickListener() {
                @Override
                public void onItemClickListener(RecyclerView.ViewHolder holder, int position) {
                    // position indexes tipUsers, the list last passed to setData.
                    showUser(tipUsers.get(position).getUserId(), tipUsers.get(position).getUserType());
                }
            });
            showUsers("打赏的人", tipUserAdapter);
            getTipUsers(true);
        }

        @OnClick(R.id.tv_gallery)
        void tvGallery() {
            // Like the comment screen, the gallery needs only the event id.
            Intent intent = new Intent(EventDetailActivtiy.this, EventGellayActivity.class);
            intent.putExtra("activityId", eid);
            startActivity(intent);
        }

        @OnClick(R.id.tv_ballot)
        void tvBallot() {
            // The ballot screen is opened with only the event id.
            Intent intent = new Intent(EventDetailActivtiy.this, BallotListActivity.class);
            intent.putExtra("activityId", eid);
            startActivity(intent);
        }
    }
}
