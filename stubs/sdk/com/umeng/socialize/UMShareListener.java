/*
 * Stand-in for the umeng social SDK's UMShareListener: the callbacks MainActivity implements,
 * written from the app's calls, not the vendor's code.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onResult(SHARE_MEDIA share_media);

    void onError(SHARE_MEDIA share_media, Throwable throwable);

    void onCancel(SHARE_MEDIA share_media);
}
