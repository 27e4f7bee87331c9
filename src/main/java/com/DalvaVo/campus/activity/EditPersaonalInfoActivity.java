/*
 * Screen where the logged-in user views and edits their profile. onCreate fills each row and
 * visibility checkbox from the user held by UserStatusHandler. Each row's click handler opens a
 * dialog or picker and sends the new value to the server. Most text fields go through updateInfo,
 * which uses a type code; province, city and university use their own endpoints. Any checkbox
 * change re-sends the full visibility list. A new head image passes through onActivityResult:
 * crop, compress on a background thread, upload. After successful changes, and on every pause, the
 * cached user is refreshed. Area and university picks are kept in fields so the city picker can
 * use the province just chosen.
 */
package com.DalvaVo.campus.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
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
import com.DalvaVo.campus.utils.CompressImageUtil;
import com.DalvaVo.campus.utils.FileUtils;
import com.DalvaVo.campus.utils.camera.GetPicUtil;
import com.DalvaVo.campus.utils.camera.ImageCaptureManager;
import com.DalvaVo.campus.utils.dialog.DialogUtil;
import com.DalvaVo.campus.utils.glide.CropCircleTransformation;
import com.DalvaVo.campus.utils.handler.UserStatusHandler;
import com.DalvaVo.campus.utils.okhttp.MyCallBack;
import com.DalvaVo.campus.utils.okhttp.MySucOrFailCallBack;
import com.DalvaVo.campus.utils.okhttp.OkHttpUtils;
import com.DalvaVo.campus.utils.okhttp.builder.PostFormBuilder;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.soundcloud.android.crop.Crop;
import com.squareup.okhttp.Request;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.File;
import java.util.Calendar;
import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 个人信息编辑
 */
