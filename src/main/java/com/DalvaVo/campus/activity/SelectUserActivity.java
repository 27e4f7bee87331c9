/*
 * Lets the user pick people from the signed-in user's attention list, up to a cap the caller
 * passes in, and hands the picks back as an activity result. The caller supplies an earlier list,
 * the paging cursor and the cap as intent extras. If a list arrives it is shown as is; otherwise
 * the first page is fetched. Item taps flip each user's selected flag and move the free-slot
 * count, getData pages in more users through lastKey and haveData, and btn_done returns list and
 * cursor.
 */
package com.DalvaVo.campus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.adapter.BaseLoadMoreRecyclerViewAdapter;
import com.DalvaVo.campus.adapter.SelectUserAdapter;
import com.DalvaVo.campus.customView.DividerItemDecoration;
import com.DalvaVo.campus.modle.UserInfo;
import com.DalvaVo.campus.utils.handler.UserStatusHandler;
import com.DalvaVo.campus.utils.json.GsonFactory;
import com.DalvaVo.campus.utils.okhttp.MyCallBack;
import com.DalvaVo.campus.utils.okhttp.OkHttpUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONObject;

public class SelectUserActivity extends BaseSwipeBackActivity {

    @Bind(R.id.tv_person_num_limite)
    TextView tvPersonNumLimite;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.rec)
    RecyclerView rec;
    @Bind(R.id.btn_done)
    FloatingActionButton btnDone;
    public static final int SELECT_USER = 1;

    private SelectUserAdapter adapter;
    /**
     * The list the adapter shows and the list returned as the result; item positions index
     * straight into it.
     */
    private ArrayList<UserInfo> userInfos;

    private String lastKey;//最后一项key
    private String haveData; //是否有数据
    /**
     * Slots still free: starts at the caller's cap minus already selected users, and moves by one
     * per tap.
     */
    private int limite;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_user);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        userInfos = (ArrayList<UserInfo>) getIntent().getSerializableExtra("selected");
        lastKey = getIntent().getStringExtra("lastKey");
        haveData = getIntent().getStringExtra("haveData");
        // Throws NumberFormatException if the extra is missing or not an integer, so callers must
        // send it as a numeric string.
        limite = Integer.parseInt(getIntent().getStringExtra("limite"));
        // Example: cap "3" with two users already selected leaves limite at 1. A cap of 0 skips
        // this, since 0 means no limit.
        if (userInfos != null && limite > 0) {
            // Users picked on an earlier visit already take their slots.
            for (UserInfo userInfo : userInfos) {
                if (userInfo.isSelected()) {
                    limite--;
                }
            }
        }

        rec.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new SelectUserAdapter();
        rec.setAdapter(adapter);
        rec.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        adapter.setLoadMoreListener(new BaseLoadMoreRecyclerViewAdapter.ILoadMore() {
            @Override
            public void loadMore() {
                // Without a cursor the load acts as a refresh and replaces the list instead of
                // appending to it.
                getData(TextUtils.isEmpty(lastKey));
            }


        });
        adapter.setOnClickListener(new BaseLoadMoreRecyclerViewAdapter.IOnClickListener() {
            @Override
            public void onclickListener(View v, int position) {
                v.getId();
            }
        });
        adapter.setOnItemClickListener(new BaseLoadMoreRecyclerViewAdapter.IOnItemClickListener() {
            @Override
            public void onItemClickListener(RecyclerView.ViewHolder holder, int position) {
                // With a limit of 0 from the caller, selection toggles freely and nothing is counted.
                if ("0".equals(getIntent().getStringExtra("limite"))) {
                    tvPersonNumLimite.setText("(不限)");
                    userInfos.get(position).setSelected(!userInfos.get(position).isSelected());
                    adapter.setItemData(userInfos, position);
                } else {
                    // Example with limite 1: tapping an unselected user selects it and drops
                    // limite to 0; a further unselected tap is ignored because 0 - 1 < 0; tapping
                    // a selected one frees its slot and brings limite back to 1.
                    if (userInfos.get(position).isSelected()) {
                        userInfos.get(position).setSelected(false);
                        limite++;
                    } else {
                        if (limite - 1 >= 0) {
                            userInfos.get(position).setSelected(true);
                            limite--;
                        }
                    }
                    tvPersonNumLimite.setText(getString(R.string.can_invite_num, limite));
                    adapter.setItemData(userInfos, position);
                }
            }
        });

        // A list from the caller is shown without a request and keeps its paging state; otherwise
        // start empty and fetch the first page, which replaces this list.
        if (userInfos != null) {
            adapter.setData(userInfos);
        } else {
            userInfos = new ArrayList<>();
            getData(true);
        }
    }

    /**
     * Returns the whole list with its selected flags, plus the cursor and haveData, so the caller
     * can reopen this screen in the same state; without a list it finishes with no result set.
     */
    @OnClick(R.id.btn_done)
    public void btn_done() {
        if (userInfos != null) {
            Intent intent = new Intent();
            intent.putExtra("selected", userInfos);
            intent.putExtra("lastKey", lastKey);
            intent.putExtra("haveData", haveData);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    /**
     * 获取数据
     * isRefresh是否是刷新
     */
    private void getData(final boolean isRefresh) {
        // haveData "0" means the server reported no further pages, so no request is sent and
        // loading is marked finished, even on a refresh.
        if ("0".equals(haveData)) {
            adapter.setLoadMoreComplate();
        } else {
            OkHttpUtils
                    .post()
                    .url("http://api.school-app.example:8024/User/GetAttentionList")
                    .addParams("targetUserId", UserStatusHandler.getInstence().getUser().getUserId())
                    .addParams("lastKey", isRefresh ? "" : lastKey)
                    .build()
                    .execute(new MyCallBack(this) {
                        @Override
                        public void onResponse(JSONObject response) {
                            if (response != null) {
                                ArrayList<UserInfo> temple = GsonFactory.getInstance().fromJson(
                                        response.optString("list"), new TypeToken<ArrayList<UserInfo>>() {
                                        }.getType());
                                // The cursor and the more-pages flag from each response drive the
                                // next getData call.
                                lastKey = response.optString("lastKey");
                                haveData = response.optString("haveData");
                                // A refresh swaps in the new page, while a load more appends to
                                // the current list.
                                if (isRefresh) {
                                    userInfos = temple;
                                } else {
                                    userInfos.addAll(temple);
                                }

                                // Only "1" enables further loading; any other value, including a
                                // missing field read as an empty string, marks loading complete.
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

}
