/*
 * Shows the applicants for one activity, named by the activityId intent extra, in a paged
 * RecyclerView filled from an apply-list endpoint. getData fetches a page, replaces or extends
 * signPersonGroups, and stores the server's lastKey cursor for the next page; the adapter's
 * load-more callback drives the later pages. Tapping a row opens either a single applicant's form
 * in a dialog or a team detail screen. The delete button asks for confirmation, sends a refuse
 * request and drops the row. All these handlers index signPersonGroups by adapter position, so the
 * list must stay in step with what the adapter shows.
 */
package com.DalvaVo.campus.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.adapter.BaseLoadMoreRecyclerViewAdapter;
import com.DalvaVo.campus.adapter.CheckJoinAdapter;
import com.DalvaVo.campus.customView.DividerItemDecoration;
import com.DalvaVo.campus.modle.JoinForm;
import com.DalvaVo.campus.modle.SignPersonGroup;
import com.DalvaVo.campus.utils.dialog.DialogUtil;
import com.DalvaVo.campus.utils.json.GsonFactory;
import com.DalvaVo.campus.utils.okhttp.MyCallBack;
import com.DalvaVo.campus.utils.okhttp.MySucOrFailCallBack;
import com.DalvaVo.campus.utils.okhttp.OkHttpUtils;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONObject;

public class CheckJoinActivity extends BaseSwipeBackActivity {

