/*
 * Shows event search results for a keyword in a single list without paging. onCreateView binds the
 * RecyclerView, and onActivityCreated attaches the adapter and two click handlers. getData posts
 * the keyword and replaces eventItems and the adapter's data with the parsed "list". Tapping the
 * avatar opens an official or personal profile depending on the poster's user type. Tapping a row
 * opens EventDetailActivtiy with the event id, event name and poster id.
 */
package com.DalvaVo.campus.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.activity.EventDetailActivtiy;
import com.DalvaVo.campus.activity.OfficialPersonalInfoActivity;
import com.DalvaVo.campus.activity.PersonalInfoActivity;
import com.DalvaVo.campus.adapter.BaseRecyclerViewAdapter;
import com.DalvaVo.campus.adapter.EventLinearLayoutNotLoadMoreAdapter;
import com.DalvaVo.campus.modle.EventItem;
import com.DalvaVo.campus.utils.json.GsonFactory;
import com.DalvaVo.campus.utils.okhttp.MyCallBack;
import com.DalvaVo.campus.utils.okhttp.OkHttpUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 搜索活动Flagment
 */
public class SearchEventFragment extends BaseFragment {
    @Bind(R.id.rec)
    RecyclerView rec;
    /**
     * Holds the results of the most recent search; click positions index into this list.
     */
    private ArrayList<EventItem> eventItems;
    private EventLinearLayoutNotLoadMoreAdapter eventLinearLayoutNotLoadMoreAdapter;


    public SearchEventFragment() {
        // Starts out empty, so the list has a value before any search has run.
        eventItems = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root the attach flag has no effect, and the inflated layout itself is
        // returned.
        View inflate = inflater.inflate(R.layout.fragment_event_search, null, true);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rec.setHasFixedSize(true);
        rec.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        eventLinearLayoutNotLoadMoreAdapter = new EventLinearLayoutNotLoadMoreAdapter();
        rec.setAdapter(eventLinearLayoutNotLoadMoreAdapter);
        //设置监听事件
        eventLinearLayoutNotLoadMoreAdapter.setOnClickListener(new BaseRecyclerViewAdapter.IOnClickListener() {
            @Override
            public void onclickListener(View view, int pisition) {
                // Only clicks on the avatar view R.id.iv_me_head are handled; any other view id
                // does nothing.
                switch (view.getId()) {
                    case R.id.iv_me_head:
                        // A true user type opens OfficialPersonalInfoActivity and false opens
                        // PersonalInfoActivity; both receive the user id as "uid".
                        if (eventItems.get(pisition).getUserType()) {//跳转到官方uid
                            Intent intent = new Intent(getActivity(), OfficialPersonalInfoActivity.class);
                            intent.putExtra("uid", eventItems.get(pisition).getUserId());
                            startActivity(intent);
                        } else { //普通用户跳转到个人详情页
                            Intent intent = new Intent(getActivity(), PersonalInfoActivity.class);
                            intent.putExtra("uid", eventItems.get(pisition).getUserId());
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
        eventLinearLayoutNotLoadMoreAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.IOnItemClickListener() {
            @Override
            public void onItemclickListener(RecyclerView.ViewHolder viewHolder, int position) {
                Intent intent = new Intent(getActivity(), EventDetailActivtiy.class);
                intent.putExtra("eid", eventItems.get(position).getActivityId());
                intent.putExtra("name", eventItems.get(position).getActivityName());
                intent.putExtra("uid", eventItems.get(position).getUserId());
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * 请求数据
     */
    public void getData(String keyword) {
        // Each call sends the keyword as given and replaces the whole list with the new results.
        OkHttpUtils
                .post()
                .url("http://app.eventhub.example:8024/Activity/GetSearchList")
                .addParams("keyword", keyword)
                .build()
                .execute(new MyCallBack(getActivity()) {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null) {
                            // The parsed list replaces eventItems before it reaches the adapter,
                            // so click positions match the rows shown.
                            eventItems = GsonFactory.getInstance().fromJson(response.optString("list"), new TypeToken<ArrayList<EventItem>>() {
                            }.getType());
                            eventLinearLayoutNotLoadMoreAdapter.setData(eventItems);
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets rec back to null.
        ButterKnife.unbind(this);
    }
}
