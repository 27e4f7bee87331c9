/*
 * Shows a server-supplied list of TeamItem rows and opens ShowGroupDetailActivity for a row when
 * it is tapped. onCreate binds the views, wires the adapter and its click handler, then asks for
 * the first page. getData posts to the server and folds each reply into teamItems, which the
 * adapter then displays. Paging relies on the lastKey cursor returned by the previous reply.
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
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.adapter.BaseLoadMoreRecyclerViewAdapter;
import com.DalvaVo.campus.adapter.MyGroupAdapter;
import com.DalvaVo.campus.customView.DividerItemDecoration;
import com.DalvaVo.campus.modle.TeamItem;
import com.DalvaVo.campus.utils.json.GsonFactory;
import com.DalvaVo.campus.utils.okhttp.MyCallBack;
import com.DalvaVo.campus.utils.okhttp.OkHttpUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONObject;

public class MyGroupActivity extends AppCompatActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.rec)
    RecyclerView rec;
    @Bind(R.id.cl_main)
    CoordinatorLayout clMain;
    private MyGroupAdapter myGroupAdapter;
    /**
     * Cursor taken from the last reply; sent back on a non-refresh request, while a refresh sends
     * an empty string instead.
     */
    private String lastKey;
    /**
     * List the adapter displays; replaced on refresh and appended to otherwise, so it stays null
     * until the first reply arrives.
     */
    ArrayList<TeamItem> teamItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_group);
        // Must run before toolbar and rec are used below, since those fields are only assigned by
        // the generated binder.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rec.setLayoutManager(new LinearLayoutManager(MyGroupActivity.this, LinearLayoutManager.VERTICAL, false));
        rec.addItemDecoration(new DividerItemDecoration(MyGroupActivity.this, LinearLayoutManager.VERTICAL));
        myGroupAdapter= new MyGroupAdapter();
        myGroupAdapter.setOnItemClickListener(new BaseLoadMoreRecyclerViewAdapter.IOnItemClickListener() {
            @Override
            public void onItemClickListener(RecyclerView.ViewHolder holder, int position) {
                // position indexes teamItems directly, which lines up because setData is always
                // given that same list.
                Intent intent=new Intent(MyGroupActivity.this,ShowGroupDetailActivity.class);
                intent.putExtra("teamId", teamItems.get(position).getTeamId());
                intent.putExtra("isEventLauncher", true);

                startActivity(intent);
            }
        });
        rec.setAdapter(myGroupAdapter);
        // The first load is a refresh, so lastKey goes out empty and the reply replaces the list.
        getData(true);
    }

    /**
     * refresh true starts from the first page and replaces teamItems; false sends the saved
     * lastKey and appends, so an earlier refresh reply must already have set teamItems.
     */
    private void getData(final boolean refresh) {
        OkHttpUtils.post().url("http://app.host.example:8024/Activity/GetJoinTeamList")
                .addParams("lastKey", refresh?"":lastKey).build()
                .execute(new MyCallBack(MyGroupActivity.this) {
                    @Override
                    public void onResponse(JSONObject response) {

                        if (response != null) {
                            // The rows arrive as a JSON string under list; the anonymous TypeToken
                            // subclass keeps the ArrayList<TeamItem> element type that erasure
                            // would drop.
                            ArrayList<TeamItem> teamItemArrayList = GsonFactory.getInstance().fromJson(response.optString("list"), new TypeToken<ArrayList<TeamItem>>() {
                            }.getType());
                            // optString gives an empty string when the key is absent, so a reply
                            // without lastKey clears the cursor.
                            lastKey = response.optString("lastKey");
                            String haveData = response.optString("haveData");

                            if(refresh){
                                teamItems = teamItemArrayList;
                            }
                            else{
                                teamItems.addAll(teamItemArrayList);
                            }

                            // Only the exact string "1" keeps paging open; for example haveData
                            // "0", or a missing key read as "", marks loading complete.
                            if("1".equals(haveData)){
                                myGroupAdapter.setCanLoadMore();
                            }
                            else{
                                myGroupAdapter.setLoadMoreComplate();
                            }
                            // The adapter receives the whole accumulated list each time, not just
                            // the new page.
                            myGroupAdapter.setData(teamItems);

                        }
                    }



                });

    }
}
