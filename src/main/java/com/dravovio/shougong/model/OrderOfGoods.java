/*
 * Mutable bean for one goods line: ten fields with plain getters and setters, nine of them String
 * and goodsType an int, with no checks or defaults. Unset String fields stay null, while goodsType
 * starts at 0, so a line whose type was never set reads as the first kind in its field comment.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;

/**
 * One goods line of the cart and of the confirm-order screen; SQLiteImpl stores it in the
 * merchandise table. Counts, prices and stock are kept as text.
 */
public class OrderOfGoods implements Serializable {

    private String goodsId;       //商品ID
    private String goodsSkuId;    //规格ID
    private String goodsSkuGenre; //规格分类ID
    private String goodsSkuCategoryName; //规格名称
    private String goodsName;     //商品名称
    private String goodsPicture;  //商品图片
    private String goodsPrice;    //单价
    /**
     * The only non-text field. The setter does not check the value, so numbers outside 0 to 2 are
     * stored too.
     */
    private int goodsType;        //0 作品, 1 材料, 2 镜框
    /**
     * Quantity and stock are both text, so comparing them, e.g. to stop buying more than is in
     * stock, needs parsing first. As strings, "9" sorts after "10".
     */
    private String goodsNumber;   //购买数量
    private String goodsStock;    //库存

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

    public void setGoodsPicture(String goodsPicture) {
        this.goodsPicture = goodsPicture;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public String getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(String goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    /**
     * Returned exactly as set, possibly null.
     */
    public String getGoodsStock() {
        return goodsStock;
    }

    public void setGoodsStock(String goodsStock) {
        this.goodsStock = goodsStock;
    }
}
