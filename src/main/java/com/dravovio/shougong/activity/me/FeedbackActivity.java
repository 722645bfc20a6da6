/*
 * Feedback screen that sends the text typed into one input field to the server and closes once the
 * server accepts it. The login token is read once during setup. The right-hand menu acts as the
 * send button. A click there checks the text, sends the request and reports the outcome in a
 * toast.
 */
package com.dravovio.shougong.activity.me;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.SwipeBackActivity;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.widget.NToast;
import com.aldenex.lib.widget.EmojiDenialEditText;

/**
 *      意见反馈页面
 */

public class FeedbackActivity extends SwipeBackActivity {

    /**
     * Cached once in initData and reused for every send, so a token that changes while the screen
     * is open is not picked up.
     */
    private String token;

    @BindView(R.id.feedback)
    EmojiDenialEditText mFeedbackEt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        setTitle(R.string.feedback);
    }

    @Override
    protected void initData() {
       token = AccountUtil.getToken();
    }

    @Override
    protected boolean isEnableRightMenu() {
        return true;
    }

    @Override
    protected void setRightMenu(int id) {
        // The id passed in is ignored, so the menu label is always the send string.
        super.setRightMenu(R.string.send);
    }

    @Override
    public void onRightClicked(View view) {
        super.onRightClicked(view);
        feedback();
    }

    /**
     * 反馈
     */
    private void feedback() {
        String feedback = mFeedbackEt.getText().toString();
        // Only a truly empty string is rejected: input of nothing but spaces passes and is sent as
        // is.
        if (TextUtils.isEmpty(feedback)) {
            NToast.build(this).show("反馈意见不能为空");
        } else {
            Api.connect()
                    .feedback(token, feedback)
                    .compose(RxHelper.handleResult())
                    .subscribe(new RxSubscriber<String>(this) {
                        @Override
                        protected void _onNext(String data) {
                            // The screen closes only on success; after an error it stays open and
                            // keeps the typed text.
                            NToast.build(FeedbackActivity.this).show("反馈成功",true);
                            FeedbackActivity.this.finish();
                        }

                        @Override
                        protected void _onError(String message) {
                            NToast.build(FeedbackActivity.this).show(message);
                        }
                    });
        }

    }

}
