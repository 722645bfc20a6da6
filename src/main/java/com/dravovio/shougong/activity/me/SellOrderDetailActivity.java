/*
 * Shows one sale order from the seller's side: goods list, delivery state, buyer's shipping
 * details, and a loading overlay that can be tapped to retry. initData calls refresh, which shows
 * the overlay, requests the detail through the base class's getOrderDetail, and registers the
 * delete-order callback. The base class reports back through __onNext, which fills the header,
 * sign-up state, address block and goods list, or through __onError, which turns the overlay into
 * an error message. One SellerControllByOrderImpl instance is shared with the goods adapter, and
 * the callbacks registered on it here decide what happens after contact and delete requests.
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
import com.dravovio.shougong.adapter.OrderSellsDetailAdapter;
import com.dravovio.shougong.impl.SellerControllByOrderImpl;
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

public class SellOrderDetailActivity extends AbstractOrderRequestActivity{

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
    private ProgressBar mProgressBar;
    private TextView mTitle;

    private OrderDetail orderDetail;
    /**
     * The same list instance is passed to the adapter in initView. __onNext clears and refills it
     * in place and never replaces it.
     */
    private ArrayList<OrderByPurchase.OrderList> mOrderLists = new ArrayList<>();
    private OrderSellsDetailAdapter mOrderDetailAdapter;
    /**
     * Created with the activity. initView hands it to the adapter, and contactOnIM and
     * merchantDeleteOrder attach their callbacks to this same object.
     */
    private SellerControllByOrderImpl mSellerControllByOrderImpl = new SellerControllByOrderImpl();
    @Deprecated
    private OrderByPurchase.OrderList getOrder() {

        // Reads the order that was passed in the launching intent under "order_list". It returns
        // null when no such extra exists, and onViewClicked checks for that.
        return (OrderByPurchase.OrderList) getIntent().getSerializableExtra("order_list");
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_detail;
    }

    @Override
    protected void initView() {
        setTitle("订单详情");
        // The stub must be inflated before the two findViewById calls, because the progress bar
        // and title exist only in the inflated layout. Later setVisibility calls on the stub are
        // forwarded by ViewStub to the inflated view.
        mStubLoading.inflate();
        mProgressBar = findViewById(R.id.viewstub_progressbar);
        mTitle = findViewById(R.id.viewstub_title);
        // The whole loading overlay acts as a retry button: tapping it reruns the full refresh.
        findViewById(R.id.stubview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refresh();
            }
        });

        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        mOrderDetailAdapter = new OrderSellsDetailAdapter(this,mOrderLists);
        rvGoods.setAdapter(mOrderDetailAdapter);
        // The list gives up focus and nested scrolling, so it does not take focus or scroll on its
        // own inside the page.
        rvGoods.setFocusable(false);
        rvGoods.setFocusableInTouchMode(false);
        rvGoods.requestLayout();
        rvGoods.setNestedScrollingEnabled(false);


        mOrderDetailAdapter.setSellerControllByOrderInterface(mSellerControllByOrderImpl);

        // The adapter reports a contact request with a user id and name, and this forwards it to
        // contactOnIM.
        mOrderDetailAdapter.setOnContactIMInterface(new OrderSellsDetailAdapter.OnContactIMInterface() {
            @Override
            public void onContactIM(String userId, String userName) {
                contactOnIM(userId,userName);
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        refresh();

    }

    /**
     * The loading state is shown before the request is made, so a fast response from __onNext or
     * __onError can hide or change it. Each refresh also registers the delete callback again on
     * the shared impl.
     */
    private void refresh(){
        initStubLoading();
        getOrderDetail();
        merchantDeleteOrder();
    }

    @Override
    protected String getIdentity() {
        return "1";
    }

    /**
     * Needs tOrderDetail to be non-null. orderState must also be non-null,
     * because a switch on a null String throws NullPointerException.
     */
    @Override
    protected void __onNext(OrderDetail orderDetail) {
        stubLoadingSuccess();
        this.orderDetail = orderDetail;
        // An empty endTime is sent as "0". The description below uses the placeholder "-天-小时"
        // instead of calling TimeUtil.diffTime.
        mStateView.setOrderState(orderDetail.orderState,TextUtils.isEmpty(orderDetail.endTime)?"0":orderDetail.endTime);
        setStateTop(orderDetail.orderState);

        // This runs after setStateTop, so its text replaces the placeholder that setStateTop sets
        // for states "2", "4" and "6".
        mStateView.setDetailStateDes(getString(R.string.order_detail_auto_confirm,TextUtils.isEmpty(orderDetail.endTime)?"-天-小时":TimeUtil.diffTime(orderDetail.endTime)));
        mDetailSignName.setText(orderDetail.tOrderDetail.shippingPeople);
        mDetailSignPhone.setText(orderDetail.tOrderDetail.shippingPhone);
        mDetailSignAddress.setText(getString(R.string.delivery_address_detail,orderDetail.tOrderDetail.shippingAddress));
        mDetailLeaveComments.setText(orderDetail.tOrderDetail.buyerMessage);
        // The server's time string is preferred. When it is null or empty, the first order's
        // orderTimeStamp is formatted as "yyyy-MM-dd HH:mm:ss". With no orders, "0" is passed to
        // StringUtil.formatLong instead.
        mDetailSignTime.setText( ( orderDetail.time == null || TextUtils.isEmpty(orderDetail.time)) ? TimeUtil.formatTime(StringUtil.formatLong(orderDetail.mOrderLists!=null && orderDetail.mOrderLists.size()>0? orderDetail.mOrderLists.get(0).orderTimeStamp : "0"),"yyyy-MM-dd HH:mm:ss"):orderDetail.time);
        setSignUpState(orderDetail.deliverystatus);
        // Clearing before the null check means a response without orders empties the goods list
        // instead of keeping the old rows.
        mOrderLists.clear();
        if(orderDetail.mOrderLists!=null){
            mOrderLists.addAll(orderDetail.mOrderLists);
        }
        mOrderDetailAdapter.notifyDataSetChanged();
    }

    @Override
    protected void __onError(String message) {
        // The overlay stays visible with the spinner hidden, so the user can tap it to retry.
        stubLoadingFail(message);
        mStateView.stateFail();
    }

    private void initStubLoading(){
        mStubLoading.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.VISIBLE);
        mTitle.setText(getString(R.string.loading));
    }

    private void stubLoadingSuccess(){
        mStubLoading.setVisibility(View.GONE);
    }

    /**
     * A null or empty message falls back to the data_error string.
     */
    private void stubLoadingFail(String message){
        mStubLoading.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mTitle.setText(TextUtils.isEmpty(message)?getString(R.string.data_error):message);
    }

    /**
     * 联系用户
     */
    protected void contactOnIM(String targetId,String targetName)
    {
        // Only registers the result handler on the shared impl. On success it opens an RongIM
        // private chat with the user_id and user_name from the response. On failure it toasts the
        // server message.
        mSellerControllByOrderImpl.setContactInIMCallback(new InterfaceCallback<RyUserId>() {
            @Override
            public void _onComplete() {

            }

            @Override
            public void _onNext(RyUserId useridData) {

                String user_id = useridData.user_id;
                String user_name = useridData.user_name;
                RongIM.getInstance().startPrivateChat(SellOrderDetailActivity.this,user_id,user_name);

            }

            @Override
            public void _onError(String message) {

                NToast.build(SellOrderDetailActivity.this).show(message);
            }
        });
    }

    /**
     * 商家删除订单
     */
    private void merchantDeleteOrder()
    {

        // On success it toasts and opens ConsignOrderActivity. Errors are toasted using NToast's
        // three-argument show.
        mSellerControllByOrderImpl.setDeleteOrderCallback(new InterfaceCallback<String>() {
            @Override
            public void _onComplete() {

            }

            @Override
            public void _onNext(String data) {

                NToast.build(SellOrderDetailActivity.this).show(getString(R.string.delete_success));
                startActivity(ConsignOrderActivity.class);

            }

            @Override
            public void _onError(String message) {

                NToast.build(SellOrderDetailActivity.this).show(message,1,false);
            }
        });
    }

    @OnClick(R.id.logistic_info)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.logistic_info:
                // Logistics opens only when the detail has loaded, deliverystatus is set and is
                // not "4", and the intent carried an order. Status "4" is the one setSignUpState
                // shows as delivery failed. The goods logo comes from the first entry of the
                // intent order's orderDetails.
                if(orderDetail!=null && !TextUtils.isEmpty(orderDetail.deliverystatus) && !"4".equals(orderDetail.deliverystatus) && getOrder()!=null){
                    Bundle bundle = new Bundle();
                    bundle.putString("waybill_number",getWaybillNumber());
                    bundle.putString("goods_logo",getOrder().orderDetails.get(0).goodsPicture);
                    startActivity(LogisticDetailActivity.class,bundle);
                }
                break;
        }
    }
    /**
     * 物流信息
     */
    private void setSignUpState(String state){
        // Null is mapped to "" so the switch cannot throw, and it lands in the default branch. For
        // example, a null status shows the not-yet-delivered text with the wait icon. "1" and "2"
        // share the unsigned look, "3" shows green signed text, and "4" shows delivery failed.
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


    private void setStateTop(String orderState){
        // Several server states share one look. For example, "8" and "10" show the same paid logo
        // as "1". A value outside the listed cases leaves the logo and title as they were.
        switch (orderState) {
            case "0":
                mStateView.setLogo(R.drawable.icon_order_detail_unpaid);
                mStateView.setTitle(getString(R.string.order_detail_unpaid));
                break;
            case "1":
            case "8":
            case "10":
                mStateView.setLogo(R.drawable.icon_buyer_paid);
                mStateView.setTitle(getString(R.string.order_customer_paid));
                break;
            case "2":
            case "4":
            case "6":
                mStateView.setLogo(R.drawable.icon_wait_buyer_received);
                mStateView.setTitle(getString(R.string.order_detail_wait_buer_received));
                // Only these three states set the description here, with the placeholder time.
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
        }
    }

}
