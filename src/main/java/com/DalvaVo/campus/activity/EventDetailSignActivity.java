/*
 * Shows the paged list of sign-ups for one event and opens a profile or team page when a row is
 * tapped. onCreate reads the "activityId" and "uId" extras, wires a vertical divided list to the
 * adapter and requests the first page with getData(true). The adapter's load-more callback calls
 * getData again. Each response updates lastKey, the shared signPersonGroups list and the adapter's
 * load-more state.
 */
package com.DalvaVo.campus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.adapter.BaseLoadMoreRecyclerViewAdapter;
import com.DalvaVo.campus.adapter.EventDetailSignAdapter;
import com.DalvaVo.campus.customView.DividerItemDecoration;
import com.DalvaVo.campus.modle.SignPersonGroup;
import com.DalvaVo.campus.utils.handler.UserStatusHandler;
import com.DalvaVo.campus.utils.json.GsonFactory;
import com.DalvaVo.campus.utils.okhttp.MyCallBack;
import com.DalvaVo.campus.utils.okhttp.OkHttpUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONObject;

public class EventDetailSignActivity extends BaseSwipeBackActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.rec)
    RecyclerView rec;
    @Bind(R.id.cl_main)
    CoordinatorLayout clMain;
    /**
     * Event whose sign-ups are requested; it is sent as the activityId parameter on every page.
     */
    private String activityId;
    /**
     * Paging cursor from the latest response, sent back on non-refresh requests to get the
     * following page.
     */
    private String lastKey;
    private EventDetailSignAdapter adapter;
    /**
     * Rows shown by the adapter: replaced on refresh, appended to on later pages, and indexed
     * directly by the tapped position.
     */
    private ArrayList<SignPersonGroup> signPersonGroups;
    /**
     * Compared with the logged-in user's id to decide whether that user launched the event.
     */
    private String uId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_detail_sign);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        activityId = getIntent().getStringExtra("activityId");
        uId = getIntent().getStringExtra("uId");
        rec.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rec.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        adapter = new EventDetailSignAdapter();
        adapter.setLoadMoreListener(new BaseLoadMoreRecyclerViewAdapter.ILoadMore() {
            @Override
            public void loadMore() {
                // An empty lastKey means there is no cursor, so this becomes a refresh that
                // replaces the list. For example, after a first page returning lastKey "k1", this
                // sends "k1" and appends.
                getData(TextUtils.isEmpty(lastKey));
            }
        });
        adapter.setOnItemClickListener(new BaseLoadMoreRecyclerViewAdapter.IOnItemClickListener() {
            @Override
            public void onItemClickListener(RecyclerView.ViewHolder viewHolder, int position) {
                // Only applyType "0" and "1" lead to another screen; any other value does nothing.
                switch (signPersonGroups.get(position).getApplyType()) {
                    case "0":
                        // A true getApplyUserType opens the official profile screen and false the
                        // ordinary one; both receive the applicant id as "uid".
                        if (signPersonGroups.get(position).getApplyUserType()) {
                            Intent intent = new Intent(EventDetailSignActivity.this, OfficialPersonalInfoActivity.class);
                            intent.putExtra("uid", signPersonGroups.get(position).getApplyId());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(EventDetailSignActivity.this, PersonalInfoActivity.class);
                            intent.putExtra("uid", signPersonGroups.get(position).getApplyId());
                            startActivity(intent);
                        }
                        break;
                    case "1":
                        Intent intent = new Intent(EventDetailSignActivity.this, ShowGroupDetailActivity.class);
                        intent.putExtra("teamId", signPersonGroups.get(position).getApplyId());
                        // True only when the current user's id equals the uId extra this screen
                        // received.
                        intent.putExtra("isEventLauncher", TextUtils.equals(UserStatusHandler.getInstence().getUser().getUserId(), uId));
                        startActivity(intent);
                        break;
                }
            }
        });
        rec.setAdapter(adapter);
        getData(true);
    }

    private void getData(final boolean isRefresh) {
        // listType is fixed at "1"; a refresh sends an empty lastKey so paging starts over.
        OkHttpUtils.post().url("http://api.eventhub.example:8024/Activity/GetApplyList").addParams("activityId", activityId)
                .addParams("listType", "1").addParams("lastKey", isRefresh ? "" : lastKey).build().
                execute(new MyCallBack(this) {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null) {
                            // The TypeToken keeps the generic element type, so Gson builds
                            // SignPersonGroup objects from the "list" array.
                            ArrayList<SignPersonGroup> list = GsonFactory.getInstance().fromJson(response.optString("list"), new TypeToken<ArrayList<SignPersonGroup>>() {
                            }.getType());
                            lastKey = response.optString("lastKey");
                            String hsveData = response.optString("haveData");

                            if (isRefresh) {
                                signPersonGroups = list;
                            } else {
                                signPersonGroups.addAll(list);
                            }
                            // haveData "1" keeps load-more enabled. Any other value ends it,
                            // including "", which optString returns when the field is absent.
                            if ("1".equals(hsveData)) {
                                adapter.setCanLoadMore();
                            } else {
                                adapter.setLoadMoreComplate();
                            }

                            // The adapter always receives the whole accumulated list, not just the
                            // new page.
                            adapter.setData(signPersonGroups);
                        }
                    }

                });
    }
}
