/*
 * Backs an image pager of find entries in which each page is one image and a tap opens the screen
 * that matches the entry's type. instantiateItem inflates a page, loads its picture, wires the tap
 * and adds the page to the container; destroyItem removes it. The page view itself is the key
 * object, which is why isViewFromObject compares by identity. setData replaces the list and,
 * together with getItemPosition, makes the pager rebuild every page.
 */
package com.DalvaVo.campus.adapter;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.activity.EventDetailActivtiy;
import com.DalvaVo.campus.activity.InterestsDetailActivity;
import com.DalvaVo.campus.activity.WebActivity;
import com.DalvaVo.campus.modle.Find;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class FindViewPagerAdapter extends PagerAdapter {

    /**
     * Starts empty so the pager has no pages before setData.
     */
    private ArrayList<Find> data = new ArrayList<>();

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    @Override
    public int getItemPosition(Object object) {
        // setData may replace every item, so each page is made again from the new list.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, final int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // Inflated without attaching so it can be added explicitly below, as a PagerAdapter page
        // must be added to the container here.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.image, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv);
        Glide.with(container.getContext().getApplicationContext())
                .load(data.get(position).getObjectImage())
                .asBitmap()
                .centerCrop()
                .placeholder(R.color.divider)
                .into(imageView);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type string picks the target: "0" opens the entry's url in the web screen,
                // "1" opens event details with the id as eid and the title as name, and "2" opens
                // interest details with the id as iid; any other value does nothing.
                switch (data.get(position).getObjectType()){
                    case "0":
                        Intent intent = new Intent(container.getContext(), WebActivity.class);
                        intent.putExtra("url", data.get(position).getObjectUrl());
                        container.getContext().startActivity(intent);
                        break;
                    case "1":
                        Intent intent2 = new Intent(container.getContext(), EventDetailActivtiy.class);
                        intent2.putExtra("eid",data.get(position).getObjectId());
                        intent2.putExtra("name",data.get(position).getObjectTitle());
                        container.getContext().startActivity(intent2);
                        break;
                    case "2":
                        Intent intent3 = new Intent(container.getContext(), InterestsDetailActivity.class);
                        intent3.putExtra("iid",data.get(position).getObjectId());
                        container.getContext().startActivity(intent3);

                        break;
                }

            }

        });
        container.addView(view);


        return view;

    }

    public void setData(ArrayList<Find> data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
