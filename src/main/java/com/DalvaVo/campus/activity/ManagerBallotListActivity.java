/*
 * Shows the ballots of one activity in a paged list, opens a ballot on item click, deletes one
 * after confirmation, and starts a new one from the add button. onCreate binds views, reads the
 * activity id from the intent and installs the adapter callbacks. onResume then loads the first
 * page, and the adapter's load-more callback fetches further pages. getData replaces or extends
 * the shared ballots list and stores the server's paging key, while the click callbacks index into
 * that list by adapter position.
 */
package com.DalvaVo.campus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.adapter.BaseLoadMoreRecyclerViewAdapter;
import com.DalvaVo.campus.adapter.ManagerBallotListAdapter;
import com.DalvaVo.campus.customView.DividerItemDecoration;
import com.DalvaVo.campus.modle.Ballot;
import com.DalvaVo.campus.utils.json.GsonFactory;
import com.DalvaVo.campus.utils.okhttp.MyCallBack;
import com.DalvaVo.campus.utils.okhttp.MySucOrFailCallBack;
import com.DalvaVo.campus.utils.okhttp.OkHttpUtils;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * for:to launch staff ballot,and the list of ballot
 */

public class ManagerBallotListActivity extends BaseSwipeBackActivity {

    @Bind(R.id.rec)
    RecyclerView rec;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.cl_main)
    CoordinatorLayout clMain;
    @Bind(R.id.btn_add)
    FloatingActionButton btnAdd;
    private ManagerBallotListAdapter adapter;
    /**
     * Id of the owning activity, read from the launching intent. It is sent with every list
     * request and passed on to the ballot and launch screens.
     */
    private String activityId;
    /**
     * Data shown by the adapter. Adapter positions are used directly as indexes into it, so it
     * must stay in step with what adapter.setData last received.
     */
    private ArrayList<Ballot> ballots;
    /**
     * Paging cursor from the last response. When it is empty or null, the next load starts again
     * from the first page.
     */
    private String lastKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ballot_list_manager);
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
        adapter = new ManagerBallotListAdapter();
        rec.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        adapter.setLoadMoreListener(new BaseLoadMoreRecyclerViewAdapter.ILoadMore() {
            @Override
            public void loadMore() {
                // With no stored key the load counts as a refresh and asks for the first page.
                // Otherwise it appends the page after lastKey.
                getData(TextUtils.isEmpty(lastKey));
            }
        });
        adapter.setOnClickListener(new BaseLoadMoreRecyclerViewAdapter.IOnClickListener() {
            @Override
            public void onclickListener(View view, final int pisition) {
                // A confirmation dialog comes first. On agree, the ballot's drawId is posted, and
                // the local list changes only when the server answers true.
                new MaterialDialog.Builder(ManagerBallotListActivity.this)
                        .title(R.string.delete)
                        .content(R.string.delete_ballot)
                        .positiveText(R.string.agree)
                        .negativeText(R.string.disagree)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                OkHttpUtils.post()
                                        .url("http://api.sample.example:8024/Activity/DelDraw")
                                        .addParams("drawId", ballots.get(pisition).getDrawId())
                                        .build()
                                        .execute(new MySucOrFailCallBack(ManagerBallotListActivity.this) {
                                            @Override
                                            public void onResponse(Boolean response) {
                                                if (response) {
                                                    // Removing the item locally and resetting the
                                                    // adapter keeps positions aligned without refetching
                                                    // every page.
                                                    ballots.remove(pisition);
                                                    adapter.setData(ballots);
                                                    Toast.makeText(ManagerBallotListActivity.this, R.string.delete_suc, Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                            }
                        }).show();
            }
        });
        adapter.setOnItemClickListener(new BaseLoadMoreRecyclerViewAdapter.IOnItemClickListener() {
            @Override
            public void onItemClickListener(RecyclerView.ViewHolder viewHolder, int position) {
                // Opens the chosen ballot in launcher mode with its drawId and the owning activity
                // id.
                Intent intent = new Intent(ManagerBallotListActivity.this, BallotActivity.class);
                intent.putExtra("drawId", ballots.get(position).getDrawId());
                intent.putExtra("isLauncher", true);
                intent.putExtra("activityId", activityId);
                startActivity(intent);
            }
        });
        rec.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading from the first page on every resume makes a ballot created on the launch
        // screen appear when the user returns.
        getData(true);
    }

    @OnClick(R.id.btn_add)
    public void btnAdd() {
        Intent intent = new Intent(this, LaunchBallotActivity.class);
        intent.putExtra("activityId", activityId);
        startActivity(intent);
    }

    /**
     * When refresh is true, an empty lastKey is sent and the list is replaced. When it is false,
     * the stored key is sent and the results are appended. Example: the first page returns key K,
     * then load-more posts lastKey=K and adds the new items after the existing ones.
     */
    private void getData(final boolean refresh) {
        OkHttpUtils.post()
                .url("http://api.sample.example:8024/Activity/GetDrawList")
                .addParams("activityId", activityId)
                .addParams("lastKey", refresh ? "" : lastKey)
                .build()
                .execute(new MyCallBack(this) {
                    @Override
                    public void onResponse(JSONObject response) {
                        // A null response leaves the list, key and paging state as they were.
                        if (response != null) {
                            ArrayList<Ballot> list = GsonFactory.getInstance().fromJson(response.optString("list"), new TypeToken<ArrayList<Ballot>>() {
                            }.getType());
                            // optString yields an empty string for a missing key, which turns the
                            // next load-more into a refresh.
                            lastKey = response.optString("lastKey");
                            String haveData = response.optString("haveData");
                            if (refresh)
                                ballots = list;
                            else
                                ballots.addAll(list);
                            // "1" means the server has more pages
                            if ("1".equals(haveData))
                                adapter.setCanLoadMore();
                            else
                                adapter.setLoadMoreComplate();
                            // The adapter always receives the whole accumulated list, not just the
                            // newest page.
                            adapter.setData(ballots);
                        }
                    }
                });
    }
}
