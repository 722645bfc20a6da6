/*
 * Shows a buyer's purchase orders in a RecyclerView, choosing one of six row layouts from each
 * order's state code. Each row gets merchant details, a nested list of the order's goods, prices,
 * time and trade number. getItemViewType maps the state string to a view type, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills the row and attaches click handlers.
 * Row buttons either open other screens (order detail, logistics, reason writing, profile,
 * customer service chat) or pass the action to the BuyerControllByOrderInterface and PayInterface
 * callbacks set by the host; when no callback is set, the action is skipped. Some buttons carry
 * string tags set during binding, and clicked() reads those tags at click time to decide which
 * action to run.
 */
package com.dravovio.shougong.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.me.BuyOrderDetailActivity;
import com.dravovio.shougong.activity.me.LogisticDetailActivity;
import com.dravovio.shougong.activity.me.ProfileActivity;
import com.dravovio.shougong.activity.me.WriteReasonActivity;
import com.dravovio.shougong.interf.BuyerControllByOrderInterface;
import com.dravovio.shougong.interf.PayInterface;
import com.dravovio.shougong.model.AliPay;
import com.dravovio.shougong.model.OrderByPurchase;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.util.TimeUtil;
import com.dravovio.shougong.widget.AlertDialog;
import com.dravovio.shougong.widget.PayMethodDialog;
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder;
import com.aldenex.lib.utils.IPAddressUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;

import java.util.ArrayList;

