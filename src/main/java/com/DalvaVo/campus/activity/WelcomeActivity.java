/*
 * Acts as the launch dispatcher. It sends first-time users to the guide screen and users with no
 * stored user to the main screen, and only a stored user stays to see a welcome view. That view
 * loads the user's avatar and nickname, fades and slides the avatar and both texts into place in
 * parallel, and after a fixed delay opens the main screen. onDestroy cancels the pending timer,
 * and the back key is swallowed while the screen is up.
 */
package com.DalvaVo.campus.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.modle.UserInfo;
import com.DalvaVo.campus.utils.PicUtil;
import com.DalvaVo.campus.utils.glide.CropCircleTransformation;
import com.DalvaVo.campus.utils.handler.UserStatusHandler;
import com.bumptech.glide.Glide;

import java.util.Timer;
import java.util.TimerTask;

public class WelcomeActivity extends BaseActivity {
    @Bind(R.id.iv_head)
    ImageView ivHead;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_welcome)
    TextView tvWelcome;
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 启动分派：首次使用看引导页，未登录直接进主页，已登录才显示欢迎页
        Class<?> next = UserStatusHandler.getInstence().isFirstUse() ? GideActivity.class
                : UserStatusHandler.getInstence().getUser() == null ? MainActivity.class : null;
        // Finishing and returning here skips the layout, so on these paths the views are never
        // bound and no timer is created.
        if (next != null) {
            startActivity(new Intent(this, next));
            finish();
            return;
        }
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        // Not null here, because a null user already left through the MainActivity branch above.
        UserInfo info = UserStatusHandler.getInstence().getUser();
        // Uses the application context for the load. The default head shows until the photo
        // arrives, and the image is cropped to a circle.
        Glide.with(getApplicationContext()).load(info.getUserPhotoM()).centerCrop()
                .placeholder(R.drawable.default_head).
                bitmapTransform(new CropCircleTransformation(this))
                .into(ivHead);
        tvName.setText(info.getNickName());
        float translationY = ivHead.getTranslationY();
        // The avatar starts 20dp above its resting offset and moves back to it while fading in
        // from 0 to 1. With a resting offset of 0 and a 2x density, that is -40px to 0px, if
        // dip2px scales by density.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ivHead, "translationY", translationY - PicUtil.dip2px(this, 20), translationY);
        ObjectAnimator objectAnimatorAlpha = ObjectAnimator.ofFloat(ivHead, "alpha", 0, 1);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(objectAnimator).with(objectAnimatorAlpha);
        animatorSet.setDuration(1000);
        animatorSet.start();
        float translationX1 = ivHead.getTranslationX();
        // The name slides in from 20dp to the left. Its base offset is read from ivHead's
        // translationX, not from the name's own.
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(tvName, "translationX", translationX1 - PicUtil.dip2px(this, 20), translationX1);
        ObjectAnimator objectAnimatorAlpha1 = ObjectAnimator.ofFloat(tvName, "alpha", 0, 1);
        AnimatorSet animatorSet1 = new AnimatorSet();
        animatorSet1.play(objectAnimator1).with(objectAnimatorAlpha1);
        animatorSet1.setDuration(1000);
        animatorSet1.start();
        float translationX2 = ivHead.getTranslationX();
        // The welcome text slides in from 20dp to the right, again based on ivHead's translationX.
        // All three animator sets start together and last 1000ms.
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(tvWelcome, "translationX", translationX2 + PicUtil.dip2px(this, 20), translationX2);
        ObjectAnimator objectAnimatorAlpha2 = ObjectAnimator.ofFloat(tvWelcome, "alpha", 0, 1);
        AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.play(objectAnimator2).with(objectAnimatorAlpha2);
        animatorSet2.setDuration(1000);
        animatorSet2.start();
        // At 2500ms, the 1000ms animations have been finished for 1500ms. The task runs on the
        // Timer's thread, not the UI thread. Cancelled at destroy, so a closed screen opens nothing.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                finish();
            }
        }, 2500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is null when onCreate took the early-return path, so this check avoids calling
        // cancel on null.
        if (timer != null) {
            timer.cancel();
        }
    }

    //禁用返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so back cannot leave before the timer fires; other
        // keys keep their default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
