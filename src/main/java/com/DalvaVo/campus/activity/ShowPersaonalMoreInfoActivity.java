/*
 * Shows a student's profile details in read-only text views, hiding the fields the user has not
 * made public. onCreate inflates the layout, binds the views, makes the toolbar's navigation
 * button close the screen, and reads the UserInfo passed in the launching Intent. Nickname,
 * university, province, city, birthday, WeChat, Weibo, email and hobby are written
 * unconditionally. Real name, gender, phone, college, class, student number and QQ each check the
 * matching flag in the user's public-info object. Each shows either its value or a secrecy
 * placeholder.
 */
package com.DalvaVo.campus.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.modle.UserInfo;
import com.DalvaVo.campus.utils.camera.ImageCaptureManager;

import java.util.Map;

public class ShowPersaonalMoreInfoActivity extends BaseSwipeBackActivity {

    private CompoundButton.OnCheckedChangeListener listener;
    private Map<String, String> provinceMap;
    private Map<String, String> cityMap;
    private Map<String, String> universityMap;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.tv_nike_name)
    TextView tvNikeName;
    @Bind(R.id.tv_university)
    TextView tvUniversity;
    @Bind(R.id.tv_province)
    TextView tvProvince;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.tv_real_name_title)
    TextView tvRealNameTitle;
    @Bind(R.id.tv_real_name)
    TextView tvRealName;
    @Bind(R.id.tv_gender_title)
    TextView tvGenderTitle;
    @Bind(R.id.tv_gender)
    TextView tvGender;
    @Bind(R.id.tv_phone_title)
    TextView tvPhoneTitle;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_college_title)
    TextView tvCollegeTitle;
    @Bind(R.id.tv_college)
    TextView tvCollege;
    @Bind(R.id.tv_majorClass_title)
    TextView tvMajorClassTitle;
    @Bind(R.id.tv_major_class)
    TextView tvMajorClass;
    @Bind(R.id.tv_student_number_title)
    TextView tvStudentNumberTitle;
    @Bind(R.id.tv_student_number)
    TextView tvStudentNumber;
    @Bind(R.id.tv_qq_title)
    TextView tvQqTitle;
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

    private ImageCaptureManager imageCaptureManager = new ImageCaptureManager(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_persaonal_info);
        // Must follow setContentView, because binding finds the views in the inflated layout; the
        // toolbar passed to setSupportActionBar comes from this call.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The Intent must carry a UserInfo under "user", and its getPublicInfo must return an
        // object. A missing extra or a missing public-info object makes the calls below throw.
        UserInfo user = (UserInfo) getIntent().getSerializableExtra("user");
        tvNikeName.setText(user.getNickName());
        tvUniversity.setText(user.getUniversityName());
        tvProvince.setText(user.getProvinceName());
        tvCity.setText(user.getCityName());
        tvBirthday.setText(user.getBirthday());
        tvWeixin.setText(user.getWeiXin());
        tvWeibo.setText(user.getWeiBo());
        tvEmail.setText(user.getEmail());
        tvHobby.setText(user.getHobby());

        // When a flag is off, the value view gets the secrecy string and is recoloured to
        // colorPrimary. The colour is changed only in that branch, so shown values keep the
        // layout's own colour. Every guarded field below follows this pattern.
        if(user.getPublicInfo().getRealName()){
            tvRealName.setText(user.getRealName());
        }else{
            tvRealName.setText(getResources().getString(R.string.secrecy));
            tvRealName.setTextColor(getResources().getColor(R.color.colorPrimary));
        }

        // Gender is stored as a code. For example, "1" shows 男, "2" shows 女, and any other value
        // shows an empty string. That includes null, because equals is called on the literal.
        if(user.getPublicInfo().getSex()){
            if("1".equals(user.getSex())){
                tvGender.setText("男");
            }else if("2".equals(user.getSex())){
                tvGender.setText("女");
            }else{
                tvGender.setText("");
            }
        }else{
            tvGender.setText(getResources().getString(R.string.secrecy));
            tvGender.setTextColor(getResources().getColor(R.color.colorPrimary));
        }

        // The phone value is shown only when the public flag for tel is set.
        if(user.getPublicInfo().getTel()){
            tvPhone.setText(user.getTel());
        }else{
            tvPhone.setText(getResources().getString(R.string.secrecy));
            tvPhone.setTextColor(getResources().getColor(R.color.colorPrimary));
        }

        if(user.getPublicInfo().getTel()){
            tvPhone.setText(user.getTel());
        }else{
            tvPhone.setText(getResources().getString(R.string.secrecy));
            tvPhone.setTextColor(getResources().getColor(R.color.colorPrimary));
        }

        if(user.getPublicInfo().getCollege()){
            tvCollege.setText(user.getCollege());
        }else{
            tvCollege.setText(getResources().getString(R.string.secrecy));
            tvCollege.setTextColor(getResources().getColor(R.color.colorPrimary));
        }

        if(user.getPublicInfo().getMajorClass()){
            tvMajorClass.setText(user.getMajorClass());
        }else{
            tvMajorClass.setText(getResources().getString(R.string.secrecy));
            tvMajorClass.setTextColor(getResources().getColor(R.color.colorPrimary));
        }

        // The student number is shown only when its own public flag is set, independent of the
        // college and class flags.
        if(user.getPublicInfo().getStudentId()){
            tvStudentNumber.setText(user.getStudentId());
        }else{
            tvStudentNumber.setText(getResources().getString(R.string.secrecy));
            tvStudentNumber.setTextColor(getResources().getColor(R.color.colorPrimary));
        }

        // QQ is the last guarded field. tvQqTitle and the other title views are never written
        // here, so they keep the text from the layout.
        if(user.getPublicInfo().getQq()){
            tvQQ.setText(user.getQq());
        }else{
            tvQQ.setText(getResources().getString(R.string.secrecy));
            tvQQ.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }
}
