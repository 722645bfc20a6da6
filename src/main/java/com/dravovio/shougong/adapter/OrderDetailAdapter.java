/*
 * Shows a buyer's purchase orders as a list. Each row gets one of five layouts, chosen from the
 * order's state string, and is filled with the total, postage, trade number and a nested list of
 * goods drawn by OrderOfGoodsAdapter. Row buttons do one of several things: open a reason form,
 * show a confirmation dialog, open a payment dialog, start a customer service chat, or pass the
 * order to the BuyerControllByOrderInterface, PayInterface or OnContactIMInterface callbacks set
 * by the host. Refund and return buttons get a string tag during binding, and the listeners
 * attached afterwards read that tag at click time to decide what to do. setDeliveryStatus rebinds
 * every row because it changes which refund buttons appear.
 */
package com.dravovio.shougong.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.me.WriteReasonActivity;
import com.dravovio.shougong.interf.BuyerControllByOrderInterface;
import com.dravovio.shougong.interf.PayInterface;
import com.dravovio.shougong.model.AliPay;
import com.dravovio.shougong.model.OrderByPurchase;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.widget.AlertDialog;
import com.dravovio.shougong.widget.PayMethodDialog;
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder;
import com.aldenex.lib.utils.IPAddressUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;

import java.util.ArrayList;

