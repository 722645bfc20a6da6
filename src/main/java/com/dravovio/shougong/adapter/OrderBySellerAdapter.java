/*
 * Shows a seller's orders in a RecyclerView, choosing one of seven row layouts from each order's
 * state string and filling in prices, times, trade numbers and a nested list of the order's goods.
 * getItemViewType maps the state to a layout id, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder fills whichever of the looked-up views that layout contains, skipping any
 * action button it lacks. Postage edits, refund and return approvals, receipt confirmation and
 * deletion go through the optional SellerControllByOrderInterface, while shipping, refusals, order
 * details and the contact's profile open activities. The adapter keeps the caller's order list as
 * given and writes edited postage text back into each order's inputPostage field.
 */
package com.dravovio.shougong.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.me.ConfirmDeliveryActivity;
import com.dravovio.shougong.activity.me.ProfileActivity;
import com.dravovio.shougong.activity.me.SellOrderDetailActivity;
import com.dravovio.shougong.activity.me.WriteReasonActivity;
import com.dravovio.shougong.interf.SellerControllByOrderInterface;
import com.dravovio.shougong.model.OrderByPurchase;
import com.dravovio.shougong.model.TConfirmDelivery;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.util.TextWathcers;
import com.dravovio.shougong.util.TimeUtil;
import com.dravovio.shougong.widget.AlertDialog;
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Row adapter whose view types are the TYPE_ constants below; they are compared only as distinct
 * ids, so their power-of-two values carry no combined meaning in this code.
 */
