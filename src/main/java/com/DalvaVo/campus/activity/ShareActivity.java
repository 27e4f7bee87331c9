/*
 * Shows a paged list of another user's dynamics (interests and events) for the user named by the
 * "targetUserId" intent extra. onCreate sets up the RecyclerView with IterestsAndEventAdapter,
 * then getData(true) loads the first page. The adapter's load-more callback calls getData again.
 * Each response updates lastKey, the haveData flag and the shared interestsOrEvents list before
 * the list is handed to the adapter. Tapping an item opens EventDetailActivtiy or
 * InterestsDetailActivity, depending on its dynamic type.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.adapter.BaseLoadMoreRecyclerViewAdapter;
import com.DalvaVo.campus.adapter.IterestsAndEventAdapter;
import com.DalvaVo.campus.modle.InterestsOrEvent;
import com.DalvaVo.campus.modle.UserInfo;
import com.DalvaVo.campus.utils.json.GsonFactory;
import com.DalvaVo.campus.utils.okhttp.MyCallBack;
import com.DalvaVo.campus.utils.okhttp.OkHttpUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONObject;

public class ShareActivity extends AppCompatActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.rec)
    RecyclerView rec;
    @Bind(R.id.cl_main)
    CoordinatorLayout clMain;

    private IterestsAndEventAdapter iterestsAndEventAdapter;
    /**
     * Backing list shared with the adapter: a refresh replaces it, and each later page is appended
     * to it.
     */
    private ArrayList<InterestsOrEvent> interestsOrEvents;
    private UserInfo user;
    /**
     * Paging cursor returned by the server; when it is empty, the next load-more request starts
     * again from the first page.
     */
    private String lastKey;
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Read once here and sent as targetUserId with every page request.
        uid = getIntent().getStringExtra("targetUserId");
        rec.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        iterestsAndEventAdapter = new IterestsAndEventAdapter();
        iterestsAndEventAdapter.setLoadMoreListener(new BaseLoadMoreRecyclerViewAdapter.ILoadMore() {
            @Override
            public void loadMore() {
                // When lastKey is empty, for example because the last response carried none,
                // load-more acts as a refresh: it sends an empty key and replaces the list instead
                // of appending.
                getData(TextUtils.isEmpty(lastKey));
            }
        });

        iterestsAndEventAdapter.setOnItemClickListener(new BaseLoadMoreRecyclerViewAdapter.IOnItemClickListener() {
            @Override
            public void onItemClickListener(RecyclerView.ViewHolder viewHolder, int pos) {
                // Types 1 and 3 both open EventDetailActivtiy with eid, name and uid; types 2 and
                // 4 both open InterestsDetailActivity with iid, uid and uname. Any other type does
                // nothing. pos indexes interestsOrEvents, so this relies on the adapter showing
                // that same list.
                switch (interestsOrEvents.get(pos).getDynamicType()) {
                    case 1:
                        Intent intent = new Intent(ShareActivity.this, EventDetailActivtiy.class);
                        intent.putExtra("eid", interestsOrEvents.get(pos).getObjectId());
                        intent.putExtra("name", interestsOrEvents.get(pos).getObjectTitle());
                        intent.putExtra("uid", interestsOrEvents.get(pos).getObjectUserId());
                        startActivity(intent);
                        break;
                    case 2:
                        intent = new Intent(ShareActivity.this, InterestsDetailActivity.class);
                        intent.putExtra("iid", interestsOrEvents.get(pos).getObjectId());
                        intent.putExtra("uid", interestsOrEvents.get(pos).getObjectUserId());
                        intent.putExtra("uname", interestsOrEvents.get(pos).getObjectUserName());
                        startActivity(intent);
                        break;
                    case 3:
                        intent = new Intent(ShareActivity.this, EventDetailActivtiy.class);
                        intent.putExtra("eid", interestsOrEvents.get(pos).getObjectId());
                        intent.putExtra("name", interestsOrEvents.get(pos).getObjectTitle());
                        intent.putExtra("uid", interestsOrEvents.get(pos).getObjectUserId());
                        startActivity(intent);
                        break;
                    case 4:
                        intent = new Intent(ShareActivity.this, InterestsDetailActivity.class);
                        intent.putExtra("iid", interestsOrEvents.get(pos).getObjectId());
                        intent.putExtra("uid", interestsOrEvents.get(pos).getObjectUserId());
                        intent.putExtra("uname", interestsOrEvents.get(pos).getObjectUserName());
                        startActivity(intent);
                        break;
                }

            }
        });
        rec.setAdapter(iterestsAndEventAdapter);
        // The first load is a refresh, so it sends an empty lastKey.
        getData(true);
    }

    /**
     * With refresh true, the request sends an empty lastKey and the result replaces the list; with
     * false, it sends the stored lastKey and the result is appended.
     */
    private void getData(final boolean refresh) {
        // 获取数据
        OkHttpUtils.post().url("http://api.service.example:8024/UserDynamic/GetUserDynamic").addParams("targetUserId", uid)
                .addParams("getType", "2")
                .addParams("lastKey", refresh ? "" : lastKey).build().execute(new MyCallBack(this) {
            @Override
            public void onResponse(JSONObject response) {
                // 当获取数据成功后
                if (response != null) {
                    // The "list" field holds a JSON array, read as a string and parsed by Gson
                    // into InterestsOrEvent objects.
                    ArrayList<InterestsOrEvent> list = GsonFactory.getInstance().fromJson(
                            response.optString("list"), new TypeToken<ArrayList<InterestsOrEvent>>() {
                            }.getType());
                    // The new cursor is stored before merging, so the next load-more continues
                    // after this page.
                    lastKey = response.optString("lastKey");
                    String haveData = response.optString("haveData");

                    if (refresh) {
                        interestsOrEvents = list;
                    } else {
                        interestsOrEvents.addAll(list);
                    }

                    // haveData "1" keeps load-more enabled. Any other value, including a missing
                    // field (optString gives ""), marks loading as complete.
                    if ("1".equals(haveData)) {
                        iterestsAndEventAdapter.setCanLoadMore();
                    } else {
                        iterestsAndEventAdapter.setLoadMoreComplate();
                    }

                    // The adapter is given the same list object after every page, already merged.
                    iterestsAndEventAdapter.setData(interestsOrEvents);
                }

            }

        });
    }

}
