/*
 * Settings screen that shows the installed app's version name and lets a logged-in user change
 * their password. onCreate inflates the layout, binds the views and makes the toolbar's back arrow
 * finish the activity. Tapping the reedit-password text checks login state, then chains two input
 * dialogs (old password, then new password) whose values are posted to the server by
 * changePassWord.
 */
package com.DalvaVo.campus.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.utils.dialog.DialogUtil;
import com.DalvaVo.campus.utils.handler.UserStatusHandler;
import com.DalvaVo.campus.utils.okhttp.MySucOrFailCallBack;
import com.DalvaVo.campus.utils.okhttp.OkHttpUtils;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 设置
 */
public class SettingActivtiy extends BaseSwipeBackActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.cl_main)
    LinearLayout clMain;
    @Bind(R.id.tv_reedit_password)
    TextView tvReeditPassword;
    @Bind(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_activtiy);
        // Binding has to follow setContentView so the views can be found; before this call toolbar
        // and tvVersion are still null.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The app looks up its own package with flags 0, and versionName fills the
        // R.string.version format. Any exception is only logged, and tvVersion keeps the text it
        // has from the layout.
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            tvVersion.setText(getString(R.string.version, info.versionName));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重新设置密码
     */
    @OnClick(R.id.tv_reedit_password)
    public void tv_reedit_password() {
        // A user who is not logged in gets the login prompt instead of the password dialogs.
        if (!UserStatusHandler.getInstence().isLogin()) {  // 如果没有登录
            DialogUtil.showAskLogin(this);
        } else {                                      // 如果已经登录
            showEditDialog();
        }
    }

    /**
     * 显示输入对话框
     */
    private void showEditDialog() {
        // 输入老密码
        new MaterialDialog.Builder(this)
                .title("旧密码")
                .inputRange(0, 20)
                .input("", "", new MaterialDialog.InputCallback() {
                    // The new-password dialog is built only after the old-password input arrives,
                    // so the inner callback captures oldwPassword and both values reach
                    // changePassWord together. The old-password field is limited to 0–20
                    // characters; the new-password dialog sets no range.
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence oldwPassword) {
                        // 输入新密码
                        new MaterialDialog.Builder(SettingActivtiy.this)
                                .title("新密码")
                                .input("", "", new MaterialDialog.InputCallback() {
                                    @Override
                                    public void onInput(MaterialDialog dialog, CharSequence newPassword) {
                                        changePassWord(oldwPassword, newPassword);
                                    }
                                }).show();
                    }
                })
                .show();
    }

    /**
     * 更改密码
     */
    private void changePassWord(CharSequence password, CharSequence newPassword) {
        // Both passwords go to the server as form parameters, and MySucOrFailCallBack hands the
        // outcome to onResponse as a Boolean.
        OkHttpUtils.post().url("http://api.service.example:8024/User/ModifyPassword")
                .addParams("password", password.toString())
                .addParams("newPassword", newPassword.toString())
                .build().execute(new MySucOrFailCallBack(this) {
            @Override
            public void onResponse(Boolean response) {
                // Only a true result gets feedback from this method; a false result shows nothing
                // here.
                if (response) {
                    Toast.makeText(SettingActivtiy.this, "修改成功", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
