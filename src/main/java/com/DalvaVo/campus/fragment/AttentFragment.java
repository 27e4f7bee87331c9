/*
 * Shows a paged feed of posts from the users and groups that the signed-in user follows, in a
 * RecyclerView under a pull-to-refresh layout. onCreateView binds the views and builds a
 * DynamicBox login prompt. onActivityCreated then wires the adapter and its listeners and calls
 * showData, which either clears the list and shows the prompt or shows the cached list and
 * requests the first page. getData posts the lastKey cursor, replaces or extends
 * interestsOrEvents, sets the adapter's load-more state from haveData, and writes the list to
 * ACache under "AttentFragment". Tapping an avatar opens a profile, and tapping a row opens an
 * event or interest detail screen.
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
import com.DalvaVo.campus.activity.EventDetailActivtiy;
import com.DalvaVo.campus.activity.InterestsDetailActivity;
import com.DalvaVo.campus.activity.OfficialPersonalInfoActivity;
import com.DalvaVo.campus.activity.PersonalInfoActivity;
import com.DalvaVo.campus.adapter.AttentAdapter;
import com.DalvaVo.campus.adapter.BaseLoadMoreRecyclerViewAdapter;
import com.DalvaVo.campus.customView.DividerItemDecoration;
import com.DalvaVo.campus.customView.DynamicBox;
import com.DalvaVo.campus.modle.InterestsOrEvent;
import com.DalvaVo.campus.utils.ACache;
import com.DalvaVo.campus.utils.dialog.DialogUtil;
import com.DalvaVo.campus.utils.handler.UserStatusHandler;
import com.DalvaVo.campus.utils.json.GsonFactory;
import com.DalvaVo.campus.utils.okhttp.MyCallBack;
import com.DalvaVo.campus.utils.okhttp.OkHttpUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONObject;

public class AttentFragment extends BaseFragment {

    @Bind(R.id.rec)
    RecyclerView rec;
    @Bind(R.id.srl)
    SwipeRefreshLayout srl;
    private AttentAdapter attentAdapter;
    /**
     * Cursor returned by the server with each page and sent back to fetch the next one; an empty
     * value makes load-more act as a refresh.
     */
    private String lastKey;//分页用
    /**
     * Raw haveData string from the last response; "1" means more pages exist.
     */
    private String haveData;//判断是否可以加载
    /**
     * Backing list for the adapter and for both click handlers, which index it by adapter
     * position; it is replaced on refresh, extended on load-more and restored from the cache at
     * startup.
     */
    private ArrayList<InterestsOrEvent> interestsOrEvents;
    private ACache aCache;
    private DynamicBox box;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        aCache = ACache.get(getActivity());

        srl.setColorSchemeResources(R.color.colorPrimary,R.color.colorPrimaryDark);
        // Pull-to-refresh reloads from the first page and re-enables load-more, because an earlier
        // response may have marked the list complete.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(true);
                attentAdapter.setCanLoadMore();
            }
        });
        rec.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rec.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        attentAdapter = new AttentAdapter();
        attentAdapter.setLoadMoreListener(new BaseLoadMoreRecyclerViewAdapter.ILoadMore() {
            @Override
            public void loadMore() {
                // If lastKey is null or empty, no page has arrived yet, so the request is made as
                // a refresh: it sends an empty key and replaces the list instead of appending to
                // it.
                getData(TextUtils.isEmpty(lastKey));
            }
        });

        attentAdapter.setOnClickListener(new BaseLoadMoreRecyclerViewAdapter.IOnClickListener() {
            @Override
            public void onclickListener(View view, int pisition) {
                switch (view.getId()) {
                    case R.id.iv_head:
                        // getFromUserType true routes to the official-account profile and false to
                        // an ordinary user profile; both screens receive the poster's id as uid.
                        if (interestsOrEvents.get(pisition).getFromUserType()) {
                            Intent intent = new Intent(getActivity(), OfficialPersonalInfoActivity.class);
                            intent.putExtra("uid", interestsOrEvents.get(pisition).getFromUserId());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), PersonalInfoActivity.class);
                            intent.putExtra("uid", interestsOrEvents.get(pisition).getFromUserId());
                            startActivity(intent);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        attentAdapter.setOnItemClickListener(new BaseLoadMoreRecyclerViewAdapter.IOnItemClickListener() {
            @Override
            public void onItemClickListener(RecyclerView.ViewHolder viewHolder, int position) {
                // Types 1 and 3 open the event detail with eid, name and uid; types 2 and 4 open
                // the interest detail with iid, uid and uname; any other type does nothing.
                switch (interestsOrEvents.get(position).getDynamicType()) {
                    case 1:
                        Intent intent = new Intent(getActivity(), EventDetailActivtiy.class);
                        intent.putExtra("eid", interestsOrEvents.get(position).getObjectId());
                        intent.putExtra("name", interestsOrEvents.get(position).getObjectTitle());
                        intent.putExtra("uid", interestsOrEvents.get(position).getObjectUserId());
                        startActivity(intent);
                        break;
                    case 2:
                        Intent intent1 = new Intent(getActivity(), InterestsDetailActivity.class);
                        intent1.putExtra("iid", interestsOrEvents.get(position).getObjectId());
                        intent1.putExtra("uid", interestsOrEvents.get(position).getObjectUserId());
                        intent1.putExtra("uname", interestsOrEvents.get(position).getObjectUserName());
                        startActivity(intent1);
                        break;
                        case 3:
                        Intent intent3 = new Intent(getActivity(), EventDetailActivtiy.class);
                        intent3.putExtra("eid", interestsOrEvents.get(position).getObjectId());
                        intent3.putExtra("name", interestsOrEvents.get(position).getObjectTitle());
                        intent3.putExtra("uid", interestsOrEvents.get(position).getObjectUserId());
                        startActivity(intent3);
                        break;
                    case 4:
                        Intent intent4 = new Intent(getActivity(), InterestsDetailActivity.class);
                        intent4.putExtra("iid", interestsOrEvents.get(position).getObjectId());
                        intent4.putExtra("uid", interestsOrEvents.get(position).getObjectUserId());
                        intent4.putExtra("uname", interestsOrEvents.get(position).getObjectUserName());
                        startActivity(intent4);
                        break;
                    default:
                        break;
                }
            }
        });
        rec.setAdapter(attentAdapter);
        onUserStatuChange();
        showData();
    }

    private void showData() {
        // Signed out, the adapter gets an empty list and the prompt covers the feed. Signed in,
        // the cached list is shown at once, and then a fresh first page is requested to replace
        // it.
        if(!UserStatusHandler.getInstence().isLogin()){
            attentAdapter.setData(new ArrayList<InterestsOrEvent>());
            box.showExceptionLayout();
        }else{
            box.hideAll();
            getDataLocation();
            getData(true);
        }
    }

    private void getDataLocation() {
        // Reads the list stored by the last successful response; when nothing is cached the field
        // becomes null and the adapter keeps its current data.
        interestsOrEvents = (ArrayList<InterestsOrEvent>) aCache.getAsObject("AttentFragment");
        if (interestsOrEvents != null) {
            attentAdapter.setData(interestsOrEvents);
        }

    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attent, container, false);
        ButterKnife.bind(this, view);
        // box must exist before onActivityCreated runs showData. It wraps srl so the prompt takes
        // the list's place, and its click opens the login dialog.
        box = new DynamicBox(getActivity(),srl);
        box.setOtherExceptionTitle("登录");
        box.setOtherExceptionMessage("登录后可查看关注的人或社团发布的活动,有趣事等");
        box.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showAskLogin(getActivity());
            }
        });
        return view;
    }

    /**
     * isRefresh true refreshes: it sends an empty lastKey and replaces the list. False sends the stored
     * cursor and appends the new page.
     */
    private void getData(final boolean isRefresh) {
        OkHttpUtils.post().url("http://app.portal.example:8024/UserDynamic/GetAttentionDynamic")
                .addParams("lastKey", isRefresh ? "" : lastKey)
                .build().execute(new MyCallBack(getActivity()){
            @Override
            public void onAfter() {
                super.onAfter();
                // ButterKnife.unbind sets srl to null in onDestroyView, so a response that arrives
                // after the view is gone would throw here; the catch only logs it.
                try{
                    srl.setRefreshing(false);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    ArrayList<InterestsOrEvent> list = GsonFactory.getInstance().
                            fromJson(response.optString("list"), new TypeToken<ArrayList<InterestsOrEvent>>() {
                            }.getType());
                    // A missing or empty list field can parse to null; an empty list keeps addAll
                    // and setData working.
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    // optString returns an empty string for an absent key, so a reply without
                    // lastKey turns the next load-more into a refresh, and a reply without
                    // haveData marks the list complete.
                    lastKey = response.optString("lastKey");
                    haveData = response.optString("haveData");
                    if (isRefresh) {
                        interestsOrEvents = list;
                    } else {
                        interestsOrEvents.addAll(list);
                    }
                    // For example, haveData "1" keeps load-more enabled, while "0" or "" stops it
                    // through setLoadMoreComplate.
                    if ("1".equals(haveData)) {
                        attentAdapter.setCanLoadMore();
                    } else {
                        attentAdapter.setLoadMoreComplate();
                    }
                    attentAdapter.setData(interestsOrEvents);
                    // The whole accumulated list is cached, not just this page, so getDataLocation
                    // restores every page loaded so far.
                    aCache.put("AttentFragment", interestsOrEvents);
                }

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Re-runs showData for the current login state. It uses box and attentAdapter, so it needs
     * onCreateView and onActivityCreated to have run first.
     */
    public void onUserStatuChange() {
        showData();
    }
}
