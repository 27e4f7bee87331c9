/*
 * Sends a text notice for the activity whose id arrives in the intent, to a recipient group chosen
 * with two check boxes. btn_done validates the input, maps the boxes to a targetType code, shows a
 * progress dialog and posts the notice. A true response shows a success toast and closes the
 * screen.
 */
package com.DalvaVo.campus.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.utils.dialog.DialogUtil;
import com.DalvaVo.campus.utils.okhttp.MySucOrFailCallBack;
import com.DalvaVo.campus.utils.okhttp.OkHttpUtils;
import com.afollestad.materialdialogs.MaterialDialog;

public class SendNoticeActivity extends BaseSwipeBackActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.et_edit_notice)
    EditText etEditNotice;
    @Bind(R.id.cb_notice_sign)
    CheckBox cbNoticeSign;
    @Bind(R.id.cb_notice_refuse)
    CheckBox cbNoticeRefuse;
    @Bind(R.id.btn_done)
    FloatingActionButton btnDone;
    /**
     * Read once in onCreate from the "activityId" extra and sent with every notice; it is null if
     * the caller left the extra out.
     */
    private String activityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_notice);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        activityId = getIntent().getStringExtra("activityId");
    }

    @OnClick(R.id.btn_done)
    public void btn_done() {
        if (TextUtils.isEmpty(etEditNotice.getText())) {
            Toast.makeText(this, "请填写信息内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // At least one box must be checked, so one of the branches below always sets targetType.
        if (!cbNoticeRefuse.isChecked() && !cbNoticeSign.isChecked()) {
            Toast.makeText(this, "请勾选收信人", Toast.LENGTH_SHORT).show();
            return;
        }

        String targetType = "";
        // Both boxes checked map to "0", refuse only to "2", and sign only to "1".
        if (cbNoticeRefuse.isChecked() && cbNoticeSign.isChecked()) {
            targetType = "0";
        } else if (cbNoticeRefuse.isChecked()) {
            targetType = "2";
        } else if (cbNoticeSign.isChecked()) {
            targetType = "1";
        }

        // Kept final so the callback can close it.
        final MaterialDialog materialDialog = DialogUtil.showProgress(this, "发送通知");

        OkHttpUtils
                .post()
                .url("http://api.school-app.example:8024/Activity/FSendMessage")
                .addParams("activityId", activityId)
                .addParams("targetType", targetType)
                .addParams("contentStr", etEditNotice.getText().toString())
                .build()
                .execute(new MySucOrFailCallBack(this) {
                    @Override
                    public void onAfter() {
                        super.onAfter();
                        materialDialog.dismiss();
                    }

                    @Override
                    public void onResponse(Boolean response) {
                        // A false response leaves the screen open with the text intact, so the
                        // user can send again.
                        if (response) {
                            Toast.makeText(SendNoticeActivity.this, getResources().getString(R.string.notice_suc), Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                });
    }
}
