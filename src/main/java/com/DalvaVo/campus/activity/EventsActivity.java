/*
 * Shows a swipe-to-refresh, paged list of events and opens a detail screen for a tapped one.
 * getData posts the paging cursor and filter values, then either replaces or extends eventItems
 * and tells the adapter whether more pages exist. The refresh gesture, the adapter's load-more
 * callback and onCreate all go through it. Views must be bound before any of this runs, because
 * the listeners and callbacks touch them.
 */
package com.DalvaVo.campus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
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
import com.DalvaVo.campus.adapter.EventLinearLayoutAdapter;
import com.DalvaVo.campus.modle.EventItem;
import com.DalvaVo.campus.utils.json.GsonFactory;
import com.DalvaVo.campus.utils.okhttp.MyCallBack;
import com.DalvaVo.campus.utils.okhttp.OkHttpUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class EventsActivity extends BaseSwipeBackActivity {
    @Bind(R.id.rec)
    RecyclerView rec;
    @Bind(R.id.srl)
    SwipeRefreshLayout srl;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    private EventLinearLayoutAdapter eventLinearLayoutAdapter;
    private ArrayList<EventItem> eventItems = new ArrayList<>();
    /**
     * Paging cursor returned by the server. It is empty until the first response and is sent back
     * on non-refresh requests to get the next page.
     */
    private String lastKey = "";
    /**
     * Fixed filter values sent with every request; nothing in this class changes them, and
     * orderHeat goes out under the key orderBy.
     */
    private String listType = "0";
    private String orderHeat = "1";
    private String userType = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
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
                getData(true);
                // Re-enables paging right away, before the reload answers; the response may turn
                // it off again if haveData is not "1".
                eventLinearLayoutAdapter.setCanLoadMore();
            }
        });


        rec.setHasFixedSize(true);
        rec.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        eventLinearLayoutAdapter = new EventLinearLayoutAdapter();
        rec.setAdapter(eventLinearLayoutAdapter);

        eventLinearLayoutAdapter.setOnItemClickListener(new BaseLoadMoreRecyclerViewAdapter.IOnItemClickListener() {
            @Override
            public void onItemClickListener(RecyclerView.ViewHolder holder, final int position) {
                Intent intent = new Intent(EventsActivity.this, EventDetailActivtiy.class);
                // The adapter position indexes eventItems directly, so the adapter must show the
                // same list in the same order; getData passes eventItems to setData after each
                // change.
                intent.putExtra("eid", eventItems.get(position).getActivityId());
                intent.putExtra("name",eventItems.get(position).getActivityName());
                intent.putExtra("uid",eventItems.get(position).getUserId());
                startActivity(intent);
            }
        });


        // An empty lastKey means there is no page to continue from, so reload from the start
        eventLinearLayoutAdapter.setLoadMoreListener(new BaseLoadMoreRecyclerViewAdapter.ILoadMore() {
            @Override
            public void loadMore() {
                getData(TextUtils.isEmpty(lastKey));
            }
        });


        getData(true);

    }


    /**
     * Builds the request from the fields. When refresh is true it sends an empty lastKey so the
     * server starts over, and the response handler then stores the new cursor and merges the page.
     */
    public void getData(final Boolean refresh) {

        HashMap<String, String> params = new HashMap<>();
        params.put("lastKey", refresh ? "" : lastKey);
        params.put("listType", listType);
        params.put("userType", userType);
        params.put("orderBy", orderHeat);
        OkHttpUtils.post().url("http://app.campus.example:8024/Activity/GetList").params(params).build().execute(new MyCallBack(this) {
            @Override
            public void onAfter() {
                super.onAfter();
                try {
                    // Stops the spinner once the request ends; the try keeps any exception from
                    // this view call inside the callback.
                    srl.setRefreshing(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(JSONObject response) {

                if (response != null) {
                    // The page arrives as a JSON array string under "list" and is parsed by Gson
                    // into EventItem objects.
                    ArrayList<EventItem> list = GsonFactory.getInstance().fromJson(response.optString("list"), new TypeToken<ArrayList<EventItem>>() {
                    }.getType());
                    lastKey = response.optString("lastKey");
                    String haveData = response.optString("haveData");
                    if (refresh) {
                        // A refresh swaps in the parsed list as the new backing list; otherwise
                        // the page is appended, so two pages of 10 give 20 items.
                        eventItems = list;
                    } else {
                        eventItems.addAll(list);
                    }
                    // Only the string "1" keeps load-more on; any other value, including a missing
                    // key that optString returns as "", marks loading complete.
                    if ("1".equals(haveData)) {
                        eventLinearLayoutAdapter.setCanLoadMore();
                    } else {
                        eventLinearLayoutAdapter.setLoadMoreComplate();
                    }
                    eventLinearLayoutAdapter.setData(eventItems);

                }


            }
        });


    }
}
