/*
 * Logs in with a registered phone and a wrong password and checks that the server's refusal is
 * only toasted: the wait dialog closes, no user is logged in and the login screen stays open.
 */
package com.DalvaVo.campus;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.DalvaVo.campus.activity.LoginActivity;
import com.DalvaVo.campus.utils.handler.UserStatusHandler;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The network layer (issue 4): a refused answer's message. */
public class NetworkTest extends Jobs {

    /**
     * The test application, used to address the login screen's intent.
     */
    private static final Application APP = RuntimeEnvironment.getApplication();

    /**
     * The dialog shown last, which here is the login's wait dialog.
     */
    private static MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** A refused answer: its message is toasted, the wait dialog closes, nothing else happens. */
    @Test
    public void aRefusedAnswerShowsItsMessage() throws Exception {
        // A registered user's phone, so the password is the only wrong part of the login.
        String phone = register(false, "小刚").getTel();
        // The login screen is opened with "type" set to "0".
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(APP, LoginActivity.class).putExtra("type", "0")).setup().get();
        ((EditText) login.findViewById(R.id.email_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.password)).setText("wrong1");
        login.findViewById(R.id.email_sign_in_button).performClick();
        // The server's message, "账号或密码错误", must reach the toast unchanged.
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog().isShowing());
        assertFalse(UserStatusHandler.getInstence().isLogin());
        assertFalse(login.isFinishing());
    }
}
