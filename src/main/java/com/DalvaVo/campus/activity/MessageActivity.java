/*
 * Lists the current user's messages in a paged, pull-to-refresh list, and opens the screen a
 * message points to when the message or its sender's avatar is tapped. getData posts the cursor
 * from lastKey and either replaces messages on a refresh or appends a later page. It then sets
 * whether more pages can load and hands the list to the adapter. onCreate, the swipe gesture and
 * the adapter's load-more callback all start it, and it stops the refresh spinner in onAfter.
 * Positions the adapter reports index into messages, and every click handler reads from that list.
 * Returning to the screen sets the message handler's official-message value to 0.
 */
package com.DalvaVo.campus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.adapter.BaseLoadMoreRecyclerViewAdapter;
import com.DalvaVo.campus.adapter.MessageAdpter;
import com.DalvaVo.campus.customView.DividerItemDecoration;
import com.DalvaVo.campus.modle.Message;
import com.DalvaVo.campus.utils.handler.MessageHandler;
import com.DalvaVo.campus.utils.handler.UserStatusHandler;
import com.DalvaVo.campus.utils.json.GsonFactory;
import com.DalvaVo.campus.utils.okhttp.MyCallBack;
import com.DalvaVo.campus.utils.okhttp.OkHttpUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONObject;

