/*
 * Funds-rule screen that shows the withdrawal rule text, whether an Alipay account is bound, and a
 * link to the binding screen. It asks the parent class to check the binding when first set up and
 * again when a new intent arrives, and shows the result here.
 */
package com.dravovio.shougong.activity.me;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravovio.shougong.R;
import com.dravovio.shougong.widget.NToast;

/**
 *      资金规则
 */
public class FundsRuleActivity extends AbstractCheckBindAlipayActivity {

    @BindView(R.id.funds_rule_text)
    TextView mRuleText;
    @BindView(R.id.bind_status)
    TextView mBindStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_funds_rule;
    }

    @Override
    protected void initView() {
        setTitle(R.string.funds_rule);
    }

    @Override
    protected void initData() {
        mRuleText.setText(getString(R.string.withdrawal_rule));
        checkAlipayBind();
    }

    @Override
    protected void __onNext(String data) {
        // An empty result clears the label; otherwise the value is placed into the bound-account
        // string.
        mBindStatus.setText(TextUtils.isEmpty(data) ? "" : getString(R.string.bind_alipay_exist,data));
    }

    @Override
    protected void __onError(String message) {
        NToast.build(this).show(message);
    }

    @Override
    @OnClick(R.id.funds_rule_alipay)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.funds_rule_alipay:
                // Opens the binding screen; the status is refreshed later in onNewIntent, not
                // here.
                startActivity(BindAlipayAccountActivity.class);
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 需要检查是否绑定成功
        checkAlipayBind();
    }

}
