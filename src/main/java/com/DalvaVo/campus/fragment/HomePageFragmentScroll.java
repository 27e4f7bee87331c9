/*
 * Shows a home page with an auto-scrolling carousel and page indicator, two horizontal lists (hot
 * events and newest interests), several shortcut tiles and pull-to-refresh. On start it first
 * shows a FindPage read from the local cache, then posts a request and replaces the page with the
 * parsed response, caching it again under the same key. The current FindPage is shared state: the
 * list item clicks and the sponsor tile read from it, so it must match what the adapters display.
 * Views are bound in onCreateView, before onActivityCreated uses them, and unbound in
 * onDestroyView.
 */
package com.DalvaVo.campus.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.activity.EventDetailActivtiy;
import com.DalvaVo.campus.activity.EventsActivity;
import com.DalvaVo.campus.activity.InterestsActivity;
import com.DalvaVo.campus.activity.InterestsDetailActivity;
import com.DalvaVo.campus.activity.PersalEventActivity;
import com.DalvaVo.campus.activity.TopUserActivity;
import com.DalvaVo.campus.activity.WebActivity;
import com.DalvaVo.campus.adapter.BaseRecyclerViewAdapter;
import com.DalvaVo.campus.adapter.FindItemAdapter;
import com.DalvaVo.campus.adapter.FindViewPagerAdapter;
import com.DalvaVo.campus.customView.infiniteViewPager.AutoScrollViewPager;
import com.DalvaVo.campus.modle.Find;
import com.DalvaVo.campus.modle.FindPage;
import com.DalvaVo.campus.utils.ACache;
import com.DalvaVo.campus.utils.json.GsonFactory;
import com.DalvaVo.campus.utils.okhttp.MyCallBack;
import com.DalvaVo.campus.utils.okhttp.OkHttpUtils;

import me.relex.circleindicator.CircleIndicator;

import org.json.JSONObject;

public class HomePageFragmentScroll extends BaseFragment {


    @Bind(R.id.vp_find)
    AutoScrollViewPager vpFind;
    @Bind(R.id.indicator)
    CircleIndicator indicator;
    @Bind(R.id.rec_event)
    RecyclerView recEvent;
    @Bind(R.id.rl_hot_event)
    RelativeLayout rlHotEvent;
    @Bind(R.id.rec_interest)
    RecyclerView recInterest;
    @Bind(R.id.rl_newest_interests)
    RelativeLayout rlNewestInterests;
    @Bind(R.id.rl_top_personal)
    RelativeLayout rlTopPersonal;
    @Bind(R.id.rl_top_official)
    RelativeLayout rlTopOfficial;
    @Bind(R.id.rl_arrange_event)
    RelativeLayout rlArrangeEvent;
    @Bind(R.id.rl_sponsor)
    RelativeLayout rlSponsor;
    @Bind(R.id.srl)
    SwipeRefreshLayout srl;
    private FindViewPagerAdapter findViewPagerAdapter;
    private FindItemAdapter recEventItemAdapter;
    private FindItemAdapter recInterestItemAdapter;
    /**
     * Last page loaded from the cache or the network. It stays null until one of them succeeds,
     * and each later response replaces it.
     */
    private FindPage findPage;
    private ACache aCache;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cache must exist before getDataLocation and the response handler use it.
        aCache = ACache.get(getActivity());
        //下拉刷新
        srl.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        // A pull reloads the whole page; there is no paging here, so a refresh always replaces
        // every section.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        //顶部滚动页
        findViewPagerAdapter = new FindViewPagerAdapter();
        vpFind.setAdapter(findViewPagerAdapter);
        // Touching the carousel pauses its auto-scroll.
        vpFind.setStopScrollWhenTouch(true);
        vpFind.setDirection(8000);
        // The indicator is attached after the adapter is set so it follows the pager's pages.
        indicator.setViewPager(vpFind);

