/*
 * Models a list of purchase orders: the rows key fills orderList, and total stays a string. Each
 * OrderList carries its contact, postage, state, trackingNumber value and the item lines in
 * orderDetails. @SerializedName ties several Java names to differently named JSON keys, so
 * renaming those fields keeps the mapping, while editing an annotation changes which key is read.
 */
package com.dravovio.shougong.model;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderByPurchase implements Serializable {
    @SerializedName("rows")
    public ArrayList<OrderList> orderList;

    public String total;

    public static class OrderList implements Serializable {

        @SerializedName("contact")
        public OrderContact orderContact;

        @Nullable
        public String inputPostage = "0.00";

        @SerializedName("goodsFreight")
        public String orderPostage;                        //订单邮资

        public String totalPrice;

        public String orderState;

        @SerializedName("deliverystatus")
        @Nullable
        public String deliveryStatus;

        /**
         * May be null, as when the tPurchaseOrderList key is absent, so loop over it only after a
         * null check.
         */
        @SerializedName("tPurchaseOrderList")
        @Nullable
        public ArrayList<OrderDetails> orderDetails;

        @SerializedName("goodsOrderNumber")
        public String orderTradeSn;

        @SerializedName("goodsOrderTime")
        public String orderTimeStamp;

        @SerializedName("trackingNumber")
        public String waybillNumber;

        //订单详情
        public static class OrderDetails implements Serializable {

            public String goodsNumber;//商品数量

            public String goodsOrderNumber;

            public String goodsId;

            public String goodsName;

            public String goodsOrderTime;

            public String goodsPicture;

            public String goodsPrice;

            public String goodsTotalPrice;

            public String orderState;

            public String purchaseOrderId;

            public String purchaseOrderVariableOne;

            /**
             * Defaults to "0", and the next field defaults to "", so until they are overwritten
             * these two hold those strings rather than null.
             */
            public String purchaseOrderVariableTwo = "0";//快递公司编号

            public String purchaseOrderVariableThree = "";//快递公司名称

            public String userId;
            public String contactId;
        }

        /**
         * A flat copy of a user record under the contact key; every value, age and login count
         * included, is kept as a string.
         */
        public static class OrderContact implements Serializable {
            //发货地址  格式：（省，市，街道/镇）
            public String userAddress;
            public String userAge;
            public String userBirthday;
            public String userEmail;
            public String userId;
            public String userName;
            public String userPassword;
            //手机号码
            public String userPhone;
            //微信openid
            public String openId;
            //已交易的总金额
            public String userTotalMoney;
            //身份证
            public String userPaymentAccount;
            //  简介该字段如果存纯文字，存进去自动会去掉换行符，让字变少，可以在简介里面添加标签，所有图片对应的网址
            public String userIntroduce;
            //  才艺介绍（有什么才艺如实填写）
            public String userTalent;
            //      类型（空.默认，1.企业，2.设计师）        如果等于1，userIntroduce自动放到企业介绍里面，如果等于2，userIntroduce放到简介里面
            public String userType;
            //  用户状态（1启用，2封号，3永久冻结）
            public String userState;
            public String userLoginTime;
            public String userLastLoginTime;
            //用户登录次数
            public String userLoginCount;
            //保留字段
            public String userVariableOne;
            //保留字段
            public String userVariableTwo;
            //注册时间
            public String userRegistertime;
            //  用户要上传的照片(可以无限上传)   例如：/statics/uploadFiles/c1001b79a9abc8391f0ec030b5feeea80352.jpg,/statics/uploadFiles/c1001b79a9abc8391f0ec030b5feeea82343.jpg
            public String userPhoto;
            public String userSex;
        }
    }
}
