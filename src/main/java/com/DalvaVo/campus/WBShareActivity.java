/*
 * Subclasses the Umeng Weibo share callback activity without adding any behaviour of its own.
 */
package com.DalvaVo.campus;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
