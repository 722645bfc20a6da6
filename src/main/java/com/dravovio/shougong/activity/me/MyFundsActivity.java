/*
 * Shows the signed-in user's balance by fetching it once in initData and formatting it into
 * mBalanceTv. The right menu is always labelled "detail" and opens FundsDetailActivity, and the
 * rule view opens FundsRuleActivity unless taps come too fast. Network errors appear only as a
 * toast, so the balance text keeps its layout default.
 */
package com.dravovio.shougong.activity.me;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.SwipeBackActivity;
import com.dravovio.shougong.model.MyFund;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.widget.NToast;

/**
 * 我的资金
 */
public class MyFundsActivity extends SwipeBackActivity {

    @BindView(R.id.my_funds_balance)
    TextView mBalanceTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_funds;
    }

    @Override
    protected void initView() {
        setTitle(R.string.my_fund);
    }

    @Override
    protected void initData() {
        getMyFunds();
    }

    //我的资金
    private void getMyFunds() {
        Api.connect().getMyFund(AccountUtil.getUserId())
                .compose(RxHelper.<MyFund>handleResult())
                .subscribe(new RxSubscriber<MyFund>(this) {
                    @Override
                    protected void _onNext(MyFund data) {
                        // The server amount is first converted by exePriceByServer and then
                        // formatted for display.
                        mBalanceTv.setText(StringUtil.formatPrice(StringUtil.exePriceByServer(data.money)));
                    }

                    @Override
                    protected void _onError(String message) {
                        NToast.build(MyFundsActivity.this).show(message);
                    }
                });
    }

    @Override
    protected boolean isEnableRightMenu() {
        return true;
    }

    /**
     * The requested resId is ignored, so the label is always R.string.detail.
     */
    @Override
    protected void setRightMenu(int resId) {
        super.setRightMenu(R.string.detail);
    }

    @Override
    public void onRightClicked(View view) {
        super.onRightClicked(view);
        startActivity(FundsDetailActivity.class);
    }

    @OnClick(R.id.my_funds_rule)
    public void onClick() {
        // isFastClick suppresses repeat taps, in addition to the debouncing in the generated
        // binding.
        if (!isFastClick())
            startActivity(FundsRuleActivity.class);
    }
}
