/*
 * Buyer order detail screen. refresh shows a loading overlay and calls getOrderDetail, and
 * __onNext handles a loaded OrderDetail while __onError handles a failure. __onNext stores the
 * detail, fills the state header, the delivery block and the goods list, and hands the delivery
 * status to OrderDetailAdapter. One BuyerControllByOrderImpl is shared with the adapter, and the
 * callbacks for its receipt, refund, return, delete and chat results are registered here. The
 * logistics entry needs a loaded orderDetail and opens LogisticDetailActivity.
 */
package com.dravovio.shougong.activity.me;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravovio.shougong.R;
import com.dravovio.shougong.adapter.OrderDetailAdapter;
import com.dravovio.shougong.impl.BuyerControllByOrderImpl;
import com.dravovio.shougong.impl.PayImpl;
import com.dravovio.shougong.interf.InterfaceCallback;
import com.dravovio.shougong.model.OrderByPurchase;
import com.dravovio.shougong.model.OrderDetail;
import com.dravovio.shougong.model.RyUserId;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.util.TimeUtil;
import com.dravovio.shougong.widget.NToast;
import com.dravovio.shougong.widget.OrderDetailTopStateView;

import io.rong.imkit.RongIM;

import java.util.ArrayList;

/**
 * 采购者订单详情
 */

public class BuyOrderDetailActivity extends AbstractOrderRequestActivity {

