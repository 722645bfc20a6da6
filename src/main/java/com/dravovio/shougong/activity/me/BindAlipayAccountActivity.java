/*
 * Lets the user bind an Alipay account or change the one already bound. initData asks the server
 * for the current binding. The result reveals the bind button and switches the status line,
 * account label and button text between bind and change wording. A tap on the button checks the
 * account, its confirmation and the name in order, shows the first problem as a toast, and submits
 * only when all pass. On success the funds rule screen opens.
 */
package com.dravovio.shougong.activity.me;

import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravovio.shougong.R;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.widget.NToast;
import com.aldenex.lib.widget.EmojiDenialEditText;

//绑定支付宝
public class BindAlipayAccountActivity extends AbstractCheckBindAlipayActivity{

    @BindView(R.id.alipay_account_label)
    TextView mAlipayAccountLabel;
    @BindView(R.id.alipay_account)
    EmojiDenialEditText mAlipayAccount;
    @BindView(R.id.alipay_account_confirm)
    EmojiDenialEditText mAlipayAccountConfirm;
    @BindView(R.id.alipay_name)
    EmojiDenialEditText mAlipayName;
    @BindView(R.id.bind_account_status)
    TextView mBindAccountStatus;
    @BindView(R.id.bind)
    TextView mBind;

    /**
     * True once the server reports a non-empty account; it picks between the change and bind
     * success messages.
     */
    private boolean isBind = false;

    @Override
    protected void setSoftInputMode() {
        // Adjust-pan shifts the window instead of resizing it when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_alipay_account;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.bind_account));

        // Passes the button together with the confirmation and name inputs to
        // StringUtil.checkInputEmpty, with 1.
        StringUtil.checkInputEmpty(this, 1, mBind, mAlipayAccountConfirm, mAlipayName);
    }

    @Override
    protected void initData() {
        checkAlipayBind();
    }

    @Override
    protected void __onNext(String alipayAccount) {
        // The button stays as the layout declares until the check succeeds; an error leaves it
        // unchanged.
        mBind.setVisibility(View.VISIBLE);

        // A null or empty result means no account is bound.
        isBind = !TextUtils.isEmpty(alipayAccount);

        refreshBind(isBind, alipayAccount);
    }

    @Override
    protected void __onError(String errorMessage) {
        NToast.build(this).show(errorMessage);
    }


    private void bindAlipay(String userid, String alipayName, String alipayAccount) {
        Api.connect().bindAlipayAccount(userid, alipayName, alipayAccount)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<String>(this) {
                    @Override
                    protected void _onNext(String result) {
                        // Uses isBind from the last check to choose change_success or
                        // bind_success.
                        NToast.build(BindAlipayAccountActivity.this).show(getString(isBind ? R.string.change_success : R.string.bind_success), true);
                        startActivity(FundsRuleActivity.class);
                    }

                    @Override
                    protected void _onError(String errorMessage) {
                        NToast.build(BindAlipayAccountActivity.this).show(errorMessage);
                    }
                });
    }

    @OnClick(R.id.bind)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bind:
                // Inputs are trimmed, so a field of only spaces counts as empty, and leading or
                // trailing spaces never cause a mismatch.
                String alipayAccount = mAlipayAccount.getText().toString().trim();
                String alipayAccountConfirm = mAlipayAccountConfirm.getText().toString().trim();
                String alipayName = mAlipayName.getText().toString().trim();
                // Checks stop at the first failure; for example, account "abc" with confirmation
                // "abd" shows the not-same tip and the name is never checked.
                if (TextUtils.isEmpty(alipayAccount)) {
                    NToast.build(this).show(getString(R.string.input_alipay_account_tips));
                } else if (TextUtils.isEmpty(alipayAccountConfirm)) {
                    NToast.build(this).show(getString(R.string.input_alipay_account_confirm_tips));
                } else if (!alipayAccount.equals(alipayAccountConfirm)){
                    NToast.build(this).show(getString(R.string.input_alipay_account_not_same_tips));
                } else if (TextUtils.isEmpty(alipayName)) {
                    NToast.build(this).show(getString(R.string.input_alipay_name_tips));
                } else {
                    // The name goes before the account, matching bindAlipayAccount's parameter
                    // order.
                    bindAlipay(AccountUtil.getUserId(), alipayName, alipayAccount);
                }
                break;
        }
    }

    private void refreshBind(boolean isBind, String alipayAccount) {
        // When bound, the status line formats withdrawal_account_exist with the account; otherwise
        // it is cleared.
        mBindAccountStatus.setText(isBind ? getString(R.string.withdrawal_account_exist, alipayAccount) : "");
        mAlipayAccountLabel.setText(getString(isBind ? R.string.label_alipay_account_new : R.string.label_alipay_account));
        mBind.setText(getString(isBind ? R.string.confirm_modify : R.string.confirm_bind));
    }
}
