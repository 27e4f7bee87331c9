/*
 * Home page screen with a top carousel, slots for hot events and new interest groups, and tiles
 * that open other screens. onCreateView binds the views. onActivityCreated then sets up the
 * carousel and its indicator and gathers the tagged slot views. It fills the screen first from the
 * cached page and then from a network fetch. The fetch result replaces findPage, refreshes the
 * carousel and slots, and overwrites the cache. Slot and sponsor clicks read findPage at click
 * time, and pull-to-refresh repeats the fetch.
 */
package com.DalvaVo.campus.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.DalvaVo.campus.adapter.FindViewPagerAdapter;
import com.DalvaVo.campus.customView.infiniteViewPager.AutoScrollViewPager;
import com.DalvaVo.campus.modle.Find;
import com.DalvaVo.campus.modle.FindPage;
import com.DalvaVo.campus.utils.ACache;
import com.DalvaVo.campus.utils.json.GsonFactory;
import com.DalvaVo.campus.utils.okhttp.MyCallBack;
import com.DalvaVo.campus.utils.okhttp.OkHttpUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

import org.json.JSONObject;

public class HomePageFragment extends BaseFragment {
    @Bind(R.id.vp_find)
    AutoScrollViewPager vpFind;
    @Bind(R.id.indicator)
    CircleIndicator indicator;
    @Bind(R.id.rl_newest_interests)
    RelativeLayout rlNewestInterests;
    @Bind(R.id.rl_hot_event)
    RelativeLayout rlHotEvent;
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
    /**
     * Slot views tagged "event" found under rlHotEvent. The list's size caps how many hot events
     * can be shown.
     */
    private ArrayList<View> eventItems = new ArrayList<>();
    private ArrayList<View> interrestsItems = new ArrayList<>();
    private ACache aCache;
    /**
     * The most recently loaded page, which stays null until the cache or the network supplies one.
     */
    private FindPage findPage;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        aCache = ACache.get(getActivity());

