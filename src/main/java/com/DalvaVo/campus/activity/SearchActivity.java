/*
 * Hosts a search screen where one SearchView query goes to two result fragments shown as tabs of a
 * ViewPager. onCreate binds the views, builds the two-fragment list, attaches an adapter that
 * serves that list, and links the tab strip to the pager. Each text change and each submit calls
 * getData on both fragments with the same string, so both tabs are queried with the current text.
 */
package com.DalvaVo.campus.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.fragment.SearchEventFragment;
import com.DalvaVo.campus.fragment.SearchUserFragment;

import java.util.ArrayList;

public class SearchActivity extends BaseSwipeBackActivity {

    @Bind(R.id.search_edit_frame)
    SearchView searchEditFrame;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tab)
    TabLayout tab;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.container)
    ViewPager container;
    @Bind(R.id.main_content)
    CoordinatorLayout mainContent;
    private SearchEventFragment searchEventFragment;
    private SearchUserFragment searchUserFragment;
    /**
     * Pager content in tab order, with index 0 for event search and index 1 for user search; the
     * adapter reads this list directly.
     */
    private ArrayList<Fragment> fragments;
    private SectionsPagerAdapter mSectionsPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        fragments = new ArrayList<>();
        // After a recreation the pager shows the fragments the manager restored under its own
        // tags, so queries must go to those.
        Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":0");
        // The tags follow FragmentPagerAdapter's naming of pager id plus position, so position 0
        // is the event fragment and 1 the user fragment; on a fresh start neither is found and new
        // instances are made.
        searchEventFragment = restored != null ? (SearchEventFragment) restored : new SearchEventFragment();
        restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":1");
        searchUserFragment = restored != null ? (SearchUserFragment) restored : new SearchUserFragment();
        // Insertion order must match the tag positions above and the titles in getPageTitle.
        fragments.add(searchEventFragment);
        fragments.add(searchUserFragment);
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        container.setAdapter(mSectionsPagerAdapter);
        // Called after setAdapter so the tabs are built from the adapter's page count and titles.
        tab.setupWithViewPager(container);

        searchEditFrame.setIconified(false);
        searchEditFrame.setIconifiedByDefault(false);
        searchEditFrame.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchEventFragment.getData(query);
                searchUserFragment.getData(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                searchEventFragment.getData(newText);
                searchUserFragment.getData(newText);
                return true;
            }
        });

    }

    /**
     * Inner, non-static class so it can read the activity's fragments list; the page count is that
     * list's size, two here.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions other than 0 and 1 leave the title null.
            String title = null;
            switch (position) {
                case 0:
                    title = "活动";
                    break;
                case 1:
                    title = "用户";
                    break;
                default:
                    break;
            }

            return title;
        }
    }

}
