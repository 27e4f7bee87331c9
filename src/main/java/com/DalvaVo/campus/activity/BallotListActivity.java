/*
 * Lists the draws of one activity page by page and opens a draw's detail screen when one is
 * tapped. onCreate reads activityId and sets up the adapter with its load-more and click
 * listeners, then requests the first page. Each response updates lastKey and ballots and tells the
 * adapter whether more pages remain.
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
import com.DalvaVo.campus.adapter.BallotListAdapter;
import com.DalvaVo.campus.adapter.BaseLoadMoreRecyclerViewAdapter;
import com.DalvaVo.campus.customView.DividerItemDecoration;
import com.DalvaVo.campus.modle.Ballot;
import com.DalvaVo.campus.utils.json.GsonFactory;
import com.DalvaVo.campus.utils.okhttp.MyCallBack;
import com.DalvaVo.campus.utils.okhttp.OkHttpUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONObject;

public class BallotListActivity extends BaseSwipeBackActivity {
    @Bind(R.id.rec)
    RecyclerView rec;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.cl_main)
    CoordinatorLayout clMain;
    private BallotListAdapter adapter;
    /**
     * Draws currently shown, indexed by the tapped position.
     */
    private ArrayList<Ballot> ballots;
    /**
     * Cursor from the last response; empty means the next load starts from the first page.
     */
    private String lastKey;
    private String activityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ballot_list);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        activityId = getIntent().getStringExtra("activityId");
        rec.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new BallotListAdapter();
        rec.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        adapter.setLoadMoreListener(new BaseLoadMoreRecyclerViewAdapter.ILoadMore() {
            @Override
            public void loadMore() {
                // With no cursor yet, load-more reloads from the first page instead of appending.
                getData(TextUtils.isEmpty(lastKey));
            }
        });
        adapter.setOnItemClickListener(new BaseLoadMoreRecyclerViewAdapter.IOnItemClickListener() {
            @Override
            public void onItemClickListener(RecyclerView.ViewHolder itemHolder, int pos) {
                Intent intent = new Intent(BallotListActivity.this,BallotActivity.class);
                intent.putExtra("drawId",ballots.get(pos).getDrawId());
                // activityId is forwarded for form lookups there. isLauncher is not put, so the
                // detail screen reads it as false and opens profiles on tap.
                intent.putExtra("activityId",activityId);
                startActivity(intent);
            }
        });
        rec.setAdapter(adapter);
        getData(true);
    }

    /**
     * Uses the same paging as BallotActivity's user list. A refresh sends an empty lastKey and
     * replaces ballots, while a later page sends the stored key and appends. haveData "1" keeps
     * loading enabled.
     */
    private void getData(final boolean isrefresh) {
        OkHttpUtils.post().url("http://app.service-host.example:8024/Activity/GetDrawList")
                .addParams("activityId",activityId)
                .addParams("lastKey", isrefresh ? "" : lastKey)
                .build()
                .execute(new MyCallBack(this) {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null){
                            ArrayList<Ballot> list = GsonFactory.getInstance().fromJson(response.optString("list"), new TypeToken<ArrayList<Ballot>>(){}.getType());
                            // A missing lastKey becomes "", making the next load a refresh.
                            lastKey = response.optString("lastKey");
                            String haveData = response.optString("haveData");
                            if (isrefresh){
                                ballots = list;
                            }else {
                                ballots.addAll(list);
                            }
                            if ("1".equals(haveData)){
                                adapter.setCanLoadMore();
                            }else {
                                adapter.setLoadMoreComplate();
                            }
                            adapter.setData(ballots);
                        }
                    }
                });
    }
}
