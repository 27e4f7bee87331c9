/*
 * Runs the main screen: a three-page ViewPager with a tab strip, a floating action menu, and a
 * start-side drawer showing the current user's profile, counters and entries. onCreate binds
 * views, builds the pages and registers listeners on two shared singletons. MessageHandler pushes
 * unread and sign-in state into the drawer badges, and UserStatusHandler calls refreshMain when a
 * user refresh completes. refreshMain switches the drawer between its logged-in and logged-out
 * forms and clears the change flag that onResume checks to decide whether the pages must also be
 * told of a user change. Many drawer and menu handlers close the drawer or menu first, then show a
 * login prompt instead of acting when no user is logged in.
 */
package com.DalvaVo.campus.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.customView.tab.MainTabProvider;
import com.DalvaVo.campus.fragment.BaseFragment;
import com.DalvaVo.campus.fragment.EventAboutMeFragment;
import com.DalvaVo.campus.fragment.FindFragment;
import com.DalvaVo.campus.fragment.HomePageFragmentScroll;
import com.DalvaVo.campus.utils.camera.GetPicUtil;
import com.DalvaVo.campus.utils.camera.ImageCaptureManager;
import com.DalvaVo.campus.utils.dialog.DialogUtil;
import com.DalvaVo.campus.utils.glide.BlurTransformation;
import com.DalvaVo.campus.utils.glide.CropCircleTransformation;
import com.DalvaVo.campus.utils.handler.MessageHandler;
import com.DalvaVo.campus.utils.handler.UserStatusHandler;
import com.DalvaVo.campus.utils.okhttp.MyCallBack;
import com.DalvaVo.campus.utils.okhttp.OkHttpUtils;
import com.DalvaVo.campus.utils.rong.RongUtils;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.rong.imkit.RongIM;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {
    @Bind(R.id.btn_menu)
    ImageButton btnMenu;
    @Bind(R.id.viewpagertab)
    SmartTabLayout viewpagertab;
    @Bind(R.id.btn_search)
    ImageButton btnSearch;
    @Bind(R.id.container)
    ViewPager container;
    /**
     * Pages in pager order. SectionsPagerAdapter.getItem indexes into this list, so it must hold
     * three entries before the adapter is attached.
     */
    private ArrayList<BaseFragment> baseFragments;
    private SectionsPagerAdapter mSectionsPagerAdapter;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appbar)
    AppBarLayout appbar;

    @Bind(R.id.menu_item1)
    FloatingActionButton menuItem1;

    @Bind(R.id.menu_item2)
    FloatingActionButton menuItem2;

    @Bind(R.id.menu_item3)
    FloatingActionButton menuItem3;
    @Bind(R.id.multiple_actions)
    FloatingActionMenu multipleActions;
    @Bind(R.id.cl_main)
    CoordinatorLayout clMain;
    @Bind(R.id.iv_bg)
    ImageView ivBg;
    @Bind(R.id.iv_logout)
    ImageView ivLogout;
    @Bind(R.id.iv_head)
    ImageView ivHead;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_sign)
    TextView tvSign;
    @Bind(R.id.tv_fans)
    TextView tvFans;
    @Bind(R.id.tv_follow)
    TextView tvFollow;
    @Bind(R.id.me)
    FrameLayout me;
    @Bind(R.id.ll_scanner)
    LinearLayout llScanner;
    @Bind(R.id.ll_nearby)
    LinearLayout llNearby;
    @Bind(R.id.ll_official_message)
    LinearLayout llOfficialMessage;
    @Bind(R.id.ll_share)
    LinearLayout llShare;
    @Bind(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @Bind(R.id.tv_all_num)
    TextView tvAllNum;
    @Bind(R.id.tv_official_num)
    TextView tvOfficialNum;
    @Bind(R.id.tv_sign_gold)
    TextView tvSignGold;
    @Bind(R.id.ll_gold)
    LinearLayout llGold;
    /**
     * The fragment references are kept so that logout and onResume can call onUserStatuChange on
     * the same instances the pager shows.
     */
    private HomePageFragmentScroll homePageFragmentScroll;
    private EventAboutMeFragment eventAboutMeFragment;
    private FindFragment findFragment;
    @Bind(R.id.tv_talk_num)
    TextView tvTalkNum;
    @Bind(R.id.ll_talk)
    LinearLayout llTalk;
    @Bind(R.id.tv_member)
    TextView tvMember;
    @Bind(R.id.ll_service)
    LinearLayout llService;
    @Bind(R.id.ll_ask_offical)
    LinearLayout llAskOffical;
    @Bind(R.id.ll_mygroup)
    LinearLayout llMygroup;
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private long mExitTime;
    /**
     * Last sign-in time as sent by the server; CheckSignIn parses it in yyyy-MM-dd HH:mm form.
     */
    private String lastSignTime;

    /**
     * Holds the pending photo path across the camera round trip. It is saved and restored with the
     * instance state below, and read in onActivityResult.
     */
    private ImageCaptureManager imageCaptureManager = new ImageCaptureManager(this);

    /**
     * Order matters here: views must be bound before the toolbar, the floating menu and the pages
     * are set up. The listeners must be registered before refreshMain's requests can report back.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // A tap outside the open floating menu closes it.
        multipleActions.setClosedOnTouchOutside(true);
        initFragments();
        // Each badge shows counts above 9 as the single letter N, so 12 shows N and 3 shows 3. A
        // count of zero or below hides the badge. The gold badge follows canSign alone.
        MessageHandler.getInstance().setOnMessageChangeListener(new MessageHandler.MessageListener() {
            @Override
            public void onMessageChange(int count, int officalMessagecount, int rongMessagecount, boolean canSign) {
                if (count > 0) {
                    tvAllNum.setVisibility(View.VISIBLE);
                    tvAllNum.setText(count > 9 ? "N" : String.valueOf(count));
                } else {
                    tvAllNum.setVisibility(View.GONE);
                }
                if (officalMessagecount > 0) {
                    tvOfficialNum.setVisibility(View.VISIBLE);
                    tvOfficialNum.setText(officalMessagecount > 9 ? "N" : String.valueOf(officalMessagecount));
                } else {
                    tvOfficialNum.setVisibility(View.GONE);
                }
                if (rongMessagecount > 0) {
                    tvTalkNum.setVisibility(View.VISIBLE);
                    tvTalkNum.setText(rongMessagecount > 9 ? "N" : String.valueOf(rongMessagecount));
                } else {
                    tvTalkNum.setVisibility(View.GONE);
                }

                if (canSign) {
                    tvSignGold.setVisibility(View.VISIBLE);
                } else {
                    tvSignGold.setVisibility(View.GONE);
                }
            }
        });


        // Fills the drawer once now. Later redraws come from the listener registered next and from
        // onResume.
        refreshMain();
        UserStatusHandler.getInstence().setonRefreshCompleteListener(new UserStatusHandler.IRefreshUser() {
            @Override
            public void onRefreshComplete() {
                refreshMain();
            }
        });
    }

    /**
     * No login check is made here. The entry is visible only when refreshMain finds a user logged
     * in, and the current user's id is passed as targetUserId.
     */
    @OnClick(R.id.tv_fans)
    public void tv_fans() {
        drawerLayout.closeDrawer(GravityCompat.START);
        Intent intent = new Intent(this, FansActivity.class);
        intent.putExtra("targetUserId", UserStatusHandler.getInstence().getUser().getUserId());
        startActivity(intent);
    }

    @OnClick(R.id.tv_follow)
    public void tv_follow() {
        drawerLayout.closeDrawer(GravityCompat.START);
        Intent intent = new Intent(this, FollowsActivity.class);
        intent.putExtra("targetUserId", UserStatusHandler.getInstence().getUser().getUserId());
        startActivity(intent);
    }

    private void initFragments() {
        homePageFragmentScroll = new HomePageFragmentScroll();
        // After a recreation the pager shows the pages the manager restored under its own tags,
        // so the screen must tell those of a user change.
        Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":1");
        // FragmentPagerAdapter tags each fragment it adds as android:switcher:<pager
        // id>:<position>. The lookups at positions 1 and 2 therefore find the restored find and
        // event pages, and a new instance is made only when none exists.
        findFragment = restored != null ? (FindFragment) restored : new FindFragment();
        restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":2");
        eventAboutMeFragment = restored != null ? (EventAboutMeFragment) restored : new EventAboutMeFragment();

        // The insertion order here is the page order: home is 0, find is 1, event is 2.
        baseFragments = new ArrayList<>();
        baseFragments.add(homePageFragmentScroll);
        baseFragments.add(findFragment);
        baseFragments.add(eventAboutMeFragment);

        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        container.setAdapter(mSectionsPagerAdapter);
        // With three pages, a limit of 2 keeps every page alive whichever one is selected, so no
        // page is destroyed while switching tabs.
        container.setOffscreenPageLimit(2);
        viewpagertab.setCustomTabView(new MainTabProvider());
        // setViewPager reads titles and the count from the pager's adapter, so the adapter must be
        // set before this call.
        viewpagertab.setViewPager(container);
    }

    /**
     * Only the positive button logs out. The two pages are notified directly here because
     * refreshMain clears the change flag, so onResume would not notify them later.
     */
    @OnClick(R.id.iv_logout)
    public void iv_logout() {
        drawerLayout.closeDrawer(GravityCompat.START);
        new MaterialDialog.Builder(this).title(R.string.logout).positiveText(R.string.agree).negativeText(R.string.disagree).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                UserStatusHandler.getInstence().logout(getApplicationContext());
                refreshMain();
                eventAboutMeFragment.onUserStatuChange();
                findFragment.onUserStatuChange();
            }
        }).show();
    }

    @OnClick(R.id.ll_mygroup)
    public void ll_mygroup() {
        drawerLayout.closeDrawer(GravityCompat.START);
        if (!UserStatusHandler.getInstence().isLogin()) {
            DialogUtil.showAskLogin(MainActivity.this);
        } else {
            startActivity(new Intent(this, MyGroupActivity.class));
        }
    }

    /**
     * getUserType true opens the official profile screen and false opens the personal one. Both
     * receive the current user's id as uid.
     */
    @OnClick(R.id.me)
    public void me() {
        drawerLayout.closeDrawer(GravityCompat.START);
        if (!UserStatusHandler.getInstence().isLogin()) {
            DialogUtil.showAskLogin(MainActivity.this);
        } else {
            if (UserStatusHandler.getInstence().getUser().getUserType()) {
                Intent intent = new Intent(this, OfficialPersonalInfoActivity.class);
                intent.putExtra("uid", UserStatusHandler.getInstence().getUser().getUserId());
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, PersonalInfoActivity.class);
                intent.putExtra("uid", UserStatusHandler.getInstence().getUser().getUserId());
                startActivity(intent);
            }
        }
    }

    /**
     * Shows the text of the bundled asset callForOffice.txt in a dialog titled with ask_offical.
     * An IOException leaves the click handler as an unchecked RuntimeException.
     */
    @OnClick(R.id.ll_ask_offical)
    public void ll_ask_offical() {
        drawerLayout.closeDrawer(GravityCompat.START);
        if (!UserStatusHandler.getInstence().isLogin()) {
            DialogUtil.showAskLogin(MainActivity.this);
        } else {
            try {
                InputStream is = getAssets().open("callForOffice.txt");
                int size = is.available();
                // Read the entire asset into a local byte buffer.
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                // Convert the buffer into a string.
                String text = new String(buffer, "UTF-8");
                DialogUtil.showText(MainActivity.this, text, getResources().getString(R.string.ask_offical));
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * The change flag is cleared first, so the state drawn here is not seen again as pending by
     * onResume.
     */
    private void refreshMain() {
        UserStatusHandler.getInstence().setIsChange(false);
        if (UserStatusHandler.getInstence().isLogin()) {
            // Official accounts (getUserType true) get the ask-official entry and a member count.
            // Other accounts get the my-group entry instead.
            if (UserStatusHandler.getInstence().getUser().getUserType()) {
                llAskOffical.setVisibility(View.VISIBLE);
                llMygroup.setVisibility(View.GONE);
                tvMember.setVisibility(View.VISIBLE);
                tvMember.setText(getString(R.string.member_num, UserStatusHandler.getInstence().getUser().getUserCount()));
            } else {
                tvMember.setVisibility(View.GONE);
                llMygroup.setVisibility(View.VISIBLE);
                llAskOffical.setVisibility(View.GONE);
            }
            tvFollow.setVisibility(View.VISIBLE);
            tvFans.setVisibility(View.VISIBLE);
            ivLogout.setVisibility(View.VISIBLE);
            // Both calls start network requests. Their callbacks update the sign-in flag and
            // badges later, after this method has returned.
            CheckSignIn();
            setUnReadNum();
            // The same photo is loaded three times: circle-cropped for the drawer head and for the
            // menu button, and blurred for the drawer background.
            Glide.with(getApplicationContext()).load(UserStatusHandler.getInstence().getUser().getUserPhotoM()).centerCrop().placeholder(R.drawable.default_head).bitmapTransform(new CropCircleTransformation(MainActivity.this)).into(ivHead);
            Glide.with(getApplicationContext()).load(UserStatusHandler.getInstence().getUser().getUserPhotoM()).centerCrop().placeholder(R.drawable.default_head).bitmapTransform(new CropCircleTransformation(MainActivity.this)).into(btnMenu);
            Glide.with(getApplicationContext()).load(UserStatusHandler.getInstence().getUser().getUserPhotoM()).centerCrop().crossFade().placeholder(R.color.colorAccent).bitmapTransform(new BlurTransformation(MainActivity.this)).into(ivBg);
            tvName.setText(UserStatusHandler.getInstence().getUser().getNickName());
            tvSign.setText(UserStatusHandler.getInstence().getUser().getUniversityName());
            tvFans.setText(getString(R.string.fans_num, UserStatusHandler.getInstence().getUser().getFansCount()));
            tvFollow.setText(getString(R.string.follow_num, UserStatusHandler.getInstence().getUser().getFollowUserCount()));
        } else {
            // The logged-out branch hides the account-only entries and reloads the same three
            // image targets with the same placeholders and transformations as above, without the
            // user's photo.
            tvFollow.setVisibility(View.GONE);
            tvFans.setVisibility(View.GONE);
            llAskOffical.setVisibility(View.GONE);
            tvMember.setVisibility(View.GONE);
            ivLogout.setVisibility(View.GONE);
            Glide.with(getApplicationContext()).load("").centerCrop().placeholder(R.drawable.default_head).bitmapTransform(new CropCircleTransformation(MainActivity.this)).into(ivHead);
            Glide.with(getApplicationContext()).load("").centerCrop().placeholder(R.drawable.default_head).bitmapTransform(new CropCircleTransformation(MainActivity.this)).into(btnMenu);
            Glide.with(getApplicationContext()).load("").centerCrop().crossFade().placeholder(R.color.colorAccent).bitmapTransform(new BlurTransformation(MainActivity.this)).into(ivBg);
            tvName.setText("点击登录");
            tvSign.setText("");
            tvAllNum.setVisibility(View.GONE);
        }
    }

    /**
     * With the drawer open, back only closes it. Otherwise the first press shows the toast and
     * starts a 2000 ms window, and a second press inside it finishes. Example: presses at t=5000
     * and t=6500 are 1500 apart, so the second finishes; a press at t=8000 after one at t=5000 is
     * 3000 apart and shows the toast again.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
            }
        }
    }

    /**
     * Shares mExitTime with onBackPressed, so presses arriving by either path count toward the
     * same 2000 ms window. Returning true consumes the back key, so the default handling does not
     * also run. With the drawer open the key goes to the default handling, whose onBackPressed
     * closes the drawer.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && !drawerLayout.isDrawerOpen(GravityCompat.START)) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Starts the scan with ScannerActivity as the capture screen. The result comes back to
     * onActivityResult under IntentIntegrator.REQUEST_CODE.
     */
    @OnClick(R.id.ll_scanner)
    public void ll_scanner() {
        drawerLayout.closeDrawer(GravityCompat.START);
        new IntentIntegrator(this).setCaptureActivity(ScannerActivity.class).initiateScan();
    }

    /**
     * This entry is shown only for official accounts, where refreshMain also fills in the member
     * count.
     */
    @OnClick(R.id.tv_member)
    public void tv_member() {
        drawerLayout.closeDrawer(GravityCompat.START);
        startActivity(new Intent(this, ManageMemberActivity.class));
    }

    /**
     * The private chat opens only when RongIM.getInstance() returns an instance. Otherwise the tap
     * only closes the drawer.
     */
    @OnClick(R.id.ll_service)
    public void ll_service() {
        drawerLayout.closeDrawer(GravityCompat.START);
        if (!UserStatusHandler.getInstence().isLogin()) {
            DialogUtil.showAskLogin(this);
        } else {
            if (RongIM.getInstance() != null) {
                RongIM.getInstance().startPrivateChat(this, "7247", "在线客服");
            }
        }
    }

    @OnClick(R.id.ll_nearby)
    public void ll_nearby() {
        drawerLayout.closeDrawer(GravityCompat.START);
        startActivity(new Intent(this, NearbyUserActivity.class));
    }

    @OnClick(R.id.ll_setting)
    public void ll_setting() {
        drawerLayout.closeDrawer(GravityCompat.START);
        startActivity(new Intent(this, SettingActivtiy.class));
    }

    @OnClick(R.id.ll_official_message)
    public void ll_official_message() {
        drawerLayout.closeDrawer(GravityCompat.START);
        if (!UserStatusHandler.getInstence().isLogin()) {
            DialogUtil.showAskLogin(this);
        } else {
            startActivity(new Intent(this, MessageActivity.class));
        }
    }

    @OnClick(R.id.ll_talk)
    public void llTalk() {
        drawerLayout.closeDrawer(GravityCompat.START);
        if (!UserStatusHandler.getInstence().isLogin()) {
            DialogUtil.showAskLogin(this);
        } else {
            startActivity(new Intent(this, TalkActivity.class));
        }
    }

    /**
     * Every result goes to the share API first, so results of screens it started reach it. The
     * branches below run only for RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1010:
                    // The photo path comes from imageCaptureManager, which onRestoreInstanceState
                    // refills before this runs if the activity was recreated while the camera was
                    // open.
                    imageCaptureManager.galleryAddPic();
                    String path = imageCaptureManager.getCurrentPhotoPath();
                    Intent intent = new Intent(this, EditInterestsActivity.class);
                    intent.putExtra("pic", path);
                    startActivity(intent);
                    break;
                case IntentIntegrator.REQUEST_CODE:
                    IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                    if (result != null) {
                        // handle scan result
                        if (result.getContents() != null) {
                            //为网址
                            if (result.getContents().trim().toLowerCase().startsWith("http") || result.getContents().trim().toLowerCase().startsWith("www")) {
                                if (isAppHost(result.getContents().trim())) {
                                    intent = new Intent(container.getContext(), WebActivity.class);
                                    intent.putExtra("url", result.getContents().trim());
                                    container.getContext().startActivity(intent);
                                } else {
                                    intent = new Intent(Intent.ACTION_VIEW);
                                    String url = result.getContents().trim();
                                    intent.setData(Uri.parse(url.toLowerCase().startsWith("www") ? "http://" + url : url));
                                    startActivity(intent);
                                }
                            } else {//为json,意味着扫描果动活动
                                try {
                                    JSONObject jsonObject = new JSONObject(result.getContents());
                                    // Other text is parsed as JSON. A type of "1" maps to id 0,
                                    // which opens the event detail with eventId, eventName, userId
                                    // and sign set to true. Any other type leaves id at -1 and
                                    // opens nothing. A missing type or eventId throws
                                    // JSONException, which is only printed.
                                    int id = -1;
                                    switch (jsonObject.getString("type")) {
                                        case "1":
                                            id = 0;
                                            break;
                                    }
                                    switch (id) {
                                        case 0:
                                            Intent eventIintent = new Intent(this, EventDetailActivtiy.class);
                                            eventIintent.putExtra("eid", jsonObject.getString("eventId"));
                                            eventIintent.putExtra("name", jsonObject.optString("eventName"));
                                            eventIintent.putExtra("uid", jsonObject.optString("userId"));
                                            eventIintent.putExtra("sign", true);
                                            startActivity(eventIintent);
                                            break;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }

    private static boolean isAppHost(String url) {
        Uri uri = Uri.parse(url.toLowerCase().startsWith("www") ? "http://" + url : url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (scheme == null || host == null) {
            return false;
        }
        scheme = scheme.toLowerCase();
        if (!scheme.equals("http") && !scheme.equals("https")) {
            return false;
        }
        host = host.toLowerCase();
        return host.equals("demo-site.example") || host.endsWith(".demo-site.example");
    }

    @OnClick(R.id.menu_item1)
    public void menuItem1() {
        // close(false) shuts the floating menu without animation before the login check or
        // navigation.
        multipleActions.close(false);
        if (!UserStatusHandler.getInstence().isLogin()) {
            DialogUtil.showAskLogin(this);
        } else {
            startActivity(new Intent(this, EditEventActivtiy.class));
        }
    }

    //分享列表
    final SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]
            {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE};

    /**
     * Logged-in users share at once. Others get a dialog whose positive button shares anyway and
     * whose negative button offers login.
     */
    @OnClick(R.id.ll_share)
    public void llShare() {
        drawerLayout.closeDrawer(GravityCompat.START);
        if (UserStatusHandler.getInstence().isLogin()) {
            share();
        } else {
            new MaterialDialog.Builder(this).title(R.string.share).content("登录后分享,还可以获得果动币哦").positiveText("继续分享").negativeText("我要登录").onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    DialogUtil.showAskLogin(MainActivity.this);
                }
            }).onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    share();
                }
            }).show();
        }
    }

    private void share() {
        UMImage image = new UMImage(this, ((BitmapDrawable) (getResources().getDrawable(R.drawable.ic_launcher))).getBitmap());
        String[] content = {"丰富你的校园生活，还在等什么", "让你的校园活动根本停不下来", "校园活动主要看气质", "我在果动参加活动，赶快参与一起玩吧", "点此开启大学生活新世界"};
        // The text index is (int)(Math.random()*10) % 5. The cast truncates 0 up to under 10 to
        // 0..9, and %5 folds that onto 0..4; for example 7.3 becomes 7, which gives 2.
        new ShareAction(this).setDisplayList(displaylist)
                .withText(content[((int) (Math.random() * 10) % 5)])
                .withTitle("果动校园").withTargetUrl("http://www.demo-site.example/")
                .withMedia(image).setListenerList(new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                // A completed share is reported to the server only when a user is logged in, and
                // the reply is not used.
                if (UserStatusHandler.getInstence().isLogin()) {
                    OkHttpUtils.post().url("http://app.demo-site.example:8024/BasisData/ShareApp").build().execute(new MyCallBack(MainActivity.this) {
                        @Override
                        public void onResponse(JSONObject response) {

                        }
                    });
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Log.e("", "");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                Log.e("", "");
            }
        }).open();
    }

    @OnClick(R.id.ll_gold)
    public void llGold() {
        drawerLayout.closeDrawer(GravityCompat.START);
        if (!UserStatusHandler.getInstence().isLogin()) {
            DialogUtil.showAskLogin(this);
        } else {
            startActivity(new Intent(this, GoldActivity.class));
        }
    }

    /**
     * Search is reachable without login, and the drawer is not involved.
     */
    @OnClick(R.id.btn_search)
    public void btnSearch() {
        startActivity(new Intent(this, SearchActivity.class));
    }

    @OnClick(R.id.menu_item2)
    public void menuItem2() {
        multipleActions.close(false);
        if (!UserStatusHandler.getInstence().isLogin()) {
            DialogUtil.showAskLogin(this);
        } else {
            startActivity(new Intent(this, EditInterestsActivity.class));
        }
    }

    @OnClick(R.id.btn_menu)
    public void btn_menu() {
        drawerLayout.openDrawer(GravityCompat.START);
    }

    @OnClick(R.id.menu_item3)
    public void menuItem3() {
        // Passes the same imageCaptureManager that onActivityResult later reads the photo path
        // from.
        multipleActions.close(false);
        if (!UserStatusHandler.getInstence().isLogin()) {
            DialogUtil.showAskLogin(this);
        } else {
            GetPicUtil.startCamera(imageCaptureManager,this);
        }
    }

    /**
     * Message counts are requested on every return to the screen. If the user changed elsewhere,
     * both pages are notified and the drawer is redrawn, which also clears the flag. Otherwise a
     * logged-in user's data and chat count are refreshed, and the completion listener registered
     * in onCreate is what calls refreshMain.
     */
    @Override
    public void onResume() {
        super.onResume();
        MessageHandler.getInstance().getMessage();
        if (UserStatusHandler.getInstence().isChange()) {
            eventAboutMeFragment.onUserStatuChange();
            findFragment.onUserStatuChange();
            refreshMain();
        } else if (UserStatusHandler.getInstence().isLogin()) {
            UserStatusHandler.getInstence().refreshUser(this);
            RongUtils.refreshRongMessageCount();
        }
    }

    /**
     * FragmentPagerAdapter calls getItem only for a position with no fragment under its tag, which
     * is why initFragments reuses restored instances. getCount is fixed at 3 to match the entries
     * in baseFragments.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return baseFragments.get(position);
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions outside 0 to 2 leave the title null.
            String title = null;
            switch (position) {
                case 0:
                    title = "活动";
                    break;
                case 1:
                    title = "发现";
                    break;
                case 2:
                    title = "管理";
                    break;
            }
            return title;
        }
    }

    /**
     * Fetches the count of new items and shows it on both tvAllNum and tvOfficialNum, without the
     * N cap the MessageHandler listener applies. The count is then stored in MessageHandler as the
     * official message count.
     */
    private void setUnReadNum() {
        OkHttpUtils.post().url("http://app.demo-site.example:8024/UserDynamic/GetDynamicAboutNewCount").build().execute(new MyCallBack(this) {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    String count = response.optString("count");
                    if (Integer.parseInt(count) > 0) {
                        tvAllNum.setVisibility(View.VISIBLE);
                        tvOfficialNum.setVisibility(View.VISIBLE);
                        tvAllNum.setText(count);
                        tvOfficialNum.setText(count);
                    } else {
                        tvAllNum.setVisibility(View.GONE);
                        tvOfficialNum.setVisibility(View.GONE);
                    }
                    MessageHandler.getInstance().setOfficalMessage(Integer.parseInt(count));
                }
            }
        });
    }

    /**
     * Signing is offered once more than 8 hours (8*3600*1000 = 28,800,000 ms) have passed since
     * lastSignTime. With a last sign at 09:00, 17:30 is 8.5 h later, so canSign is true; at 16:00
     * it is 7 h and false. A time that fails to parse leaves the flag unchanged.
     */
    private void CheckSignIn() {
        OkHttpUtils.post().url("http://app.demo-site.example:8024/User/CheckSignIn").build().execute(new MyCallBack(this) {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    lastSignTime = response.optString("lastSignTime");
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    Date date;
                    try {
                        date = format.parse(lastSignTime);
                        if (Calendar.getInstance().getTimeInMillis() - date.getTime() > 8 * 3600 * 1000) {
                            MessageHandler.getInstance().setCanSign(true);
                        } else {
                            MessageHandler.getInstance().setCanSign(false);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * The activity may be destroyed while the camera screen is in front, so the pending photo path
     * is saved here for onActivityResult.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 在activity结束前调用imageCaptureManager的onSaveInstanceState方法来保存数据
        imageCaptureManager.onSaveInstanceState(outState);
    }

    /**
     * On recreation this runs after onCreate and before a pending result is delivered, so the path
     * is back in place when onActivityResult reads it.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // 恢复保存的数据
        imageCaptureManager.onRestoreInstanceState(savedInstanceState);
    }
}
