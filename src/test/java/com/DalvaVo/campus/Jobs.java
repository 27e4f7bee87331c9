package com.DalvaVo.campus;

import android.os.Looper;

import com.DalvaVo.campus.modle.UserInfo;
import com.DalvaVo.campus.utils.handler.UserStatusHandler;
import com.DalvaVo.campus.utils.json.GsonFactory;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.Codes;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the app runs under Robolectric from its own manifest and MyApplication,
 * against the stub server started in this JVM. Helpers run the main looper while the server
 * answers, and make accounts on the server as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Jobs {
    private static final AtomicInteger ACCOUNTS = new AtomicInteger((int) (System.currentTimeMillis() % 1000000));

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    /** The app's singletons outlive a test's Application: clear them for the next test. */
    @After
    public void resetSingletons() throws Exception {
        String[][] fields = {
                {"com.DalvaVo.campus.utils.handler.UserStatusHandler", "userStatusHandler"},
                {"com.DalvaVo.campus.utils.handler.MessageHandler", "messageHandler"},
                {"com.DalvaVo.campus.utils.location.LocationUtils", "locationUtils"},
                {"com.DalvaVo.campus.utils.DbUtils", "manager"},
                {"com.DalvaVo.campus.utils.okhttp.MyRequestHandler", "handler"},
                {"com.DalvaVo.campus.utils.CacheUtil", "cacheUtil"},
                {"com.umeng.socialize.UMShareAPI", "instance"},
        };
        for (String[] f : fields) {
            Field field = Class.forName(f[0]).getDeclaredField(f[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        // ButterKnife turns clicks back on from a task on the main looper; a test may end first.
        Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        System.clearProperty("umeng.profile");
        System.clearProperty("baidu.location");
    }

    /** Runs the main looper for the given time, so that answers arriving meanwhile are handled. */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        } while (System.currentTimeMillis() < end);
    }

    /** Runs the main looper until the condition holds; fails after 10 seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            sleep();
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** A new phone number no account has used yet. */
    public static String newPhone() {
        return "139" + String.format("%08d", ACCOUNTS.incrementAndGet() % 100000000);
    }

    /** The code the stub server last sent to an address for a kind of check. */
    public static String code(String verifyType, String way) {
        return Codes.last(verifyType, way);
    }

    /** Posts a form to the stub server as the app does and returns its envelope. */
    public static JSONObject post(String path, String... namesAndValues) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(namesAndValues[i]).append('=')
                    .append(URLEncoder.encode(namesAndValues[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://app.example:8024" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes("UTF-8"));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) {
                body.write(b, 0, n);
            }
        }
        return new JSONObject(body.toString("UTF-8"));
    }

    /** Registers a new account on the server (a person, or an organisation) with password "123456". */
    public static UserInfo register(boolean official, String nickName) throws Exception {
        String phone = newPhone();
        post("/Passport/SendVerifyCode", "verifyWay", phone, "deviceCode", "test", "verifyType", "0");
        JSONObject answer = post("/Passport/Register", "userType", official ? "1" : "0", "nickName", nickName,
                "accounts", phone, "password", "123456", "verifyCode", code("0", phone), "deviceCode", "test",
                "provinceId", "110000", "cityId", "110100", "universityId", "10001", "majorClass", "计算机",
                "college", "信息学院");
        return GsonFactory.getInstance().fromJson(answer.getJSONObject("details").toString(), UserInfo.class);
    }

    /** Registers a new account and logs the app in with it, as the register screens do. */
    public static UserInfo logIn(boolean official, String nickName) throws Exception {
        UserInfo user = register(official, nickName);
        UserStatusHandler.getInstence().login(user, RuntimeEnvironment.getApplication());
        return user;
    }
}
