/*
 * Shows the paged grade list for the activity whose id arrives in the activityId extra, with an
 * average-score header row above it. getData posts the activity id and cursor, updates the header
 * text, replaces or extends gradles and sets the adapter's load-more state. Pull-to-refresh, the
 * adapter's load-more callback and onCreate all call it. The header holder is created before the
 * first request because the response handler writes to it.
 */
package com.DalvaVo.campus.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.adapter.BaseLoadMoreRecyclerViewAdapter;
import com.DalvaVo.campus.adapter.GradleListAdpter;
import com.DalvaVo.campus.customView.DividerItemDecoration;
import com.DalvaVo.campus.modle.Gradle;
import com.DalvaVo.campus.utils.json.GsonFactory;
import com.DalvaVo.campus.utils.okhttp.MyCallBack;
import com.DalvaVo.campus.utils.okhttp.OkHttpUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONObject;

public class FeedBackActivity extends AppCompatActivity {

    private String activityId;
    private GradleListAdpter adpter;
    private ArrayList<Gradle> gradles = new ArrayList<>();
    @Bind(R.id.rec)
    RecyclerView rec;
    /**
     * Null until a response arrives. TextUtils.isEmpty counts null as empty, so a load-more before
     * that reloads from the start.
     */
    private String lastKey;
    private MyTextViewHolder head;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.srl)
    SwipeRefreshLayout srl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        srl.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(true);
                // Paging is turned back on straight away; the reply may switch it off again.
                adpter.setCanLoadMore();

            }
        });

        // Sent with every grade request; a missing extra leaves it null.
        activityId = getIntent().getStringExtra("activityId");
        rec.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rec.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        adpter = new GradleListAdpter();
        // Header row showing the average grade
        head = new MyTextViewHolder(getLayoutInflater().inflate(R.layout.feed_text, rec, false));
        // The adapter receives the header holder, whose text is filled only by getData.
        adpter.setHead(head);
        adpter.setLoadMoreListener(new BaseLoadMoreRecyclerViewAdapter.ILoadMore() {
            @Override
            public void loadMore() {
                getData(TextUtils.isEmpty(lastKey));
            }
        });

        rec.setAdapter(adpter);


        getData(true);


    }


    /**
     * With refresh true it sends an empty lastKey and replaces gradles with the parsed page. With
     * false it sends the stored cursor and appends, so 10 rows then 10 more give 20.
     */
    private void getData(final boolean refresh) {

        OkHttpUtils.post().url("http://app.campus.example:8024/Activity/GetGradeList").addParams("activityId", activityId).addParams("lastKey", refresh ? "" : lastKey).build().execute(new MyCallBack(this) {
            @Override
            public void onAfter() {
                super.onAfter();
                try {
                    // Stops the spinner after the request; the try keeps any exception from this
                    // view call inside the callback.
                    srl.setRefreshing(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    ArrayList<Gradle> list = GsonFactory.getInstance().fromJson(response.optString("list"), new TypeToken<ArrayList<Gradle>>() {
                    }.getType());

                    lastKey = response.optString("lastKey");
                    String haveData = response.optString("haveData");
                    // The header is rewritten on every page with the server's averageCount,
                    // inserted as-is between fixed label text.
                    head.tvAverage.setText("平均分:" + response.optString("averageCount") + "分");
                    if (refresh) {
                        gradles = list;
                    } else {
                        gradles.addAll(list);
                    }
                    // Only "1" leaves load-more on; any other value, including a missing key read
                    // as "", ends paging.
                    if ("1".equals(haveData)) {
                        adpter.setCanLoadMore();
                    } else {
                        adpter.setLoadMoreComplate();
                    }
                    adpter.setData(gradles);

                }
            }
        });

    }

    /**
     * Holder for the header row. Binding in the constructor fills tvAverage, so it is ready for
     * getData to write.
     */
    class MyTextViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_average)
        TextView tvAverage;

        MyTextViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
