/*
 * Stand-in for the umeng social SDK's SHARE_MEDIA: the platforms the app names, written from the
 * app's calls, not the vendor's code.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA, QQ, QZONE
}
