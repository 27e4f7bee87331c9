/*
 * Lets a signed-in user view and edit their profile: avatar, nickname, university, province, city,
 * contact fields and an intro. onCreate fills the labels from the cached user in
 * UserStatusHandler. Each click handler then opens a picker or input dialog and posts the change
 * to the server. A true response triggers refreshUser to reload that cache, and onPause calls
 * refreshUser again. The avatar flow chains camera or album, then square crop, then background
 * compression, then a multipart upload whose returned URLs are written back into the cached user.
 */
package com.DalvaVo.campus.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.dao.impl.AreaDaoImpl;
import com.DalvaVo.campus.dao.impl.SchoolDaoImpl;
import com.DalvaVo.campus.fragment.ListDialogFragment;
import com.DalvaVo.campus.modle.UserInfo;
import com.DalvaVo.campus.utils.CompressImageUtil;
import com.DalvaVo.campus.utils.FileUtils;
import com.DalvaVo.campus.utils.camera.GetPicUtil;
import com.DalvaVo.campus.utils.camera.ImageCaptureManager;
import com.DalvaVo.campus.utils.dialog.DialogUtil;
import com.DalvaVo.campus.utils.glide.CropCircleTransformation;
import com.DalvaVo.campus.utils.handler.UserStatusHandler;
import com.DalvaVo.campus.utils.okhttp.MyCallBack;
import com.DalvaVo.campus.utils.okhttp.MySucOrFailCallBack;
import com.DalvaVo.campus.utils.okhttp.OkHttpUtils;
import com.DalvaVo.campus.utils.okhttp.builder.PostFormBuilder;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.soundcloud.android.crop.Crop;
import com.squareup.okhttp.Request;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditOfficalPersaonalInfoActivity extends BaseSwipeBackActivity {

    /**
     * Each of these holds the single-entry map from the last picker choice, whose key is the name
     * shown in the label and whose value is the id sent to the server; null means nothing was
     * picked while this activity was open.
     */
    private Map<String, String> cityMap;//城市信息
    private Map<String, String> provinceMap;//省份信息
    private Map<String, String> universityMap;//学校信息
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.iv_head)
    ImageView ivHead;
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
    /**
     * Tracks the camera capture so galleryAddPic can return the photo in onActivityResult; its
     * state is carried across recreation by the save and restore overrides below.
     */
    private ImageCaptureManager imageCaptureManager = new ImageCaptureManager(this);//拍照管理

    private CompoundButton.OnCheckedChangeListener listener;


    /**
     * ButterKnife.bind must come after setContentView, because it looks up views in the layout
     * that was just inflated.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_offical_persaonal_info);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Labels start from the locally cached user, not from a server call, so they show whatever
        // the last refreshUser stored.
        UserInfo user = UserStatusHandler.getInstence().getUser();
        // The application context ties the load to the app rather than this activity; the circle
        // transformation crops the avatar round and default_head shows until the image arrives.
        Glide.with(getApplicationContext())
                .load(user.getUserPhotoM())
                .centerCrop()
                .placeholder(R.drawable.default_head)
                .bitmapTransform(new CropCircleTransformation(this))
                .into(ivHead);
        tvNikeName.setText(user.getNickName());
        tvUniversity.setText(user.getUniversityName());
        tvProvince.setText(user.getProvinceName());
        tvCity.setText(user.getCityName());
        tvPhone.setText(user.getTel());
        tvCharger.setText(user.getRealName());


        tvQQ.setText(user.getQq());
        tvOfficalWeChat.setText(user.getWeiXin());
        tvWeibo.setText(user.getWeiBo());


        tvEmail.setText(user.getEmail());
        tvGroupIntro.setText(user.getIntro());


    }

    /**
     * Opens a list of provinces and, on a pick, stores the choice, shows its name and posts it
     * with cityId set to "0".
     */
    @OnClick(R.id.tv_province)
    public void tv_province() {
        ListDialogFragment provinceDialog = new ListDialogFragment();
        provinceDialog.setDaoImpl(new AreaDaoImpl());
        provinceDialog.setOnItemClick(new ListDialogFragment.MyDialogFragmentOnItemClick() {
            @Override
            public void onItemClick(final Map<String,String> itemMap) {
                // Saved so that a later tv_city lists cities of this new province instead of the
                // stored one.
                EditOfficalPersaonalInfoActivity.this.provinceMap=itemMap;
                // The label changes before the request is sent, so it shows the pick even if the
                // server rejects it.
                tvProvince.setText(itemMap.keySet().iterator().next());
                OkHttpUtils.post().url("http://api.school.example:8024/User/SetArea").addParams("provinceId",itemMap.values().iterator().next()).addParams("cityId","0").build().execute(new MySucOrFailCallBack(EditOfficalPersaonalInfoActivity.this) {
                    MaterialDialog materialDialog;
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        materialDialog= DialogUtil.showProgress(EditOfficalPersaonalInfoActivity.this,"修改信息中");
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        materialDialog.dismiss();
                    }

                    @Override
                    public void onResponse(Boolean response) {
                        // On true the cached user is reloaded, so the new province id is there for
                        // later screens.
                        if(response){UserStatusHandler.getInstence().refreshUser(EditOfficalPersaonalInfoActivity.this);
                        }

                    }
                });
                // Closed right after the request is queued; the request itself runs asynchronously
                // and shows its own progress dialog.
                provinceDialog.dismiss();
            }
        });
        provinceDialog.show(getSupportFragmentManager(), "dialog");
    }

    @OnClick(R.id.tv_city)
    public void tv_city() {
        // A province must be known first, either picked here or stored on the user; with neither,
        // a toast is shown and no dialog opens.
        if (provinceMap == null && TextUtils.isEmpty(UserStatusHandler.getInstence().getUser().getProvinceId())) {
            Toast.makeText(this, "请先选择省份", Toast.LENGTH_SHORT).show();
            return;
        }
        ListDialogFragment cityDialog = new ListDialogFragment();
        AreaDaoImpl areaDaoImpl = new AreaDaoImpl();
        // A province picked in this session wins over the stored one, e.g. after switching
        // provinces the city list follows the new pick before any refresh has finished.
        if (provinceMap == null) {
            areaDaoImpl.setProvinceCode(UserStatusHandler.getInstence().getUser().getProvinceId());
        } else {
            areaDaoImpl.setProvinceCode(provinceMap.values().iterator().next());
        }

        cityDialog.setDaoImpl(areaDaoImpl);
        cityDialog.setOnItemClick(new ListDialogFragment.MyDialogFragmentOnItemClick() {
            @Override
            public void onItemClick(final Map<String,String> itemMap) {
                EditOfficalPersaonalInfoActivity.this.cityMap=itemMap;
                tvCity.setText(itemMap.keySet().iterator().next());
                PostFormBuilder postFormBuilder = OkHttpUtils.post().url("http://api.school.example:8024/User/SetArea");
                // Uses the same precedence as the city list, so the province sent always matches
                // the province whose cities were listed.
                if(provinceMap==null){
                    postFormBuilder.addParams("provinceId",UserStatusHandler.getInstence().getUser().getProvinceId());
                }else{
                    postFormBuilder.addParams("provinceId",provinceMap.values().iterator().next());
                }
                postFormBuilder.addParams("cityId",itemMap.values().iterator().next()).build().execute(new MySucOrFailCallBack(EditOfficalPersaonalInfoActivity.this) {
                    MaterialDialog materialDialog;
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        materialDialog= DialogUtil.showProgress(EditOfficalPersaonalInfoActivity.this,"修改信息中");
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        materialDialog.dismiss();
                    }

                    @Override
                    public void onResponse(Boolean response) {
                        if(response){
                            UserStatusHandler.getInstence().refreshUser(EditOfficalPersaonalInfoActivity.this);
                        }

                    }
                });

                cityDialog.dismiss();
            }
        });
        cityDialog.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Same flow as the province picker, but with the school list and the university endpoint; only
     * the chosen id is sent.
     */
    @OnClick(R.id.tv_university)
    public void tv_university() {
        ListDialogFragment schoolDialog = new ListDialogFragment();
        schoolDialog.setDaoImpl(new SchoolDaoImpl());
        schoolDialog.setOnItemClick(new ListDialogFragment.MyDialogFragmentOnItemClick() {

            @Override
            public void onItemClick(final Map<String,String> itemMap) {
                EditOfficalPersaonalInfoActivity.this.universityMap=itemMap;
                tvUniversity.setText(itemMap.keySet().iterator().next());
                OkHttpUtils.post().url("http://api.school.example:8024/User/SetUniversity").addParams("universityId",itemMap.values().iterator().next()).build().execute(new MySucOrFailCallBack(EditOfficalPersaonalInfoActivity.this) {
                    MaterialDialog materialDialog;
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        materialDialog=DialogUtil.showProgress(EditOfficalPersaonalInfoActivity.this,"修改信息中");
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        materialDialog.dismiss();
                    }

                    @Override
                    public void onResponse(Boolean response) {
                        if(response){
                            UserStatusHandler.getInstence().refreshUser(EditOfficalPersaonalInfoActivity.this);
                        }

                    }
                });

                schoolDialog.dismiss();
            }
        });
        schoolDialog.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * The dialog handles entering and registering the number; the label changes only when the
     * callback reports success.
     */
    @OnClick(R.id.tv_phone)
    public void tv_phone() {
        DialogUtil.showRegisterPhoneDialog(this, new DialogUtil.DialogCallBack() {
            @Override
            public void isSucc(boolean flag, String phoneNum) {
                if (flag) {
                    tvPhone.setText(phoneNum);
                }
            }
        });
    }

    /**
     * Starts the capture or album pick; the result comes back in onActivityResult under 1010 or
     * 2020.
     */
    @OnClick(R.id.iv_head)
    public void iv_head() {
        GetPicUtil.getPhoto(imageCaptureManager, this);
    }

    /**
     * Edits the nickname with at most 15 characters; the label is not changed here but by
     * updateInfo once the server accepts.
     */
    @OnClick(R.id.tv_nike_name)
    public void tv_nike_name() {
        DialogUtil.showEditDialog(this, R.string.nick_name, 15, tvNikeName.getText().toString(), new MaterialDialog.InputCallback() {
            @Override
            public void onInput(MaterialDialog dialog, CharSequence input) {
                updateInfo(input.toString(),"2");
            }
        });
    }

    /**
     * Same pattern with type code "1" and a 5-character limit, starting from the current label
     * text.
     */
    @OnClick(R.id.tv_charger)
    public void tv_charger() {
        DialogUtil.showEditDialog(this, R.string.group_charger, 5, tvCharger.getText().toString(), new MaterialDialog.InputCallback() {
            @Override
            public void onInput(MaterialDialog dialog, CharSequence input) {
                updateInfo(input.toString(),"1");
            }
        });
    }

    @OnClick(R.id.tv_QQ)
    public void tv_QQ() {
        DialogUtil.showEditDialog(this, R.string.qq, 15, tvQQ.getText().toString(), new MaterialDialog.InputCallback() {
            @Override
            public void onInput(MaterialDialog dialog, CharSequence input) {
                updateInfo(input.toString(),"6");
            }
        });
    }

    @OnClick(R.id.tv_offical_weChat)
    public void tv_weixin() {
        DialogUtil.showEditDialog(this, R.string.weChat, 15, tvOfficalWeChat.getText().toString(), new MaterialDialog.InputCallback() {
            @Override
            public void onInput(MaterialDialog dialog, CharSequence input) {
                updateInfo(input.toString(),"7");
            }
        });
    }

    @OnClick(R.id.tv_weibo)
    public void tv_weibo() {
        DialogUtil.showEditDialog(this, R.string.weibo, 30, tvWeibo.getText().toString(), new MaterialDialog.InputCallback() {
            @Override
            public void onInput(MaterialDialog dialog, CharSequence input) {
                updateInfo(input.toString(),"8");
            }
        });
    }

    @OnClick(R.id.tv_email)
    public void tv_email() {
        DialogUtil.showRegisterEmailDialog(this, new DialogUtil.DialogCallBack() {
            @Override
            public void isSucc(boolean flag, String email) {
                if (flag) {
                    tvEmail.setText(email);
                }
            }
        });
    }

    /**
     * The intro allows up to 100 characters, the longest limit of these edit dialogs.
     */
    @OnClick(R.id.tv_group_intro)
    public void tv_group_intro() {
        DialogUtil.showEditDialog(this, R.string.group_intro, 100, tvGroupIntro.getText().toString(), new MaterialDialog.InputCallback() {
            @Override
            public void onInput(MaterialDialog dialog, CharSequence input) {
                updateInfo(input.toString(),"13");
            }
        });
    }

    /**
     * Posts one field as a value plus a userInfoType code. On a true response, the switch writes
     * info into the label matching that code and refreshes the cached user. Example: tv_QQ with
     * input "12345" sends type "6", and tvQQ shows "12345" only after success. Unlike the area
     * pickers, a rejected edit leaves the old text in place.
     */
    private void updateInfo(final String info, final String type) {
        OkHttpUtils.post().
                url("http://api.school.example:8024/User/ModifyUserSigleInfo").
                addParams("value",info).
                addParams("userInfoType",type).
                build().
                execute(new MySucOrFailCallBack(EditOfficalPersaonalInfoActivity.this) {
                    // Created in onBefore and dismissed in onAfter, so the progress dialog spans
                    // exactly one request.
                    MaterialDialog materialDialog;
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        materialDialog=DialogUtil.showProgress(EditOfficalPersaonalInfoActivity.this,"修改信息中");
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        materialDialog.dismiss();
                    }

                    @Override
                    public void onResponse(Boolean response) {
                        if(response){
                            // Codes not listed here change no label but still trigger the refresh.
                            switch (type){
                                case "2":
                                    tvNikeName.setText(info);
                                    break;
                                case "1":
                                    tvCharger.setText(info);
                                    break;
                                case "6":
                                    tvQQ.setText(info);
                                    break;
                                case "7":
                                    tvOfficalWeChat.setText(info);
                                    break;
                                case "8":
                                    tvWeibo.setText(info);
                                    break;
                                case "13":
                                    tvGroupIntro.setText(info);
                                    break;
                            }
                            UserStatusHandler.getInstence().refreshUser(EditOfficalPersaonalInfoActivity.this);
                        }

                    }
                });
    }

    /**
     * Only RESULT_OK is handled, so a cancelled camera, album or crop is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1010:
                    // photo taken with the camera
                    Uri source = imageCaptureManager.galleryAddPic();
                    // Source and destination are the same URI, so the crop overwrites the captured
                    // photo.
                    Crop.of(source, source).asSquare().start(this);
                    break;
                case 2020:
                    // photo picked from the album
                    if (data != null) {
                        Uri source2 = data.getData();
                        // The album image is cropped into a new cache file named with the current
                        // time, so the picked original stays untouched and repeated picks do not
                        // share a file.
                        Crop.of(source2, Uri.fromFile(new File(getCacheDir(), "head_" + System.currentTimeMillis() + ".jpg"))).asSquare().start(this);
                    }
                    break;
                case Crop.REQUEST_CROP:
                    if (data != null) {
                        Uri output = Crop.getOutput(data);
                        String picPath = null;

                        String[] filePathColumn = {MediaStore.Images.Media.DATA};

                        // Tries to resolve a file path through MediaStore's DATA column.
                        Cursor cursor = getContentResolver().query(output, filePathColumn, null, null, null);

                        // When there is no cursor, no row or no such column, the URI's own path is
                        // used, e.g. for a plain file URI pointing into the cache directory.
                        if (cursor == null || !cursor.moveToFirst() || cursor.getColumnIndex(filePathColumn[0]) < 0) {
                            picPath = output.getPath();
                            if (cursor != null) {
                                cursor.close();
                            }
                        } else {
                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            picPath = cursor.getString(columnIndex);
                            cursor.close();
                        }
                        // The cropped file is shown at once, before compression and upload finish.
                        Glide.with(getApplicationContext())
                                .load(picPath)
                                .centerCrop()
                                .placeholder(R.drawable.default_head)
                                .bitmapTransform(new CropCircleTransformation(this))
                                .into(ivHead);
                        // Copied into a final local because the anonymous OnSubscribe below needs
                        // it.
                        final String finalPicPath = picPath;
                        // Compression runs on the io scheduler and the result is delivered on the
                        // main thread, where the upload and dialogs are started. An exception from
                        // doPic goes to onError and shows the failure toast.
                        Observable.create(new Observable.OnSubscribe<String>() {
                            @Override
                            public void call(Subscriber<? super String> subscriber) {
                                subscriber.onNext(CompressImageUtil.doPic(finalPicPath));
                                subscriber.onCompleted();
                            }
                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<String>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        Toast.makeText(EditOfficalPersaonalInfoActivity.this, "上传头像失败", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onNext(String s) {
                                        // The compressed file is sent as the multipart part
                                        // "UserPhoto", named after the last path segment.
                                        OkHttpUtils.post().url("http://api.school.example:8024/User/SetUserPhoto")
                                                .addFile("UserPhoto", FileUtils.getFileNameByPath(s), new File(s))
                                                .build().execute(new MyCallBack(EditOfficalPersaonalInfoActivity.this) {
                                            private MaterialDialog materialDialog;

                                            @Override
                                            public void onBefore(Request request) {
                                                super.onBefore(request);
                                                materialDialog = DialogUtil.showProgress(EditOfficalPersaonalInfoActivity.this, "上传头像中");
                                            }

                                            @Override
                                            public void onAfter() {
                                                super.onAfter();
                                                materialDialog.dismiss();
                                            }

                                            @Override
                                            public void onResponse(JSONObject response) {
                                                // The three returned photo URLs are written into the
                                                // cached user and saved, so later screens pick up
                                                // the new avatar; a null response changes nothing.
                                                if (response != null) {
                                                    UserStatusHandler.getInstence().getUser().setUserPhotoS(response.optString("photoUrlS"));
                                                    UserStatusHandler.getInstence().getUser().setUserPhotoM(response.optString("photoUrlM"));
                                                    UserStatusHandler.getInstence().getUser().setUserPhotoB(response.optString("photoUrlB"));
                                                    UserStatusHandler.getInstence().saveUser(UserStatusHandler.getInstence().getUser());
                                                }
                                            }
                                        });
                                    }
                                });
                    }
                    break;
            }
        }
    }

    /**
     * Lets the capture manager store its state, so a recreated activity can still find the photo
     * when the 1010 result arrives.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        imageCaptureManager.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        imageCaptureManager.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Reloads the cached user every time the screen leaves the foreground, including after the
     * camera or crop screens open.
     */
    @Override
    public void onPause() {
        super.onPause();
        UserStatusHandler.getInstence().refreshUser(this);
    }
}