public class OrderBySellerAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * 未支付
     */
    private static final int TYPE_UNPAID = 1;
    /**
     * 已支付
     */
    private static final int TYPE_PAID = 2;
    /**
     * 回复退款
     */
    private static final int TYPE_REPLY_REFUND = 8;
    /**
     * 回复退货
     */
    private static final int TYPE_REPLY_RETURN_GOODS = 4;
    /**
     * 退款成功,退货成功,待退款
     */
    private static final int TYPE_RETURNED = 16;
    /**
     * 交易成功
     */
    private static final int TYPE_FINISHED = 32;
    /**
     * 商家是否收货
     */
    private static final int TYPE_RECEIVED = 64;
    /**
     * Held as passed to the constructor, so changes the caller makes to this list are seen by
     * getItemCount and by the bind and click code that read it by position.
     */
    private ArrayList<OrderByPurchase.OrderList> orderLists;
    private Context mContext;
    /**
     * Optional; every use is guarded by a null check, so without it the postage, approval, receipt
     * and delete actions close their UI but send nothing.
     */
    private SellerControllByOrderInterface mSellerControllByOrderInterface;

    /**
     * May be called after rows are bound, since click handlers read the field when clicked rather
     * than capturing it at bind time.
     */
    public void setSellerControllByOrderInterf(SellerControllByOrderInterface sellerControllByOrderInterface){
        this.mSellerControllByOrderInterface=sellerControllByOrderInterface;
    }

    public OrderBySellerAdapter(Context context,ArrayList<OrderByPurchase.OrderList> lists) {
        this.orderLists = lists;
        this.mContext  = context;
    }

    /**
     * viewType comes from getItemViewType; 0, which getItemViewType returns for a null or unlisted
     * state, reaches the default branch and gets the unpaid layout.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;
            switch (viewType) {
                case TYPE_UNPAID:
                    viewHolder = getUnpaidViewHolder(parent);
                    break;
                case TYPE_PAID:
                    viewHolder = getPaidViewHolder(parent);
                    break;
                case TYPE_REPLY_REFUND:
                    viewHolder = getReplyRefundViewHolder(parent);
                    break;
                case TYPE_REPLY_RETURN_GOODS:
                    viewHolder = getReplyReturnGoodsViewHolder(parent);
                    break;
                case TYPE_RETURNED:
                    viewHolder = getReturnedViewHolder(parent);
                    break;
                case TYPE_FINISHED:
                    viewHolder = getFinishedViewHolder(parent);
                    break;
                case TYPE_RECEIVED:
                    viewHolder = getMerchantConfirmReceived(parent);
                    break;
                default:
                    viewHolder = getUnpaidViewHolder(parent);
                    break;
            }
        return viewHolder;
    }

    /**
     * 未支付 待付款
     */
    public BaseViewHolder getUnpaidViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the same
        // pattern repeats in each inflater method below.
        View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_seller_order_unpaid, parent, false);
        return new BaseViewHolder(headerView);
    }

    /**
     * 已支付 待发货
     */
    public BaseViewHolder getPaidViewHolder(ViewGroup parent) {
        View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_seller_order_paid, parent, false);
        return new BaseViewHolder(headerView);
    }

    /**
     * 回复退货
     */
    public BaseViewHolder getReplyReturnGoodsViewHolder(ViewGroup parent) {
        View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_seller_order_return_goods, parent, false);
        return new BaseViewHolder(headerView);
    }

    /**
     * 商家收货
     */
    public BaseViewHolder getMerchantConfirmReceived(ViewGroup parent) {
        View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_seller_order_confirm_received, parent, false);
        return new BaseViewHolder(headerView);
    }

    /**
     * 回复退款
     */
    public BaseViewHolder getReplyRefundViewHolder(ViewGroup parent) {
        View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_seller_order_refund, parent, false);
        return new BaseViewHolder(headerView);
    }

    /**
     * 退货成功 or 退款成功 or 待退款
     */
    public BaseViewHolder getReturnedViewHolder(ViewGroup parent) {
        View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_seller_order_returned_success, parent, false);
        return new BaseViewHolder(headerView);
    }

    /**
     * 已完成
     */
    public BaseViewHolder getFinishedViewHolder(ViewGroup parent) {
        View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_seller_order_finish, parent, false);
        return new BaseViewHolder(headerView);
    }

    /**
     * Fills the shared header, then the type-specific fields, then wires listeners; state-specific
     * visibility set here must be reset each time because holders are recycled across orders of
     * the same view type.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        OrderByPurchase.OrderList.OrderContact orderContact = orderLists.get(position).orderContact;
        final OrderByPurchase.OrderList order = orderLists.get(position);
        // Each bind resets the editable postage to the stored orderPostage divided by 100, e.g.
        // "800" becomes 8.0 before formatDecimal, so text typed into the field is replaced
        // whenever the row is rebound.
        order.inputPostage = StringUtil.formatDecimal(StringUtil.formatDouble(order.orderPostage) / 100.0);//格式化订单邮费
        // The two dividers are hidden only on the last row: with 5 orders, position 4 is not below
        // 4, so it gets none.
        holder.setVisible(R.id.divider_child_center, position < getItemCount() - 1);
        holder.setVisible(R.id.divider_child_bottom, position < getItemCount() - 1);
        if(orderContact != null){
            holder.setImageUrl(R.id.merchant_avatar, orderContact.userPhoto, true);
            holder.setText(R.id.merchant_name, orderContact.userName);
        }
        // Blank for a null or unlisted state, as getOrderState returns an empty string for those.
        holder.setText(R.id.order_status, getOrderState(order.orderState));
        //填充订单商品
        RecyclerView rvOrderGoods = holder.getView(R.id.rv_order_goods);
        // A new layout manager and goods adapter are created on every bind, so a recycled holder
        // never keeps the previous order's goods.
        rvOrderGoods.setLayoutManager(new LinearLayoutManager(mContext));
        OrderOfGoodsAdapter orderOfGoodsAdapter = new OrderOfGoodsAdapter(mContext,R.layout.item_order, orderLists.get(position).orderDetails);
        orderOfGoodsAdapter.setClickDetail(false);
        // Turning off nested scrolling lets the outer list scroll the goods list with the row
        // instead of it scrolling on its own.
        rvOrderGoods.setNestedScrollingEnabled(false);
        rvOrderGoods.setAdapter(orderOfGoodsAdapter);
        rvOrderGoods.setFocusable(false);
        rvOrderGoods.setFocusableInTouchMode(false);
        rvOrderGoods.requestFocus();
        // Unknown states yield type 0, which matches no case here, so such rows get only the
        // header and goods list.
        switch (getItemViewType(position)){
            case TYPE_UNPAID:
                // Deliberate fall-through into the paid case: state "0" matches neither inner
                // case, so the divider stays hidden and the controller keeps whatever visibility
                // the layout or recycled holder has.
                holder.setVisible(R.id.divider_padding_left,false);
                //继续填充与待发货相同的内容
            case TYPE_PAID://待发货 | 交易关闭
                // Both states share TYPE_PAID, and since recycled holders may switch between them,
                // each case sets both views explicitly.
                switch (order.orderState){
                    case "1"://待发货
                        holder.setVisible(R.id.divider_padding_left,true);
                        holder.setVisible(R.id.order_controller,true);
                        break;
                    case "10"://交易关闭
                        holder.setVisible(R.id.divider_padding_left,false);
                        holder.setVisible(R.id.order_controller,false);
                        break;
                }
                // Requires orderDetails to be non-null; the count is passed as the format argument
                // of the string resource.
                holder.setText(R.id.order_good_num, mContext.getString(R.string.order_goods_count_2, order.orderDetails.size()));
                // Prices arrive as strings in hundredths and are divided by 100 before formatting,
                // e.g. "12550" gives 125.5.
                holder.setText(R.id.order_total_price, StringUtil.formatDecimal(StringUtil.formatDouble(order.totalPrice) / 100.0));
                holder.setText(R.id.order_postage, mContext.getString(R.string.postage, (StringUtil.formatDecimal(StringUtil.formatDouble(order.orderPostage) / 100.0))));
                // orderTimeStamp must be a numeric string; null or other text makes Long.parseLong
                // throw NumberFormatException during binding.
                holder.setText(R.id.order_time, TimeUtil.formatTime(Long.parseLong(order.orderTimeStamp)));
                holder.setText(R.id.order_trade_sn,order.orderTradeSn);
                break;
            // The three reply and receipt types share one binding, which puts totalPrice / 100
            // into both the transaction and the refund amount views.
            case TYPE_RECEIVED ://商家是否收货
            case TYPE_REPLY_RETURN_GOODS ://回复退货
            case TYPE_REPLY_REFUND://回复退款
                holder.setText(R.id.order_transaction_amount, StringUtil.formatDecimal(StringUtil.formatDouble(order.totalPrice) / 100.0));
                holder.setText(R.id.order_refund_amount, StringUtil.formatDecimal(StringUtil.formatDouble(order.totalPrice) / 100.0));
                holder.setText(R.id.order_time, TimeUtil.formatTime(Long.parseLong(order.orderTimeStamp)));
                holder.setText(R.id.order_trade_sn,order.orderTradeSn);
                break;
            case TYPE_RETURNED://退货成功 | 退款成功 | 待退款
                // Only state "9" hides the action area; "7" and "11" show it, and both cases set
                // it so a recycled row does not keep the other's setting.
                switch (order.orderState){
                    case "9":
                        holder.setVisible(R.id.order_controller,false);
                        holder.setVisible(R.id.divider_padding_left,false);
                        break;
                    default:
                        holder.setVisible(R.id.order_controller,true);
                        holder.setVisible(R.id.divider_padding_left,true);
                        break;
                }
                holder.setText(R.id.order_transaction_amount, StringUtil.formatDecimal(StringUtil.formatDouble(order.totalPrice) / 100.0));
                holder.setText(R.id.order_refund_amount, StringUtil.formatDecimal(StringUtil.formatDouble(order.totalPrice) / 100.0));
                holder.setText(R.id.order_time, TimeUtil.formatTime(Long.parseLong(order.orderTimeStamp)));
                holder.setText(R.id.order_trade_sn,order.orderTradeSn);
                break;
            case TYPE_FINISHED://交易完成 | 待收货 | 拒绝退货
                // Both views are made visible first so that only states "2" and "6" hide them,
                // undoing any hiding left from a recycled holder.
                holder.setVisible(R.id.divider_padding_left,true);
                holder.setVisible(R.id.order_controller,true);
                switch (order.orderState){
                    case "3"://交易完成
                        // A finished order hides the postage line and relabels the count view with
                        // the total-price caption instead of a goods count.
                        holder.setVisible(R.id.order_postage,false);
                        holder.setText(R.id.order_good_num,getString(R.string.order_pay_price));//合计:
                        break;
                    case "2"://待收货状态
                    case "6"://拒绝退货
                        // No break here: after hiding the controls, "2" and "6" fall into default
                        // to show postage and the goods count like any other finished-type state,
                        // such as "12".
                        holder.setVisible(R.id.divider_padding_left,false);
                        holder.setVisible(R.id.order_controller,false);
                    default:
                        holder.setVisible(R.id.order_postage,true);
                        holder.setText(R.id.order_postage, mContext.getString(R.string.postage, (StringUtil.formatDecimal(StringUtil.formatDouble(order.orderPostage) / 100.0))));
                        holder.setText(R.id.order_good_num, mContext.getString(R.string.order_goods_count_2, order.orderDetails.size()));
                        break;
                }
                holder.setText(R.id.order_total_price, StringUtil.formatDecimal(StringUtil.formatDouble(order.totalPrice)/100.0));
                holder.setText(R.id.order_time, TimeUtil.formatTime(Long.parseLong(order.orderTimeStamp)));
                holder.setText(R.id.order_trade_sn,order.orderTradeSn);
                break;
        }
        // Each lookup can return null because only some layouts hold each view; every listener
        // block below is guarded by its own null check.
        final LinearLayout modifyPostage = holder.getView(R.id.modify_postage);
        //修改订单邮费
        final TextView orderModifyPostage = holder.getView(R.id.order_modify_postage);
        final EditText inputPostage = holder.getView(R.id.input_postage);
        final TextView confirmDelivery = holder.getView(R.id.order_confirm_delivery);
        final TextView orderDenialRefund = holder.getView(R.id.order_denial_refund);
        final TextView orderAllowRefund = holder.getView(R.id.order_allow_refund);
        final TextView orderDenialReturnGoods = holder.getView(R.id.order_denial_return_goods);
        final TextView orderAllowReturnGoods = holder.getView(R.id.order_allow_return_goods);
        final TextView orderMerchantConfirmReceived = holder.getView(R.id.order_merchant_confirm_received);
        final TextView orderMerchantDelete = holder.getView(R.id.order_merchant_delete);
        // The watcher from the previous bind is kept as a tag and removed first; otherwise setText
        // would fire it and write this order's postage into the order the holder showed before.
        if(inputPostage != null){
            Object oldPostageWatcher = inputPostage.getTag(R.id.input_postage);
            if(oldPostageWatcher instanceof TextWathcers){
                inputPostage.removeTextChangedListener((TextWathcers) oldPostageWatcher);
            }
            // setText runs before the new watcher is added, so loading the text does not trigger a
            // write-back; the cursor is then moved to the end.
            inputPostage.setText(order.inputPostage);
            inputPostage.setSelection(inputPostage.getText().toString().length());
            TextWathcers postageWatcher = new TextWathcers() {
                @Override
                public void afterTextChanged(Editable editable) {
                    super.afterTextChanged(editable);
                    // Each edit is stored trimmed, and a blank field is stored as "0", so
                    // inputPostage never ends up empty from typing.
                    order.inputPostage = TextUtils.isEmpty(editable.toString().trim())?"0":editable.toString().trim();
                }
            };
            inputPostage.addTextChangedListener(postageWatcher);
            inputPostage.setTag(R.id.input_postage, postageWatcher);
        }
        if(orderModifyPostage != null){
            orderModifyPostage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(modifyPostage != null){
                        // The tag toggles between "0" and "1"; it must already be non-null before
                        // the first click, since toString is called on it. "1" opens the editor,
                        // and "0" closes it and submits.
                        orderModifyPostage.setTag("0".equals(orderModifyPostage.getTag().toString())?"1":"0");
                        if("1".equals(orderModifyPostage.getTag().toString())){
                            modifyPostage.setVisibility(View.VISIBLE);
                            orderModifyPostage.setText("确定");
                        }else{
                            modifyPostage.setVisibility(View.GONE);
                            orderModifyPostage.setText("改运费");
                            //调用修改邮费
                            if(mSellerControllByOrderInterface!=null){
                                // A blank field is sent as "0", passed through
                                // StringUtil.serverPrice before the call.
                                String postage = StringUtil.serverPrice(TextUtils.isEmpty(inputPostage.getText().toString().trim())?"0"
                                        :inputPostage.getText().toString().trim());
                                // Postage is changed for this order number and the first goods
                                // line's contactId (the seller), the order SellerControllByOrderImpl
                                // takes them in. This and every other orderDetails.get(0) below assume
                                // the order has at least one goods line, or an
                                // IndexOutOfBoundsException is thrown.
                                mSellerControllByOrderInterface.modifyPostage(mContext,order.orderTradeSn,
                                            order.orderDetails.get(0).contactId,
                                            postage);
                            }
                        }
                    }
                }
            });
        }
        // A tap in the goods list and a tap on the row both open the same detail screen; both read
        // the order again at the position captured at bind time.
        orderOfGoodsAdapter.setOnClickListener(new OrderOfGoodsAdapter.OnClickListener() {
            @Override
            public void onClicked(View view) {
                Intent intent = new Intent();
                intent.setClass(mContext, SellOrderDetailActivity.class);
                intent.putExtra("order_trade_sn", order.orderTradeSn);
                intent.putExtra("order_state",order.orderState);
                intent.putExtra("waybill_number",order.waybillNumber);//快递单号
                intent.putExtra("order_list", (Serializable) orderLists.get(position));
                mContext.startActivity(intent);
            }
        });
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, SellOrderDetailActivity.class);
                intent.putExtra("order_trade_sn", order.orderTradeSn);
                intent.putExtra("order_state",order.orderState);
                intent.putExtra("waybill_number",order.waybillNumber);//快递单号
                intent.putExtra("order_list", (Serializable) orderLists.get(position));
                mContext.startActivity(intent);
            }
        });

        //点击确认发货
        if(confirmDelivery != null){
            confirmDelivery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Delivery details come from the first goods line's userId, contactId and
                    // purchaseOrderId plus the order's trade number, passed whole as the
                    // "delivery_info" extra.
                    TConfirmDelivery tConfirmDelivery = new TConfirmDelivery();
                    tConfirmDelivery.setUserId(order.orderDetails.get(0).userId);
                    tConfirmDelivery.setContactId(order.orderDetails.get(0).contactId);
                    tConfirmDelivery.setOrderNumber(order.orderTradeSn);
                    tConfirmDelivery.setConfirmDeliveryVariableOne(order.orderDetails.get(0).purchaseOrderId);
                    Intent intent = new Intent();
                    intent.setClass(mContext, ConfirmDeliveryActivity.class);
                    intent.putExtra("delivery_info",tConfirmDelivery);
                    mContext.startActivity(intent);
                }
            });
        }

        //拒绝退款
        if(orderDenialRefund != null){
            // Refusing a refund or a return opens the reason screen with the same extras,
            // differing only in the type constant.
            orderDenialRefund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, WriteReasonActivity.class);
                    intent.putExtra("order_id",order.orderTradeSn);
                    intent.putExtra("contact_id",order.orderDetails.get(0).contactId);
                    intent.putExtra("type",WriteReasonActivity.DENIAL_REFUND);
                    mContext.startActivity(intent);
                }
            });
        }
        //拒绝退货
        if(orderDenialReturnGoods != null){
            orderDenialReturnGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, WriteReasonActivity.class);
                    intent.putExtra("order_id",order.orderTradeSn);
                    intent.putExtra("contact_id",order.orderDetails.get(0).contactId);
                    intent.putExtra("type",WriteReasonActivity.DENIAL_RETURN_GOODS);
                    mContext.startActivity(intent);
                }
            });
        }
        //同意退款
        if(orderAllowRefund != null){
            orderAllowRefund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Approval happens only through the dialog's right button; the left button
                    // does nothing, so the order is unchanged.
                    final AlertDialog loginoutAlert = new AlertDialog(mContext);
                    loginoutAlert.shows().setMessage(mContext.getString(R.string.confirm_allow_refund_yet)).setAlertClickListener(new AlertDialog.AlertClickListener() {
                        @Override
                        public void alertLeft() {
                        }
                        @Override
                        public void alertRight() {
                            //同意退款
                            if(mSellerControllByOrderInterface!=null){
                                mSellerControllByOrderInterface.onAllowRefund(mContext,order.orderTradeSn,order.orderDetails.get(0).contactId);
                            }
                        }
                    });
                }
            });
        }
        //同意退货
        if(orderAllowReturnGoods != null){
            orderAllowReturnGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same confirm pattern as the refund approval, but calling onAllowReturnGoods.
                    final AlertDialog loginoutAlert = new AlertDialog(mContext);
                    loginoutAlert.shows().setMessage(mContext.getString(R.string.confirm_allow_returned_goods_yet)).setAlertClickListener(new AlertDialog.AlertClickListener() {
                        @Override
                        public void alertLeft() {
                        	
                        }
                        @Override
                        public void alertRight() {
                            //同意退货
                            if(mSellerControllByOrderInterface!=null){
                                mSellerControllByOrderInterface.onAllowReturnGoods(mContext,order.orderTradeSn,order.orderDetails.get(0).contactId);
                            }
                        }
                    });
                }
            });
        }
        //商家是否收货
        if(orderMerchantConfirmReceived != null){
            orderMerchantConfirmReceived.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final AlertDialog loginoutAlert = new AlertDialog(mContext);
                    // Confirming calls confirmReceived with the trade number and the first goods
                    // line's contactId.
                    loginoutAlert.shows().setMessage(mContext.getString(R.string.received_buyer_returned_goods_yet)).setAlertClickListener(new AlertDialog.AlertClickListener() {
                        @Override
                        public void alertLeft() {
                        	
                        }
                        @Override
                        public void alertRight() {
                            //商家确认收货，退货成功
                            if(mSellerControllByOrderInterface!=null){
                                mSellerControllByOrderInterface.confirmReceived(mContext,order.orderTradeSn,order.orderDetails.get(0).contactId);
                            }
                        }
                    });
                }
            });
        }
        //删除订单
        if(orderMerchantDelete != null){
            orderMerchantDelete.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View view) {
					final AlertDialog loginoutAlert = new AlertDialog(mContext);
		            // Unlike the other actions, deletion passes only the trade number and the
		            // constant "1", with no goods-line data, so it works even when orderDetails is
		            // empty.
		            loginoutAlert.shows().setMessage(mContext.getString(R.string.delete_order)).setAlertClickListener(new AlertDialog.AlertClickListener() {
		                @Override
		                public void alertLeft() {
		                	
		                }
		                @Override
		                public void alertRight() {
		                	//删除订单
		                	 if(mSellerControllByOrderInterface!=null){
			                    mSellerControllByOrderInterface.onDeleteOrder(mContext,order.orderTradeSn,"1");
			                }
		                }
		            });				
				}
            	
            });
        }
        // Avatar and name get the same listener type; each holds this bind's order, so a tap opens
        // the profile of the contact shown in the row.
        holder.setOnClickListener(R.id.merchant_avatar,new OnItemClickListener(order));
        holder.setOnClickListener(R.id.merchant_name,new OnItemClickListener(order));
    }

    @Override
    public int getItemCount() {
        return orderLists.size();
    }

    /**
     * Maps state strings to row types; null or unlisted states fall to the superclass, which
     * returns 0, and onCreateViewHolder then uses the unpaid layout.
     */
    @Override
    public int getItemViewType(int position) {
        if(orderLists.get(position).orderState!=null)
        {
            switch (orderLists.get(position).orderState) {
                case "0"://待付款
                    return TYPE_UNPAID;
                case "1"://待发货状态、交易关闭
                case "10"://待发货状态、交易关闭
                    return TYPE_PAID;
                case "8"://回复退款
                    return TYPE_REPLY_REFUND;
                case "4":
                    return TYPE_REPLY_RETURN_GOODS;//回复退货
                case "2"://待收货状态、交易完成、拒绝退货、订单取消
                case "3":
                case "6":
                case "12":
                    return TYPE_FINISHED;
                case "7"://退款成功、退货成功、待退款
                case "9":
                case "11":
                    return TYPE_RETURNED;
                case "5"://商家是否收货
                    return TYPE_RECEIVED;
                default:
                    break;
            }
        }
        return super.getItemViewType(position);
    }

    /**
     * Returns the localized label for a state string, or an empty string for null or any value not
     * listed, such as "13".
     */
    public String getOrderState(String status){
        String orderState="";
        if(status == null){
            return orderState;
        }
        switch (status){
            case "0":
                orderState = getString(R.string.order_buyer_unpaid);
                break;
            case "1":
                orderState = getString(R.string.order_buyer_paid);
                break;
            case "2":
                orderState = getString(R.string.order_buyer_wait_receive);
                break;
            case "3":
                orderState = getString(R.string.order_buyer_finished);
                break;
            case "4":
                orderState = getString(R.string.order_buyer_reply_returns_goods);//回复退货
                break;
            case "5":
                orderState = getString(R.string.order_buyer_wait_returns_goods);//等待退货
                break;
            case "6":
                orderState = getString(R.string.order_sells_denial_return_goods);//(商家)拒绝退货
                break;
            case "7"://退货成功
                orderState = getString(R.string.order_buyer_returns_goods);
                break;
            case "11"://退款成功
                orderState = getString(R.string.order_buyer_refund);
                break;
            case "8"://回复退款
                orderState = getString(R.string.order_buyer_reply_refund);
                break;
            case "9"://(商家)待退款
                orderState = getString(R.string.order_seller_wait_refund);
                break;
            case "10"://(商家)拒绝退款
                orderState = getString(R.string.order_sells_denial_refund);
                break;
            case "12"://(买家)订单取消
                orderState = getString(R.string.order_buyer_cancel);
                break;
        }
        return orderState;
    }
    /**
     * Inner class so it can use the adapter's mContext; it opens the profile only when the order
     * and its contact exist, and ignores clicks from any other view id.
     */
    public class OnItemClickListener implements View.OnClickListener {
        private OrderByPurchase.OrderList order;

        public OnItemClickListener(OrderByPurchase.OrderList order) {
            this.order = order;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.merchant_avatar:
                case R.id.merchant_name:
                    if(order!=null &&order.orderContact!=null){
                        Intent intent = new Intent(mContext, ProfileActivity.class);
                        intent.putExtra("user_id", order.orderContact.userId);
                        mContext.startActivity(intent);
                    }
                    break;
            }
        }
    }
    /**
     * Short form of mContext.getString used by the binding code; it needs the adapter's non-null
     * context.
     */
    public String getString(int resId) {
        return mContext.getString(resId);
    }
}