    @Bind(R.id.tv_person_num_limite) TextView tvPersonNumLimite;
    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.appbar) AppBarLayout appbar;
    @Bind(R.id.rec) RecyclerView rec;
    /**
     * Read once in onCreate and sent with every request made here; nothing checks it for null.
     */
    private String activityId;
    private CheckJoinAdapter checkJoinAdapter;
    /**
     * Paging cursor taken from each list response and sent back on non-refresh loads; while it is
     * empty, the next load-more is done as a refresh.
     */
    private String lastKey;
    /**
     * Backing list for the adapter, indexed by adapter positions; it is replaced or appended only
     * together with a setData call.
     */
    private ArrayList<SignPersonGroup> signPersonGroups = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_check_join);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckJoinActivity.this.finish();
            }
        });

        activityId = getIntent().getStringExtra("activityId");

        rec.setHasFixedSize(true);
        rec.setLayoutManager(new LinearLayoutManager(CheckJoinActivity.this,LinearLayoutManager.VERTICAL,false));
        rec.addItemDecoration(new DividerItemDecoration(CheckJoinActivity.this, LinearLayoutManager.VERTICAL));
        checkJoinAdapter = new CheckJoinAdapter();
        rec.setAdapter(checkJoinAdapter);
        checkJoinAdapter.setOnItemClickListener(new BaseLoadMoreRecyclerViewAdapter.IOnItemClickListener() {
            @Override
            public void onItemClickListener(RecyclerView.ViewHolder holder, int position) {
                // Any applyType other than "0" or "1" does nothing; the form branch looks the form
                // up by dataId, while the team branch passes applyId.
                switch (signPersonGroups.get(position).getApplyType()){
                    case "0":
                        // 显示个人的表单
                        getJoinForm(signPersonGroups.get(position).getDataId());
                        break;
                    case "1":
                        // 显示团队详情页
                        Intent intent = new Intent(CheckJoinActivity.this, ShowGroupDetailActivity.class);
                        intent.putExtra("teamId",signPersonGroups.get(position).getApplyId());
                        intent.putExtra("isEventLauncher",true);
                        startActivity(intent);
                        break;
                }

            }
        });

        checkJoinAdapter.setOnClickListener(new BaseLoadMoreRecyclerViewAdapter.IOnClickListener() {

            @Override
            public void onclickListener(View view, int pisition) {
                // Only the delete button is handled; other child views reported through this
                // listener are ignored.
                switch (view.getId()) {
                    case R.id.btn_del:
                        refuseUser(pisition);
                        break;
                }
            }
        });
        checkJoinAdapter.setLoadMoreListener(new BaseLoadMoreRecyclerViewAdapter.ILoadMore() {
            @Override
            public void loadMore() {
                // If no cursor is stored yet, for example because the first response had no
                // lastKey, the load replaces the list instead of appending to it.
                getData(TextUtils.isEmpty(lastKey));
            }
        });
        getData(true);

    }

    /**
     * Only the positive button goes on to refuse; the negative button or dismissing the dialog
     * leaves the list as it is.
     */
    private void refuseUser(final int pisition) {
        new MaterialDialog.Builder(this)
                .title(R.string.refuse)
                .content(R.string.refuse_user)
                .positiveText(R.string.agree)
                .negativeText(R.string.disagree)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // The applyId is read before remove shifts later items down, and the row
                        // is dropped and the adapter refreshed at once, without waiting for the
                        // server's reply.
                        refuseUser(signPersonGroups.get(pisition).getApplyId());
                        signPersonGroups.remove(pisition);
                        checkJoinAdapter.setData(signPersonGroups);
                    }
                }).show();
    }

    /**
     * Sends one applicant id as applyList; onResponse is empty, so the result changes nothing more
     * on screen.
     */
    private void refuseUser(String id) {
        OkHttpUtils.post()
                .url("http://app.server.example:8024/Activity/RefuseApply")
                .addParams("activityId", activityId)
                .addParams("applyList", id)
                .build()
                .execute(new MySucOrFailCallBack(CheckJoinActivity.this) {
                    @Override
                    public void onResponse(Boolean response) {
                    }
                });
    }

    private void getJoinForm(String id) {
        // The progress dialog is created before the request so that onAfter can dismiss it when
        // the call finishes.
        final MaterialDialog materialDialog = DialogUtil.showProgress(this,"正在获取报名资料");
        OkHttpUtils.post()
                .url("http://app.server.example:8024/Activity/GetApplyData")
                .addParams("activityId",activityId)
                .addParams("dataId",id)
                .build()
                .execute(new MyCallBack(CheckJoinActivity.this) {
                    @Override
                    public void onAfter() {
                        super.onAfter();
                        materialDialog.dismiss();
                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        // A null response shows no dialog; otherwise the whole JSON object is
                        // mapped onto JoinForm with the shared Gson instance.
                        if (response != null) {
                            JoinForm joinForm = GsonFactory.getInstance().fromJson(response.toString(), JoinForm.class);
                            showJoinForm(joinForm);
                        }
                    }
                });
    }

    /**
     * Fills the form dialog field by field: a row is made visible and given text only when its
     * value is non-empty, so blank fields keep the layout's own visibility.
     */
    public void showJoinForm(final JoinForm joinForm) {

        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title(R.string.join_form)
                .customView(R.layout.dialog_join_form, true)
                .positiveText(R.string.agree)
                .build();
        dialog.getActionButton(DialogAction.POSITIVE).setEnabled(true);
        final RelativeLayout rl_real_name = (RelativeLayout) dialog.getCustomView().findViewById(R.id.rl_real_name);
        TextView tv_real_name = (TextView) dialog.getCustomView().findViewById(R.id.et_real_name);
        final RelativeLayout rl_gender = (RelativeLayout) dialog.getCustomView().findViewById(R.id.rl_gender);
        TextView tv_gender = (TextView) dialog.getCustomView().findViewById(R.id.et_gender);
        final RelativeLayout rl_phone = (RelativeLayout) dialog.getCustomView().findViewById(R.id.rl_phone);
        TextView tv_phone = (TextView) dialog.getCustomView().findViewById(R.id.et_phone);
        final RelativeLayout rl_college = (RelativeLayout) dialog.getCustomView().findViewById(R.id.rl_college);
        TextView tv_college = (TextView) dialog.getCustomView().findViewById(R.id.et_college);
        final RelativeLayout rl_majorClass = (RelativeLayout) dialog.getCustomView().findViewById(R.id.rl_majorClass);
        TextView tv_major_class = (TextView) dialog.getCustomView().findViewById(R.id.et_majorClass);
        final RelativeLayout rl_student_number = (RelativeLayout) dialog.getCustomView().findViewById(R.id.rl_student_number);
        TextView tv_student_number = (TextView) dialog.getCustomView().findViewById(R.id.et_student_number);
        final RelativeLayout rl_qq = (RelativeLayout) dialog.getCustomView().findViewById(R.id.rl_QQ);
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

        // The dial button gets a listener only when a phone number exists; it opens the dialer
        // with a tel: URI (a tel value of 123 becomes tel:123) and does not place the call.
        if (!TextUtils.isEmpty(joinForm.getTel())){
            rl_phone.setVisibility(View.VISIBLE);
            tv_phone.setText(joinForm.getTel());
            btn_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" +joinForm.getTel());
                    intent.setData(data);
                    startActivity(intent);
                }
            });
        }

        // A sex value of "0" counts as unset, like an empty one; "1" and "2" map to the two gender
        // labels, and any other code still shows the row, with empty text.
        if (!TextUtils.isEmpty(joinForm.getSex()) && !TextUtils.equals("0",joinForm.getSex())) {
            rl_gender.setVisibility(View.VISIBLE);
            if ("1".equals(joinForm.getSex())) {
                tv_gender.setText("男");
            } else if ("2".equals(joinForm.getSex())) {
                tv_gender.setText("女");
            } else {
                tv_gender.setText("");
            }
        }
        if (!TextUtils.isEmpty(joinForm.getDegree())){
            rl_majorClass.setVisibility(View.VISIBLE);
            tv_major_class.setText(joinForm.getDegree());
        }

        if (!TextUtils.isEmpty(joinForm.getQq())){
            rl_qq.setVisibility(View.VISIBLE);
            tv_qq.setText(joinForm.getQq());
        }
        if (!TextUtils.isEmpty(joinForm.getStudentnum())) {
            rl_student_number.setVisibility(View.VISIBLE);
            tv_student_number.setText(joinForm.getStudentnum());
        }

        dialog.show();
    }

    /**
     * Requests one page of the apply list with listType "1"; a refresh sends an empty lastKey to
     * start from the beginning, and otherwise the stored cursor continues from the previous page.
     */
    private void getData(final boolean refresh) {
        OkHttpUtils.post()
                .url("http://app.server.example:8024/Activity/GetApplyList")
                .addParams("activityId",activityId)
                .addParams("listType","1")
                .addParams("lastKey",refresh?"":lastKey)
                .build()
                .execute(new MyCallBack(CheckJoinActivity.this) {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null) {
                            // The list field arrives as a JSON string and is parsed through a
                            // TypeToken so that Gson keeps the SignPersonGroup element type.
                            ArrayList<SignPersonGroup> list = GsonFactory.getInstance().fromJson(response.optString("list"), new TypeToken<ArrayList<SignPersonGroup>>() {
                            }.getType());
                            // The cursor is stored before the merge; a missing lastKey gives an
                            // empty string, which makes the next load-more a refresh.
                            lastKey = response.optString("lastKey");
                            String haveData = response.optString("haveData");
                            // A refresh swaps in the new list object; a later page is appended to
                            // the existing one.
                            if (refresh)
                                signPersonGroups = list;
                            else
                                signPersonGroups.addAll(list);
                            // A haveData of "1" keeps load-more enabled; any other value,
                            // including a missing field, marks loading as complete.
                            if ("1".equals(haveData))
                                checkJoinAdapter.setCanLoadMore();
                            else
                                checkJoinAdapter.setLoadMoreComplate();
                            // The adapter is given the current list after every non-null response,
                            // whether that list was replaced or extended.
                            checkJoinAdapter.setData(signPersonGroups);
                        }
                    }
                });

    }
}
