/*
 * Holds one goods SKU record whose values, including price, freight and inventory, are all
 * Strings, so no number parsing happens here.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;

public class GoodsSku implements Serializable {

    public String goodsId;

    public String goodsSkuId;

    public String userId;

    public String goodsSkuGenre;

    public String goodsSkuPicture;

    public String goodsSkuName;

    public String goodsSkuVariableOne;

    public String goodsSkuVariableTwo;

    public String goodsSkuVariableThree;

    public String goodsSkuPrice;

    public String goodsSkuFreight; // 运费

    public String goodsSkuInventory;

    public String goodsSkuSales;

    public String goodsSkuType;

    public String goodsSkuCategoryName; // 商品分类名字

    public String goodsSkuTime;



    /**
     * A new instance starts unchecked with currentBuyCount at 1; nothing here limits the count to
     * goodsSkuInventory.
     */
    public boolean isChecked = false;

    public long currentBuyCount = 1L;
}
