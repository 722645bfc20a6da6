/*
 * Holds an order's detail data: the item lines under tOrderList reuse OrderByPurchase.OrderList,
 * while tOrderDetail carries the buyer message, freight, totals and shipping data. The top-level
 * strings hold times and states.
 */
package com.dravovio.shougong.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderDetail implements Serializable {
// ------------------------------订单详情(order - detail)------------------------------

    @SerializedName("tOrderList")
    public ArrayList<OrderByPurchase.OrderList> mOrderLists = null;

    public String endTime;

    public String time;

    public String orderState;

    public String deliverystatus;

    public TOrderDetail tOrderDetail;

    public static class TOrderDetail implements Serializable {
        //买家留言：特殊信息
        public String buyerMessage;

        //配送状态(0.未签收，1，已签收)
        public String deliveryState;

        //商品物流费
        public String goodsFreight;
        //商品总数量(等于0的话管理员后台可以删除这条数据)
        public String goodsTotalNumber;
        //商品总价
        public String goodsTotalPrice;
        //订单详情id
        public String orderDetailId;
        //保留字段
        public String orderDetailVariableOne;
        //保留字段
        public String orderDetailVariableThree;
        //保留字段
        public String orderDetailVariableTwo;
        //主订单编号(pay new)
        public String orderNumber;
        //收货地址
        public String shippingAddress;
        //收货人称呼
        public String shippingPeople;
        //收货人电话/手机
        public String shippingPhone;
        //签名状态(0.未签收，1，已签收)
        public String signInState;
        //用户id
        public String userId;
    }


}
