/*
 * Screen that builds a team for an event and signs it up with a single request. The event comes in
 * as an intent extra, and a RecyclerView shows a header row (image, name, intro, password,
 * capacity, invite button) above the invited users. The team image and the invited users are
 * chosen in other activities; their results arrive in onActivityResult and are kept in fields,
 * while the password comes from a dialog. Pressing done checks the name and collects the sign-up
 * form answers, then adds the team fields. If an image was chosen it is compressed in the
 * background first, and everything is posted as one form.
 */
package com.DalvaVo.campus.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.adapter.BaseRecyclerViewAdapter;
import com.DalvaVo.campus.adapter.CreatGroupAdapter;
import com.DalvaVo.campus.customView.DividerItemDecoration;
import com.DalvaVo.campus.modle.EventDetail;
import com.DalvaVo.campus.modle.UserInfo;
import com.DalvaVo.campus.utils.CompressImageUtil;
import com.DalvaVo.campus.utils.FileUtils;
import com.DalvaVo.campus.utils.camera.GetPicUtil;
import com.DalvaVo.campus.utils.camera.ImageCaptureManager;
import com.DalvaVo.campus.utils.dialog.DialogUtil;
import com.DalvaVo.campus.utils.dialog.SignNeedDialog;
import com.DalvaVo.campus.utils.okhttp.MySucOrFailCallBack;
import com.DalvaVo.campus.utils.okhttp.OkHttpUtils;
import com.DalvaVo.campus.utils.okhttp.builder.PostFormBuilder;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.squareup.okhttp.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Clicks on the header's image, password label and invite button come through onClick below; the
 * done button goes through the ButterKnife-bound btn_done instead.
 */