public class OrderDetailAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; they only need to differ from one another.
     */
    private static final int TYPE_UNPAID = 1;  //待付款

    private static final int TYPE_UNDELIVERY = 2;   //待发货

    private static final int TYPE_CONFIRM = 4;   //待确认

    private static final int TYPE_UNREFUND = 8;   //退款

    private static final int TYPE_END = 16;   //交易终止


    /**
     * Held as passed in, not copied; every lookup reads it by position, so a caller that changes
     * it must notify the adapter.
     */
    private ArrayList<OrderByPurchase.OrderList> orderLists;

    private Context mContext;
    private PayInterface mPayInterface;
    private BuyerControllByOrderInterface mGoodsControllByOrderInterf;

    private OnContactIMInterface mOnContactIMInterface;
    /**
     * Read only when binding refund rows in state "2": an empty value or "4" hides the
     * return-goods button.
     */
    private String deliveryStatus;

    /**
     * Rebinds all rows so refund rows pick up the new status at once.
     */
    public void setDeliveryStatus(String deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
        notifyDataSetChanged();
    }

    public void setGoodsControllByOrderInterf(BuyerControllByOrderInterface goodsControllByOrderInterf) {
        mGoodsControllByOrderInterf = goodsControllByOrderInterf;
    }

    public void setPayInterface(PayInterface payInterface) {
        mPayInterface = payInterface;
    }

    /**
     * The context serves both resources and payment; showPayMethodDialog casts it to Activity, so
     * it must be an Activity whenever the pay button is used.
     */
    public OrderDetailAdapter(Context context, ArrayList<OrderByPurchase.OrderList> orderLists) {

        this.orderLists = orderLists;
        mContext = context;
    }

    /**
     * Maps a view type to its layout. The default branch catches 0, which getItemViewType returns
     * for a null or unlisted state, so such orders get the unpaid layout.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        switch (viewType) {
            case TYPE_UNPAID:   //待付款
                holder = getUnpaidViewHolder(parent);
                break;

            case TYPE_UNDELIVERY:   //待发货
                holder = getUnDeliveryViewHolder(parent);
                break;
            case TYPE_CONFIRM:   //待确认
                holder = getConfirmViewHolder(parent);

                break;
            case TYPE_UNREFUND:   // 退货&退款
                holder = getRefundViewHolder(parent);
                break;

            case TYPE_END:   //交易终止
                holder = getEndViewHolder(parent);
                break;
            default:
                holder = getUnpaidViewHolder(parent);
                break;
        }

        return holder;
    }

    public BaseViewHolder getUnpaidViewHolder(ViewGroup parent) {
        View listView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_details_unpaid, parent, false);
        return new BaseViewHolder(listView);
    }

    /**
     * The refund type uses the generic item_order_details layout rather than a state-specific one.
     */
    public BaseViewHolder getRefundViewHolder(ViewGroup parent) {
        View listView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_details, parent, false);
        return new BaseViewHolder(listView);
    }

    public BaseViewHolder getConfirmViewHolder(ViewGroup parent) {
        View listView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_details_confirm, parent, false);
        return new BaseViewHolder(listView);
    }

    public BaseViewHolder getUnDeliveryViewHolder(ViewGroup parent) {
        View listView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_details_undelivery, parent, false);
        return new BaseViewHolder(listView);
    }

    public BaseViewHolder getEndViewHolder(ViewGroup parent) {
        View listView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_details_end, parent, false);
        return new BaseViewHolder(listView);
    }

    /**
     * Binds the fields that all layouts share first, then the state-specific button visibility and
     * tags, then the listeners. clicked runs last so its listeners see views whose tags are
     * already set.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        final OrderByPurchase.OrderList.OrderContact contact = orderLists.get(position).orderContact;
        final OrderByPurchase.OrderList order = orderLists.get(position);
        RecyclerView orderGoodsRv = holder.getView(R.id.rv_order_goods);
        // A fresh layout manager and nested adapter are built on every bind, so a recycled row
        // never keeps the goods of the order it showed before.
        orderGoodsRv.setLayoutManager(new LinearLayoutManager(mContext));
        OrderOfGoodsAdapter orderOfGoodsAdapter = new OrderOfGoodsAdapter(mContext, R.layout.item_order, orderLists.get(position).orderDetails);

        orderGoodsRv.setAdapter(orderOfGoodsAdapter);
        // The nested list is made non-focusable so it does not take focus from the outer list.
        orderGoodsRv.setFocusable(false);
        orderGoodsRv.setFocusableInTouchMode(false);
        orderGoodsRv.requestFocus();

        // A null goods list shows a count of 0 here. The click handlers below index
        // orderDetails.get(0), so they expect at least one item.
        holder.setText(R.id.order_good_num, mContext.getString(R.string.order_goods_count_2, (order.orderDetails != null ? order.orderDetails.size() : 0)));
        // Amounts are stored in hundredths: a totalPrice of "1250" becomes the number 1250 through
        // formatDouble, divides to 12.5, and is then formatted for display.
        holder.setText(R.id.order_total_price, StringUtil.formatDecimal(StringUtil.formatDouble(order.totalPrice) / 100));
        holder.setText(R.id.order_postage, mContext.getString(R.string.postage, StringUtil.formatDecimal(StringUtil.formatDouble(order.orderPostage) / 100)));
        holder.setText(R.id.order_trade_sn, order.orderTradeSn);
        final LinearLayout goods_operator = holder.getView(R.id.goods_operator);
        final TextView customer_service = holder.getView(R.id.customer_service);
        final TextView goods_reply_returned = holder.getView(R.id.goods_reply_returned);
        final TextView goods_revocation_returned = holder.getView(R.id.goods_revocation_returned);


        // Holders are reused only among rows of the same view type, but within the refund type one
        // holder can move between states, so each refund branch sets the visibility of all three
        // buttons.
        switch (this.getItemViewType(position)) {

            case TYPE_UNDELIVERY: //待发货
                goods_revocation_returned.setVisibility(View.GONE);
                customer_service.setVisibility(View.GONE);
                // Tag "1" makes the reply button open the reason form as a refund-only request in
                // clicked.
                goods_reply_returned.setTag("1");
                goods_reply_returned.setText(getString(R.string.order_reply_refund_amount));

                break;

            case TYPE_UNREFUND:   //退货&退款
                // Reset to visible first because states "8" and "10" hide the controller and
                // divider, and a recycled holder would otherwise keep them hidden.
                holder.setVisible(R.id.order_controller, true);
                holder.setVisible(R.id.divider_padding_left, true);
                switch (order.orderState) {
                    case "6": //商家不同意
                        goods_revocation_returned.setVisibility(View.VISIBLE);
                        goods_reply_returned.setVisibility(View.GONE);
                        customer_service.setVisibility(View.VISIBLE);
                        // Tag "2" makes the revoke button call onRevocationReturnGoods in clicked.
                        goods_revocation_returned.setTag("2");
                        goods_revocation_returned.setText(getString(R.string.order_revocation_refund_goods));
                        break;
                    case "8": //待退款
                        // Pending refund hides the whole controller row; tag "3" routes the revoke
                        // button to onRevocationRefund.
                        holder.setVisible(R.id.order_controller, false);
                        holder.setVisible(R.id.divider_padding_left, false);
                        goods_revocation_returned.setVisibility(View.VISIBLE);
                        goods_reply_returned.setVisibility(View.GONE);
                        customer_service.setVisibility(View.GONE);
                        goods_revocation_returned.setTag("3");
                        goods_revocation_returned.setText(getString(R.string.order_revocation_refund_amount));
                        break;
                    case "2":
                        // The return-goods button shows only when deliveryStatus is set and is not
                        // "4". For example, before any status is set it stays hidden until
                        // setDeliveryStatus rebinds the row.
                        goods_reply_returned.setVisibility((TextUtils.isEmpty(deliveryStatus) || "4".equals(StringUtil.emptyExtra(deliveryStatus))) ? View.GONE : View.VISIBLE);
                        goods_revocation_returned.setVisibility(View.GONE);
                        customer_service.setVisibility(View.GONE);
                        // Tag "0" makes the reply button open the reason form as a return-goods
                        // request.
                        goods_reply_returned.setTag("0");
                        goods_reply_returned.setText(getString(R.string.order_reply_refund_goods));
                        break;
                    case "4":
                        goods_revocation_returned.setVisibility(View.VISIBLE);
                        goods_reply_returned.setVisibility(View.GONE);
                        customer_service.setVisibility(View.GONE);
                        goods_revocation_returned.setTag("2");
                        goods_revocation_returned.setText(getString(R.string.order_revocation_refund_goods));
                        break;
                    // Same button setup as state "8", except that customer service stays visible.
                    case "10": //退款失败
                        holder.setVisible(R.id.order_controller, false);
                        holder.setVisible(R.id.divider_padding_left, false);
                        goods_revocation_returned.setVisibility(View.VISIBLE);
                        goods_reply_returned.setVisibility(View.GONE);
                        customer_service.setVisibility(View.VISIBLE);
                        goods_revocation_returned.setTag("3");
                        goods_revocation_returned.setText(getString(R.string.order_revocation_refund_amount));
                        break;

                    default:
                        break;
                }
                break;

            // The end, unpaid and confirm layouts need no state-specific setup here.
            case TYPE_END:
                break;
            case TYPE_UNPAID:   //  未支付
                break;
            case TYPE_CONFIRM:
                break;
        }

        TextView order_pay = holder.getView(R.id.order_pay);
        TextView order_receive_goods = holder.getView(R.id.order_receive_goods);

        TextView detail_contact_seller = holder.getView(R.id.detail_contact_seller);

        TextView orderDelete = holder.getView(R.id.order_delete);

        holder.setText(R.id.detail_contact_seller, getString(R.string.contact_seller));
        // Each listener is attached only when the lookup is non-null, so one binding serves all
        // five layouts whether or not they contain the button.
        if (order_pay != null) {
            order_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is captured at bind time; showPayMethodDialog uses it to read the
                    // order from the list once the user picks a method.
                    showPayMethodDialog(position);
                }
            });
        }

        if (order_receive_goods != null) {
            order_receive_goods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final AlertDialog loginoutAlert = new AlertDialog(mContext);
                    loginoutAlert.shows().setMessage(getString(R.string.received_goods_yet)).setAlertClickListener(new AlertDialog.AlertClickListener() {
                        @Override
                        public void alertLeft() {

                        }

                        @Override
                        public void alertRight() {
                            // Confirmation passes the trade number and the contactId of the first
                            // goods item only.
                            if (mGoodsControllByOrderInterf != null) {
                                String[] purchaseOrderIds = new String[order.orderDetails.size()];
                                for (int i = 0; i < order.orderDetails.size(); i++) {
                                    purchaseOrderIds[i] = order.orderDetails.get(i).purchaseOrderId;
                                }
                                mGoodsControllByOrderInterf.onConfirmReceived(mContext, order.orderTradeSn, order.orderDetails.get(0).contactId);
                            }
                        }
                    });
                }
            });
        }

        if (detail_contact_seller != null) {
            detail_contact_seller.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnContactIMInterface != null) {
                        // Passes the first item's contactId and the order contact's user name;
                        // nothing happens until setOnContactIMInterface has been called.
                        mOnContactIMInterface.onContactIM(order.orderDetails.get(0).contactId, contact.userName);
                    }
                }
            });
        }

        if (orderDelete != null) {
            orderDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final AlertDialog loginoutAlert = new AlertDialog(mContext);
                    loginoutAlert.shows().setMessage(getString(R.string.delete_order)).setAlertClickListener(new AlertDialog.AlertClickListener() {
                        @Override
                        public void alertLeft() {

                        }

                        @Override
                        public void alertRight() {
                            if (mGoodsControllByOrderInterf != null) {
                                // Deletion is left to the host callback; the adapter does not
                                // remove the row itself.
                                mGoodsControllByOrderInterf.onDeleteOrder(mContext, order.orderTradeSn, "0");
                            }
                        }
                    });
                }
            });
        }

        clicked(holder, order);
    }

    /**
     * Attaches listeners to the refund buttons and to customer service. They dispatch on the tags
     * set in onBindViewHolder when clicked, not when bound, so a later rebind that changes a tag
     * changes what a click does. One Intent is shared by both reply cases and reused across
     * clicks.
     */
    private void clicked(BaseViewHolder holder, final OrderByPurchase.OrderList order) {
        Intent intent = new Intent();
        LinearLayout goods_operator = holder.getView(R.id.goods_operator);
        final TextView goods_reply_returned = holder.getView(R.id.goods_reply_returned);
        final TextView goods_revocation_returned = holder.getView(R.id.goods_revocation_returned);
        // The listeners are attached only for layouts that contain goods_operator.
        if (goods_operator != null) {
            goods_reply_returned.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Binding only ever puts "0" or "1" on this button, so those are the cases
                    // handled.
                    switch (goods_reply_returned.getTag().toString()) {
                        case "0":  //退货退款
                            intent.setClass(mContext, WriteReasonActivity.class);
                            // Both cases open the same form; only the type extra tells
                            // WriteReasonActivity whether this is a return or a refund-only
                            // request.
                            intent.putExtra("type", WriteReasonActivity.REPLY_RETURN_GOODS);
                            intent.putExtra("order_id", order.orderTradeSn);
                            mContext.startActivity(intent);
                            break;

                        case "1":  //仅退款
                            intent.setClass(mContext, WriteReasonActivity.class);
                            intent.putExtra("type", WriteReasonActivity.REPLY_REFUND);
                            intent.putExtra("order_id", order.orderTradeSn);
                            mContext.startActivity(intent);
                            break;
                    }
                }
            });

            goods_revocation_returned.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (goods_revocation_returned.getTag().toString()) {
                        case "2":   //撤销退货
                            if (mGoodsControllByOrderInterf != null) {
                                // Revocations go straight to the host callback with the current
                                // account's user id, without a confirmation dialog.
                                mGoodsControllByOrderInterf.onRevocationReturnGoods(mContext, order.orderTradeSn, AccountUtil.getUserId());
                            }
                            break;
                        case "3":   //撤销退款
                            if (mGoodsControllByOrderInterf != null) {
                                mGoodsControllByOrderInterf.onRevocationRefund(mContext, order.orderTradeSn, AccountUtil.getUserId());
                            }
                            break;
                    }
                }
            });

            holder.setOnClickListener(R.id.customer_service, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Builds the service profile from the logged-in account's id, name and phone,
                    // then opens a customer service chat with it.
                    CSCustomServiceInfo.Builder customServiceInfoBuilder = new CSCustomServiceInfo.Builder();
                    CSCustomServiceInfo csInfo = customServiceInfoBuilder.userId(AccountUtil.getUserId()).nickName(AccountUtil.getUser().userName).mobileNo(AccountUtil.getUser().userPhone).build();
                    RongIM.getInstance().startCustomerServiceChat(mContext, "YOUR_CUSTOMER_SERVICE_ID", getString(R.string.customer_service), csInfo);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return orderLists.size();
    }

    /**
     * Groups the order states into five view types. A null or unlisted state returns the base
     * adapter's 0, which onCreateViewHolder treats as unpaid.
     */
    @Override
    public int getItemViewType(int position) {
        if (orderLists != null && orderLists.size() > 0 && orderLists.get(position).orderState != null) {
            switch (orderLists.get(position).orderState) {
                case "0":
                    return TYPE_UNPAID;

                case "1":
                    return TYPE_UNDELIVERY;

                case "5":
                case "9":
                    return TYPE_CONFIRM;


                case "10":
                case "8":
                case "6":
                case "4":
                case "2":
                    return TYPE_UNREFUND;

                case "7":
                case "12":
                case "11":
                case "3":
                    //交易终止
                    return TYPE_END;
            }
        }

        return super.getItemViewType(position);
    }


    /**
     * Created on first use and shared by every row, so its click listener is replaced on each call
     * to point at the latest position.
     */
    private PayMethodDialog pmDialog;

    public String getString(int stringId) {
        return mContext.getString(stringId);
    }

    /**
     * Shows the shared dialog if it is not already visible, then installs a listener bound to this
     * position. Picking a method dismisses the dialog and hands the order to mPayInterface, and
     * does nothing further if no interface is set.
     */
    private void showPayMethodDialog(final int position) {
        if (pmDialog == null) {
            pmDialog = new PayMethodDialog(mContext);
        }
        if (pmDialog != null && !pmDialog.isShowing()) {
            pmDialog.show();
        }
        pmDialog.setClickListener(new PayMethodDialog.ClickListener() {
            @Override
            public void onPay(PayMethodDialog.Method method) {
                pmDialog.dismiss();
                switch (method) {
                    case WECHAT:
                        if (mPayInterface != null) {
                            // Passes the first item's name, the trade number, the stored
                            // totalPrice without the division by 100 used for display, and the
                            // device IP. mContext is cast to Activity here.
                            mPayInterface.wechatPay((Activity) mContext,
                                    orderLists.get(position).orderDetails.get(0).goodsName,
                                    "2", orderLists.get(position).orderTradeSn,
                                    orderLists.get(position).totalPrice,
                                    IPAddressUtils.getIp(mContext));
                        }
                        break;
                    case ALIPAY:
                        if (mPayInterface != null) {
                            // Alipay gets the same trade number, first item name and stored total,
                            // with an empty body.
                            AliPay aliPay = new AliPay();
                            aliPay.setTradeNo(orderLists.get(position).orderTradeSn);
                            aliPay.setSubject(orderLists.get(position).orderDetails.get(0).goodsName);
                            aliPay.setBody("");
                            aliPay.setTotalAmount(orderLists.get(position).totalPrice);
                            mPayInterface.alipay((Activity) mContext, aliPay);
                        }
                        break;
                }
            }
        });
    }

    public void setOnContactIMInterface(OnContactIMInterface onContactIMInterface) {
        mOnContactIMInterface = onContactIMInterface;
    }

    /**
     * Implemented by the host to open a chat with a seller; it receives the first goods item's
     * contactId and the order contact's user name.
     */
    public interface OnContactIMInterface {
        void onContactIM(String contactId, String userName);
    }

}
