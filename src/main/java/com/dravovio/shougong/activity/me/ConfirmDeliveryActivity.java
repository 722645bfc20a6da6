/*
 * Seller screen for shipping an order. The user picks a courier company, whose name arrives in a
 * new intent's express_company extra, and types a tracking number. Confirming sends the order's
 * delivery record through SellerControllByOrderImpl. On success the callback registered in
 * initData opens ConsignOrderActivity at position 2.
 */
package com.dravovio.shougong.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.SwipeBackActivity;
import com.dravovio.shougong.impl.SellerControllByOrderImpl;
import com.dravovio.shougong.interf.InterfaceCallback;
import com.dravovio.shougong.model.TConfirmDelivery;
import com.dravovio.shougong.widget.NToast;

import java.util.ArrayList;

/**
 * 订单 确认发货
 */

public class ConfirmDeliveryActivity extends SwipeBackActivity {

    @BindView(R.id.logistic_company)
    TextView mLogisticCompany;
    @BindView(R.id.express_number)
    EditText mExpressNumber;
    @BindView(R.id.divide_operator)
    View mDivideOperator;
    @BindView(R.id.confirm_delivery)
    TextView mConfirmDelivery;
    private ArrayList<TConfirmDelivery> mTConfirmDeliveries;
    private SellerControllByOrderImpl mSellerControllByOrderImpl = new SellerControllByOrderImpl();

    /**
     * Delivery record for the order being shipped, read from the launching intent's delivery_info
     * extra.
     */
    private TConfirmDelivery getDeliveryInfo() {
        return (TConfirmDelivery) getIntent().getSerializableExtra("delivery_info");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_delivery;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.order_seller_confirm_delivery));
    }

    @Override
    protected void initData() {
        confirmDeliveryCallback();
    }

    @OnClick({R.id.logistic_company, R.id.confirm_delivery})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.logistic_company:
                startActivity(ExpressCompanyActivity.class);
                break;
            case R.id.confirm_delivery:
                String expressCompany = mLogisticCompany.getText().toString().trim();
                String expressNumber = mExpressNumber.getText().toString().trim();
                // The company is checked before the number, so each tap shows only one prompt.
                // With both fields empty, the user is asked to choose a company first.
                if (TextUtils.isEmpty(expressCompany)) {
                    NToast.build(this).show(getString(R.string.order_delivery_choose_express_company));
                    break;
                }
                if (TextUtils.isEmpty(expressNumber)) {
                    NToast.build(this).show(getString(R.string.order_delivery_input_express_number));
                    break;
                }
                if (mSellerControllByOrderImpl != null) {
                    // The chosen company and tracking number are set on the delivery record, which
                    // is sent as the only entry of a new list.
                    getDeliveryInfo().setChooseLogistics(expressCompany);
                    getDeliveryInfo().setTrackingNumber(expressNumber);
                    mTConfirmDeliveries = new ArrayList<>();
                    mTConfirmDeliveries.add(getDeliveryInfo());
                    mSellerControllByOrderImpl.confirmDelivery(this, mTConfirmDeliveries);
                }
                break;
        }
    }

    private void confirmDeliveryCallback() {
        mSellerControllByOrderImpl.setConfirmDeliveryCallback(new InterfaceCallback<String>() {
            @Override
            public void _onComplete() {

            }

            @Override
            public void _onNext(String data) {
                NToast.build(ConfirmDeliveryActivity.this).show(getString(R.string.order_delivery_success), true);
                Bundle bundle = new Bundle();
                // Opens the consignment order list at position 2.
                bundle.putInt("position", 2);
                startActivity(ConsignOrderActivity.class, bundle);
            }

            @Override
            public void _onError(String message) {
                NToast.build(ConfirmDeliveryActivity.this).show(message);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // This is null when the new intent lacks the extra, and then the current company text
        // stays.
        String expressCompany = intent.getStringExtra("express_company");
        if (expressCompany != null) {
            mLogisticCompany.setText(expressCompany);
        }
    }
}
