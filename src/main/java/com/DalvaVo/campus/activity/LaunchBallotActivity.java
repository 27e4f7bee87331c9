/*
 * Collects the details of a draw for the activity whose id arrives in the launching intent, and
 * posts them to the server. The two time buttons open a date dialog and then a time dialog. The
 * chosen date is kept in a field between the two dialogs, and the resulting "yyyy/MM/dd HH:mm"
 * text is written onto the button. A start time must fall before the end already chosen, and an
 * end after the start. The done button checks the required inputs, shows a progress dialog and
 * sends the draw. On a true response it closes the screen.
 */
package com.DalvaVo.campus.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.utils.dialog.DialogUtil;
import com.DalvaVo.campus.utils.okhttp.MySucOrFailCallBack;
import com.DalvaVo.campus.utils.okhttp.OkHttpUtils;
import com.afollestad.materialdialogs.MaterialDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class LaunchBallotActivity extends AppCompatActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.et_edit_sport_name)
    EditText etEditSportName;
    @Bind(R.id.et_edit_ballot_content)
    EditText etEditBallotContent;
    @Bind(R.id.et_edit_sport_time_sign_start)
    Button etEditSportTimeSignStart;
    @Bind(R.id.et_edit_sport_time_sign_end)
    Button etEditSportTimeSignEnd;
    @Bind(R.id.et_ballot_num)
    EditText etBallotNum;

    @Bind(R.id.rb_yes)
    RadioButton rbYes;
    @Bind(R.id.rb_no)
    RadioButton rbNo;
    @Bind(R.id.rg_personal_group)
    RadioGroup rgPersonalGroup;
    @Bind(R.id.btn_done)
    FloatingActionButton btnDone;

    /**
     * Holds the "activityId" intent extra; it stays null if the extra is missing and is sent as a
     * request parameter either way.
     */
    private String activityId;
    /**
     * Date part "yyyy/MM/dd" written by the date dialog's callback and read by the time dialog's
     * callback, so it is only meaningful after a date has been picked.
     */
    private String data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch_ballot);
        // Binding has to follow setContentView, because the binder looks the views up in the
        // layout just set.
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
        // Checks run in the order name, draw count, start, end; the first empty one shows its
        // toast and stops the submit. The description field is optional, and the count is only
        // tested for emptiness, not parsed as a number.
        final String eventName = etEditSportName.getText().toString();
        if (TextUtils.isEmpty(eventName)) {
            Toast.makeText(this, getString(R.string.error_incorrect_event_name), Toast.LENGTH_SHORT).show();
            etEditSportName.requestFocus();
            return;
        }
        final String ballotNum = etBallotNum.getText().toString();
        if (TextUtils.isEmpty(ballotNum)) {
            Toast.makeText(this, getString(R.string.error_incorrect_ballot_num), Toast.LENGTH_SHORT).show();
            etBallotNum.requestFocus();
            return;
        }
        final String beginTime = etEditSportTimeSignStart.getText().toString();
        // The time buttons are only filled in by the pickers, so empty text here means no time was
        // chosen; no focus is requested because these are buttons, not text fields.
        if (TextUtils.isEmpty(beginTime)) {
            Toast.makeText(this, getString(R.string.error_field_sign_begin_time), Toast.LENGTH_SHORT).show();
            return;
        }
        final String endTime = etEditSportTimeSignEnd.getText().toString();
        if (TextUtils.isEmpty(endTime)) {
            Toast.makeText(this, getString(R.string.error_field_sign_end_time), Toast.LENGTH_SHORT).show();
            return;
        }

        // Maps the radio group to the flag sent as isPublic: rb_yes gives "0" and rb_no gives "1".
        // If neither is checked, the default "0" is kept.
        String isPublic = "0";
        switch (rgPersonalGroup.getCheckedRadioButtonId()) {
            case R.id.rb_yes:
                isPublic = "0";
                break;
            case R.id.rb_no:
                isPublic = "1";
                break;
        }

        // The progress dialog is opened before the request and closed only in onAfter below, so
        // onAfter is the one place that must dismiss it.
        final MaterialDialog materialDialog = DialogUtil.showProgress(LaunchBallotActivity.this, "发起抽签");

        OkHttpUtils
                .post()
                .url("http://app.example:8024/Activity/LaunchDraw")
                .addParams("activityId", activityId)
                .addParams("drawName", eventName)
                .addParams("drawIntro", etEditBallotContent.getText().toString())
                .addParams("drawSum", ballotNum)
                .addParams("beginTime", beginTime)
                .addParams("finishTime", endTime)
                .addParams("isPublic", isPublic)
                .build()
                .execute(new MySucOrFailCallBack(LaunchBallotActivity.this) {
                    @Override
                    public void onAfter() {
                        // super.onAfter runs first so the base callback's own handling completes
                        // before the dialog is closed.
                        super.onAfter();
                        materialDialog.dismiss();
                    }
                    @Override
                    public void onResponse(Boolean response) {
                        // Only a true response shows the success toast and closes the screen; any
                        // other answer leaves the form open so the user can retry.
                        if (response) {
                            Toast.makeText(LaunchBallotActivity.this, "发起抽签成功", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                });
    }

    @OnClick(R.id.et_edit_sport_time_sign_start)
    public void et_edit_sport_time_sign_start(){
        // Type 0 picks the start of the sign-up window and type 1 picks its end; showTimePicker
        // branches on this value in both dialogs.
        showTimePicker(0);
    }
    @OnClick(R.id.et_edit_sport_time_sign_end)
    public void et_edit_sport_time_sign_end(){
        showTimePicker(1);
    }

    /**
     * Opens the date dialog only; the time dialog is shown from the date callback, so the date
     * part in data is always set before onTimeSet builds the full text. A parse failure anywhere
     * before the show call is caught below, and no dialog appears.
     */
    private void showTimePicker(final int pickerType){
        try {
            // This pattern must match the text built in the callbacks, or the parse calls used for
            // bounds and ordering fail.
            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            final Calendar calendar = Calendar.getInstance();
            DatePickerDialog datePickerDialog = new DatePickerDialog();
            final TimePickerDialog timePickerDialog = new TimePickerDialog();
            // When the other end of the window is already set, it both bounds the date dialog and
            // becomes the initial selection; otherwise calendar stays at the current moment.
            switch (pickerType){
                case 0:
                    String sportTimeSignEnd = etEditSportTimeSignEnd.getText().toString();
                    if (!TextUtils.isEmpty(sportTimeSignEnd)) {
                        Date date =  simpleDateFormat.parse(sportTimeSignEnd);
                        calendar.setTime(date);
                        datePickerDialog.setMaxDate(calendar);
                    }
                    break;
                case 1:
                    String sportTimeSignStart = etEditSportTimeSignStart.getText().toString();
                    if (!TextUtils.isEmpty(sportTimeSignStart)) {
                        Date date =  simpleDateFormat.parse(sportTimeSignStart);
                        calendar.setTime(date);
                        datePickerDialog.setMinDate(calendar);
                    }
                    break;
            }
            // The initial year, month and day come from calendar, so the dialog opens on the
            // bounding date when one was set, else on today.
            datePickerDialog.initialize(
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                            // monthOfYear counts from zero, so it is incremented before padding;
                            // for example monthOfYear 2 and dayOfMonth 5 give "/03/05" after the
                            // year.
                            data = year+"/"+((monthOfYear+1) < 10 ? "0"+(monthOfYear+1) : (monthOfYear+1)) + "/"+(dayOfMonth < 10 ? "0"+dayOfMonth : dayOfMonth);
                            timePickerDialog.show(getFragmentManager(), "");
                        }
                    },
                    calendar.get(Calendar.YEAR), // Initial year selection
                    calendar.get(Calendar.MONTH), // Initial month selection
                    calendar.get(Calendar.DAY_OF_MONTH) // Initial day selection
            );

            // The time dialog starts at calendar's hour and minute with zero seconds in 24-hour
            // mode, matching the HH pattern used when the text is parsed.
            timePickerDialog.initialize(new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second) {
                    try {
                        // Hour and minute are zero-padded the same way, so hour 9 and minute 5 add
                        // " 09:05" to the date part.
                        String ft = data + " " +(hourOfDay < 10 ? "0"+hourOfDay : hourOfDay) +":"+(minute < 10 ? "0"+minute : minute);
                        switch (pickerType){
                            case 0:
                                String sportTimeSignEnd = etEditSportTimeSignEnd.getText().toString();
                                if (!TextUtils.isEmpty(sportTimeSignEnd)) {
                                    // The date dialog's bound limits only the day, so the time is
                                    // checked here too; a start equal to the end fails before()
                                    // and is rejected with a toast.
                                    if (simpleDateFormat.parse(ft).before(simpleDateFormat.parse(sportTimeSignEnd))){
                                        etEditSportTimeSignStart.setText(ft);
                                    }else {
                                        Toast.makeText(LaunchBallotActivity.this, getResources().getString(R.string.end_should_big_than_start), Toast.LENGTH_SHORT).show();
                                    }
                                }else {
                                    etEditSportTimeSignStart.setText(ft);
                                }
                                break;
                            case 1:
                                String sportTimeSignStart = etEditSportTimeSignStart.getText().toString();
                                if (!TextUtils.isEmpty(sportTimeSignStart)) {
                                    // A later end is required: an end equal to the start fails
                                    // after() and is rejected, leaving the button's earlier text
                                    // unchanged.
                                    if (simpleDateFormat.parse(ft).after(simpleDateFormat.parse(sportTimeSignStart))){
                                        etEditSportTimeSignEnd.setText(ft);
                                    }else {
                                        Toast.makeText(LaunchBallotActivity.this, getResources().getString(R.string.start_should_big_than_end), Toast.LENGTH_SHORT).show();
                                    }
                                }else {
                                    etEditSportTimeSignEnd.setText(ft);
                                }
                                break;
                        }
                    } catch (Exception e) {
                        // A parse failure inside the callback is only logged, so the button keeps
                        // its previous text.
                        e.printStackTrace();
                    }
                }
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), 0, true);
            // The date dialog is shown last, after both listeners are in place, because its
            // callback opens the time dialog.
            datePickerDialog.show(getFragmentManager(), "");
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
