/*
 * Gives buyer order screens the handlers for order actions and payment, along with the callbacks
 * that react to their results. initData registers one callback per action on the shared
 * controller, plus a listener on the Alipay helper. Each success shows a toast and opens
 * BuyOrderActivity, some with a position in the bundle, and each failure shows the message. The
 * controller and pay objects live as long as the fragment, and AbstractBuyOrderFragment passes
 * them to its list adapter.
 */
package com.dravovio.shougong.fragment.me;

import android.os.Bundle;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.me.BuyOrderActivity;
import com.dravovio.shougong.fragment.base.LazyBaseFragment;
import com.dravovio.shougong.impl.BuyerControllByOrderImpl;
import com.dravovio.shougong.impl.PayImpl;
import com.dravovio.shougong.interf.InterfaceCallback;
import com.dravovio.shougong.model.RyUserId;
import com.dravovio.shougong.widget.NToast;
import com.pay.utils.alipay.AlipayUtils;

import io.rong.imkit.RongIM;

import org.greenrobot.eventbus.EventBus;

public abstract class AbstractBuyerOrderRequestFragment extends LazyBaseFragment {
    /**
     * Protected so subclasses can hand it to the views that trigger order actions; the callbacks
     * registered below handle the results of those actions.
     */
    protected BuyerControllByOrderImpl mGoodsControllByOrderImpl = new BuyerControllByOrderImpl();
    protected PayImpl payImpl = new PayImpl();

    @Override
    protected void initData() {
        // Registration only: nothing here sends a request, it only attaches what runs when the
        // controller reports back.
        revocationReturnGoods();//撤销退货
        revocationRefund();//撤销退款
        cancelOrder();//取消订单
        deleteOrder();//删除订单
        confirmReceived();//确认收货
        alipayCallback();
    }

    //撤销退货
    protected void revocationReturnGoods() {
        mGoodsControllByOrderImpl.setRevocationGoodsCallback(new InterfaceCallback<String>() {
            @Override
            public void _onComplete() {
            }

            @Override
            public void _onNext(String data) {
                NToast.build(getContext()).show(getString(R.string.order_revocation_return_goods_success), true);
                // Reopens the order screen with no position in the bundle, as the refund
                // revocation, cancel and delete callbacks also do.
                mActivity.startActivity(BuyOrderActivity.class);
            }

            @Override
            public void _onError(String message) {
                NToast.build(getContext()).show(message);
            }
        });
    }

    //撤销退款
    protected void revocationRefund() {
        mGoodsControllByOrderImpl.setRevocationRefundCallback(new InterfaceCallback<String>() {
            @Override
            public void _onComplete() {
            }

            @Override
            public void _onNext(String data) {
                NToast.build(getContext()).show(getString(R.string.order_revocation_refund_success), true);
                mActivity.startActivity(BuyOrderActivity.class);
            }

            @Override
            public void _onError(String message) {
                NToast.build(getContext()).show(message);
            }
        });
    }

    //取消订单
    protected void cancelOrder() {
        mGoodsControllByOrderImpl.setCancelOrderCallback(new InterfaceCallback<String>() {
            @Override
            public void _onComplete() {
            }

            @Override
            public void _onNext(String data) {
                NToast.build(getContext()).show(getString(R.string.order_cancel_success), true);
                mActivity.startActivity(BuyOrderActivity.class);
            }

            @Override
            public void _onError(String message) {
                NToast.build(getContext()).show(message);
            }
        });
    }

    //确认收货
    protected void confirmReceived() {
        mGoodsControllByOrderImpl.setConfirmReceivedCallback(new InterfaceCallback<String>() {
            @Override
            public void _onComplete() {
            }

            @Override
            public void _onNext(String data) {
                NToast.build(getContext()).show(getString(R.string.order_received_success), true);
                Bundle bundle = new Bundle();
                // Unlike the other actions, confirming receipt opens the order screen with
                // position 3.
                bundle.putInt("position", 3);
                mActivity.startActivity(BuyOrderActivity.class, bundle);
            }

            @Override
            public void _onError(String message) {
                NToast.build(getContext()).show(message);
            }
        });
    }

    //删除订单
    protected void deleteOrder() {
        mGoodsControllByOrderImpl.setDeleteOrderCallback(new InterfaceCallback<String>() {
            @Override
            public void _onComplete() {
            }

            @Override
            public void _onNext(String data) {
                NToast.build(getContext()).show(getString(R.string.delete_success), true);
                mActivity.startActivity(BuyOrderActivity.class);
            }

            @Override
            public void _onError(String message) {
                // Uses the three-argument toast, unlike the other error paths.
                NToast.build(getContext()).show(message, 1, false);
            }
        });
    }

    /**
     * 支付宝支付异步通知
     */
    protected void alipayCallback() {
        // Only payment results are handled; the version callback is left empty.
        AlipayUtils.getInstance(getActivity()).setAlipayListener(new AlipayUtils.AlipayListener() {
            @Override
            public void getVersion(String version) {

            }

            @Override
            public void paySuccess() {
                Bundle bundle = new Bundle();
                // A successful payment opens the order screen with position 2 and posts the string
                // event buy_production_success on the default EventBus for its subscribers.
                bundle.putInt("position", 2);
                mActivity.startActivity(BuyOrderActivity.class, bundle);
                EventBus.getDefault().post("buy_production_success");
            }

            @Override
            public void payFail() {
                Bundle bundle = new Bundle();
                // A failed payment opens the order screen with position 1 and posts no event.
                bundle.putInt("position", 1);
                mActivity.startActivity(BuyOrderActivity.class, bundle);
            }
        });
    }

    /**
     * 融云联系TA
     */
    protected void contactOnIM(String targetId, String targetName) {
        // Unlike the other registrations, this one runs only when a caller invokes contactOnIM,
        // not from initData; the chat opens with the user_id and user_name of the RyUserId the
        // controller delivers.
        mGoodsControllByOrderImpl.setContactInIMCallback(new InterfaceCallback<RyUserId>() {
            @Override
            public void _onComplete() {

            }

            @Override
            public void _onNext(RyUserId useridData) {
                String user_id = useridData.user_id;
                String user_name = useridData.user_name;
                RongIM.getInstance().startPrivateChat(getContext(), user_id, user_name);
            }

            @Override
            public void _onError(String message) {
                NToast.build(getContext()).show(message);
            }
        });
    }
}
