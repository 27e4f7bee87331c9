/*
 * Stand-in for the umeng social SDK's UMShareAPI (third-party sign-in), written from the app's
 * calls (LoginActivity, MainActivity), not the vendor's code. No outside app is asked: the
 * authorisation and the profile request both complete at once with the profile in the system
 * property "umeng.profile" ("key=value;key=value", e.g.
 * "openid=qq1001;uid=wb1001;screen_name=Tom;nickname=Tom;profile_image_url=http://...;headimgurl=http://...;gender=男;sex=1");
 * "umeng.profile.<PLATFORM>" (e.g. "umeng.profile.SINA"), when set, wins for that platform, since
 * the platforms read "gender" differently. With none set, both report onError.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static UMShareAPI instance;

    public static UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, listener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Nothing to do: no outside app is started, so no result comes back for the stand-in.
    }

    private void answer(SHARE_MEDIA platform, UMAuthListener listener) {
        String setting = System.getProperty("umeng.profile." + platform.name(), System.getProperty("umeng.profile"));
        if (setting == null || setting.isEmpty()) {
            listener.onError(platform, 0, new IllegalStateException("no profile set (umeng.profile)"));
            return;
        }
        Map<String, String> profile = new HashMap<>();
        for (String pair : setting.split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                profile.put(pair.substring(0, eq).trim(), pair.substring(eq + 1));
            }
        }
        listener.onComplete(platform, 0, profile);
    }
}
