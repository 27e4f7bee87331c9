/*
 * Shows the pictures passed in the launching intent as a swipeable pager of zoomable images. A
 * "current/total" label follows the selected page, and the button downloads the current picture to
 * external storage. onCreate reads the starting index and the list, then installs the adapter and
 * the page listener. The label, the pager pages and the download all read the shared index and
 * pics fields, so index has to stay a valid position in pics. A single tap on any image closes the
 * activity.
 */
package com.DalvaVo.campus.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.customView.zoomImage.ExtendedViewPager;
import com.DalvaVo.campus.customView.zoomImage.TouchImageView;
import com.DalvaVo.campus.modle.Pic;
import com.DalvaVo.campus.utils.FileUtils;
import com.DalvaVo.campus.utils.PicUtil;
import com.DalvaVo.campus.utils.okhttp.OkHttpUtils;
import com.DalvaVo.campus.utils.okhttp.callback.FileCallBack;
import com.DalvaVo.campus.utils.okhttp.request.RequestCall;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.squareup.okhttp.Request;

import java.io.File;
import java.util.ArrayList;

public class PicDetailZoomActivity extends BaseActivity {

    @Bind(R.id.vp_pic)
    ExtendedViewPager vpPic;
    @Bind(R.id.tv_index)
    TextView tvIndex;

    @Bind(R.id.btn_tip)
    Button btnTip;

    /**
     * The list from the intent replaces this value in onCreate; the adapter and the label read
     * whatever list the field holds.
     */
    private ArrayList<Pic> pics = new ArrayList<Pic>();

    /**
     * 当前第几张图片
     */
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_detail_zoom);
        ButterKnife.bind(this);

        // When the extra is absent the index defaults to 0, the first picture.
        index = getIntent().getIntExtra("index", 0);
        pics = (ArrayList<Pic>) getIntent().getSerializableExtra("pics");

        // The adapter has to be installed before setCurrentItem, because the pager has no pages to
        // move to until then; false jumps without the scroll animation.
        vpPic.setAdapter(new PicPagerAdapter());
        vpPic.setCurrentItem(index, false);

        // The label is 1-based: starting at index 2 of 5 pictures shows "3/5". The + operators
        // bind left to right, so index + 1 is summed as numbers before it is joined to the string.
        tvIndex.setText(index + 1 + "/" + pics.size());

        vpPic.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps index in step with the visible page, so btn_tip downloads the picture
                // being shown.
                index = position;
                tvIndex.setText(index + 1 + "/" + pics.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The show listener sets this once the progress dialog is on screen, and the download
     * callbacks update the dialog through this field.
     */
    private MaterialDialog dialog;

    @OnClick(R.id.btn_tip)
    public void btn_tip() {

        // The GET request for the current picture is built before the dialog, so the dialog's
        // cancel listener can cancel this same call.
        final RequestCall build = OkHttpUtils.get()
                .url(pics.get(index).getImageM())
                .build();
        // A determinate progress dialog running from 0 to 100; cancelling it also cancels the
        // download request.
        new MaterialDialog.Builder(this)
                .title(R.string.download)
                .content(R.string.download_pic)
                .contentGravity(GravityEnum.CENTER)
                .progress(false, 100, true)
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        build.cancel();
                    }
                })
                .showListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        dialog = (MaterialDialog) dialogInterface;
                    }
                })
                .show();

        // Saves the download in the root of external storage, under the file name taken from the
        // image path.
        build.execute(new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath(), FileUtils.getFileNameByPath(pics.get(index).getImageM())) {
            @Override
            public void inProgress(float progress) {
                // Progress updates that arrive before onShow has stored the dialog are skipped.
                // The progress value is multiplied by 100 to fit the dialog's maximum of 100, so
                // 0.42 shows as 42.
                if (dialog != null) {
                    dialog.setProgress((int) (progress * 100));
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                dialog.setContent("下载出错");
            }

            @Override
            public void onResponse(File response) {
                // The dialog switches to a success message, then the written file is handed to
                // PicUtil.save along with this activity.
                dialog.setContent("保存成功");
                PicUtil.save(response, PicDetailZoomActivity.this);
            }
        });
    }


    /**
     * Creates one TouchImageView per picture when the pager asks for that page, and removes it
     * when the page is destroyed. The view itself serves as the page key, which is why
     * isViewFromObject compares by identity.
     */
    class PicPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pics.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TouchImageView img = new TouchImageView(container.getContext());

            img.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    // A confirmed single tap, one that is not part of a double tap, closes the
                    // viewer. Both double-tap callbacks return false and leave those events
                    // unconsumed.
                    finish();
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    return false;
                }

                @Override
                public boolean onDoubleTapEvent(MotionEvent e) {
                    return false;
                }
            });

            img.setScaleType(ImageView.ScaleType.FIT_CENTER);

            // Loads the picture's image as a bitmap through the application context, showing a
            // black placeholder until it arrives.
            Glide.with(getApplicationContext())
                    .load(pics.get(position).getImageM())
                    .asBitmap()
                    .placeholder(R.color.black)
                    .into(img);

            // The image fills the pager page and is returned as that page's key.
            container.addView(img, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return img;
        }
    }
}
