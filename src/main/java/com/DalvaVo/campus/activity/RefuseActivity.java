/*
 * Lists the applicants for one activity, named by the activityId intent extra, in a RecyclerView
 * loaded page by page from the server. Tapping a row fetches that applicant's form and shows it in
 * a read-only dialog. getData fetches a page through the lastKey cursor and either replaces or
 * extends signPersonGroups before pushing the list to the adapter. The row click and refuseUser
 * both index into that same list, so its positions must match the adapter's rows. refuseUser asks
 * for confirmation, posts the refusal and drops the row locally without waiting for the server's
 * reply.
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
import com.DalvaVo.campus.adapter.RefuseAdapter;
import com.DalvaVo.campus.customView.DividerItemDecoration;
import com.DalvaVo.campus.modle.JoinForm;
import com.DalvaVo.campus.modle.SignPersonGroup;
import com.DalvaVo.campus.utils.json.GsonFactory;
import com.DalvaVo.campus.utils.okhttp.MyCallBack;
import com.DalvaVo.campus.utils.okhttp.MySucOrFailCallBack;
import com.DalvaVo.campus.utils.okhttp.OkHttpUtils;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONObject;

public class RefuseActivity extends BaseSwipeBackActivity {

    @Bind(R.id.rec)
    RecyclerView rec;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.tv_person_num_limite)
    TextView tvPersonNumLimite;

    private RefuseAdapter refuseAdapter;
    private String activityId;
    /**
     * Backing list for the adapter: refresh replaces it, later pages are appended to it, and it is
     * passed to the adapter again with setData after each change.
     */
    private ArrayList<SignPersonGroup> signPersonGroups = new ArrayList<>();
    /**
     * Cursor from the last GetApplyList response, sent back to fetch the next page; a refresh
     * request sends an empty key instead.
     */
    private String lastKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refuse);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        activityId = getIntent().getStringExtra("activityId");
        // With a fixed size the RecyclerView can skip re-measuring itself when the content
        // changes; rows form a vertical list with dividers between them.
        rec.setHasFixedSize(true);
        rec.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rec.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        refuseAdapter = new RefuseAdapter();
        rec.setAdapter(refuseAdapter);
        refuseAdapter.setOnItemClickListener(new BaseLoadMoreRecyclerViewAdapter.IOnItemClickListener() {
            @Override
            public void onItemClickListener(RecyclerView.ViewHolder holder, int position) {
                // The row position indexes straight into signPersonGroups to find the applyId
                // whose form is fetched.
                getJoinForm(signPersonGroups.get(position).getApplyId());
            }
        });
        refuseAdapter.setLoadMoreListener(new BaseLoadMoreRecyclerViewAdapter.ILoadMore() {
            @Override
            public void loadMore() {
                // With no stored cursor (null or empty), a load-more request turns into a refresh;
                // otherwise it continues from lastKey.
                getData(TextUtils.isEmpty(lastKey));
            }
        });

        // The first load runs in refresh mode, so it replaces the list rather than appending to
        // it.
        getData(true);
    }

    /**
     * After the user confirms, sends the refusal for the applicant at pisition and removes that
     * row from the local list at once.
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
                        // The applyId has to be read before remove, because removing the item
                        // shifts every later item down one place.
                        refuseUsder(signPersonGroups.get(pisition).getApplyId());
                        signPersonGroups.remove(pisition);
                        refuseAdapter.setData(signPersonGroups);
                    }
                })
                .show();
    }

    /**
     * Posts a single applyId as applyList for the current activityId. The success callback ignores
     * the Boolean result, so the list is not reloaded from the server.
     */
    private void refuseUsder(String id) {
        OkHttpUtils.post()
                .url("http://api.server.example:8024/Activity/RefuseApply")
                .addParams("activityId", activityId)
                .addParams("applyList", id)
                .build()
                .execute(new MySucOrFailCallBack(RefuseActivity.this) {
                    @Override
                    public void onResponse(Boolean response) {

                    }
                });
    }

    /**
     * Fetches one applicant's form by dataId. If the response is non-null, Gson maps its JSON to a
     * JoinForm and the form is shown.
     */
    private void getJoinForm(String id) {
        OkHttpUtils.post()
                .url("http://api.server.example:8024/Activity/GetApplyData")
                .addParams("activityId", activityId)
                .addParams("dataId", id)
                .build()
                .execute(new MyCallBack(this) {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null) {
                            JoinForm joinForm = GsonFactory.getInstance().fromJson(response.toString(), JoinForm.class);
                            showJoinForm(joinForm);
                        }
                    }
                });
    }

    /**
     * Builds the form dialog from the dialog_join_form layout. Each field row is made visible only
     * when its value is non-empty; rows left untouched keep the visibility the layout gives them.
     */
    public void showJoinForm(final JoinForm joinForm) {
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title(R.string.join_form)
                .customView(R.layout.dialog_join_form, true)
                .positiveText(R.string.agree)
                .build();
        // Disabling the positive button before the dialog is shown keeps the dialog display-only.
        dialog.getActionButton(DialogAction.POSITIVE).setEnabled(false);

        RelativeLayout rl_real_name_title = (RelativeLayout) dialog.getCustomView().findViewById(R.id.rl_real_name_title);
        TextView tv_real_name = (TextView) dialog.getCustomView().findViewById(R.id.tv_real_name);

        RelativeLayout rl_gender_title = (RelativeLayout) dialog.getCustomView().findViewById(R.id.rl_gender_title);
        TextView tv_gender = (TextView) dialog.getCustomView().findViewById(R.id.tv_gender);


        RelativeLayout rl_phone_title = (RelativeLayout) dialog.getCustomView().findViewById(R.id.rl_phone_title);
        TextView tv_phone = (TextView) dialog.getCustomView().findViewById(R.id.tv_phone);


        RelativeLayout rl_college_title = (RelativeLayout) dialog.getCustomView().findViewById(R.id.rl_college_title);
        TextView tv_college = (TextView) dialog.getCustomView().findViewById(R.id.tv_college);

        RelativeLayout rl_majorClass_title = (RelativeLayout) dialog.getCustomView().findViewById(R.id.rl_majorClass_title);
        TextView tv_major_class = (TextView) dialog.getCustomView().findViewById(R.id.tv_major_class);

        RelativeLayout rl_student_number_title = (RelativeLayout) dialog.getCustomView().findViewById(R.id.rl_student_number_title);
        TextView tv_student_number = (TextView) dialog.getCustomView().findViewById(R.id.tv_student_number);


        RelativeLayout rl_qq_title = (RelativeLayout) dialog.getCustomView().findViewById(R.id.rl_qq_title);
        TextView tv_qq = (TextView) dialog.getCustomView().findViewById(R.id.tv_qq);


        ImageButton btn_call = (ImageButton) dialog.getCustomView().findViewById(R.id.btn_call);


        if (!TextUtils.isEmpty(joinForm.getCollege())) {
            rl_college_title.setVisibility(View.VISIBLE);
            tv_college.setText(joinForm.getCollege());
        }


        if (!TextUtils.isEmpty(joinForm.getRealName())) {
            rl_real_name_title.setVisibility(View.VISIBLE);
            tv_real_name.setText(joinForm.getRealName());
        }

        // The call button gets a listener only when a phone number exists. It opens the dialer
        // prefilled with "tel:" plus the number and does not place the call itself.
        if (!TextUtils.isEmpty(joinForm.getTel())) {
            rl_phone_title.setVisibility(View.VISIBLE);
            tv_phone.setText(joinForm.getTel());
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

        // Sex is a code: "1" shows the male label and "2" the female label; any other non-empty
        // value leaves the row visible with empty text.
        if (!TextUtils.isEmpty(joinForm.getSex())) {
            rl_gender_title.setVisibility(View.VISIBLE);
            if ("1".equals(joinForm.getSex())) {
                tv_gender.setText("男");
            } else if ("2".equals(joinForm.getSex())) {
                tv_gender.setText("女");
            } else {
                tv_gender.setText("");
            }
        }

        // The degree value is shown in the major/class row.
        if (!TextUtils.isEmpty(joinForm.getDegree())) {
            rl_majorClass_title.setVisibility(View.VISIBLE);
            tv_major_class.setText(joinForm.getDegree());
        }


        if (!TextUtils.isEmpty(joinForm.getQq())) {
            rl_qq_title.setVisibility(View.VISIBLE);
            tv_qq.setText(joinForm.getQq());
        }

        if (!TextUtils.isEmpty(joinForm.getStudentnum())) {
            rl_student_number_title.setVisibility(View.VISIBLE);
            tv_student_number.setText(joinForm.getStudentnum());
        }
        dialog.show();

    }


    /**
     * Requests one page of the list with listType "0". Refresh sends an empty lastKey to start
     * over; otherwise the stored cursor continues from where the last page ended.
     */
    private void getData(final boolean refresh) {
        OkHttpUtils.post()
                .url("http://api.server.example:8024/Activity/GetApplyList")
                .addParams("activityId", activityId)
                .addParams("listType", "0")
                .addParams("lastKey", refresh ? "" : lastKey)
                .build()
                .execute(new MyCallBack(this) {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null) {
                            // The "list" field is parsed with a TypeToken, so Gson builds an
                            // ArrayList of SignPersonGroup rather than untyped maps.
                            ArrayList<SignPersonGroup> list = GsonFactory.getInstance().fromJson(response.optString("list"), new TypeToken<ArrayList<SignPersonGroup>>() {
                            }.getType());
                            // Every response overwrites lastKey. optString yields an empty string
                            // when the key is absent, which turns the next load-more into a
                            // refresh.
                            lastKey = response.optString("lastKey");
                            String haveData = response.optString("haveData");
                            // Refresh swaps in a new list object, which is why setData below hands
                            // the adapter the current reference.
                            if (refresh) {
                                signPersonGroups = list;
                            } else {
                                signPersonGroups.addAll(list);
                            }

                            // A haveData of "1" keeps load-more enabled; any other value,
                            // including a missing one, marks loading as complete.
                            if ("1".equals(haveData)) {
                                refuseAdapter.setCanLoadMore();
                            } else {
                                refuseAdapter.setLoadMoreComplate();
                            }

                            refuseAdapter.setData(signPersonGroups);
                        }
                    }
                });

    }

}
