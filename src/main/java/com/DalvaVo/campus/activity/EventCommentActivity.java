/*
 * Shows the paged comment list for one event and lets the user post a text comment with optional
 * pictures, either plain or as a reply to another user. onCreate reads the event id and an
 * optional reply target from the intent, wires the views and loads the first page. getComments
 * fetches pages keyed by lastKey and either replaces or extends the comments list that the list
 * adapter displays. Tapping an item either deletes one's own comment after confirmation or turns
 * the editor into a reply to that author. btn_send compresses any staged pictures on an IO thread
 * and attaches them to one form post, then calls update, which sends the post and reloads from the
 * first page.
 */
package com.DalvaVo.campus.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.adapter.BaseLoadMoreRecyclerViewAdapter;
import com.DalvaVo.campus.adapter.BaseRecyclerViewAdapter;
import com.DalvaVo.campus.adapter.EditEventPicAdapter;
import com.DalvaVo.campus.adapter.EventCommentAdpter;
import com.DalvaVo.campus.customView.DividerItemDecoration;
import com.DalvaVo.campus.modle.EventComment;
import com.DalvaVo.campus.utils.CompressImageUtil;
import com.DalvaVo.campus.utils.FileUtils;
import com.DalvaVo.campus.utils.camera.GetPicUtil;
import com.DalvaVo.campus.utils.camera.ImageCaptureManager;
import com.DalvaVo.campus.utils.dialog.DialogUtil;
import com.DalvaVo.campus.utils.handler.UserStatusHandler;
import com.DalvaVo.campus.utils.json.GsonFactory;
import com.DalvaVo.campus.utils.okhttp.MyCallBack;
import com.DalvaVo.campus.utils.okhttp.MySucOrFailCallBack;
import com.DalvaVo.campus.utils.okhttp.OkHttpUtils;
import com.DalvaVo.campus.utils.okhttp.builder.PostFormBuilder;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EventCommentActivity extends BaseSwipeBackActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.rec)
    RecyclerView rec;
    @Bind(R.id.srl)
    SwipeRefreshLayout srl;
    @Bind(R.id.rv_pic)
    RecyclerView rvPic;
    @Bind(R.id.btn_add_pic)
    ImageButton btnAddPic;
    @Bind(R.id.ll_replay)
    LinearLayout llReplay;
    @Bind(R.id.tv_replay_name)
    TextView tvReplayName;
    @Bind(R.id.et_comment)
    EditText etComment;
    @Bind(R.id.btn_send)
    Button btnSend;
    @Bind(R.id.cv_comment)
    CardView cvComment;

    private String replayUserName;
    /**
     * Id of the user being replied to; an empty or null value means a plain comment. It comes from
     * the intent or an item tap, and it is cleared by pressing delete on an empty editor or by
     * sending a reply.
     */
    private String replayUserId;
    /**
     * Paging cursor returned with each page and sent back to fetch the next one. A refresh sends
     * an empty string instead.
     */
    private String lastKey;
    private String activityId;
    /**
     * Null until the first response arrives. A refresh replaces it with the received list, and
     * load-more appends to it.
     */
    private ArrayList<EventComment> comments;
    private InputMethodManager imm;
    /**
     * Keeps the photo path that onActivityResult reads after the camera returns. Its state is
     * carried across recreation by the save and restore overrides.
     */
    private ImageCaptureManager imageCaptureManager = new ImageCaptureManager(this);
    /**
     * Paths of pictures staged for the next comment. Together with the editor text, this list
     * decides whether send is enabled, and btn_send clears it only after every picture has been
     * compressed.
     */
    public ArrayList<String> pics = new ArrayList<>();
    private EditEventPicAdapter editEventPicAdapter;
    private MaterialDialog materialDialog;
    private EventCommentAdpter eventCommentAdpter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_comment);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // activityId identifies the event in every request. replayUserId and replayUserName, when
        // present, open the screen already in reply mode (see onResume).
        activityId = getIntent().getStringExtra("activityId");
        replayUserId = getIntent().getStringExtra("replayUserId");
        replayUserName = getIntent().getStringExtra("replayUserName");
        imageCaptureManager = new ImageCaptureManager(this);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        srl.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        // A pull refresh reloads from the first page and re-enables load-more, which a previous
        // response may have switched off by reporting no more data.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getComments(true);
                eventCommentAdpter.setCanLoadMore();
            }
        });
        // The editor and both adapters are set up before the first fetch because its callback
        // writes the editor hint and hands the list to eventCommentAdpter.
        initCommentEdit();
        initCommentAdpter();
        initPicAdpter();
        getComments(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reply mode is reapplied on every resume while a target id is set: the card and reply
        // banner show the target name, the editor takes focus and the soft keyboard is toggled.
        if (!TextUtils.isEmpty(replayUserId)) {
            cvComment.setVisibility(View.VISIBLE);
            llReplay.setVisibility(View.VISIBLE);
            tvReplayName.setText(replayUserName);
            etComment.requestFocus();
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void initCommentEdit() {
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Send is enabled when there is text or at least one staged picture, so a
                // picture-only comment can be sent. The same rule is repeated wherever pics
                // changes.
                if (s.length() > 0 || pics.size() > 0) {
                    btnSend.setEnabled(true);
                } else {
                    btnSend.setEnabled(false);
                }
            }
        });
        etComment.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Pressing delete in an empty editor with no pictures leaves reply mode by
                // clearing the target and hiding the banner. Returning false lets the key event
                // continue to the EditText.
                if ((keyCode == KeyEvent.KEYCODE_DEL)) {
                    if (etComment.getText().length() == 0 && pics.size() == 0) {
                        replayUserId = "";
                        llReplay.setVisibility(View.GONE);
                    }
                }
                return false;
            }
        });
    }

    private void initCommentAdpter() {
        rec.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rec.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        eventCommentAdpter = new EventCommentAdpter();
        eventCommentAdpter.setLoadMoreListener(new BaseLoadMoreRecyclerViewAdapter.ILoadMore() {
            @Override
            public void loadMore() {
                // When lastKey is empty, the load-more request is sent as a refresh, which
                // replaces the list with the first page. Otherwise the next page is appended.
                getComments(TextUtils.isEmpty(lastKey));
            }
        });
        eventCommentAdpter.setOnClickListener(new BaseLoadMoreRecyclerViewAdapter.IOnClickListener() {
            @Override
            public void onclickListener(View view, int pisition) {
                switch (view.getId()) {
                    case R.id.iv_head:
                        // getUserType decides which profile screen opens: true goes to the
                        // official profile and false to the regular one, each receiving the author
                        // id as uid.
                        if (comments.get(pisition).getUserType()) {
                            Intent intent = new Intent(EventCommentActivity.this, OfficialPersonalInfoActivity.class);
                            intent.putExtra("uid", comments.get(pisition).getUserId());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(EventCommentActivity.this, PersonalInfoActivity.class);
                            intent.putExtra("uid", comments.get(pisition).getUserId());
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
        eventCommentAdpter.setOnItemClickListener(new BaseLoadMoreRecyclerViewAdapter.IOnItemClickListener() {
            @Override
            public void onItemClickListener(RecyclerView.ViewHolder viewHolder, int position) {
                final EventComment comment = comments.get(position);
                // Tapping one's own comment, matched by user id against the logged-in user, offers
                // deletion. Tapping anyone else's switches the editor to reply to that author.
                if (TextUtils.equals(comment.getUserId(), UserStatusHandler.getInstence().getUser().getUserId())) {
                    new MaterialDialog.Builder(EventCommentActivity.this)
                            .title(R.string.delete)
                            .content(R.string.will_delete_comment)
                            .positiveText(R.string.agree)
                            .negativeText(R.string.disagree)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    OkHttpUtils.post().url("http://app.service.example:8024/Activity/DelReply")
                                            .addParams("replyId", comment.getReplyId())
                                            .build()
                                            .execute(new MySucOrFailCallBack(EventCommentActivity.this) {
                                                @Override
                                                public void onResponse(Boolean response) {
                                                    // On success the comment is removed locally so it
                                                    // disappears at once, and then the first page is
                                                    // fetched again, which also updates the reply count
                                                    // in the hint.
                                                    if (response) {
                                                        comments.remove(comment);
                                                        eventCommentAdpter.setComments(comments);
                                                        getComments(true);
                                                    }
                                                }
                                            });
                                }
                            })
                            .show();
                } else {
                    // Only the id is kept for the request. The nickname is shown in the banner but
                    // is not stored in replayUserName.
                    replayUserId = comment.getUserId();
                    cvComment.setVisibility(View.VISIBLE);
                    llReplay.setVisibility(View.VISIBLE);
                    tvReplayName.setText(comment.getUserNickName());
                    etComment.requestFocus();
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
        rec.setAdapter(eventCommentAdpter);
    }

    private void initPicAdpter() {
        rvPic.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        editEventPicAdapter = new EditEventPicAdapter();
        // The add-picture tile is given to the adapter as its head item, so it stays in the
        // horizontal row alongside the staged pictures. Tapping it starts photo selection through
        // GetPicUtil with the capture manager.
        MyAddPicViewHolder head = new MyAddPicViewHolder(getLayoutInflater().inflate(R.layout.item_add_image, rvPic, false));
        head.ivItemUpdatePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetPicUtil.getPhoto(imageCaptureManager, EventCommentActivity.this);
            }
        });
        editEventPicAdapter.setHead(head);
        editEventPicAdapter.setOnClickListener(new BaseRecyclerViewAdapter.IOnClickListener() {
            @Override
            public void onclickListener(View view, int pisition) {
                // The position reported by the adapter is used directly as an index into pics.
                // After the removal, the send button state is recomputed from the remaining
                // pictures and text.
                pics.remove(pisition);
                editEventPicAdapter.setPics(pics);
                if (pics.size() > 0 || etComment.getText().length() > 0) {
                    btnSend.setEnabled(true);
                } else {
                    btnSend.setEnabled(false);
                }
            }
        });
        rvPic.setAdapter(editEventPicAdapter);
    }

    /**
     * Loads one page of comments. With isRefresh true it sends an empty lastKey and replaces
     * comments; otherwise it sends the stored lastKey and appends. For example, after a refresh
     * returns lastKey k and haveData 1, reaching the end posts lastKey k and adds the next page to
     * the same list.
     */
    public void getComments(final boolean isRefresh) {
        OkHttpUtils.post().url("http://app.service.example:8024/Activity/GetReplyList")
                .addParams("activityId", activityId)
                .addParams("lastKey", isRefresh ? "" : lastKey)
                .build().execute(new MyCallBack(this) {
            @Override
            public void onAfter() {
                super.onAfter();
                // The swipe indicator is stopped after every request, whether it succeeded or
                // failed. Any exception from that call is printed and ignored.
                try {
                    srl.setRefreshing(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    ArrayList<EventComment> list = GsonFactory.getInstance().fromJson(response.optString("list"), new TypeToken<ArrayList<EventComment>>() {
                    }.getType());
                    // lastKey is updated from every response, including load-more, so the next
                    // request continues where this page ended.
                    lastKey = response.optString("lastKey");
                    String haveData = response.optString("haveData");
                    String replyCount = response.optString("replyCount");
                    if (isRefresh) {
                        comments = list;
                        // Only a refresh updates the hint, formatting the server's replyCount into
                        // the editor's placeholder.
                        etComment.setHint(getResources().getString(R.string.comments_count_add_comment, replyCount));
                    } else {
                        comments.addAll(list);
                    }
                    // A haveData value of 1 keeps load-more enabled. Any other value, including
                    // the empty string optString returns for a missing field, marks loading
                    // complete.
                    if ("1".equals(haveData)) {
                        eventCommentAdpter.setCanLoadMore();
                    } else {
                        eventCommentAdpter.setLoadMoreComplate();
                    }
                    eventCommentAdpter.setComments(comments);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled camera or gallery, are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //拍照完成
                case 1010:
                    // The capture manager's stored photo is passed to galleryAddPic, then its
                    // current path is staged in pics and shown in the picture row.
                    imageCaptureManager.galleryAddPic();
                    String path = imageCaptureManager.getCurrentPhotoPath();
                    pics.add(path);
                    editEventPicAdapter.setPics(pics);
                    if (pics.size() > 0 || etComment.getText().length() > 0) {
                        btnSend.setEnabled(true);
                    } else {
                        btnSend.setEnabled(false);
                    }
                    break;
                //图库返回
                case 2020:
                    if (data != null) {
                        // The gallery returns a content URI, and its DATA column is queried to
                        // turn it into a file path, because staged pictures are later read as
                        // files.
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor cursor = getContentResolver().query(data.getData(), filePathColumn, null, null, null);
                        if (cursor != null) {
                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            String picturePath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                            cursor.close();
                            // If the column is missing, the cursor is empty or the path is empty,
                            // a failure toast is shown and nothing is staged.
                            if (TextUtils.isEmpty(picturePath)) {
                                Toast.makeText(this, R.string.add_pic_fail, Toast.LENGTH_SHORT).show();
                                break;
                            }
                            pics.add(picturePath);
                            editEventPicAdapter.setPics(pics);
                            if (pics.size() > 0 || etComment.getText().length() > 0) {
                                btnSend.setEnabled(true);
                            } else {
                                btnSend.setEnabled(false);
                            }
                        }
                    }
                    break;
            }
        }
    }

    @OnClick(R.id.btn_add_pic)
    public void btn_add_pic() {
        // Only toggles the picture row's visibility. Pictures themselves are added through the
        // head tile.
        if (rvPic.getVisibility() == View.VISIBLE) {
            rvPic.setVisibility(View.GONE);
        } else {
            rvPic.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btn_send)
    public void btn_send() {
        // Send is disabled at once, and the text is captured and cleared before any network work,
        // so a second tap cannot post the same text. If compression fails, the text is put back.
        btnSend.setEnabled(false);
        materialDialog = DialogUtil.showProgress(this, "正在添加评论");
        final String contentStr = etComment.getText().toString();
        etComment.setText("");
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        final PostFormBuilder postFormBuilder = OkHttpUtils.post().url("http://app.service.example:8024/Activity/DoReply")
                .addParams("activityId", activityId);
        // A reply target is sent as targetUserId and then cleared immediately, so the next comment
        // is a plain one unless a new target is chosen.
        if (!TextUtils.isEmpty(replayUserId)) {
            postFormBuilder.addParams("targetUserId", replayUserId);
            replayUserId = "";
            llReplay.setVisibility(View.GONE);
        }
        if (pics.size() > 0) {
            // Each staged path is compressed on an IO thread by CompressImageUtil.doPic. The
            // resulting paths arrive on the main thread and are attached to the same form as
            // commentPic files, one part per picture.
            Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    for (String path : pics) {
                        subscriber.onNext(CompressImageUtil.doPic(path));
                    }
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onCompleted() {
                            // pics is cleared only after all compressed files are attached, and
                            // then the form is sent. If compression throws, onError closes the
                            // progress dialog and restores the text, while the pictures stay
                            // staged.
                            pics.clear();
                            editEventPicAdapter.setPics(pics);
                            update(contentStr, postFormBuilder);
                        }

                        @Override
                        public void onError(Throwable e) {
                            materialDialog.dismiss();
                            etComment.setText(contentStr);
                            Toast.makeText(EventCommentActivity.this, "添加评论失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNext(String s) {
                            postFormBuilder.addFile("commentPic", FileUtils.getFileNameByPath(s), new File(s));
                        }
                    });
        } else {
            // Without pictures, the form is sent at once with only the event id, the optional
            // target and the text.
            update(contentStr, postFormBuilder);
        }
    }

    /**
     * Adds the text as contentStr, sends the form and hides the picture row. onAfter always
     * dismisses the progress dialog opened in btn_send. Whenever onResponse runs, the list is
     * reloaded from the first page, whatever the boolean.
     */
    private void update(String contentStr, PostFormBuilder postFormBuilder) {
        rvPic.setVisibility(View.GONE);
        postFormBuilder.addParams("contentStr", contentStr)
                .build()
                .execute(new MySucOrFailCallBack(EventCommentActivity.this) {
                    @Override
                    public void onAfter() {
                        super.onAfter();
                        materialDialog.dismiss();
                    }

                    @Override
                    public void onResponse(Boolean response) {
                        getComments(true);
                    }
                });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The capture manager's state is written into the same bundle, so onRestoreInstanceState
        // can hand it back if the activity is recreated while another app is in front.
        imageCaptureManager.onSaveInstanceState(outState);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        imageCaptureManager.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * View holder for the add-picture tile. Its constructor binds ivItemUpdatePic from the
     * inflated item view, and initPicAdpter then attaches the click listener to it.
     */
    class MyAddPicViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_item_update_pic)
        ImageView ivItemUpdatePic;

        MyAddPicViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
