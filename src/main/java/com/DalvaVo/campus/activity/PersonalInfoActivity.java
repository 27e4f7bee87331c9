/*
 * Shows a user's profile, identified by the "uid" intent extra, together with a paged list of that
 * user's activity. onCreate binds the views, sets up the toolbar and list, and requests the first
 * page; onResume reloads the profile each time the screen comes back to the front. The loaded
 * UserInfo in the user field gates the options menu, the head-image zoom and private chat, which
 * do nothing while it is null. The floating button either opens the profile editor on one's own
 * profile or toggles following, changing the icon at once and sending the follow or unfollow
 * request without waiting for its result.
 */
package com.DalvaVo.campus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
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

public class PersonalInfoActivity extends BaseSwipeBackActivity {

    /**
     * Filled by the generated view binder when ButterKnife.bind runs in onCreate; null before
     * that.
     */
    @Bind(R.id.iv_bg)
    ImageView ivBg;
    @Bind(R.id.iv_head)
    ImageView ivHead;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_school)
    TextView tvSchool;
    @Bind(R.id.tv_sign)
    TextView tvSign;
    @Bind(R.id.tv_fans_num)
    TextView tvFansNum;
    @Bind(R.id.tv_follow_num)
    TextView tvFollowNum;
    @Bind(R.id.ll_follow)
    LinearLayout llFollow;
    @Bind(R.id.tv_gallery_num)
    TextView tvGalleryNum;
    @Bind(R.id.rel_info)
    RelativeLayout relInfo;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @Bind(R.id.rec)
    RecyclerView rec;
    @Bind(R.id.fab_atten)
    FloatingActionButton fabAtten;
    @Bind(R.id.btn_talk)
    Button btnTalk;
    @Bind(R.id.ll_fans)
    LinearLayout llFans;
    @Bind(R.id.ll_galley)
    LinearLayout llGalley;
    @Bind(R.id.app_bar)
    AppBarLayout appBar;
    /**
     * Id of the profile being shown, read once from the launching intent and used as the target of
     * every request and child screen.
     */
    private String uid;
    private IterestsAndEventAdapter iterestsAndEventAdapter;
    /**
     * Backing list for the adapter: a refresh replaces it, a later page is appended to it, and it
     * is then passed to setData again.
     */
    private ArrayList<InterestsOrEvent> interestsOrEvents;
    /**
     * Paging cursor returned by the server with each page and sent back to fetch the next one; a
     * refresh sends an empty value instead.
     */
    private String lastKey;
    /**
     * Latest profile from getUserData; null until the first response arrives, and replaced on
     * every onResume.
     */
    private UserInfo user;

    /**
     * The order matters: setContentView must come before ButterKnife.bind so the views exist, and
     * bind must come before setSupportActionBar and every use of a bound field.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The caller must supply this extra, since the own-profile check below calls equals on it.
        uid = getIntent().getStringExtra("uid");
        // Only when someone is signed in and the shown id matches their own does the button become
        // an edit shortcut and the chat button get hidden; getUserData later leaves this listener
        // alone in that case.
        if (UserStatusHandler.getInstence().getUser() != null && uid.equals(UserStatusHandler.getInstence().getUser
                ().getUserId())) {//看自己的话显示个人资料表
            fabAtten.setImageResource(R.drawable.ic_editor_mode_edit);
            fabAtten.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(PersonalInfoActivity.this, EditPersaonalInfoActivity.class));
                }
            });
            btnTalk.setVisibility(View.GONE);
        }
        // The expanded header shows the name in its own text view, so the toolbar title is
        // transparent while expanded and white once collapsed.
        collapsingToolbar.setCollapsedTitleTextColor(getResources().getColor(R.color.white));
        collapsingToolbar.setExpandedTitleColor(getResources().getColor(R.color.transparent));

        rec.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                false));
        iterestsAndEventAdapter = new IterestsAndEventAdapter();
        iterestsAndEventAdapter.setLoadMoreListener(new BaseLoadMoreRecyclerViewAdapter.ILoadMore() {
            @Override
            public void loadMore() {
                // A blank lastKey (no page received yet, or the server sent none) turns the
                // load-more request into a refresh of the first page instead of an append.
                getData(TextUtils.isEmpty(lastKey));
            }
        });
        // Routes a tap by the item's dynamic type: types 1 and 3 open the event detail with its
        // id, title and owner, and types 2 and 4 open the interest detail with its id, owner id
        // and owner name; type 0 and any other value do nothing.
        iterestsAndEventAdapter.setOnItemClickListener(new BaseLoadMoreRecyclerViewAdapter.IOnItemClickListener() {
            @Override
            public void onItemClickListener(RecyclerView.ViewHolder vh, int position) {
                //0 - 最新所有动态 1 - 普通活动 2 - 普通心情 3 - 参加的活动,报名活动 4- 评论的主题
                switch (interestsOrEvents.get(position).getDynamicType()) {
                    case 1://普通活动
                        Intent intent = new Intent(PersonalInfoActivity.this,
                                EventDetailActivtiy.class);
                        intent.putExtra("eid", interestsOrEvents.get(position).getObjectId());
                        intent.putExtra("name", interestsOrEvents.get(position).getObjectTitle
                                ());
                        intent.putExtra("uid", interestsOrEvents.get(position)
                                .getObjectUserId());
                        startActivity(intent);

                        break;
                    case 2://普通心情
                        Intent intent1 = new Intent(PersonalInfoActivity.this,
                                InterestsDetailActivity.class);
                        intent1.putExtra("iid", interestsOrEvents.get(position).getObjectId());
                        intent1.putExtra("uid", interestsOrEvents.get(position).getObjectUserId());
                        intent1.putExtra("uname", interestsOrEvents.get(position)
                                .getObjectUserName());
                        startActivity(intent1);
                        break;
                    case 3://3 - 参加的活动,报名活动
                        Intent intent2 = new Intent(PersonalInfoActivity.this,
                                EventDetailActivtiy.class);
                        intent2.putExtra("eid", interestsOrEvents.get(position).getObjectId());
                        intent2.putExtra("name", interestsOrEvents.get(position).getObjectTitle
                                ());
                        intent2.putExtra("uid", interestsOrEvents.get(position)
                                .getObjectUserId());
                        startActivity(intent2);

                        break;

                    case 4://4- 评论的主题
                        Intent intent3 = new Intent(PersonalInfoActivity.this,
                                InterestsDetailActivity.class);
                        intent3.putExtra("iid", interestsOrEvents.get(position).getObjectId());
                        intent3.putExtra("uid", interestsOrEvents.get(position).getObjectUserId());
                        intent3.putExtra("uname", interestsOrEvents.get(position)
                                .getObjectUserName());
                        startActivity(intent3);
                        break;
                }
            }
        });
        rec.setAdapter(iterestsAndEventAdapter);
        // The first page is requested as a refresh, so the list is assigned rather than appended
        // to.
        getData(true);
    }


    /**
     * Reloading here makes edits made in the profile editor show up when the user returns to this
     * screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        getUserData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
                getMenuInflater().inflate(R.menu.personal_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // While no profile has loaded, the menu is closed, so report and more-details can't act
        // without data.
        if (user == null) {
            menu.close();
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Same guard for item selection: actions are ignored until user is set.
        if (user == null) {
            return super.onOptionsItemSelected(item);
        }
        switch (item.getItemId()) {
            case R.id.report:
                // Reporting needs a signed-in account; without one, the login prompt is shown
                // instead.
                if (!UserStatusHandler.getInstence().isLogin()) {//未登录，提示是否登陆~~
                    DialogUtil.showAskLogin(this);
                } else {
                    // The input allows 1 to 200 characters, starts empty and rejects empty input;
                    // the entered reason is posted with object type "3" and the shown user's id as
                    // the object id.
                    new MaterialDialog.Builder(this).title(R.string.report).inputType(InputType
                            .TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType
                            .TYPE_TEXT_FLAG_CAP_WORDS).inputRange(1, 200).positiveText(R
                            .string.agree).input("填写举报原因,并留下联系方式", "", false, new MaterialDialog.InputCallback() {
                        @Override
                        public void onInput(MaterialDialog dialog, CharSequence input) {
                            OkHttpUtils.post().url("http://app.service.example:8024/BasisData/Report")
                                    .addParams("contentStr", input
                                    .toString()).addParams("objectType", "3").addParams
                                    ("objectId", uid).build().execute(new
                                    MySucOrFailCallBack(PersonalInfoActivity.this) {
                                @Override
                                public void onResponse(Boolean response) {
                                    Toast.makeText(PersonalInfoActivity.this, "举报成功,系统将会核实并处理", Toast
                                            .LENGTH_SHORT).show();
                                }
                            });
                        }
                    }).show();
                }
                break;
            case R.id.more_detail://检查更多资料
                Intent intent = new Intent(PersonalInfoActivity.this, ShowPersaonalMoreInfoActivity.class);
                // Hands over the loaded UserInfo object itself as an extra, rather than the id.
                intent.putExtra("user", user);
                startActivity(intent);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 获取用户基本信息
     */
    private void getUserData() {
        // Fetches the profile for uid, then fills the header images, counts, name, school,
        // signature and collapsed title, and sets up the follow button.
        OkHttpUtils.post().url("http://app.service.example:8024/User/GetUserInfo")
                .addParams("targetUserId", uid)
                .build().execute(new MyCallBack(this) {
            @Override
            public void onResponse(JSONObject response) {
                // Nothing is updated if the request returned no object or the activity has already
                // been destroyed, so the views of a finished screen are not touched.
                if (response == null||PersonalInfoActivity.this.isDestroyed()) return;
                // The user field is replaced on each response; the menu, head zoom and chat depend
                // on it being non-null.
                user = GsonFactory.getInstance().fromJson(response.toString(), UserInfo.class);
                // The same medium photo is loaded twice: cropped to a circle for the avatar and
                // blurred for the header background. Using the application context ties these
                // loads to the application's lifecycle rather than this activity's.
                Glide.with(getApplicationContext())
                        .load(user.getUserPhotoM())
                        .centerCrop()
                        .placeholder(R.drawable.default_head)
                        .bitmapTransform(new CropCircleTransformation(PersonalInfoActivity.this))
                        .into(ivHead);
                Glide.with(getApplicationContext())
                        .load(user.getUserPhotoM())
                        .centerCrop()
                        .crossFade()
                        .placeholder(R.color.colorPrimary)
                        .bitmapTransform(new BlurTransformation(PersonalInfoActivity.this))
                        .into(ivBg);
                tvFansNum.setText(user.getFansCount());
                tvFollowNum.setText(user.getFollowUserCount());
                tvGalleryNum.setText(user.getPhotoCount());
                tvName.setText(user.getNickName());
                // The collapsing toolbar shows the nickname as its title once collapsed.
                collapsingToolbar.setTitle(user.getNickName());
                tvSchool.setText(user.getUniversityName());
                tvSign.setText(user.getSignature());
                // Not signed in: the add icon is shown and the toggle is wired, but swicthAtten
                // then stops at the login prompt. Signed in and viewing someone else: the icon
                // reflects the current follow state. On one's own profile neither branch runs,
                // which keeps the edit listener set in onCreate.
                if (UserStatusHandler.getInstence().getUser()==null) {
                    fabAtten.setImageResource(R.drawable.ic_action_add);
                    fabAtten.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            swicthAtten(!user.getIsAttention());
                        }
                    });
                } else if (!uid.equals(UserStatusHandler.getInstence().getUser().getUserId())) {
                    if (user.isAttention()) {//已经关注了
                        fabAtten.setImageResource(R.drawable.ic_action_done);
                    } else {
                        fabAtten.setImageResource(R.drawable.ic_action_add);
                    }
                    fabAtten.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            swicthAtten(!user.getIsAttention());
                        }
                    });
                }
            }

        });
    }

    /**
     * Applies the new follow state locally first (the flag and the icon), then posts to the follow
     * or unfollow endpoint without waiting for the server. For example, if the user is currently
     * followed, a click passes false: the icon becomes the add icon and the unfollow endpoint is
     * called.
     */
    private void swicthAtten(boolean isAttention) {
        if (!UserStatusHandler.getInstence().isLogin()) {
            DialogUtil.showAskLogin(this);
            return;
        }
        user.setIsAttention(isAttention);
        if (isAttention) {
            fabAtten.setImageResource(R.drawable.ic_action_done);
            switchFollow("http://app.service.example:8024/User/AttentionUser",
                    user.getUserId());
        } else {
            fabAtten.setImageResource(R.drawable.ic_action_add);
            switchFollow("http://app.service.example:8024/User/CancelAttentionUser",
                    user.getUserId());
        }
    }

    /*
     点个小头像,就变大
     */
    @OnClick(R.id.iv_head)
    public void iv_head() {
        // Needs the loaded profile for its photo URL; before that, a tap does nothing.
        if (user == null) {
            return;
        }
        Intent intent = new Intent(PersonalInfoActivity.this, PicDetailZoomActivity.class);
        // The zoom screen takes a list of pics and a start index; here the list holds a single Pic
        // with only its medium image set, so 0 is the only valid index.
        intent.putExtra("index", 0);
        ArrayList<Pic> value = new ArrayList<>();
        Pic pic = new Pic();
        pic.setImageM(user.getUserPhotoM());
        value.add(pic);
        intent.putExtra("pics", value);
        startActivity(intent);
    }

    /**
     * 进入私聊界面
     */
    @OnClick(R.id.btn_talk)
    public void btn_talk() {
        // Starts a private chat keyed by uid, titled with the loaded nickname; nothing happens if
        // the chat SDK instance is unavailable or no profile has loaded.
        if (RongIM.getInstance() != null&&null!=user) {
            RongIM.getInstance().startPrivateChat(this, uid, user.getNickName());
        }
    }

    /**
     * 请求个人动态列表
     *
     * @param issRefersh 是否刷新
     */
    private void getData(final boolean issRefersh) {
        // Requests one page of this user's activity with getType "0"; a refresh sends an empty
        // lastKey, and a later page sends the stored one.
        OkHttpUtils.post().url("http://app.service.example:8024/UserDynamic/GetUserDynamic")
                .addParams("targetUserId", uid)
                .addParams("getType", "0")
                .addParams("lastKey", issRefersh ? "" : lastKey).build().execute(new MyCallBack(this) {
            @Override
            public void onResponse(JSONObject response) {
                // A null response leaves the list, the cursor and the adapter state unchanged.
                if (response != null) {//成功了
                    ArrayList<InterestsOrEvent> list = GsonFactory.getInstance().fromJson(response
                            .optString("list"), new TypeToken<ArrayList<InterestsOrEvent>>() {
                    }.getType());
                    // Stored before the merge, so the next loadMore continues from this page.
                    lastKey = response.optString("lastKey");
                    String haveData = response.optString("haveData");
                    // A refresh replaces the list object, while load-more appends to the existing
                    // one; for example, 10 items plus a page of 10 gives 20 items passed to
                    // setData.
                    if (issRefersh) {
                        interestsOrEvents = list;
                    } else {
                        interestsOrEvents.addAll(list);
                    }
                    // A haveData of "1" means more pages exist, so loading more stays enabled; any
                    // other value ends paging, including a missing field, which optString reads as
                    // an empty string.
                    if ("1".equals(haveData)) {
                        iterestsAndEventAdapter.setCanLoadMore();
                    } else {
                        iterestsAndEventAdapter.setLoadMoreComplate();
                    }
                    iterestsAndEventAdapter.setData(interestsOrEvents);
                }
            }
        });
    }

    /**
     * 关注或者取消关注
     *
     * @param url          请求地址
     * @param followUserId 关注用户的ID
     */
    private void switchFollow(String url, String followUserId) {
        // Posts followUserId to the given endpoint; the shared callback receives the outcome, and
        // nothing here acts on it.
        OkHttpUtils.post().url(url).addParams("followUserId", followUserId).build()
                .execute(new MySucOrFailCallBack(this) {
                    @Override
                    public void onResponse(Boolean response) {
                        //不做处理
                    }
                });
    }

    /**
     * 点击粉丝,显示粉丝
     */
    @OnClick(R.id.ll_fans)
    public void ll_fans() {
        // The fans, follows and gallery screens each receive the shown user's id under the
        // targetUserId key.
        Intent intent = new Intent(this, FansActivity.class);
        intent.putExtra("targetUserId", uid);
        startActivity(intent);
    }

    /**
     * 点击关注显示关注
     */
    @OnClick(R.id.ll_follow)
    public void ll_follow() {
        // Opens the list of users this profile follows, for the same id.
        Intent intent = new Intent(this, FollowsActivity.class);
        intent.putExtra("targetUserId", uid);
        startActivity(intent);
    }

    /**
     * 点击作品,显示这个的作品
     */
    @OnClick(R.id.ll_galley)
    public void ll_galley() {
        // Opens this user's gallery, for the same id.
        Intent intent = new Intent(this, PersonalGalleryActivtiy.class);
        intent.putExtra("targetUserId", uid);
        startActivity(intent);
    }


}
