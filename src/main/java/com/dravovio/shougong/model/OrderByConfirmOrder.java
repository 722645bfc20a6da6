/*
 * Gathers what a confirmed order carries: the goods lines in mOrderOfGoodses, the buyer and
 * contact ids, shipping details and freight. getTotalGoodsNum and getTotalGoodsPrice walk the same
 * list to sum counts and prices, and the price total also reads goodsFreight. The list and the
 * freight must therefore both be set before either total is asked for.
 */
package com.dravovio.shougong.model;

import com.dravovio.shougong.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderByConfirmOrder implements Serializable {

    /**
     * Fixes the serialization version so that instances written earlier stay readable after
     * compatible field changes, instead of relying on the computed default.
     */
    private static final long serialVersionUID = 6263601851697608625L;

    public ArrayList<OrderOfGoods> mOrderOfGoodses;

    /**
     * Sums each line's count, reading an empty count as 0, and returns the total as a string;
     * counts "2", "" and "3" give "5". A null list or count throws NullPointerException, and a
     * count that is not a plain integer, such as "1.5", throws NumberFormatException.
     */
    public String getTotalGoodsNum(){
        int total= 0;
        for(int i = 0;i < mOrderOfGoodses.size();i++){
            total += Integer.parseInt(mOrderOfGoodses.get(i).getGoodsNumber().isEmpty() ? "0" : mOrderOfGoodses.get(i).getGoodsNumber());
        }
        return total + "";
    }

    /**
     * Adds formatDouble of each price times that line's integer count, then adds the freight once,
     * however many lines there are. Lines worth 21.0 and 0.0 plus a freight worth 6.0 give "27.0",
     * since a double joined with "" keeps its decimal part. An empty price, count or freight
     * counts as 0, but a null freight throws.
     */
    public String getTotalGoodsPrice() {
        double totalPrice = 0;
        for (int i = 0; i < mOrderOfGoodses.size(); i++) {
            totalPrice += StringUtil.formatDouble(mOrderOfGoodses.get(i).getGoodsPrice().isEmpty() ? "0" : mOrderOfGoodses.get(i).getGoodsPrice()) * Integer.parseInt(mOrderOfGoodses.get(i).getGoodsNumber().isEmpty() ? "0" : mOrderOfGoodses.get(i).getGoodsNumber());
        }
        totalPrice += StringUtil.formatDouble(goodsFreight.isEmpty() ? "0" : goodsFreight);
        return totalPrice + "";
    }

    /*
    ==============
    用户(user)
    ==============
     */
    private String userId;              //用户ID

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /*
    ==============
    联系人(contact)
    ==============
    */
    private String contactId;              //联系人ID

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    /*
    =============
    订单(order)
    ==============
    */
    private String buyerMessage = "";   //买家留言
    private String shippingAddress;     //收货地址
    private String shippingPeople;      //收货联系人
    private String shippingPhone;       //收货联系人电话
    private String goodsFreight;        //物流费用

    public String getGoodsFreight() {
        return goodsFreight;
    }

    public void setGoodsFreight(String goodsFreight) {
        this.goodsFreight = goodsFreight;
    }

    /**
     * Returns "" rather than null until a message is set, because of the field's initial value.
     */
    public String getBuyerMessage() {
        return buyerMessage;
    }

    public void setBuyerMessage(String buyerMessage) {
        this.buyerMessage = buyerMessage;
    }

    public String getShippingAddress() {
        return shippingAddress;
    }

    public void setShippingAddress(String shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public String getShippingPeople() {
        return shippingPeople;
    }

    public void setShippingPeople(String shippingPeople) {
        this.shippingPeople = shippingPeople;
    }

    public String getShippingPhone() {
        return shippingPhone;
    }

    public void setShippingPhone(String shippingPhone) {
        this.shippingPhone = shippingPhone;
    }

    /*
    =============
    试用品独有
    ==============
    */
    private String contactLogo;         //联系人头像
    private String contactName;         //联系人

    public String getContactLogo() {
        return contactLogo;
    }

    public void setContactLogo(String contactLogo) {
        this.contactLogo = contactLogo;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }
}
