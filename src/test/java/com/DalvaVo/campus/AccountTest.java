/*
 * Robolectric tests that drive the account screens as a user would, by clicks, typed text and
 * dialog choices, then check the UI (field errors, toasts, the next started activity) and query
 * the server with post to check what it now holds. Helpers build LoginActivity with its type
 * extra, follow the Intent the previous screen started, click and run the main looper, and pick
 * rows from MaterialDialog lists and ListDialogFragment. Login state is read from the
 * UserStatusHandler singleton, so a login or logout in one step is what the next step's isLogin
 * and getUser see.
 */
package com.DalvaVo.campus;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.DalvaVo.campus.activity.LoginActivity;
import com.DalvaVo.campus.activity.MainActivity;
import com.DalvaVo.campus.activity.RebootActivity;
import com.DalvaVo.campus.activity.RegisterGroupActivity;
import com.DalvaVo.campus.activity.RegisterPersonalActivity;
import com.DalvaVo.campus.activity.SettingActivtiy;
import com.DalvaVo.campus.fragment.ListDialogFragment;
import com.DalvaVo.campus.modle.UserInfo;
import com.DalvaVo.campus.utils.handler.UserStatusHandler;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.time.Duration;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 2-8: register, log in and out, third-party login, reset and change the password, session ended. */
public class AccountTest extends Jobs {

    /**
     * The singleton whose isLogin and getUser the tests poll after each login or logout.
     */
    private static UserStatusHandler status() {
        return UserStatusHandler.getInstence();
    }

