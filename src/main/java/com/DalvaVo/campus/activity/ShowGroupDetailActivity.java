/*
 * Shows one team's details and members, and lets the user join or quit the team. onCreate reads a
 * team id and a launcher flag from the intent and sets up the member list; getData then posts the
 * id and fills the header, title, member list and join button from the parsed Group. The button
 * toggles through swicthJoin, which either collects sign-up fields (plus a password for some
 * teams) and passes them to join, or posts a quit request; either success reloads through getData.
 * When the launcher flag is set, the button is hidden and tapping a member fetches that member's
 * sign-up data and shows it in a dialog.
 */
package com.DalvaVo.campus.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.adapter.BaseRecyclerViewAdapter;
import com.DalvaVo.campus.adapter.ShowGroupDetailAdapter;
import com.DalvaVo.campus.customView.DividerItemDecoration;
import com.DalvaVo.campus.modle.Group;
import com.DalvaVo.campus.modle.GroupMember;
import com.DalvaVo.campus.modle.JoinForm;
import com.DalvaVo.campus.utils.dialog.DialogUtil;
import com.DalvaVo.campus.utils.dialog.SignNeedDialog;
import com.DalvaVo.campus.utils.glide.BlurTransformation;
import com.DalvaVo.campus.utils.glide.CropCircleTransformation;
import com.DalvaVo.campus.utils.json.GsonFactory;
import com.DalvaVo.campus.utils.okhttp.MyCallBack;
import com.DalvaVo.campus.utils.okhttp.MySucOrFailCallBack;
import com.DalvaVo.campus.utils.okhttp.OkHttpUtils;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class ShowGroupDetailActivity extends BaseSwipeBackActivity {

    @Bind(R.id.iv_bg)
    ImageView     ivBg;
    @Bind(R.id.iv_head)
    ImageView     ivHead;
    @Bind(R.id.tv_name)
    TextView      tvName;
    @Bind(R.id.tv_sign)
    TextView      tvSign;
    @Bind(R.id.rel_info)
    RelativeLayout relInfo;
    @Bind(R.id.toolbar)
    Toolbar         toolbar;
    @Bind(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @Bind(R.id.app_bar)
    AppBarLayout            appBar;
    @Bind(R.id.rec)
    RecyclerView            rec;
    @Bind(R.id.fab_atten)
    FloatingActionButton fabAtten;
    private           ShowGroupDetailAdapter                                  adapter;
    /**
     * Member list from the last getData reply; it is null until that reply arrives, and the row
     * click handler indexes into it by adapter position.
     */
    private           ArrayList<GroupMember>                                  groupMembers;
    /**
     * Last team details loaded; the join, quit and form requests read its activity and team ids,
     * so those paths depend on getData having succeeded first.
     */
    private           com.DalvaVo.campus.modle.Group group;
    private           String                                                  teamId;
    /**
     * Set from the intent; when true, the join button is hidden and member taps open the sign-up
     * form instead of the member's profile.
     */
    private           boolean                                                 isEventLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_show_group);
        // Binding has to happen before setSupportActionBar and the listeners below, because they
        // all use the bound view fields.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Read once here and posted by every getData call; if the extra is absent, the value is
        // null.
        teamId = getIntent().getStringExtra("teamId");
        isEventLauncher = getIntent().getBooleanExtra("isEventLauncher", false);
        if (isEventLauncher) {
            fabAtten.setVisibility(View.GONE);
        }
        rec.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rec.addItemDecoration(new DividerItemDecoration(this,
                LinearLayoutManager.VERTICAL));
        adapter = new ShowGroupDetailAdapter();
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.IOnItemClickListener() {
            @Override
            public void onItemclickListener(RecyclerView.ViewHolder holder, int postion) {
                // The position indexes groupMembers, the same list handed to the adapter in
                // getData, so each row lines up with its member.
                if (isEventLauncher){
                    getJoinForm(groupMembers.get(postion).getDataId());
                }else {
                    Intent intent = new Intent(ShowGroupDetailActivity.this, PersonalInfoActivity.class);
                    intent.putExtra("uid", groupMembers.get(postion).getUserId());
                    startActivity(intent);
                }
            }
        });
        rec.setAdapter(adapter);

        collapsingToolbar.setCollapsedTitleTextColor(getResources().getColor(R.color.white));
        // With a transparent expanded title, the header's own name text is the only name shown
        // while expanded; the team name appears in white only once the bar collapses.
        collapsingToolbar.setExpandedTitleColor(getResources().getColor(R.color.transparent));
        getData();
    }

    /**
     * Posts the team id and, on a non-null JSON reply, parses it into group and refreshes every
     * view from it. It runs again after each successful join or quit, so the icon and member list
     * end up reflecting the server's reply instead of the local change.
     */
    private void getData() {
        String API = "http://api.teamapp.example:8024/Activity/GetTeamDetails";
        OkHttpUtils
                .post()
                .url(API)
                .addParams("teamId", teamId)
                .build()
                .execute(new MyCallBack(this) {

                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null) {
                            group = GsonFactory.getInstance().fromJson(response.toString(), Group.class);
                            if (group.getIsJoin()) {
                                fabAtten.setImageResource(R.drawable.ic_action_done);
                            } else {
                                fabAtten.setImageResource(R.drawable.ic_action_add);
                            }
                            // The listener is installed again on each load and reads group only
                            // when tapped, so it sends the opposite of the latest join state; for
                            // example, getIsJoin true leads to a quit request.
                            fabAtten.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    swicthJoin(!group.getIsJoin());
                                }
                            });
                            // Both images load the same team picture: a circle-cropped copy for
                            // the avatar and a blurred copy for the header background.
                            Glide.with(getApplicationContext())
                                    .load(group.getTeamImageM())
                                    .centerCrop()
                                    .placeholder(R.drawable.default_head)
                                    .bitmapTransform(new CropCircleTransformation(ShowGroupDetailActivity.this))
                                    .into(ivHead);
                            Glide.with(getApplicationContext()).
                                    load(group.getTeamImageM())
                                    .centerCrop()
                                    .crossFade()
                                    .placeholder(R.color.colorPrimary)
                                    .bitmapTransform(new BlurTransformation(ShowGroupDetailActivity.this))
                                    .into(ivBg);
                            tvName.setText(group.getTeamName());
                            collapsingToolbar.setTitle(group.getTeamName());
                            tvSign.setText(group.getTeamIntro());
                            groupMembers = group.getUserList();
                            adapter.setData(groupMembers);
                        }
                    }
                });
    }

    /**
     * true starts the sign-up flow, false sends the quit request.
     */
    private void swicthJoin(boolean isJoin) {
        if (isJoin) {
            // The sign form is built from the team's join requirements and hands back the filled
            // fields as a map; the password step and join both add entries to that same map.
            new SignNeedDialog().showSignForm(this, group.getJoinNeed(), new SignNeedDialog.DialogParamsCallBack() {
                @Override
                public void callBack(final HashMap<String, String> params) {
                    // Password-protected teams without an invite ask for a four-character password first
                    if (group.getIsPassword() && !group.getIsInvite()) {
                        // The input accepts exactly four numeric characters and rejects empty
                        // input; the entry is stored under the password key before join posts the
                        // map.
                        new MaterialDialog.Builder(ShowGroupDetailActivity.this)
                                .title(R.string.enter_password)
                                .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)
                                .inputRange(4, 4)
                                .positiveText(R.string.agree)
                                .input(getResources().getString(R.string.enter_four_password), "", false, new MaterialDialog.InputCallback() {
                                    @Override
                                    public void onInput(MaterialDialog dialog, CharSequence input) {
                                        params.put("password", input.toString());
                                        join(params);
                                    }
                                })
                                .show();
                    } else {
                        join(params);
                    }
                }
            });
        } else {
            // The wait dialog is closed in onAfter rather than in onResponse, so it is dismissed
            // even when the reply is false.
            MaterialDialog materialDialog = DialogUtil.showWait(this, "退出报名中");
            String API = "http://api.teamapp.example:8024/Activity/DoQuitApply";
            OkHttpUtils
                    .post()
                    .url(API)
                    .addParams("activityId", group.getActivityId())
                    .build()
                    .execute(new MySucOrFailCallBack(this) {
                        @Override
                        public void onAfter() {
                            super.onAfter();
                            materialDialog.dismiss();
                        }

                        @Override
                        public void onResponse(Boolean response) {
                            // A false reply changes nothing; on true, the local icon and flag
                            // update at once, and the getData call then replaces them with the
                            // server's state.
                            if (response) {
                                fabAtten.setImageResource(R.drawable.ic_action_add);
                                group.setIsJoin(false);
                                Toast.makeText(ShowGroupDetailActivity.this, getResources().getString(R.string.suc), Toast.LENGTH_SHORT).show();
                                getData();
                            }
                        }
                    });
        }
    }

    /**
     * Adds the activity and team ids to the collected fields, overwriting any entries with the
     * same names, and posts the whole map as the join request.
     */
    private void join(HashMap<String, String> params) {
        MaterialDialog materialDialog = DialogUtil.showWait(this, "报名中");
        params.put("activityId", group.getActivityId());
        params.put("teamId", group.getTeamId());
        String API = "http://api.teamapp.example:8024/Activity/DoJoinTeam";
        OkHttpUtils
                .post()
                .url(API)
                .params(params)
                .build()
                .execute(new MySucOrFailCallBack(this) {
                    @Override
                    public void onAfter() {
                        super.onAfter();
                        materialDialog.dismiss();
                    }

                    @Override
                    public void onResponse(Boolean response) {
                        // The same pattern as quitting: an immediate local update, then a full
                        // reload from the server.
                        if (response) {
                            fabAtten.setImageResource(R.drawable.ic_action_done);
                            group.setIsJoin(true);
                            Toast.makeText(ShowGroupDetailActivity.this, getResources().getString(R.string.suc), Toast.LENGTH_SHORT).show();
                            getData();
                        }
                    }
                });
    }

    /**
     * Fetches one member's sign-up data using the team's activity id and the member's data id,
     * then shows it; it is only reached when isEventLauncher is set.
     */
    private void getJoinForm(String id) {
        MaterialDialog materialDialog = DialogUtil.showProgress(this,"正在获取报名资料");
        String API = "http://api.teamapp.example:8024/Activity/GetApplyData";
        OkHttpUtils
                .post()
                .url(API)
                .addParams("activityId", group.getActivityId())
                .addParams("dataId", id)
                .build()
                .execute(new MyCallBack(this){
                    @Override
                    public void onAfter() {
                        super.onAfter();
                        materialDialog.dismiss();
                    }

                    @Override
                    public void onResponse(JSONObject object) {
                        if (object != null) {
                            JoinForm joinForm = GsonFactory.getInstance().fromJson(object.toString(), JoinForm.class);
                            showJoinForm(joinForm);
                        }
                    }
                });
    }

    /**
     * Fills the form dialog from joinForm, making a row visible only when its field has text.
     * Nothing here hides a row, so a row with no data keeps whatever visibility the layout gives
     * it.
     */
    public void showJoinForm(final JoinForm joinForm) {
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title(R.string.join_form)
                .customView(R.layout.dialog_join_form, true)
                .positiveText(R.string.agree)
                .build();

        dialog.getActionButton(DialogAction.POSITIVE).setEnabled(true);
        RelativeLayout rl_real_name = (RelativeLayout) dialog.getCustomView().findViewById(R.id.rl_real_name);
        TextView tv_real_name = (TextView) dialog.getCustomView().findViewById(R.id.et_real_name);

        RelativeLayout rl_gender = (RelativeLayout) dialog.getCustomView().findViewById(R.id.rl_gender);
        TextView tv_gender = (TextView) dialog.getCustomView().findViewById(R.id.et_gender);

        RelativeLayout rl_phone = (RelativeLayout) dialog.getCustomView().findViewById(R.id.rl_phone);
        TextView tv_phone = (TextView) dialog.getCustomView().findViewById(R.id.et_phone);

        RelativeLayout rl_college = (RelativeLayout) dialog.getCustomView().findViewById(R.id.rl_college);
        TextView tv_college = (TextView) dialog.getCustomView().findViewById(R.id.et_college);

        RelativeLayout rl_majorClass = (RelativeLayout) dialog.getCustomView().findViewById(R.id.rl_majorClass);
        TextView tv_major_class = (TextView) dialog.getCustomView().findViewById(R.id.et_majorClass);

        RelativeLayout rl_student_number = (RelativeLayout) dialog.getCustomView().findViewById(R.id.rl_student_number);
        TextView tv_student_number = (TextView) dialog.getCustomView().findViewById(R.id.et_student_number);

        RelativeLayout rl_qq = (RelativeLayout) dialog.getCustomView().findViewById(R.id.rl_QQ);
        TextView tv_qq = (TextView) dialog.getCustomView().findViewById(R.id.et_QQ);

        ImageButton btn_call = (ImageButton) dialog.getCustomView().findViewById(R.id.btn_call);

        if (!TextUtils.isEmpty(joinForm.getCollege())) {
            rl_college.setVisibility(View.VISIBLE);
            tv_college.setText(joinForm.getCollege());
        }

        if (!TextUtils.isEmpty(joinForm.getRealName())) {
            rl_real_name.setVisibility(View.VISIBLE);
            tv_real_name.setText(joinForm.getRealName());
        }

        if (!TextUtils.isEmpty(joinForm.getTel())) {
            rl_phone.setVisibility(View.VISIBLE);
            tv_phone.setText(joinForm.getTel());
            // The dial button gets a listener only when a phone number exists, and it opens the
            // dialer with the number filled in rather than placing the call.
            btn_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + joinForm.getTel());
                    intent.setData(data);
                    startActivity(intent);
                }
            });
        }

        // Sex is stored as a code. Empty or "0" leaves the row as the layout has it, "1" and "2"
        // map to the male and female labels, and any other value, such as "3", shows the row with
        // blank text.
        if (!TextUtils.isEmpty(joinForm.getSex()) && !TextUtils.equals("0", joinForm.getSex())) {
            rl_gender.setVisibility(View.VISIBLE);
            if ("1".equals(joinForm.getSex())) {
                tv_gender.setText("男");
            } else if ("2".equals(joinForm.getSex())) {
                tv_gender.setText("女");
            } else {
                tv_gender.setText("");
            }

        }

        // The degree value is what fills the major-class row.
        if (!TextUtils.isEmpty(joinForm.getDegree())) {
            rl_majorClass.setVisibility(View.VISIBLE);
            tv_major_class.setText(joinForm.getDegree());
        }

        if (!TextUtils.isEmpty(joinForm.getQq())) {
            rl_qq.setVisibility(View.VISIBLE);
            tv_qq.setText(joinForm.getQq());

        }

        if (!TextUtils.isEmpty(joinForm.getStudentnum())) {
            rl_student_number.setVisibility(View.VISIBLE);
            tv_student_number.setText(joinForm.getStudentnum());
        }

        // The dialog is shown only after every row has been filled, so it opens complete.
        dialog.show();
    }
}
