/*
 * Mutable bean holding one order line as text. It has fifteen String fields, each with a plain
 * getter and setter, and no checks, defaults or derived values, so a field that is never set stays
 * null. The field names are the JSON keys, so renaming one changes the request body. Price,
 * quantity and freight travel as strings, already formatted by whoever sets them.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;

/**
 * Fields of an order line sent to /my/produceorder.do as JSON (Order adds the trial-item
 * fields). Not derived from OrderOfGoods: Order declares its own goodsStock, and Gson refuses
 * a field name twice in one class chain.
 */
public class OrderExtension implements Serializable {

    /**
     * Identifies the buyer. Nothing in this class fills it in from the signed-in user; the caller
     * must set it.
     */
    private String userId;        //用户ID
    private String contactId;     //联系人ID
    private String goodsId;       //商品ID
    private String goodsSkuId;    //规格ID
    private String goodsSkuGenre; //规格分类ID
    private String goodsSkuCategoryName; //规格名称
    private String goodsName;     //商品名称
    /**
     * Holds JSON text in a plain String, so it is written into the body as one quoted string
     * value, not as a nested array.
     */
    private String goodsPicture;  //商品图片, a JSON list
    /**
     * Kept as text, so no rounding happens here: the value goes out exactly as set, e.g. "12.50"
     * stays "12.50".
     */
    private String goodsPrice;    //单价
    private String goodsNumber;   //购买数量
    /**
     * Kept apart from goodsPrice. This class never sums price times quantity plus freight.
     */
    private String goodsFreight;  //物流费用
    private String buyerMessage;  //买家留言
    /**
     * The three shipping fields are set independently of contactId, and nothing here keeps them
     * consistent with it.
     */
    private String shippingAddress; //收货地址
    private String shippingPeople; //收货联系人
    private String shippingPhone; //收货联系人电话

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsSkuId() {
        return goodsSkuId;
    }

    public void setGoodsSkuId(String goodsSkuId) {
        this.goodsSkuId = goodsSkuId;
    }

    public String getGoodsSkuGenre() {
        return goodsSkuGenre;
    }

    public void setGoodsSkuGenre(String goodsSkuGenre) {
        this.goodsSkuGenre = goodsSkuGenre;
    }

    public String getGoodsSkuCategoryName() {
        return goodsSkuCategoryName;
    }

    public void setGoodsSkuCategoryName(String goodsSkuCategoryName) {
        this.goodsSkuCategoryName = goodsSkuCategoryName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsPicture() {
        return goodsPicture;
    }

    /**
     * Stored unchanged, so the argument must already be the JSON list text.
     */
    public void setGoodsPicture(String goodsPicture) {
        this.goodsPicture = goodsPicture;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(String goodsNumber) {
        // No parsing or range check; "0" or a non-number is accepted as is.
        this.goodsNumber = goodsNumber;
    }

    public String getGoodsFreight() {
        return goodsFreight;
    }

    public void setGoodsFreight(String goodsFreight) {
        this.goodsFreight = goodsFreight;
    }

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
}