public class OrderByPurchaseAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * The list is held by reference, so changes the caller makes are seen here. Every lookup by
     * position reads this list, including the ones done later inside click handlers.
     */
    private ArrayList<OrderByPurchase.OrderList> orderLists;
    /**
     * Decides whether the goods_operator action row is shown. It is read on each bind, so a change
     * only reaches rows bound afterwards, for example after a notifyDataSetChanged call.
     */
    private boolean isShowControll = true;
    /**
     * View type codes are distinct powers of two, and getItemViewType maps order state strings
     * onto them. A state outside that mapping falls back to RecyclerView's default type 0, which
     * onCreateViewHolder treats as unpaid.
     */
    private static final int TYPE_UNPAID = 1; // 待付款
    private static final int TYPE_UNRECEIVED = 2; // 待收货
    private static final int TYPE_FINISHED = 4; // 已完成
    private static final int TYPE_REFUND = 8; // 退款
    private static final int TYPE_DELIVER = 16; // 待接单
    private static final int TYPE_UNREFUND = 32; // 未退款
    private Context mContext;
    /**
     * Created on first use in showPayMethodDialog and reused for every later payment.
     */
    private PayMethodDialog pmDialog;
    private PayInterface mPayInterface;
    private BuyerControllByOrderInterface mGoodsControllByOrderInterf;
    private OnContactIMInterface mOnContactIMInterface;

    /**
     * The Context is used for strings and for starting activities. For payment it is cast to
     * Activity, so it must be one.
     */
    public OrderByPurchaseAdapter(Context mContext, ArrayList<OrderByPurchase.OrderList> orderLists) {
        this.orderLists = orderLists;
        this.mContext = mContext;
    }

    public boolean showControll() {
        return isShowControll;
    }

    public void setIsShowControll(boolean showControll) {
        isShowControll = showControll;
    }

    public void setGoodsControllByOrderInterf(BuyerControllByOrderInterface inter) {
        mGoodsControllByOrderInterf = inter;
    }

    public void setPayInterface(PayInterface payInterface) {
        mPayInterface = payInterface;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        // Example: state "7" gives TYPE_REFUND (8), which inflates item_order_refund. Type 0, from
        // a state outside the mapping, lands in default and gets the unpaid layout.
        switch (viewType) {
            case TYPE_UNPAID:
                holder = getUnpaidViewHolder(parent);
                break;
            case TYPE_UNRECEIVED:
                holder = getUnreceivedViewHolder(parent);
                break;
            case TYPE_FINISHED:
                holder = getFinishedViewHolder(parent);
                break;
            case TYPE_REFUND:
                holder = getRefundViewHolder(parent);
                break;
            case TYPE_DELIVER:
                holder = getDeliverViewHolder(parent);
                break;
            case TYPE_UNREFUND:
                holder = getUnrefundViewHolder(parent);
                break;
            default:
                holder = getUnpaidViewHolder(parent);
                break;
        }
        return holder;
    }

    // 待付款
    public BaseViewHolder getUnpaidViewHolder(ViewGroup parent) {
        View listView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_unpaid, parent, false);
        return new BaseViewHolder(listView);
    }

    // 待收货
    public BaseViewHolder getUnreceivedViewHolder(ViewGroup parent) {
        View listView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_unreceived, parent, false);
        return new BaseViewHolder(listView);
    }

    // 完成
    public BaseViewHolder getFinishedViewHolder(ViewGroup parent) {
        View listView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_finish, parent, false);
        return new BaseViewHolder(listView);
    }

    // 退货退款
    public BaseViewHolder getRefundViewHolder(ViewGroup parent) {
        View listView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_refund, parent, false);
        return new BaseViewHolder(listView);
    }

    // 待发货
    public BaseViewHolder getDeliverViewHolder(ViewGroup parent) {
        View listView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_deliver, parent, false);
        return new BaseViewHolder(listView);
    }

    public BaseViewHolder getUnrefundViewHolder(ViewGroup parent) {
        View listView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_unrefund, parent, false);
        return new BaseViewHolder(listView);
    }

    /**
     * UI相同的item分别归纳在各自的case中， Item 之间不同部分单独case
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // The merchant header fields below are set only when contact is non-null.
        final OrderByPurchase.OrderList.OrderContact contact = orderLists.get(position).orderContact;
        final OrderByPurchase.OrderList order = orderLists.get(position);
        // Both child dividers are hidden on the last row only. With 3 orders, positions 0 and 1
        // show them and position 2 hides them.
        holder.setVisible(R.id.divider_child_center, position < getItemCount() - 1 ? true : false);
        holder.setVisible(R.id.divider_child_bottom, position < getItemCount() - 1 ? true : false);
        if (contact != null) {
            holder.setImageUrl(R.id.merchant_avatar, contact.userPhoto, true);
            holder.setText(R.id.merchant_name, contact.userName);
            // getOrderState switches on the string, so orderState must be non-null here or the
            // switch throws NullPointerException.
            holder.setText(R.id.order_status, getOrderState(order.orderState));
        }
        // A new layout manager and goods adapter are built on every bind, so the inner list always
        // shows this order's orderDetails even when the holder is recycled.
        RecyclerView rvOrderGoods = holder.getView(R.id.rv_order_goods);
        rvOrderGoods.setLayoutManager(new LinearLayoutManager(mContext));
        OrderOfGoodsAdapter orderOfGoodsAdapter = new OrderOfGoodsAdapter(mContext,
                R.layout.item_order, order.orderDetails);
        orderOfGoodsAdapter.setClickDetail(false);
        rvOrderGoods.setAdapter(orderOfGoodsAdapter);
        // With nested scrolling off, the outer list handles scrolling. Turning off focus keeps the
        // inner list from taking focus inside the row.
        rvOrderGoods.setNestedScrollingEnabled(false);
        rvOrderGoods.setFocusable(false);
        rvOrderGoods.setFocusableInTouchMode(false);
        rvOrderGoods.requestFocus();

        LinearLayout goodsOperator = holder.getView(R.id.goods_operator);
        TextView customerService = holder.getView(R.id.customer_service);
        TextView goodsReplyReturned = holder.getView(R.id.goods_reply_returned);
        TextView goodsRevocationReturned = holder.getView(R.id.goods_revocation_returned);
        // Guarded, since this id is not assumed present in every row layout.
        if (goodsOperator != null)
            goodsOperator.setVisibility(showControll() ? View.VISIBLE : View.GONE);

        // This switch sets the parts that differ per type. customerService, goodsReplyReturned and
        // goodsRevocationReturned are used without null checks in the UNRECEIVED, DELIVER and
        // UNREFUND cases, so those layouts must contain them.
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case TYPE_UNRECEIVED:
                // The return-goods button shows only when deliveryStatus, after
                // StringUtil.emptyExtra, equals "3"; any other result hides it.
                goodsReplyReturned.setVisibility("3".equals(StringUtil.emptyExtra(order.deliveryStatus)) ? View.VISIBLE : View.GONE);
                goodsRevocationReturned.setVisibility(View.GONE);
                customerService.setVisibility(View.GONE);
                // Tag "0" tells clicked() to open the reason screen as a goods return request.
                goodsReplyReturned.setTag("0");
                goodsReplyReturned.setText(mContext.getString(R.string.order_reply_refund_goods));
                setItemInfo(holder, order);
                break;
            case TYPE_DELIVER:
                holder.setVisible(R.id.divider_padding_left, false);
                goodsReplyReturned.setVisibility(View.VISIBLE);
                goodsRevocationReturned.setVisibility(View.GONE);
                customerService.setVisibility(View.GONE);
                // Tag "1" makes clicked() open the reason screen for a refund.
                goodsReplyReturned.setTag("1");
                goodsReplyReturned.setText(mContext.getString(R.string.order_reply_refund_amount));
                setItemInfo(holder, order);
                break;
            case TYPE_UNREFUND:
                // Amounts are divided by 100 before formatting, so 1250 from formatDouble becomes
                // 12.5. The transaction and refund fields both show the same totalPrice.
                holder.setText(R.id.order_transaction_amount, StringUtil.formatDecimal(StringUtil.formatDouble(order.totalPrice) / 100));
                holder.setText(R.id.order_refund_amount, StringUtil.formatDecimal(StringUtil.formatDouble(order.totalPrice) / 100));
                // orderTimeStamp must be a numeric string; Long.parseLong throws
                // NumberFormatException otherwise.
                holder.setText(R.id.order_time, TimeUtil.formatTime(Long.parseLong(order.orderTimeStamp)));
                holder.setText(R.id.order_trade_sn, order.orderTradeSn);
                // The controller row and left divider are set visible first because holders are
                // recycled. State "8" then hides them again.
                holder.setVisible(R.id.order_controller, true);
                holder.setVisible(R.id.divider_padding_left, true);
                // States 4 and 6 get the revoke-return button tagged "2", and states 8 and 10 get
                // the revoke-refund button tagged "3". Only the seller-refused states 6 and 10
                // also show customer service.
                switch (order.orderState) {
                    case "4": // 待退货（未退货）
                        goodsRevocationReturned.setVisibility(View.VISIBLE);
                        goodsReplyReturned.setVisibility(View.GONE);
                        customerService.setVisibility(View.GONE);
                        goodsRevocationReturned.setTag("2");
                        goodsRevocationReturned.setText(mContext.getString(R.string.order_revocation_refund_goods));
                        break;
                    case "6": // 卖家拒绝退货
                        goodsRevocationReturned.setVisibility(View.VISIBLE);
                        goodsReplyReturned.setVisibility(View.GONE);
                        customerService.setVisibility(View.VISIBLE);
                        goodsRevocationReturned.setTag("2");
                        goodsRevocationReturned.setText(mContext.getString(R.string.order_revocation_refund_goods));
                        break;
                    case "8": // 待退款（未退款）
                        holder.setVisible(R.id.order_controller, false);
                        holder.setVisible(R.id.divider_padding_left, false);
                        goodsRevocationReturned.setVisibility(View.VISIBLE);
                        goodsReplyReturned.setVisibility(View.GONE);
                        customerService.setVisibility(View.GONE);
                        goodsRevocationReturned.setTag("3");
                        goodsRevocationReturned.setText(mContext.getString(R.string.order_revocation_refund_amount));
                        break;
                    case "10": // 卖家拒绝退款
                        goodsRevocationReturned.setVisibility(View.VISIBLE);
                        goodsReplyReturned.setVisibility(View.GONE);
                        customerService.setVisibility(View.VISIBLE);
                        goodsRevocationReturned.setTag("3");
                        goodsRevocationReturned.setText(mContext.getString(R.string.order_revocation_refund_amount));
                        break;
                }
                break;
            case TYPE_REFUND:
                holder.setText(R.id.order_transaction_amount, StringUtil.formatDecimal(StringUtil.formatDouble(order.totalPrice) / 100));
                holder.setText(R.id.order_refund_amount, StringUtil.formatDecimal(StringUtil.formatDouble(order.totalPrice) / 100));
                holder.setText(R.id.order_time, TimeUtil.formatTime(Long.parseLong(order.orderTimeStamp)));
                holder.setText(R.id.order_trade_sn, order.orderTradeSn);
                TextView orderRefundTips = holder.getView(R.id.order_refund_tips);
                // Visibility is reset before the inner switch. States "5" and "9" hide the
                // controller and divider, while "7", "11" and "12" leave them shown.
                holder.setVisible(R.id.order_controller, true);
                holder.setVisible(R.id.divide_deleter, true);
                switch (order.orderState) {
                    case "5": // 待退货（卖家同意退货）
                        // Each refund state sets a leading icon and a message. Goods-return states
                        // use icon_refund_goods and amount states use icon_refund_amount.
                        orderRefundTips.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_refund_goods, 0, 0, 0);
                        orderRefundTips.setText(getString(R.string.order_agree_refund_goods));
                        holder.setVisible(R.id.order_controller, false);
                        holder.setVisible(R.id.divide_deleter, false);
                        break;
                    case "7": // 买家已退货
                        orderRefundTips.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_refund_goods, 0, 0, 0);
                        orderRefundTips.setText(getString(R.string.order_refund_goods));
                        break;
                    case "9": // 待退款（卖家允许退款）
                        orderRefundTips.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_refund_amount, 0, 0, 0);
                        orderRefundTips.setText(getString(R.string.order_agree_refund_amount));
                        holder.setVisible(R.id.order_controller, false);
                        holder.setVisible(R.id.divide_deleter, false);
                        break;
                    case "11": // 已退款
                        orderRefundTips.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_refund_amount, 0, 0, 0);
                        orderRefundTips.setText(getString(R.string.order_refund_amount));
                        break;
                    case "12": // 买家取消
                        orderRefundTips.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_refund_amount, 0, 0, 0);
                        orderRefundTips.setText(getString(R.string.order_cancel));
                        break;
                }
                break;
            // Finished and unpaid rows share the summary fields and differ only in their layout.
            case TYPE_FINISHED:
            case TYPE_UNPAID:
                setItemInfo(holder, order);
                break;
        }

        // These buttons are wired below only when found in the row, since not every layout is
        // assumed to contain them.
        TextView orderCancel = holder.getView(R.id.order_cancel);
        TextView orderPay = holder.getView(R.id.order_pay);
        TextView orderReceiveGoods = holder.getView(R.id.order_receive_goods);
        TextView orderScanLogistics = holder.getView(R.id.order_scan_logistics);
        TextView orderEvaluate = holder.getView(R.id.order_evaluate);
        TextView orderDelete = holder.getView(R.id.order_delete);
        // Tapping a goods item and tapping the row both open the order detail screen with the same
        // extras, including the whole OrderList item.
        orderOfGoodsAdapter.setOnClickListener(new OrderOfGoodsAdapter.OnClickListener() {
            @Override
            public void onClicked(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, BuyOrderDetailActivity.class);
                intent.putExtra("order_trade_sn", order.orderTradeSn);
                intent.putExtra("order_state", order.orderState);
                intent.putExtra("waybill_number", order.waybillNumber);
                // The item is read again at click time through position, from whatever orderLists
                // holds then.
                intent.putExtra("order_list", orderLists.get(position));
                mContext.startActivity(intent);
            }
        });
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, BuyOrderDetailActivity.class);
                intent.putExtra("order_trade_sn", order.orderTradeSn);
                intent.putExtra("order_state", order.orderState);
                intent.putExtra("waybill_number", order.waybillNumber);
                intent.putExtra("order_list", orderLists.get(position));
                mContext.startActivity(intent);
            }
        });
        if (orderCancel != null) {
            orderCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel goes straight to the callback with no confirmation dialog; the
                    // trailing "0" is passed as given.
                    if (mGoodsControllByOrderInterf != null)
                        mGoodsControllByOrderInterf.onCancelOrder(mContext, order.orderTradeSn, "0");
                }
            });
        }
        if (orderPay != null) {
            orderPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the position is passed; showPayMethodDialog reads the order from
                    // orderLists when the method is picked.
                    showPayMethodDialog(position);
                }
            });
        }
        if (orderReceiveGoods != null) {
            orderReceiveGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A confirm dialog guards receipt. The left button does nothing and only the
                    // right button reports it.
                    final AlertDialog loginoutAlert = new AlertDialog(mContext);
                    loginoutAlert.shows().setMessage(mContext.getString(R.string.received_goods_yet))
                            .setAlertClickListener(new AlertDialog.AlertClickListener() {
                                @Override
                                public void alertLeft() {

                                }

                                @Override
                                public void alertRight() {
                                    // Uses the first goods item's contactId, so orderDetails must
                                    // hold at least one entry or get(0) throws
                                    // IndexOutOfBoundsException.
                                    if (mGoodsControllByOrderInterf != null)
                                        mGoodsControllByOrderInterf.onConfirmReceived(mContext, order.orderTradeSn, order.orderDetails.get(0).contactId);
                                }
                            });
                }
            });
        }
        if (orderScanLogistics != null) {
            orderScanLogistics.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The logistics screen gets the waybill number and the first goods item's
                    // picture as its logo.
                    Intent intent = new Intent(mContext, LogisticDetailActivity.class);
                    intent.putExtra("waybill_number", order.waybillNumber);
                    intent.putExtra("goods_logo", order.orderDetails.get(0).goodsPicture);
                    mContext.startActivity(intent);
                }
            });
        }
        if (orderEvaluate != null) {
            orderEvaluate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Evaluation reuses WriteReasonActivity, told apart by the EVALUATION_GOODS
                    // type extra.
                    Intent intent = new Intent(mContext, WriteReasonActivity.class);
                    intent.putExtra("type", WriteReasonActivity.EVALUATION_GOODS);
                    intent.putExtra("order_id", order.orderTradeSn);
                    mContext.startActivity(intent);
                }
            });
        }
        if (orderDelete != null) {
            orderDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Delete also asks for confirmation first; only the right button calls
                    // onDeleteOrder.
                    final AlertDialog loginoutAlert = new AlertDialog(mContext);
                    loginoutAlert.shows().setMessage(mContext.getString(R.string.delete_order))
                            .setAlertClickListener(new AlertDialog.AlertClickListener() {
                                @Override
                                public void alertLeft() {

                                }

                                @Override
                                public void alertRight() {
                                    if (mGoodsControllByOrderInterf != null)
                                        mGoodsControllByOrderInterf.onDeleteOrder(mContext, order.orderTradeSn, "0");
                                }
                            });
                }
            });
        }
        // Avatar and name each get their own listener instance; OnItemClickListener tells them
        // apart by view id.
        holder.setOnClickListener(R.id.merchant_avatar, new OrderByPurchaseAdapter.OnItemClickListener(order));
        holder.setOnClickListener(R.id.merchant_name, new OrderByPurchaseAdapter.OnItemClickListener(order));
        // clicked runs last, so the tags set above are already in place. Its listeners read the
        // tag only when tapped.
        clicked(holder, order);
    }

    /**
     * Fills the summary fields shared by the unpaid, unreceived, deliver and finished layouts. The
     * goods count is the size of orderDetails, so three items pass 3 to order_goods_count_2. Price
     * and postage are divided by 100 before formatting.
     */
    private void setItemInfo(BaseViewHolder holder, OrderByPurchase.OrderList order) {
        holder.setText(R.id.order_good_num, mContext.getString(R.string.order_goods_count_2, order.orderDetails.size()));
        holder.setText(R.id.order_total_price, StringUtil.formatDecimal(StringUtil.formatDouble(order.totalPrice) / 100));
        holder.setText(R.id.order_postage, mContext.getString(R.string.postage, StringUtil.formatDecimal(StringUtil.formatDouble(order.orderPostage) / 100)));
        holder.setText(R.id.order_time, TimeUtil.formatTime(Long.parseLong(order.orderTimeStamp)));
        holder.setText(R.id.order_trade_sn, order.orderTradeSn);
    }

    /**
     * Opens the merchant's profile from either the avatar or the name; other view ids do nothing.
     * order.orderContact must be non-null when tapped.
     */
    public class OnItemClickListener implements View.OnClickListener {
        private OrderByPurchase.OrderList order;

        public OnItemClickListener(OrderByPurchase.OrderList order) {
            this.order = order;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.merchant_avatar:
                case R.id.merchant_name:
                    Intent intent = new Intent(mContext, ProfileActivity.class);
                    intent.putExtra("user_id", order.orderContact.userId);
                    mContext.startActivity(intent);
                    break;
            }
        }
    }

    /**
     * Wires the tag-driven buttons and the customer service entry; nothing is attached when the
     * row has no goods_operator container. The one Intent is shared by both reply cases, and each
     * click sets its class and extras before starting.
     */
    private void clicked(BaseViewHolder holder, final OrderByPurchase.OrderList order) {
        final Intent intent = new Intent();
        LinearLayout goodsOperator = holder.getView(R.id.goods_operator);
        final TextView goodsReplyReturned = holder.getView(R.id.goods_reply_returned);
        final TextView goodsRevocationReturned = holder.getView(R.id.goods_revocation_returned);
        if (goodsOperator != null) {
            goodsReplyReturned.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag must be set, since toString() on a null tag throws. Unrecognised
                    // tags do nothing.
                    switch (goodsReplyReturned.getTag().toString()) {
                        case "0": // 申请退货
                            intent.setClass(mContext, WriteReasonActivity.class);
                            intent.putExtra("type", WriteReasonActivity.REPLY_RETURN_GOODS);
                            intent.putExtra("order_id", order.orderTradeSn);
                            mContext.startActivity(intent);
                            break;
                        case "1": // 申请退款
                            intent.setClass(mContext, WriteReasonActivity.class);
                            intent.putExtra("type", WriteReasonActivity.REPLY_REFUND);
                            intent.putExtra("order_id", order.orderTradeSn);
                            mContext.startActivity(intent);
                            break;
                    }
                }
            });
            goodsRevocationReturned.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (goodsRevocationReturned.getTag().toString()) {
                        // "2" revokes a goods return and "3" revokes a refund request, both
                        // passing the current user's id from AccountUtil.
                        case "2":
                            if (mGoodsControllByOrderInterf != null)
                                mGoodsControllByOrderInterf.onRevocationReturnGoods(mContext, order.orderTradeSn, AccountUtil.getUserId());
                            break;
                        case "3":
                            if (mGoodsControllByOrderInterf != null)
                                mGoodsControllByOrderInterf.onRevocationRefund(mContext, order.orderTradeSn, AccountUtil.getUserId());
                            break;
                    }
                }
            });
            // Starts a RongIM customer service chat, passing the current user's id, name and phone
            // from AccountUtil.
            holder.setOnClickListener(R.id.customer_service, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CSCustomServiceInfo.Builder customServiceInfoBuilder = new CSCustomServiceInfo.Builder();
                    CSCustomServiceInfo csInfo = customServiceInfoBuilder.userId(AccountUtil.getUserId()).nickName(AccountUtil.getUser().userName).
                            mobileNo(AccountUtil.getUser().userPhone).build();
                    RongIM.getInstance().startCustomerServiceChat(mContext, "CUSTOMER_SERVICE_ID", mContext.getString(R.string.customer_service), csInfo);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // orderLists must be non-null, since its size is the item count.
        return orderLists.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null state skips the switch and falls through to the default type.
        if (orderLists.get(position).orderState != null) {
            switch (orderLists.get(position).orderState) {
                case "0": // 未付款
                    return TYPE_UNPAID;
                case "2": // 待收货
                    return TYPE_UNRECEIVED;
                case "3": // 已完成
                    return TYPE_FINISHED;
                // These five states share the refund layout: 5, 7, 9, 11 and 12.
                case "5": // 待退货 -> 退款
                case "7":
                case "9": // 待退款 -> 退款
                case "11":
                case "12": // 买家取消
                    return TYPE_REFUND;
                case "1": // 待接单
                    return TYPE_DELIVER;
                // Pending return or refund states 4, 6, 8 and 10 share the unrefund layout.
                case "4": // 待退货
                case "6":
                case "8":
                case "10":
                    return TYPE_UNREFUND;
            }
        }
        // RecyclerView.Adapter returns 0 here, which no switch in this adapter handles except the
        // default in onCreateViewHolder.
        return super.getItemViewType(position);
    }

    /**
     * 订单状态码转为显示文字
     */
    public String getOrderState(String orderState) {
        // Codes outside the switch keep the empty string, so the status label is blank.
        String state = "";
        switch (orderState) {
            case "0":
                state = getString(R.string.order_buyer_unpaid); // 待付款
                break;
            case "1":
                state = getString(R.string.order_seller_undelivery); // 待发货
                break;
            case "2":
                state = getString(R.string.order_seller_deliveried); // 待收货
                break;
            case "4":
                state = getString(R.string.order_seller_unreturn_goods); // 待退货
                break;
            case "3":
                state = getString(R.string.order_buyer_finished); // 已完成
                break;
            case "6":
                state = getString(R.string.order_sells_denial_return_goods); // 拒绝退货
                break;
            case "5":
                state = getString(R.string.order_seller_agree_returned_goods); // 接受退货
                break;
            case "7":
                state = getString(R.string.order_buyer_returned_goods); // 已退货
                break;
            case "8":
                state = getString(R.string.order_sells_unrefund); // 未收到退款
                break;
            case "10":
                state = getString(R.string.order_sells_denial_refund); // 拒绝退款
                break;
            case "9":
                state = getString(R.string.order_sells_agree_refunded); // 接受退款
                break;
            case "11":
                state = getString(R.string.order_buyer_refunded); // 退款到账
                break;
            case "12":
                state = getString(R.string.order_buyer_cancel); // 买家取消
                break;
        }
        return state;
    }

    public String getString(int resId) {
        return mContext.getString(resId);
    }

    /**
     * The dialog is created once and only shown if not already showing. The listener is replaced
     * on every call, so the most recent position is the one paid for.
     */
    private void showPayMethodDialog(final int position) {
        if (pmDialog == null)
            pmDialog = new PayMethodDialog(mContext);
        if (pmDialog != null && !pmDialog.isShowing())
            pmDialog.show();
        pmDialog.setClickListener(new PayMethodDialog.ClickListener() {
            @Override
            public void onPay(PayMethodDialog.Method method) {
                // The dialog is dismissed before any payment starts, whatever method was picked.
                pmDialog.dismiss();
                switch (method) {
                    case ALIPAY:
                        if (mPayInterface != null) {
                            AliPay aliPay = new AliPay();
                            // Alipay gets the trade number, the first goods name as subject, an
                            // empty body, and totalPrice unchanged, unlike the displayed price,
                            // which is divided by 100.
                            aliPay.setTradeNo(orderLists.get(position).orderTradeSn);
                            aliPay.setSubject(orderLists.get(position).orderDetails.get(0).goodsName);
                            aliPay.setBody("");
                            aliPay.setTotalAmount(orderLists.get(position).totalPrice);
                            // The cast needs an Activity context; any other Context throws
                            // ClassCastException.
                            mPayInterface.alipay((Activity) mContext, aliPay);
                        }
                        break;
                    case WECHAT:
                        // WeChat pay gets the first goods name, the constant "2" as given, the
                        // trade number, the raw totalPrice and the device IP from IPAddressUtils.
                        if (mPayInterface != null)
                            mPayInterface.wechatPay((Activity) mContext, orderLists.get(position).orderDetails.get(0).goodsName, "2",
                                    orderLists.get(position).orderTradeSn, orderLists.get(position).totalPrice, IPAddressUtils.getIp(mContext));
                        break;
                }
            }
        });
    }

    public void setOnContactIMInterface(OnContactIMInterface contactIMInterface) {
        mOnContactIMInterface = contactIMInterface;
    }

    /**
     * Callback taking a target id and a display name; the adapter only stores it through the
     * setter.
     */
    public interface OnContactIMInterface {
        void onContactIM(String targetId, String name);
    }

}
