/*
 * Makes a ViewPager cycle through its real pages by reporting 300 positions when there is more
 * than one page and mapping each position back to a real page index with modulo. Subclasses supply
 * the real pages through the M-suffixed methods.
 */
package com.DalvaVo.campus.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class MyViewPageAdapter extends PagerAdapter {

    /**
     * Holds the real page count and is set only inside getCount, so getCount must run before
     * instantiateItem or destroyItem divide by it.
     */
    private int countM;

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    public abstract View instantiateItemM(ViewGroup container, int position);

    public abstract void destroyItemM(ViewGroup container, int position);

    public abstract int getCountM();

    @Override
    public int getCount() {
        int count = getCountM();
        if (count > 1) {
            countM = count;
            return 300;
        } else {
            countM = 1;
            return count;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With 4 real pages, position 7 maps to 7 % 4 = 3.
        View view = instantiateItemM(container, position % countM);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        destroyItemM(container, position % countM);
    }

}
