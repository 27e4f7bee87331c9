/*
 * Lets the user grade an activity named by the activityId intent extra. A row of check boxes acts
 * as a star rating, a text box takes a remark, and a check box marks the grade as anonymous.
 * Tapping a box checks it and every box before it, and pressing done checks the remark, posts the
 * grade and closes the screen on success.
 */
package com.DalvaVo.campus.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.utils.okhttp.MySucOrFailCallBack;
import com.DalvaVo.campus.utils.okhttp.OkHttpUtils;

import java.util.ArrayList;

public class GradeActivity extends AppCompatActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.ratingbar)
    LinearLayout ratingBar;
    @Bind(R.id.et_edit_interests_content)
    EditText etEditInterestsContent;
    @Bind(R.id.cb_anonymity)
    CheckBox cbAnonymity;
    @Bind(R.id.btn_done)
    FloatingActionButton btnDone;
    /**
     * Read from the launching intent; it is null if the intent has no such extra.
     */
    private String activityId;

    ArrayList<CheckBox> ratingItems = new ArrayList<>();

    /**
     * Zero-based index of the last tapped box; it stays 0 if no box is tapped, which submits a
     * grade of 1.
     */
    private int ratingIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grade);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        activityId = getIntent().getStringExtra("activityId");
        // Every child of the rating row is cast to CheckBox, so the layout must hold only check
        // boxes, and the list keeps their on-screen order.
        for (int i = 0; i < ratingBar.getChildCount(); i++) {
            CheckBox view = (CheckBox) ratingBar.getChildAt(i);
            view.setOnClickListener(onClickListener);
            ratingItems.add(view);
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            for (int i = 0; i < ratingBar.getChildCount(); i++) {
                // Example with five boxes: tapping the third gives ratingIndex 2, so boxes 0–2 are
                // checked and 3–4 are cleared, and btnDone later sends gradeCount 3.
                ratingIndex = ratingItems.indexOf(view);
                if (i <= ratingIndex) {
                    ratingItems.get(i).setChecked(true);
                } else {
                    ratingItems.get(i).setChecked(false);
                }
            }
        }
    };

    @OnClick(R.id.btn_done)
    public void btnDone() {
        String remark = etEditInterestsContent.getText().toString();
        // The remark's trimmed length must reach 10 characters; shorter input only shows a toast
        // and sends nothing. The text that is posted is the untrimmed one.
        if (remark.trim().length() < 10) {
            Toast.makeText(this, "字数必须大于10个字", Toast.LENGTH_SHORT).show();
            return;
        }
        OkHttpUtils
                .post()
                .url("http://app.host.example:8024/Activity/DoGrade")
                .addParams("activityId", activityId)
                .addParams("gradeCount", String.valueOf(ratingIndex + 1))
                .addParams("remark", remark)
                .addParams("isPrivate", cbAnonymity.isChecked() ? "1" : "0")
                .build()
                .execute(new MySucOrFailCallBack(this) {
                    @Override
                    public void onResponse(Boolean response) {
                        // A false result leaves the screen open with the input kept, so the user
                        // can submit again.
                        if (response) {
                            Toast.makeText(GradeActivity.this, "评分成功", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                });
    }
}
