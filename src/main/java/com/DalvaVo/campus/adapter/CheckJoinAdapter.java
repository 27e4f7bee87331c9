/*
 * Lists join applicants on top of the load-more base adapter, each row showing the applicant's
 * name, add time and circular avatar, plus a delete button. setData swaps in the list, getCount
 * reports its size, and delete taps go to the IOnClickListener set on the base class with the
 * tapped row's data index.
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
import com.DalvaVo.campus.modle.SignPersonGroup;
import com.DalvaVo.campus.utils.glide.CropCircleTransformation;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class CheckJoinAdapter extends BaseLoadMoreRecyclerViewAdapter{
    private ArrayList<SignPersonGroup> signPersonGroups = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View inflate = layoutinflater.inflate(R.layout.item_list_manager_user, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        myViewHolder.tvName.setText(signPersonGroups.get(position).getApplyName());
        // The view named tvSchool shows the add time, not a school.
        myViewHolder.tvSchool.setText(signPersonGroups.get(position).getAddTime());
        // The avatar loads through the application context with default_head as a placeholder, and
        // is center-cropped and cut to a circle.
        Glide.with(context.getApplicationContext())
                .load(signPersonGroups.get(position).getApplyPhoto())
                .centerCrop()
                .placeholder(R.drawable.default_head)
                .bitmapTransform(new CropCircleTransformation(context))
                .into(myViewHolder.ivHead);

        // setOnClickListener must have been called before a delete tap, because the listener is
        // used without a null check; position is the data index, with the head already skipped.
        myViewHolder.btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onclickListener(v,position);
            }
        });
    }

    public void setData(ArrayList<SignPersonGroup> signPersonGroups) {
        // Keeps the caller's list reference and rebinds every row.
        this.signPersonGroups = signPersonGroups;
        notifyDataSetChanged();
    }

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

    @Override
    public int getCount() {
        return signPersonGroups.size();
    }
}
