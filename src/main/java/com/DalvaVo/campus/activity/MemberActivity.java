/*
 * Shows the members of one team in a paged list. The team id arrives as the "teamId" intent extra.
 * The user can follow or unfollow a member, open a member's profile, or join or leave the team.
 * getData loads pages from the server; onCreate, the adapter's load-more callback and a successful
 * join or quit all call it. It replaces or extends userInfos, updates lastKey and the join flag,
 * and hands the list to the adapter. A refresh counter drops replies to requests that a later
 * refresh has overtaken. followUser and switchJoin each post one action and redraw from the shared
 * userInfos and isjoin state.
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
import android.widget.CheckBox;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.adapter.BaseLoadMoreRecyclerViewAdapter;
import com.DalvaVo.campus.adapter.FollowsAndFansAdapter;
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

public class MemberActivity extends BaseSwipeBackActivity {


    @Bind(R.id.rec)
    RecyclerView rec;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.cl_main)
    CoordinatorLayout clMain;
    @Bind(R.id.btn_done)
    FloatingActionButton btnDone;
    private FollowsAndFansAdapter adapter;
    /**
     * Team whose members are listed, sent with every list, join and quit request.
     */
    private String teamId;
    /**
     * Members loaded so far. A refresh replaces the list and a later page is appended to it. The
     * positions the adapter reports index into this list.
     */
    private ArrayList<UserInfo> userInfos;
    /**
     * Cursor the server returned with the last accepted page, sent back to fetch the next page.
     */
    private String lastKey;
    /**
     * Counts refreshes, so that a page asked for before the latest refresh is not appended to it.
     */
    private int refreshes;
    /**
     * Whether the current user belongs to the team. It is set from the "isJoin" field of the last
     * accepted page, and btn_done reads it to choose between quit and join.
     */
    private boolean isjoin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        teamId = getIntent().getStringExtra("teamId");
        // The join button is hidden when the team id equals the signed-in user's own id.
        if(TextUtils.equals(teamId, UserStatusHandler.getInstence().getUser().getUserId())){
            btnDone.setVisibility(View.GONE);
        }

        rec.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new FollowsAndFansAdapter();
        rec.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        adapter.setLoadMoreListener(new BaseLoadMoreRecyclerViewAdapter.ILoadMore() {
            @Override
            public void loadMore() {
                // With no cursor yet, a load-more restarts from the first page instead of
                // appending. That is the case when no page has been accepted or the server sent an
                // empty cursor.
                getData(TextUtils.isEmpty(lastKey));
            }
        });
        adapter.setOnClickListener(new BaseLoadMoreRecyclerViewAdapter.IOnClickListener() {
            @Override
            public void onclickListener(View view, int position) {
                switch (view.getId()) {
                    case R.id.cb_follow:
                        followUser(position, ((CheckBox) view).isChecked());
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseLoadMoreRecyclerViewAdapter.IOnItemClickListener() {
            @Override
            public void onItemClickListener(RecyclerView.ViewHolder holder, int position) {
                // A true user type opens the official profile screen, otherwise the personal one.
                // Both receive the member's id as "uid".
                if(userInfos.get(position).getUserType()) {
                    Intent intent = new Intent(MemberActivity.this,OfficialPersonalInfoActivity.class);
                    intent.putExtra("uid",userInfos.get(position).getUserId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MemberActivity.this,PersonalInfoActivity.class);
                    intent.putExtra("uid",userInfos.get(position).getUserId());
                    startActivity(intent);
                }
            }
        });
        rec.setAdapter(adapter);
        getData(true);
    }

    /**
     * The icon switches at once to the state the tap asks for. isjoin itself changes only when
     * getData accepts the reloaded page, and that page's "isJoin" then sets the icon again.
     */
    @OnClick(R.id.btn_done)
    public void btn_done() {
        if(isjoin){
            btnDone.setImageResource(R.drawable.ic_action_add);
            switchJoin("http://api.school-app.example:8024/User/QuitTeam");
        } else {
            btnDone.setImageResource(R.drawable.ic_action_done);
            switchJoin("http://api.school-app.example:8024/User/JoinTeam");
        }
    }
    /**
     * 加入或退出团队
     */
    private void switchJoin(String url) {
        // A successful reply reloads the list from the first page, which refreshes the members,
        // the join flag and the icon together.
        OkHttpUtils
                .post()
                .url(url)
                .addParams("teamId",teamId)
                .build()
                .execute(new MySucOrFailCallBack(this) {
                    @Override
                    public void onResponse(Boolean response) {
                        if(response){
                            getData(true);
                        }
                    }
                });
    }

    /**
     * 关注或取消关注成员
     */
    private void followUser(final int position, final boolean follow) {
        String url;
        String content;
        if (follow) {
            url = "http://api.school-app.example:8024/User/AttentionUser";
            content = "关注中";
        } else {
            url = "http://api.school-app.example:8024/User/CancelAttentionUser";
            content = "取消关注中";
        }
        // The progress dialog stays up until the callback's onAfter dismisses it.
        final MaterialDialog materialDialog = DialogUtil.showProgress(this, content);
        OkHttpUtils.post().url(url).addParams("followUserId", userInfos.get(position).getUserId()).build().execute(new MySucOrFailCallBack(this) {
            @Override
            public void onAfter() {
                super.onAfter();
                materialDialog.dismiss();
            }

            @Override
            public void onResponse(Boolean response) {
                if (response) {
                    // After a success, the shared user record is reloaded and a success toast is
                    // shown before the row is redrawn.
                    UserStatusHandler.getInstence().refreshUser(MemberActivity.this);
                    Toast.makeText(MemberActivity.this, getResources().getString(R.string.suc), Toast.LENGTH_SHORT).show();
                }
                // a failed request restores the previous follow state
                userInfos.get(position).setIsAttention(response == follow);
                adapter.setData(userInfos);
            }
        });
    }

    private void getData(final boolean refresh) {
        // A refresh takes a new number while a page load keeps the current one. Example: after the
        // first refresh, refreshes is 1 and a load-more tags its request 1. If a join then
        // refreshes again (refreshes becomes 2) before that page returns, its reply fails
        // refreshed == refreshes and is dropped. It is not appended to the new list.
        final int refreshed = refresh ? ++refreshes : refreshes;
        OkHttpUtils.post()
                .url("http://api.school-app.example:8024/User/GetTeamUserList")
                .addParams("teamId",teamId)
                .addParams("lastKey",refresh?"":lastKey)
                .build()
                .execute(new MyCallBack(this) {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Null replies, and replies overtaken by a later refresh, change nothing.
                        if(response != null && refreshed == refreshes) {
                            ArrayList<UserInfo> list = GsonFactory.getInstance().fromJson(response.optString("list"),new TypeToken<ArrayList<UserInfo>>(){}.getType());
                            lastKey = response.optString("lastKey");
                            String haveData = response.optString("haveData");
                            isjoin = TextUtils.equals(response.optString("isJoin"),"1");
                            if(isjoin){
                                btnDone.setImageResource(R.drawable.ic_action_done);
                            } else {
                                btnDone.setImageResource(R.drawable.ic_action_add);
                            }
                            if (refresh) {
                                userInfos = list;
                            } else {
                                userInfos.addAll(list);
                            }
                            // A haveData of "1" keeps load-more enabled. Any other value,
                            // including a missing field, marks the list complete.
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
