/*
 * Shows the user's coin balance and a paged history of coin records, and handles the periodic
 * sign-in that earns coins. onCreate builds the list with a header holder, then fires two
 * requests: getData loads the history and CheckSignIn decides whether signing is open or how long
 * remains. Paging goes through lastKey, which each history response overwrites and the load-more
 * callback sends back. The sign-in state is copied into a shared MessageHandler flag, and a
 * successful sign() reruns both requests so the list and the countdown refresh together.
 */
package com.DalvaVo.campus.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.adapter.BaseLoadMoreRecyclerViewAdapter;
import com.DalvaVo.campus.adapter.GoldAdpter;
import com.DalvaVo.campus.customView.DividerItemDecoration;
import com.DalvaVo.campus.customView.waveview.WaveView;
import com.DalvaVo.campus.modle.Gold;
import com.DalvaVo.campus.utils.dialog.DialogUtil;
import com.DalvaVo.campus.utils.handler.MessageHandler;
import com.DalvaVo.campus.utils.handler.UserStatusHandler;
import com.DalvaVo.campus.utils.json.GsonFactory;
import com.DalvaVo.campus.utils.okhttp.MyCallBack;
import com.DalvaVo.campus.utils.okhttp.MySucOrFailCallBack;
import com.DalvaVo.campus.utils.okhttp.OkHttpUtils;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

/**
 * 金币信息
 */
