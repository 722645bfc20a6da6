/*
 * Pairs one order summary with its goods lines: the capitalised OrderDetail key fills orderDetail
 * with summary and shipping data, and the order key fills mOrderRses with one OrderRs per line.
 * Every amount, count and state is a string, so callers parse before comparing or summing.
 */
package com.dravovio.shougong.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * OrderDetails declares the same fields as OrderDetail.TOrderDetail, and OrderRs those of
 * OrderByPurchase.OrderList.OrderDetails without its defaults. Each is still its own type, so
 * values cannot be passed across without copying.
 */
public class OrderResult implements Serializable {
// ------------------------------订单结果(order - result)------------------------------

    @SerializedName("OrderDetail")
    public OrderDetails orderDetail;

    /**
     * Gson matches keys case-sensitively, here and for OrderDetail above; a missing key leaves the
     * list null rather than empty.
     */
    @SerializedName("order")
    public ArrayList<OrderRs> mOrderRses;

    /**
     * 订单详情
     */
    public static class OrderDetails implements Serializable {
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

    /**
     * 订单
     */
    public static class OrderRs implements Serializable {
        //联系人id
        public String contactId;
        //商品id
        public String goodsId;
        //商品名称
        public String goodsName;
        //商品数量
        public String goodsNumber;
        //商品订单号：如果为空的情况下为底部下单时生成该单号，如果有的话为支付里面商品生成出来的，传递给支付接口
        public String goodsOrderNumber;
        //商品订单时间：如果为空的话为首次下单时间，如果有的话为最后一此添加时间跟新
        public String goodsOrderTime;
        //商品图片(地址或url)
        public String goodsPicture;
        //商品价格
        public String goodsPrice;
        //商品总价
        public String goodsTotalPrice;
        //订单状态(0未付款，1待发货，2待收货 3已完成 4，交易关闭(pay new)
        public String orderState;
        //采购订单id
        public String purchaseOrderId;
        //保留字段
        public String purchaseOrderVariableOne;
        //保留字段
        public String purchaseOrderVariableThree;
        //保留字段
        public String purchaseOrderVariableTwo;
        //用户id
        public String userId;
    }


}
