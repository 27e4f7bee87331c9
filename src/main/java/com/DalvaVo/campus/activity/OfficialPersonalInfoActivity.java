/*
 * Shows the profile page of an official account, identified by the uid extra: its header details,
 * its follow state and a paged feed of its events and interest posts. onCreate binds the views,
 * adapts the screen when uid is the logged-in user's own id, wires the feed list and requests its
 * first page. onResume refetches the profile each time, so the header reflects changes made
 * elsewhere. The loaded UserInfo in user is shared state that the menu, the follow button and
 * several click handlers wait for. lastKey carries the paging cursor between getData calls, and
 * interestsOrEvents accumulates the pages handed to the adapter.
 */
package com.DalvaVo.campus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.adapter.BaseLoadMoreRecyclerViewAdapter;
import com.DalvaVo.campus.adapter.IterestsAndEventAdapter;
import com.DalvaVo.campus.modle.InterestsOrEvent;
import com.DalvaVo.campus.modle.Pic;
import com.DalvaVo.campus.modle.UserInfo;
import com.DalvaVo.campus.utils.dialog.DialogUtil;
import com.DalvaVo.campus.utils.glide.BlurTransformation;
import com.DalvaVo.campus.utils.glide.CropCircleTransformation;
import com.DalvaVo.campus.utils.handler.UserStatusHandler;
import com.DalvaVo.campus.utils.json.GsonFactory;
import com.DalvaVo.campus.utils.okhttp.MyCallBack;
import com.DalvaVo.campus.utils.okhttp.MySucOrFailCallBack;
import com.DalvaVo.campus.utils.okhttp.OkHttpUtils;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;

import io.rong.imkit.RongIM;

import java.util.ArrayList;

import org.json.JSONObject;

