/*
 * Collects the values sent when publishing a material listing: user identity, category, price,
 * picture, descriptive text, label, inventory, freight, settlement content, count and contact,
 * plus an int type and a goods JSON string. An instance is either built empty and filled through
 * setters, or built in one step by the full constructor. Every getter returns the stored field
 * unchanged, and every setter overwrites it without checks. Unlike the public-field models beside
 * it, all fields are private, so all access goes through these accessors.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;

public class MaterialPublishParams implements Serializable{

    /*
     * userId
String
用户id
userName
String
用户名称
userPhoto
String
用户头像
fkMaterialShopSelected
String
材料选择分类id
materialShopCategoryName
String
材料分类类型
materialShopPrice
String
材料价格
materialShopPicture
String
材料上传图片
materialShopVariableOne
String
图片类型（01上架，02 下架）
materialShopDetailPictext
String
材料介绍图文
materialShopDetailContent
String
详情内容
materialShopLabel
String
标签
materialShopInvertory
String
库存
materialShopFreight
String
运费

materialShopContent
String
结算的内容
materialDetailContent
String
商品数据，结算的内容
number
String
结算包含的数量计算
phoneTel
String
联系方式
     */

    private static final long serialVersionUID = -6202585741386835468L;

    /**
     * type is the only non-string value. It stays 0 after the no-arg constructor, and this class
     * defines no values for it.
     */
    private int type;
    private String userId;
    private String userName;
    private String userPhoto;
    private String fkMaterialShopSelected;
    private String materialShopCategoryName;
    /**
     * Price, inventory and freight are kept as text. Nothing here parses or range-checks them, so
     * a value like "12.50" or an empty string passes through as given.
     */
    private String materialShopPrice;
    private String materialShopPicture;
    /**
     * Holds the two-digit code listed in the block comment above as text, so "01" and "1" count as
     * different values to any string comparison.
     */
    private String materialShopVariableOne;
    private String materialShopDetailPictext;
    private String materialShopDetailContent;
    private String materialShopLabel;
    private String materialShopInvertory;
    private String materialShopFreight;
    private String materialShopContent;
    private String materialDetailContent;
    /**
     * number is also a string, so a count of 3 must be given as "3".
     */
    private String number;
    private String phoneTel;
    /**
     * Holds JSON text that is already serialized. This class never parses or builds it, so whoever
     * fills it sets its format.
     */
    private String goodsJsonString;

    /**
     * Leaves every string null and type at 0, for callers that fill fields through setters one by
     * one.
     */
    public MaterialPublishParams() {
    }

    /**
     * The arguments follow the order of the block comment above, then goodsJsonString, and finally
     * type, although type is the first field. Eighteen parameters are strings, so swapping two of
     * them still compiles; pass them in exactly this order.
     */
    public MaterialPublishParams(String userId, String userName, String userPhoto, String fkMaterialShopSelected,
                                 String materialShopCategoryName, String materialShopPrice, String materialShopPicture,
                                 String materialShopVariableOne, String materialShopDetailPictext, String materialShopDetailContent,
                                 String materialShopLabel, String materialShopInvertory, String materialShopFreight,
                                 String materialShopContent, String materialDetailContent, String number, String phoneTel,
                                 String goodsJsonString, int type) {
        // Each argument is stored as passed, nulls included, with no validation or trimming.
        this.userId = userId;
        this.userName = userName;
        this.userPhoto = userPhoto;
        this.fkMaterialShopSelected = fkMaterialShopSelected;
        this.materialShopCategoryName = materialShopCategoryName;
        this.materialShopPrice = materialShopPrice;
        this.materialShopPicture = materialShopPicture;
        this.materialShopVariableOne = materialShopVariableOne;
        this.materialShopDetailPictext = materialShopDetailPictext;
        this.materialShopDetailContent = materialShopDetailContent;
        this.materialShopLabel = materialShopLabel;
        this.materialShopInvertory = materialShopInvertory;
        this.materialShopFreight = materialShopFreight;
        this.materialShopContent = materialShopContent;
        this.materialDetailContent = materialDetailContent;
        this.number = number;
        this.phoneTel = phoneTel;
        this.goodsJsonString = goodsJsonString;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Setters accept any value and replace the previous one, so calling one after the full
     * constructor overrides what the constructor stored.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getFkMaterialShopSelected() {
        return fkMaterialShopSelected;
    }

    /**
     * The selected category id is stored separately from the category name. The class keeps no
     * link between them, so changing one never updates the other.
     */
    public void setFkMaterialShopSelected(String fkMaterialShopSelected) {
        this.fkMaterialShopSelected = fkMaterialShopSelected;
    }

    public String getMaterialShopCategoryName() {
        return materialShopCategoryName;
    }

    public void setMaterialShopCategoryName(String materialShopCategoryName) {
        this.materialShopCategoryName = materialShopCategoryName;
    }

    public String getMaterialShopPrice() {
        return materialShopPrice;
    }

    public void setMaterialShopPrice(String materialShopPrice) {
        this.materialShopPrice = materialShopPrice;
    }

    public String getMaterialShopPicture() {
        return materialShopPicture;
    }

    public void setMaterialShopPicture(String materialShopPicture) {
        this.materialShopPicture = materialShopPicture;
    }

    public String getMaterialShopVariableOne() {
        return materialShopVariableOne;
    }

    public void setMaterialShopVariableOne(String materialShopVariableOne) {
        this.materialShopVariableOne = materialShopVariableOne;
    }

    public String getMaterialShopDetailPictext() {
        return materialShopDetailPictext;
    }

    public void setMaterialShopDetailPictext(String materialShopDetailPictext) {
        this.materialShopDetailPictext = materialShopDetailPictext;
    }

    public String getMaterialShopDetailContent() {
        return materialShopDetailContent;
    }

    public void setMaterialShopDetailContent(String materialShopDetailContent) {
        this.materialShopDetailContent = materialShopDetailContent;
    }

    public String getMaterialShopLabel() {
        return materialShopLabel;
    }

    public void setMaterialShopLabel(String materialShopLabel) {
        this.materialShopLabel = materialShopLabel;
    }

    public String getMaterialShopInvertory() {
        return materialShopInvertory;
    }

    public void setMaterialShopInvertory(String materialShopInvertory) {
        this.materialShopInvertory = materialShopInvertory;
    }

    public String getMaterialShopFreight() {
        return materialShopFreight;
    }

    public void setMaterialShopFreight(String materialShopFreight) {
        this.materialShopFreight = materialShopFreight;
    }

    public String getMaterialShopContent() {
        return materialShopContent;
    }

    public void setMaterialShopContent(String materialShopContent) {
        this.materialShopContent = materialShopContent;
    }

    public String getMaterialDetailContent() {
        return materialDetailContent;
    }

    public void setMaterialDetailContent(String materialDetailContent) {
        this.materialDetailContent = materialDetailContent;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPhoneTel() {
        return phoneTel;
    }

    public void setPhoneTel(String phoneTel) {
        this.phoneTel = phoneTel;
    }

    public String getGoodsJsonString() {
        return goodsJsonString;
    }

    /**
     * Accepts any string, including null or text that is not JSON, since nothing here reads its
     * contents.
     */
    public void setGoodsJsonString(String goodsJsonString) {
        this.goodsJsonString = goodsJsonString;
    }
}
