/*
 * Lets the user edit an existing event that arrives as a serialized EventDetail in the launching
 * Intent, then sends the changes to the server. onCreate fills the form from that event. Pickers
 * then update the form and its state fields: a date-then-time dialog pair for the four time
 * buttons, a server-loaded type list, and camera or gallery images for the cover or the rich-text
 * intro. The typeId, cover_pic_path, tag and data fields carry choices between these callbacks.
 * btn_done checks the required fields, waits for the intro content through a callback, then posts
 * a form built from the widgets and state fields, plus an optional cover file.
 */
package com.DalvaVo.campus.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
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
import com.DalvaVo.campus.modle.EventDetail;
import com.DalvaVo.campus.modle.EventTag;
import com.DalvaVo.campus.utils.FileUtils;
import com.DalvaVo.campus.utils.camera.GetPicUtil;
import com.DalvaVo.campus.utils.camera.ImageCaptureManager;
import com.DalvaVo.campus.utils.dialog.DialogUtil;
import com.DalvaVo.campus.utils.json.GsonFactory;
import com.DalvaVo.campus.utils.okhttp.MyCallBack;
import com.DalvaVo.campus.utils.okhttp.MySucOrFailCallBack;
import com.DalvaVo.campus.utils.okhttp.OkHttpUtils;
import com.DalvaVo.campus.utils.okhttp.builder.PostFormBuilder;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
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

