/*
 * Shows one draw: a header with its name, description, time window and either a join button or the
 * user's own draw number, then a paged list of the users who joined. onCreate reads drawId,
 * isLauncher and activityId from the intent and builds the adapter around the header holder. It
 * then fires the user-list and detail requests, whose callbacks fill the list and header
 * separately. Joining reloads both and shows the returned number in a dialog. A tapped user opens
 * their application form for an organiser, otherwise their profile.
 */
package com.DalvaVo.campus.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.adapter.BallotAdpter;
import com.DalvaVo.campus.adapter.BaseLoadMoreRecyclerViewAdapter;
import com.DalvaVo.campus.customView.DividerItemDecoration;
import com.DalvaVo.campus.modle.Ballot;
import com.DalvaVo.campus.modle.BallotUser;
import com.DalvaVo.campus.modle.JoinForm;
import com.DalvaVo.campus.utils.dialog.DialogUtil;
import com.DalvaVo.campus.utils.json.GsonFactory;
import com.DalvaVo.campus.utils.okhttp.MyCallBack;
import com.DalvaVo.campus.utils.okhttp.OkHttpUtils;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Every request here posts to the same service on port 8024 and receives its result through a
 * MyCallBack created with this activity.
 */
public class BallotActivity extends BaseSwipeBackActivity {
    @Bind(R.id.rec)
    RecyclerView rec;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.cl_main)
    CoordinatorLayout clMain;
    /**
     * Created once in onCreate and written by the detail callback, so it must exist before
     * getData() is called.
     */
    private MyBallotViewHolder myBallotViewHolder;
    private BallotAdpter adapter;
    /**
     * Key of the draw, read once from the intent and sent with the detail, join and user-list
     * requests.
     */
    private String drawId;
    /**
     * Users currently listed: replaced on a refresh, appended to on later pages, and indexed by
     * the tapped position.
     */
    private ArrayList<BallotUser> ballots;
    /**
     * Paging cursor from the last user-list response; an empty value makes the next load start
     * again from the first page.
     */
    private String lastKey;
    /**
     * Read from the intent with a default of false; when true, tapping a user opens their
     * application form instead of their profile.
     */
    private boolean isLauncher;
    /**
     * Used only when fetching an application form.
     */
    private String activityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ballot);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        drawId = getIntent().getStringExtra("drawId");
        isLauncher = getIntent().getBooleanExtra("isLauncher", false);
        activityId = getIntent().getStringExtra("activityId");
        rec.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new BallotAdpter();
        // Inflated against rec without attaching it, so the adapter decides where the header goes.
        myBallotViewHolder = new MyBallotViewHolder(getLayoutInflater().inflate(R.layout.head_ballot_detail, rec, false));
        adapter.setHead(myBallotViewHolder);
        rec.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        adapter.setLoadMoreListener(new BaseLoadMoreRecyclerViewAdapter.ILoadMore() {
            @Override
            public void loadMore() {
                // An empty cursor turns a load-more into a full refresh, for example before any
                // page has returned a lastKey. Otherwise the next page is appended.
                getData(TextUtils.isEmpty(lastKey));
            }
        });
        adapter.setOnItemClickListener(new BaseLoadMoreRecyclerViewAdapter.IOnItemClickListener() {
            @Override
            public void onItemClickListener(RecyclerView.ViewHolder itemHolder, int pos) {
                if (isLauncher){//如果是主办方则显示该用户的报名资料
                    // The tapped entry's dataId keys the form lookup.
                    getJoinForm(ballots.get(pos).getDataId());
                }else {
                    Intent intent = new Intent(BallotActivity.this, PersonalInfoActivity.class);
                    intent.putExtra("uid",ballots.get(pos).getUserId());
                    startActivity(intent);
                }
            }
        });
        rec.setAdapter(adapter);
        // Both requests start here without waiting. Their callbacks fill the list and the header
        // independently, in whatever order they arrive.
        getData(true);
        getData();
    }

    /**
     * 获取当前抽签的基本信息
     */
    private void getData() {
        // The response is mapped whole onto Ballot; a null response leaves the header unchanged.
        OkHttpUtils.post().url("http://app.service-host.example:8024/Activity/GetDrawDetails")
                .addParams("drawId",drawId)
                .build()
                .execute(new MyCallBack(this) {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null){
                            Ballot ballot = GsonFactory.getInstance().fromJson(response.toString(),Ballot.class);
                            myBallotViewHolder.tvBallotName.setText(ballot.getDrawName());
                            myBallotViewHolder.tvBallotContent.setText(ballot.getDrawIntro());
                            myBallotViewHolder.tvBallotTime.setText("开始时间:"+ballot.getBeginTime()+"\n"+"结束时间:"+ballot.getFinishTime());
                            if(TextUtils.equals(ballot.getDrawNum(),"0")){//"0"表示没有参与抽签
                                // The join button gets a listener only while the number is "0". An
                                // already joined user's button is never wired.
                                myBallotViewHolder.btnBallot.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ballot();
                                    }
                                });
                            }else {//表示参与了抽签
                                // Advances the switcher so the number view replaces the button.
                                // For example, drawNum "12" shows 我的抽签:12.
                                myBallotViewHolder.vsBallot.showNext();
                                myBallotViewHolder.tvMyBallot.setText("我的抽签:"+ballot.getDrawNum());
                            }
                        }
                    }
                });
    }

    /**
     * 参与抽签
     */
    private void ballot(){
        OkHttpUtils.post().url("http://app.service-host.example:8024/Activity/JoinDraw")
                .addParams("drawId",drawId)
                .build()
                .execute(new MyCallBack(this) {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null){
                            // A successful join reloads the header and the first page of users, so
                            // the new number and the new entrant both appear.
                            getData();
                            getData(true);
                            // optString gives "" when drawNum is absent, and the dialog then shows
                            // an empty number.
                            String drawNum = response.optString("drawNum");
                            MaterialDialog dialog =
                                    new MaterialDialog.Builder(BallotActivity.this)
                                            .title(R.string.ballot)
                                            .customView(R.layout.ballot_text, true)
                                            .positiveText(R.string.agree)
                                            .build();
                            MDButton positiveAction = dialog.getActionButton(DialogAction.POSITIVE);
                            final View customView = dialog.getCustomView();
                            // The ballot_text layout must contain a TextView with id ballot_num,
                            // or setText below fails on the lookup result.
                            TextView ballot_num = (TextView)customView.findViewById(R.id.ballot_num);
                            ballot_num.setText(drawNum);//展示抽签号
                            dialog.show();
                            // Enabled after show. No positive callback is attached, so the button
                            // only performs the dialog's default action.
                            positiveAction.setEnabled(true);
                        }
                    }
                });
    }

    /**
     * Loads one page of users who joined. A refresh sends an empty lastKey and replaces ballots;
     * otherwise the stored cursor is sent and the page is appended. For example, a first page
     * returning lastKey "k1" and haveData "1" keeps loading on, the next load-more sends "k1" and
     * appends, and a page whose haveData is not "1" ends paging.
     */
    private void getData(final boolean isrefresh) {
        OkHttpUtils.post().url("http://app.service-host.example:8024/Activity/GetDrawUserList")
                .addParams("drawId", drawId)
                .addParams("lastKey", isrefresh ? "" : lastKey)
                .build()
                .execute(new MyCallBack(this) {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null){
                            ArrayList<BallotUser> list = GsonFactory.getInstance().fromJson(response.optString("list"), new TypeToken<ArrayList<BallotUser>>() {}.getType());
                            // Stored before merging so the next load-more uses this page's cursor.
                            // A missing key becomes "" and turns the next load into a refresh.
                            lastKey = response.optString("lastKey");
                            String haveData = response.optString("haveData");
                            if (isrefresh) {
                                ballots = list;
                            } else {
                                ballots.addAll(list);
                            }
                            if ("1".equals(haveData)) {
                                adapter.setCanLoadMore();
                            } else {
                                adapter.setLoadMoreComplate();
                            }
                            // The whole accumulated list is handed over each time, not just the
                            // new page.
                            adapter.setData(ballots);
                        }

                    }
                });
    }

    /**
     * Holder for the draw header. Its fields stay non-private because the generated binder assigns
     * them directly.
     */
    class MyBallotViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.tv_ballot_name)
        TextView tvBallotName;
        @Bind(R.id.tv_ballot_content)
        TextView tvBallotContent;
        @Bind(R.id.btn_ballot)
        Button btnBallot;
        @Bind(R.id.tv_my_ballot)
        TextView tvMyBallot;
        @Bind(R.id.tv_ballot_time)
        TextView tvBallotTime;
        @Bind(R.id.vs_ballot)
        ViewSwitcher vsBallot;
        MyBallotViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    /**
     * 主办方根据dataId获取对应人的资料
     */
    private void getJoinForm(String id){
        // Shown before the request so the organiser sees progress while the form loads.
        final MaterialDialog materialDialog = DialogUtil.showProgress(this, "正在获取报名资料");
        OkHttpUtils.post().url("http://app.service-host.example:8024/Activity/GetApplyData")
                .addParams("activityId",activityId)
                .addParams("dataId",id)
                .build()
                .execute(new MyCallBack(this) {
                    @Override
                    public void onAfter() {
                        super.onAfter();
                        materialDialog.dismiss();
                    }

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
     * 显示报名资料
     */
    public void showJoinForm(final JoinForm joinForm){
        // Reveals a row only for fields that are non-empty. Nothing here hides a row, so rows for
        // empty fields keep whatever visibility dialog_join_form gives them.
        MaterialDialog dialog =
                new MaterialDialog.Builder(this)
                        .title(R.string.join_form)
                        .customView(R.layout.dialog_join_form, true)
                        .positiveText(R.string.agree)
                        .build();
        dialog.getActionButton(DialogAction.POSITIVE).setEnabled(true);
        final View customView = dialog.getCustomView();
        RelativeLayout rl_real_name = (RelativeLayout) customView.findViewById(R.id.rl_real_name);
        TextView tv_real_name = (TextView) customView.findViewById(R.id.et_real_name);

        RelativeLayout rl_gender = (RelativeLayout) customView.findViewById(R.id.rl_gender);
        TextView tv_gender = (TextView) customView.findViewById(R.id.et_gender);

        RelativeLayout rl_phone = (RelativeLayout) customView.findViewById(R.id.rl_phone);
        TextView tv_phone = (TextView) customView.findViewById(R.id.et_phone);

        RelativeLayout rl_college = (RelativeLayout) customView.findViewById(R.id.rl_college);
        TextView tv_college = (TextView) customView.findViewById(R.id.et_college);

        RelativeLayout rl_majorClass = (RelativeLayout) customView.findViewById(R.id.rl_majorClass);
        TextView tv_major_class = (TextView) customView.findViewById(R.id.et_majorClass);

        RelativeLayout rl_student_number = (RelativeLayout) customView.findViewById(R.id.rl_student_number);
        TextView tv_student_number = (TextView) customView.findViewById(R.id.et_student_number);

        RelativeLayout rl_qq = (RelativeLayout) customView.findViewById(R.id.rl_QQ);
        TextView tv_qq = (TextView) customView.findViewById(R.id.et_QQ);

        // Wired only in the phone branch below, so the call button acts only when a number exists.
        ImageButton btn_call = (ImageButton) customView.findViewById(R.id.btn_call);

        if (!TextUtils.isEmpty(joinForm.getCollege())){
            rl_college.setVisibility(View.VISIBLE);
            tv_college.setText(joinForm.getCollege());
        }
        if (!TextUtils.isEmpty(joinForm.getRealName())){
            rl_real_name.setVisibility(View.VISIBLE);
            tv_real_name.setText(joinForm.getRealName());
        }
        if (!TextUtils.isEmpty(joinForm.getTel())){
            rl_phone.setVisibility(View.VISIBLE);
            tv_phone.setText(joinForm.getTel());
            btn_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //用intent启动拨打电话
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call.
                    Uri data = Uri.parse("tel:" + joinForm.getTel());
                    intent.setData(data);
                    startActivity(intent);
                }
            });
        }
        // Gender is hidden when empty or "0". "1" shows 男 and "2" shows 女, while any other value,
        // for example "3", shows the row with blank text.
        if (!(TextUtils.isEmpty(joinForm.getSex())||TextUtils.equals("0",joinForm.getSex()))){
            rl_gender.setVisibility(View.VISIBLE);
            if ("1".equals(joinForm.getSex())){
                tv_gender.setText("男");
            }else if ("2".equals(joinForm.getSex())){
                tv_gender.setText("女");
            }else {
                tv_gender.setText("");
            }
        }
        // The degree value fills the major and class row.
        if (!TextUtils.isEmpty(joinForm.getDegree())){
            rl_majorClass.setVisibility(View.VISIBLE);
            tv_major_class.setText(joinForm.getDegree());
        }
        if (!TextUtils.isEmpty(joinForm.getQq())){
            rl_qq.setVisibility(View.VISIBLE);
            tv_qq.setText(joinForm.getQq());
        }
        if (!TextUtils.isEmpty(joinForm.getStudentnum())){
            rl_student_number.setVisibility(View.VISIBLE);
            tv_student_number.setText(joinForm.getStudentnum());
        }
        dialog.show();
    }
}