public class CreatGroupActivity extends BaseSwipeBackActivity implements View.OnClickListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.container)
    RecyclerView container;
    @Bind(R.id.btn_done)
    FloatingActionButton btnDone;
    /**
     * The event the team is created for; the capacity label, the invite limit and every request
     * field derived from the event are read from it.
     */
    private EventDetail eventDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creat_group);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The activity must be started with this extra, because the capacity label below and
        // btn_done dereference it without a null check.
        eventDetail = (EventDetail) getIntent().getSerializableExtra("eventDetail");
        container.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        container.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        adapter = new CreatGroupAdapter();
        // The header is inflated against the list so its layout params fit, but not attached; it
        // is handed to the adapter through setHead, and its constructor binds its own views.
        groupHeadViewHolder = new GroupHeadViewHolder(getLayoutInflater().inflate(R.layout.creat_group_head, container, false));
        adapter.setHead(groupHeadViewHolder);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.IOnItemClickListener() {
            @Override
            public void onItemclickListener(RecyclerView.ViewHolder viewHolder, int position) {
                // The position indexes selectedUser directly; a true user type opens the official
                // profile screen and false opens the personal one, both keyed by uid.
                if (selectedUser.get(position).getUserType()) {
                    Intent intent = new Intent(CreatGroupActivity.this, OfficialPersonalInfoActivity.class);
                    intent.putExtra("uid",selectedUser.get(position).getUserId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(CreatGroupActivity.this, PersonalInfoActivity.class);
                    intent.putExtra("uid", selectedUser.get(position).getUserId());
                    startActivity(intent);
                }

            }
        });
        adapter.setOnClickListener(new BaseRecyclerViewAdapter.IOnClickListener() {
            @Override
            public void onclickListener(View view, int pisition) {
                switch (view.getId()) {
                    case R.id.btn_del:
                        // Clearing the flag in the full list keeps the removed user from showing
                        // as pre-selected the next time that list is sent to SelectUserActivity.
                        for (UserInfo userInfo:selected){
                            if (userInfo.isSelected()&&TextUtils.equals(selectedUser.get(pisition).getUserId(),userInfo.getUserId())){
                                userInfo.setSelected(false);
                            }
                        }
                        // Removes the object found at that position, then resets the adapter data
                        // so the row disappears.
                        selectedUser.remove(selectedUser.get(pisition));
                        adapter.setData(selectedUser);
                        break;
                }
            }
        });
        container.setAdapter(adapter);
        groupHeadViewHolder.ivHead.setOnClickListener(this);
        groupHeadViewHolder.tvPassword.setOnClickListener(this);
        // A capacity of "0" is shown as a fixed text instead of a number; any other value goes
        // into the string resource unchanged.
        groupHeadViewHolder.tvGroupLimit.setText(getString(R.string.person_num_limite_num, TextUtils.equals("0", eventDetail.getTeamCapacity()) ? "不限" : eventDetail.getTeamCapacity()));
        groupHeadViewHolder.btnInviteGroup.setOnClickListener(this);
    }

    @OnClick(R.id.btn_done)
    public void btn_done() {
        final String groupName = groupHeadViewHolder.etGroupName.getText().toString();
        if (TextUtils.isEmpty(groupName)) {
            Toast.makeText(this, "请填写队伍名称", Toast.LENGTH_SHORT).show();
        } else {
            new SignNeedDialog().showSignForm(this, eventDetail.getApplyNeed(), new SignNeedDialog.DialogParamsCallBack() {

                @Override
                public void callBack(HashMap<String, String> params) {
                    params.put("activityId", eventDetail.getActivityId());
                    params.put("teamName", groupName);
                    params.put("teamIntro", groupHeadViewHolder.etGroupSign.getText().toString());
                    // An empty password, including the one the reset button leaves behind, keeps
                    // teamPassword out of the request.
                    if (!TextUtils.isEmpty(password)) {
                        params.put("teamPassword", password);
                    }
                    // Joins the invited user ids with commas, putting a comma before every id but
                    // the first: ids 7, 9 and 12 give "7,9,12". If no invitation was ever made,
                    // selectedUser is still null and an empty string is sent.
                    StringBuilder users = new StringBuilder("");
                    if (selectedUser!=null){
                        for (UserInfo userInfo:selectedUser){
                            if (!TextUtils.isEmpty(users)) {
                                users.append(",");
                            }
                            users.append(userInfo.getUserId());
                        }
                    }
                    params.put("inviteUserList", users.toString());
                    final PostFormBuilder postFormBuilder = OkHttpUtils.post()
                            .url("http://app.team-service.example:8024/Activity/DoTeamApply")
                            .params(params);
                    // With an image path the post waits for compression; without one the form is
                    // sent at once.
                    if (!TextUtils.isEmpty(groupHead)) {
                        // compress the chosen head image off the main thread before uploading
                        Observable.create(new Observable.OnSubscribe<String>() {
                            @Override
                            public void call(Subscriber<? super String> subscriber) {
                                // Compression runs on an io thread, and the resulting path is
                                // delivered on the main thread, where onNext attaches it.
                                subscriber.onNext(CompressImageUtil.doPic(groupHead));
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
                                        // A compression failure ends here: a toast is shown and
                                        // nothing is posted.
                                        Toast.makeText(CreatGroupActivity.this, "创建失败", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onNext(String s) {
                                        // The compressed file is attached under groupHead, with
                                        // its file name taken from the path, and only then is the
                                        // form posted.
                                        postFormBuilder.addFile("groupHead", FileUtils.getFileNameByPath(s), new File(s));
                                        update(postFormBuilder);
                                    }
                                });
                    } else {
                        update(postFormBuilder);
                    }
                }
            });
        }
    }

    /**
     * Sends the built form. The progress dialog shown in onBefore is closed in onAfter. Only a
     * true response shows the success toast and closes the screen; on false the form stays open.
     */
    private void update(PostFormBuilder postFormBuilder) {
        postFormBuilder
                .build()
                .execute(new MySucOrFailCallBack(this) {
                    // Held per request so that onAfter dismisses the same dialog that onBefore
                    // showed.
                    MaterialDialog materialDialog;

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        materialDialog = DialogUtil.showProgress(CreatGroupActivity.this, "创建队伍并报名中");
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        materialDialog.dismiss();
                    }

                    @Override
                    public void onResponse(Boolean response) {
                        if (response) {
                            Toast.makeText(CreatGroupActivity.this, "创建成功", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                });
    }

    /**
     * Created in onCreate; the header holder owns the input views that btn_done reads.
     */
    private CreatGroupAdapter adapter;
    private GroupHeadViewHolder groupHeadViewHolder;
    /**
     * Built together with the activity; its state is saved and restored with the instance state
     * below.
     */
    private ImageCaptureManager imageCaptureManager = new ImageCaptureManager(this);
    /**
     * Path of the image to upload, set in onActivityResult; while it is null or empty, no image is
     * compressed or attached.
     */
    private String groupHead;
    /**
     * Null until the password dialog is used, and an empty string after a reset.
     */
    private String password;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head:
                GetPicUtil.getPhoto(imageCaptureManager, this);
                break;
            case R.id.tv_password:
                // The dialog accepts exactly four digits and pre-fills the current password. The
                // negative button clears the password and restores the label; a confirmed input is
                // stored, and the label then shows a mask.
                new MaterialDialog.Builder(this)
                        .title(R.string.set_password)
                        .content(R.string.set__password_for_join_group)
                        .inputType(InputType.TYPE_CLASS_NUMBER)
                        .inputRange(4, 4)
                        .positiveText(R.string.agree)
                        .negativeText(R.string.reset_password)
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                password = "";
                                groupHeadViewHolder.tvPassword.setText(getString(R.string.set_password));
                            }
                        })
                        .input("4位数字密码", this.password, false, new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                                password = input.toString();
                                groupHeadViewHolder.tvPassword.setText("密码: ****");
                            }
                        }).show();
                break;
            case R.id.btn_invite_group:
                // Sends the current selection, paging key and data flag back to SelectUserActivity
                // so it can show its earlier state, plus the event capacity as the limit; the
                // answer comes back under SELECT_USER.
                Intent intent = new Intent(this, SelectUserActivity.class);
                intent.putExtra("selected", selected);
                intent.putExtra("lastKey", selectUserLastKey);
                intent.putExtra("haveData", haveData);
                intent.putExtra("limite", eventDetail.getTeamCapacity());
                startActivityForResult(intent, SelectUserActivity.SELECT_USER);
                break;
        }

    }

    /**
     * selected is the whole list SelectUserActivity returned, each entry flagged or not;
     * selectedUser holds only the flagged entries and backs the adapter rows.
     */
    private ArrayList<UserInfo> selected;
    private ArrayList<UserInfo> selectedUser;
    /**
     * Passed to SelectUserActivity and stored again from its result, but never read otherwise
     * here.
     */
    private String selectUserLastKey;
    private String haveData;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK changes nothing, including the header image.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2020:
                    // picture picked from the album
                    if (data != null) {
                        // Resolves the picked content uri to a file path through the media store
                        // DATA column. groupHead is set only when the cursor has a first row and
                        // the column exists; otherwise the previous path is kept.
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor cursor = getContentResolver().query(data.getData(), filePathColumn, null, null, null);
                        if (cursor != null) {
                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            if (cursor.moveToFirst() && columnIndex >= 0) {
                                groupHead = cursor.getString(columnIndex);
                            }
                            cursor.close();
                        }
                    }
                    break;
                case 1010:
                    // picture taken with the camera
                    imageCaptureManager.galleryAddPic();
                    // The path comes from the capture manager, whose state is carried through the
                    // bundle handlers below.
                    groupHead = imageCaptureManager.getCurrentPhotoPath();
                    break;
                case SelectUserActivity.SELECT_USER:
                    // Rebuilds selectedUser from the flags, replacing the earlier invitations, and
                    // keeps the paging values for the next visit.
                    selected = (ArrayList<UserInfo>) data.getSerializableExtra("selected");
                    selectedUser = new ArrayList<>();
                    for (UserInfo userInfo : selected) {
                        if (userInfo.isSelected()) {
                            selectedUser.add(userInfo);
                        }
                    }
                    adapter.setData(selectedUser);
                    selectUserLastKey = data.getStringExtra("lastKey");
                    haveData = data.getStringExtra("haveData");
                    break;
            }

            // Runs after every successful result, including a user selection, so the header image
            // is reloaded from groupHead each time, centre-cropped, with the divider colour shown
            // while it loads.
            Glide.with(this)
                    .load(groupHead)
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.color.divider)
                    .into(groupHeadViewHolder.ivHead);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwards the bundle so that whatever the capture manager stores survives the activity
        // being recreated before a result arrives.
        imageCaptureManager.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        imageCaptureManager.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Header row holder; ButterKnife.bind fills its fields by resource id from the inflated header
     * view, and the activity sets the listeners afterwards.
     */
    class GroupHeadViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_head)
        ImageView ivHead;
        @Bind(R.id.et_group_name)
        EditText etGroupName;
        @Bind(R.id.et_group_sign)
        EditText etGroupSign;
        @Bind(R.id.tv_password)
        TextView tvPassword;
        @Bind(R.id.tv_group_limit)
        TextView tvGroupLimit;
        @Bind(R.id.btn_invite_group)
        Button btnInviteGroup;

        GroupHeadViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
