/*
 * Shows the text of the message extra in a dialog that can only be closed with its confirm button.
 * Confirming opens MainActivity as a fresh task and finishes this screen.
 */
package com.DalvaVo.campus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 登录状态被服务器终止后（已退出登录）显示服务器的消息，确认后以未登录状态重新打开主页。
 */
public class RebootActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new MaterialDialog.Builder(this)
                .content(getIntent().getStringExtra("message"))
                .positiveText("确定")
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Intent intent = new Intent(RebootActivity.this, MainActivity.class);
                        // NEW_TASK together with CLEAR_TASK removes every activity already in the
                        // task, so back navigation can't return to screens opened before.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                }).show();
    }
}
