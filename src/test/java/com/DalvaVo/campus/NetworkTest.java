package com.DalvaVo.campus;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;

import com.DalvaVo.campus.activity.EditInterestsActivity;
import com.DalvaVo.campus.activity.LoginActivity;
import com.DalvaVo.campus.activity.PicDetailZoomActivity;
import com.DalvaVo.campus.modle.Pic;
import com.DalvaVo.campus.utils.FileUtils;
import com.DalvaVo.campus.utils.handler.UserStatusHandler;
import com.DalvaVo.campus.utils.json.GsonFactory;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The network layer (issue 4): a refused answer's message, a multipart upload, a download. */
public class NetworkTest extends Jobs {

    private static final Application APP = RuntimeEnvironment.getApplication();

    private static MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** A refused answer: its message is toasted, the wait dialog closes, nothing else happens. */
    @Test
    public void aRefusedAnswerShowsItsMessage() throws Exception {
        String phone = register(false, "小刚").getTel();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(APP, LoginActivity.class).putExtra("type", "0")).setup().get();
        ((EditText) login.findViewById(R.id.email_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.password)).setText("wrong1");
        login.findViewById(R.id.email_sign_in_button).performClick();
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog().isShowing());
        assertFalse(UserStatusHandler.getInstence().isLogin());
        assertFalse(login.isFinishing());
    }

    /** A picture posted as multipart (with the identity fields) is kept intact, served, and saved by the zoom screen's download. */
    @Test
    public void aPictureGoesUpAsMultipartAndComesBackAsADownload() throws Exception {
        logIn(false, "拍照的人");
        File photo = new File(APP.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_0001.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
        // as MainActivity's camera shortcut opens it
        EditInterestsActivity edit = Robolectric.buildActivity(EditInterestsActivity.class,
                new Intent(APP, EditInterestsActivity.class).putExtra("pic", photo.getPath())).setup().get();
        String text = "晚霞 " + newPhone();
        ((EditText) edit.findViewById(R.id.et_edit_interests_content)).setText(text);
        edit.findViewById(R.id.btn_done).performClick();
        waitFor(edit::isFinishing);
        assertEquals(edit.getString(R.string.tv_upload_suc), ShadowToast.getTextOfLatestToast());

        JSONObject row = post("/UserInteresting/GetAllInterestingList").getJSONObject("details").getJSONArray("list").getJSONObject(0);
        assertEquals(text, row.getString("contentStr"));
        ArrayList<Pic> pics = GsonFactory.getInstance().fromJson(row.getJSONArray("interestingImage").toString(),
                new TypeToken<ArrayList<Pic>>() {
                }.getType());
        assertEquals(1, pics.size());
        String url = pics.get(0).getImageM();

        // as InterestsDetailActivity opens a picture of the post
        PicDetailZoomActivity zoom = Robolectric.buildActivity(PicDetailZoomActivity.class,
                new Intent(APP, PicDetailZoomActivity.class).putExtra("index", 0).putExtra("pics", pics)).setup().get();
        zoom.findViewById(R.id.btn_tip).performClick();
        waitFor(() -> "保存成功".equals(dialog().getContentView().getText().toString()));
        File saved = new File(Environment.getExternalStorageDirectory(), FileUtils.getFileNameByPath(url));
        byte[] served;
        try (InputStream in = new URL(url).openStream()) {
            served = readAll(in);
        }
        // the bytes the app sent (its compressed copy of the photo) are the ones served and saved
        File[] sent = new File(APP.getCacheDir(), "compress").listFiles();
        assertEquals(1, sent.length);
        assertArrayEquals(Files.readAllBytes(sent[0].toPath()), served);
        assertArrayEquals(served, Files.readAllBytes(saved.toPath()));
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) {
            out.write(b, 0, n);
        }
        return out.toByteArray();
    }
}