        srl.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh is just another fetch; the spinner is stopped in the callback's
                // onAfter.
                getData();
            }
        });

        findViewPagerAdapter = new FindViewPagerAdapter();
        vpFind.setAdapter(findViewPagerAdapter);
        indicator.setViewPager(vpFind);
        // Slots are collected in layout order, from this view only. A slot's position in these
        // lists is the index of the item it shows, and the click listener relies on that.
        eventItems.clear();
        interrestsItems.clear();
        findItem(rlHotEvent, "event", eventItems);
        findItem(rlNewestInterests, "interests", interrestsItems);

        // The cached page is shown first so the screen is not empty while the request is in
        // flight. The network result then overwrites it.
        getDataLocation();
        getData();
    }

    private void getDataLocation() {
        findPage = (FindPage) aCache.getAsObject("HomePageFragment");
        // With nothing cached, the slots keep their layout state until getData answers.
        if (findPage != null) {
            findViewPagerAdapter.setData(findPage.getTopCarousel());
            setFindItem(findPage);
        }
    }

    // Collects children carrying the given tag, descending into untagged groups
    private void findItem(ViewGroup view, String tag, ArrayList<View> Views) {
        for (int i = 0; i < view.getChildCount(); i++) {
            View childAt = view.getChildAt(i);
            // An untagged ViewGroup is searched recursively. A tagged view is taken as one whole
            // slot and is not searched further, and views with a different tag are skipped. The
            // cast assumes tags are strings. Example: an untagged container holding two children
            // tagged "event" adds both, in child order.
            if (childAt.getTag() == null && childAt instanceof ViewGroup) {
                findItem((ViewGroup) childAt, tag, Views);
            } else if (childAt.getTag() != null && TextUtils.equals((CharSequence) childAt.getTag(), tag)) {
                Views.add(childAt);
            }
        }
    }

    @OnClick(R.id.rl_hot_event)
    public void rlHotEvent() {
        Intent intent = new Intent(getActivity(), EventsActivity.class);
        // The type is passed as the string "0", not an int, so EventsActivity must read it as a
        // string.
        intent.putExtra("type", "0");
        startActivity(intent);
    }

    @OnClick(R.id.rl_newest_interests)
    public void rlNewestInterests() {
        startActivity(new Intent(getActivity(), InterestsActivity.class));
    }

    @OnClick(R.id.rl_top_personal)
    public void rlTopPersonal() {
        Intent intent = new Intent(getActivity(), TopUserActivity.class);
        // Both top-user tiles open the same screen; only this boolean "type" extra differs (true
        // here, false in rlTopOfficial).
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
        // The sponsor URL only exists in a loaded page, so before any cache or network load the
        // tile does nothing.
        if (findPage == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("url", findPage.getSponsor_url());
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_home_page, container, false);
        // Binding happens here so the fields are set before onActivityCreated uses them.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    private void getData() {
        OkHttpUtils.post().url("http://api.plaza-app.example:8024/Home/Plaza").build().execute(new MyCallBack(getActivity()) {
            @Override
            public void onAfter() {
                super.onAfter();
                try {
                    // unbind sets srl to null in onDestroyView, so a reply that arrives after that
                    // would throw here. The catch keeps that from propagating.
                    srl.setRefreshing(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(JSONObject response) {
                // A null response changes nothing, so any cached content stays on screen.
                if (response != null) {
                    findPage = GsonFactory.getInstance().fromJson(response.toString(), FindPage.class);
                    findViewPagerAdapter.setData(findPage.getTopCarousel());
                    setFindItem(findPage);
                    // The cache is written only after the UI is updated; the next getDataLocation
                    // reads this entry.
                    aCache.put("HomePageFragment", findPage);
                }
            }
        });
    }

    private void setFindItem(FindPage findPage) {
        ArrayList<Find> hotActivity = findPage.getHotActivity();
        ArrayList<Find> newInteresting = findPage.getNewInteresting();
        // The loop runs over the slots, not the data. Example: with 4 slots and 2 hot events,
        // slots 0 and 1 are filled and slots 2 and 3 are hidden. With 6 events, only the first 4
        // appear.
        for (int i = 0; i < eventItems.size(); i++) {
            // Slots beyond the list length are hidden, and shown again when a later page has more
            // items.
            if (i < hotActivity.size()) {
                View eventItem = eventItems.get(i);
                eventItem.setVisibility(View.VISIBLE);
                // Each event slot must hold an ImageView as child 0 and a TextView as child 1.
                // Loading through the application context ties the Glide request to the app rather
                // than to this fragment.
                Glide.with(eventItem.getContext().getApplicationContext()).load(hotActivity.get(i).getObjectImage()).asBitmap().centerCrop().placeholder(R.color.divider).into((ImageView) (((ViewGroup) eventItem).getChildAt(0)));
                ((TextView) ((ViewGroup) eventItem).getChildAt(1)).setText(hotActivity.get(i).getObjectTitle());
                eventItem.setOnClickListener(onClickListener);
            } else {
                eventItems.get(i).setVisibility(View.GONE);
            }
        }
        for (int i = 0; i < interrestsItems.size(); i++) {
            // Interest slots are filled with the image only, so child 0 of each must be an
            // ImageView.
            if (i < newInteresting.size()) {
                View interrestsItem = interrestsItems.get(i);
                interrestsItem.setVisibility(View.VISIBLE);
                Glide.with(interrestsItem.getContext().getApplicationContext()).load(newInteresting.get(i).getObjectImage()).asBitmap().centerCrop().placeholder(R.color.divider).into((ImageView) (((ViewGroup) interrestsItem).getChildAt(0)));
                interrestsItem.setOnClickListener(onClickListener);
            } else {
                interrestsItems.get(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * One listener serves every slot. The tag selects which list to use, and the view's index in
     * its slot list is used as the index into findPage's list. Because findPage is read at click
     * time, a refresh that has already refilled the slots also decides which item a click opens.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CharSequence tag = (CharSequence) v.getTag();
            if (tag != null && TextUtils.equals(tag, "event")) {
                Find find = findPage.getHotActivity().get(eventItems.indexOf(v));
                Intent intent = new Intent(getActivity(), EventDetailActivtiy.class);
                intent.putExtra("eid", find.getObjectId());
                intent.putExtra("name", find.getObjectTitle());
                getActivity().startActivity(intent);
            } else if (tag != null && TextUtils.equals(tag, "interests")) {
                Find find = findPage.getNewInteresting().get(interrestsItems.indexOf(v));
                Intent intent = new Intent(getActivity(), InterestsDetailActivity.class);
                intent.putExtra("iid", find.getObjectId());
                startActivity(intent);
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears the bound fields through the binder's unbind, so code that runs later must
        // not rely on them.
        ButterKnife.unbind(this);
    }
}
