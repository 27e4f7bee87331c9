/*
 * Lists users near the device's location, lets each row's checkbox follow or unfollow that user,
 * and opens a profile screen on a row tap. The location service supplies latitude and longitude,
 * which getData needs before it sends any request. Each reply replaces or extends userInfos and
 * pages through the lastKey cursor, and the adapter's load-more callback asks for the next page.
 * switchFollow posts the follow change behind a progress dialog and writes the outcome back into
 * the same userInfos entry before redrawing.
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
import com.DalvaVo.campus.adapter.NearByUserAdapter;
import com.DalvaVo.campus.customView.DividerItemDecoration;
import com.DalvaVo.campus.modle.UserInfo;
import com.DalvaVo.campus.utils.dialog.DialogUtil;
import com.DalvaVo.campus.utils.handler.UserStatusHandler;
import com.DalvaVo.campus.utils.json.GsonFactory;
import com.DalvaVo.campus.utils.location.LocationUtils;
import com.DalvaVo.campus.utils.okhttp.MyCallBack;
import com.DalvaVo.campus.utils.okhttp.MySucOrFailCallBack;
import com.DalvaVo.campus.utils.okhttp.OkHttpUtils;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONObject;

public class NearbyUserActivity extends BaseSwipeBackActivity {

    @Bind(R.id.rec)
    RecyclerView rec;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.cl_main)
    CoordinatorLayout clMain;
    /**
     * Coordinates from the last location fix, kept as strings and sent as they are; while either
     * is null or empty, getData sends no request.
     */
    private String lat;
    private String lng;
    private NearByUserAdapter adapter;

    /**
     * Paging cursor from the previous reply; while it is empty, the load-more callback turns into
     * a refresh.
     */
    private String lastKey;
    /**
     * Row list behind the adapter; getData replaces or extends it, and switchFollow edits entries
     * in place by position.
     */
    private ArrayList<UserInfo> userInfos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_user);
        ButterKnife.bind(NearbyUserActivity.this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rec.setLayoutManager(new LinearLayoutManager(NearbyUserActivity.this, LinearLayoutManager.VERTICAL, false));

        adapter = new NearByUserAdapter();
        rec.setAdapter(adapter);
        rec.addItemDecoration(new DividerItemDecoration(NearbyUserActivity.this, LinearLayoutManager.VERTICAL));
        adapter.setLoadMoreListener(new BaseLoadMoreRecyclerViewAdapter.ILoadMore() {
            @Override
            public void loadMore() {
                // With no cursor yet a load-more becomes a refresh: lastKey null after start-up
                // gives getData(true), while a cursor such as "abc" gives getData(false), which
                // appends.
                getData(TextUtils.isEmpty(lastKey));
            }
        });

        adapter.setOnClickListener(new BaseLoadMoreRecyclerViewAdapter.IOnClickListener()
        {
            @Override
            public void onclickListener(View v, final int position) {
                switch (v.getId())
                {
                    case R.id.cb_follow:
                        // The checkbox's current checked state is passed on as the requested
                        // follow state.
                        switchFollow(position,((CheckBox) v).isChecked());
                        break;
                }
            }
        });

        adapter.setOnItemClickListener(new BaseLoadMoreRecyclerViewAdapter.IOnItemClickListener() {
            @Override
            public void onItemClickListener(RecyclerView.ViewHolder holder, int position) {
                // getUserType true picks the official profile screen and false the personal one;
                // both get the same uid extra.
                if (userInfos.get(position).getUserType()) {
                    Intent intent = new Intent(NearbyUserActivity.this, OfficialPersonalInfoActivity.class);
                    intent.putExtra("uid", userInfos.get(position).getUserId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(NearbyUserActivity.this, PersonalInfoActivity.class);
                    intent.putExtra("uid", userInfos.get(position).getUserId());
                    startActivity(intent);
                }
            }
        });
        // Each successful fix stores the coordinates and reloads from the first page, which is
        // what lets a request go out at all.
        LocationUtils.getInsTance().start(new LocationUtils.MyLocationResultListener() {
            @Override
            public void onSuc(String lat, String lon, String address) {

                NearbyUserActivity.this.lat = lat;
                NearbyUserActivity.this.lng = lon;
                getData(true);
            }

            @Override
            public void onFal() {

            }
        });
        // getData sends nothing while lat or lng is empty, so this call loads only if coordinates
        // are already stored when it runs.
        getData(true);
    }


    /**
     * Picks the endpoint and the progress text from isFollow, then posts the change for the user
     * at position.
     */
    private void switchFollow(final int position,boolean isFollow) {
        String url;
        String content="";
        if (isFollow) {
            url = "http://app.host.example:8024/User/AttentionUser";
            content="关注中";
        } else {
            url = "http://app.host.example:8024/User/CancelAttentionUser";
            content="取消关注中";
        }
        // Final copy so the anonymous callback below can read the requested state.
        final boolean follow=isFollow;
        final MaterialDialog materialDialog = DialogUtil.showProgress(NearbyUserActivity.this, content);
        // position is read again when the reply arrives, so it indexes userInfos as it stands at
        // that moment.
        OkHttpUtils
                .post()
                .url(url)
                .addParams("followUserId", userInfos.get(position).getUserId())
                .build()
                .execute(new MySucOrFailCallBack(NearbyUserActivity.this) {

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        // The progress dialog is closed in this end hook, after the superclass's
                        // own handling, not in onResponse.
                        materialDialog.dismiss();
                    }

                    @Override
                    public void onResponse(Boolean response) {
                        // On success the user status is refreshed, a toast shows, and the flag
                        // takes the requested value; on failure it takes the opposite, so an
                        // unfollow that fails (follow false) leaves isAttention true.
                        if (response) {
                            UserStatusHandler.getInstence().refreshUser(NearbyUserActivity.this);
                            Toast.makeText(NearbyUserActivity.this, getResources().getString(R.string.suc), Toast.LENGTH_SHORT).show();
                            if(follow){
                                userInfos.get(position).setIsAttention(true);
                            }else{
                                userInfos.get(position).setIsAttention(false);

                            }
                        } else{
                            if(follow){
                                userInfos.get(position).setIsAttention(false);
                            }else{
                                userInfos.get(position).setIsAttention(true);
                            }
                        }

                        // Redraws from the edited list in both outcomes, so the row shows the flag
                        // just stored.
                        adapter.setData(userInfos);
                    }

                });
    }

    /**
     * Requests one page of nearby users for the stored coordinates; refresh true sends an empty
     * lastKey and replaces userInfos, while false sends the saved cursor and appends, which needs
     * userInfos set by an earlier refresh reply.
     */
    private void getData(final boolean refresh) {
        if(!TextUtils.isEmpty(lat)&&!TextUtils.isEmpty(lng)){
            OkHttpUtils.post().url("http://app.host.example:8024/User/GetNeerUserList")
                    .addParams("lat", lat)
                    .addParams("lng", lng)
                    .addParams("lastKey", refresh?"":lastKey).build()
                    .execute(new MyCallBack(NearbyUserActivity.this) {
                        @Override
                        public void onResponse(JSONObject response) {

                            if (response != null) {
                                // Gson parses the list string into UserInfo objects, and the
                                // TypeToken keeps the element type.
                                ArrayList<UserInfo> userInfoArrayList = GsonFactory.getInstance().fromJson(response.optString("list"), new TypeToken<ArrayList<UserInfo>>() {
                                }.getType());
                                // A reply without lastKey leaves an empty string, so the next
                                // load-more becomes a refresh.
                                lastKey = response.optString("lastKey");
                                String haveData = response.optString("haveData");

                                if(refresh){
                                    userInfos = userInfoArrayList;
                                }
                                else{
                                    userInfos.addAll(userInfoArrayList);
                                }

                                // Only "1" leaves paging open; "0" or a missing key ends it.
                                if("1".equals(haveData)){
                                    adapter.setCanLoadMore();
                                }
                                else{
                                    adapter.setLoadMoreComplate();
                                }
                                // The whole accumulated list is handed over each time, not just
                                // the new page.
                                adapter.setData(userInfos);

                            }
                        }



                    });
        }

    }
}
