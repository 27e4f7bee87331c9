/*
 * Shows a list of users as rows with a round avatar, nickname and university name, each row
 * carrying a delete button. Rows come from userInfos: setData replaces the list and redraws, while
 * synchronizationData replaces it without notifying. A tap on a row's delete button goes to the
 * inherited onClickListener with the position the row had when it was bound. The layoutinflater,
 * context and onClickListener fields are not declared here and come from BaseRecyclerViewAdapter.
 */
package com.DalvaVo.campus.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.modle.UserInfo;
import com.DalvaVo.campus.utils.glide.CropCircleTransformation;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class CreatGroupAdapter extends BaseRecyclerViewAdapter {

    /**
     * Starts empty, so getCount returns 0 until data is set; both setters replace this reference
     * rather than copying entries into it.
     */
    ArrayList<UserInfo> userInfos = new ArrayList<UserInfo>();
    private View.OnClickListener delClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = layoutinflater.inflate(R.layout.item_list_manager_group_parms, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;
        // Name, school and photo all come from the same list entry, so position must be below
        // userInfos.size().
        myHolder.tvName.setText(userInfos.get(position).getNickName());
        myHolder.tvSchool.setText(userInfos.get(position).getUniversityName());

        // Glide loads the photo through the application context, shows default_head until it
        // arrives, then crops it into a circle.
        Glide.with(context.getApplicationContext())
                .load(userInfos.get(position).getUserPhoto())
                .centerCrop()
                .placeholder(R.drawable.default_head)
                .bitmapTransform(new CropCircleTransformation(context))
                .into(myHolder.ivHead);

        // The listener captures the position at bind time and is rebuilt on every bind. The field
        // delClickListener only holds the one from the most recently bound row.
        delClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the clicked view and the captured position to the shared click callback.
                onClickListener.onclickListener(v, position);
            }
        };
        myHolder.btnDel.setOnClickListener(delClickListener);
    }

    @Override
    public int getCount() {
        return userInfos.size();
    }

    public void setData(ArrayList<UserInfo> userInfos) {
        this.userInfos = userInfos;
        notifyDataSetChanged();
    }

    /**
     * Swaps in the list without notifyDataSetChanged, so rows already on screen keep their old
     * content until something else triggers a redraw.
     */
    public void synchronizationData(ArrayList<UserInfo> userInfos) {
        this.userInfos = userInfos;
    }

    /**
     * The constructor binds the four view fields from the inflated row through ButterKnife.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_head)
        ImageView ivHead;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_school)
        TextView tvSchool;
        @Bind(R.id.btn_del)
        ImageButton btnDel;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
