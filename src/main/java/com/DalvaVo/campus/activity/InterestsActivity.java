/*
 * Shows interest posts in a two-column staggered grid, loaded page by page from a remote endpoint.
 * onCreate binds the views and wires toolbar back, load-more, item click and pull-to-refresh, then
 * asks for the first page. getData posts the saved lastKey, or an empty key when refreshing. Its
 * response replaces or extends interestsItems, stores the next lastKey and tells the adapter
 * whether more pages exist. interestsItems and lastKey are shared by these callbacks, and item
 * clicks index into interestsItems by adapter position.
 */
package com.DalvaVo.campus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.adapter.BaseLoadMoreRecyclerViewAdapter;
import com.DalvaVo.campus.adapter.InterestsStaggeredGridAdapter;
import com.DalvaVo.campus.modle.InterestsItem;
import com.DalvaVo.campus.utils.json.GsonFactory;
import com.DalvaVo.campus.utils.okhttp.MyCallBack;
import com.DalvaVo.campus.utils.okhttp.OkHttpUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 群趣
 */

public class InterestsActivity extends BaseSwipeBackActivity {

    @Bind(R.id.rec)
    RecyclerView rec;
    @Bind(R.id.srl)
    SwipeRefreshLayout srl;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    private InterestsStaggeredGridAdapter interestsStaggeredGridAdapter;
    private ArrayList<InterestsItem> interestsItems;

    /**
     * Paging cursor taken from each response and sent back to get the following page. It stays
     * empty until a response sets it.
     */
    private String lastKey = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interests);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rec.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        interestsStaggeredGridAdapter = new InterestsStaggeredGridAdapter();
        interestsStaggeredGridAdapter.setLoadMoreListener(new BaseLoadMoreRecyclerViewAdapter.ILoadMore() {
            @Override
            public void loadMore() {
                // An empty lastKey means no response has set a cursor yet. In that case the load
                // runs as a refresh, which replaces interestsItems instead of appending to it.
                getData(TextUtils.isEmpty(lastKey));
            }
        });
        interestsStaggeredGridAdapter.setOnItemClickListener(new BaseLoadMoreRecyclerViewAdapter.IOnItemClickListener() {
            @Override
            public void onItemClickListener(RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(InterestsActivity.this, InterestsDetailActivity.class);
                // The adapter position is used directly as an index into interestsItems. This
                // holds because setData is handed that same list after every response.
                intent.putExtra("iid", interestsItems.get(position).getInterestingId());
                intent.putExtra("uid", interestsItems.get(position).getFromUserId());
                intent.putExtra("uname", interestsItems.get(position).getFromUserNickName());
                startActivity(intent);
            }
        });
        rec.setAdapter(interestsStaggeredGridAdapter);

        srl.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads from the first page and turns load-more back on at once. The response
                // may then switch it off again when haveData is not "1".
                getData(true);
                interestsStaggeredGridAdapter.setCanLoadMore();
            }
        });
        getData(true);
    }

    private void getData(final boolean refresh) {
        // The lastKey form parameter is sent empty on a refresh and with the stored cursor
        // otherwise.
        OkHttpUtils.post().url("http://api.example:8024/UserInteresting/GetAllInterestingList")
                .addParams("lastKey", refresh ? "" : lastKey)
                .build().execute(new MyCallBack(InterestsActivity.this) {
            @Override
            public void onAfter() {
                super.onAfter();
                try {
                    // Runs after the request finishes. Any exception from stopping the refresh
                    // spinner is printed rather than thrown.
                    srl.setRefreshing(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(JSONObject response) {
                // A null response leaves the list, lastKey and the adapter unchanged.
                if (response != null) {
                    ArrayList<InterestsItem> interestsItemList = GsonFactory.getInstance().fromJson(response.optString("list"), new TypeToken<ArrayList<InterestsItem>>() {
                    }.getType());
                    // optString yields "" when the key is absent. The next load-more then becomes
                    // a refresh through the isEmpty check.
                    lastKey = response.optString("lastKey");
                    String haveData = response.optString("haveData");
                    // 添加数据
                    if (refresh) {
                        interestsItems = interestsItemList;
                    } else {
                        // Appending relies on an earlier refresh having set interestsItems. For
                        // example, a first page of 10 items plus a second page of 10 gives the
                        // adapter 20 items.
                        interestsItems.addAll(interestsItemList);
                    }
                    // 解析是否有更多数据
                    if ("1".equals(haveData)) {
                        interestsStaggeredGridAdapter.setCanLoadMore();
                    } else {
                        interestsStaggeredGridAdapter.setLoadMoreComplate();
                    }
                    interestsStaggeredGridAdapter.setData(interestsItems);
                }
            }
        });
    }
}
