/*
 * Lists events awaiting grading as a paged list with pull-to-refresh, and opens the grading screen
 * for a tapped event. onCreate sets up the refresh layout, the list and the adapter, then loads
 * the first page. Refresh and load-more both call getData, which posts only the lastKey cursor.
 * Each response stores the new cursor, replaces or extends eventItems and sets the adapter's
 * load-more state, while onAfter stops the spinner.
 */
package com.DalvaVo.campus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.adapter.BaseLoadMoreRecyclerViewAdapter;
import com.DalvaVo.campus.adapter.EventJoinAdapter;
import com.DalvaVo.campus.modle.EventJoinOrLaunch;
import com.DalvaVo.campus.utils.json.GsonFactory;
import com.DalvaVo.campus.utils.okhttp.MyCallBack;
import com.DalvaVo.campus.utils.okhttp.OkHttpUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class EventGradeListActivity extends AppCompatActivity {
    @Bind(R.id.rec)
    RecyclerView rec;
    @Bind(R.id.srl)
    SwipeRefreshLayout srl;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    /**
     * Cursor from the newest response; when empty, the next request starts over.
     */
    private String lastKey;
    private EventJoinAdapter eventJoinAdapter;
    /**
     * Events shown: replaced on refresh, appended on later pages, and indexed by the tapped
     * position.
     */
    private ArrayList<EventJoinOrLaunch> eventItems;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_grade_list);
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
                // Runs right after the refresh starts, so load-more is on before the response
                // decides it from haveData.
                eventJoinAdapter.setCanLoadMore();
            }
        });
        // Tells RecyclerView that adapter changes won't alter its own size, so it can skip
        // re-measuring itself.
        rec.setHasFixedSize(true);
        rec.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        eventJoinAdapter = new EventJoinAdapter();
        eventJoinAdapter.setLoadMoreListener(new BaseLoadMoreRecyclerViewAdapter.ILoadMore() {
            @Override
            public void loadMore() {
                // For example, if the first page returned lastKey "k1", this sends "k1" and
                // appends. If the last response returned an empty lastKey, this refreshes instead.
                getData(TextUtils.isEmpty(lastKey));
            }
        });
        eventJoinAdapter.setOnItemClickListener(new BaseLoadMoreRecyclerViewAdapter.IOnItemClickListener() {
            @Override
            public void onItemClickListener(RecyclerView.ViewHolder viewHolder, int position) {
                Intent intent = new Intent(EventGradeListActivity.this, GradeActivity.class);
                // GradeActivity receives only the tapped row's event id.
                intent.putExtra("activityId", eventItems.get(position).getActivityId());
                startActivity(intent);
            }
        });
        rec.setAdapter(eventJoinAdapter);
        getData(true);
    }

    private void getData(final boolean isRefresh) {
        HashMap<String, String> params = new HashMap<>();
        // No event id is sent; the request carries only the cursor, which is empty on refresh.
        params.put("lastKey", isRefresh ? "" : lastKey);
        OkHttpUtils.post().url("http://api.eventhub.example:8024/Activity/GetAwaitGrade").params(params).build().
                execute(new MyCallBack(this) {

                    @Override
                    public void onAfter() {
                        // Stops the spinner after the request ends; any exception from
                        // setRefreshing is printed and ignored.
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
                            // The TypeToken lets Gson build EventJoinOrLaunch elements from the
                            // "list" array.
                            ArrayList<EventJoinOrLaunch> list = GsonFactory.getInstance().fromJson(response.optString("list"), new TypeToken<ArrayList<EventJoinOrLaunch>>() {
                            }.getType());
                            lastKey = response.optString("lastKey");
                            String hsveData = response.optString("haveData");

                            if (isRefresh) {
                                eventItems = list;
                            } else {
                                eventItems.addAll(list);
                            }
                            // haveData "1" keeps paging on. Any other value ends it, including ""
                            // when the field is absent.
                            if ("1".equals(hsveData)) {
                                eventJoinAdapter.setCanLoadMore();
                            } else {
                                eventJoinAdapter.setLoadMoreComplate();
                            }
                            // The adapter always gets the full accumulated list.
                            eventJoinAdapter.setData(eventItems);
                        }
                    }

                });
    }
}