public class GoldActivity extends BaseSwipeBackActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.rec)
    RecyclerView rec;
    @Bind(R.id.cl_main)
    CoordinatorLayout clMain;
    /**
     * Created once in onCreate; CheckSignIn and sign later write the countdown text, the wave
     * progress and the click handler into it, so it must exist before those responses arrive.
     */
    private MyGoldHeadHolder myGoldHeadHolder;
    private GoldAdpter goldAdpter;
    /**
     * Paging cursor from the last history response; it is null until the first reply, which makes
     * the load-more callback do a refresh instead of an append.
     */
    private String lastKey;
    /**
     * Raw last sign-in time from CheckSignIn, expected in yyyy-MM-dd HH:mm form; empty until that
     * reply.
     */
    private String lastSignTime = "";
    /**
     * Backing list given to the adapter; a refresh replaces the reference with the newly parsed
     * list, and a page load appends to it.
     */
    private ArrayList<Gold> golds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gold);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rec.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        goldAdpter = new GoldAdpter();
        rec.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        goldAdpter.setLoadMoreListener(new BaseLoadMoreRecyclerViewAdapter.ILoadMore() {
            @Override
            public void loadMore() {
                // With no cursor yet there is nothing to continue from, so an empty lastKey asks
                // for the first page again rather than the next one.
                getData(TextUtils.isEmpty(lastKey));
            }
        });
        // Inflating with rec as parent but attachToRoot false gives the header RecyclerView layout
        // params while leaving attachment to the adapter.
        myGoldHeadHolder = new MyGoldHeadHolder(getLayoutInflater().inflate(R.layout.head_gold_info, rec, false));
        // The balance is read once from the cached user; nothing on this screen rewrites it after
        // a sign-in.
        myGoldHeadHolder.tvGoldNum.setText(UserStatusHandler.getInstence().getUser().getCoinCount());
        myGoldHeadHolder.tvWhatIsGuodong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name;
                // The user type picks which explanation asset is shown, so group accounts get
                // their own text.
                if (UserStatusHandler.getInstence().getUser().getUserType()) {
                    name = "whatsGuoDongGroup.txt";
                } else {
                    name = "whatsGuoDong.txt";
                }
                InputStream is = null;
                try {
                    is = getAssets().open(name);
                    // The whole asset is read into one buffer sized by available() and decoded as
                    // UTF-8. A failure to open or read it is rethrown as an unchecked exception,
                    // which ends the app instead of showing a dialog.
                    int size = is.available();
                    byte[] buffer = new byte[size];
                    is.read(buffer);
                    is.close();
                    String text = new String(buffer, "UTF-8");
                    DialogUtil.showText(GoldActivity.this, text, "什么是果冻?");
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        });
        myGoldHeadHolder.tvCallSponsor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputStream is = null;
                try {
                    is = getAssets().open("callForMoney.txt");
                    int size = is.available();
                    byte[] buffer = new byte[size];
                    is.read(buffer);
                    is.close();
                    String text = new String(buffer, "UTF-8");
                    DialogUtil.showText(GoldActivity.this, text, "申请果冻赞助");
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        });
        // The adapter gets the header holder before it is attached, and the first getData reply
        // fills the rows beneath it.
        goldAdpter.setHead(myGoldHeadHolder);
        rec.setAdapter(goldAdpter);
        // The two requests are independent and may answer in either order; each writes only its
        // own part of the screen.
        getData(true);
        CheckSignIn();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Holder for the list header; ButterKnife fills its fields from the header view in the
     * constructor, so they can be used as soon as it is built.
     */
    class MyGoldHeadHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.wave_view)
        WaveView waveLoadingView;
        @Bind(R.id.tv_gold_time)
        TextView tvGoldTime;
        @Bind(R.id.tv_gold_num)
        TextView tvGoldNum;
        @Bind(R.id.tv_what_is_guodong)
        TextView tvWhatIsGuodong;
        @Bind(R.id.tv_call_sponsor)
        TextView tvCallSponsor;

        MyGoldHeadHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Posts for one page of coin records. With isRefresh the cursor is sent empty so the list
     * restarts from the first page; otherwise the saved lastKey continues the list. A null
     * response is ignored, which leaves the list and the paging state untouched.
     */
    private void getData(final boolean isRefresh) {
        OkHttpUtils.post()
                .url("http://app.host.example:8024/User/GetCoinDetail")
                .addParams("listType", "0")
                .addParams("lastKey", isRefresh ? "" : lastKey)
                .build()
                .execute(new MyCallBack(this) {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null) {
                            ArrayList<Gold> list = GsonFactory
                                    .getInstance()
                                    .fromJson(
                                            response.optString("list"),
                                            new TypeToken<ArrayList<Gold>>() {
                                            }.getType()
                                    );
                            // The new cursor is stored before merging, so the next load-more
                            // continues from this page.
                            lastKey = response.optString("lastKey");
                            String haveData = response.optString("haveData");
                            if (isRefresh) {
                                golds = list;
                            } else {
                                golds.addAll(list);
                            }
                            // A haveData of "1" keeps load-more enabled. Any other value,
                            // including a missing field that optString reads as an empty string,
                            // marks the list as complete.
                            if ("1".equals(haveData)) {
                                goldAdpter.setCanLoadMore();
                            } else {
                                goldAdpter.setLoadMoreComplate();
                            }
                            // The adapter receives the whole list each time: after a refresh it is
                            // the new reference, and after an append it is the grown one.
                            goldAdpter.setData(golds);
                        }
                    }
                });
    }

    /**
     * Asks the server for the last sign-in time and works out whether signing is open. The window
     * is time/3 hours, that is 24/3 = 8 hours or 28,800,000 ms. An older sign-in unlocks signing;
     * a newer one shows a countdown and fills the wave progress.
     */
    private void CheckSignIn() {
        OkHttpUtils.post()
                .url("http://app.host.example:8024/User/CheckSignIn")
                .build()
                .execute(new MyCallBack(this) {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null) {
                            lastSignTime = response.optString("lastSignTime");
                            long time = 24L;
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");//设置日期格式
                            try {
                                Date parse = df.parse(lastSignTime);
                                long timeInMillis = Calendar.getInstance().getTimeInMillis();
                                timeInMillis -= parse.getTime();
                                // Example: a sign-in 9 hours ago gives 32,400,000 ms elapsed,
                                // which is above 28,800,000, so the label becomes a sign-in button
                                // and the shared flag is set to true.
                                if (timeInMillis > time / 3 * 3600 * 1000) {
                                    MessageHandler.getInstance().setCanSign(true);
                                    myGoldHeadHolder.tvGoldTime.setText("点击签到");
                                    myGoldHeadHolder.tvGoldTime.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            sign();
                                        }
                                    });
                                } else {
                                    MessageHandler.getInstance().setCanSign(false);
                                    // Remaining time in whole minutes. For a sign-in 5 hours ago:
                                    // 28,800,000 − 18,000,000 = 10,800,000 ms, then /1000 and /60
                                    // gives 180 minutes.
                                    long rest = time / 3 * 3600 * 1000 - timeInMillis;
                                    rest = rest / 1000;
                                    rest = rest / 60;
                                    long hour = 1;
                                    // Above 60 minutes the label shows whole hours (180 → 3),
                                    // dropping the remainder; at 60 or below it shows minutes.
                                    if (rest > hour * 60) {
                                        myGoldHeadHolder.tvGoldTime.setText(getResources().getString(R.string.time_to_sign, (int) rest / 60 + "小时"));
                                    } else {
                                        myGoldHeadHolder.tvGoldTime.setText(getResources().getString(R.string.time_to_sign, (int) rest + "分钟"));
                                    }
                                    // Progress is elapsed hours over the 8-hour window as a
                                    // percentage: 5 hours → 5/8 × 100 = 62 after truncation.
                                    int wave = (int) (((float) timeInMillis / 1000 / 60 / 60 / (float) (time / 3)) * 100);
                                    myGoldHeadHolder.waveLoadingView.setProgress(wave);
                                    // Removing the listener keeps a sign-in handler left from an
                                    // earlier open state from firing during the countdown.
                                    myGoldHeadHolder.tvGoldTime.setOnClickListener(null);
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                                // 没有或读不出上次签到时间(如从未签到)时照常可签到,由服务器判定
                                MessageHandler.getInstance().setCanSign(true);
                                myGoldHeadHolder.tvGoldTime.setText("点击签到");
                                myGoldHeadHolder.tvGoldTime.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        sign();
                                    }
                                });
                            }
                        }
                    }
                });
    }

    /**
     * Posts the sign-in, and only a true result changes anything. It clears the shared flag, shows
     * a reward dialog with one of four coin pictures, then refreshes the history and reruns
     * CheckSignIn so the header goes back to a countdown.
     */
    private void sign() {
        OkHttpUtils.post()
                .url("http://app.host.example:8024/User/SignIn")
                .build()
                .execute(new MySucOrFailCallBack(this) {
                    @Override
                    public void onResponse(Boolean response) {
                        if (response) {
                            MessageHandler.getInstance().setCanSign(false);
                            final MaterialDialog dialog = new MaterialDialog.Builder(GoldActivity.this)
                                    .title(R.string.sign_gold)
                                    .customView(R.layout.sign_gold, true)
                                    .positiveText(R.string.agree)
                                    .build();
                            MDButton positiveAction = dialog.getActionButton(DialogAction.POSITIVE);
                            ImageView iv_gold = (ImageView) dialog.getCustomView().findViewById(R.id.iv_gold);
                            // Math.random()*10 lies in [0,10); taking it modulo 4 and truncating
                            // gives 0 to 3. For example 7.3 → 3.3 → 3, which picks the drawable
                            // guodong3 by name.
                            int random = (int) ((Math.random() * 10) % 4);
                            int res = getResources().getIdentifier("guodong" + random, "drawable", "com.DalvaVo.campus");
                            iv_gold.setImageResource(res);
                            dialog.show();
                            positiveAction.setEnabled(true);
                            getData(true);
                            CheckSignIn();
                        }
                    }
                });
    }
}
