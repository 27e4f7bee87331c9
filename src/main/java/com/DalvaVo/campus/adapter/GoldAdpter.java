/*
 * Lists gold records. Each row shows a remark, a time and a count whose color depends on whether
 * the count is above zero. setData replaces the list and redraws all rows, and each row reads the
 * Gold at its position during bind.
 */
package com.DalvaVo.campus.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.modle.Gold;

import java.util.ArrayList;

public class GoldAdpter extends BaseLoadMoreRecyclerViewAdapter {

    /**
     * Starts empty so getCount returns zero before setData is called.
     */
    private ArrayList<Gold> golds = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new MyGoldViewHolder(layoutinflater.inflate(R.layout.item_gold, parent, false));
    }

    @Override
    public int getCount() {
        return golds.size();
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyGoldViewHolder myGoldViewHolder = (MyGoldViewHolder) holder;
        myGoldViewHolder.tvTime.setText(golds.get(position).getAddTime());
        String count = golds.get(position).getCount();
        // The count arrives as a string and is parsed here, so it must be a plain integer; a
        // non-numeric value makes parseInt throw NumberFormatException. For example, "20" gets
        // colorPrimary, while "0" and "-5" get colorAccent.
        if (Integer.parseInt(count) > 0) {
            myGoldViewHolder.tvNum.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            myGoldViewHolder.tvNum.setTextColor(context.getResources().getColor(R.color.colorAccent));
        }
        // The string is shown as received, not the parsed number.
        myGoldViewHolder.tvNum.setText(count);
        myGoldViewHolder.tvType.setText(golds.get(position).getRemark());
    }

    /**
     * Replaces the list reference and rebinds every visible row.
     */
    public void setData(ArrayList<Gold> golds){
        this.golds = golds;
        notifyDataSetChanged();
    }

    class MyGoldViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.tv_type)
        TextView tvType;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_num)
        TextView tvNum;

        MyGoldViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