public class MessageActivity extends BaseSwipeBackActivity {


    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.container)
    RecyclerView container;
    @Bind(R.id.srl)
    SwipeRefreshLayout srl;
    @Bind(R.id.cl_root)
    CoordinatorLayout clRoot;
    /**
     * Empty until the first page arrives, so a load-more before then is treated as a refresh.
     */
    private String lastKey = "";
    /**
     * Starts as an empty list so it is not null before the first reply. A refresh replaces it with
     * the page's list, and later pages are appended.
     */
    private ArrayList<Message> messages = new ArrayList<>();
    private MessageAdpter messageAdpter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // The shared user-status handler is initialised with the application context rather than
        // with the activity.
        UserStatusHandler.getInstence().init(getApplicationContext());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        srl.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe reloads from the first page and re-enables load-more at once, because an
                // earlier last page may have marked the list complete.
                getData(true);
                messageAdpter.setCanLoadMore();
            }
        });
        container.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        container.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        messageAdpter = new MessageAdpter();
        messageAdpter.setLoadMoreListener(new BaseLoadMoreRecyclerViewAdapter.ILoadMore() {
            @Override
            public void loadMore() {
                // With an empty cursor, load-more fetches the first page as a refresh instead of
                // appending.
                getData(TextUtils.isEmpty(lastKey));
            }
        });
        messageAdpter.setOnClickListener(new BaseLoadMoreRecyclerViewAdapter.IOnClickListener() {
            @Override
            public void onclickListener(View v, int pisition) {
                switch (v.getId()) {
                    case R.id.iv_head:
                        if (messages.get(pisition).getFromUserType()) {
                            //官方账号
                            Intent intent = new Intent(MessageActivity.this, OfficialPersonalInfoActivity.class);
                            intent.putExtra("uid", messages.get(pisition).getFromUserId());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(MessageActivity.this, PersonalInfoActivity.class);
                            intent.putExtra("uid", messages.get(pisition).getFromUserId());
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
        messageAdpter.setOnItemClickListener(new BaseLoadMoreRecyclerViewAdapter.IOnItemClickListener() {
            @Override
            public void onItemClickListener(RecyclerView.ViewHolder holder, int position) {
                // Routing by aboutType: 1 opens the sender's personal profile; 3 and 4 open
                // interest detail for the object id, and 5 also passes the sender's id and
                // nickname. 6 opens the gold screen. 7 to 9 and 12 to 16 open event detail. 10
                // opens event comments with the sender's id and nickname. 11 opens the join review
                // screen. 17 to 20 open team detail, and 21 to 23 open an official profile. Any
                // other value, such as 2, does nothing.
                switch (messages.get(position).getAboutType()) {
                    case 1:
                        Intent intent = new Intent(MessageActivity.this, PersonalInfoActivity.class);
                        intent.putExtra("uid", messages.get(position).getFromUserId());
                        startActivity(intent);
                        break;
                    case 3:
                        Intent intent1 = new Intent(MessageActivity.this, InterestsDetailActivity.class);
                        intent1.putExtra("iid", messages.get(position).getObjectId());
                        startActivity(intent1);
                        break;
                    case 4:
                        Intent intent2 = new Intent(MessageActivity.this, InterestsDetailActivity.class);
                        intent2.putExtra("iid", messages.get(position).getObjectId());
                        startActivity(intent2);
                        break;
                    case 5:
                        Intent intent3 = new Intent(MessageActivity.this, InterestsDetailActivity.class);
                        intent3.putExtra("iid", messages.get(position).getObjectId());
                        intent3.putExtra("replayUserId", messages.get(position).getFromUserId());
                        intent3.putExtra("replayUserName", messages.get(position).getFromUserNickName());
                        startActivity(intent3);
                        break;
                    case 6:
                        // This screen is started with no extras.
                        startActivity(new Intent(MessageActivity.this, GoldActivity.class));
                        break;
                    case 7:
                        Intent intent5 = new Intent(MessageActivity.this, EventDetailActivtiy.class);
                        intent5.putExtra("eid", messages.get(position).getObjectId());
                        startActivity(intent5);
                        break;
                    case 8:
                        Intent intent6 = new Intent(MessageActivity.this, EventDetailActivtiy.class);
                        intent6.putExtra("eid", messages.get(position).getObjectId());
                        startActivity(intent6);
                        break;
                    case 9:
                        Intent intent7 = new Intent(MessageActivity.this, EventDetailActivtiy.class);
                        intent7.putExtra("eid", messages.get(position).getObjectId());
                        startActivity(intent7);
                        break;
                    case 10:
                        // The event comment screen takes the object id under "activityId" rather
                        // than "eid".
                        Intent intent8 = new Intent(MessageActivity.this, EventCommentActivity.class);
                        intent8.putExtra("activityId", messages.get(position).getObjectId());
                        intent8.putExtra("replayUserId", messages.get(position).getFromUserId());
                        intent8.putExtra("replayUserName", messages.get(position).getFromUserNickName());
                        startActivity(intent8);
                        break;
                    case 11:
                        //审核申请参加活动
                        Intent intent9 = new Intent(MessageActivity.this, CheckJoinActivity.class);
                        // The review screen also reads the object id under "activityId".
                        intent9.putExtra("activityId", messages.get(position).getObjectId());
                        startActivity(intent9);
                        break;
                    case 12:
                        Intent intent10 = new Intent(MessageActivity.this, EventDetailActivtiy.class);
                        intent10.putExtra("eid", messages.get(position).getObjectId());
                        startActivity(intent10);
                        break;
                    case 13:
                        Intent intent11 = new Intent(MessageActivity.this, EventDetailActivtiy.class);
                        intent11.putExtra("eid", messages.get(position).getObjectId());
                        startActivity(intent11);
                        break;
                    case 14:
                        Intent intent12 = new Intent(MessageActivity.this, EventDetailActivtiy.class);
                        intent12.putExtra("eid", messages.get(position).getObjectId());
                        startActivity(intent12);
                        break;
                    case 15:
                        Intent intent13 = new Intent(MessageActivity.this, EventDetailActivtiy.class);
                        intent13.putExtra("eid", messages.get(position).getObjectId());
                        startActivity(intent13);
                        break;
                    case 16:
                        Intent intent14 = new Intent(MessageActivity.this, EventDetailActivtiy.class);
                        intent14.putExtra("eid", messages.get(position).getObjectId());
                        startActivity(intent14);
                        break;
                    case 17:
                        Intent intent17 = new Intent(MessageActivity.this, ShowGroupDetailActivity.class);
                        intent17.putExtra("teamId", messages.get(position).getObjectId());
                        startActivity(intent17);
                        break;
                    case 18:
                        Intent intent18 = new Intent(MessageActivity.this, ShowGroupDetailActivity.class);
                        intent18.putExtra("teamId", messages.get(position).getObjectId());
                        startActivity(intent18);
                        break;
                    case 19:
                        Intent intent19 = new Intent(MessageActivity.this, ShowGroupDetailActivity.class);
                        intent19.putExtra("teamId", messages.get(position).getObjectId());
                        startActivity(intent19);
                        break;
                    case 20:
                        Intent intent20 = new Intent(MessageActivity.this, ShowGroupDetailActivity.class);
                        intent20.putExtra("teamId", messages.get(position).getObjectId());
                        startActivity(intent20);
                        break;
                    case 21:
                        Intent intent21 = new Intent(MessageActivity.this, OfficialPersonalInfoActivity.class);
                        // For 21 to 23 it is the object id, not the sender id, that is passed as
                        // "uid".
                        intent21.putExtra("uid",messages.get(position).getObjectId());
                        startActivity(intent21);
                        break;
                    case 22:
                        Intent intent22 = new Intent(MessageActivity.this, OfficialPersonalInfoActivity.class);
                        intent22.putExtra("uid",messages.get(position).getObjectId());
                        startActivity(intent22);
                        break;
                    case 23:
                        Intent intent23 = new Intent(MessageActivity.this, OfficialPersonalInfoActivity.class);
                        intent23.putExtra("uid",messages.get(position).getObjectId());
                        startActivity(intent23);
                        break;
                }
            }
        });
        container.setAdapter(messageAdpter);
        getData(true);
    }

    private void getData(final Boolean refresh) {
        OkHttpUtils.post()
                .url("http://api.school-app.example:8024/UserDynamic/GetDynamicAboutList")
                .addParams("lastKey", refresh ? "" : lastKey)
                .build()
                .execute(new MyCallBack(this) {
                    @Override
                    public void onResponse(JSONObject response) {
                        // A null reply leaves the list, the cursor and the load-more state as they
                        // were.
                        if (response != null) {
                            ArrayList<Message> list = GsonFactory.getInstance().fromJson(response.optString("list"), new TypeToken<ArrayList<Message>>() {
                            }.getType());
                            // A reply without "list" (or with it null) is an empty page.
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            // optString yields an empty string when "lastKey" is missing. The next
                            // load-more then sees an empty cursor and refreshes from the first
                            // page.
                            lastKey = response.optString("lastKey");
                            String haveData = response.optString("haveData");
                            if (refresh) {
                                messages = list;
                            } else {
                                messages.addAll(list);
                            }
                            // Only the exact string "1" enables load-more; a missing field or any
                            // other value marks the list complete.
                            if ("1".equals(haveData)) {
                                messageAdpter.setCanLoadMore();
                            } else {
                                messageAdpter.setLoadMoreComplate();
                            }
                            // The adapter is handed the current messages list, so its positions
                            // match the indexes the click handlers use.
                            messageAdpter.setData(messages);
                        }
                    }

                    @Override
                    public void onAfter() {
                        // The spinner is turned off here rather than in onResponse. Any exception
                        // from doing so is printed and not passed on.
                        super.onAfter();
                        try {
                            srl.setRefreshing(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the screen comes to the foreground, the message handler's official-message
        // value is set to 0.
        MessageHandler.getInstance().setOfficalMessage(0);
    }
}
