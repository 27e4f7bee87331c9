/*
 * An EditText that shows pictures inline as ImageSpans laid over tag text, and turns that text
 * into content that can be posted. addImage loads a local file with Glide at a scaled size, then
 * inserts a "< file src=.../>" tag covered by the picture. getContent finds those tags, compresses
 * and uploads the files, and swaps each tag for an "<img src w h/>" tag built from the server's
 * reply. setRichText does the reverse for saved content: it covers each "<img .../>" tag with the
 * downloaded picture. Pictures are scaled so their longer side is at most max.
 */
package com.DalvaVo.campus.customView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.modle.Pic;
import com.DalvaVo.campus.utils.CompressImageUtil;
import com.DalvaVo.campus.utils.DisplayUtil;
import com.DalvaVo.campus.utils.FileUtils;
import com.DalvaVo.campus.utils.json.GsonFactory;
import com.DalvaVo.campus.utils.okhttp.MyCallBack;
import com.DalvaVo.campus.utils.okhttp.OkHttpUtils;
import com.DalvaVo.campus.utils.okhttp.builder.PostFormBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 富文本
 */
public class RichEditTextPro extends EditText {
    private Context context;
    /**
     * Longest side, in pixels, allowed for an inline picture: 100dp converted by DisplayUtil for
     * this device, set the same way by every constructor.
     */
    float max;

    public RichEditTextPro(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        max = DisplayUtil.dip2px(context, 100);
    }

    public RichEditTextPro(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        max = DisplayUtil.dip2px(context, 100);

    }

    public RichEditTextPro(Context context) {
        super(context);
        this.context = context;
        max = DisplayUtil.dip2px(context, 100);

    }

