/*
 * Shows the signed-in user's launched events in a pull-to-refresh list that loads further pages.
 * onActivityCreated sets up the list and adapter, then showData either shows an empty list (not
 * logged in) or shows the cached copy and requests the first page. getData posts a paging cursor
 * to the server. Each response replaces or extends eventItems, uses haveData to decide whether
 * more pages may load, updates the adapter and saves the whole list to ACache under
 * "LaunchEventFragment". Tapping a row opens ManagerEventActivity with that event's id and name.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.activity.ManagerEventActivity;
import com.DalvaVo.campus.adapter.BaseLoadMoreRecyclerViewAdapter;
import com.DalvaVo.campus.adapter.EventLaunchAdapter;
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

public class LaunchEventFragment extends BaseFragment {
    @Bind(R.id.rec)
    RecyclerView rec;
    @Bind(R.id.srl)
    SwipeRefreshLayout srl;//刷新

    private ArrayList<EventJoinOrLaunch> eventItems;
    private EventLaunchAdapter eventLaunchAdapter;

    /**
     * Paging cursor taken from each response and sent back to fetch the following page; an empty
     * value means the list restarts from the beginning.
     */
    private String lastKey;
    /**
     * The server's "haveData" flag from the last response; "1" means further pages exist.
     */
    private String haveData;
    private ACache aCache;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cache must exist before showData reads from it at the end of this method.
        aCache = ACache.get(getActivity());
        srl.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(true);
                // A refresh starts paging over, so loading more is enabled again even if an
                // earlier last page had disabled it.
                eventLaunchAdapter.setCanLoadMore();
            }
        });
        rec.setHasFixedSize(true);
        rec.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        eventLaunchAdapter = new EventLaunchAdapter();
        eventLaunchAdapter.setLoadMoreListener(new BaseLoadMoreRecyclerViewAdapter.ILoadMore() {
            @Override
            public void loadMore() {
                // With no cursor yet, the request counts as a refresh, so the result replaces
                // eventItems instead of being appended to a list that may still be null.
                getData(TextUtils.isEmpty(lastKey));
            }
        });
        eventLaunchAdapter.setOnItemClickListener(new BaseLoadMoreRecyclerViewAdapter.IOnItemClickListener() {
            @Override
            public void onItemClickListener(RecyclerView.ViewHolder viewHolder, int position) {
                Intent intent = new Intent(getActivity(), ManagerEventActivity.class);
                // position indexes eventItems, which is always the same list last passed to the
                // adapter.
                intent.putExtra("eid", eventItems.get(position).getActivityId());
                intent.putExtra("name", eventItems.get(position).getActivityName());
                getActivity().startActivity(intent);
            }
        });
        rec.setAdapter(eventLaunchAdapter);
        // Runs last because showData needs the adapter and cache created above.
        showData();
    }

    /**
     * 展示数据
     */
    public void showData() {
        //先判断用户状态，如果已登录，请求网络,清空列表；如果没有登录数据空项
        if (!UserStatusHandler.getInstence().isLogin()) {//没有登录
            // When logged out, no request is made and the list is shown empty.
            eventLaunchAdapter.setData(new ArrayList<EventJoinOrLaunch>());
        } else {//已经登录
            // The cached list appears first so the screen is not blank while the request runs;
            // getData(true) then replaces it.
            getDataLocation();
            getData(true);
        }
    }

    /**
     * 读取本地缓存的数据
     */
    private void getDataLocation() {
        // The cast expects the ArrayList that getData stores; the result is null when nothing has
        // been cached yet.
        eventItems = (ArrayList<EventJoinOrLaunch>) aCache.getAsObject("LaunchEventFragment");
        if (eventItems != null) {
            eventLaunchAdapter.setData(eventItems);
        }
    }

    /**
     * 获取数据
     *
     * @param refresh 是否从头刷新
     */
    public void getData(final boolean refresh) {
        HashMap<String, String> params = new HashMap<>();

        // A refresh sends an empty key; otherwise the cursor from the previous response is sent,
        // e.g. the lastKey of page one when fetching page two.
        params.put("lastKey", refresh ? "" : lastKey);

        OkHttpUtils
                .post()
                .url("http://app.eventhub.example:8024/Activity/GetUserActivity")
                .params(params)
                .build()
                .execute(new MyCallBack(getActivity()) {

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        try {
                            // onAfter can arrive after onDestroyView, when unbind has already set
                            // srl to null; the catch stops that from throwing out of the callback.
                            srl.setRefreshing(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null) {
                            // optString gives "" when "list" is absent, and Gson returns null for
                            // empty input, which is why the null check follows.
                            ArrayList<EventJoinOrLaunch> list = GsonFactory.getInstance().fromJson(response.optString("list"), new TypeToken<ArrayList<EventJoinOrLaunch>>() {
                            }.getType());
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            // A missing key gives "", so the next load-more becomes a refresh (see
                            // loadMore).
                            lastKey = response.optString("lastKey");
                            haveData = response.optString("haveData");
                            if (refresh) {
                                eventItems = list;
                            } else {
                                eventItems.addAll(list);
                            }
                            // For example, "1" keeps load-more active, while "0" or a missing flag
                            // marks the list complete.
                            if ("1".equals(haveData)) {
                                eventLaunchAdapter.setCanLoadMore();
                            } else {
                                eventLaunchAdapter.setLoadMoreComplate();
                            }
                            eventLaunchAdapter.setData(eventItems);
                            // The cache holds every page loaded so far, not only the latest one.
                            aCache.put("LaunchEventFragment", eventItems);
                        }
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_launch_event, container, false);
        // Fills rec and srl here so they exist when onActivityCreated uses them.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets rec and srl back to null.
        ButterKnife.unbind(this);
    }
}