        //热门活动列表
        recEvent.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        //最新兴趣列表
        recInterest.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        recEventItemAdapter = new FindItemAdapter();
        recEventItemAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.IOnItemClickListener() {
            @Override
            public void onItemclickListener(RecyclerView.ViewHolder viewHolder, int position) {
                // position indexes findPage's hot-activity list. That is the same list last given
                // to this adapter, because both the cache path and the response handler set
                // findPage before setting adapter data.
                Find event = findPage.getHotActivity().get(position);
                Intent intent = new Intent(getActivity(), EventDetailActivtiy.class);
                intent.putExtra("eid", event.getObjectId());
                intent.putExtra("name", event.getObjectTitle());
                getActivity().startActivity(intent);
            }
        });
        recInterestItemAdapter = new FindItemAdapter();
        recInterestItemAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.IOnItemClickListener() {
            @Override
            public void onItemclickListener(RecyclerView.ViewHolder viewHolder, int position) {
                // Same indexing rule as the event list, over the newest-interests list. This
                // handler starts the activity through the fragment rather than through the hosting
                // activity.
                Find interrests = findPage.getNewInteresting().get(position);
                Intent intent = new Intent(getActivity(), InterestsDetailActivity.class);
                intent.putExtra("iid", interrests.getObjectId());
                startActivity(intent);
            }
        });
        recEvent.setAdapter(recEventItemAdapter);
        recInterest.setAdapter(recInterestItemAdapter);
        // Cached content is shown at once and the network result then overwrites it. With no
        // cache, the sections stay empty until the response arrives.
        getDataLocation();
        getData();
    }

    private void getDataLocation() {
        // The cast assumes that whatever is stored under this key is a FindPage. When nothing
        // comes back, the adapters keep their empty state.
        findPage = (FindPage) aCache.getAsObject("HomePageFragment");
        if (findPage != null) {
            findViewPagerAdapter.setData(findPage.getTopCarousel());
            recEventItemAdapter.setData(findPage.getHotActivity());
            recInterestItemAdapter.setData(findPage.getNewInteresting());
        }
    }


    @OnClick(R.id.rl_hot_event)
    public void rlHotEvent() {
        Intent intent = new Intent(getActivity(), EventsActivity.class);
        startActivity(intent);


    }

    @OnClick(R.id.rl_newest_interests)
    public void rlNewestInterests() {
        startActivity(new Intent(getActivity(), InterestsActivity.class));
    }

    @OnClick(R.id.rl_top_personal)
    public void rlTopPersonal() {
        Intent intent = new Intent(getActivity(), TopUserActivity.class);
        // The same activity serves both ranking tiles; the boolean extra is true here and false
        // for the official tile.
        intent.putExtra("type", true);
        startActivity(intent);
    }

    @OnClick(R.id.rl_top_official)
    public void rlTopOfficial() {
        Intent intent = new Intent(getActivity(), TopUserActivity.class);
        intent.putExtra("type", false);
        startActivity(intent);

    }

    @OnClick(R.id.rl_arrange_event)
    public void rlArrangeEvent() {
        Intent intent = new Intent(getActivity(), PersalEventActivity.class);
        startActivity(intent);

    }

    @OnClick(R.id.rl_sponsor)
    public void rlSponsor() {
        // The sponsor URL comes from the loaded page, so taps are ignored until the cache or the
        // network has supplied one.
        if (findPage == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("url", findPage.getSponsor_url());
        startActivity(intent);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_page_scroll, container, false);
        // Binding here makes the fields non-null by the time onActivityCreated runs.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Posts with no parameters and refills every section from the response. The outer try only
     * catches exceptions thrown while building or starting the request.
     */
    private void getData() {

        try {
            OkHttpUtils.post().url("http://app.campus.example:8024/Home/Plaza").build()
                    .execute(new MyCallBack(getActivity()) {
                        @Override
                        public void onAfter() {
                            super.onAfter();
                            try {
                                // The refresh layout may already be nulled by unbind if the
                                // response comes after the view is destroyed; the catch absorbs
                                // that.
                                srl.setRefreshing(false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onResponse(JSONObject response) {
                            if (response != null) {
                                // findPage is replaced before the adapters are updated, so item
                                // clicks always index the list on screen.
                                findPage = GsonFactory.getInstance().fromJson(response.toString(), FindPage.class);
                                findViewPagerAdapter.setData(findPage.getTopCarousel());
                                // Checked because the view may have been unbound by the time the
                                // response arrives.
                                if (vpFind != null) {
                                    vpFind.startAutoScroll();
                                }
                                recEventItemAdapter.setData(findPage.getHotActivity());
                                recInterestItemAdapter.setData(findPage.getNewInteresting());
                                // The page is cached only after a non-null response, so a failed
                                // request leaves the previous cached page in place.
                                aCache.put("HomePageFragment", findPage);

                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field. Code that runs later, such as response callbacks, has to cope
        // with null views.
        ButterKnife.unbind(this);
    }
}
