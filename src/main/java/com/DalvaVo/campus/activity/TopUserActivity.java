/*
 * Shows a paged, scrolling ranking of either regular users or official accounts, chosen by a
 * boolean intent extra that also picks the title, the request endpoint and which profile screen a
 * tapped row opens. Pages come from getData, which posts the stored lastKey cursor and either
 * replaces or extends the shared userInfos list before handing it to the adapter. The adapter's
 * load-more callback calls getData again, and its follow-checkbox callback calls switchFollow.
 * switchFollow posts a follow or unfollow request and then writes the resulting attention state
 * back into userInfos. Both network paths end by rebinding the whole list.
 */
package com.DalvaVo.campus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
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
import com.DalvaVo.campus.adapter.TopUserAdpter;
import com.DalvaVo.campus.customView.DividerItemDecoration;
import com.DalvaVo.campus.modle.UserInfo;
import com.DalvaVo.campus.utils.dialog.DialogUtil;
import com.DalvaVo.campus.utils.handler.UserStatusHandler;
import com.DalvaVo.campus.utils.json.GsonFactory;
import com.DalvaVo.campus.utils.okhttp.MyCallBack;
import com.DalvaVo.campus.utils.okhttp.MySucOrFailCallBack;
import com.DalvaVo.campus.utils.okhttp.OkHttpUtils;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONObject;

public class TopUserActivity extends AppCompatActivity {
    @Bind(R.id.rec)
    RecyclerView rec;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.cl_main)
    CoordinatorLayout clMain;
    /**
     * Set once in onCreate and read again on each row tap.
     */
    private boolean type;//true用户，false官方用户
    /**
     * url is fixed once in onCreate. lastKey is the paging cursor and is overwritten by every
     * non-null page response.
     */
    private String url, lastKey;
    private TopUserAdpter adapter;
    /**
     * Stays null until the first page arrives. Adapter positions are used directly as indexes into
     * this list.
     */
    private ArrayList<UserInfo> userInfos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_user);
        // Binding must follow setContentView so the views exist, and setSupportActionBar must
        // precede the getSupportActionBar calls below.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing extra reads as false, so such an intent shows the official-account list.
        type = getIntent().getBooleanExtra("type", false);
        if (type) {
            getSupportActionBar().setTitle(getResources().getString(R.string.top_user));
            url = "http://app.school.example:8024/Home/GetTopUser";
        } else {
            getSupportActionBar().setTitle(getResources().getString(R.string.top_official));
            url = "http://app.school.example:8024/Home/GetTopTeam";
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rec.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rec.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        adapter = new TopUserAdpter();
        adapter.setLoadMoreListener(new BaseLoadMoreRecyclerViewAdapter.ILoadMore() {
            @Override
            public void loadMore() {
                // An empty cursor, either before any response or because the server sent none,
                // turns load-more into a refresh that replaces the list. Otherwise the next page
                // is appended.
                getData(TextUtils.isEmpty(lastKey));
            }
        });
        adapter.setOnClickListener(new BaseLoadMoreRecyclerViewAdapter.IOnClickListener() {
            @Override
            public void onclickListener(View view, int position) {
                // Only clicks on the follow checkbox are handled; any other view id is ignored.
                switch (view.getId()) {
                    case R.id.cb_follow:
                        // A CheckBox toggles before its click listener runs, so isChecked is the
                        // state the user just asked for.
                        switchFollow(position, ((CheckBox) view).isChecked());
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseLoadMoreRecyclerViewAdapter.IOnItemClickListener() {
            @Override
            public void onItemClickListener(RecyclerView.ViewHolder viewHolder, int position) {
                if (type) {
                    Intent intent = new Intent(TopUserActivity.this, PersonalInfoActivity.class);
                    intent.putExtra("uid", userInfos.get(position).getUserId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(TopUserActivity.this, OfficialPersonalInfoActivity.class);
                    intent.putExtra("uid", userInfos.get(position).getUserId());
                    startActivity(intent);
                }
            }
        });
        rec.setAdapter(adapter);
        // The first load is a refresh, which gives userInfos its initial value.
        getData(true);
    }

    /**
     * Posts a follow or unfollow for the row's user while a progress dialog is shown. It then
     * stores the outcome in that row's isAttention and rebinds the list so the checkbox matches
     * it. For example, ticking a box gives isFollow true; if the server answers false, isAttention
     * is set to false and the rebind unticks the box. A success also refreshes the current user's
     * stored state and shows a toast.
     */
    private void switchFollow(final int position, final boolean isFollow) {
        String url1;
        String status;
        if (isFollow) {
            url1 = "http://app.school.example:8024/User/AttentionUser";
            status = "关注中";
        } else {
            url1 = "http://app.school.example:8024/User/CancelAttentionUser";
            status = "取消关注中";
        }
        // Final so the callback can dismiss it once the request ends.
        final MaterialDialog dialog = DialogUtil.showProgress(this, status);
        OkHttpUtils.post()
                .url(url1)
                .addParams("followUserId", userInfos.get(position).getUserId())
                .build()
                .execute(new MySucOrFailCallBack(this) {
                    @Override
                    public void onAfter() {
                        super.onAfter();
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(Boolean response) {
                        if (response) {
                            UserStatusHandler.getInstence().refreshUser(TopUserActivity.this);
                            Toast.makeText(TopUserActivity.this, getResources().getString(R.string.suc), Toast.LENGTH_SHORT).show();
                            if (isFollow) {
                                userInfos.get(position).setIsAttention(true);
                            } else {
                                userInfos.get(position).setIsAttention(false);
                            }
                        } else {
                            // Failure stores the opposite of the requested state, undoing the
                            // checkbox toggle the user made.
                            if (isFollow) {
                                userInfos.get(position).setIsAttention(false);
                            } else {
                                userInfos.get(position).setIsAttention(true);
                            }
                        }
                        // The whole list is passed again so the changed row redraws with its new
                        // isAttention value.
                        adapter.setData(userInfos);
                    }
                });
    }

    /**
     * When refresh is true, sends an empty lastKey and replaces userInfos. When refresh is false, sends the
     * stored lastKey and appends, which needs an earlier first-page response so that userInfos is
     * not null.
     */
    private void getData(final boolean refresh) {
        OkHttpUtils.post()
                .url(url)
                .addParams("lastKey", refresh ? "" : lastKey)
                .build()
                .execute(new MyCallBack(this) {
                    @Override
                    public void onResponse(JSONObject response) {
                        // A null response changes nothing: the list, the cursor and the load-more
                        // state all stay as they were.
                        if (response != null) {
                            // The TypeToken keeps the ArrayList<UserInfo> element type so Gson can
                            // build UserInfo objects from the "list" array.
                            ArrayList<UserInfo> info = GsonFactory.getInstance().fromJson(response.optString("list"), new TypeToken<ArrayList<UserInfo>>() {
                            }.getType());
                            // optString yields an empty string when the key is missing, which
                            // makes the next load-more a refresh.
                            lastKey = response.optString("lastKey");
                            String haveData = response.optString("haveData");
                            if (refresh) {
                                userInfos = info;
                            } else {
                                userInfos.addAll(info);
                            }
                            // Only the exact string "1" allows another page. Any other value,
                            // including a missing key, ends loading more.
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
