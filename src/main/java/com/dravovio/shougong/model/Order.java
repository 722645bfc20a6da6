/*
 * Adds stock and a contact's logo and name to whatever OrderExtension holds. Each is private and
 * is reached only through its getter and setter.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;

public class Order extends OrderExtension implements Serializable {
// ------------------------------订单(order)------------------------------

    /*
    =============
    试用品独有
    ==============
    */
    private String goodsStock;          //商品库存
    private String contactLogo;         //联系人头像
    private String contactName;         //联系人

    /**
     * Stock arrives and is returned as a string, so callers must parse it before any arithmetic;
     * it is null until set.
     */
    public String getGoodsStock() {
        return goodsStock;
    }

    public void setGoodsStock(String goodsStock) {
        this.goodsStock = goodsStock;
    }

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
