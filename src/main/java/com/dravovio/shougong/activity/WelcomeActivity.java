/*
 * Shows a full-screen splash with a styled sign line, then picks the next screen from the use
 * count returned by SPUtils. When that count is zero or less, GuideActivity opens at once;
 * otherwise a three-second countdown opens MainActivity. The push extras this activity was started
 * with are read only when the countdown finishes, and they are copied unchanged into the
 * MainActivity intent under the same keys. Both Back and onDestroy cancel the countdown, so it
 * does not go on to open MainActivity after the user has left.
 */
package com.dravovio.shougong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity;
import com.dravovio.shougong.sharedPerference.SPUtils;
import com.dravovio.shougong.util.kotlin.NotificationByJPushJumpControllerEntity;

import io.rong.push.notification.PushNotificationMessage;

/**
 * 启动欢迎页面
 */
public class WelcomeActivity extends BaseActivity {
    /**
     * loadOnPage multiplies this by 1000, so the countdown lasts 3000 ms.
     */
    public static final int delayedTime = 3;//倒计时时间 单位：秒
    @BindView(R.id.welcome_logo)
    ImageView mWelcomeLogo;
    @BindView(R.id.welcome_sign)
    TextView mWelcomeSign;
    /**
     * Null until loadOnPage takes the countdown branch, which is why both cancel sites check for
     * null.
     */
    private Timer downTimer;

    /**
     * Returns null when the launching intent has no such extra, and that null is forwarded as it
     * is.
     */
    private NotificationByJPushJumpControllerEntity getNotificationByJPushEntity() {
        return (NotificationByJPushJumpControllerEntity) getIntent().getSerializableExtra("extra_bundle");
    }

    private PushNotificationMessage getPushMessage() {
        return (PushNotificationMessage) getIntent().getParcelableExtra("extra_bundle_of_conversation");
    }

    /**
     * Defaults to 1 when the intent carries no position extra.
     */
    private int getPushPosition() {
        return getIntent().getIntExtra("position", 1);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features have to be requested before any content is set, so this call comes ahead
        // of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initView() {
        //全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //设置文字样式
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getString(R.string.app_sign_before))
                .append(getString(R.string.app_sign, getString(R.string.app_sign_intensive)));
        // The spans cover the text that follows app_sign_before, which assumes the formatted
        // app_sign starts with the intensive string; for example, a before text of length 4 and an
        // intensive text of length 2 give the range 4 to 6, end exclusive.
        SpannableString signSS = new SpannableString(stringBuilder);
        signSS.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.medium_black)),
                getString(R.string.app_sign_before).length(),
                getString(R.string.app_sign_before).length() + getString(R.string.app_sign_intensive).length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // With dip set to true, 14 means 14 density-independent pixels, applied to the same range
        // as the colour span.
        signSS.setSpan(new AbsoluteSizeSpan(14, true),
                getString(R.string.app_sign_before).length(),
                getString(R.string.app_sign_before).length() + getString(R.string.app_sign_intensive).length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mWelcomeSign.setText(signSS);
        //加载
        loadOnPage();
    }

    @Override
    protected void initData() {

    }

    private void loadOnPage() {
        // Only a positive count starts the countdown; zero or any negative value goes straight to
        // the guide.
        int useAppCount = SPUtils.getUseAppCount(this);
        if (useAppCount > 0) {
            // 3 * 1000 = 3000 ms in total with a 1000 ms tick; onTick is empty, so only onFinish
            // has an effect.
            downTimer = new Timer(delayedTime * 1000, 1000);
            downTimer.start();
        } else {
            //进入应用指导页面
            startActivity(GuideActivity.class);
            // Finishing removes the splash from the back stack, so Back from the guide does not
            // return to it.
            finish();

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (downTimer != null) {
            downTimer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        if (downTimer != null) {
            downTimer.cancel();
        }
        super.onDestroy();
    }

    private class Timer extends CountDownTimer {

        public Timer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        /**
         * An extra that was absent is forwarded as null, and position as 1; finishing afterwards
         * keeps the splash out of the back stack.
         */
        @Override
        public void onFinish() {
            Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
            intent.putExtra("extra_bundle", getNotificationByJPushEntity());
            intent.putExtra("extra_bundle_of_conversation", getPushMessage());
            intent.putExtra("position", getPushPosition());
            startActivity(intent);
            finish();
        }
    }
}
