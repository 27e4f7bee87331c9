/*
 * Stand-in for the umeng social SDK's WBShareCallBackActivity (the Weibo callback screen the
 * app's WBShareActivity extends), written from the app's use, not the vendor's code: a plain
 * Activity, since no Weibo app ever calls back here.
 */
package com.umeng.socialize.media;

import android.app.Activity;

public class WBShareCallBackActivity extends Activity {
}