    /**
     * Reads only the file's dimensions (inJustDecodeBounds decodes no pixels) and scales them.
     * Glide then loads the bitmap at that size asynchronously, so the tag goes in at the caret
     * position when loading finishes, not when this is called.
     */
    public void addImage(final String filePath) {
        //读取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int w = options.outWidth;
        int h = options.outHeight;
        //按比例确定显示图片的大小
        if (w >= h && w > max) {
            h = (int) (max / w * h);
            w = (int) max;
        } else if (w <= h && h > max) {
            w = (int) (max / h * w);
            h = (int) max;
        }

        Glide.with(context.getApplicationContext())
                .load(filePath).asBitmap().placeholder(R.drawable.default_img)
                .into(new SimpleTarget<Bitmap>(w, h) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // The tag text stays in the Editable under the ImageSpan, and getContent
                        // later matches that text. The random value makes each insertion of the
                        // same file a distinct string, so String.replace in getContent swaps each
                        // tag for its own upload.
                        String pathTag = "< file src=\"" + filePath + "\" random=\"" + Math.random() + "\"/>";
                        SpannableStringBuilder spanString = new SpannableStringBuilder(pathTag);
                        ImageSpan imgSpan = new ImageSpan(context, resource);
                        spanString.setSpan(imgSpan, 0, pathTag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        Editable mEditable = getText();
                        int start = getSelectionStart();

                        mEditable.insert(start, spanString);
                    }
                });
    }

    /**
     * Result of getContent: suc receives the finished text, and fail is called on compression,
     * network or reply errors.
     */
    public interface UploadImagesCallBack {
        void suc(String content);

        void fail();
    }

    /**
     * Tags are collected in text order into pics (file paths) and replaces (whole tag text), and
     * updatepics receives the compressed paths in the same order. The i-th entry of the server's
     * reply is used for the i-th tag.
     */
    public void getContent(final UploadImagesCallBack uploadImagesCallBack) {
        final ArrayList<String> pics = new ArrayList<String>();
        final ArrayList<String> updatepics = new ArrayList<String>();
        final ArrayList<String> replaces = new ArrayList<String>();
        final String content = getText().toString();
        final String regex = "< file src=\"([^\\s]+)\" ([^\\s]+)/>";
        final Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(content);

        while (matcher.find()) {
            String picPath = matcher.group(1);
            pics.add(picPath);
            replaces.add(matcher.group());
        }
        // With no local picture tags the text is handed back at once, synchronously, and nothing
        // is uploaded; <img> tags from setRichText do not match this pattern and pass through
        // unchanged.
        if (pics.size() <= 0) {
            uploadImagesCallBack.suc(content);
        } else {
            // Each file is compressed on an IO thread, and results are delivered on the main
            // thread. onNext adds every compressed path before onCompleted starts the upload, so
            // the upload sees them all.
            Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    for (String path : pics) {
                        subscriber.onNext(CompressImageUtil.doPic(path));
                    }
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
                @Override
                public void onCompleted() {
                    Thread.currentThread().getName();
                    // All compressed files go in one multipart request under the same field name,
                    // with 60-second connect, read and write timeouts.
                    PostFormBuilder builder = OkHttpUtils.post().url("http://upload.example:8024/BasisData/UploadImages");
                    for (String path : updatepics) {
                        builder.addFile("eventPic", FileUtils.getFileNameByPath(path), new File(path));
                    }
                    builder.build().connTimeOut(60 * 1000).readTimeOut(60 * 1000).writeTimeOut(60 * 1000).execute(new MyCallBack(context) {

                        @Override
                        public void onError(Request request, Exception e) {
                            super.onError(request, e);
                            uploadImagesCallBack.fail();
                        }

                        @Override
                        public void onResponse(JSONObject response) {
                            if (response != null) {
                                List<Pic> list = GsonFactory.getInstance().fromJson(response.optString("image"), new
                                        TypeToken<ArrayList<Pic>>() {
                                        }.getType());
                                // The reply must hold at least one entry per tag; extra entries
                                // are ignored.
                                if (list == null || list.size() < replaces.size()) {
                                    uploadImagesCallBack.fail();
                                    return;
                                }
                                // Each tag becomes, for example, <img src="u" w="640" h="480"/>,
                                // the form that setRichText parses back into a picture.
                                String replaceedConten = content;
                                for (int i = 0; i < replaces.size(); i++) {
                                    replaceedConten = replaceedConten.replace(replaces.get(i),
                                            "<img src=\"" + list.get(i).getImageM() + "\" w=\"" + list.get(i).getWidth() +
                                                    "\" h=\""
                                                    + list.get(i).getHeight() + "\"/>");
                                }
                                uploadImagesCallBack.suc(replaceedConten);
                            } else {
                                uploadImagesCallBack.fail();
                            }
                        }
                    });
                }

                @Override
                public void onError(Throwable e) {
                    // Any exception during compression ends the sequence, so no upload is made.
                    uploadImagesCallBack.fail();
                }

                @Override
                public void onNext(String s) {
                    Thread.currentThread().getName();
                    updatepics.add(s);
                }
            });
        }
    }


    /**
     * Replaces the text between start and end with path, shown as bitmap. Start and end must be
     * valid offsets in the current text, with start <= end.
     */
    public void addImage(Bitmap bitmap, String path, int start, int end) {
        SpannableStringBuilder spanString = new SpannableStringBuilder(path);
        ImageSpan imgSpan = new ImageSpan(context, bitmap);
        spanString.setSpan(imgSpan, 0, path.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        Editable mEditable = getText();
        mEditable.delete(start, end);
        mEditable.insert(start, spanString);
    }

    /**
     * Match offsets in text are used as offsets into getText(), which setText has just filled with
     * the same string. Each picture loads independently, so pictures may appear in any order.
     */
    public void setRichText(String text) {
        setText(text);
        String regex = "<img src=\"([^\\s]+)\" w=\"([^\\s]+)\" h=\"([^\\s]+)\"\\s*/>";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(text);

        while (matcher.find()) {
            String url = matcher.group(1);
            final String matchString = matcher.group();
            final int matchStringStartIndex = matcher.start();
            final int matchStringEndIndex = matchStringStartIndex + matchString.length();
            // The mark follows the tag while the text is edited before the image loads.
            final Object mark = new Object();
            getText().setSpan(mark, matchStringStartIndex, matchStringEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Width and height come from the tag. A value that is not an integer throws
            // NumberFormatException here, which ends the loop and leaves later tags as plain text.
            int w = Integer.valueOf(matcher.group(2));
            int h = Integer.valueOf(matcher.group(3));
            // Same scaling as in addImage, applied to the size stored in the tag.
            if (w >= h && w > max) {
                h = (int) (max / w * h);
                w = (int) max;
            }else if(w <= h && h > max){
                w = (int) (max / h * w);
                h = (int) max;
            }
            Glide.with(context.getApplicationContext())
                    .load(url).asBitmap().placeholder(R.drawable.default_img)
                    .into(new SimpleTarget<Bitmap>(w, h) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            SpannableStringBuilder spanString = new SpannableStringBuilder(matchString);
                            ImageSpan imgSpan = new ImageSpan(context, resource);
                            spanString.setSpan(imgSpan, 0, matchString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // The tag is replaced where its mark is now, unless it was deleted or
                            // edited meanwhile.
                            int start = getText().getSpanStart(mark);
                            int end = getText().getSpanEnd(mark);
                            getText().removeSpan(mark);
                            if (start >= 0 && end - start == matchString.length()) {
                                getText().replace(start, end, spanString);
                            }
                        }

                    });
        }
    }
}
