/*
 * Screen where a user posts a purchase request for a work, fed by the extras of the Intent that
 * opened it. The extras give the work id, title and image. initView shows the image and title.
 * Tapping the right menu, when AccountUtil.isOnline passes, sends the trimmed idea with those
 * extras and the user id to the server. On success it opens TreasureInstructActivity and closes;
 * on error it toasts the message.
 */
package com.dravovio.shougong.activity.works;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.home.TreasureInstructActivity;
import com.dravovio.shougong.base.SwipeBackActivity;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.GlideUtils;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.widget.NToast;

/**
 * 发布求购
 */
public class AskToBuyActivity extends SwipeBackActivity {
    @BindView(R.id.ask_buy_idea)
    EditText mAskBuyIdea;// 想法
    @BindView(R.id.ask_buy_logo)
    ImageView mAskBuyLogo;// 图片
    @BindView(R.id.ask_buy_name)
    TextView mAskBuyName;// 标题

    /**
     * Each extra getter turns a missing (null) or empty extra into "", so the image load and the
     * request get "" rather than null.
     */
    private String getLogo() {
        return TextUtils.isEmpty(getIntent().getStringExtra("ask_buy_logo")) ? "" : getIntent().getStringExtra("ask_buy_logo");
    }

    private String getWorksId() {
        return TextUtils.isEmpty(getIntent().getStringExtra("production_id")) ? "" : getIntent().getStringExtra("production_id");
    }

    private String getTitles() {
        return TextUtils.isEmpty(getIntent().getStringExtra("ask_buy_title")) ? "" : getIntent().getStringExtra("ask_buy_title");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ask_to_buy;
    }

    @Override
    protected void setRightMenu(int resId) {
        // Ignores resId and always passes R.string.release, so the menu shows that label whatever
        // the caller asks for.
        super.setRightMenu(R.string.release);
    }

    @Override
    protected boolean isEnableRightMenu() {
        return true;
    }

    @Override
    public void onRightClicked(View view) {
        super.onRightClicked(view);
        // publish runs only when AccountUtil.isOnline(this) returns true; otherwise the click does
        // nothing beyond the super call.
        if (AccountUtil.isOnline(this))
            publish();
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.ask_to_buy_publish));
        GlideUtils.getInstance().loadImage(this, mAskBuyLogo, getLogo());
        // Shows the title extra, with share_default_title given to StringUtil.emptyExtra as the
        // other choice.
        mAskBuyName.setText(StringUtil.emptyExtra(getTitles(), getString(R.string.share_default_title)));
    }

    @Override
    protected void initData() {
    }

    private void publish() {
        // Trimming makes whitespace-only input count as empty: "   " becomes "" and shows the
        // prompt toast instead of sending a request.
        String idea = mAskBuyIdea.getText().toString().trim();
        if (TextUtils.isEmpty(idea)) {
            NToast.build(this).show(getString(R.string.input_ask_to_buy_content));
        } else {
            // The raw title extra is sent, so it can be "" even when the screen shows the default
            // title.
            Api.connect().askToBuy(getWorksId(), idea, AccountUtil.getUserId(), getTitles(), getLogo())
                    .compose(RxHelper.handleResult()).subscribe(new RxSubscriber<String>(this) {
                @Override
                protected void _onNext(String s) {
                    NToast.build(AskToBuyActivity.this).show(AskToBuyActivity.this.getString(R.string.ask_to_buy_success));

                    Bundle bundle = new Bundle();
                    // The next screen receives position 1 in its bundle.
                    bundle.putInt("position", 1);
                    AskToBuyActivity.this.startActivity(TreasureInstructActivity.class, bundle);
                    // Finishes after starting the next screen, so Back does not return to the
                    // filled-in form.
                    AskToBuyActivity.this.finish();
                }

                @Override
                protected void _onError(String message) {
                    NToast.build(AskToBuyActivity.this).show(message);
                }
            });
        }
    }
}
