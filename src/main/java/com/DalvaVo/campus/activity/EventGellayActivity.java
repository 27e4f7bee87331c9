/*
 * Shows an event's pictures as a paged three-column grid with pull-to-refresh, and opens a zoom
 * view on tap. onCreate reads the "activityId" extra, sets up the refresh layout, grid and
 * adapter, then loads the first page with getData(true). Pull-to-refresh and the adapter's
 * load-more callback both go through getData. Its response updates lastKey and the shared pics
 * list, and its onAfter hook stops the refresh spinner.
 */
package com.DalvaVo.campus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.adapter.BaseLoadMoreRecyclerViewAdapter;
import com.DalvaVo.campus.adapter.GellayAdapter;
import com.DalvaVo.campus.modle.Pic;
import com.DalvaVo.campus.utils.json.GsonFactory;
import com.DalvaVo.campus.utils.okhttp.MyCallBack;
import com.DalvaVo.campus.utils.okhttp.OkHttpUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONObject;

public class EventGellayActivity extends AppCompatActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.rec)
    RecyclerView rec;
    @Bind(R.id.srl)
    SwipeRefreshLayout srl;
    private String activityId;
    private GridLayoutManager gridLayoutManager;
    private String lastKey;
    /**
     * Pictures loaded so far; they are handed to the adapter and, as a whole list, to the zoom
     * screen.
     */
    private ArrayList<Pic> pics;
    private GellayAdapter gellayAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_gellay);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        activityId = getIntent().getStringExtra("activityId");
        // Three columns, scrolling vertically.
        gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        srl.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(true);
                // Load-more is re-enabled at once, before the refresh response arrives; that
                // response then sets the final state from haveData.
                gellayAdapter.setCanLoadMore();
            }
        });
        rec.setLayoutManager(gridLayoutManager);


        gellayAdapter = new GellayAdapter();
        gellayAdapter.setLoadMoreListener(new BaseLoadMoreRecyclerViewAdapter.ILoadMore() {
            @Override
            public void loadMore() {
                // When lastKey holds no cursor, this reloads from the first page and replaces pics
                // instead of appending.
                getData(TextUtils.isEmpty(lastKey));
            }
        });
        gellayAdapter.setOnItemClickListener(new BaseLoadMoreRecyclerViewAdapter.IOnItemClickListener() {
            @Override
            public void onItemClickListener(RecyclerView.ViewHolder viewHolder, int position) {
                Intent intent = new Intent(EventGellayActivity.this, PicDetailZoomActivity.class);
                // The zoom screen gets the full list plus the tapped index, so it starts at that
                // picture and can still reach all the loaded ones.
                intent.putExtra("index", position);
                intent.putExtra("pics", pics);
                startActivity(intent);
            }
        });
        rec.setAdapter(gellayAdapter);
        getData(true);
    }

    private void getData(final boolean isRefresh) {
        OkHttpUtils.post().url("http://api.eventhub.example:8024/Activity/GetImageList").addParams("activityId", activityId)
                .addParams("lastKey", isRefresh ? "" : lastKey).build().execute(new MyCallBack(EventGellayActivity.this) {

            @Override
            public void onAfter() {
                // MyCallBack calls this hook after the request, so the spinner stops whichever
                // path started it. Any exception from setRefreshing is printed and ignored.
                super.onAfter();
                try {
                    srl.setRefreshing(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    // Gson parses the "list" array into Pic objects through the TypeToken; the new
                    // cursor is then stored for the next page.
                    ArrayList<Pic> list = GsonFactory.getInstance().fromJson(response.optString("list"), new TypeToken<ArrayList<Pic>>() {
                    }.getType());
                    lastKey = response.optString("lastKey");
                    String hsveData = response.optString("haveData");

                    if (isRefresh) {
                        pics = list;
                    } else {
                        pics.addAll(list);
                    }
                    // haveData "1" leaves more pages available; any other value ends loading.
                    if ("1".equals(hsveData)) {
                        gellayAdapter.setCanLoadMore();
                    } else {
                        gellayAdapter.setLoadMoreComplate();
                    }

                    gellayAdapter.setData(pics);
                }
            }


        });
    }
}