public class EditPersaonalInfoActivity extends BaseSwipeBackActivity implements DatePickerDialog.OnDateSetListener {
    /**
     * Fields filled by ButterKnife.bind in onCreate. They are null before binding and after
     * unbinding.
     */
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.iv_head)
    ImageView ivHead;
    @Bind(R.id.tv_nike_name)
    TextView tvNikeName;
    @Bind(R.id.tv_university)
    TextView tvUniversity;
    @Bind(R.id.tv_province)
    TextView tvProvince;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.tv_real_name)
    TextView tvRealName;
    @Bind(R.id.tv_gender)
    TextView tvGender;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_college)
    TextView tvCollege;
    @Bind(R.id.tv_major_class)
    TextView tvMajorClass;
    @Bind(R.id.tv_student_number)
    TextView tvStudentNumber;
    @Bind(R.id.tv_QQ)
    TextView tvQQ;
    @Bind(R.id.tv_birthday)
    TextView tvBirthday;
    @Bind(R.id.tv_weixin)
    TextView tvWeixin;
    @Bind(R.id.tv_weibo)
    TextView tvWeibo;
    @Bind(R.id.tv_email)
    TextView tvEmail;
    @Bind(R.id.tv_hobby)
    TextView tvHobby;
    /**
     * A checkbox starts checked when the user's matching public-info flag is false. Unchecked
     * boxes are the ones whose codes updateModifyPublicLimit sends.
     */
    @Bind(R.id.cb_real_name)
    CheckBox cbRealName;
    @Bind(R.id.cb_gender)
    CheckBox cbGender;
    @Bind(R.id.cb_phone)
    CheckBox cbPhone;
    @Bind(R.id.cb_college)
    CheckBox cbCollege;
    @Bind(R.id.cb_major_class)
    CheckBox cbMajorClass;
    @Bind(R.id.cb_student_number)
    CheckBox cbStudentNumber;
    @Bind(R.id.cb_QQ)
    CheckBox cbQQ;

    /**
     * Holds the state of an image capture across the pick, crop and save flow. Its state is saved
     * and restored with the activity.
     */
    private ImageCaptureManager imageCaptureManager;
    /**
     * The item picked in the province dialog in this session, with the display name as key and the
     * ID as value. tv_city prefers it over the stored province ID.
     */
    private Map<String, String> provinceMap;
    /**
     * The item picked in the city dialog, in the same name-to-ID shape as provinceMap.
     */
    private Map<String, String> cityMap;
    /**
     * The last university picked in the school dialog.
     */
    private Map<String, String> universityMap;

    /**
     * Creates imageCaptureManager when the activity is constructed. It therefore exists before
     * onCreate or onRestoreInstanceState can use it.
     */
    public EditPersaonalInfoActivity() {
        imageCaptureManager = new ImageCaptureManager(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must happen before toolbar
        // is used. Otherwise setSupportActionBar receives null.
        setContentView(R.layout.activity_edit_persaonal_info);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        //返回监听
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Reads the cached user once and copies each profile field into its row. This assumes a
        // user is logged in, since getUser()'s result is dereferenced directly.
        UserInfo user = UserStatusHandler.getInstence().getUser();
        Glide.with(getApplicationContext())
                .load(user.getUserPhotoM())
                .centerCrop()
                .placeholder(R.drawable.default_head)
                .bitmapTransform(new CropCircleTransformation(EditPersaonalInfoActivity.this))
                .into(ivHead);
        tvNikeName.setText(user.getNickName());
        tvUniversity.setText(user.getUniversityName());
        tvProvince.setText(user.getProvinceName());
        tvCity.setText(user.getCityName());
        tvRealName.setText(user.getRealName());
        // Sex is stored as a string code: "1" shows 男, "2" shows 女, and anything else, including
        // null, leaves the row blank.
        if ("1".equals(user.getSex())) {
            tvGender.setText("男");
        } else if ("2".equals(user.getSex())) {
            tvGender.setText("女");
        } else {
            tvGender.setText("");
        }
        tvPhone.setText(user.getTel());
        tvCollege.setText(user.getCollege());
        tvMajorClass.setText(user.getMajorClass());
        tvStudentNumber.setText(user.getStudentId());
        tvQQ.setText(user.getQq());
        tvBirthday.setText(user.getBirthday());
        tvWeixin.setText(user.getWeiXin());
        tvWeibo.setText(user.getWeiBo());
        tvEmail.setText(user.getEmail());
        tvHobby.setText(user.getHobby());
        // Each box is checked when its public-info flag is false. cbGender is taken from the sex
        // flag. No checkbox is set for the other fields, such as birthday or email.
        cbCollege.setChecked(!user.getPublicInfo().getCollege());
        cbGender.setChecked(!user.getPublicInfo().getSex());
        cbMajorClass.setChecked(!user.getPublicInfo().getMajorClass());
        cbPhone.setChecked(!user.getPublicInfo().getTel());
        cbQQ.setChecked(!user.getPublicInfo().getQq());
        cbRealName.setChecked(!user.getPublicInfo().getRealName());
        cbStudentNumber.setChecked(!user.getPublicInfo().getStudentId());
        // The listener is attached only after every setChecked call above. Setting the initial
        // states therefore does not fire a server update. After that, any single box change sends
        // the state of all seven boxes.
        listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateModifyPublicLimit();
            }
        };
        cbCollege.setOnCheckedChangeListener(listener);
        cbGender.setOnCheckedChangeListener(listener);
        cbMajorClass.setOnCheckedChangeListener(listener);
        cbPhone.setOnCheckedChangeListener(listener);
        cbQQ.setOnCheckedChangeListener(listener);
        cbRealName.setOnCheckedChangeListener(listener);
        cbStudentNumber.setOnCheckedChangeListener(listener);
    }

    /**
     * 更新该用户信息修改可见性设置
     */
    private void updateModifyPublicLimit() {
        // Builds a comma-separated list of codes for the unchecked boxes, in fixed order: real
        // name 0, gender 1, college 2, major/class 3, student number 4, cbQQ 5, phone 6. A comma
        // is added only when the builder is non-empty, so there is no leading comma. For example,
        // if only cbGender and cbPhone are unchecked, the result is "1,6". If every box is
        // checked, the string is empty.
        StringBuilder stringBuilder = new StringBuilder("");
        if (!cbRealName.isChecked()) {
            if (!TextUtils.isEmpty(stringBuilder)) {
                stringBuilder.append(",");
            }
            stringBuilder.append("0");
        }
        if (!cbGender.isChecked()) {
            if (!TextUtils.isEmpty(stringBuilder)) {
                stringBuilder.append(",");
            }
            stringBuilder.append("1");
        }
        if (!cbCollege.isChecked()) {
            if (!TextUtils.isEmpty(stringBuilder)) {
                stringBuilder.append(",");
            }
            stringBuilder.append("2");
        }
        if (!cbMajorClass.isChecked()) {
            if (!TextUtils.isEmpty(stringBuilder)) {
                stringBuilder.append(",");
            }
            stringBuilder.append("3");
        }
        if (!cbStudentNumber.isChecked()) {
            if (!TextUtils.isEmpty(stringBuilder)) {
                stringBuilder.append(",");
            }
            stringBuilder.append("4");
        }
        if (!cbQQ.isChecked()) {
            if (!TextUtils.isEmpty(stringBuilder)) {
                stringBuilder.append(",");
            }
            stringBuilder.append("5");
        }
        if (!cbPhone.isChecked()) {
            if (!TextUtils.isEmpty(stringBuilder)) {
                stringBuilder.append(",");
            }
            stringBuilder.append("6");
        }
        // Posts the list as limitStr. A progress dialog is shown in onBefore and dismissed in
        // onAfter, so onAfter expects onBefore to have run. A true response changes nothing on
        // screen, because the boxes already show the new state.
        OkHttpUtils.post().url("http://app.school.example:8024/User/ModifyPublicLimit")
                .addParams("limitStr", stringBuilder.toString())
                .build()
                .execute(new MySucOrFailCallBack(this) {
                    private MaterialDialog materialDialog;

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        materialDialog = DialogUtil.showProgress(EditPersaonalInfoActivity.this, "修改中");
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        materialDialog.dismiss();
                    }

                    @Override
                    public void onResponse(Boolean response) {
                        if (response) {
                        }
                    }
                });
    }

    @OnClick(R.id.tv_province)
    public void tv_province() {
        // Opens a list dialog backed by AreaDaoImpl with no province code set. Picking an item
        // updates the label right away, saves the item in provinceMap, and posts the area change.
        // The cached user is refreshed only when the server reports success.
        ListDialogFragment provinceDialog = new ListDialogFragment();
        AreaDaoImpl areaDaoImpl = new AreaDaoImpl();
        provinceDialog.setDaoImpl(areaDaoImpl);
        provinceDialog.setOnItemClick(new ListDialogFragment.MyDialogFragmentOnItemClick() {
            @Override
            public void onItemClick(Map<String, String> itemMap) {
                provinceMap = itemMap;
                // Each item map carries its display name as the first key and its ID as the first
                // value. An empty map would make next() throw NoSuchElementException.
                tvProvince.setText(itemMap.keySet().iterator().next());
                // Province changes are sent with cityId "0". tvCity and cityMap are left unchanged
                // here.
                OkHttpUtils.post().url("http://app.school.example:8024/User/SetArea")
                        .addParams("provinceId", itemMap.values().iterator().next())
                        .addParams("cityId", "0")
                        .build()
                        .execute(new MySucOrFailCallBack(EditPersaonalInfoActivity.this) {
                            MaterialDialog materialDialog;

                            @Override
                            public void onBefore(Request request) {
                                super.onBefore(request);
                                materialDialog = DialogUtil.showProgress(EditPersaonalInfoActivity.this, "修改信息中");
                            }

                            @Override
                            public void onAfter() {
                                super.onAfter();
                                materialDialog.dismiss();
                            }

                            @Override
                            public void onResponse(Boolean response) {
                                if (response) {
                                    //更新UserInfo
                                    UserStatusHandler.getInstence().refreshUser(EditPersaonalInfoActivity.this);
                                }
                            }
                        });
                // Dismisses the dialog as soon as the request is queued, without waiting for the
                // response.
                provinceDialog.dismiss();
            }
        });
        provinceDialog.show(getSupportFragmentManager(), "dialog");
    }

    @OnClick(R.id.tv_city)
    public void tv_city() {
        // The city list needs a province. It takes one from this session's pick, or else from the
        // stored user's provinceId. If neither exists, a toast asks the user to choose a province
        // first, and no dialog opens.
        if (provinceMap != null || !TextUtils.isEmpty(UserStatusHandler.getInstence().getUser().getProvinceId())) {
            ListDialogFragment cityDialog = new ListDialogFragment();
            AreaDaoImpl areaDaoImpl = new AreaDaoImpl();
            // provinceMap, when set, overrides the stored province ID. This way a province just
            // picked, possibly before the cached user has refreshed, drives the city list.
            if (provinceMap == null) {
                areaDaoImpl.setProvinceCode(UserStatusHandler.getInstence().getUser().getProvinceId());
            } else {
                areaDaoImpl.setProvinceCode(provinceMap.values().iterator().next());
            }
            cityDialog.setDaoImpl(areaDaoImpl);
            cityDialog.setOnItemClick(new ListDialogFragment.MyDialogFragmentOnItemClick() {
                @Override
                public void onItemClick(Map<String, String> itemMap) {
                    cityMap = itemMap;
                    tvCity.setText(itemMap.keySet().iterator().next());
                    // The request is built in steps because the provinceId source follows the same
                    // rule as above. The chosen city's ID is then added as cityId.
                    PostFormBuilder postFormBuilder = OkHttpUtils.post().url("http://app.school.example:8024/User/SetArea");
                    if (provinceMap == null) {
                        postFormBuilder.addParams("provinceId", UserStatusHandler.getInstence().getUser().getProvinceId());
                    } else {
                        postFormBuilder.addParams("provinceId", provinceMap.values().iterator().next());
                    }
                    postFormBuilder.addParams("cityId", itemMap.values().iterator().next())
                            .build()
                            .execute(new MySucOrFailCallBack(EditPersaonalInfoActivity.this) {
                                MaterialDialog materialDialog;

                                @Override
                                public void onBefore(Request request) {
                                    super.onBefore(request);
                                    materialDialog = DialogUtil.showProgress(EditPersaonalInfoActivity.this, "修改信息中");
                                }

                                @Override
                                public void onAfter() {
                                    super.onAfter();
                                    materialDialog.dismiss();
                                }

                                @Override
                                public void onResponse(Boolean response) {
                                    if (response) {
                                        //更新UserInfo
                                        UserStatusHandler.getInstence().refreshUser(EditPersaonalInfoActivity.this);
                                    }
                                }
                            });
                    cityDialog.dismiss();
                }
            });
            cityDialog.show(getSupportFragmentManager(), "dialog");
        } else {
            Toast.makeText(this, "请先选择省份", Toast.LENGTH_SHORT).show();
        }
    }


    @OnClick(R.id.tv_university)
    public void tv_university() {
        // Same flow as the province picker, backed by SchoolDaoImpl. The picked item's first key
        // becomes the label and its first value is posted as universityId.
        ListDialogFragment schoolDialog = new ListDialogFragment();
        SchoolDaoImpl schoolDaoImpl = new SchoolDaoImpl();
        schoolDialog.setDaoImpl(schoolDaoImpl);
        schoolDialog.setOnItemClick(new ListDialogFragment.MyDialogFragmentOnItemClick() {
            @Override
            public void onItemClick(Map<String, String> itemMap) {
                universityMap = itemMap;
                tvUniversity.setText(itemMap.keySet().iterator().next());
                OkHttpUtils.post().url("http://app.school.example:8024/User/SetUniversity")
                        .addParams("universityId", itemMap.values().iterator().next())
                        .build()
                        .execute(new MySucOrFailCallBack(EditPersaonalInfoActivity.this) {
                            MaterialDialog materialDialog;

                            @Override
                            public void onBefore(Request request) {
                                super.onBefore(request);
                                materialDialog = DialogUtil.showProgress(EditPersaonalInfoActivity.this, "修改信息中");
                            }

                            @Override
                            public void onAfter() {
                                super.onAfter();
                                materialDialog.dismiss();
                            }

                            @Override
                            public void onResponse(Boolean response) {
                                if (response) {
                                    //更新UserInfo
                                    UserStatusHandler.getInstence().refreshUser(EditPersaonalInfoActivity.this);
                                }
                            }
                        });
                schoolDialog.dismiss();
            }
        });
        schoolDialog.show(getSupportFragmentManager(), "dialog");
    }

    @OnClick(R.id.tv_birthday)
    public void tv_birthday() {
        // Opens the date picker at today's date, with the year list shown first. The picked date
        // arrives in onDateSet on this activity.
        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(EditPersaonalInfoActivity.this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        dpd.showYearPickerFirst(true);
        dpd.setAccentColor(getResources().getColor(R.color.colorPrimary));
        dpd.show(getFragmentManager(), "Datepickerdialog");
    }

    @OnClick(R.id.tv_gender)
    public void et_gender() {
        new MaterialDialog.Builder(this)
                .title("性别")
                .items(R.array.grnder)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog,
                                            View view,
                                            int which,
                                            CharSequence text) {
                        // The index of the chosen list entry becomes the sex code: 0 sends "1" and
                        // 1 sends "2". Both go out with type "3", which updateInfo maps to
                        // tvGender. Any other index does nothing.
                        switch (which) {
                            case 0:
                                updateInfo("1", "3");
                                break;
                            case 1:
                                updateInfo("2", "3");
                                break;
                            default:
                                break;
                        }
                    }
                })
                .show();
    }

    @OnClick(R.id.tv_phone)
    public void tv_phone() {
        // Phone changes are handled entirely by DialogUtil's dialog. This activity only writes the
        // returned value into tvPhone when the callback reports success; it does not call
        // updateInfo.
        DialogUtil.showRegisterPhoneDialog(EditPersaonalInfoActivity.this, new DialogUtil.DialogCallBack() {
            @Override
            public void isSucc(boolean success, String value) {
                if (success) {
                    tvPhone.setText(value);
                }
            }
        });
    }

    @OnClick(R.id.iv_head)
    public void iv_head() {
        // Starts choosing a head image through GetPicUtil. The chosen image comes back through
        // onActivityResult.
        GetPicUtil.getPhoto(imageCaptureManager, this);
    }

    @OnClick(R.id.tv_nike_name)
    public void tv_nike_name() {
        // Each text row opens an edit dialog with the row's title, an input length limit (15 here)
        // and the current text prefilled. The entered value is sent through updateInfo with that
        // row's type code ("2" for nickname). The label only changes after the server confirms.
        DialogUtil.showEditDialog(EditPersaonalInfoActivity.this,
                R.string.nick_name,
                15,
                tvNikeName.getText().toString(),
                new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        updateInfo(input.toString(), "2");
                    }
                });
    }

    @OnClick(R.id.tv_real_name)
    public void tv_real_name() {
        // Real name allows at most 5 characters and uses type code "1".
        DialogUtil.showEditDialog(EditPersaonalInfoActivity.this,
                R.string.real_name,
                5,
                tvRealName.getText().toString(),
                new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        updateInfo(input.toString(), "1");
                    }
                });
    }

    @OnClick(R.id.tv_college)
    public void tv_college() {
        DialogUtil.showEditDialog(EditPersaonalInfoActivity.this,
                R.string.college,
                15,
                tvCollege.getText().toString(),
                new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // College uses type code "9".
                        updateInfo(input.toString(), "9");
                    }
                });
    }

    @OnClick(R.id.tv_major_class)
    public void tv_major_class() {
        DialogUtil.showEditDialog(EditPersaonalInfoActivity.this,
                R.string.major_class,
                15,
                tvMajorClass.getText().toString(),
                new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // Major/class uses type code "10".
                        updateInfo(input.toString(), "10");
                    }
                });
    }

    @OnClick(R.id.tv_student_number)
    public void tv_student_number() {
        DialogUtil.showEditDialog(EditPersaonalInfoActivity.this,
                R.string.student_number,
                15,
                tvStudentNumber.getText().toString(),
                new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // Student number uses type code "11".
                        updateInfo(input.toString(), "11");
                    }
                });
    }

    @OnClick(R.id.tv_QQ)
    public void tv_QQ() {
        DialogUtil.showEditDialog(EditPersaonalInfoActivity.this,
                R.string.qq,
                15,
                tvQQ.getText().toString(),
                new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // tvQQ uses type code "6".
                        updateInfo(input.toString(), "6");
                    }
                });
    }

    @OnClick(R.id.tv_weixin)
    public void tv_weixin() {
        DialogUtil.showEditDialog(EditPersaonalInfoActivity.this,
                R.string.weChat,
                15,
                tvWeixin.getText().toString(),
                new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // tvWeixin uses type code "7".
                        updateInfo(input.toString(), "7");
                    }
                });
    }

    @OnClick(R.id.tv_weibo)
    public void tv_weibo() {
        // tvWeibo allows up to 30 characters, the largest limit of the edit dialogs here, and uses
        // type code "8".
        DialogUtil.showEditDialog(EditPersaonalInfoActivity.this,
                R.string.weibo,
                30,
                tvWeibo.getText().toString(),
                new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        updateInfo(input.toString(), "8");
                    }
                });
    }

    @OnClick(R.id.tv_email)
    public void tv_email() {
        // Like the phone row, the email row only shows the value returned by DialogUtil's email
        // dialog when it reports success.
        DialogUtil.showRegisterEmailDialog(EditPersaonalInfoActivity.this, new DialogUtil.DialogCallBack() {
            @Override
            public void isSucc(boolean success, String value) {
                if (success) {
                    tvEmail.setText(value);
                }
            }
        });
    }

    @OnClick(R.id.tv_hobby)
    public void tv_hobby() {
        DialogUtil.showEditDialog(EditPersaonalInfoActivity.this,
                R.string.hobby,
                15,
                tvHobby.getText().toString(),
                new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // Hobby uses type code "5".
                        updateInfo(input.toString(), "5");
                    }
                });
    }

    /**
     * 更新用户信息
     *
     * @param info 更新的信息
     * @param type 更新的信息的类型
     */
    private void updateInfo(final String info, final String type) {
        // Posts one field change as value plus userInfoType, with a progress dialog while the
        // request runs. On a true response, the row matching the type code shows the new value,
        // and the cached user is refreshed from the server. On failure, the label keeps its old
        // text.
        OkHttpUtils.post().url("http://app.school.example:8024/User/ModifyUserSigleInfo")
                .addParams("value", info)
                .addParams("userInfoType", type)
                .build()
                .execute(new MySucOrFailCallBack(this) {
                    MaterialDialog materialDialog;

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        materialDialog = DialogUtil.showProgress(EditPersaonalInfoActivity.this, "修改信息中");
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        materialDialog.dismiss();
                    }

                    @Override
                    public void onResponse(Boolean response) {
                        if (response) {
                            // Maps each type code back to its row: "1" real name, "2" nickname,
                            // "3" gender, "4" birthday, "5" hobby, "6" tvQQ, "7" tvWeixin, "8"
                            // tvWeibo, "9" college, "10" major/class, "11" student number. An
                            // unknown code still triggers the refresh.
                            switch (type) {
                                case "3":
                                    // For gender, only info "1" shows 男. Any other value, such as
                                    // "2", shows 女.
                                    if (TextUtils.equals(info, "1")) {
                                        tvGender.setText("男");
                                    } else {
                                        tvGender.setText("女");
                                    }
                                    break;
                                case "2":
                                    tvNikeName.setText(info);
                                    break;
                                case "1":
                                    tvRealName.setText(info);
                                    break;
                                case "9":
                                    tvCollege.setText(info);
                                    break;
                                case "10":
                                    tvMajorClass.setText(info);
                                    break;
                                case "11":
                                    tvStudentNumber.setText(info);
                                    break;
                                case "6":
                                    tvQQ.setText(info);
                                    break;
                                case "7":
                                    tvWeixin.setText(info);
                                    break;
                                case "8":
                                    tvWeibo.setText(info);
                                    break;
                                case "5":
                                    tvHobby.setText(info);
                                    break;
                                case "4":
                                    tvBirthday.setText(info);
                                    break;
                                default:
                                    break;
                            }
                            //更新UserInfo
                            UserStatusHandler.getInstence().refreshUser(EditPersaonalInfoActivity.this);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Result 1010 takes the image URI from imageCaptureManager.galleryAddPic(). It
                // relies on that manager's restored state if the activity was recreated.
                case 1010:
                    Uri source = imageCaptureManager.galleryAddPic();
                    // The crop writes over its own source URI as a square image. Its result comes
                    // back under Crop.REQUEST_CROP.
                    Crop.of(source, source).asSquare().start(this);
                    break;
                case 2020:
                    if (data != null) {
                        // Result 2020 crops the image returned in the intent into a new cache file
                        // whose name contains the current milliseconds, so repeated picks do not
                        // overwrite each other.
                        Crop.of(data.getData(), Uri.fromFile(new File(getCacheDir(), "head_" + System.currentTimeMillis() + ".jpg"))).asSquare().start(this);
                    }
                    break;
                case Crop.REQUEST_CROP:
                    if (data != null) {
                        // Resolves the cropped image to a file path that Glide and the compressor
                        // can read.
                        Uri output = Crop.getOutput(data);//获取裁剪后的图片地址
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor cursor = getContentResolver().query(output, filePathColumn, null, null, null);
                        String picturePath;
                        // Falls back to the URI's own path when the cursor is null, empty or lacks
                        // the DATA column. The cursor is closed on both branches whenever it
                        // exists.
                        if (cursor == null || !cursor.moveToFirst() || cursor.getColumnIndex(filePathColumn[0]) < 0) {
                            picturePath = output.getPath();//有可能是绝对路径
                            if (cursor != null) {
                                cursor.close();
                            }
                        } else {
                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            picturePath = cursor.getString(columnIndex);
                            cursor.close();
                        }
                        // Shows the new image as a circle right away, before the upload finishes.
                        Glide.with(getApplicationContext())
                                .load(picturePath)
                                .centerCrop()
                                .placeholder(R.drawable.default_head)
                                .bitmapTransform(new CropCircleTransformation(EditPersaonalInfoActivity.this))
                                .into(ivHead);
                        final String finalPicturePath = picturePath;//匿名内部类中引用需为final
                        //压缩,上传
                        Observable.create(new Observable.OnSubscribe<String>() {
                            @Override
                            public void call(Subscriber<? super String> subscriber) {
                                subscriber.onNext(CompressImageUtil.doPic(finalPicturePath));
                                subscriber.onCompleted();
                            }
                        })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<String>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        Toast.makeText(EditPersaonalInfoActivity.this, "上传头像失败", Toast.LENGTH_SHORT).show();
                                    }

                                    // Uploads the compressed file as the multipart part
                                    // "UserPhoto", named after the file at that path.
                                    @Override
                                    public void onNext(String s) {
                                        //上传
                                        OkHttpUtils.post().url("http://app.school.example:8024/User/SetUserPhoto")
                                                .addFile("UserPhoto",
                                                        FileUtils.getFileNameByPath(s),
                                                        new File(s))
                                                .build()
                                                .execute(new MyCallBack(EditPersaonalInfoActivity.this) {
                                                    private MaterialDialog materialDialog;

                                                    @Override
                                                    public void onBefore(Request request) {
                                                        super.onBefore(request);
                                                        materialDialog = DialogUtil.showProgress(EditPersaonalInfoActivity.this, "上传头像中");
                                                    }

                                                    @Override
                                                    public void onAfter() {
                                                        super.onAfter();
                                                        materialDialog.dismiss();
                                                    }

                                                    @Override
                                                    public void onResponse(JSONObject response) {
                                                        // On a non-null response, copies the small, medium
                                                        // and large photo URLs into the cached user.
                                                        // optString yields an empty string for a missing
                                                        // key.
                                                        if (response != null) {
                                                            //更新UserInfo
                                                            UserStatusHandler.getInstence()
                                                                    .getUser()
                                                                    .setUserPhotoS(response.optString("photoUrlS"));
                                                            UserStatusHandler.getInstence()
                                                                    .getUser()
                                                                    .setUserPhotoM(response.optString("photoUrlM"));
                                                            UserStatusHandler.getInstence()
                                                                    .getUser()
                                                                    .setUserPhotoB(response.optString("photoUrlB"));
                                                            // Persists the updated user so the new photo URLs
                                                            // survive outside this screen.
                                                            UserStatusHandler.getInstence().saveUser(UserStatusHandler.getInstence().getUser());
                                                        }
                                                    }
                                                });
                                    }
                                });
                    }
                    break;
                default:
                    break;
            }
        }
    }

    //需要保存图片地址，恢复时才能拿到图片地址
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the capture manager's state along with the activity's. If the activity is
        // recreated during the image flow, result 1010 can still find the image.
        imageCaptureManager.onSaveInstanceState(outState);
    }

    //恢复图片地址
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        imageCaptureManager.onRestoreInstanceState(savedInstanceState);
    }

    //刷新用户信息
    @Override
    public void onPause() {
        super.onPause();
        // Reloads the cached user each time the screen goes to the background, even if nothing
        // changed.
        UserStatusHandler.getInstence().refreshUser(this);
    }

    /**
     * Formats the date as year-month-day, adding 1 to the zero-based month and without zero
     * padding. For example, month 0 and day 7 give "-1-7" after the year. The date is then sent
     * with type code "4", which updates tvBirthday once the server confirms.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear 从0开始
        updateInfo(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth, "4");
    }

    /**
     * One shared check-change listener for all seven checkboxes. It is created and attached in
     * onCreate.
     */
    private CompoundButton.OnCheckedChangeListener listener;

}
