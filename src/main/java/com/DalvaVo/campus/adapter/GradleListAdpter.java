/*
 * Lists ratings. Each row shows the rater's round avatar, nickname, university, time, a row of
 * check boxes and the remark text. The holder collects the check boxes once from the ratingbar
 * layout, and bind checks as many of them as the rating's grade count. setData swaps the list and
 * redraws.
 */
package com.DalvaVo.campus.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.modle.Gradle;
import com.DalvaVo.campus.utils.glide.CropCircleTransformation;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class GradleListAdpter extends BaseLoadMoreRecyclerViewAdapter {

    /**
     * Starts empty so getCount returns zero before setData is called.
     */
    private ArrayList<Gradle> gradles = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new MyGradleViewHolder(layoutinflater.inflate(R.layout.item_gradle, parent, false));
    }

    @Override
    public int getCount() {
        return gradles.size();
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyGradleViewHolder myGradleViewHolder = (MyGradleViewHolder) holder;
        Gradle gradle = gradles.get(position);
        // Circle-cropped avatar loaded through the application context, with the default head
        // shown until it loads.
        Glide.with(context.getApplicationContext()).load(gradle.getUserPhoto()).bitmapTransform(new CropCircleTransformation(context))
                .placeholder(R.drawable.default_head)
                .into(myGradleViewHolder.ivHead);
        myGradleViewHolder.tvName.setText(gradle.getUserNickName());
        myGradleViewHolder.tvShcool.setText(gradle.getUserUniversityName());
        myGradleViewHolder.tvTime.setText(gradle.getAddTime());
        // Every box is set, checked or not, because a recycled holder still shows the previous
        // row's state.
        for (int i = 0; i < myGradleViewHolder.ratingItems.size(); i++) {
            // gradeCount is parsed on every pass, and a non-integer throws NumberFormatException.
            // With five boxes and a count of "3", boxes 0 to 2 are checked and 3 to 4 unchecked. A
            // count of zero or less clears all boxes, and one above the box count checks all of
            // them.
            if (i < Integer.parseInt(gradle.getGradeCount())) {
                myGradleViewHolder.ratingItems.get(i).setChecked(true);
            } else {
                myGradleViewHolder.ratingItems.get(i).setChecked(false);
            }
        }
        myGradleViewHolder.tvGradleContent.setText(gradle.getRemark());
    }

    /**
     * Replaces the list reference and rebinds every visible row.
     */
    public void setData(ArrayList<Gradle> gradles) {
        this.gradles = gradles;
        notifyDataSetChanged();
    }

    class MyGradleViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_head)
        ImageView ivHead;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_shcool)
        TextView tvShcool;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.ratingbar)
        LinearLayout ratingbar;
        @Bind(R.id.tv_gradle_content)
        TextView tvGradleContent;

        /**
         * Filled once in the constructor and kept for the holder's lifetime, so bind does not walk
         * the layout each time.
         */
        final ArrayList<CheckBox> ratingItems = new ArrayList<>();

        MyGradleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Every direct child of ratingbar is cast to CheckBox, so the layout must hold only
            // check boxes there; any other child makes the cast throw ClassCastException. The
            // order of the children sets the order of the boxes.
            for (int i = 0; i < ratingbar.getChildCount(); i++) {
                ratingItems.add((CheckBox) ratingbar.getChildAt(i));
            }
        }
    }

}
