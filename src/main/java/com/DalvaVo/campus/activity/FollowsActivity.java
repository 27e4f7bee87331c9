/*
 * Shows a paged list of the users that a given user follows, each row with a follow checkbox.
 * onCreate reads targetUserId from the intent, sets up the RecyclerView and adapter, and calls
 * getData(true) for the first page. The adapter's load-more callback then asks for later pages,
 * using lastKey as the paging cursor. userInfos holds every loaded user and is shared by the row
 * click handler, switchFollow and getData. Each of these reads or changes the list, and
 * switchFollow and getData hand it back to the adapter afterwards.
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
import android.widget.CheckBox;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.adapter.BaseLoadMoreRecyclerViewAdapter;
import com.DalvaVo.campus.adapter.FollowsAndFansAdapter;
import com.DalvaVo.campus.customView.DividerItemDecoration;
import com.DalvaVo.campus.modle.UserInfo;
import com.DalvaVo.campus.utils.dialog.DialogUtil;
import com.DalvaVo.campus.utils.json.GsonFactory;
import com.DalvaVo.campus.utils.okhttp.MyCallBack;
import com.DalvaVo.campus.utils.okhttp.MySucOrFailCallBack;
import com.DalvaVo.campus.utils.okhttp.OkHttpUtils;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONObject;

public class FollowsActivity extends BaseSwipeBackActivity {

    /**
     * The bound fields are not private because the generated binder assigns them directly.
     */
    @Bind(R.id.rec)
    RecyclerView rec;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.cl_main)
    CoordinatorLayout clMain;
    private FollowsAndFansAdapter adapter;
    /**
     * Users in display order, indexed by adapter positions. It is null until the first response; a
     * refresh replaces it and a load-more appends to it.
     */
    private ArrayList<UserInfo> userInfos;
    private String targetUserId;
    /**
     * Paging cursor taken from each response. A request with an empty value asks for the first
     * page.
     */
    private String lastKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follows);
        // Must run after setContentView so that the views exist when the binder looks them up.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Sent with every page request to pick whose follow list is shown.
        targetUserId = getIntent().getStringExtra("targetUserId");
        rec.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new FollowsAndFansAdapter();
        rec.setAdapter(adapter);
        rec.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        adapter.setLoadMoreListener(new BaseLoadMoreRecyclerViewAdapter.ILoadMore() {
            @Override
            public void loadMore() {
                // While lastKey is still null or empty, load-more acts as a refresh and replaces
                // the list instead of appending to it.
                getData(TextUtils.isEmpty(lastKey));
            }
        });
        adapter.setOnClickListener(new BaseLoadMoreRecyclerViewAdapter.IOnClickListener() {
            @Override
            public void onclickListener(View view, int position) {
                switch (view.getId()) {
                    case R.id.cb_follow:
                        // The checkbox's isChecked value is passed on as the requested state: true
                        // follows, false unfollows.
                        switchFollow(position, ((CheckBox) view).isChecked());
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseLoadMoreRecyclerViewAdapter.IOnItemClickListener() {
            @Override
            public void onItemClickListener(RecyclerView.ViewHolder viewHolder, int position) {
                // A true getUserType opens the official profile screen, otherwise the normal one.
                // Both pass the user's id as "uid".
                if (userInfos.get(position).getUserType()) {
                    Intent intent = new Intent(FollowsActivity.this, OfficialPersonalInfoActivity.class);
                    intent.putExtra("uid", userInfos.get(position).getUserId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(FollowsActivity.this, PersonalInfoActivity.class);
                    intent.putExtra("uid", userInfos.get(position).getUserId());
                    startActivity(intent);
                }
            }
        });
        // First load; refresh=true sends an empty lastKey.
        getData(true);
    }

    /**
     * Posts a follow or unfollow request for the user at position and keeps isAttention in step
     * with the result. A progress dialog showing the matching status text stays up while the
     * request runs.
     */
    private void switchFollow(final int position, final boolean follow) {
        String url;
        String content;
        if (follow) {
            url = "http://app.campus.example:8024/User/AttentionUser";
            content = "关注中";
        } else {
            url = "http://app.campus.example:8024/User/CancelAttentionUser";
            content = "取消关注中";
        }
        final MaterialDialog materialDialog = DialogUtil.showProgress(this, content);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("followUserId", userInfos.get(position).getUserId())
                .build()
                .execute(new MySucOrFailCallBack(this) {
                    @Override
                    public void onAfter() {
                        super.onAfter();
                        // Dismissed here so the progress dialog closes once the callback finishes.
                        materialDialog.dismiss();
                    }

                    @Override
                    public void onResponse(Boolean response) {
                        if (response) {
                            Toast.makeText(FollowsActivity.this, getResources().getString(R.string.suc), Toast.LENGTH_SHORT).show();
                            // On success the flag takes the requested state; for example
                            // follow=true stores isAttention true.
                            if (follow) {
                                userInfos.get(position).setIsAttention(true);
                            } else {
                                userInfos.get(position).setIsAttention(false);
                            }
                        } else {
                            // request failed: restore the previous state
                            if (follow) {
                                userInfos.get(position).setIsAttention(false);
                            }else{
                                userInfos.get(position).setIsAttention(true);
                            }
                        }
                        // The updated list is handed back to the adapter after both success and
                        // failure.
                        adapter.setData(userInfos);
                    }
                });
    }

    /**
     * Fetches one page of followed users for targetUserId. With refresh true it sends an empty
     * lastKey and replaces userInfos; with false it sends the stored lastKey and appends the page.
     */
    private void getData(final boolean refresh) {
        OkHttpUtils
                .post()
                .url("http://app.campus.example:8024/User/GetAttentionList")
                .addParams("targetUserId", targetUserId)
                .addParams("lastKey", refresh ? "" : lastKey)
                .build()
                .execute(new MyCallBack(this) {
                    @Override
                    public void onResponse(JSONObject response) {
                        // A null response changes nothing: lastKey, the list and the load-more
                        // state keep their old values.
                        if (response != null) {
                            ArrayList<UserInfo> list = GsonFactory.getInstance().fromJson(response.optString("list"), new TypeToken<ArrayList<UserInfo>>() {
                            }.getType());
                            // Stored so the next load-more continues after this page.
                            lastKey = response.optString("lastKey");
                            String haveData = response.optString("haveData");
                            if (refresh) {
                                userInfos = list;
                            } else {
                                // This append relies on userInfos being set. Load-more only passes
                                // refresh=false when lastKey is non-empty, and lastKey is only set
                                // by an earlier response.
                                userInfos.addAll(list);
                            }
                            // Only "1" keeps load-more enabled. Any other value ends paging, and
                            // so does a missing field, since optString then returns "".
                            if ("1".equals(haveData)) {
                                adapter.setCanLoadMore();
                            } else {
                                adapter.setLoadMoreComplate();
                            }
                            adapter.setData(userInfos);
                        }

                    }
                });
    }
}
