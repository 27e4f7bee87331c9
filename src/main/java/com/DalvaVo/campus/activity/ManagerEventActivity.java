/*
 * Shows a management screen for one event. It fetches the event's details by the id from the
 * intent, fills eight counters and sends each tile tap to a screen for that task. onCreate binds
 * the views, titles the toolbar and shows a cancellable progress dialog. onResume calls
 * getDataFromNet, whose callback stores the parsed EventDetail and closes the dialog. Most tap
 * handlers and the QR code read eventDetail, so they rely on a load having completed. The options
 * menu deletes the event by its id and closes the screen when the server confirms.
 */
package com.DalvaVo.campus.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.modle.EventDetail;
import com.DalvaVo.campus.utils.QRCodeUtil;
import com.DalvaVo.campus.utils.UrlUtil;
import com.DalvaVo.campus.utils.dialog.DialogUtil;
import com.DalvaVo.campus.utils.json.GsonFactory;
import com.DalvaVo.campus.utils.okhttp.MyCallBack;
import com.DalvaVo.campus.utils.okhttp.MySucOrFailCallBack;
import com.DalvaVo.campus.utils.okhttp.OkHttpUtils;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.okhttp.Request;

import org.json.JSONObject;

public class ManagerEventActivity extends BaseSwipeBackActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.tv_like_num)
    TextView tvLikeNum;
    @Bind(R.id.tv_review_num)
    TextView tvReviewNum;
    @Bind(R.id.tv_shera_num)
    TextView tvSheraNum;
    @Bind(R.id.tv_view_num)
    TextView tvViewNum;
    @Bind(R.id.tv_tip_num)
    TextView tvTipNum;
    @Bind(R.id.tv_gallery_num)
    TextView tvGalleryNum;
    @Bind(R.id.tv_sign_num)
    TextView tvSignNum;
    @Bind(R.id.tv_sign_in_num)
    TextView tvSignInNum;
    @Bind(R.id.fl_see_event)
    FrameLayout flSeeEvent;
    @Bind(R.id.fl_edit_event)
    FrameLayout flEditEvent;
    @Bind(R.id.fl_send_notice)
    FrameLayout flSendNotice;
    @Bind(R.id.fl_download_sign_list)
    FrameLayout flDownloadSignList;
    @Bind(R.id.fl_check_sign_list)
    FrameLayout flCheckSignList;
    @Bind(R.id.fl_match_schedule)
    FrameLayout flMatchSchedule;
    @Bind(R.id.rl_qr_code)
    RelativeLayout rlQrCode;
    @Bind(R.id.tv_ask_sponsor)
    TextView tvAskSponsor;
    /**
     * Event id from the intent. It is sent as activityId on both the load and the delete request,
     * independent of eventDetail.
     */
    private String eid;
    /**
     * Intent title. It is used only for the toolbar, and an absent or empty value keeps the
     * default title.
     */
    private String name;
    /**
     * The last parsed server response. It is null until the first successful load and is replaced
     * by each later load in onResume.
     */
    private EventDetail eventDetail;
    /**
     * The progress dialog is created and shown once in onCreate, and a load's onAfter dismisses
     * it.
     */
    private MaterialDialog materialDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_event);
        // Binding must follow setContentView because the binder requires every id to be present.
        // toolbar is used right after this.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // The navigation icon closes this screen directly.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        eid = getIntent().getStringExtra("eid");
        name = getIntent().getStringExtra("name");
        if (!TextUtils.isEmpty(name) && getSupportActionBar() != null) {
            getSupportActionBar().setTitle(name);
        }
        // Cancelling this dialog, for example with the back key, finishes the activity, so the
        // user never stays on the screen without details.
        materialDialog = new MaterialDialog.Builder(this).title(R.string.wait).content("获取详情中")
                .progress(true, 0).progressIndeterminateStyle(true).cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        finish();
                    }
                }).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the counters when the user returns from the edit,
        // notice or other screens started from here.
        getDataFromNet();
    }

    /**
     * Fetches the event by eid and fills the eight counter views. A null response, or a failed
     * first load, closes the screen.
     */
    public void getDataFromNet() {
        OkHttpUtils.post().url("http://app.eventhub.example:8024/Activity/GetActivity").addParams("activityId", eid).build().execute(
                new MyCallBack(this) {
                    @Override
                    public void onAfter() {
                        // The isShowing check turns later reloads into a no-op here, since by then
                        // the dialog is already gone.
                        super.onAfter();
                        if (materialDialog.isShowing()) {
                            materialDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        super.onError(request, e);
                        // Without the details nothing on this screen is usable.
                        if (eventDetail == null) {
                            // A failed refresh after a successful load keeps the screen open with
                            // its earlier counters.
                            finish();
                        }
                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null) {
                            // Gson maps the whole JSON body onto EventDetail. Each setText then
                            // passes one count as the format argument of its string resource, for
                            // example getAdmireCount into like_num.
                            eventDetail = GsonFactory.getInstance().fromJson(response.toString(), EventDetail.class);
                            tvLikeNum.setText(getResources().getString(R.string.like_num, eventDetail.getAdmireCount()));
                            tvReviewNum.setText(getResources().getString(R.string.review_num, eventDetail.getReplyCount()));
                            tvSheraNum.setText(getResources().getString(R.string.share_num, eventDetail.getShareCount()));
                            tvViewNum.setText(getResources().getString(R.string.view_num, eventDetail.getViewCount()));
                            tvTipNum.setText(getResources().getString(R.string.tip_num, eventDetail.getRewardCount()));
                            tvGalleryNum.setText(getResources().getString(R.string.gallery_num, eventDetail.getImageCount()));
                            tvSignNum.setText(getResources().getString(R.string.sign_num, eventDetail.getApplyCount()));
                            tvSignInNum.setText(getResources().getString(R.string.sign_in_num, eventDetail.getSignCount()));
                        } else {
                            finish();
                        }
                    }
                }
        );
    }

    @OnClick(R.id.fl_see_event)
    public void flSeeEvent() {
        // Opens the event's public view. The id, name and user id come from the loaded details,
        // not from the intent's eid and name.
        Intent intent = new Intent(this, EventDetailActivtiy.class);
        intent.putExtra("eid", eventDetail.getActivityId());
        intent.putExtra("name", eventDetail.getActivityName());
        intent.putExtra("uid", eventDetail.getUserId());
        startActivity(intent);
    }

    @OnClick(R.id.fl_feedback)
    public void flFeedback() {
        Intent intent = new Intent(this, FeedBackActivity.class);
        intent.putExtra("activityId", eventDetail.getActivityId());
        startActivity(intent);
    }

    @OnClick(R.id.fl_edit_event)
    public void flEditEvent() {
        Intent intent = new Intent(this, ReEditEventActivtiy.class);
        // The whole EventDetail goes as a single extra, so the edit screen receives the details
        // from the latest load.
        intent.putExtra("event", eventDetail);
        startActivity(intent);
    }

    @OnClick(R.id.fl_send_notice)
    public void flSendNotice() {
        Intent intent = new Intent(this, SendNoticeActivity.class);
        intent.putExtra("activityId", eventDetail.getActivityId());
        startActivity(intent);
    }

    @OnClick(R.id.fl_ballot)
    public void flBallot() {
        Intent intent = new Intent(this, ManagerBallotListActivity.class);
        intent.putExtra("activityId", eventDetail.getActivityId());
        startActivity(intent);
    }

    @OnClick(R.id.fl_download_sign_list)
    public void flDownloadSignList() {
        // Opens a fixed page in WebActivity; no event id is passed.
        String url = "http://www.eventhub.example";
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    @OnClick(R.id.fl_check_sign_list)
    public void flCheckSignList() {
        Intent intent = new Intent(this, JoinAndRefuseActivity.class);
        intent.putExtra("activityId", eventDetail.getActivityId());
        // The apply and refuse counts from the latest load travel with the id.
        intent.putExtra("sign", eventDetail.getApplyCount());
        intent.putExtra("refuse", eventDetail.getRefuseCount());
        startActivity(intent);
    }

    @OnClick(R.id.fl_match_schedule)
    public void flMatchSchedule() {
        // Unlike flVote, this passes the server-supplied schedule URL through UrlUtil.fomartUrl
        // before WebActivity receives it.
        String url = UrlUtil.fomartUrl(eventDetail.getArrange_Url());
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.interests_manage, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.delete:
                // Delete does nothing until a load has succeeded, even though the request itself
                // sends eid.
                if (eventDetail != null) {
                    new MaterialDialog.Builder(this)
                            .title(R.string.delete)
                            .content(R.string.delete_event)
                            .positiveText(R.string.agree)
                            .negativeText(R.string.disagree)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    OkHttpUtils.post().url("http://app.eventhub.example:8024/Activity/DelActivity").addParams("activityId", eid).build().execute(new MySucOrFailCallBack(ManagerEventActivity.this) {
                                        @Override
                                        public void onResponse(Boolean response) {
                                            // Only a true result closes the screen and shows the
                                            // success toast. A false result leaves everything as
                                            // it is.
                                            if (response) {
                                                finish();
                                                Toast.makeText(ManagerEventActivity.this, R.string.delete_suc, Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                }
                            }).show();
                }
                break;
        }
        // Every item, delete included, still goes on to the superclass after the switch.
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.rl_qr_code)
    public void rlQrCode() {
        try {
            JSONObject jsonObject = new JSONObject();
            // The QR payload is a small JSON object holding type "1" plus the event id, event name
            // and owner user id, all from eventDetail.
            jsonObject.put("type", "1");
            jsonObject.put("eventId", eventDetail.getActivityId());
            jsonObject.put("eventName", eventDetail.getActivityName());
            jsonObject.put("userId", eventDetail.getUserId());
            QRCodeUtil encoder = new QRCodeUtil.Builder().setBackgroundColor(16777215).
                    setCodeColor(Color.BLACK).
                    setOutputBitmapPadding(0).build();
            // Encodes the JSON text into a 500 by 500 bitmap, with the launcher icon's bitmap as
            // the last argument. The cast requires that drawable to be a BitmapDrawable.
            Bitmap QRCodeImage = encoder.encode(jsonObject.toString(), 500, 500, ((BitmapDrawable) getResources().getDrawable(R.drawable.ic_launcher)).
                    getBitmap());

            DialogUtil.showQRCode(this, QRCodeImage, eventDetail.getActivityId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tv_ask_sponsor)
    public void tvAskSponsor() {
        // Opens a fixed help page that is not tied to this event.
        String url = "http://m.eventhub.example/help/sponsorapply.html";
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    @OnClick(R.id.fl_vote)
    public void flVote() {
        Intent intent = new Intent(this, WebActivity.class);
        // Passes the vote URL as received, without the UrlUtil formatting used for the schedule.
        intent.putExtra("url", eventDetail.getVote_url());
        startActivity(intent);
    }
}
