/*
 * Collects the details of a new event and posts them as a multipart form. onCreate binds the
 * views, wires the sign-up mode and fee radio groups, and starts a location lookup whose result
 * fills lat and lon. Each time button runs a date picker and then a time picker, passes the picked
 * date through data, and keeps each start before its end. The image buttons set tag before
 * launching a picker, so onActivityResult knows whether the image goes into the intro or becomes
 * the cover. btn_done validates, gets the intro content, compresses the cover on a background
 * thread, then sends the form behind a progress dialog.
 */
package com.DalvaVo.campus.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.customView.RichEditTextPro;
import com.DalvaVo.campus.modle.EventTag;
import com.DalvaVo.campus.utils.CompressImageUtil;
import com.DalvaVo.campus.utils.FileUtils;
import com.DalvaVo.campus.utils.camera.GetPicUtil;
import com.DalvaVo.campus.utils.camera.ImageCaptureManager;
import com.DalvaVo.campus.utils.dialog.DialogUtil;
import com.DalvaVo.campus.utils.handler.UserStatusHandler;
import com.DalvaVo.campus.utils.json.GsonFactory;
import com.DalvaVo.campus.utils.location.LocationUtils;
import com.DalvaVo.campus.utils.okhttp.MyCallBack;
import com.DalvaVo.campus.utils.okhttp.OkHttpUtils;
import com.DalvaVo.campus.utils.okhttp.builder.PostFormBuilder;
import com.DalvaVo.campus.utils.okhttp.request.RequestCall;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditEventActivtiy extends BaseSwipeBackActivity {

    /**
     * The bound fields stay package-visible because the generated binder in this package assigns
     * them directly. Making any of them private would stop the binder from compiling.
     */
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.add_cover_pic)
    ImageView addCoverPic;
    @Bind(R.id.et_edit_sport_name)
    EditText etEditSportName;
    @Bind(R.id.et_edit_sport_location)
    EditText etEditSportLocation;
    @Bind(R.id.et_edit_sport_time_sign_start)
    Button etEditSportTimeSignStart;
    @Bind(R.id.et_edit_sport_time_sign_end)
    Button etEditSportTimeSignEnd;
    @Bind(R.id.et_edit_sport_time_play_start)
    Button etEditSportTimePlayStart;
    @Bind(R.id.et_edit_sport_time_play_end)
    Button etEditSportTimePlayEnd;
    @Bind(R.id.btn_type)
    Button btnType;
    @Bind(R.id.rb_money1)
    RadioButton rbMoney1;
    @Bind(R.id.rb_money2)
    RadioButton rbMoney2;
    @Bind(R.id.rg_money)
    RadioGroup rgMoney;
    @Bind(R.id.rb_personal)
    RadioButton rbPersonal;
    @Bind(R.id.rb_group)
    RadioButton rbGroup;
    @Bind(R.id.rg_personal_group)
    RadioGroup rgPersonalGroup;
    @Bind(R.id.et_group_limit_num)
    EditText etGroupLimitNum;
    @Bind(R.id.et_group_each_limit_num)
    EditText etGroupEachLimitNum;
    @Bind(R.id.et_personal_limit_num)
    EditText etPersonalLimitNum;
    @Bind(R.id.personal_group_switcher)
    ViewSwitcher personalGroupSwitcher;
    @Bind(R.id.rb_gender_1)
    RadioButton rbGender1;
    @Bind(R.id.rb_gender_2)
    RadioButton rbGender2;
    @Bind(R.id.rb_gender_3)
    RadioButton rbGender3;
    @Bind(R.id.rb_gender_4)
    RadioButton rbGender4;
    @Bind(R.id.rg_gender)
    RadioGroup rgGender;
    @Bind(R.id.cb_name)
    CheckBox cbName;
    @Bind(R.id.cb_phone)
    CheckBox cbPhone;
    @Bind(R.id.cb_QQ)
    CheckBox cbQQ;
    @Bind(R.id.cb_class)
    CheckBox cbClass;
    @Bind(R.id.cb_gender)
    CheckBox cbGender;
    @Bind(R.id.cb_department)
    CheckBox cbDepartment;
    @Bind(R.id.cb_school_num)
    CheckBox cbSchoolNum;
    @Bind(R.id.et_edit_sport_intro)
    RichEditTextPro etEditSportIntro;
    @Bind(R.id.btn_add_pic)
    ImageButton btnAddPic;
    @Bind(R.id.rv_edit_interests_people)
    RecyclerView rvEditInterestsPeople;
    @Bind(R.id.ll_edit_interests_people)
    LinearLayout llEditInterestsPeople;
    @Bind(R.id.btn_done)
    FloatingActionButton btnDone;

    /**
     * Supplies the photo path read by the 1010 result branch. Its state goes into the saved
     * instance bundle, so the path survives recreation while a pick is in progress.
     */
    private ImageCaptureManager imageCaptureManager = new ImageCaptureManager(this);
    /**
     * Set only in onActivityResult when tag is add_cover_pic. btn_done refuses to submit while it
     * is empty.
     */
    private String cover_pic_path;
    /**
     * Progress dialog for one publish attempt. The send callback and OnErro both check it before
     * dismissing, since either may run after it has already closed.
     */
    private MaterialDialog materialDialog;
    /**
     * Empty until the location listener succeeds. If it never does, empty strings are sent as lat
     * and lng.
     */
    private String lat = "";
    private String lon = "";
    /**
     * Date part in yyyy/MM/dd form for the time being picked. The date callback writes it and the
     * time callback reads it, so the date picker must finish first.
     */
    private String data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_event_activtiy);
        // Must follow setContentView, because binding looks the views up in the inflated layout
        // and fails on any missing ID.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        // The navigation icon closes the screen without keeping any input.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The group reports only changes, so the two cases alternate. showPrevious and showNext
        // therefore flip the switcher back and forth between its views for the two modes.
        rgPersonalGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_personal:
                        personalGroupSwitcher.showPrevious();
                        break;
                    case R.id.rb_group:
                        // Choosing team mode first shows an information dialog with a single
                        // confirm button and then switches the view. The dialog does not hold back
                        // the switch.
                        MaterialDialog show = new MaterialDialog.Builder(EditEventActivtiy.this).title("组队报名")
                                .content("适用于以队伍为单位参加的活动，比如篮球赛，辩论赛等").positiveText("好的").show();

                        // No negative text was set, and hiding the negative button keeps the
                        // dialog to one action.
                        show.getActionButton(DialogAction.NEGATIVE).setVisibility(View.GONE);
                        personalGroupSwitcher.showNext();
                        break;
                }
            }
        });
        rgMoney.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the first fee option shows a notice; picking the other option does nothing
                // here.
                if (checkedId == R.id.rb_money1) {
                    MaterialDialog show = new MaterialDialog.Builder(EditEventActivtiy.this).title("申请赞助")
                            .content("发布活动后，请到果动官网完善资料：http://www.eventhub.example/").positiveText("好的").show();

                    show.getActionButton(DialogAction.NEGATIVE).setVisibility(View.GONE);
                }
            }
        });

        // Location is requested once per creation. onFal leaves lat and lon as empty strings.
        LocationUtils.getInsTance().start(new LocationUtils.MyLocationResultListener() {
            @Override
            public void onSuc(String lat, String lon, String address) {
                EditEventActivtiy.this.lat = lat;
                EditEventActivtiy.this.lon = lon;
            }

            @Override
            public void onFal() {

            }
        });

    }

    /**
     * Checks the required fields in a fixed order and stops at the first empty one with a toast:
     * name, location, the four times, tag, intro, then cover. Start/end pairs are not rechecked,
     * because the pickers refuse a start at or after its end. Only when every check passes does it
     * show the progress dialog and start the asynchronous upload chain.
     */
    @OnClick(R.id.btn_done)
    public void btn_done() {
        String editSportName = etEditSportName.getText().toString();
        if (TextUtils.isEmpty(editSportName)) {
            Toast.makeText(this, getString(R.string.error_incorrect_event_name), Toast.LENGTH_SHORT).show();
            // Focus moves to the empty field. The time fields are buttons, so for them the method
            // only shows a toast.
            etEditSportName.requestFocus();
        } else {
            String editSportLocation = etEditSportLocation.getText().toString();
            if (TextUtils.isEmpty(editSportLocation)) {
                Toast.makeText(this, getString(R.string.error_field_event_location), Toast.LENGTH_SHORT).show();
                etEditSportLocation.requestFocus();
            } else {
                // Declared final so the upload callback below can read the values captured at tap
                // time.
                final String editSportTimeSignStart = etEditSportTimeSignStart.getText().toString();
                if (TextUtils.isEmpty(editSportTimeSignStart)) {
                    Toast.makeText(this, getString(R.string.error_field_sign_begin_time), Toast.LENGTH_SHORT).show();
                } else {
                    final String editSportTimeSignEnd = etEditSportTimeSignEnd.getText().toString();
                    if (TextUtils.isEmpty(editSportTimeSignEnd)) {
                        Toast.makeText(this, getString(R.string.error_field_sign_end_time), Toast.LENGTH_SHORT).show();
                    } else {
                        final String editSportTimePlayStart = etEditSportTimePlayStart.getText().toString();
                        if (TextUtils.isEmpty(editSportTimePlayStart)) {
                            Toast.makeText(this, getString(R.string.error_field_play_begin_time), Toast.LENGTH_SHORT).show();
                        } else {
                            final String editSportTimePlayEnd = etEditSportTimePlayEnd.getText().toString();
                            if (TextUtils.isEmpty(editSportTimePlayEnd)) {
                                Toast.makeText(this, getString(R.string.error_field_play_end_time), Toast.LENGTH_SHORT).show();
                            } else {
                                String type = btnType.getText().toString();
                                if (TextUtils.isEmpty(type)) {
                                    Toast.makeText(this, "请添加标签", Toast.LENGTH_SHORT).show();
                                    // An empty tag opens the tag loader straight away instead of
                                    // focusing a field.
                                    btn_type();
                                } else {
                                    final String activityIntroduce = etEditSportIntro.getText().toString();
                                    if (TextUtils.isEmpty(activityIntroduce)) {
                                        Toast.makeText(this, getString(R.string.error_incorrect_event_intro), Toast.LENGTH_SHORT).show();
                                        etEditSportIntro.requestFocus();
                                    } else {
                                        // The cover is required, so every submission that gets
                                        // past this point carries a cover path.
                                        if (TextUtils.isEmpty(cover_pic_path)) {
                                            Toast.makeText(this, "请添加封面图片", Toast.LENGTH_SHORT).show();
                                        } else {

                                            // Stored in the field so the send callback and OnErro
                                            // can dismiss it later.
                                            materialDialog = DialogUtil.showProgress(this, "活动发布中, 请勿退出App");
                                            // The intro is sent as whatever content getContent
                                            // hands to suc, not as the text read above. fail leads
                                            // to the retry dialog.
                                            etEditSportIntro.getContent(new RichEditTextPro.UploadImagesCallBack() {
                                                @Override
                                                public void suc(String content) {
                                                    // Text fields were captured before getContent.
                                                    // Checkboxes, gender and capacity are read only now,
                                                    // so changes made while the intro is processed still
                                                    // count for those.
                                                    HashMap<String, String> params = new HashMap<>();
                                                    params.put("activityIntroduce", content);
                                                    params.put("activityName", editSportName);
                                                    params.put("applyBeginTime", editSportTimeSignStart);
                                                    params.put("finishTime", editSportTimePlayEnd);
                                                    params.put("beginTime", editSportTimePlayStart);
                                                    params.put("applyFinishTime", editSportTimeSignEnd);
                                                    params.put("activityPlace", editSportLocation);
                                                    // Each checked box adds its index and a comma,
                                                    // except school number, which adds a bare 6. For
                                                    // example, name and phone checked give "0,1,", all
                                                    // seven give "0,1,2,3,4,5,6", and none gives an
                                                    // empty string.
                                                    String needs = (cbName.isChecked() ? "0," : "") + (cbPhone.isChecked() ? "1," : "") + (cbQQ.isChecked() ? "2," : "") + (cbClass.isChecked() ? "3," : "") + (cbGender.isChecked() ? "4," : "") + (cbDepartment.isChecked() ? "5," : "") + (cbSchoolNum.isChecked() ? "6" : "");
                                                    params.put("applyNeedStr", needs);
                                                    // The fourth gender button maps to "0" and the
                                                    // others to their own number. With none checked,
                                                    // applySex is left out.
                                                    switch (rgGender.getCheckedRadioButtonId()) {
                                                        case R.id.rb_gender_1:
                                                            params.put("applySex", "1");
                                                            break;
                                                        case R.id.rb_gender_2:
                                                            params.put("applySex", "2");
                                                            break;
                                                        case R.id.rb_gender_3:
                                                            params.put("applySex", "3");
                                                            break;
                                                        case R.id.rb_gender_4:
                                                            params.put("applySex", "0");
                                                            break;
                                                    }
                                                    // typeId is set only by picking from the tag list.
                                                    // If it is still empty, activityType is left out
                                                    // even though the button shows text.
                                                    if (!TextUtils.isEmpty(typeId)) {
                                                        params.put("activityType", typeId);
                                                    }
                                                    // Sent even when empty, as the location may not have
                                                    // arrived.
                                                    params.put("lng", lon);
                                                    params.put("lat", lat);

                                                    // Personal mode sends applyType 0 and team mode
                                                    // sends 1. With neither checked, no applyType or
                                                    // capacity is sent.
                                                    switch (rgPersonalGroup.getCheckedRadioButtonId()) {
                                                        case R.id.rb_personal:
                                                            params.put("applyType", "0");
                                                            break;
                                                        case R.id.rb_group:
                                                            params.put("applyType", "1");
                                                            break;
                                                    }
                                                    // An empty limit field is sent as "0". Team mode
                                                    // also sends the per-team limit; personal mode does
                                                    // not.
                                                    switch (rgPersonalGroup.getCheckedRadioButtonId()) {
                                                        case R.id.rb_personal:
                                                            params.put("applyCapacity", TextUtils.isEmpty(etPersonalLimitNum.getText().toString()) ? "0" : etPersonalLimitNum.getText().toString());
                                                            params.put("applyType", "0");
                                                            break;
                                                        case R.id.rb_group:
                                                            params.put("applyCapacity", TextUtils.isEmpty(etGroupLimitNum.getText().toString()) ? "0" : etGroupLimitNum.getText().toString());
                                                            params.put("teamCapacity", TextUtils.isEmpty(etGroupEachLimitNum.getText().toString()) ? "0" : etGroupEachLimitNum.getText().toString());
                                                            params.put("applyType", "1");
                                                            break;
                                                    }

                                                    // The builder collects the form fields. The cover
                                                    // file is added to it later, so building has to wait
                                                    // until compression has finished.
                                                    final PostFormBuilder postFormBuilder = OkHttpUtils.post().url("http://app.eventhub.example:8024/Activity/AddActivity").params(params);

                                                    if (!TextUtils.isEmpty(cover_pic_path)) {
                                                        // Compression runs on an IO thread and its results
                                                        // come back on the main thread. onNext attaches the
                                                        // compressed file first, and only then does
                                                        // onCompleted send the form.
                                                        Observable.create(new Observable.OnSubscribe<String>() {
                                                            @Override
                                                            public void call(Subscriber<? super String> subscriber) {
                                                                subscriber.onNext(CompressImageUtil.doPic(cover_pic_path));
                                                                subscriber.onCompleted();
                                                            }
                                                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
                                                            @Override
                                                            public void onCompleted() {
                                                                excute(postFormBuilder);
                                                            }

                                                            @Override
                                                            public void onError(Throwable e) {
                                                                // A compression error skips the send and goes
                                                                // straight to the retry prompt.
                                                                OnErro();
                                                            }

                                                            @Override
                                                            public void onNext(String s) {
                                                                // The part is named cover and uses the compressed
                                                                // file's own name and path, not those of the picked
                                                                // picture.
                                                                postFormBuilder.addFile("cover",
                                                                        FileUtils.getFileNameByPath(s), new File(s));
                                                            }
                                                        });
                                                    } else {
                                                        excute(postFormBuilder);
                                                    }

                                                }

                                                // Sends the built form. The progress dialog is
                                                // closed in onAfter, not in the success path.
                                                private void excute(PostFormBuilder postFormBuilder) {
                                                    postFormBuilder.build().execute(new MyCallBack(EditEventActivtiy.this) {
                                                        @Override
                                                        public void onAfter() {
                                                            super.onAfter();
                                                            // Checks for null and for the showing state, since
                                                            // OnErro may already have dismissed the dialog.
                                                            if (materialDialog != null && materialDialog.isShowing()) {
                                                                materialDialog.dismiss();
                                                            }
                                                        }

                                                        @Override
                                                        public void onResponse(JSONObject response) {
                                                            // A null response leaves the screen open with no
                                                            // message.
                                                            if (response != null) {
                                                                Toast.makeText(EditEventActivtiy.this, "发布成功", Toast.LENGTH_SHORT).show();
                                                                // After success, a user whose user type is false is
                                                                // taken to PersalEventActivity. Either way, this
                                                                // screen then closes.
                                                                if (!UserStatusHandler.getInstence().getUser().getUserType()) {
                                                                    startActivity(new Intent(EditEventActivtiy.this, PersalEventActivity.class));
                                                                }
                                                                finish();
                                                            }
                                                        }
                                                    });
                                                }

                                                @Override
                                                public void fail() {
                                                    // Content processing failed, so the form is never
                                                    // sent.
                                                    OnErro();
                                                }
                                            });

                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reached when the intro content step or the cover compression fails. Retrying calls btn_done
     * again, which repeats every validation and rebuilds the form from the current field values.
     */
    private void OnErro() {
        // The progress dialog is closed first, so only the retry prompt remains.
        if (materialDialog != null && materialDialog.isShowing()) {
            materialDialog.dismiss();
        }
        // Only the positive button has a callback. Declining closes the prompt and leaves the form
        // filled in.
        new MaterialDialog.Builder(this).title(R.string.fail)
                .content("活动上传失败,是否重试")
                .positiveText(R.string.agree)
                .negativeText(R.string.disagree).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                btn_done();
            }
        }).show();
    }

    @OnClick(R.id.et_edit_sport_time_sign_start)
    public void et_edit_sport_time_sign_start() {
        // Type 0 caps this pick at the sign-up end and writes the result into the sign-up start
        // button.
        showTimePicker(0);
    }

    // pickerType: 0 sign start, 1 sign end, 2 play start, 3 play end
    private void showTimePicker(final int pickerType) {

        // If an existing field value cannot be parsed, neither picker is shown and the error is
        // only printed.
        try {
            // Uses the same pattern the time callback writes, so values read back from the buttons
            // parse with it.
            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");

            final TimePickerDialog timePickerDialog;
            // Starts at the current time. If the matching field is set, the calendar moves to that
            // value, so both pickers open at the bound.
            final Calendar calendar = Calendar.getInstance();


            DatePickerDialog datePickerDialog = new DatePickerDialog();
            timePickerDialog = new TimePickerDialog();

            Date parse;

            // Start types 0 and 2 cap the date at the chosen end. End types 1 and 3 set the
            // earliest date to the chosen start. Only the day is limited here; the time is checked
            // in onTimeSet.
            switch (pickerType) {

                case 0:
                    String sportTimeSignEnd = etEditSportTimeSignEnd.getText().toString();
                    if (!TextUtils.isEmpty(sportTimeSignEnd)) {
                        parse = simpleDateFormat.parse(sportTimeSignEnd);
                        calendar.setTime(parse);
                        datePickerDialog.setMaxDate(calendar);
                    }

                    break;
                case 1:
                    String sportTimeSignStart = etEditSportTimeSignStart.getText().toString();
                    if (!TextUtils.isEmpty(sportTimeSignStart)) {
                        parse = simpleDateFormat.parse(sportTimeSignStart);
                        calendar.setTime(parse);
                        datePickerDialog.setMinDate(calendar);
                    }
                    break;
                case 2:
                    String sportTimePlayEnd = etEditSportTimePlayEnd.getText().toString();
                    if (!TextUtils.isEmpty(sportTimePlayEnd)) {
                        parse = simpleDateFormat.parse(sportTimePlayEnd);
                        calendar.setTime(parse);
                        datePickerDialog.setMaxDate(calendar);
                    }
                    break;
                case 3:
                    String sportTimePlayStart = etEditSportTimePlayStart.getText().toString();
                    if (!TextUtils.isEmpty(sportTimePlayStart)) {
                        parse = simpleDateFormat.parse(sportTimePlayStart);
                        calendar.setTime(parse);
                        datePickerDialog.setMinDate(calendar);
                    }
                    break;
            }
            datePickerDialog.initialize(new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                    // The month arrives zero-based, so one is added, and month and day are padded
                    // to two digits. For example, monthOfYear 2 and day 5 give year/03/05.
                    data = year + "/" + (monthOfYear + 1 < 10 ? "0" + (monthOfYear + 1) : (monthOfYear + 1)) + "/" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);

                    // The time picker opens only after a date is set, so data is filled before
                    // onTimeSet reads it.
                    timePickerDialog.show(getFragmentManager(), "");
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

            // 24-hour mode with seconds starting at 0. The initial hour and minute come from
            // calendar, which holds either now or the bound.
            timePickerDialog.initialize(new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second) {
                    try {
                        // Matches the formatter's pattern. For example, hour 9 and minute 7 append
                        // " 09:07" to data.
                        String ft = data + " " + (hourOfDay < 10 ? ("0" + hourOfDay) : hourOfDay) + ":" + (minute < 10 ? ("0" + minute) : minute);
                        // Each case compares only against the other end of its own pair, and only
                        // when that end is already set.
                        switch (pickerType) {
                            case 0:
                                String sportTimeSignEnd = etEditSportTimeSignEnd.getText().toString();
                                if (!TextUtils.isEmpty(sportTimeSignEnd)) {
                                    // The comparison is strict, so a start equal to its end is
                                    // refused with a toast and the button keeps its old text.
                                    if (simpleDateFormat.parse(ft).before(simpleDateFormat.parse(sportTimeSignEnd))) {
                                        etEditSportTimeSignStart.setText(ft);
                                    } else {
                                        Toast.makeText(EditEventActivtiy.this, getResources().getString(R.string.end_should_big_than_start), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    etEditSportTimeSignStart.setText(ft);
                                }
                                break;
                            case 1:
                                String sportTimeSignStart = etEditSportTimeSignStart.getText().toString();
                                if (!TextUtils.isEmpty(sportTimeSignStart)) {
                                    // The end must be strictly after the start. With no start set
                                    // yet, any time is accepted.
                                    if (simpleDateFormat.parse(ft).after(simpleDateFormat.parse(sportTimeSignStart))) {
                                        etEditSportTimeSignEnd.setText(ft);
                                    } else {
                                        Toast.makeText(EditEventActivtiy.this, getResources().getString(R.string.start_should_big_than_end), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    etEditSportTimeSignEnd.setText(ft);
                                }

                                break;
                            case 2:
                                String sportTimePlayEnd = etEditSportTimePlayEnd.getText().toString();
                                if (!TextUtils.isEmpty(sportTimePlayEnd)) {
                                    if (simpleDateFormat.parse(ft).before(simpleDateFormat.parse(sportTimePlayEnd))) {
                                        etEditSportTimePlayStart.setText(ft);
                                    } else {
                                        Toast.makeText(EditEventActivtiy.this, getResources().getString(R.string.end_should_big_than_start), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    etEditSportTimePlayStart.setText(ft);
                                }
                                break;
                            case 3:
                                String sportTimePlayStart = etEditSportTimePlayStart.getText().toString();

                                if (!TextUtils.isEmpty(sportTimePlayStart)) {
                                    if (simpleDateFormat.parse(ft).after(simpleDateFormat.parse(sportTimePlayStart))) {
                                        etEditSportTimePlayEnd.setText(ft);
                                    } else {
                                        Toast.makeText(EditEventActivtiy.this, getResources().getString(R.string.start_should_big_than_end), Toast.LENGTH_SHORT).show();

                                    }
                                } else {
                                    etEditSportTimePlayEnd.setText(ft);
                                }
                                break;
                        }

                    } catch (Exception e) {
                        // A parse failure leaves the field unchanged and shows nothing to the
                        // user.
                        e.printStackTrace();
                    }
                }
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), 0, true);
            // Only the date dialog is shown now; the time dialog waits for onDateSet.
            datePickerDialog.show(getFragmentManager(), "");

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @OnClick(R.id.et_edit_sport_time_sign_end)
    public void et_edit_sport_time_sign_end() {
        // Type 1 sets the earliest date to the sign-up start.
        showTimePicker(1);
    }

    @OnClick(R.id.et_edit_sport_time_play_start)
    public void et_edit_sport_time_play_start() {
        // Type 2 caps the date at the play end.
        showTimePicker(2);
    }

    @OnClick(R.id.et_edit_sport_time_play_end)

    public void et_edit_sport_time_play_end() {
        // Type 3 sets the earliest date to the play start.
        showTimePicker(3);
    }

    /**
     * Id of the chosen tag, whose name the button shows. It is not written to the instance bundle.
     */
    private String typeId;

    @OnClick(R.id.btn_type)
    public void btn_type() {
        // The request is built before the dialog, so the dialog's cancel listener can cancel it.
        final RequestCall build = OkHttpUtils.post().url("http://app.eventhub.example:8024/Activity/GetActivityType").build();

        // This local dialog shadows the publish progress field, so loading tags never touches the
        // publish dialog.
        final MaterialDialog materialDialog = new MaterialDialog.Builder(EditEventActivtiy.this).title(R.string.wait).content("获取标签中").progress(true, 0).progressIndeterminateStyle(true).cancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                build.cancel();
            }
        }).show();

        build.execute(new MyCallBack(this) {
            @Override
            public void onAfter() {
                super.onAfter();
                if (materialDialog.isShowing()) {
                    materialDialog.dismiss();
                }
            }

            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    // The "list" member of the response is parsed as a JSON array of EventTag
                    // objects.
                    final ArrayList<EventTag> eventTags = GsonFactory.getInstance().fromJson(response.optString("list"), new TypeToken<ArrayList<EventTag>>() {
                    }.getType());
                    // tags is filled index by index from eventTags, so the position passed to
                    // onSelection picks the matching tag.
                    String[] tags = new String[eventTags.size()];
                    for (int i = 0; i < eventTags.size(); i++) {
                        tags[i] = eventTags.get(i).getTypeName();
                    }
                    new MaterialDialog.Builder(EditEventActivtiy.this).title("添加标签").items(tags).itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                            // Name and id are set together, so the button text and the sent
                            // activityType stay in step.
                            btnType.setText(eventTags.get(which).getTypeName());
                            typeId = eventTags.get(which).getTypeId();
                        }
                    }).show();
                }
            }
        });
    }

    /**
     * Records which button started the current image pick, so onActivityResult can route the
     * result. It goes into the instance bundle, because the activity may be recreated before the
     * result arrives.
     */
    private String tag;

    @OnClick(R.id.btn_add_pic)
    public void btn_add_pic() {
        tag = "btn_add_pic";
        // The chosen image comes back through onActivityResult, where this tag inserts it into the
        // intro.
        GetPicUtil.getPhoto(imageCaptureManager, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, leaving the cover and intro as they were.
        if (resultCode == RESULT_OK) {
            // The 1010 branch takes its path from the capture manager; the 2020 branch resolves
            // the URI in the returned intent.
            switch (requestCode) {
                case 1010:
                    // galleryAddPic runs before the path is read. An empty path is reported as a
                    // failed add.
                    imageCaptureManager.galleryAddPic();
                    String currentPhotoPath = imageCaptureManager.getCurrentPhotoPath();
                    if (TextUtils.isEmpty(currentPhotoPath)) {
                        Toast.makeText(EditEventActivtiy.this, R.string.add_pic_fail, Toast.LENGTH_SHORT).show();
                    } else {

                        // Routes by tag. btn_add_pic inserts the image into the intro;
                        // add_cover_pic makes it the cover and shows a preview.
                        switch (tag) {
                            case "btn_add_pic":
                                etEditSportIntro.addImage(currentPhotoPath);
                                break;
                            case "add_cover_pic":
                                cover_pic_path = currentPhotoPath;
                                // Shows a centre-cropped preview with the divider color while it
                                // loads, using the application context.
                                Glide.with(getApplicationContext()).load(currentPhotoPath).asBitmap().centerCrop().placeholder(R.color.divider).into(addCoverPic);
                                break;
                        }

                    }

                    break;

                case 2020:
                    if (data != null) {
                        // Asks the returned content URI for its file path through the media DATA
                        // column.
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor cursor = getContentResolver().query(data.getData(),
                                filePathColumn, null, null, null);
                        if (cursor != null) {
                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            // The path is null when the cursor is empty or the column is absent,
                            // and both cases fall through to the failure toast.
                            String picturePath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                            // Closed right after reading the one value it needs.
                            cursor.close();
                            if (TextUtils.isEmpty(picturePath)) {
                                Toast.makeText(EditEventActivtiy.this, R.string.add_pic_fail, Toast.LENGTH_SHORT).show();
                            } else {
                                switch (tag) {
                                    case "btn_add_pic":
                                        etEditSportIntro.addImage(picturePath);
                                        break;
                                    case "add_cover_pic":
                                        cover_pic_path = picturePath;
                                        Glide.with(getApplicationContext()).load(picturePath).asBitmap().centerCrop().placeholder(R.color.divider).into(addCoverPic);
                                        break;
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        imageCaptureManager.onSaveInstanceState(outState);
        // tag is saved next to the capture manager's state, so both survive recreation while a
        // pick is in progress.
        outState.putString("tag", tag);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        imageCaptureManager.onRestoreInstanceState(savedInstanceState);
        // Restores tag, so a result arriving after recreation is routed to the same target.
        tag = savedInstanceState.getString("tag");
    }

    @OnClick(R.id.add_cover_pic)
    public void add_cover_pic() {
        // Set before starting the pick, so the result becomes the cover.
        tag = "add_cover_pic";
        GetPicUtil.getPhoto(imageCaptureManager, this);
    }

    /**
     * Five share platforms in a fixed order. final fixes only the array reference, not its
     * elements.
     */
    final SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]
            {
                    SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE
            };
}
