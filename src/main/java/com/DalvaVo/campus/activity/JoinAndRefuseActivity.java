/*
 * Shows how many people signed up for an activity and how many refused it, and opens the matching
 * lists. onCreate reads activityId, sign and refuse from the launching intent and shows the two
 * counts through the person_num string resource. activityId is kept for the click handlers. check2
 * and check3 pass that activityId on to CheckJoinActivity or RefuseActivity.
 */
package com.DalvaVo.campus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.DalvaVo.campus.R;

public class JoinAndRefuseActivity extends BaseSwipeBackActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.tv_2)
    TextView tv2;
    @Bind(R.id.check2)
    RelativeLayout check2;
    @Bind(R.id.tv_3)
    TextView tv3;
    @Bind(R.id.check3)
    RelativeLayout check3;
    /**
     * Read once in onCreate and reused by both click handlers.
     */
    private String activityId;
    private String sign;
    private String refuse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_and_refuse);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        activityId = getIntent().getStringExtra("activityId");
        sign = getIntent().getStringExtra("sign");
        refuse = getIntent().getStringExtra("refuse");
        // The counts arrive as string extras and are put into person_num as given, with no
        // parsing.
        tv2.setText(getResources().getString(R.string.person_num, sign));
        tv3.setText(getResources().getString(R.string.person_num, refuse));
    }

    /**
     * Called through the binder's debounced listener on the check2 row. It opens the sign-up list
     * for the same activityId.
     */
    @OnClick(R.id.check2)
    public void check2() {
        Intent intent = new Intent(this, CheckJoinActivity.class);
        intent.putExtra("activityId", activityId);
        startActivity(intent);
    }

    /**
     * Works like check2, but opens RefuseActivity with the same activityId extra.
     */
    @OnClick(R.id.check3)
    public void check3() {
        Intent intent = new Intent(this, RefuseActivity.class);
        intent.putExtra("activityId", activityId);
        startActivity(intent);
    }
}
