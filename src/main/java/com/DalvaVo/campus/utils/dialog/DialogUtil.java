/*
 * Builds and shows MaterialDialogs dialogs for login type choice, password reset, phone or email
 * binding, QR code display, plain text, single-field editing and progress waits. The reset and
 * binding dialogs share one flow: a "get code" button posts a SendVerifyCode request and starts a
 * 60 second countdown kept in the button's tag, a watcher on the code field enables the confirm
 * button, and confirming posts the form to the server through OkHttpUtils. Each method builds its
 * own dialog, and the only state shared between callbacks is what the anonymous classes capture
 * from that call's local views.
 */
package com.DalvaVo.campus.utils.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.activity.LoginActivity;
import com.DalvaVo.campus.utils.PhoneInfoUtil;
import com.DalvaVo.campus.utils.PicUtil;
import com.DalvaVo.campus.utils.okhttp.MyCallBack;
import com.DalvaVo.campus.utils.okhttp.MySucOrFailCallBack;
import com.DalvaVo.campus.utils.okhttp.OkHttpUtils;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import com.squareup.okhttp.Request;

import org.json.JSONObject;

/**
 * Static helpers only; every method takes the Context used to inflate the dialog, show toasts and,
 * for login, start an activity.
 */
public class DialogUtil {
    /**
     * 登陆对话框，选择用户类型后打开登陆页
     * @param context
     */
    public static void showAskLogin(final Context context) {
        // The list comes from the userType array resource, and tapping an item dismisses nothing
        // explicitly; the selection callback only launches the login screen.
        new MaterialDialog.Builder(context)
                .title(R.string.login)
                .items(R.array.userType)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        // The list position is passed as a string, so the second item becomes the
                        // extra "type" = "1"; the login screen's handling depends on the order of
                        // the userType array.
                        intent.putExtra("type", String.valueOf(which));
                        context.startActivity(intent);
                    }
                })
                .show();
    }
    /**
     * Shows the password-reset form; confirm stays disabled until the code field holds at least
     * four non-blank characters, and the code button requires the account field to be filled.
     */
    public static void showResetPassword(final Context context) {
        // The dialog is built but not shown yet, so the custom view's fields and buttons can be
        // wired before show().
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .title("重置密码")
                .customView(R.layout.dialog_resetpassword, true)
                .positiveText(R.string.agree)
                .negativeText(android.R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Field values are read when confirm is tapped, not when the dialog is
                        // built, so the current text of account, new password and code is sent.
                        OkHttpUtils
                                .post()
                                .url("http://api.school-app.example:8024/Passport/ResetPassword")
                                .addParams("accounts", ((EditText) dialog.getCustomView().findViewById(R.id.email_phone)).getText().toString())
                                .addParams("newPassword", ((EditText) dialog.getCustomView().findViewById(R.id.password)).getText().toString())
                                .addParams("verifyCode", ((EditText) dialog.getCustomView().findViewById(R.id.et_code)).getText().toString())
                                .addParams("deviceCode", PhoneInfoUtil.tmDevice)
                                .build()
                                .execute(new MySucOrFailCallBack(context) {
                                    @Override
                                    public void onResponse(Boolean response) {
                                        // Only success is reported here; a false result produces
                                        // no toast in this override.
                                        if (response) {
                                            Toast.makeText(context, context.getResources().getString(R.string.upload_replace_what, "成功"), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });

                    }
                })
                .build();

        // These views are looked up once and captured as finals by the listeners below, tying each
        // listener to this dialog instance.
        final EditText email_phone = (EditText) dialog.getCustomView().findViewById(R.id.email_phone);
        final EditText et_code = (EditText) dialog.getCustomView().findViewById(R.id.et_code);
        final Button btn_get_code = (Button) dialog.getCustomView().findViewById(R.id.btn_get_code);
        // Each tap sends a code request and swaps in a new countdown, but the button is disabled
        // while a countdown runs, so a second request can only follow the end or cancellation of
        // the first.
        btn_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty account is rejected locally with an inline error and focus, and neither
                // the request nor the countdown starts.
                if (TextUtils.isEmpty(email_phone.getText())) {
                    email_phone.setError("请填写手机/邮箱");
                    email_phone.requestFocus();
                } else {
                    // verifyType "3" marks this request as the reset variant; the phone and email
                    // dialogs send "1" and "2" to the same path.
                    OkHttpUtils
                            .post()
                            .url("http://api.school-app.example:8024/Passport/SendVerifyCode")
                            .addParams("verifyWay", email_phone.getText().toString())
                            .addParams("deviceCode", PhoneInfoUtil.tmDevice)
                            .addParams("verifyType", "3")
                            .build()
                            .execute(new MySucOrFailCallBack(context) {
                                @Override
                                public void onError(Request request, Exception e) {
                                    Toast.makeText(context, "发送失败", Toast.LENGTH_SHORT).show();
                                    // Routing the error into onResponse(false) reuses the branch
                                    // that stops the countdown and restores the button.
                                    onResponse(false);
                                }

                                @Override
                                public void onResponse(Boolean response) {
                                    // On false the timer is fetched from the button tag, which is
                                    // set right after execute() returns, so this relies on the
                                    // callback running after that assignment.
                                    if (response) {
                                        Toast.makeText(context, "发送成功", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // 未发出，停止倒计时并恢复按钮
                                        ((CountDownTimer) btn_get_code.getTag()).cancel();
                                        ((CountDownTimer) btn_get_code.getTag()).onFinish();
                                    }
                                }
                            });
                    // Disabling before the timer starts blocks double taps during the 60 seconds;
                    // onFinish re-enables it.
                    btn_get_code.setEnabled(false);
                    // A 60000 ms timer ticking every 1000 ms; storing it in the tag lets the
                    // network callback reach it later to cancel it.
                    btn_get_code.setTag(new CountDownTimer(60000,1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Integer division floors the remaining time, so 59999 ms shows "59s"
                            // and the last tick shows a small number rather than "0s".
                            btn_get_code.setText((millisUntilFinished/1000)+"s");
                        }

                        @Override
                        public void onFinish() {
                            btn_get_code.setEnabled(true);
                            btn_get_code.setText(R.string.get_code);
                        }
                    }.start());
                }
            }
        });

        // The positive button is fetched once so the text watcher can toggle it without looking it
        // up on every keystroke.
        final MDButton positiveAction = dialog.getActionButton(DialogAction.POSITIVE);
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the code field gates confirm: "123" keeps it disabled, "1234" or " 12345 "
                // enables it, because the trimmed length must exceed 3.
                positiveAction.setEnabled(s.toString().trim().length() > 3);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        dialog.show();
        // Confirm is disabled after show() so the dialog opens with it off until a code of at
        // least four characters is typed.
        positiveAction.setEnabled(false);
    }

    /**
     * Result hook for the binding dialogs: isSucc carries success and the bound value, or false
     * with an empty string from the phone dialog.
     */
    public interface DialogCallBack{
        void isSucc(boolean isSucc,String tel);
    }
    /**
     * 注册——手机认证对话框布局
     * @param context
     * @param dialogCallBack
     */
    public static void showRegisterPhoneDialog(final Context context,final DialogCallBack dialogCallBack){

        // Same layout pattern as the reset dialog, but confirm binds a phone number and reports
        // back through dialogCallBack.
        MaterialDialog dialog = new MaterialDialog.Builder(context).title("验证手机号")
                .customView(R.layout.dialog_register_phone, true)
                .positiveText(R.string.agree)
                .negativeText(android.R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull final MaterialDialog dialog, @NonNull DialogAction which) {
                        // A non-cancelable-by-content spinner is shown while the bind request
                        // runs; it is captured so onAfter can close it.
                        final MaterialDialog materialDialog=new MaterialDialog.Builder(context)
                                .title(R.string.registing)
                                .content(R.string.wait)
                                .progress(true,0)
                                .show();
                        EditText email_phone = (EditText) dialog.getCustomView().findViewById(R.id.email_phone);
                        // The phone number is copied to a final String at tap time so the response
                        // callback reports exactly the value that was sent.
                        final String tel=email_phone.getText().toString();
                        OkHttpUtils
                                .post()
                                .url("http://api.school-app.example:8024/User/BindTel")
                                .addParams("tel",tel)
                                .addParams("verifyCode", ((EditText) dialog.getCustomView().findViewById(R.id.et_code)).getText().toString())
                                .addParams("deviceCode", PhoneInfoUtil.tmDevice)
                                .build()
                                .execute(new MySucOrFailCallBack(context) {
                                    // Dismissing in onAfter, after the base onAfter, closes the
                                    // spinner whichever way the request ends, as long as the base
                                    // callback invokes onAfter.
                                    @Override
                                    public void onAfter() {
                                        super.onAfter();
                                        materialDialog.dismiss();
                                    }

                                    @Override
                                    public void onResponse(Boolean response) {
                                        // Success passes the sent number to the caller; failure
                                        // passes false with an empty string, so callers should not
                                        // read tel when isSucc is false.
                                        if (response) {
                                            Toast.makeText(context, context.getResources().getString(R.string.upload_replace_what, "成功"), Toast.LENGTH_SHORT).show();
                                            dialogCallBack.isSucc(true,tel);
                                        }else{
                                            Toast.makeText(context, context.getResources().getString(R.string.upload_replace_what, "失败"), Toast.LENGTH_SHORT).show();
                                            dialogCallBack.isSucc(false,"");
                                        }
                                    }
                                });
                    }
                })
                .build();

        // These lookups happen after build() and before show(); the listeners below capture them.
        final EditText email_phone = (EditText) dialog.getCustomView().findViewById(R.id.email_phone);
        final EditText et_code = (EditText) dialog.getCustomView().findViewById(R.id.et_code);
        final Button btn_get_code = (Button) dialog.getCustomView().findViewById(R.id.btn_get_code);
        // Mirrors the reset dialog's code button but uses MyCallBack, whose response is a
        // JSONObject instead of a Boolean.
        btn_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(email_phone.getText())) {
                    email_phone.setError("请填写手机");
                    email_phone.requestFocus();
                } else {
                    // verifyType "1" is this dialog's value for SendVerifyCode.
                    OkHttpUtils
                            .post()
                            .url("http://api.school-app.example:8024/Passport/SendVerifyCode")
                            .addParams("verifyWay", email_phone.getText().toString())
                            .addParams("deviceCode", PhoneInfoUtil.tmDevice)
                            .addParams("verifyType", "1")
                            .build()
                            .execute(new MyCallBack(context) {
                                @Override
                                public void onError(Request request, Exception e) {
                                    Toast.makeText(context, "发送失败", Toast.LENGTH_SHORT).show();
                                    // Passing null reuses the restore branch, since a null
                                    // JSONObject means the code was not sent.
                                    onResponse(null);
                                }

                                @Override
                                public void onResponse(JSONObject response) {
                                    // Any non-null JSON body counts as sent here; its fields are
                                    // not inspected.
                                    if (response != null) {
                                        Toast.makeText(context, "发送成功", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // 未发出，停止倒计时并恢复按钮
                                        ((CountDownTimer) btn_get_code.getTag()).cancel();
                                        ((CountDownTimer) btn_get_code.getTag()).onFinish();
                                    }
                                }
                            });
                    // Same 60 second lock as the reset dialog; a new timer replaces the tag each
                    // time the button is tapped while enabled.
                    btn_get_code.setEnabled(false);
                    btn_get_code.setTag(new CountDownTimer(60000,1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            btn_get_code.setText((millisUntilFinished/1000)+"s");
                        }

                        @Override
                        public void onFinish() {
                            btn_get_code.setEnabled(true);
                            btn_get_code.setText(R.string.get_code);
                        }
                    }.start());
                }
            }
        });

        // As before, confirm is enabled only once the code field's trimmed text is longer than
        // three characters.
        final MDButton positiveAction = dialog.getActionButton(DialogAction.POSITIVE);
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                positiveAction.setEnabled(s.toString().trim().length() > 3);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Disabled after show() so the confirm button starts off for the binding flow as well.
        dialog.show();
        positiveAction.setEnabled(false);
    }
    /**
     * 二维码
     * @param context
     * @param qrCode
     */
    public static void showQRCode(final Context context, final Bitmap qrCode, final String bitmapName) {
        // Displays the given bitmap and offers to save it; the dialog never recycles or copies the
        // bitmap.
        MaterialDialog dialog = new MaterialDialog.Builder(context).title("二维码")
                .customView(R.layout.qr_code, true)
                .positiveText(R.string.save)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // PicUtil.saveBitmap gets the caller's name with ".png" appended, so
                        // bitmapName "class1" is saved as "class1.png".
                        final String path = PicUtil.saveBitmap(qrCode, bitmapName + ".png");
                        // A null or empty path is treated as a failed save and shows nothing; only
                        // a non-empty path produces the success toast.
                        if (!TextUtils.isEmpty(path))
                            Toast.makeText(context, "在/InnoS目录下保存成功", Toast.LENGTH_SHORT).show();


                    }
                }).negativeText(android.R.string.cancel).build();
        // The image is set on the built dialog's custom view before it is shown.
        ImageView iv_qr_code = (ImageView) dialog.getCustomView().findViewById(R.id.iv_qr_code);
        iv_qr_code.setImageBitmap(qrCode);

        // The save button is explicitly enabled after show(), so saving is available as soon as
        // the dialog appears.
        MDButton positiveAction = dialog.getActionButton(DialogAction.POSITIVE);
        dialog.show();
        positiveAction.setEnabled(true);
    }
    /**
     * 文本对话框
     * @param context
     * @param content
     * @param title
     */
    public static void showText(final Context context,final String content,final String title){
        // Shows a titled dialog whose body is the given text placed in the text layout, with a
        // single confirm button.
        MaterialDialog dialog = new MaterialDialog.Builder(context).
                title(title)
                .customView(R.layout.text, true)
                .positiveText(R.string.agree)
                .build();
        // The view id tv_cotent is used as it is in the layout.
        TextView tv_cotent=(TextView) dialog.getCustomView().findViewById(R.id.tv_cotent);
        tv_cotent.setText(content);
        // As with the QR dialog, the positive button is enabled after show() so the user can close
        // the dialog at once.
        MDButton positiveAction = dialog.getActionButton(DialogAction.POSITIVE);
        dialog.show();
        positiveAction.setEnabled(true);

    }
    /**
     * 注册—邮箱认证对话框布局
     * @param context
     * @param dialogCallBack
     */
    public static void showRegisterEmailDialog(final Context context,final DialogCallBack dialogCallBack){

        // Email binding counterpart of the phone dialog, using the dialog_register_email layout.
        MaterialDialog dialog = new MaterialDialog.Builder(context).title("验证邮箱")
                .customView(R.layout.dialog_register_email, true)
                .positiveText(R.string.agree)
                .negativeText(android.R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull final MaterialDialog dialog, @NonNull DialogAction which) {
                        final MaterialDialog materialDialog=new MaterialDialog.Builder(context)
                                .title(R.string.registing)
                                .content(R.string.wait)
                                .progress(true,0)
                                .show();
                        EditText email_phone = (EditText) dialog.getCustomView().findViewById(R.id.email_phone);
                        // The email text is frozen at tap time and sent under the "tel" parameter
                        // to the BindEmail path.
                        final String email=email_phone.getText().toString();
                        OkHttpUtils
                                .post()
                                .url("http://api.school-app.example:8024/User/BindEmail")
                                .addParams("tel",email)
                                .addParams("verifyCode", ((EditText) dialog.getCustomView().findViewById(R.id.et_code)).getText().toString())
                                .addParams("deviceCode", PhoneInfoUtil.tmDevice)
                                .build()
                                .execute(new MySucOrFailCallBack(context) {
                                    // Closes the progress spinner once the request ends, after the
                                    // base class's own onAfter work.
                                    @Override
                                    public void onAfter() {
                                        super.onAfter();
                                        materialDialog.dismiss();
                                    }

                                    @Override
                                    public void onResponse(Boolean response) {
                                        // Unlike the phone dialog, the caller is told only on
                                        // success; on failure isSucc is never called, so the
                                        // caller gets no callback.
                                        if (response) {
                                            dialogCallBack.isSucc(true,email);
                                        }else{
                                            Toast.makeText(context, context.getResources().getString(R.string.upload_replace_what, "失败"), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                    }
                })
                .build();

        // The views are wired the same way as in the other two form dialogs.
        final EditText email_phone = (EditText) dialog.getCustomView().findViewById(R.id.email_phone);
        final EditText et_code = (EditText) dialog.getCustomView().findViewById(R.id.et_code);
        final Button btn_get_code = (Button) dialog.getCustomView().findViewById(R.id.btn_get_code);
        btn_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(email_phone.getText())) {
                    email_phone.setError("请填写邮箱");
                    email_phone.requestFocus();
                } else {
                    // verifyType "2" is this dialog's value for SendVerifyCode.
                    OkHttpUtils
                            .post()
                            .url("http://api.school-app.example:8024/Passport/SendVerifyCode")
                            .addParams("verifyWay", email_phone.getText().toString())
                            .addParams("deviceCode", PhoneInfoUtil.tmDevice)
                            .addParams("verifyType", "2")
                            .build()
                            .execute(new MyCallBack(context) {
                                @Override
                                public void onError(Request request, Exception e) {
                                    Toast.makeText(context, "发送失败", Toast.LENGTH_SHORT).show();
                                    // The error path funnels into onResponse(null) to stop the
                                    // countdown and restore the button.
                                    onResponse(null);
                                }

                                @Override
                                public void onResponse(JSONObject response) {
                                    if (response != null) {
                                        Toast.makeText(context, "发送成功", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // 未发出，停止倒计时并恢复按钮
                                        ((CountDownTimer) btn_get_code.getTag()).cancel();
                                        ((CountDownTimer) btn_get_code.getTag()).onFinish();
                                    }
                                }
                            });
                    // The 60 second disable and tag-held timer work exactly as in the phone
                    // dialog.
                    btn_get_code.setEnabled(false);
                    btn_get_code.setTag(new CountDownTimer(60000,1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            btn_get_code.setText((millisUntilFinished/1000)+"s");
                        }

                        @Override
                        public void onFinish() {
                            btn_get_code.setEnabled(true);
                            btn_get_code.setText(R.string.get_code);
                        }
                    }.start());
                }
            }
        });

        // The code-length rule here is the same trimmed length above three used by the other two
        // form dialogs.
        final MDButton positiveAction = dialog.getActionButton(DialogAction.POSITIVE);
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                positiveAction.setEnabled(s.toString().trim().length() > 3);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Confirm is switched off after showing, so it stays off until the code watcher enables
        // it.
        dialog.show();
        positiveAction.setEnabled(false);
    }


    /**
     * Single-line edit dialog: input must be 1 to ranger characters, and input serves as both hint
     * and prefilled text; with allowEmptyInput false an empty field keeps confirm disabled.
     */
    public static void showEditDialog(final Context context, String content, int ranger, String input,
                                      MaterialDialog.InputCallback onInput) {
        new MaterialDialog.Builder(context)
                .title(R.string.edit)
                .content(content)
                .inputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
                .inputRange(1, ranger)
                .positiveText(R.string.agree)
                .input(input, input, false, onInput)
                .show();
    }
    /**
     * Same as the String overload, but the prompt is a string resource id.
     */
    public static void showEditDialog(final Context context, @StringRes int content, int ranger, String input,
                                      MaterialDialog.InputCallback onInput) {
        new MaterialDialog.Builder(context)
                .title(R.string.edit)
                .content(content)
                .inputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
                .inputRange(1, ranger)
                .positiveText(R.string.agree)
                .input(input, input, false, onInput)
                .show();
    }
    /**
     * Share-reason prompt limited to 1 to 15 characters; defaultValue is passed as a resource id
     * for the prefilled text, with the shera_reson resource as hint.
     */
    public static void showSheraInDialog(Context context, MaterialDialog.InputCallback onInput, int defaultValue) {
        new MaterialDialog.Builder(context)
                .title(R.string.share)
                .content(R.string.shera_reson)
                .inputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
                .inputRange(1, 15)
                .positiveText(R.string.agree)
                .input(R.string.shera_reson, defaultValue, false, onInput)
                .show();
    }
    /**
     * Returns the shown dialog so the caller can dismiss it; it cannot be cancelled by back or
     * outside taps and uses the horizontal indeterminate style.
     */
    public static MaterialDialog showProgress(Context context, String contentText) {
        return new MaterialDialog.Builder(context)
                .title(R.string.wait)
                .content(contentText)
                .progress(true, 0)
                .progressIndeterminateStyle(true)
                .cancelable(false)
                .show();
    }
    /**
     * Like showProgress but with the circular indeterminate style and cancelable, so the user can
     * close it before the caller dismisses it.
     */
    public static MaterialDialog showWait(Context context,String contentText){
        return new MaterialDialog.Builder(context)
                .title(R.string.wait)
                .content(contentText)
                .progress(true, 0)
                .progressIndeterminateStyle(false)
                .cancelable(true)
                .show();
    }
}
