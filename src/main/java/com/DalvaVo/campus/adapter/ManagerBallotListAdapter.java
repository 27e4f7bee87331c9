/*
 * Shows a list of ballot records as rows with name, intro, add time and draw count, plus a delete
 * button. The list starts empty, so getCount is zero until setData supplies one. Row views are
 * inflated through the inherited layoutinflater. Delete taps go, with the row position, to the
 * inherited onClickListener, so a caller can find which ballot to remove.
 */
package com.DalvaVo.campus.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.modle.Ballot;

import java.util.ArrayList;

public class ManagerBallotListAdapter extends BaseLoadMoreRecyclerViewAdapter{

    /**
     * Replaced wholesale by setData, never copied, so later outside changes to the passed list
     * show on the next bind.
     */
    private ArrayList<Ballot>ballots=new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view=layoutinflater.inflate(R.layout.item_ballot_manager,parent,false);
        return new MyBallotViewHolder(view);
    }

    @Override
    public int getCount() {
        return ballots.size();
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyBallotViewHolder myBallotViewHolder=(MyBallotViewHolder)holder;
        myBallotViewHolder.tvBallotName.setText(ballots.get(position).getDrawName());
        myBallotViewHolder.tvBallotContent.setText(ballots.get(position).getDrawIntro());
        myBallotViewHolder.tvBallotTime.setText(ballots.get(position).getAddTime());
        // Joins a fixed label with the draw count. String concatenation means setText always gets
        // text, whatever type getDrawSum returns.
        myBallotViewHolder.tvBallotNum.setText("签数:"+ballots.get(position).getDrawSum());
        myBallotViewHolder.btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when the row was bound. The shared listener must
                // be set before a tap, or the call has no receiver.
                onClickListener.onclickListener(v,position);
            }
        });
    }

    /**
     * Takes the caller's list and redraws every row. Passing an empty list clears the display,
     * since getCount then returns zero.
     */
    public void setData(ArrayList<Ballot>ballots){
        this.ballots=ballots;
        notifyDataSetChanged();
    }

    class MyBallotViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.tv_ballot_name)
        TextView tvBallotName;
        @Bind(R.id.tv_ballot_content)
        TextView tvBallotContent;
        @Bind(R.id.tv_ballot_time)
        TextView tvBallotTime;
        @Bind(R.id.tv_ballot_num)
        TextView tvBallotNum;
        @Bind(R.id.btn_del)
        ImageButton btnDel;
        MyBallotViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