    /** LoginActivity as the ask-login dialog starts it: "0" a person, "1" an organisation. */
    private static LoginActivity loginScreen(String type) {
        Application app = RuntimeEnvironment.getApplication();
        // setup() brings the activity to resumed, so its views can be found and clicked at once.
        return Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class).putExtra("type", type))
                .setup().get();
    }

    /**
     * Checks the started activity's class first, so a wrong screen fails with both class names,
     * then starts it from that same Intent so its extras arrive as the app set them.
     */
    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static CharSequence error(Activity a, int id) {
        // The error set on the field, or null when the field passed its check.
        return ((EditText) a.findViewById(id)).getError();
    }

    /** Clicks, then runs the main looper (ButterKnife's click debouncing re-enables clicks there). */
    private static void click(View v) {
        v.performClick();
        idle(0);
    }

    private static MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private static void choose(MaterialDialog d, int position) {
        ListView list = d.getListView();
        // performItemClick needs a row view; the adapter builds one for the position, so the
        // dialog's item listener gets the same position a tap would give.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static void waitForToast(String text) throws Exception {
        // Looks only at the latest toast, so the text must be the newest one when polled; where a
        // later toast may replace it, ShadowToast.showedToast is used instead.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Sends a code from a register screen as a user does, and types it in. */
    private static void sendCode(Activity a, String phone) throws Exception {
        type(a, R.id.email_phone, phone);
        click(a.findViewById(R.id.btn_get_code));
        waitForToast("发送成功");
        // A successful send leaves the button disabled; the refused-input case waits for it to
        // become enabled again instead.
        assertFalse(a.findViewById(R.id.btn_get_code).isEnabled());
        // The first argument is the code type: 0 here for registering, 3 in the password reset.
        type(a, R.id.et_code, code("0", phone));
    }

    private static String asset(String name) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
            // The \A delimiter makes next() return the whole stream as one token, so the terms
            // text is compared in full.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** Job 2: login → register, the terms, each field check, a code sent, registered and logged in, then the main screen. */
    @Test
    public void registerAPerson() throws Exception {
        LoginActivity login = loginScreen("0");
        click(login.findViewById(R.id.register));
        // Login finishes itself as it hands over to registration.
        assertTrue(login.isFinishing());
        RegisterPersonalActivity a = next(login, RegisterPersonalActivity.class);

        click(a.findViewById(R.id.protocol));
        // The terms dialog must show protocol.txt word for word.
        assertEquals(asset("protocol.txt"), ((TextView) dialog().getCustomView().findViewById(R.id.tv_cotent)).getText().toString());
        dialog().dismiss();

        // Empty form: asking for a code flags only the phone field, while submitting flags name,
        // code and password at once.
        click(a.findViewById(R.id.btn_get_code));
        assertEquals(a.getString(R.string.error_field_required), error(a, R.id.email_phone));
        click(a.findViewById(R.id.email_sign_in_button));
        assertEquals(a.getString(R.string.error_incorrect_name), error(a, R.id.tv_name));
        assertEquals(a.getString(R.string.error_incorrect_code), error(a, R.id.et_code));
        assertEquals(a.getString(R.string.error_incorrect_password), error(a, R.id.password));
        type(a, R.id.email_phone, "新同学"); // neither a phone nor an e-mail: refused, no code sent
        click(a.findViewById(R.id.btn_get_code));
        // The button becoming enabled again shows the request ended without a sent code;
        // showedToast is used because another toast may be newest.
        waitFor(a.findViewById(R.id.btn_get_code)::isEnabled);
        assertTrue(ShadowToast.showedToast("请输入正确的手机号或邮箱"));

        String phone = newPhone();
        sendCode(a, phone);
        type(a, R.id.tv_name, "新同学");
        type(a, R.id.password, "abc123");
        click(a.findViewById(R.id.email_sign_in_button));
        // Registering also logs the new user in; isLogin is polled because the server's answer
        // arrives on OkHttp's thread and reaches the main thread later.
        waitFor(() -> status().isLogin());
        assertEquals("新同学", status().getUser().getNickName());
        assertEquals(a.getString(R.string.register_suc), ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        // The account now exists on the server with the typed password: a direct login returns
        // success "1".
        assertEquals("1", post("/Passport/Login", "accounts", phone, "password", "abc123", "userType", "0").getString("success"));
    }

    /** Picks a row of a ListDialogFragment opened by a field, after typing a filter. */
    private static void pick(FragmentActivity a, int field, String filter) {
        click(a.findViewById(field));
        // The fragment is looked up by the "dialog" tag under which the field's click shows it.
        ListDialogFragment f = (ListDialogFragment) a.getSupportFragmentManager().findFragmentByTag("dialog");
        ((EditText) f.getView().findViewById(R.id.et_searchF)).setText(filter);
        ListView list = (ListView) f.getView().findViewById(R.id.lv_search);
        // Takes the first row left after filtering, so the filter must put the wanted entry first.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        idle(0);
    }

    /** Job 3: as 2 for an organisation, with province, city (only after a province) and school picked from the local database. */
    @Test
    public void registerAnOrganisation() throws Exception {
        LoginActivity login = loginScreen("1");
        // An organisation login screen hides the third-party login row.
        assertEquals(View.GONE, login.findViewById(R.id.ll_third_login).getVisibility());
        click(login.findViewById(R.id.register));
        RegisterGroupActivity a = next(login, RegisterGroupActivity.class);

        // City before province is refused with a toast; submitting the empty form reports the
        // province first by toast and still marks the name field.
        click(a.findViewById(R.id.city));
        assertEquals("请先选择省份", ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.email_sign_in_button));
        assertEquals("请选择省份", ShadowToast.getTextOfLatestToast());
        assertEquals(a.getString(R.string.error_incorrect_name), error(a, R.id.tv_name));

        pick(a, R.id.province, "上海");
        // An empty filter takes the first city of the picked province; only province and school
        // are asserted afterwards.
        pick(a, R.id.city, "");
        pick(a, R.id.university, "复旦");
        assertEquals("上海市", ((TextView) a.findViewById(R.id.province)).getText().toString());
        assertEquals("复旦大学", ((TextView) a.findViewById(R.id.university)).getText().toString());

        sendCode(a, newPhone());
        type(a, R.id.tv_name, "摄影社");
        type(a, R.id.password, "abc123");
        type(a, R.id.college, "新闻学院");
        type(a, R.id.majorClass, "摄影");
        click(a.findViewById(R.id.email_sign_in_button));
        waitFor(() -> status().isLogin());
        UserInfo user = status().getUser();
        // getUserType() is true for the organisation account just registered.
        assertTrue(user.getUserType());
        assertEquals("上海市", user.getCityName());
        assertEquals("复旦大学", user.getUniversityName());
        assertEquals("新闻学院", user.getCollege());
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 4: a drawer entry asks for login; the form's checks; logged in; the drawer's logout ends the session on the server. */
    @Test
    public void logInFromTheAskDialogAndLogOutFromTheDrawer() throws Exception {
        // The form below is filled with this account's phone and 123456, which the server then
        // accepts.
        UserInfo account = register(false, "小红");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a frame: the pagers lay out their pages
        // A drawer entry that needs a login shows the ask-login dialog; its row 0 starts
        // LoginActivity.
        click(main.findViewById(R.id.ll_gold));
        choose(dialog(), 0);
        LoginActivity login = next(main, LoginActivity.class);

        click(login.findViewById(R.id.email_sign_in_button));
        assertEquals(login.getString(R.string.error_field_required), error(login, R.id.email_phone));
        type(login, R.id.email_phone, account.getTel());
        type(login, R.id.password, "123");
        click(login.findViewById(R.id.email_sign_in_button));
        // A three-character password is refused by the form itself: the error is on the field
        // right after the click.
        assertEquals(login.getString(R.string.error_invalid_password), error(login, R.id.password));
        type(login, R.id.password, "123456");
        click(login.findViewById(R.id.email_sign_in_button));
        waitFor(() -> status().isLogin());
        assertEquals(login.getString(R.string.login_suc), ShadowToast.getTextOfLatestToast());
        assertEquals("小红", status().getUser().getNickName());
        assertTrue(login.isFinishing());

        // Only after this pause and resume does the drawer show the logout button for the login
        // made on another screen.
        controller.pause().resume();
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_logout).getVisibility());
        // Kept now because logout clears getUser(), and the server check below needs this key.
        String key = status().getUser().getUserKey();
        click(main.findViewById(R.id.iv_logout));
        // Confirming clears the local state at once, as the asserts right after show, while the
        // server only ends the session later, hence the wait at the end.
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertFalse(status().isLogin());
        assertNull(status().getUser());
        assertEquals(View.GONE, main.findViewById(R.id.iv_logout).getVisibility());
        // the server ends the session (/User/QuikLogin)
        waitFor(() -> "501".equals(post("/User/CheckSignIn", "userId", account.getUserId(), "userKey", key).getString("success")));
    }

    /** Job 5: QQ, WeChat and Sina each read their own profile keys and log in through /Passport/ThirdLogin. */
    @Test
    public void thirdPartyLogin() throws Exception {
        String id = newPhone();
        // Each property holds a profile for one platform, built from a fresh id so every run logs
        // in a new third-party user; the keys differ per platform (openid or uid, screen_name or
        // nickname, gender or sex).
        System.setProperty("umeng.profile.QQ", "openid=qq" + id + ";screen_name=QQ友;profile_image_url=http://img.example/q.jpg;gender=女");
        System.setProperty("umeng.profile.WEIXIN", "openid=wx" + id + ";nickname=微信友;headimgurl=http://img.example/w.jpg;sex=1");
        System.setProperty("umeng.profile.SINA", "uid=wb" + id + ";screen_name=微博友;profile_image_url=http://img.example/s.jpg;gender=m");
        // Each case: the button, the expected nickname, the expected sex code and the property
        // suffix cleared afterwards. QQ's gender 女 gives "2", while WeChat's sex 1 and Sina's
        // gender m give "1".
        Object[][] cases = {{R.id.btn_login_qq, "QQ友", "2", "QQ"}, {R.id.btn_login_wx, "微信友", "1", "WEIXIN"},
                {R.id.btn_login_sina, "微博友", "1", "SINA"}};
        try {
            for (Object[] c : cases) {
                LoginActivity login = loginScreen("0");
                click(login.findViewById((Integer) c[0]));
                waitFor(() -> status().isLogin());
                assertEquals(c[1], status().getUser().getNickName());
                assertEquals(c[2], status().getUser().getSex());
                assertTrue(login.isFinishing());
                // Logging out between cases makes the next isLogin wait pass only on the next
                // platform's login.
                status().logout(login);
            }
        } finally {
            // The finally clears all three properties even when an assertion fails, so later tests
            // see none of them.
            for (Object[] c : cases) {
                System.clearProperty("umeng.profile." + c[3]);
            }
        }
    }

    /** Job 6: the forget-password dialog sends a code of type 3 and sets the new password. */
    @Test
    public void resetAForgottenPassword() throws Exception {
        String phone = register(false, "健忘").getTel();
        LoginActivity login = loginScreen("0");
        click(login.findViewById(R.id.forget_password));
        MaterialDialog d = dialog();
        View form = d.getCustomView();
        // Confirm stays disabled until password and code are filled.
        assertFalse(d.getActionButton(DialogAction.POSITIVE).isEnabled());
        click(form.findViewById(R.id.btn_get_code));
        assertEquals("请填写手机/邮箱", ((EditText) form.findViewById(R.id.email_phone)).getError());
        ((EditText) form.findViewById(R.id.email_phone)).setText(newPhone()); // no such account: no code sent
        // A fresh number has no account: the server refuses it, no code is sent and the button
        // becomes usable again.
        click(form.findViewById(R.id.btn_get_code));
        waitFor(form.findViewById(R.id.btn_get_code)::isEnabled);
        assertTrue(ShadowToast.showedToast("该账号不存在"));

        ((EditText) form.findViewById(R.id.email_phone)).setText(phone);
        // The registered phone gets a code of type 3, read back below with code("3", phone).
        click(form.findViewById(R.id.btn_get_code));
        waitForToast("发送成功");
        ((EditText) form.findViewById(R.id.password)).setText("newpass1");
        ((EditText) form.findViewById(R.id.et_code)).setText(code("3", phone));
        // With password and code filled, confirm is enabled.
        assertTrue(d.getActionButton(DialogAction.POSITIVE).isEnabled());
        d.getActionButton(DialogAction.POSITIVE).performClick();
        waitForToast("修改成功");
        // The server accepts the new password for a direct login.
        assertEquals("1", post("/Passport/Login", "accounts", phone, "password", "newpass1", "userType", "0").getString("success"));
    }

    /** Job 7: the version shown; logged out the change asks for login; old then new password changes it on the server. */
    @Test
    public void changePasswordInTheSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SettingActivtiy a = Robolectric.buildActivity(SettingActivtiy.class, new Intent(app, SettingActivtiy.class)).setup().get();
        assertEquals("版本 1.0", ((TextView) a.findViewById(R.id.tv_version)).getText().toString());
        click(a.findViewById(R.id.tv_reedit_password));
        // Two rows, as in the drawer's ask-login dialog.
        assertEquals(2, dialog().getListView().getAdapter().getCount()); // asks to log in first
        dialog().dismiss();

        // The first input dialog then takes the old password, 123456, and the second the new one.
        UserInfo user = logIn(false, "改密");
        click(a.findViewById(R.id.tv_reedit_password));
        dialog().getInputEditText().setText("123456");
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        dialog().getInputEditText().setText("654321");
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        waitForToast("修改成功");
        assertEquals("1", post("/Passport/Login", "accounts", user.getTel(), "password", "654321", "userType", "0").getString("success"));
    }

    /** Job 8: a 501 to a logged-in user at the start logs out and opens RebootActivity with the message, which restarts the main screen. */
    @Test
    public void sessionEndedByTheServerLogsOutAndReboots() throws Exception {
        UserInfo user = logIn(false, "被挤下线");
        // the session ends elsewhere: the server answers 501 to the next call with this key
        post("/User/QuikLogin", "userId", user.getUserId(), "userKey", user.getUserKey());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent[] reboot = new Intent[1];
        // Takes the next started intents until one is for RebootActivity; any other activity
        // MainActivity starts first is passed over.
        waitFor(() -> {
            Intent i = shadowOf(main).getNextStartedActivity();
            if (i != null && RebootActivity.class.getName().equals(i.getComponent().getClassName())) {
                reboot[0] = i;
            }
            return reboot[0] != null;
        });
        assertFalse(status().isLogin());
        assertNull(status().getUser());
        // The message extra carries the text RebootActivity then shows in its dialog.
        assertEquals("登录已失效，请重新登录", reboot[0].getStringExtra("message"));

        RebootActivity r = Robolectric.buildActivity(RebootActivity.class, reboot[0]).setup().get();
        assertEquals("登录已失效，请重新登录", dialog().getContentView().getText().toString());
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        Intent restart = shadowOf(r).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // CLEAR_TASK makes the restarted main screen start a new task without the old screens.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(r.isFinishing());
    }
}
