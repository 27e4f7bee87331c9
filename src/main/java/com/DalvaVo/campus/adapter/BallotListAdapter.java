/*
 * Shows a list of ballots through the load-more base adapter: setData swaps in the list and
 * refreshes, getCount reports its size so the base class can place the footer after it, and each
 * bound row displays the ballot's name, intro, add time and draw count.
 */
package com.DalvaVo.campus.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.modle.Ballot;

import java.util.ArrayList;

public class BallotListAdapter extends BaseLoadMoreRecyclerViewAdapter {

    private ArrayList<Ballot> ballots = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Rows use item_ballot, inflated with the inflater the base class sets up before this hook
        // runs.
        return new MyBallotViewHolder(layoutinflater.inflate(R.layout.item_ballot, parent, false));
    }

    @Override
    public int getCount() {
        return ballots.size();
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyBallotViewHolder myBallotViewHolder = (MyBallotViewHolder) holder;
        myBallotViewHolder.tvBallotName.setText(ballots.get(position).getDrawName());
        myBallotViewHolder.tvBallotContent.setText(ballots.get(position).getDrawIntro());
        myBallotViewHolder.tvBallotTime.setText(ballots.get(position).getAddTime());
        // The count follows a fixed Chinese label, and the string concatenation turns the value
        // into text.
        myBallotViewHolder.tvBallotNum.setText("签数:" + ballots.get(position).getDrawSum());
    }

    public void setData(ArrayList<Ballot> ballots) {
        // Replaces the list reference and calls notifyDataSetChanged, so every row, the footer
        // included, is rebound.
        this.ballots = ballots;
        notifyDataSetChanged();
    }

    class MyBallotViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_ballot_name)
        TextView tvBallotName;
        @Bind(R.id.tv_ballot_content)
        TextView tvBallotContent;
        @Bind(R.id.tv_ballot_time)
        TextView tvBallotTime;
        @Bind(R.id.tv_ballot_num)
        TextView tvBallotNum;

        MyBallotViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
