/*
 * Shows a team's members page by page and lets the viewer remove a member or open their profile.
 * onCreate sets up the list and calls getData(true) for the first page. The adapter's load-more
 * hook calls getData again, which posts the paging key and either replaces or extends userInfos.
 * The member list and lastKey are shared by the paging callback and by the delete and item-click
 * handlers, which index into userInfos by adapter position.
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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.adapter.BaseLoadMoreRecyclerViewAdapter;
import com.DalvaVo.campus.adapter.ManageMemberAdapter;
import com.DalvaVo.campus.customView.DividerItemDecoration;
import com.DalvaVo.campus.modle.UserInfo;
import com.DalvaVo.campus.utils.handler.UserStatusHandler;
import com.DalvaVo.campus.utils.json.GsonFactory;
import com.DalvaVo.campus.utils.okhttp.MyCallBack;
import com.DalvaVo.campus.utils.okhttp.MySucOrFailCallBack;
import com.DalvaVo.campus.utils.okhttp.OkHttpUtils;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONObject;

public class ManageMemberActivity extends BaseSwipeBackActivity {
    @Bind(R.id.rec)
    RecyclerView rec;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.cl_main)
    CoordinatorLayout clMain;
    private ManageMemberAdapter adapter;
    /**
     * The current members in display order. A refresh replaces it and later pages are appended to
     * it. It is null until the first response arrives.
     */
    private ArrayList<UserInfo> userInfos;
    /**
     * Paging key from the last response, sent with the next non-refresh request.
     */
    private String lastKey;
    private boolean isjoin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_manage);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rec.setLayoutManager(new LinearLayoutManager(ManageMemberActivity.this, LinearLayoutManager.VERTICAL, false));
        adapter = new ManageMemberAdapter();
        rec.addItemDecoration(new DividerItemDecoration(ManageMemberActivity.this, LinearLayoutManager.VERTICAL));
        adapter.setLoadMoreListener(new BaseLoadMoreRecyclerViewAdapter.ILoadMore() {
            @Override
            public void loadMore() {
                // An empty lastKey makes this a refresh that starts again from the first page.
                // Otherwise the page after lastKey is fetched.
                getData(TextUtils.isEmpty(lastKey));
            }
        });
        adapter.setOnClickListener(new BaseLoadMoreRecyclerViewAdapter.IOnClickListener() {
            @Override
            public void onclickListener(View view, final int pisition) {
                switch (view.getId()) {
                    case R.id.btn_del:
                        new MaterialDialog.Builder(ManageMemberActivity.this)
                                .title(R.string.delete)
                                .content(R.string.delete_member)
                                .positiveText(R.string.agree)
                                .negativeText(R.string.disagree)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        // Kicks the member at pisition. The row is removed locally
                                        // only after the server reports success.
                                        OkHttpUtils
                                                .post()
                                                .url("http://app.teamapp.example:8024/User/KickTeam")
                                                .addParams("targetUserId", userInfos.get(pisition).getUserId())
                                                .build()
                                                .execute(new MySucOrFailCallBack(ManageMemberActivity.this) {
                                                    @Override
                                                    public void onResponse(Boolean response) {
                                                        if (response) {
                                                            // Removal is by index, the same position used above
                                                            // to pick targetUserId.
                                                            userInfos.remove(pisition);
                                                            adapter.setData(userInfos);
                                                            Toast.makeText(ManageMemberActivity.this, R.string.delete_suc, Toast.LENGTH_SHORT).show();

                                                        }
                                                    }
                                                });
                                    }
                                })
                                .show();
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseLoadMoreRecyclerViewAdapter.IOnItemClickListener() {
            @Override
            public void onItemClickListener(RecyclerView.ViewHolder viewHolder, final int position) {
                // A true getUserType opens the official profile screen and false opens the
                // personal one. Both get the user's id as uid.
                if (userInfos.get(position).getUserType()) {

                    Intent intent = new Intent(ManageMemberActivity.this, OfficialPersonalInfoActivity.class);
                    intent.putExtra("uid", userInfos.get(position).getUserId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ManageMemberActivity.this, PersonalInfoActivity.class);
                    intent.putExtra("uid", userInfos.get(position).getUserId());
                    startActivity(intent);
                }
            }
        });
        rec.setAdapter(adapter);
        getData(true);
    }

    /**
     * Fetches one page of members. With refresh, an empty lastKey is sent and the list is
     * replaced; otherwise the stored lastKey is sent and the page is appended.
     */
    private void getData(final boolean refresh) {
        OkHttpUtils.post().url("http://app.teamapp.example:8024/User/GetTeamUserList")
                .addParams("teamId", UserStatusHandler.getInstence().getUser().getUserId())
                .addParams("lastKey", (refresh) ? "" : lastKey)
                .build().execute(new MyCallBack(this) {
            @Override
            public void onResponse(JSONObject response) {
                // A null response leaves the list and the paging state unchanged.
                if (response != null) {
                    ArrayList<UserInfo> list = GsonFactory.getInstance().fromJson(response.optString("list"),
                            new TypeToken<ArrayList<UserInfo>>() {
                            }.getType());
                    // Stored before the merge, so the next load-more request sends this page's
                    // key.
                    lastKey = response.optString("lastKey");
                    String haveData = response.optString("haveData");
                    isjoin = TextUtils.equals(response.optString("isJoin"), "1");
                    if (refresh) {
                        userInfos = list;
                    } else {
                        userInfos.addAll(list);
                    }
                    // A haveData of "1" keeps load-more enabled. Any other value, including a
                    // missing field (optString gives ""), marks loading as complete.
                    if ("1".equals(haveData)) {
                        adapter.setCanLoadMore();
                    } else {
                        adapter.setLoadMoreComplate();
                    }
                    // The whole list is handed to the adapter again after each page.
                    adapter.setData(userInfos);
                }
            }
        });
    }
}
