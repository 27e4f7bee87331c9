package com.DalvaVo.campus.utils.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.modle.ApplyNeed;
import com.DalvaVo.campus.utils.handler.UserStatusHandler;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;

import java.util.HashMap;

public class SignNeedDialog {

    /**
     * 当前所属活动的签到信息需求
     */
    private ApplyNeed applyNeed;
    /**
     * 提交按钮
     */
    private MDButton positiveAction;
    /**
     * 学院
     */
    private EditText tv_college;
    /**
     * 真实姓名
     */
    private EditText tv_real_name;
    /**
     * 性别
     */
    private TextView tv_gender;
    /**
     * 电话
     */
    private TextView tv_phone;
    /**
     * 专业班级
     */
    private EditText tv_major_class;
    /**
     * 学号
     */
    private EditText tv_student_number;
    /**
     * qq
     */
    private EditText tv_qq;

    private CheckBox cb_isSync;

    /**
     * 显示填写信息的对话框
     *
     * @param context
     * @param applyNeed      活动签到所需信息
     * @param callBack
     */
    public void showSignForm(final Context context, ApplyNeed applyNeed, final DialogParamsCallBack callBack) {
        this.applyNeed = applyNeed;
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .title(R.string.sign_info)
                .customView(R.layout.sign_info, true)
                .positiveText(R.string.sign)
                .negativeText(android.R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        HashMap<String, String> params = new HashMap<String, String>();
                        if (applyNeed.getCollege()) {
                            params.put("college", tv_college.getText().toString());
                        }
                        if (applyNeed.getRealName()) {
                            params.put("realName", tv_real_name.getText().toString());
                        }
                        if (applyNeed.getTel()) {
                            params.put("tel", tv_phone.getText().toString());
                        }
                        if (applyNeed.getSex()) {
                            params.put("sex", tv_gender.getText().toString());
                        }
                        if (applyNeed.getQq()) {
                            params.put("qq", tv_qq.getText().toString());
                        }
                        if (applyNeed.getStudentnum()) {
                            params.put("studentnum", tv_student_number.getText().toString());
                        }
                        if (applyNeed.getDegree()) {
                            params.put("degree", tv_major_class.getText().toString());
                        }
                        if (cb_isSync.isChecked()) {
                            params.put("isSync", "1");
                        } else {
                            params.put("isSync", "0");
                        }
                        callBack.callBack(params);
                    }
                }).build();
        positiveAction = dialog.getActionButton(DialogAction.POSITIVE);
        RelativeLayout rl_real_name_title = (RelativeLayout) dialog.getCustomView().findViewById(R.id.rl_real_name_title);
        tv_real_name = (EditText) dialog.getCustomView().findViewById(R.id.tv_real_name);
        RelativeLayout rl_gender_title = (RelativeLayout) dialog.getCustomView().findViewById(R.id.rl_gender_title);
        tv_gender = (TextView) dialog.getCustomView().findViewById(R.id.tv_gender);
        RelativeLayout rl_phone_title = (RelativeLayout) dialog.getCustomView().findViewById(R.id.rl_phone_title);
        tv_phone = (TextView) dialog.getCustomView().findViewById(R.id.tv_phone);
        RelativeLayout rl_college_title = (RelativeLayout) dialog.getCustomView().findViewById(R.id.rl_college_title);
        tv_college = (EditText) dialog.getCustomView().findViewById(R.id.tv_college);
        RelativeLayout rl_majorClass_title = (RelativeLayout) dialog.getCustomView().findViewById(R.id.rl_majorClass_title);
        tv_major_class = (EditText) dialog.getCustomView().findViewById(R.id.tv_major_class);
        RelativeLayout rl_student_number_title = (RelativeLayout) dialog.getCustomView().findViewById(R.id.rl_student_number_title);
        tv_student_number = (EditText) dialog.getCustomView().findViewById(R.id.tv_student_number);
        RelativeLayout rl_qq_title = (RelativeLayout) dialog.getCustomView().findViewById(R.id.rl_qq_title);
        tv_qq = (EditText) dialog.getCustomView().findViewById(R.id.tv_qq);
        cb_isSync = (CheckBox) dialog.getCustomView().findViewById(R.id.cb_isSync);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                switchPositiveAction();
            }
        };

        if (applyNeed.getCollege()) {
            rl_college_title.setVisibility(View.VISIBLE);
            tv_college.setText(UserStatusHandler.getInstence().getUser().getCollege());
            tv_college.addTextChangedListener(watcher);
        }
        if (applyNeed.getRealName()) {
            rl_real_name_title.setVisibility(View.VISIBLE);
            tv_real_name.setText(UserStatusHandler.getInstence().getUser().getRealName());
            tv_real_name.addTextChangedListener(watcher);
        }
        if (applyNeed.getTel()) {
            rl_phone_title.setVisibility(View.VISIBLE);
            tv_phone.setText(UserStatusHandler.getInstence().getUser().getTel());
            tv_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogUtil.showRegisterPhoneDialog(context, new DialogUtil.DialogCallBack() {
                        @Override
                        public void isSucc(boolean res, String param) {
                            if (res) {
                                tv_phone.setText(param);
                                switchPositiveAction();
                            }
                        }
                    });
                }
            });
        }
        if (applyNeed.getSex()) {
            rl_gender_title.setVisibility(View.VISIBLE);
            if ("1".equals(UserStatusHandler.getInstence().getUser().getSex())) {
                tv_gender.setText("男");
            } else if ("2".equals(UserStatusHandler.getInstence().getUser().getSex())) {
                tv_gender.setText("女");
            } else {
                tv_gender.setText("");
            }
            rl_gender_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new MaterialDialog.Builder(context)
                            .title("性别")
                            .items(R.array.grnder)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    switch (position) {
                                        case 0:
                                            tv_gender.setText("男");
                                            break;
                                        case 1:
                                            tv_gender.setText("女");
                                            break;
                                    }
                                    switchPositiveAction();
                                }
                            })
                            .show();
                }
            });
        }

        if (applyNeed.getDegree()) {
            rl_majorClass_title.setVisibility(View.VISIBLE);
            tv_major_class.setText(UserStatusHandler.getInstence().getUser().getMajorClass());
            tv_major_class.addTextChangedListener(watcher);
        }
        if (applyNeed.getQq()) {
            rl_qq_title.setVisibility(View.VISIBLE);
            tv_qq.setText(UserStatusHandler.getInstence().getUser().getQq());
            tv_qq.addTextChangedListener(watcher);
        }
        if (applyNeed.getStudentnum()) {
            rl_student_number_title.setVisibility(View.VISIBLE);
            tv_student_number.setText(UserStatusHandler.getInstence().getUser().getStudentId());
            tv_student_number.addTextChangedListener(watcher);
        }

        dialog.show();
        switchPositiveAction();
    }

    /**
     * 切换positiveAction的可用状态
     */
    private void switchPositiveAction() {
        boolean enableAction = true;
        if (applyNeed.getCollege() && tv_college.getText().toString().trim().length() == 0) {
            enableAction = false;
        }
        if (applyNeed.getRealName() && tv_real_name.getText().toString().trim().length() == 0) {
            enableAction = false;
        }
        if (applyNeed.getTel() && tv_phone.getText().toString().trim().length() == 0) {
            enableAction = false;
        }
        if (applyNeed.getSex() && tv_gender.getText().toString().trim().length() == 0) {
            enableAction = false;
        }
        if (applyNeed.getQq() && tv_qq.getText().toString().trim().length() == 0) {
            enableAction = false;
        }
        if (applyNeed.getStudentnum() && tv_student_number.getText().toString().trim().length() == 0) {
            enableAction = false;
        }
        if (applyNeed.getDegree() && tv_major_class.getText().toString().trim().length() == 0) {
            enableAction = false;
        }
        positiveAction.setEnabled(enableAction);
    }

    /**
     * 输入框数据回调
     */
    public interface DialogParamsCallBack {
        void callBack(HashMap<String, String> params);
    }
}
