/*
 * Lets a group account register. The user types name, account, password and code, and picks
 * province, city and university from list dialogs. A picker stores its chosen entry in
 * provinceMap, cityMap or universityMap, and register() reads these maps, so the city can only be
 * chosen after a province. btnGetCode sends a verification code and runs a 60-second countdown on
 * the button. That timer is shared with the send callback and with onDestroy. A valid form is
 * posted with userType "1"; on a non-null reply the user is logged in and sent to MainActivity.
 */
package com.DalvaVo.campus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.dao.impl.AreaDaoImpl;
import com.DalvaVo.campus.dao.impl.SchoolDaoImpl;
import com.DalvaVo.campus.fragment.ListDialogFragment;
import com.DalvaVo.campus.modle.UserInfo;
import com.DalvaVo.campus.utils.PhoneInfoUtil;
import com.DalvaVo.campus.utils.dialog.DialogUtil;
import com.DalvaVo.campus.utils.handler.UserStatusHandler;
import com.DalvaVo.campus.utils.json.GsonFactory;
import com.DalvaVo.campus.utils.okhttp.MyCallBack;
import com.DalvaVo.campus.utils.okhttp.MySucOrFailCallBack;
import com.DalvaVo.campus.utils.okhttp.OkHttpUtils;
import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.okhttp.Request;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RegisterGroupActivity extends BaseSwipeBackActivity {

    private Handler handler;
    private int t;
    /**
     * Null until the first code request. btnGetCode sets it, getCode's failure path cancels and
     * resets it, and onDestroy stops it.
     */
    private CountDownTimer countDownTimer;

    // UI references.
    @Bind(R.id.tv_name)
    EditText tvName;
    @Bind(R.id.email_phone)
    EditText emailPhone;
    @Bind(R.id.city)
    EditText city;
    @Bind(R.id.university)
    EditText university;
    @Bind(R.id.college)
    EditText college;
    @Bind(R.id.majorClass)
    EditText majorClass;
    @Bind(R.id.password)
    EditText password;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.btn_get_code)
    Button btnGetCode;
    @Bind(R.id.email_sign_in_button)
    Button emailSignInButton;
    @Bind(R.id.protocol)
    TextView protocol;
    @Bind(R.id.email_login_form)
    LinearLayout emailLoginForm;
    @Bind(R.id.province)
    EditText province;
    /**
     * Holds the chosen province entry. Its first key is the text shown in the field and its first
     * value is sent as provinceId. It stays null until a pick is made.
     */
    private Map<String, String> provinceMap;
    /**
     * Cleared whenever a new province is picked, so register() refuses a city left over from
     * another province.
     */
    private Map<String, String> cityMap;
    /**
     * Set only by the university picker; its first value becomes universityId.
     */
    private Map<String, String> universityMap;

    /**
     * The layout must be set before ButterKnife.bind, because binding looks up views by ID in that
     * layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_group);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The code countdown would go on updating this screen's button after it is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


    /**
     * Checks run in a fixed order: code, university, city, province, password, account, name. Each
     * failing check marks the form cancelled, and a later failure overwrites the focus target of
     * an earlier one.
     */
    @OnClick(R.id.email_sign_in_button)
    public void register() {
        // Store values at the time of the registration attempt.
        String email = emailPhone.getText().toString();
        String passwordString = password.getText().toString();
        String name = tvName.getText().toString();
        province.getText().toString();
        city.getText().toString();
        university.getText().toString();
        String collegeString = college.getText().toString();
        String majorClassString = majorClass.getText().toString();
        String code = etCode.getText().toString();

        // With empty code and empty name, etCode is set first and then replaced by tvName, so the
        // name field gets focus while both show errors.
        boolean cancel = false;
        View focusView = null;

        if (TextUtils.isEmpty(code)) {
            etCode.setError(getString(R.string.error_incorrect_code));
            focusView = etCode;
            cancel = true;
        }
        // A missing pick has no text field to focus, so focusView is reset to null. If only the
        // university is missing, nothing is focused and only the toast appears. If the name is
        // also empty, the later name check sets focus again.
        if (universityMap == null) {
            Toast.makeText(this, "请选择学校", Toast.LENGTH_SHORT).show();
            focusView = null;
            cancel = true;
        }
        if (cityMap == null) {
            Toast.makeText(this, "请选择城市", Toast.LENGTH_SHORT).show();
            focusView = null;
            cancel = true;
        }
        if (provinceMap == null) {
            Toast.makeText(this, "请选择省份", Toast.LENGTH_SHORT).show();
            focusView = null;
            cancel = true;
        }
        // An empty password and a short one show different messages. The length check only runs
        // when some text was entered.
        if (TextUtils.isEmpty(passwordString)) {
            password.setError(getString(R.string.error_incorrect_password));
            focusView = password;
            cancel = true;
        } else if (isPasswordTooShort(passwordString)) {
            // Check the password length.
            password.setError(getString(R.string.error_invalid_password));
            focusView = password;
            cancel = true;
        }

        // Check that an email address or phone number was entered.
        if (TextUtils.isEmpty(email)) {
            emailPhone.setError(getString(R.string.error_field_required));
            focusView = emailPhone;
            cancel = true;
        }
        if (TextUtils.isEmpty(name)) {
            tvName.setError(getString(R.string.error_incorrect_name));
            focusView = tvName;
            cancel = true;
        }

        // focusView can be null here when the only failures were the three pickers, which is why
        // it is checked before requestFocus.
        if (cancel) {
            if (focusView != null) {
                focusView.requestFocus();
            }
        } else {
            // userType "1" marks a group registration; the personal screen sends "0" with no
            // location fields.
            HashMap<String, String> params = new HashMap<>();
            params.put("userType", "1");
            params.put("nickName", name);
            params.put("accounts", email);
            params.put("password", passwordString);
            params.put("verifyCode", code);
            // All three maps are non-null on this path, because any null map set cancel above. The
            // first value of each map is the ID that gets sent.
            params.put("provinceId", provinceMap.values().iterator().next());
            params.put("cityId", cityMap.values().iterator().next());
            params.put("universityId", universityMap.values().iterator().next());
            params.put("majorClass", majorClassString);
            params.put("college", collegeString);
            // The device identifier is read from a static field on PhoneInfoUtil and sent again
            // with the verification request.
            params.put("deviceCode", PhoneInfoUtil.tmDevice);
            regitRequrst(params);
        }
    }

    /**
     * An empty account field stops the request and focuses the field. Otherwise the code is
     * requested, and the button is disabled and counts down until it can be pressed again.
     */
    @OnClick(R.id.btn_get_code)
    public void btnGetCode() {
        if (TextUtils.isEmpty(emailPhone.getText())) {
            emailPhone.setError(getString(R.string.error_field_required));
            emailPhone.requestFocus();
        } else {
            getCode();
            btnGetCode.setEnabled(false);
            // 60,000 ms total with a tick every 1,000 ms, so the label changes about once a second
            // for one minute.
            countDownTimer = new CountDownTimer(60000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division drops the remainder: 59,400 ms left shows "59s".
                    btnGetCode.setText(millisUntilFinished / 1000 + "s");
                }

                @Override
                public void onFinish() {
                    // Also called directly by getCode's failure path, so a failed send re-enables
                    // the button at once instead of after a minute.
                    btnGetCode.setEnabled(true);
                    btnGetCode.setText(R.string.get_code);
                }
            }.start();
        }
    }

    /**
     * Posts the account text as verifyWay with verifyType "0". The reply is handled by the
     * callback, not returned.
     */
    private void getCode() {
        OkHttpUtils.post()
                .url("http://app.registration.example:8024/Passport/SendVerifyCode")
                .addParams("verifyWay", emailPhone.getText().toString())
                .addParams("deviceCode", PhoneInfoUtil.tmDevice)
                .addParams("verifyType", "0")
                .build()
                .execute(new MySucOrFailCallBack(this) {
                    @Override
                    public void onError(Request request, Exception e) {
                        Toast.makeText(RegisterGroupActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
                        // A transport error is routed into the false branch below, so both kinds
                        // of failure reset the button the same way.
                        onResponse(false);
                    }

                    @Override
                    public void onResponse(Boolean response) {
                        // The callback reduces the server reply to a Boolean. Only true counts as
                        // a sent code.
                        if (response) {
                            Toast.makeText(RegisterGroupActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                        } else {
                            // 未发出，停止倒计时并恢复按钮
                            countDownTimer.cancel();
                            countDownTimer.onFinish();
                        }
                    }
                });
    }


    /**
     * Shows a modal, indeterminate progress dialog, then posts the form map to the Register
     * endpoint.
     */
    public void regitRequrst(HashMap<String, String> params) {
        final MaterialDialog materialDialog = new MaterialDialog.Builder(this)
                .title(R.string.register)
                .content(R.string.wait)
                .progress(true, 0).show();
        OkHttpUtils.post().url("http://app.registration.example:8024/Passport/Register")
                .params(params)
                .build()
                .execute(new MyCallBack(this) {
                    @Override
                    public void onAfter() {
                        // The parent's onAfter runs first; the dialog opened above is then
                        // dismissed here.
                        super.onAfter();
                        materialDialog.dismiss();
                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        // When the response is null, nothing happens here and the user stays on
                        // the filled form.
                        if (response != null) {
                            Toast.makeText(RegisterGroupActivity.this, R.string.register_suc, Toast.LENGTH_SHORT).show();
                            // The JSONObject is turned back into text so Gson can map it onto
                            // UserInfo.
                            UserInfo user = GsonFactory.getInstance().fromJson(response.toString(), UserInfo.class);
                            UserStatusHandler.getInstence().login(user, getApplicationContext());
                            startActivity(new Intent(RegisterGroupActivity.this, MainActivity.class));
                            // finish removes this screen, so Back from MainActivity does not
                            // return to the registration form.
                            finish();
                        }
                    }
                });
    }

    // Returns true when the password is too short.
    private boolean isPasswordTooShort(String password) {
        // "abcde" (5 characters) counts as too short; "abcdef" (6) passes.
        return password.length() < 6;
    }


    @OnClick(R.id.province)
    public void province() {
        // Uses an AreaDaoImpl with no province code set, unlike city(), which sets one before
        // showing its list.
        final ListDialogFragment provinceDialog = new ListDialogFragment();
        provinceDialog.setDaoImpl(new AreaDaoImpl());
        provinceDialog.setOnItemClick(new ListDialogFragment.MyDialogFragmentOnItemClick() {
            @Override
            public void onItemClick(Map<String, String> itemMap) {
                provinceMap = itemMap;
                // The first key of the picked entry is the text shown in the field.
                province.setText(itemMap.keySet().iterator().next());
                // A city picked before belongs to the old province.
                cityMap = null;
                city.setText("");
                provinceDialog.dismiss();
            }
        });
        // All three pickers use the same "dialog" tag.
        provinceDialog.show(getSupportFragmentManager(), "dialog");

    }

    @OnClick(R.id.city)
    public void city() {
        // City choices depend on the chosen province, so without one the user only gets a toast.
        if (provinceMap != null) {

            final ListDialogFragment cityDialog = new ListDialogFragment();
            AreaDaoImpl areaDao = new AreaDaoImpl();
            // The province's ID, the first value of provinceMap, narrows the list to that
            // province's cities.
            areaDao.setProvinceCode(provinceMap.values().iterator().next());
            cityDialog.setDaoImpl(areaDao);
            cityDialog.setOnItemClick(new ListDialogFragment.MyDialogFragmentOnItemClick() {
                @Override
                public void onItemClick(Map<String, String> itemMap) {
                    cityMap = itemMap;
                    city.setText(itemMap.keySet().iterator().next());
                    cityDialog.dismiss();
                }
            });
            cityDialog.show(getSupportFragmentManager(), "dialog");
        } else
            Toast.makeText(this, "请先选择省份", Toast.LENGTH_SHORT).show();


    }

    @OnClick(R.id.university)
    public void university() {
        // The school list is built without the chosen province or city.
        final ListDialogFragment schoolDialog = new ListDialogFragment();
        schoolDialog.setDaoImpl(new SchoolDaoImpl());
        schoolDialog.setOnItemClick(new ListDialogFragment.MyDialogFragmentOnItemClick() {
            @Override
            public void onItemClick(Map<String, String> itemMap) {
                universityMap = itemMap;
                university.setText(itemMap.keySet().iterator().next());
                schoolDialog.dismiss();
            }
        });
        schoolDialog.show(getSupportFragmentManager(), "dialog");
    }

    @OnClick(R.id.protocol)
    public void protocol() {
        try {
            // Reads the bundled agreement text and shows it in a dialog with a fixed title.
            InputStream is = getAssets().open("protocol.txt");
            // The buffer is sized from available() and filled by one read, then decoded as UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String text = new String(buffer, "UTF-8");
            DialogUtil.showText(this, text, "《果动校园服务协议》");
        } catch (IOException e) {
            // An IOException is rethrown unchecked, so a failure to read the asset ends the click
            // with a crash instead of an empty dialog.
            throw new RuntimeException(e);
        }
    }
}
