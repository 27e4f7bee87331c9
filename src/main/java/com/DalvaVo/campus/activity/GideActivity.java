/*
 * Shows a swipeable guide of four full-screen pictures with a dot indicator, and opens the main
 * screen when the last picture is tapped. onCreate inflates one page view per picture up front. An
 * anonymous PagerAdapter then gives those same views to the ViewPager, setting each page's image
 * by its position. Finally the indicator is attached to the pager.
 */
package com.DalvaVo.campus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.DalvaVo.campus.R;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

public class GideActivity extends BaseActivity {
    @Bind(R.id.vp_gide)
    ViewPager vpGide;
    @Bind(R.id.indicator)
    CircleIndicator indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gide);
        ButterKnife.bind(this);
        // One page view per picture, all kept for the activity's lifetime and reused by the
        // adapter.
        final ArrayList<View> views = new ArrayList<>();
        final int[] pics = {R.drawable.launch_1, R.drawable.launch_2, R.drawable.launch_3, R.drawable.launch_4};
        // The loop variable is not used; the loop only makes the view count equal pics.length.
        for (int i : pics) {
            views.add(LayoutInflater.from(this).inflate(R.layout.item_gide_pic, null));
        }
        vpGide.setAdapter(new PagerAdapter() {
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The view is removed from the container only; it stays in views and is added
                // again when instantiateItem is next called for that position.
                container.removeView((View) object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View child = views.get(position);
                // the last page opens the main screen when tapped
                if (position == pics.length - 1) {
                    child.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(GideActivity.this, MainActivity.class));
                            finish();
                        }
                    });
                }
                ImageView iv_gide = (ImageView) child.findViewById(R.id.iv_gide);
                iv_gide.setImageResource(pics[position]);
                container.addView(child);
                return child;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // This works because instantiateItem returns the page view itself as the page's
                // key.
                return view == object;
            }

            @Override
            public int getCount() {
                return pics.length;
            }
        });
        // Called after setAdapter so the indicator is attached to a pager that already has its
        // pages.
        indicator.setViewPager(vpGide);
    }
}
