/*
 * Hosts two swipeable pages, events and followed items, under a tab strip. onActivityCreated
 * builds the two child fragments in a fixed order, gives them to a pager adapter whose titles
 * follow that order, and links the tab strip to the pager. onUserStatuChange forwards a login
 * change to both children, so it only works after onActivityCreated has assigned them.
 */
package com.DalvaVo.campus.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.DalvaVo.campus.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;

public class FindFragment extends BaseFragment {


    @Bind(R.id.viewpagertab)
    SmartTabLayout viewpagertab;
    @Bind(R.id.vp)
    ViewPager vp;

    private ArrayList<Fragment> fragments;
    private EventFragment eventFragment;
    private AttentFragment attentFragment;



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fragments = new ArrayList<>();
        // List order fixes page positions: the event page is position 0 and the attention page is
        // position 1.
        eventFragment = restored(savedInstanceState, new EventFragment());
        fragments.add(eventFragment);
        attentFragment = restored(savedInstanceState, new AttentFragment());



        fragments.add(attentFragment);
        vp.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Only positions 0 and 1 get a title; any other position returns null.
                String title = null;
                switch (position){
                    case 0:
                        title="活动";
                        break;
                    case 1:
                        title="关注";
                        break;

                }
                return title;
            }
        });
        // Linked after the adapter is set, so the tabs are built from the pager's pages and
        // titles.
        viewpagertab.setViewPager(vp);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_about_me, container, false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * The attention page is told first, then the event page resets its filters and reloads.
     */
    public void onUserStatuChange(){
        attentFragment.onUserStatuChange();
        eventFragment.onUserStatuChange();
    }
}
