/*
 * Hosts two child pages, launched events and then joined events, in a ViewPager with a
 * SmartTabLayout strip, and covers them with a login prompt while no user is signed in.
 * onCreateView binds the views and builds the DynamicBox over root. onActivityCreated, which runs
 * after it, builds the child list and the pager and chooses prompt or content from the login
 * state. onUserStatuChange later asks both children to reload and checks the login state again.
 */
package com.DalvaVo.campus.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.customView.DynamicBox;
import com.DalvaVo.campus.utils.dialog.DialogUtil;
import com.DalvaVo.campus.utils.handler.UserStatusHandler;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;

public class EventAboutMeFragment extends BaseFragment {

    @Bind(R.id.viewpagertab)
    SmartTabLayout viewpagertab;
    @Bind(R.id.vp)
    ViewPager vp;
    @Bind(R.id.root)
    LinearLayout root;
    /**
     * List order fixes the page positions: index 0 is the launch page and index 1 the join page,
     * matching the titles in getPageTitle.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Both child fields are kept so onUserStatuChange can reach the pages; they are set only in
     * onActivityCreated, so that call must come after it.
     */
    private JoinEventFragment joinEventFragment;
    private LaunchEventFragment launchEventFragment;
    private DynamicBox box;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fragments = new ArrayList<>();
        launchEventFragment = restored(savedInstanceState, new LaunchEventFragment());
        fragments.add(launchEventFragment);
        joinEventFragment = restored(savedInstanceState, new JoinEventFragment());
        fragments.add(joinEventFragment);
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
                // getCount is the list size, so only positions 0 and 1 occur; any other position
                // would give a null title.
                String title = null;
                switch (position) {
                    case 0:
                        title = "发起的活动";
                        break;
                    case 1:
                        title = "参加的活动";
                        break;
                }
                return title;
            }
        });
        viewpagertab.setViewPager(vp);
        if(!UserStatusHandler.getInstence().isLogin()){
            box.showExceptionLayout();
        }else{
            box.hideAll();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_about_me, container, false);
        ButterKnife.bind(this, view);
        // The box is wrapped around root here so that onActivityCreated and onUserStatuChange can
        // show or hide the prompt; its click opens the login dialog.
        box = new DynamicBox(getActivity(),root);
        box.setOtherExceptionTitle("登录");
        box.setOtherExceptionMessage("登录后可查看参加的活动,或管理发布的活动");
        box.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showAskLogin(getActivity());
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void onUserStatuChange() {
        launchEventFragment.showData();
        joinEventFragment.showData();
        if(!UserStatusHandler.getInstence().isLogin()){
            box.showExceptionLayout();
        }else{
            box.hideAll();
        }
    }
}
