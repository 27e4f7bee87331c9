/*
 * Lists the activities the user has joined in a paged vertical list, topped by a header whose
 * button opens the grade list. When logged in, it shows the cached list first and then requests
 * the first page. Later pages are fetched with the lastKey cursor, and the response's haveData
 * flag decides whether load-more stays enabled. eventItems is shared between the adapter, the item
 * click handler and the cache. Each response either replaces it or appends to it, then writes the
 * whole list back to the cache.
 */
package com.DalvaVo.campus.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.activity.EventDetailActivtiy;
import com.DalvaVo.campus.activity.EventGradeListActivity;
import com.DalvaVo.campus.adapter.BaseLoadMoreRecyclerViewAdapter;
import com.DalvaVo.campus.adapter.EventJoinAdapter;
import com.DalvaVo.campus.modle.EventJoinOrLaunch;
import com.DalvaVo.campus.utils.ACache;
import com.DalvaVo.campus.utils.handler.UserStatusHandler;
import com.DalvaVo.campus.utils.json.GsonFactory;
import com.DalvaVo.campus.utils.okhttp.MyCallBack;
import com.DalvaVo.campus.utils.okhttp.OkHttpUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class JoinEventFragment extends BaseFragment {

    @Bind(R.id.rec)
    RecyclerView rec;
    @Bind(R.id.srl)
    SwipeRefreshLayout srl;
    private EventJoinAdapter eventJoinAdapter;
    /**
     * Accumulated list across pages. It is null until the cache or a response supplies it.
     */
    private ArrayList<EventJoinOrLaunch> eventItems;
    /**
     * Cursor returned by the server and sent with the next load-more request. It is empty after a
     * response that lacks it.
     */
    private String lastKey;
    /**
     * The server's more-pages flag; only the value "1" keeps loading enabled.
     */
    private String haveData;
    /**
     * 本地储存对象
     */
    private ACache aCache;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        aCache = ACache.get(getActivity());
        srl.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the first page and re-enables load-more, which an earlier last
                // page may have marked complete.
                getData(true);
                eventJoinAdapter.setCanLoadMore();
            }
        });
        rec.setHasFixedSize(true);
        rec.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        eventJoinAdapter = new EventJoinAdapter();
        // The header is inflated against the list without being attached, so it gets the list's
        // layout params. Its constructor binds the grade button.
        myEventGradeViewHolder = new MyEventGradeViewHolder(getActivity().getLayoutInflater().inflate(R.layout.head_join_event, rec, false));
        myEventGradeViewHolder.btnEventGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), EventGradeListActivity.class);
                getActivity().startActivity(intent);
            }
        });
        eventJoinAdapter.setLoadMoreListener(new BaseLoadMoreRecyclerViewAdapter.ILoadMore() {
            @Override
            public void loadMore() {
                // With no cursor known, a load-more is sent as a refresh. For example, before any
                // response eventItems may still be null, and a refresh assigns the list instead of
                // appending to it.
                getData(TextUtils.isEmpty(lastKey));
            }
        });
        eventJoinAdapter.setHead(myEventGradeViewHolder);
        eventJoinAdapter.setOnItemClickListener(new BaseLoadMoreRecyclerViewAdapter.IOnItemClickListener() {
            @Override
            public void onItemClickListener(RecyclerView.ViewHolder viewHolder, int position) {
                Intent intent = new Intent(getActivity(), EventDetailActivtiy.class);
                // position indexes eventItems, the same list last passed to the adapter.
                intent.putExtra("eid", eventItems.get(position).getActivityId());
                intent.putExtra("name", eventItems.get(position).getActivityName());
                intent.putExtra("uid", eventItems.get(position).getUserId());
                getActivity().startActivity(intent);

            }
        });
        rec.setAdapter(eventJoinAdapter);
        showData();
    }

    /**
     * Assigned in onActivityCreated before it is handed to the adapter as its header.
     */
    private MyEventGradeViewHolder myEventGradeViewHolder;

    //设置数据
    public void showData() {
        if (!UserStatusHandler.getInstence().isLogin()) {
            eventJoinAdapter.setData(new ArrayList<EventJoinOrLaunch>());
        } else {
            getDataLocation();
            getData(true);
        }
    }

    private void getDataLocation() {
        // Unchecked cast of the cached object; null when nothing is stored under this key.
        eventItems = (ArrayList<EventJoinOrLaunch>) aCache.getAsObject("JoinEventFragment");
        if (eventItems != null) {
            eventJoinAdapter.setData(eventItems);
        }
    }

    private void getData(final boolean isRefresh) {
        HashMap<String, String> params = new HashMap<String, String>();
        // A refresh sends an empty cursor to ask for the first page; otherwise it sends the stored
        // lastKey.
        params.put("lastKey", isRefresh ? "" : lastKey);
        OkHttpUtils.post().url("http://app.campus.example:8024/Activity/GetUserJoinActivity").params(params).build()
                .execute(new MyCallBack(getActivity()) {
                    @Override
                    public void onAfter() {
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
                            ArrayList<EventJoinOrLaunch> list = GsonFactory.getInstance().fromJson(response.optString("list"), new TypeToken<ArrayList<EventJoinOrLaunch>>() {
                            }.getType());
                            // If the list cannot be parsed into anything, for example when the
                            // response has no list, an empty list is used so that addAll and
                            // setData still get a list.
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            // optString gives an empty string for a missing key, so a response
                            // without a cursor makes the next load-more act as a refresh.
                            lastKey = response.optString("lastKey");
                            haveData = response.optString("haveData");
                            // A refresh replaces the list; a load-more appends to it. For example,
                            // 10 items plus a page of 10 gives 20.
                            if (isRefresh) {
                                eventItems = list;
                            } else {
                                eventItems.addAll(list);
                            }
                            // Any value other than "1", including a missing flag, marks loading
                            // complete.
                            if ("1".equals(haveData)) {
                                eventJoinAdapter.setCanLoadMore();
                            } else {
                                eventJoinAdapter.setLoadMoreComplate();
                            }
                            eventJoinAdapter.setData(eventItems);
                            // The whole accumulated list is cached, so reopening shows every page
                            // loaded so far.
                            aCache.put("JoinEventFragment", eventItems);
                        }
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_launch_event, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the list and the refresh layout; the refresh callback's try covers responses that
        // arrive after this.
        ButterKnife.unbind(this);
    }

    /**
     * Holder for the list header. It binds its own button when constructed, separately from the
     * fragment's binding.
     */
    class MyEventGradeViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.btn_event_grade)
        Button btnEventGrade;

        MyEventGradeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