    @BindView(R.id.state_view)
    OrderDetailTopStateView mStateView;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.icon_sign_up)
    ImageView mIconSignUp;
    @BindView(R.id.text_sign_up)
    TextView mTextSignUp;
    @BindView(R.id.detail_sign_time)
    TextView mDetailSignTime;
    @BindView(R.id.detail_sign_name)
    TextView mDetailSignName;
    @BindView(R.id.detail_sign_phone)
    TextView mDetailSignPhone;
    @BindView(R.id.detail_sign_address)
    TextView mDetailSignAddress;
    @BindView(R.id.detail_leave_comments)
    TextView mDetailLeaveComments;
    @BindView(R.id.stub_loading)
    ViewStub mStubLoading;
    /**
     * Passed to OrderDetailAdapter in initView. __onNext refills this same instance instead of
     * replacing it, because the adapter holds this reference.
     */
    private ArrayList<OrderByPurchase.OrderList> mOrderLists = new ArrayList<>();
    private OrderDetailAdapter mOrderDetailAdapter;
    /**
     * Shared with the adapter in initView. The callbacks set in initData and contactOnIM are
     * installed on this instance.
     */
    private BuyerControllByOrderImpl mGoodsControllByOrderImpl = new BuyerControllByOrderImpl();
    private PayImpl mPayImpl = new PayImpl();
    private ProgressBar mProgressBar;
    private TextView mTitle;
    /**
     * Last loaded detail. It is null until the first successful load, and onViewClicked ignores
     * the logistics tap while it is null.
     */
    private OrderDetail orderDetail;

    @Deprecated
    private OrderByPurchase.OrderList getOrder() {
        return (OrderByPurchase.OrderList) getIntent().getSerializableExtra("order_list");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_detail;
    }

    @Override
    protected void initView() {
        setTitle("订单详情");
        // Inflating the stub creates the overlay's progress bar, title and retry view, so it must
        // come before the lookups below. A ViewStub inflates only once, so this call belongs here
        // and not in refresh.
        mStubLoading.inflate();
        mProgressBar = findViewById(R.id.viewstub_progressbar);
        mTitle = findViewById(R.id.viewstub_title);
        // Tapping the overlay retries the load.
        findViewById(R.id.stubview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        mOrderDetailAdapter = new OrderDetailAdapter(this, mOrderLists);
        mOrderDetailAdapter.setGoodsControllByOrderInterf(mGoodsControllByOrderImpl);
        mOrderDetailAdapter.setPayInterface(mPayImpl);
        rvGoods.setAdapter(mOrderDetailAdapter);
        // The goods list neither takes focus nor takes part in nested scrolling.
        rvGoods.setFocusable(false);
        rvGoods.setFocusableInTouchMode(false);
        rvGoods.requestLayout();
        rvGoods.setNestedScrollingEnabled(false);
        // Chat requests from a row go through contactOnIM.
        mOrderDetailAdapter.setOnContactIMInterface(new OrderDetailAdapter.OnContactIMInterface() {
            @Override
            public void onContactIM(String userId, String userName) {
                contactOnIM(userId, userName);
            }
        });
    }

    @Override
    protected void initData() {
        // Starts the first load, then installs the result callbacks for the order actions on the
        // shared controller.
        super.initData();
        refresh();
        confirmReceived();
        revocationRefund();
        revocationReturnGoods();
        deleteOrder();
    }

    private void refresh() {
        // Puts the overlay back in its loading form before requesting, so a retry after a failure
        // brings back the spinner and the loading text.
        initStubLoading();
        getOrderDetail();
    }

    @Override
    protected String getIdentity() {
        // Identity value this buyer screen supplies to the base request class.
        return "0";
    }

    @Override
    protected void __onNext(OrderDetail orderDetail) {
        // Kept for onViewClicked, which reads the delivery status from it.
        this.orderDetail = orderDetail;
        stubLoadingSuccess();
        // An empty endTime is passed as "0".
        mStateView.setOrderState(orderDetail.orderState, TextUtils.isEmpty(orderDetail.endTime) ? "0" : orderDetail.endTime);
        setStateTop(orderDetail.orderState);
        // This runs after setStateTop. Its description, from TimeUtil.diffTime(endTime) or the
        // placeholder when endTime is empty, replaces the placeholder that setStateTop sets for
        // states 2, 4 and 6.
        mStateView.setDetailStateDes(getString(R.string.order_detail_auto_confirm, TextUtils.isEmpty(orderDetail.endTime) ? "-天-小时" : TimeUtil.diffTime(orderDetail.endTime)));
        mDetailSignName.setText(orderDetail.tOrderDetail.shippingPeople);
        mDetailSignPhone.setText(orderDetail.tOrderDetail.shippingPhone);
        mDetailSignAddress.setText(getString(R.string.delivery_address_detail, orderDetail.tOrderDetail.shippingAddress));
        mDetailLeaveComments.setText(orderDetail.tOrderDetail.buyerMessage);
        // Uses the detail's own time when present. When it is null or empty, it formats the first
        // order list's orderTimeStamp as yyyy-MM-dd HH:mm:ss, using "0" when there are no lists.
        mDetailSignTime.setText(orderDetail.time != null && !TextUtils.isEmpty(orderDetail.time) ? orderDetail.time : TimeUtil.formatTime(StringUtil.formatLong(orderDetail.mOrderLists != null && orderDetail.mOrderLists.size() > 0 ? orderDetail.mOrderLists.get(0).orderTimeStamp : "0"), "yyyy-MM-dd HH:mm:ss"));
        // The adapter gets the delivery status before the list is refilled and notified, so rows
        // bind with the new status.
        mOrderDetailAdapter.setDeliveryStatus(orderDetail.deliverystatus);
        setSignUpState(orderDetail.deliverystatus);
        mOrderLists.clear();
        // A null list leaves the goods empty rather than keeping the previous entries.
        if (orderDetail.mOrderLists != null) {
            mOrderLists.addAll(orderDetail.mOrderLists);
        }
        mOrderDetailAdapter.notifyDataSetChanged();
    }

    @Override
    protected void __onError(String message) {
        // Leaves the overlay up showing the message, where it stays tappable for a retry, and puts
        // the state header in its failed form.
        stubLoadingFail(message);
        mStateView.stateFail();
    }

    private void initStubLoading() {
        // After inflation, ViewStub.setVisibility applies to the inflated layout, so these calls
        // show and hide the overlay itself.
        mStubLoading.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.VISIBLE);
        mTitle.setText(getString(R.string.loading));
    }

    private void stubLoadingSuccess() {
        mStubLoading.setVisibility(View.GONE);
    }

    private void stubLoadingFail(String message) {
        mStubLoading.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        // Falls back to the data_error text when the message is empty.
        mTitle.setText(TextUtils.isEmpty(message) ? getString(R.string.data_error) : message);
    }

    @Override
    @OnClick({})
    public void onClick(View view) {
        if (isFastClick()) {
            return;
        }
    }

    private void setSignUpState(String state) {
        // A null status becomes an empty string and takes the default, waiting-for-delivery look.
        // "1" and "2" show not signed, "3" shows signed in green, and "4" shows delivery failed.
        switch (state == null ? "" : state) {
            case "1":
            case "2":
                mTextSignUp.setText(getString(R.string.order_un_sign_in));
                mIconSignUp.setImageResource(R.drawable.icon_un_sign_up);
                mTextSignUp.setTextColor(getResources().getColor(R.color.medium_black));
                break;
            case "3":
                mTextSignUp.setText(getString(R.string.order_sign_in));
                mTextSignUp.setTextColor(getResources().getColor(R.color.green));
                mIconSignUp.setImageResource(R.drawable.icon_sign_up);
                break;
            case "4":
                mTextSignUp.setText(getString(R.string.order_delivery_fail));
                mTextSignUp.setTextColor(getResources().getColor(R.color.medium_black));
                mIconSignUp.setImageResource(R.drawable.icon_un_sign_up);
                break;
            default:
                mTextSignUp.setText(getString(R.string.order_un_delivery));
                mTextSignUp.setTextColor(getResources().getColor(R.color.medium_black));
                mIconSignUp.setImageResource(R.drawable.icon_wait_delivered);
                break;
        }
    }

    private void setStateTop(String orderState) {
        // Maps order state codes to a header icon and title, and codes not listed leave the header
        // unchanged. States 2, 4 and 6 set only the icon and a placeholder description, not a
        // title.
        switch (orderState) {
            case "0":
                mStateView.setLogo(R.drawable.icon_order_detail_unpaid);
                mStateView.setTitle(getString(R.string.order_detail_unpaid));
                break;
            case "1":
            case "8":
            case "10":
                mStateView.setLogo(R.drawable.icon_wait_ship);
                mStateView.setTitle(getString(R.string.order_detail_undelivery));
                break;
            case "2":
            case "4":
            case "6":
                mStateView.setLogo(R.drawable.icon_shipped);
                mStateView.setDetailStateDes(getString(R.string.order_detail_auto_confirm,"-天-小时"));
                break;
            case "3":
                mStateView.setLogo(R.drawable.icon_deel_success);
                mStateView.setTitle(getString(R.string.order_detail_deel_success));
                break;
            case "5":
            case "7":
            case "9":
            case "11":
            case "12":
                mStateView.setLogo(R.drawable.icon_close);
                mStateView.setTitle(getString(R.string.order_detail_deel_close));
                break;
            default:
                break;
        }
    }

    /**
     * 通过融云联系对方
     */
    protected void contactOnIM(String targetId, @Deprecated String targetName) {
        // Starts the lookup through the shared controller, then installs the callback. Each call
        // replaces the previous callback.
        mGoodsControllByOrderImpl.onContactInIM(this, targetId, targetName);
        mGoodsControllByOrderImpl.setContactInIMCallback(new InterfaceCallback<RyUserId>() {
            @Override
            public void _onComplete() {

            }

            @Override
            public void _onNext(RyUserId useridData) {
                // The chat opens with the id and name returned in RyUserId, not the arguments
                // passed in.
                String user_id = useridData.user_id;
                String user_name = useridData.user_name;
                RongIM.getInstance().startPrivateChat(BuyOrderDetailActivity.this, user_id, user_name);
            }

            @Override
            public void _onError(String message) {
                NToast.build(BuyOrderDetailActivity.this).show(message);
            }
        });
    }

    /**
     * 采购者确认收货
     */
    protected void confirmReceived() {
        // A confirmed receipt only shows a success toast, and the screen is not reloaded.
        mGoodsControllByOrderImpl.setConfirmReceivedCallback(new InterfaceCallback<String>() {
            @Override
            public void _onComplete() {

            }

            @Override
            public void _onNext(String data) {
                NToast.build(BuyOrderDetailActivity.this).show(getString(R.string.order_received_success));
            }

            @Override
            public void _onError(String message) {
                NToast.build(BuyOrderDetailActivity.this).show(message);
            }
        });
    }

    /**
     * 采购者撤销申请退货
     */
    protected void revocationReturnGoods() {
        mGoodsControllByOrderImpl.setRevocationGoodsCallback(new InterfaceCallback<String>() {
            @Override
            public void _onComplete() {

            }

            @Override
            public void _onNext(String data) {
                // On success the user is sent to BuyOrderActivity.
                NToast.build(BuyOrderDetailActivity.this).show(getString(R.string.order_revocation_return_goods_success), true);
                startActivity(BuyOrderActivity.class);
            }

            @Override
            public void _onError(String message) {
                NToast.build(BuyOrderDetailActivity.this).show(message);
            }
        });
    }

    /**
     * 采购者撤销申请退款
     */
    protected void revocationRefund() {
        mGoodsControllByOrderImpl.setRevocationRefundCallback(new InterfaceCallback<String>() {
            @Override
            public void _onComplete() {
            }

            @Override
            public void _onNext(String data) {
                NToast.build(BuyOrderDetailActivity.this).show(getString(R.string.order_revocation_refund_success), true);
                startActivity(BuyOrderActivity.class);
            }

            @Override
            public void _onError(String message) {
                NToast.build(BuyOrderDetailActivity.this).show(message);
            }
        });
    }

    /**
     * 删除订单
     */
    protected void deleteOrder() {
        mGoodsControllByOrderImpl.setDeleteOrderCallback(new InterfaceCallback<String>() {
            @Override
            public void _onComplete() {

            }

            @Override
            public void _onNext(String data) {
                // After deletion the user returns to BuyOrderActivity.
                NToast.build(BuyOrderDetailActivity.this).show(getString(R.string.delete_success), true);
                startActivity(BuyOrderActivity.class);
            }

            @Override
            public void _onError(String message) {
                NToast.build(BuyOrderDetailActivity.this).show(message, 1, false);
            }
        });
    }

    @OnClick({R.id.logistic_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.logistic_info:
                if (orderDetail != null) {
                    // There is no logistics view when the delivery status is empty or "4", the
                    // value setSignUpState shows as delivery failed.
                    if (TextUtils.isEmpty(orderDetail.deliverystatus) || "4".equals(orderDetail.deliverystatus)) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    // getWaybillNumber supplies the tracking number. The goods picture comes from
                    // the first detail of the intent's order, not from orderDetail.
                    bundle.putString("waybill_number", getWaybillNumber());
                    bundle.putString("goods_logo", getOrder().orderDetails.get(0).goodsPicture);
                    startActivity(LogisticDetailActivity.class, bundle);
                }
                break;
        }
    }

}
