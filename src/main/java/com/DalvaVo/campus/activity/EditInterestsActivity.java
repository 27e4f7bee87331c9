/*
 * Lets the user write a post, attach up to five pictures and optionally tag a location, then
 * publishes it as a multipart form. Pictures come from the header row's picker or the activity
 * result, live as local paths in pics and are mirrored into the adapter after every change.
 * Checking the location box starts an asynchronous lookup that fills lat, lon and address.
 * Publishing compresses each picture on an io thread, gathers the results on the main thread, and
 * only after completion attaches them and sends the request. The picture list and capture state
 * survive recreation through the saved instance state.
 */
package com.DalvaVo.campus.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.adapter.BaseRecyclerViewAdapter;
import com.DalvaVo.campus.adapter.EditEventPicAdapter;
import com.DalvaVo.campus.utils.CompressImageUtil;
import com.DalvaVo.campus.utils.FileUtils;
import com.DalvaVo.campus.utils.camera.GetPicUtil;
import com.DalvaVo.campus.utils.camera.ImageCaptureManager;
import com.DalvaVo.campus.utils.dialog.DialogUtil;
import com.DalvaVo.campus.utils.location.LocationUtils;
import com.DalvaVo.campus.utils.okhttp.MySucOrFailCallBack;
import com.DalvaVo.campus.utils.okhttp.OkHttpUtils;
import com.DalvaVo.campus.utils.okhttp.builder.PostFormBuilder;
import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditInterestsActivity extends BaseSwipeBackActivity {


    private MaterialDialog materialDialog;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.et_edit_interests_content)
    EditText etEditInterestsContent;
    @Bind(R.id.tv_edit_interests_location)
    TextView tvEditInterestsLocation;
        @Bind(R.id.cb_edit_interests_location)
    CheckBox cbEditInterestsLocation;
    @Bind(R.id.rv_edit_interests_pic)
    RecyclerView rvEditInterestsPic;
    @Bind(R.id.btn_done)
    FloatingActionButton btnDone;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    private EditEventPicAdapter editEventPicAdapter;
    /**
     * Local file paths of the attached pictures, in display order; the adapter receives this same
     * list after each change.
     */
    private ArrayList<String> pics = new ArrayList<>();
    /**
     * Paths produced by compression during the latest publish; rebuilt from scratch on each press
     * of done.
     */
    private ArrayList<String> updatepics = new ArrayList<>();
    /**
     * Keeps the in-progress capture path across the camera round trip, which is why its state is
     * saved and restored with the activity.
     */
    private ImageCaptureManager imageCaptureManager = new ImageCaptureManager(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_interests);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // An optional picture path passed in by the caller becomes the first attachment.
        String pic = getIntent().getStringExtra("pic");
        rvEditInterestsPic.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        editEventPicAdapter = new EditEventPicAdapter();
        // The header row is inflated once, handed to the adapter and never recycled with the
        // picture rows.
        MyAddPicViewHolder head = new MyAddPicViewHolder(getLayoutInflater().inflate(R.layout.item_add_image, rvEditInterestsPic, false));
        head.ivItemUpdatePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The five-picture cap is enforced only here, before a picker is opened; results
                // arriving in onActivityResult are added without another check.
                if (pics.size() >= 5) {
                    Toast.makeText(EditInterestsActivity.this, "最多上传5张图", Toast.LENGTH_SHORT).show();
                } else {
                    GetPicUtil.getPhoto(imageCaptureManager, EditInterestsActivity.this);
                }
            }
        });
        editEventPicAdapter.setHead(head);

        editEventPicAdapter.setOnClickListener(new BaseRecyclerViewAdapter.IOnClickListener() {
            @Override
            public void onclickListener(View view, int pisition) {
                // The tapped picture is dropped from pics and the adapter is refreshed with the
                // shortened list.
                pics.remove(pisition);
                editEventPicAdapter.setPics(pics);
            }
        });
        rvEditInterestsPic.setAdapter(editEventPicAdapter);
        if (pic != null) {
            pics.add(pic);
            editEventPicAdapter.setPics(pics);
        }
    }

    @OnClick(R.id.btn_done)
    public void btn_done() {
        updatepics = new ArrayList<>();
        // A post needs text or at least one picture; with both empty nothing is sent and only a
        // toast is shown.
        if (TextUtils.isEmpty(etEditInterestsContent.getText()) && pics.size() == 0) {
            Toast.makeText(this, getResources().getString(R.string.can_not_be_null, "内容或图片"), Toast.LENGTH_SHORT).show();
        } else {
            materialDialog = DialogUtil.showProgress(this,"正在发布有趣事");
            HashMap<String, String> params = new HashMap<>();
            params.put("contentStr", etEditInterestsContent.getText().toString());
            // Location fields are sent only while the box is checked and the lookup has already
            // succeeded; pressing done before the lookup returns posts without a location.
            if (cbEditInterestsLocation.isChecked()&& !TextUtils.isEmpty(address)&&!TextUtils.isEmpty(lon)&&!TextUtils.isEmpty(lat)){
                params.put("lng", lon);
                params.put("lat", lat);
                params.put("address", address);
            }
            // The builder is final so the observer can add the compressed files to it later, after
            // all pictures are processed.
            final PostFormBuilder postFormBuilder = OkHttpUtils.post().url("http://app.example:8024/UserInteresting/AddInteresting").params(params);
            // compress the pictures off the main thread, then upload them all at once
            Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    // Compression runs sequentially on the io scheduler; with three pictures,
                    // onNext fires three times before onCompleted.
                    for (String pic : pics) {
                        subscriber.onNext(CompressImageUtil.doPic(pic));
                    }
                    subscriber.onCompleted();
                }

            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onCompleted() {
                            // Every compressed file goes under the same form field name, so the
                            // server receives them as repeated parts.
                            for (String s : updatepics) {
                                postFormBuilder.addFile("InterestsPic", FileUtils.getFileNameByPath(s), new File(s));
                            }
                            // The request is built only here, after all compressed paths are
                            // collected, so no file is missing from the form.
                            postFormBuilder.build().execute(new MySucOrFailCallBack(EditInterestsActivity.this) {
                                @Override
                                public void onResponse(Boolean aBoolean) {
                                    if (aBoolean) {
                                        Toast.makeText(EditInterestsActivity.this, R.string.tv_upload_suc, Toast.LENGTH_SHORT).show();
                                        // On success this screen is replaced by the interests
                                        // list; on a false result the screen stays open with its
                                        // content.
                                        startActivity(new Intent(EditInterestsActivity.this, InterestsActivity.class));
                                        finish();
                                    }
                                }

                                @Override
                                public void onAfter() {
                                    super.onAfter();
                                    // onAfter dismisses the progress dialog whether the request
                                    // succeeded or failed.
                                    if (materialDialog != null && materialDialog.isShowing()) {
                                        materialDialog.dismiss();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (materialDialog != null && materialDialog.isShowing()) {
                                materialDialog.dismiss();
                            }
                            Toast.makeText(EditInterestsActivity.this, "发布失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNext(String s) {
                            // Runs on the main thread because of observeOn, so updatepics is only
                            // touched there.
                            updatepics.add(s);
                        }
                    });
        }
    }

        /**
         * Checking fades the location text in and starts a new lookup; unchecking hides it but
         * keeps the last lat, lon and address, which btn_done ignores while the box is unchecked.
         */
        @OnCheckedChanged(R.id.cb_edit_interests_location)
    public void cb_edit_interests_location(boolean isChecked) {
        if (isChecked) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.umeng_socialize_fade_in);
            tvEditInterestsLocation.startAnimation(animation);
            tvEditInterestsLocation.setVisibility(View.VISIBLE);
            LocationUtils.getInsTance().start(new LocationUtils.MyLocationResultListener() {
                private String address;

                @Override
                public void onSuc(String lat, String lon, String address) {
                    // The results are written to the activity's fields through
                    // EditInterestsActivity.this, so btn_done can read them.
                    EditInterestsActivity.this.address=address;
                    EditInterestsActivity.this.lat = lat;
                    EditInterestsActivity.this.lon = lon;
                    tvEditInterestsLocation.setText(address);
                }

                @Override
                public void onFal() {
                    tvEditInterestsLocation.setText("无法确定你的位置");
                }
            });

        } else {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.umeng_socialize_fade_out);
            tvEditInterestsLocation.startAnimation(animation);
            tvEditInterestsLocation.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picker results are ignored, and the list stays unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // The capture manager supplies the path of the photo just taken, and galleryAddPic
                // runs before the path is added to the list.
                case 1010:
                    imageCaptureManager.galleryAddPic();
                    String path = imageCaptureManager.getCurrentPhotoPath();
                    pics.add(path);
                    editEventPicAdapter.setPics(pics);
                    break;
                // The returned content uri is resolved to a file path through the media store's
                // data column.
                case 2020:
                    if (data != null) {
                        Uri selectedImage = data.getData();
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor cursor = getContentResolver().query(selectedImage,
                                filePathColumn, null, null, null);
                        if (cursor != null) {
                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            // An empty cursor or a missing column gives null, which takes the
                            // failure toast branch below.
                            String picturePath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                            cursor.close();
                            if (TextUtils.isEmpty(picturePath)) {
                                Toast.makeText(EditInterestsActivity.this, R.string.add_pic_fail, Toast.LENGTH_SHORT).show();
                            } else {
                                pics.add(picturePath);
                                editEventPicAdapter.setPics(pics);
                            }
                        }
                    }
                    break;
            }
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving pics lets the attachments survive recreation, for example while an external
        // picker is in front.
        imageCaptureManager.onSaveInstanceState(outState);
        outState.putStringArrayList("pics", pics);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        imageCaptureManager.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, so the adapter already exists and can take the restored list.
        pics = savedInstanceState.getStringArrayList("pics");
        editEventPicAdapter.setPics(pics);
    }

    /**
     * Filled only by a successful location lookup; read in btn_done.
     */
    private String lat;
    private String lon;
    private String address;

    /**
     * Holder for the add-picture header row; its image view opens the picture source chooser.
     */
    class MyAddPicViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_item_update_pic)
        ImageView ivItemUpdatePic;

        MyAddPicViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }
    }
}
