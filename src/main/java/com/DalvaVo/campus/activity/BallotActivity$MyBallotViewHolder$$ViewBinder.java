/*
 * Binds the six annotated views of the draw header holder from its inflated layout and releases
 * them. bind finds each required view by id and casts it into the holder's field. unbind nulls
 * every one of those fields.
 */
package com.DalvaVo.campus.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.ButterKnife;

import com.DalvaVo.campus.R;

public class BallotActivity$MyBallotViewHolder$$ViewBinder<T extends com.DalvaVo.campus.activity.BallotActivity.MyBallotViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.tv_ballot_name, "field 'tvBallotName'");
        target.tvBallotName = finder.castView(view, R.id.tv_ballot_name, "field 'tvBallotName'");
        view = finder.findRequiredView(source, R.id.tv_ballot_content, "field 'tvBallotContent'");
        target.tvBallotContent = finder.castView(view, R.id.tv_ballot_content, "field 'tvBallotContent'");
        view = finder.findRequiredView(source, R.id.btn_ballot, "field 'btnBallot'");
        target.btnBallot = finder.castView(view, R.id.btn_ballot, "field 'btnBallot'");
        view = finder.findRequiredView(source, R.id.tv_my_ballot, "field 'tvMyBallot'");
        target.tvMyBallot = finder.castView(view, R.id.tv_my_ballot, "field 'tvMyBallot'");
        view = finder.findRequiredView(source, R.id.tv_ballot_time, "field 'tvBallotTime'");
        target.tvBallotTime = finder.castView(view, R.id.tv_ballot_time, "field 'tvBallotTime'");
        // vsBallot is bound like the rest; BallotActivity later advances it to swap the join
        // button for the user's draw number.
        view = finder.findRequiredView(source, R.id.vs_ballot, "field 'vsBallot'");
        target.vsBallot = finder.castView(view, R.id.vs_ballot, "field 'vsBallot'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the holder's fields drops its references to the header views.
        target.tvBallotName = null;
        target.tvBallotContent = null;
        target.btnBallot = null;
        target.tvMyBallot = null;
        target.tvBallotTime = null;
        target.vsBallot = null;
    }
}
