/*
 * Signs a user in, either with account and password or through a third-party platform via the
 * Umeng social SDK, then stores the returned user and closes. The caller's "type" extra drives the
 * screen. A value of "1" hides the third-party buttons and sends registration to the group form,
 * and the value is also sent as userType with password logins. A password login is validated in
 * attemptLogin and then posted in login. A third-party login runs doOauthVerify, then
 * getPlatformInfo, then thirdLogin. Both server paths parse the JSON reply into UserInfo and hand
 * it to UserStatusHandler.
 */
package com.DalvaVo.campus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.modle.UserInfo;
import com.DalvaVo.campus.utils.dialog.DialogUtil;
import com.DalvaVo.campus.utils.handler.UserStatusHandler;
import com.DalvaVo.campus.utils.json.GsonFactory;
import com.DalvaVo.campus.utils.okhttp.MyCallBack;
import com.DalvaVo.campus.utils.okhttp.OkHttpUtils;
import com.afollestad.materialdialogs.MaterialDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoginActivity extends BaseSwipeBackActivity {

    // UI references.
    @Bind(R.id.email_phone)
    EditText emailPhone;
    @Bind(R.id.password)
    EditText password;
    @Bind(R.id.forget_password)
    TextView forgetPassword;
    @Bind(R.id.email_sign_in_button)
    Button emailSignInButton;
    @Bind(R.id.register)
    Button register;
    @Bind(R.id.btn_login_sina)
    ImageButton btnLoginSina;
    @Bind(R.id.btn_login_wx)
    ImageButton btnLoginWx;
    @Bind(R.id.btn_login_qq)
    ImageButton btnLoginQq;
    @Bind(R.id.email_login_form)
    LinearLayout emailLoginForm;
    private UMShareAPI mShareAPI;
    /**
     * Read from the launching intent and null when the extra is absent, which TextUtils.equals
     * treats as not "1".
     */
    private String type;
    @Bind(R.id.ll_third_login)
    LinearLayout llThirdLogin;


    /**
     * Id to identity READ_CONTACTS permission request.
     */
    private static final int REQUEST_READ_CONTACTS = 0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must follow setContentView so the binder can find the views; it also attaches the
        // @OnClick handlers.
        ButterKnife.bind(this);
        // 友盟登录模块初始化
        mShareAPI = UMShareAPI.get(this);
        // 由上级页面得知用户的类型：大众/团体
        type = getIntent().getStringExtra("type");

        // A value of "1" hides the whole third-party row, leaving only the account form.
        if (TextUtils.equals("1", type)) {
            llThirdLogin.setVisibility(View.GONE);
        }


        // Set up the login form.

        password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // Fires for the keyboard action with id R.id.login or for IME_NULL (Enter on
                // hardware keyboards); returning true consumes the event.
                if (id == R.id.login || id == EditorInfo.IME_NULL) {
                    attemptLogin();
                    return true;
                }
                return false;
            }
        });

        // The same button is also bound by ButterKnife; this listener is what makes a tap on it
        // attempt a login.
        Button mEmailSignInButton = (Button) findViewById(R.id.email_sign_in_button);
        mEmailSignInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptLogin();
            }
        });
    }


    /**
     * Attempts to sign in or register the account specified by the login form.
     * If there are form errors (invalid email, missing fields, etc.), the
     * errors are presented and no actual login attempt is made.
     */
    private void attemptLogin() {
        // Store values at the time of the login attempt.
        String email = emailPhone.getText().toString();
        String passwordString = password.getText().toString();

        // cancel and focusView are always set together, so focusView is non-null whenever cancel
        // is true.
        boolean cancel = false;
        View focusView = null;

        // Check for a valid password.
        if (TextUtils.isEmpty(passwordString)) {
            password.setError(getString(R.string.error_incorrect_password));
            focusView = password;
            cancel = true;
        } else if (isPasswordTooShort(passwordString)) {
            password.setError(getString(R.string.error_invalid_password));
            focusView = password;
            cancel = true;
        }

        // Check for a valid email address.
        if (TextUtils.isEmpty(email)) {
            // This check runs after the password checks, so the email field takes focus when both
            // fields are invalid.
            emailPhone.setError(getString(R.string.error_field_required));
            focusView = emailPhone;
            cancel = true;
        }

        if (cancel) {
            // There was an error; don't attempt login and focus the first
            // form field with an error.
            focusView.requestFocus();
        } else {
            // 进行登录，网络请求
            HashMap<String, String> params = new HashMap<>();
            params.put("accounts", email);
            params.put("password", passwordString);
            // userType carries the raw type extra, which may be null.
            params.put("userType", type);
            login(params);
        }
    }

    private void login(HashMap<String, String> params) {
        // The progress dialog is shown before the request starts and dismissed in the callback's
        // onAfter.
        final MaterialDialog materialDialog = new MaterialDialog.Builder(this)
                .title(R.string.login)
                .content(R.string.wait)
                .progress(true, 0).show();


        OkHttpUtils
                .post()
                .url("http://app.portal.example:8024/Passport/Login")
                .params(params)
                .build()
                .execute(new MyCallBack(this) {
                    @Override
                    public void onAfter() {
                        super.onAfter();
                        materialDialog.dismiss();
                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        // A null response leaves the screen open with no message. Otherwise the
                        // reply is mapped to UserInfo, recorded as the logged-in user with the
                        // application context, and the activity finishes.
                        if (response != null) {
                            Toast.makeText(LoginActivity.this, R.string.login_suc, Toast.LENGTH_SHORT).show();
                            UserInfo user = GsonFactory.getInstance().fromJson(response.toString(), UserInfo.class);
                            UserStatusHandler.getInstence().login(user, getApplicationContext());

                            finish();
                        }
                    }
                });
    }

    // Returns true when the password is too short
    private boolean isPasswordTooShort(String password) {
        // The minimum length is 4 characters.
        return password.length() < 4;
    }


    @OnClick(R.id.forget_password)
    public void forgetPassword() {
        DialogUtil.showResetPassword(this);
    }

    @OnClick(R.id.register)
    public void register() {
        // 跳转到注册Acitvity
        if (TextUtils.equals("1", type)) {
            // "1" opens group registration and any other type, including null, opens personal
            // registration; either way this screen finishes, so Back does not return to it.
            startActivity(new Intent(this, RegisterGroupActivity.class));
            finish();
        } else {
            startActivity(new Intent(this, RegisterPersonalActivity.class));
            finish();
        }
    }



    /**
     * First stage of third-party login: once authorization completes, it requests that platform's
     * profile and sends it to getPlatformInfoListener. That field is read when onComplete runs, so
     * declaring it below this one is fine.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // 带token的认证成功后查用户信息
            mShareAPI.getPlatformInfo(LoginActivity.this,share_media,getPlatformInfoListener);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {

        }
    };

    /**
     * Second stage: copies the profile into the server's third-login fields, whose source keys
     * differ per platform, and tags each with a userSource code: "3" for SINA, "1" for QQ, "2" for
     * WEIXIN.
     */
    private UMAuthListener getPlatformInfoListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // 执行登录动作，上传用户信息到服务器
            if (map != null) {
                HashMap<String,String> params = new HashMap<>();

                // For any other platform the map stays empty, but thirdLogin is still called.
                if (share_media.equals(SHARE_MEDIA.SINA)){
                    params.put("thirdId", map.get("uid"));
                    params.put("thirdName", map.get("screen_name"));
                    params.put("thirdPic", map.get("profile_image_url"));
                    params.put("sex", map.get("gender"));
                    params.put("userSource", "3");
                } else if (share_media.equals(SHARE_MEDIA.QQ)){
                    params.put("thirdId", map.get("openid"));
                    params.put("thirdName", map.get("screen_name"));
                    params.put("thirdPic", map.get("profile_image_url"));
                    // QQ reports gender as text, so it is converted to "1" or "2", and any other
                    // value, including a missing one, becomes "0"; SINA and WEIXIN values are
                    // forwarded as given.
                    if ("男".equals(map.get("gender"))) {
                        params.put("sex", "1");
                    } else if ("女".equals(map.get("gender"))){
                        params.put("sex", "2");
                    } else {
                        params.put("sex", "0");
                    }
                    params.put("userSource", "1");
                } else if (share_media.equals(SHARE_MEDIA.WEIXIN)){
                    params.put("thirdId", map.get("openid"));
                    params.put("thirdName", map.get("nickname"));
                    params.put("thirdPic", map.get("headimgurl"));
                    params.put("sex", map.get("sex"));
                    params.put("userSource", "2");
                }

                thirdLogin(params);

            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {

        }
    };

    /**
     * Posts the third-party profile without a progress dialog; a non-null reply is handled as in
     * login, storing the UserInfo through UserStatusHandler and then finishing.
     */
    public void thirdLogin(HashMap<String,String> params) {


        OkHttpUtils
                .post()
                .url("http://app.portal.example:8024/Passport/ThirdLogin")
                .params(params)
                .build()
                .execute(new MyCallBack(this) {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null) {
                            Toast.makeText(LoginActivity.this, R.string.login_suc, Toast.LENGTH_SHORT).show();
                            UserInfo user = GsonFactory.getInstance().fromJson(response.toString(), UserInfo.class);
                            UserStatusHandler.getInstence().login(user, getApplicationContext());

                            finish();
                        }
                    }
                });
    }

    @OnClick(R.id.btn_login_wx)
    public void btn_login_wx() {
        // Each of the three platform buttons starts the same two-stage flow through
        // umAuthListener, differing only in the platform passed.
        SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;

        // 使用友盟登录微信
        mShareAPI.doOauthVerify(this, platform, umAuthListener);
    }

    @OnClick(R.id.btn_login_sina)
    public void btn_login_sina() {
        SHARE_MEDIA platform = SHARE_MEDIA.SINA;

        // 使用友盟登录微博
        mShareAPI.doOauthVerify(this, platform, umAuthListener);
    }

    @OnClick(R.id.btn_login_qq)
    public void btn_btn_qq() {
        SHARE_MEDIA platform = SHARE_MEDIA.QQ;

        // 使用友盟登录QQ
        mShareAPI.doOauthVerify(this, platform, umAuthListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Platform authorization can return here as an activity result, so it is forwarded to the
        // SDK to finish the pending authorization and invoke the listeners.
        super.onActivityResult(requestCode, resultCode, data);
        // 授权返回处理
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }
}
