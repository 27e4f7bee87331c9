/*
 * Shows the profile details of an official account in read-only text views. onCreate inflates the
 * layout, binds the views, and wires the toolbar's navigation button to close the screen. It then
 * copies fields of the UserInfo passed in the launching Intent into the text views. Nothing is
 * hidden here: every value is written as the getters return it.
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

public class ShowOfficalPersaonalMoreInfoActivity extends BaseSwipeBackActivity {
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
    @Bind(R.id.tv_charger)
    TextView tvCharger;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_weibo)
    TextView tvWeibo;
    @Bind(R.id.tv_QQ)
    TextView tvQQ;
    @Bind(R.id.tv_offical_weChat)
    TextView tvOfficalWeChat;
    @Bind(R.id.tv_email)
    TextView tvEmail;
    @Bind(R.id.tv_group_intro)
    TextView tvGroupIntro;

    private ImageCaptureManager imageCaptureManager = new ImageCaptureManager(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_offical_persaonal_info);
        // Must come after setContentView, because binding looks the views up in the inflated
        // layout; before it, setSupportActionBar below would get a null toolbar.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The Intent must carry a UserInfo under the key "user". If that extra is absent, this is
        // null and the first getter call below throws.
        UserInfo user = (UserInfo) getIntent().getSerializableExtra("user");
        tvNikeName.setText(user.getNickName());
        tvUniversity.setText(user.getUniversityName());
        tvProvince.setText(user.getProvinceName());
        tvCity.setText(user.getCityName());
        tvPhone.setText(user.getTel());
        // The tvCharger row is filled from the account's real name.
        tvCharger.setText(user.getRealName());
        tvQQ.setText(user.getQq());
        tvOfficalWeChat.setText(user.getWeiXin());
        tvWeibo.setText(user.getWeiBo());
        tvEmail.setText(user.getEmail());
        tvGroupIntro.setText(user.getIntro());
    }
}