public class OfficialPersonalInfoActivity extends AppCompatActivity {
    @Bind(R.id.iv_bg)
    ImageView ivBg;
    @Bind(R.id.iv_head)
    ImageView ivHead;
    @Bind(R.id.iv_vip)
    ImageView ivVip;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_school)
    TextView tvSchool;
    @Bind(R.id.tv_fans_num)
    TextView tvFansNum;
    @Bind(R.id.tv_follow_num)
    TextView tvFollowNum;
    @Bind(R.id.tv_member_num)
    TextView tvMemberNum;
    @Bind(R.id.rel_info)
    RelativeLayout relInfo;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @Bind(R.id.app_bar)
    AppBarLayout appBar;
    @Bind(R.id.rec)
    RecyclerView rec;
    @Bind(R.id.fab_atten)
    FloatingActionButton fabAtten;
    @Bind(R.id.fl_head)
    FrameLayout flHead;
    @Bind(R.id.tv_office_short)
    TextView tvOfficeShort;
    @Bind(R.id.btn_talk)
    Button btnTalk;
    @Bind(R.id.ll_fans)
    LinearLayout llFans;
    @Bind(R.id.ll_follow)
    LinearLayout llFollow;
    @Bind(R.id.ll_member)
    LinearLayout llMember;
    @Bind(R.id.ll_share)
    LinearLayout llShare;
    @Bind(R.id.ll_data_analyze)
    LinearLayout llDataAnalyze;
    /**
     * Null until the first profile response arrives, then replaced on every resume. The menu and
     * the head, chat and data-analysis handlers return early while it is null.
     */
    private UserInfo user;
    /**
     * Id of the profile being shown, read once from the intent and sent as targetUserId, objectId
     * or teamId in the requests and screens below.
     */
    private String uid;
    private IterestsAndEventAdapter iterestsAndEventAdapter;
    /**
     * Holds every feed item loaded so far: the first page replaces it and later pages are
     * appended. Both the adapter and the item click handler index into it by position.
     */
    private ArrayList<InterestsOrEvent> interestsOrEvents;
    /**
     * Paging cursor from the latest feed response. An empty value means no cursor; otherwise
     * getData sends it back to fetch the next page.
     */
    private String lastKey;

    /**
     * Order matters here: the layout must be set before ButterKnife.bind, and bind must run before
     * toolbar and the other bound fields are used.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_official_personal_info);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The caller must supply uid, because it is dereferenced on the next line whenever a user
        // is logged in.
        uid = getIntent().getStringExtra("uid");
        // On the user's own profile the FAB opens the edit screen instead of toggling follow, and
        // the chat button is hidden. getUserData skips its follow wiring in this same case, so the
        // edit listener stays in place.
        if (UserStatusHandler.getInstence().getUser() != null && uid.equals(UserStatusHandler.getInstence().getUser().getUserId())) {
            //自己的主页
            fabAtten.setImageResource(R.drawable.ic_editor_mode_edit);
            fabAtten.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(OfficialPersonalInfoActivity.this, EditOfficalPersaonalInfoActivity.class));
                }
            });
            btnTalk.setVisibility(View.GONE);
        }
        //设置收缩的颜色
        collapsingToolbar.setCollapsedTitleTextColor(getResources().getColor(R.color.white));
        // A transparent expanded title keeps the name from being drawn over the header; it shows,
        // in white, only once the bar collapses.
        collapsingToolbar.setExpandedTitleColor(getResources().getColor(R.color.transparent));
        rec.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        iterestsAndEventAdapter = new IterestsAndEventAdapter();
        // When the adapter asks for more and no cursor has been received yet, the empty lastKey
        // makes the request restart from the first page instead of appending.
        iterestsAndEventAdapter.setLoadMoreListener(new BaseLoadMoreRecyclerViewAdapter.ILoadMore() {
            @Override
            public void loadMore() {
                getData(TextUtils.isEmpty(lastKey));
            }
        });
        iterestsAndEventAdapter.setOnItemClickListener(new BaseLoadMoreRecyclerViewAdapter.IOnItemClickListener() {
            @Override
            public void onItemClickListener(RecyclerView.ViewHolder holder, int position) {
                // Items open by their dynamic type: 1 and 3 go to the event detail with id, title
                // and owner id, and 2 and 4 go to the interest detail with id, owner id and owner
                // name. Any other type does nothing.
                switch (interestsOrEvents.get(position).getDynamicType()) {
                    case 1:
                        //活动
                        Intent intent = new Intent(OfficialPersonalInfoActivity.this, EventDetailActivtiy.class);
                        intent.putExtra("eid", interestsOrEvents.get(position).getObjectId());
                        intent.putExtra("name", interestsOrEvents.get(position).getObjectTitle());
                        intent.putExtra("uid", interestsOrEvents.get(position).getObjectUserId());
                        startActivity(intent);
                        break;
                    case 2:
                        //问
                        Intent intentAsk = new Intent(OfficialPersonalInfoActivity.this, InterestsDetailActivity.class);
                        intentAsk.putExtra("iid", interestsOrEvents.get(position).getObjectId());
                        intentAsk.putExtra("uid", interestsOrEvents.get(position).getObjectUserId());
                        intentAsk.putExtra("uname",interestsOrEvents.get(position).getObjectUserName());
                        startActivity(intentAsk);

                        break;
                    case 3:
                        Intent intent3 = new Intent(OfficialPersonalInfoActivity.this, EventDetailActivtiy.class);
                        intent3.putExtra("eid", interestsOrEvents.get(position).getObjectId());
                        intent3.putExtra("name", interestsOrEvents.get(position).getObjectTitle());
                        intent3.putExtra("uid", interestsOrEvents.get(position).getObjectUserId());
                        startActivity(intent3);
                        break;
                    case 4:
                        Intent intentAnswer = new Intent(OfficialPersonalInfoActivity.this, InterestsDetailActivity.class);
                        intentAnswer.putExtra("iid", interestsOrEvents.get(position).getObjectId());
                        intentAnswer.putExtra("uid",interestsOrEvents.get(position).getObjectUserId());
                        intentAnswer.putExtra("uname",interestsOrEvents.get(position).getObjectUserName());
                        startActivity(intentAnswer);

                        break;
                }

            }
        });
        rec.setAdapter(iterestsAndEventAdapter);

        // Only the first page is requested here; later pages arrive through the load-more
        // callback.
        getData(true);

    }

    /**
     * Refetching on every resume rather than once in onCreate lets the header, counts and follow
     * state pick up changes made on screens opened from here, such as the edit screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        getUserData();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.offical_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * While the profile is not loaded the menu is asked to close, and onOptionsItemSelected
     * ignores its items until user is set.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (user == null)
            menu.close();
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (user == null)
            return super.onOptionsItemSelected(item);
        int id = item.getItemId();
        switch (id) {
            case R.id.report:
                // Reporting needs a logged-in user; otherwise the login prompt is shown and no
                // dialog opens.
                if (!UserStatusHandler.getInstence().isLogin()) {
                    DialogUtil.showAskLogin(this);
                    break;
                }
                // The dialog takes 1 to 200 characters of text, and the false argument to input
                // disallows an empty entry.
                new MaterialDialog.Builder(this)
                        .title(R.string.report)
                        .inputType(
                                InputType.TYPE_CLASS_TEXT |
                                        InputType.TYPE_TEXT_VARIATION_PERSON_NAME |
                                        InputType.TYPE_TEXT_FLAG_CAP_WORDS)
                        .inputRange(1, 200)
                        .positiveText(R.string.agree)
                        .input("填写举报原因,并留下联系方式", "", false, new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                // The report is posted with objectType 3 and the profile's uid as
                                // objectId. Only onResponse is overridden here, and it shows the
                                // confirmation toast.
                                OkHttpUtils
                                        .post()
                                        .url("http://api.unihub.example:8024/BasisData/Report")
                                        .addParams("contentStr", input.toString())
                                        .addParams("objectType", "3")
                                        .addParams("objectId", uid)
                                        .build()
                                        .execute(new MySucOrFailCallBack(OfficialPersonalInfoActivity.this) {
                                            @Override
                                            public void onResponse(Boolean response) {
                                                Toast.makeText(OfficialPersonalInfoActivity.this, "举报成功,系统将会核实并处理", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                            }
                        }).show();
                break;
            case R.id.galley:
                // The gallery receives only uid, while the more-info screen below receives the
                // whole loaded UserInfo as an extra.
                Intent intentGalley = new Intent(this, PersonalGalleryActivtiy.class);
                intentGalley.putExtra("targetUserId", uid);
                startActivity(intentGalley);
                break;
            case R.id.more_detail:
                Intent intentMoreDetail = new Intent(this, ShowOfficalPersaonalMoreInfoActivity.class);
                intentMoreDetail.putExtra("user", user);
                startActivity(intentMoreDetail);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 获取个人信息
     */
    private void getUserData() {
        // Fetches the profile for uid and fills the header. The response is mapped to UserInfo
        // with Gson and stored in user before any view is touched.
        OkHttpUtils
                .post()
                .url("http://api.unihub.example:8024/User/GetUserInfo")
                .addParams("targetUserId", uid)
                .build()
                .execute(new MyCallBack(this) {
                    @Override
                    public void onResponse(JSONObject response) {
                        // A null response or an already destroyed activity ends the callback, so
                        // no view update or image load starts on a finished screen.
                        if (null == response || isDestroyed())
                            return;
                        user = GsonFactory.getInstance().fromJson(response.toString(), UserInfo.class);
                        //头像
                        Glide.with(OfficialPersonalInfoActivity.this.getApplicationContext())
                                .load(user.getUserPhotoM())
                                .centerCrop()
                                .placeholder(R.drawable.default_head)
                                .bitmapTransform(new CropCircleTransformation(OfficialPersonalInfoActivity.this))
                                .into(ivHead);
                        //背景
                        Glide.with(OfficialPersonalInfoActivity.this.getApplicationContext())
                                .load(user.getUserPhotoM())
                                .centerCrop()
                                .crossFade()
                                .placeholder(R.color.colorPrimary)
                                .bitmapTransform(new BlurTransformation(OfficialPersonalInfoActivity.this))
                                .into(ivBg);
                        //粉丝数
                        tvFansNum.setText(user.getFansCount());
                        //关注数
                        tvFollowNum.setText(user.getFollowUserCount());
                        //加入数
                        tvMemberNum.setText(user.getUserCount());
                        //简短标签
                        tvOfficeShort.setText("Top10%" + (TextUtils.isEmpty(user.getTagStr()) ? "" : "|" + user.getTagStr()));
                        //姓名
                        tvName.setText(user.getNickName());
                        collapsingToolbar.setTitle(user.getNickName());
                        //学校
                        tvSchool.setText(user.getUniversityName());
                        //是否关注
                        if (UserStatusHandler.getInstence().getUser() != null && !uid.equals(UserStatusHandler.getInstence().getUser().getUserId())) {
                            if (user.isAttention()) {
                                fabAtten.setImageResource(R.drawable.ic_action_done);
                            } else {
                                fabAtten.setImageResource(R.drawable.ic_action_add);
                            }
                            fabAtten.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Each tap asks for the opposite of the current flag on user,
                                    // so successive taps alternate between follow and unfollow.
                                    swicthAtten(!user.getIsAttention());

                                }
                            });
                        }

                    }
                });

    }

    /**
     * 是否关注
     *
     * @param isAttention
     */
    private void swicthAtten(boolean isAttention) {
        // If no one is logged in, the login prompt is shown and the flag and icon stay unchanged.
        // If someone is, the flag on user and the FAB icon switch first, then the matching
        // endpoint is called. Nothing in this class changes them back after the request.
        if (!UserStatusHandler.getInstence().isLogin()) {
            DialogUtil.showAskLogin(this);
        } else {
            user.setIsAttention(isAttention);
            if (isAttention) {
                fabAtten.setImageResource(R.drawable.ic_action_done);
                switchFollow("http://api.unihub.example:8024/User/AttentionUser", user.getUserId());
            } else {
                fabAtten.setImageResource(R.drawable.ic_action_add);
                switchFollow("http://api.unihub.example:8024/User/CancelAttentionUser", user.getUserId());
            }
        }
    }

    @OnClick(R.id.iv_head)
    public void iv_head() {
        // Opens the zoom viewer on a one-item list holding the avatar's medium image, starting at
        // index 0. A tap before the profile loads is ignored.
        if (user == null)
            return;
        Intent intent = new Intent(this, PicDetailZoomActivity.class);
        intent.putExtra("index", 0);
        ArrayList<Pic> value = new ArrayList<>();
        Pic pic = new Pic();
        pic.setImageM(user.getUserPhotoM());
        value.add(pic);
        intent.putExtra("pics", value);
        startActivity(intent);
    }

    @OnClick(R.id.btn_talk)
    public void btn_talk() {
        // Chat needs both the chat client instance and the loaded profile, whose nickname is
        // passed with uid as the conversation title.
        if (RongIM.getInstance() != null && user != null) {
            RongIM.getInstance().startPrivateChat(this, uid, user.getNickName());
        }
    }


    /**
     * 获取个人主页的动态
     */
    private void getData(final boolean issFirst) {
        // issFirst selects the cursor: true sends an empty lastKey and the result replaces the
        // list, while false sends the stored cursor and the result is appended. For example, a
        // first response with lastKey "k1" and haveData "1" enables load-more, and the next call
        // sends "k1".
        OkHttpUtils
                .post()
                .url("http://api.unihub.example:8024/UserDynamic/GetUserDynamic")
                .addParams("targetUserId", uid)
                .addParams("getType", "1")
                .addParams("lastKey", issFirst ? "" : lastKey)
                .build()
                .execute(new MyCallBack(this) {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (null != response) {
                            // The list field of the response is a JSON string decoded into feed
                            // items. lastKey is overwritten from each response and becomes empty
                            // when that field is missing.
                            ArrayList<InterestsOrEvent> list = GsonFactory.getInstance().fromJson(response.optString("list"), new TypeToken<ArrayList<InterestsOrEvent>>() {
                            }.getType());
                            lastKey = response.optString("lastKey");
                            String haveData = response.optString("haveData");
                            if (issFirst) {
                                interestsOrEvents = list;
                            } else {
                                interestsOrEvents.addAll(list);
                            }
                            // A haveData of "1" keeps load-more enabled; any other value,
                            // including a missing field, marks loading as complete.
                            if ("1".equals(haveData)) {
                                iterestsAndEventAdapter.setCanLoadMore();
                            } else {
                                iterestsAndEventAdapter.setLoadMoreComplate();
                            }
                            // The adapter always receives the full accumulated list, not just the
                            // new page.
                            iterestsAndEventAdapter.setData(interestsOrEvents);
                        }
                    }
                });
    }


    /**
     * 操作关注或者取消关注
     */
    private void switchFollow(String url, String followUserId) {
        // Posts followUserId to the given follow or unfollow endpoint. The response is not used,
        // because the caller has already updated the flag and the icon.
        OkHttpUtils
                .post()
                .url(url)
                .addParams("followUserId", followUserId)
                .build()
                .execute(new MySucOrFailCallBack(this) {

                    @Override
                    public void onResponse(Boolean response) {
                    }
                });
    }

    /**
     * 团队成员
     */
    @OnClick(R.id.ll_member)
    public void ll_member() {
        // The profile id is passed as teamId, so the member list is looked up by the same id as
        // this account.
        Intent intent = new Intent(this, MemberActivity.class);
        intent.putExtra("teamId", uid);
        startActivity(intent);
    }

    /**
     * 数据分析
     */
    @OnClick(R.id.ll_data_analyze)
    public void ll_data_analyze() {
        // The target page is the data-analysis URL from the loaded profile, so the tap is ignored
        // until user is set.
        if (user == null)
            return;
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("url", user.getData_analyze());
        startActivity(intent);
    }


    /**
     * 粉丝
     */
    @OnClick(R.id.ll_fans)
    public void ll_fans() {
        // The fans, follows and share screens each open with uid as targetUserId and do not wait
        // for the profile to load.
        Intent intent = new Intent(this, FansActivity.class);
        intent.putExtra("targetUserId", uid);
        startActivity(intent);
    }

    /**
     * 关注
     */
    @OnClick(R.id.ll_follow)
    public void ll_follow() {
        Intent intent = new Intent(this, FollowsActivity.class);
        intent.putExtra("targetUserId", uid);
        startActivity(intent);
    }


    /**
     * 团队分享
     */
    @OnClick(R.id.ll_share)
    public void ll_share() {
        Intent intent = new Intent(this, ShareActivity.class);
        intent.putExtra("targetUserId", uid);
        startActivity(intent);
    }


}
