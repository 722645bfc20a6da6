/*
 * Shows a seller's orders in a RecyclerView, picking one of three row layouts from each order's
 * state string. Each row binds a nested goods list, the goods count, total price, postage and
 * trade number. Row buttons either call two optional callbacks (contact in IM, delete), or start
 * ConfirmDeliveryActivity with a TConfirmDelivery built from the order's first goods line. The
 * order list is kept by reference, so the caller changes it in place and then notifies the
 * adapter.
 */
package com.dravovio.shougong.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.me.ConfirmDeliveryActivity;
import com.dravovio.shougong.interf.SellerControllByOrderInterface;
import com.dravovio.shougong.model.OrderByPurchase;
import com.dravovio.shougong.model.TConfirmDelivery;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.widget.AlertDialog;
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder;

import java.util.ArrayList;

/**
 * 商家订单
 */

public class OrderSellsDetailAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; only
     * equality matters, so the values themselves carry no meaning.
     */
    private static final int TYPE_DETAILS = 0x00000001;
    private static final int TYPE_UNDELIVERY = 0x00000002;
    private static final int TYPE_END = 0x00000008;
    /**
     * Indexed directly by getItemCount and onBindViewHolder, so it must be non-null once the
     * adapter is attached.
     */
    private ArrayList<OrderByPurchase.OrderList> orderLists;
    private Context mContext;
    /**
     * Both callbacks are optional and each click checks them for null; when both are set, a
     * contact click fires both.
     */
    private SellerControllByOrderInterface mSellerControllByOrderInterface;
    private OnContactIMInterface mOnContactIMInterface;

    public void setSellerControllByOrderInterface(SellerControllByOrderInterface sellerControllByOrderInterface) {
        this.mSellerControllByOrderInterface = sellerControllByOrderInterface;
    }

    public OrderSellsDetailAdapter(Context context, ArrayList<OrderByPurchase.OrderList> lists) {
        this.orderLists = lists;
        this.mContext = context;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        switch (viewType) {
            case TYPE_DETAILS:
                holder = getDeteilViewHolder(parent);
                break;
            case TYPE_UNDELIVERY:
                holder = getUndeliveryViewHolder(parent);
                break;
            case TYPE_END:
                holder = getEndViewHolder(parent);
                break;
            default:
                holder = getDeteilViewHolder(parent);
                break;
        }
        return holder;
    }

    public BaseViewHolder getDeteilViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_seller_order_details, parent, false);
        return new BaseViewHolder(view);
    }

    public BaseViewHolder getUndeliveryViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_seller_order_details_undelivery, parent, false);
        return new BaseViewHolder(view);
    }

    public BaseViewHolder getEndViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_details_end, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // The contact and order are final so the click listeners below capture this row's order,
        // not whatever the holder shows after recycling.
        final OrderByPurchase.OrderList.OrderContact contact = orderLists.get(position).orderContact;
        final OrderByPurchase.OrderList order = orderLists.get(position);
        RecyclerView rcyleViewGoods = holder.getView(R.id.rv_order_goods);
        // A fresh layout manager and goods adapter are made on every bind, so a recycled row never
        // keeps the previous order's goods.
        rcyleViewGoods.setLayoutManager(new LinearLayoutManager(mContext));
        OrderOfGoodsAdapter moOrderOfGoodsAdapter = new OrderOfGoodsAdapter(mContext, R.layout.item_order, orderLists.get(position).orderDetails);
        rcyleViewGoods.setAdapter(moOrderOfGoodsAdapter);
        rcyleViewGoods.setFocusable(false);
        rcyleViewGoods.setFocusableInTouchMode(false);
        rcyleViewGoods.requestFocus();
        holder.setText(R.id.order_good_num, mContext.getString(R.string.order_goods_count_2, order.orderDetails.size()));
        // Amounts are divided by 100 before formatting: a stored totalPrice of "1250" becomes 12.5
        // and is shown as formatDecimal gives it.
        holder.setText(R.id.order_total_price, StringUtil.formatDecimal((StringUtil.formatDouble(order.totalPrice) / 100.0)));
        holder.setText(R.id.order_postage, mContext.getString(R.string.postage, StringUtil.formatDecimal((StringUtil.formatDouble(order.orderPostage) / 100.0))));
        holder.setText(R.id.order_trade_sn, order.orderTradeSn);

        //显示控件
        holder.setText(R.id.detail_contact_buyer, mContext.getString(R.string.contact_buyer));
        // Both contact labels are set from the same contact_buyer string.
        holder.setText(R.id.detail_contact_seller, mContext.getString(R.string.contact_buyer));
        // The IM target is the first goods line's userId plus the contact's userName, so these
        // clicks expect at least one entry in orderDetails.
        holder.setOnClickListener(R.id.detail_contact_buyer, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSellerControllByOrderInterface != null) {
                    mSellerControllByOrderInterface.onContactInIM(mContext, order.orderDetails.get(0).userId, contact.userName);
                }
                if (mOnContactIMInterface != null) {
                    mOnContactIMInterface.onContactIM(order.orderDetails.get(0).userId, contact.userName);
                }

            }
        });
        holder.setOnClickListener(R.id.detail_contact_seller, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSellerControllByOrderInterface != null) {
                    mSellerControllByOrderInterface.onContactInIM(mContext, order.orderDetails.get(0).userId, contact.userName);
                }
                if (mOnContactIMInterface != null) {
                    mOnContactIMInterface.onContactIM(order.orderDetails.get(0).userId, contact.userName);
                }
            }
        });
        //发货
        holder.setOnClickListener(R.id.order_confirm_delivery, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delivery request takes user, contact and purchase-order ids from the first
                // goods line and the trade number from the order, then travels to
                // ConfirmDeliveryActivity as the "delivery_info" extra.
                TConfirmDelivery tConfirmDelivery = new TConfirmDelivery();
                tConfirmDelivery.setUserId(order.orderDetails.get(0).userId);
                tConfirmDelivery.setContactId(order.orderDetails.get(0).contactId);
                tConfirmDelivery.setOrderNumber(order.orderTradeSn);
                tConfirmDelivery.setConfirmDeliveryVariableOne(order.orderDetails.get(0).purchaseOrderId);
                Intent intent = new Intent();
                intent.setClass(mContext, ConfirmDeliveryActivity.class);
                intent.putExtra("delivery_info", tConfirmDelivery);
                mContext.startActivity(intent);
            }
        });
        //删除订单
        holder.setOnClickListener(R.id.order_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion needs confirmation: the left button does nothing, and the right one
                // asks the seller callback to delete by trade number with the fixed flag "1".
                AlertDialog logoutAlert = new AlertDialog(mContext);
                logoutAlert.shows().setMessage(mContext.getString(R.string.delete_order))
                        .setAlertClickListener(new AlertDialog.AlertClickListener() {
                            @Override
                            public void alertLeft() {
                            }

                            @Override
                            public void alertRight() {
                                if (mSellerControllByOrderInterface != null) {
                                    mSellerControllByOrderInterface.onDeleteOrder(mContext, order.orderTradeSn, "1");
                                }
                            }
                        });
            }
        });
    }

    @Override
    public int getItemCount() {
        return orderLists.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (orderLists != null && orderLists.size() > 0 && orderLists.get(position).orderState != null) {
            String orderStta = orderLists.get(position).orderState;
            switch (orderStta) {
                case "0":
                case "2":
                case "4":
                case "5":
                case "6":
                case "8":
                case "9":
                case "10":
                    return TYPE_DETAILS;
                case "1":
                    return TYPE_UNDELIVERY;
                case "3":
                case "7":
                case "11":
                case "12":
                    return TYPE_END;
            }
        }
        return super.getItemViewType(position);
    }

    /**
     * Lets a host open a chat with the first goods line's user id and the contact's user name.
     */
    public interface OnContactIMInterface {
        void onContactIM(String uid, String to_chat_id);
    }

    public void setOnContactIMInterface(OnContactIMInterface onContactIMInterface) {
        this.mOnContactIMInterface = onContactIMInterface;
    }
}
