/*
 * Shows a three-column grid of one user's album photos, loaded page by page and refreshed by
 * swiping. The user id comes from the launching intent's targetUserId extra. getData sends it with
 * lastKey, then replaces or appends to pics, stores the next lastKey and tells the adapter whether
 * more pages exist. Tapping a photo opens the zoom screen with the tapped index and the pics list.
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
import com.DalvaVo.campus.adapter.PersonalGellayAdapter;
import com.DalvaVo.campus.modle.Pic;
import com.DalvaVo.campus.utils.json.GsonFactory;
import com.DalvaVo.campus.utils.okhttp.MyCallBack;
import com.DalvaVo.campus.utils.okhttp.OkHttpUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONObject;

public class PersonalGalleryActivtiy extends AppCompatActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.rec)
    RecyclerView rec;
    @Bind(R.id.srl)
    SwipeRefreshLayout srl;
    /**
     * Read once in onCreate and sent with every request; it is null if the launching intent lacks
     * the extra.
     */
    private String targetUserId;

    private GridLayoutManager gridLayoutManager;
    private PersonalGellayAdapter gellayAdapter;
    /**
     * Null until the first response, and TextUtils.isEmpty treats null as empty, so load-more
     * before then fetches the first page as a refresh.
     */
    private String lastKey;
    /**
     * Null until the first response arrives; a refresh replaces it and later pages append to it.
     */
    private ArrayList<Pic> pics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_activtiy);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        targetUserId = getIntent().getStringExtra("targetUserId");
        gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);

        srl.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(true);
            }
        });
        rec.setLayoutManager(gridLayoutManager);


        gellayAdapter = new PersonalGellayAdapter();
        gellayAdapter.setLoadMoreListener(new BaseLoadMoreRecyclerViewAdapter.ILoadMore() {
            @Override
            public void loadMore() {
                // With no cursor held yet, load-more requests the first page as a refresh instead
                // of appending.
                getData(TextUtils.isEmpty(lastKey));
            }
        });
        gellayAdapter.setOnItemClickListener(new BaseLoadMoreRecyclerViewAdapter.IOnItemClickListener() {
            @Override
            public void onItemClickListener(RecyclerView.ViewHolder viewHolder, int position) {
                Intent intent = new Intent(PersonalGalleryActivtiy.this, PicDetailZoomActivity.class);
                // The tapped position is passed as the index into pics, the same list the adapter
                // was given.
                intent.putExtra("index", position);
                intent.putExtra("pics", pics);
                startActivity(intent);
            }
        });
        rec.setAdapter(gellayAdapter);
        // The first load starts only after the layout manager, listeners and adapter are in place.
        getData(true);
    }

    private void getData(final boolean refresh) {

        OkHttpUtils.post().url("http://service.example:8024/User/GetUserAlbumPhoto")
                .addParams("targetUserId", targetUserId)
                .addParams("lastKey", refresh ? "" : lastKey)
                .build()
                .execute(new MyCallBack(this) {
                    @Override
                    public void onAfter() {
                        super.onAfter();
                        try {
                            // Turns off the refresh indicator once the request ends; any exception
                            // here is printed and swallowed.
                            srl.setRefreshing(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null) {
                            ArrayList<Pic> list = GsonFactory.getInstance().fromJson(response.optString("list")
                                    , new TypeToken<ArrayList<Pic>>() {
                                    }.getType());

                            lastKey = response.optString("lastKey");
                            String haveData = response.optString("haveData");
                            // A refresh swaps in the parsed list, while a later page appends to
                            // it. For example, 12 photos then a page of 12 gives 24.
                            if (refresh) {
                                pics = list;
                            } else {
                                pics.addAll(list);
                            }

                            // A haveData of "1" keeps load-more on; any other value, including an
                            // absent field, ends it.
                            if ("1".equals(haveData)) {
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