public class ReEditEventActivtiy extends BaseSwipeBackActivity {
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
     * Created at field initialisation with this activity. It keeps the path of the photo being
     * captured, which onActivityResult reads back and which is saved and restored with the
     * instance state.
     */
    private ImageCaptureManager imageCaptureManager = new ImageCaptureManager(this);
    /**
     * Holds which picture the pending result is for: "btn_add_pic" for an image inserted into the
     * intro, "add_cover_pic" for the cover. It is set just before each picture request and saved
     * across recreation.
     */
    private String tag;
    /**
     * Local path of a newly chosen cover. It stays empty until the user picks one here, and
     * btn_done attaches a cover file only when it is non-empty.
     */
    private String cover_pic_path;
    /**
     * Type id picked from the server list in btn_type. It stays null when the user keeps the
     * event's original type.
     */
    private String typeId;
    /**
     * Progress dialog shown while saving. Both the request's onAfter and the intro's fail path
     * dismiss it.
     */
    private MaterialDialog materialDialog;
    /**
     * The event being edited, read from the "event" extra in onCreate. It must be present, because
     * onCreate dereferences it immediately.
     */
    private EventDetail event;
    private String lat, lon;
    /**
     * Date part "yyyy/MM/dd" picked in the date dialog. The following time dialog appends the time
     * to it, so it always reflects the most recent date pick.
     */
    private String data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_event_activtiy);
        // Binding must come before setSupportActionBar and every other field access below, since
        // until then all view fields are null.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // The toolbar's navigation icon simply closes the screen; unsaved edits are dropped.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Requires a non-null EventDetail under "event". Every getter below, including the nested
        // getApplyNeed calls, runs without null checks.
        event = (EventDetail) getIntent().getSerializableExtra("event");

        // Hides the individual/team choice and its capacity panel, so the apply type shown is only
        // the one loaded from the event.
        rgPersonalGroup.setVisibility(View.GONE);
        personalGroupSwitcher.setVisibility(View.GONE);

        // Shows the existing cover from its URL. cover_pic_path stays empty, so btn_done uploads
        // no cover unless a new one is picked.
        Glide.with(this.getApplicationContext())
                .load(event.getCoverImageUrlS())
                .asBitmap().centerCrop().placeholder(R.color.divider).into(addCoverPic);
        etEditSportName.setText(event.getActivityName());
        etEditSportLocation.setText(event.getActivityPlace());
        // Drops the last three characters of each stored time. The pickers later parse these
        // button texts with "yyyy/MM/dd HH:mm", so the trimmed text has to fit that pattern. Each
        // stored time must have at least three characters.
        etEditSportTimeSignStart.setText(event.getApplyBeginTime().substring(0, event.getApplyBeginTime().length() - 3));
        etEditSportTimeSignEnd.setText(event.getApplyFinishTime().substring(0, event.getApplyFinishTime().length() - 3));
        etEditSportTimePlayStart.setText(event.getBeginTime().substring(0, event.getBeginTime().length() - 3));
        etEditSportTimePlayEnd.setText(event.getFinishTime().substring(0, event.getFinishTime().length() - 3));
        btnType.setText(event.getActivityTypeName());
        // Apply type "0" fills the individual capacity and "1" fills the team capacities. A
        // capacity of "0" leaves the field blank, which mirrors btn_done sending "0" for an empty
        // field. Any other value fills nothing.
        switch (event.getApplyType()) {
            case "0":
                if (!"0".equals(event.getApplyCapacity())) {
                    etPersonalLimitNum.setText(event.getApplyCapacity());
                }
                break;
            case "1":
                // This runs before rgPersonalGroup's change listener is attached further down, so
                // checking the button does not flip the switcher. The explicit showNext call does
                // it instead.
                rbGroup.setChecked(true);
                personalGroupSwitcher.showNext();
                if (!"0".equals(event.getApplyCapacity())) {
                    etGroupLimitNum.setText(event.getApplyCapacity());
                }
                if (!"0".equals(event.getTeamCapacity())) {
                    etGroupEachLimitNum.setText(event.getTeamCapacity());
                }
                break;
        }
        // Maps the server's sex code to a radio button: "1", "2" and "3" select the first three
        // buttons and "0" selects the fourth. btn_done uses the same mapping in reverse. An
        // unknown code leaves the group as the layout defines it.
        switch (event.getApplySex()) {
            case "1":
                rbGender1.setChecked(true);
                break;
            case "2":
                rbGender2.setChecked(true);
                break;
            case "3":
                rbGender3.setChecked(true);
                break;
            case "0":
                rbGender4.setChecked(true);
                break;
        }
        // Each checkbox mirrors one flag of the event's required-info set. btn_done turns these
        // back into the numbered applyNeedStr list.
        cbName.setChecked(event.getApplyNeed().getRealName());
        cbPhone.setChecked(event.getApplyNeed().getTel());
        cbQQ.setChecked(event.getApplyNeed().getQq());
        cbClass.setChecked(event.getApplyNeed().getCollege());
        cbGender.setChecked(event.getApplyNeed().getSex());
        cbDepartment.setChecked(event.getApplyNeed().getDegree());
        cbSchoolNum.setChecked(event.getApplyNeed().getStudentnum());

        // Loads the saved introduction as rich text, so images already in it stay in place for
        // getContent in btn_done.
        etEditSportIntro.setRichText(event.getActivityIntroduce());

        // Attached after the form is filled, so restoring state never opens this dialog. Only a
        // user change does.
        rgMoney.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_money1:
                        // Selecting the first money option only shows an informational dialog; it
                        // sets no field and adds no request parameter.
                        MaterialDialog materialDialog1 = new MaterialDialog.Builder(ReEditEventActivtiy.this)
                                .title("申请赞助")
                                .content("发布活动后，请到示例官网完善资料：http://www.eventhub.example/")
                                .positiveText("好的")
                                .show();
                        // The dialog defines only a positive button; the negative action button is
                        // explicitly hidden as well.
                        materialDialog1.getActionButton(DialogAction.NEGATIVE).setVisibility(View.GONE);
                        break;
                    case R.id.rb_money2:
                        break;
                }
            }
        });

        // Keeps the switcher's visible panel in step with the selected apply type: individual
        // shows the previous panel and team shows the next.
        rgPersonalGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_personal:
                        personalGroupSwitcher.showPrevious();
                        break;
                    case R.id.rb_group:
                        personalGroupSwitcher.showNext();
                        break;
                }
            }
        });

    }

    /**
     * Validation stops at the first empty value, in on-screen order: name, location, the four
     * times, then intro. Only the text fields take focus; the time buttons just show a toast.
     */
    @OnClick(R.id.btn_done)
    public void btn_done() {
        final String sportName = etEditSportName.getText().toString();
        if (TextUtils.isEmpty(sportName)) {
            Toast.makeText(this, getString(R.string.error_incorrect_event_name), Toast.LENGTH_SHORT).show();
            etEditSportName.requestFocus();
            return;
        }

        final String sportLocation = etEditSportLocation.getText().toString();
        if (TextUtils.isEmpty(sportLocation)) {
            Toast.makeText(this, getString(R.string.error_field_event_location), Toast.LENGTH_SHORT).show();
            etEditSportLocation.requestFocus();
            return;
        }

        final String sportSignStartTime = etEditSportTimeSignStart.getText().toString();
        if (TextUtils.isEmpty(sportSignStartTime)) {
            Toast.makeText(this, getString(R.string.error_field_sign_begin_time), Toast.LENGTH_SHORT).show();
            return;
        }

        final String sportSignEndTime = etEditSportTimeSignEnd.getText().toString();
        if (TextUtils.isEmpty(sportSignEndTime)) {
            Toast.makeText(this, getString(R.string.error_field_sign_end_time), Toast.LENGTH_SHORT).show();
            return;
        }

        final String sportPlayStartTime = etEditSportTimePlayStart.getText().toString();
        if (TextUtils.isEmpty(sportPlayStartTime)) {
            Toast.makeText(this, getString(R.string.error_field_play_begin_time), Toast.LENGTH_SHORT).show();
            return;
        }

        final String sportPlayEndTime = etEditSportTimePlayEnd.getText().toString();
        if (TextUtils.isEmpty(sportPlayEndTime)) {
            Toast.makeText(this, getString(R.string.error_field_play_end_time), Toast.LENGTH_SHORT).show();
            return;
        }

        final String sportIntro = etEditSportIntro.getText().toString();
        if (TextUtils.isEmpty(sportIntro)) {
            Toast.makeText(this, getString(R.string.error_incorrect_event_intro), Toast.LENGTH_SHORT).show();
            etEditSportIntro.requestFocus();
            return;
        }

        //提交到服务器
        materialDialog = DialogUtil.showProgress(this, "活动发布中, 请勿退出App");
        // The request is built only inside suc, using the content string this callback supplies.
        // If fail is called instead, nothing is sent and the progress dialog is closed.
        etEditSportIntro.getContent(new RichEditTextPro.UploadImagesCallBack() {
            @Override
            public void suc(String content) {
                //上传文件
                HashMap<String, String> params = new HashMap<>();
                // The content passed to suc is sent as the intro, not the raw text checked above.
                params.put("activityIntroduce", content);
                // The id taken from the passed-in event tells the server which activity to modify.
                params.put("activityId", event.getActivityId());
                params.put("activityName", sportName);
                params.put("applyBeginTime", sportSignStartTime);
                params.put("finishTime", sportPlayEndTime);
                params.put("beginTime", sportPlayStartTime);
                params.put("applyFinishTime", sportSignEndTime);
                params.put("activityPlace", sportLocation);
                // Builds a comma list of required-info codes 0 to 6 in checkbox order. For
                // example, name and QQ give "0,2,", and phone with school number gives "1,6". If
                // none are checked, an empty string is sent.
                String needs = (cbName.isChecked() ? "0," : "")
                        + (cbPhone.isChecked() ? "1," : "")
                        + (cbQQ.isChecked() ? "2," : "")
                        + (cbClass.isChecked() ? "3," : "")
                        + (cbGender.isChecked() ? "4," : "")
                        + (cbDepartment.isChecked() ? "5," : "")
                        + (cbSchoolNum.isChecked() ? "6" : "");
                params.put("applyNeedStr", needs);

                // If no gender button is checked, no applySex parameter is sent.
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
                // A non-empty typeId means a type was chosen on this screen. Otherwise the value
                // falls back to the event's own type, and nothing is sent if that is empty too.
                if (!TextUtils.isEmpty(typeId)) {
                    params.put("activityType", typeId);
                } else {
                    if (!TextUtils.isEmpty(event.getActivityType())) {//没有修改再传
                        params.put("activityType", event.getActivityType());
                    }
                }

                // If neither apply-type button is checked, neither this switch nor the next adds
                // applyType or any capacity.
                switch (rgPersonalGroup.getCheckedRadioButtonId()) {
                    case R.id.rb_personal:
                        params.put("applyType", "0");
                        break;
                    case R.id.rb_group:
                        params.put("applyType", "1");
                        break;
                }
                // The second switch sets the same applyType again and adds the capacities for the
                // selected mode. Only team mode sends teamCapacity.
                switch (rgPersonalGroup.getCheckedRadioButtonId()) {
                    case R.id.rb_personal:
                        // An empty capacity is sent as "0", the same value onCreate treats as
                        // having no limit to display.
                        params.put("applyCapacity", TextUtils.isEmpty(etPersonalLimitNum.getText().toString()) ? "0" : etPersonalLimitNum.getText().toString());
                        params.put("applyType", "0");
                        break;
                    case R.id.rb_group:
                        params.put("applyCapacity", TextUtils.isEmpty(etGroupLimitNum.getText().toString()) ? "0" : etGroupLimitNum.getText().toString());
                        params.put("teamCapacity", TextUtils.isEmpty(etGroupEachLimitNum.getText().toString()) ? "0" : etGroupEachLimitNum.getText().toString());
                        params.put("applyType", "1");
                        break;
                }

                // All parameters go in one form post; a file part is added below only when a new
                // cover was picked.
                PostFormBuilder postFormBuilder = OkHttpUtils.post()
                        .url("http://app.eventhub.example:8024/Activity/ModifyActivity")
                        .params(params);
                // The file name sent with the cover is taken from its local path by FileUtils.
                if (!TextUtils.isEmpty(cover_pic_path)) {
                    postFormBuilder = postFormBuilder.addFile("cover", FileUtils.getFileNameByPath(cover_pic_path), new File(cover_pic_path));
                }
                // The success-or-fail callback reports a Boolean. Only true closes the screen
                // here; false leaves the form open so the user can retry.
                postFormBuilder.build().execute(new MySucOrFailCallBack(ReEditEventActivtiy.this) {
                    @Override
                    public void onAfter() {
                        super.onAfter();
                        // onAfter runs after the response is handled, so the progress dialog
                        // closes whether or not the save succeeded.
                        if (materialDialog != null && materialDialog.isShowing()) {
                            materialDialog.dismiss();
                        }
                    }

                    @Override
                    public void onResponse(Boolean response) {
                        if (response) {
                            Toast.makeText(ReEditEventActivtiy.this, "修改成功", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                });
            }

            @Override
            public void fail() {
                // Checks isShowing first, so an already closed dialog is not dismissed again.
                if (materialDialog != null && materialDialog.isShowing()) {
                    materialDialog.dismiss();
                }
                Toast.makeText(ReEditEventActivtiy.this, "修改失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.et_edit_sport_time_sign_start)
    public void et_edit_sport_time_sign_start() {
        // Mode 0 edits the sign-up start and is bounded by the sign-up end; modes 1 to 3 are used
        // by the other three time buttons.
        showTimePicker(0);
    }

    /**
     * Opens a date dialog and then a time dialog for one of four buttons. Modes 0 and 1 are the
     * sign-up start and end, and modes 2 and 3 are the event start and end. A start picker limits
     * dates to its paired end, and an end picker limits dates to its paired start. The time step
     * then refuses equal or wrong-ordered results. If any date text fails to parse, the outer
     * catch only prints it and no dialog opens.
     */
    private void showTimePicker(final int pickerType) {
        try {
            // The same pattern is used to read the button texts and to parse the newly built
            // value, so both sides of each comparison agree.
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");// 设置日期格式
            // 为每次选择时间动态设置最大值和最小值
            Calendar now = Calendar.getInstance();
            // The date dialog is shown first; its callback then opens the time dialog, so the time
            // step always follows a date pick.
            DatePickerDialog datePickerDialog = new DatePickerDialog();
            final TimePickerDialog timePickerDialog = new TimePickerDialog();

            switch (pickerType) {
                // A start picker cannot go past its end: the max date becomes the end's date, and
                // the dialog also opens on that date.
                case 0:
                    String endTime = etEditSportTimeSignEnd.getText().toString();
                    if (!TextUtils.isEmpty(endTime)) {
                        Date end = sdf.parse(endTime);
                        now.setTime(end);
                        datePickerDialog.setMaxDate(now);
                    }
                    break;
                // An end picker cannot go before its start: the min date becomes the start's date,
                // and the dialog opens on that day.
                case 1:
                    String startTime = etEditSportTimeSignStart.getText().toString();
                    if (!TextUtils.isEmpty(startTime)) {
                        Date start = sdf.parse(startTime);
                        now.setTime(start);
                        datePickerDialog.setMinDate(now);
                    }
                    break;
                case 2:
                    String endTime2 = etEditSportTimePlayEnd.getText().toString();
                    if (!TextUtils.isEmpty(endTime2)) {
                        Date end = sdf.parse(endTime2);
                        now.setTime(end);
                        datePickerDialog.setMaxDate(now);
                    }
                    break;
                case 3:
                    String startTime2 = etEditSportTimePlayStart.getText().toString();
                    if (!TextUtils.isEmpty(startTime2)) {
                        Date start = sdf.parse(startTime2);
                        now.setTime(start);
                        datePickerDialog.setMinDate(now);
                    }
                    break;
            }


            datePickerDialog.initialize(
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                            // Calendar months start at zero, so one is added, and single digits
                            // are zero-padded. For example, monthOfYear 4 and day 7 give "/05/07".
                            data = year
                                    + "/"
                                    + (monthOfYear + 1 < 10 ? "0" + (monthOfYear + 1) : (monthOfYear + 1))
                                    + "/"
                                    + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);
                            // Opens the time dialog, whose listener completes the value using the
                            // date stored in data.
                            timePickerDialog.show(getFragmentManager(), "");
                        }
                    },
                    now.get(Calendar.YEAR),
                    now.get(Calendar.MONTH),
                    now.get(Calendar.DAY_OF_MONTH)
            );
            // Opens at the hour and minute of now, which is the paired bound if one was set, or
            // else the current time. The final argument selects 24-hour mode, which matches the HH
            // in the pattern.
            timePickerDialog.initialize(
                    new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second) {
                            try {
                                // Pads the time the same way. For example, hour 9 and minute 5
                                // give "09:05", so the result parses with the pattern above.
                                String strTime = data
                                        + " "
                                        + (hourOfDay < 10 ? "0" + hourOfDay : hourOfDay)
                                        + ":"
                                        + (minute < 10 ? "0" + minute : minute);
                                switch (pickerType) {
                                    case 0:
                                        String endTime = etEditSportTimeSignEnd.getText().toString();
                                        if (!TextUtils.isEmpty(endTime)) {
                                            Date end = sdf.parse(endTime);
                                            Date start = sdf.parse(strTime);
                                            // before is strict, so a start equal to the end is
                                            // rejected with a toast and the button keeps its old
                                            // text.
                                            if (start.before(end)) {
                                                etEditSportTimeSignStart.setText(strTime);
                                            } else {
                                                Toast.makeText(ReEditEventActivtiy.this, getResources().getString(R.string.end_should_big_than_start), Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            etEditSportTimeSignStart.setText(strTime);
                                        }
                                        break;
                                    case 1:
                                        String startTime = etEditSportTimeSignStart.getText().toString();
                                        if (!TextUtils.isEmpty(startTime)) {
                                            Date start = sdf.parse(startTime);
                                            Date end = sdf.parse(strTime);
                                            // after is strict, so an end equal to the start is
                                            // rejected too.
                                            if (end.after(start)) {
                                                etEditSportTimeSignEnd.setText(strTime);
                                            } else {
                                                Toast.makeText(ReEditEventActivtiy.this, getResources().getString(R.string.start_should_big_than_end), Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            etEditSportTimeSignEnd.setText(strTime);
                                        }
                                        break;
                                    case 2:
                                        String endTime2 = etEditSportTimePlayEnd.getText().toString();
                                        if (!TextUtils.isEmpty(endTime2)) {
                                            Date end = sdf.parse(endTime2);
                                            Date start = sdf.parse(strTime);
                                            if (start.before(end)) {
                                                etEditSportTimePlayStart.setText(strTime);
                                            } else {
                                                Toast.makeText(ReEditEventActivtiy.this, getResources().getString(R.string.end_should_big_than_start), Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            etEditSportTimePlayStart.setText(strTime);
                                        }
                                        break;
                                    case 3:
                                        String startTime2 = etEditSportTimePlayStart.getText().toString();
                                        if (!TextUtils.isEmpty(startTime2)) {
                                            Date start = sdf.parse(startTime2);
                                            Date end = sdf.parse(strTime);
                                            if (end.after(start)) {
                                                etEditSportTimePlayEnd.setText(strTime);
                                            } else {
                                                Toast.makeText(ReEditEventActivtiy.this, getResources().getString(R.string.start_should_big_than_end), Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            etEditSportTimePlayEnd.setText(strTime);
                                        }
                                        break;
                                }
                            } catch (Exception e) {
                                // A parse failure here leaves the button unchanged and only prints
                                // the trace.
                                e.printStackTrace();
                            }
                        }
                    },
                    now.get(Calendar.HOUR_OF_DAY),
                    now.get(Calendar.MINUTE),
                    0,
                    true
            );
            // The fragment tag is empty, so this dialog is not looked up by tag anywhere.
            datePickerDialog.show(getFragmentManager(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.et_edit_sport_time_sign_end)
    public void et_edit_sport_time_sign_end() {
        showTimePicker(1);
    }

    @OnClick(R.id.et_edit_sport_time_play_start)
    public void et_edit_sport_time_play_start() {
        showTimePicker(2);
    }

    @OnClick(R.id.et_edit_sport_time_play_end)
    public void et_edit_sport_time_play_end() {
        showTimePicker(3);
    }

    /**
     * Loads the type list from the server on each click, then shows it as a pick list. If the
     * response is null, no list is shown.
     */
    @OnClick(R.id.btn_type)
    public void btn_type() {
        OkHttpUtils.post()
                .url("http://app.eventhub.example:8024/Activity/GetActivityType")
                .build().execute(new MyCallBack(this) {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    // Parses the "list" array into EventTag objects. Their order fixes the indexes
                    // used by the dialog below.
                    final ArrayList<EventTag> eventTags = GsonFactory.getInstance().fromJson(response.optString("list"), new TypeToken<ArrayList<EventTag>>() {
                    }.getType());
                    // The names array follows the list order, so the dialog's which index points
                    // back to the same EventTag.
                    final String[] tags = new String[eventTags.size()];
                    for (int i = 0; i < eventTags.size(); i++) {
                        tags[i] = eventTags.get(i).getTypeName();
                    }
                    new MaterialDialog.Builder(ReEditEventActivtiy.this)
                            .title("添加标签")
                            .items(tags)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    btnType.setText(eventTags.get(which).getTypeName());
                                    // Stores the chosen id for btn_done, which then sends it
                                    // instead of the event's original type.
                                    typeId = eventTags.get(which).getTypeId();
                                }
                            })
                            .show();
                }
            }
        });
    }

    @OnClick(R.id.btn_add_pic)
    public void btn_add_pic() {
        // The tag must be set before the request starts, so that onActivityResult sends the
        // returned image into the intro.
        tag = "btn_add_pic";
        GetPicUtil.getPhoto(imageCaptureManager, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than OK, such as a cancelled picker, are ignored and leave every field
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 1010 is handled as a camera capture: the path comes from the
                // capture manager, not from the result Intent.
                case 1010://拍照
                    // Adds the captured photo to the gallery before its path is read and used.
                    imageCaptureManager.galleryAddPic();
                    String path = imageCaptureManager.getCurrentPhotoPath();
                    if (TextUtils.isEmpty(path)) {
                        Toast.makeText(ReEditEventActivtiy.this, R.string.add_pic_fail, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The tag set by the button that started the request decides where the image
                    // goes. Any other value drops it.
                    switch (tag) {
                        case "btn_add_pic":
                            etEditSportIntro.addImage(path);
                            break;
                        case "add_cover_pic":
                            // Only the cover case records the path, which later makes btn_done
                            // attach a cover file.
                            cover_pic_path = path;
                            Glide.with(this.getApplicationContext())
                                    .load(path)
                                    .asBitmap().centerCrop().placeholder(R.color.divider).into(addCoverPic);
                            break;
                    }
                    break;
                // Request code 2020 is handled as a gallery pick: the file path is looked up from
                // the returned content Uri.
                case 2020://图库
                    if (data != null) {
                        Uri picUri = data.getData();
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        // Queries the MediaStore DATA column to turn the Uri into a file path. A
                        // null cursor skips the result without a message.
                        Cursor cursor = getContentResolver().query(picUri, filePathColumn, null, null, null);
                        if (cursor != null) {
                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            // The path is null when there is no row or no DATA column. That null
                            // value leads to the failure toast below.
                            String picturePath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                            // The cursor is closed before any early return, so both exits release
                            // it.
                            cursor.close();
                            if (TextUtils.isEmpty(picturePath)) {
                                Toast.makeText(ReEditEventActivtiy.this, R.string.add_pic_fail, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            switch (tag) {
                                case "btn_add_pic":
                                    etEditSportIntro.addImage(picturePath);
                                    break;
                                case "add_cover_pic":
                                    cover_pic_path = picturePath;
                                    Glide.with(this.getApplicationContext())
                                            .load(picturePath)
                                            .asBitmap().centerCrop().placeholder(R.color.divider).into(addCoverPic);
                                    break;
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Saves the capture manager's state and the pending tag, so a camera result still reaches the
     * right target if the activity is recreated while the camera is open.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        imageCaptureManager.onSaveInstanceState(outState);
        outState.putString("tag", tag);
    }

    /**
     * Hands the restored bundle to the capture manager so it can recover what its own
     * onSaveInstanceState stored, and restores which picture the pending result is for.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        imageCaptureManager.onRestoreInstanceState(savedInstanceState);
        tag = savedInstanceState.getString("tag");
    }

    @OnClick(R.id.add_cover_pic)
    public void add_cover_pic() {
        // Marks the next picture result as the new cover; onActivityResult then stores its path
        // and shows it.
        tag = "add_cover_pic";
        GetPicUtil.getPhoto(imageCaptureManager, this);
    }
}
