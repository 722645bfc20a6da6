/*
 * Carries the fields of one frame-glasses listing together with the poster's user id, name and
 * photo, as a plain mutable bean that can go through Java serialization. Values arrive either all
 * at once through the 23-argument constructor, or one by one through setters after the no-argument
 * constructor. Getters hand the values back unchanged. Every text and price value is kept as a
 * String, so no parsing, range check or formatting happens here. Only publishedFrameGlasses and
 * type are primitive ints, and number is a nullable Long.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;

public class FramePublishParams implements Serializable {

    /**
     * A fixed serialVersionUID stops Java serialization from deriving one from the class shape, so
     * adding a field or method does not by itself make previously serialized instances fail to
     * load; changing this number does.
     */
    private static final long serialVersionUID = -2610064693976735594L;

    /**
     * Identity of the poster; userName and userPhoto below are stored as given and are not checked
     * against userId in this class.
     */
    private String userId;

    private String userName;

    private String userPhoto;

    private String classicGlassesTitle;

    private String classicGlassesVariableOne;

    private String classicGlassesPicture;

    private String classicGlassesFrameContent;

    private String classicGlassesDetailCategory;

    private String classicGlassesFrameTexture;

    private String classicGlassesMaterial;

    private String classicGlassesFrameLabel;

    /**
     * Prices, inventory and freight are Strings, so a value like "12.50" is stored as text and any
     * arithmetic or validation is left to whoever reads it.
     */
    private String classicGlassesPrice;

    private String classicGlassesFrameInventory;

    private String frameFreightPrice;

    /**
     * A primitive int, so it starts at 0 rather than null and can never mean absent, unlike the
     * Integer used by its constructor, getter and setter.
     */
    private int publishedFrameGlasses;

    private String publishedFrameGlassesName;

    private String glassesFramePrice;

    private String classicGlassesDetailPictext;

    private String classicGlassesPicDetailContent;

    /**
     * Boxed Long, so it stays null until set; unboxing it into a long without a check would throw
     * NullPointerException.
     */
    private Long number;

    private String phoneTel;

    /**
     * Holds JSON as raw text; this class neither parses nor validates it, so a malformed string is
     * kept as is.
     */
    private String goodsJsonString;

    /**
     * Defaults to 0 when the no-argument constructor is used; no set of allowed values is enforced
     * here.
     */
    private int type;

    /**
     * Leaves every reference field null and both int fields 0, for callers that fill the object
     * through setters.
     */
    public FramePublishParams() {
    }

    /**
     * Copies each argument straight into the field of the same name, with no trimming or
     * validation. Callers must pass the 23 values in exactly this order, and because most of them
     * are Strings, swapping two neighbours such as classicGlassesPrice and
     * classicGlassesFrameInventory still compiles.
     */
    public FramePublishParams(String userId, String userName, String userPhoto, String classicGlassesTitle, String classicGlassesVariableOne, String classicGlassesPicture, String classicGlassesFrameContent, String classicGlassesDetailCategory, String classicGlassesFrameTexture, String classicGlassesMaterial, String classicGlassesFrameLabel, String classicGlassesPrice, String classicGlassesFrameInventory, String frameFreightPrice, Integer publishedFrameGlasses, String publishedFrameGlassesName, String glassesFramePrice, String classicGlassesDetailPictext, String classicGlassesPicDetailContent, Long number, String phoneTel, String goodsJsonString, int type) {
        this.userId = userId;
        this.userName = userName;
        this.userPhoto = userPhoto;
        this.classicGlassesTitle = classicGlassesTitle;
        this.classicGlassesVariableOne = classicGlassesVariableOne;
        this.classicGlassesPicture = classicGlassesPicture;
        this.classicGlassesFrameContent = classicGlassesFrameContent;
        this.classicGlassesDetailCategory = classicGlassesDetailCategory;
        this.classicGlassesFrameTexture = classicGlassesFrameTexture;
        this.classicGlassesMaterial = classicGlassesMaterial;
        this.classicGlassesFrameLabel = classicGlassesFrameLabel;
        this.classicGlassesPrice = classicGlassesPrice;
        this.classicGlassesFrameInventory = classicGlassesFrameInventory;
        this.frameFreightPrice = frameFreightPrice;
        // The Integer argument is unboxed into the int field here, so passing null throws
        // NullPointerException and the constructor fails.
        this.publishedFrameGlasses = publishedFrameGlasses;
        this.publishedFrameGlassesName = publishedFrameGlassesName;
        this.glassesFramePrice = glassesFramePrice;
        this.classicGlassesDetailPictext = classicGlassesDetailPictext;
        this.classicGlassesPicDetailContent = classicGlassesPicDetailContent;
        this.number = number;
        this.phoneTel = phoneTel;
        this.goodsJsonString = goodsJsonString;
        this.type = type;
    }


    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhoto() {
        return this.userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getClassicGlassesTitle() {
        return this.classicGlassesTitle;
    }

    public void setClassicGlassesTitle(String classicGlassesTitle) {
        this.classicGlassesTitle = classicGlassesTitle;
    }

    public String getClassicGlassesVariableOne() {
        return this.classicGlassesVariableOne;
    }

    public void setClassicGlassesVariableOne(String classicGlassesVariableOne) {
        this.classicGlassesVariableOne = classicGlassesVariableOne;
    }

    public String getClassicGlassesPicture() {
        return this.classicGlassesPicture;
    }

    public void setClassicGlassesPicture(String classicGlassesPicture) {
        this.classicGlassesPicture = classicGlassesPicture;
    }

    public String getClassicGlassesFrameContent() {
        return this.classicGlassesFrameContent;
    }

    public void setClassicGlassesFrameContent(String classicGlassesFrameContent) {
        this.classicGlassesFrameContent = classicGlassesFrameContent;
    }

    public String getClassicGlassesDetailCategory() {
        return this.classicGlassesDetailCategory;
    }

    public void setClassicGlassesDetailCategory(String classicGlassesDetailCategory) {
        this.classicGlassesDetailCategory = classicGlassesDetailCategory;
    }

    public String getClassicGlassesFrameTexture() {
        return this.classicGlassesFrameTexture;
    }

    public void setClassicGlassesFrameTexture(String classicGlassesFrameTexture) {
        this.classicGlassesFrameTexture = classicGlassesFrameTexture;
    }

    public String getClassicGlassesMaterial() {
        return this.classicGlassesMaterial;
    }

    public void setClassicGlassesMaterial(String classicGlassesMaterial) {
        this.classicGlassesMaterial = classicGlassesMaterial;
    }

    public String getClassicGlassesFrameLabel() {
        return this.classicGlassesFrameLabel;
    }

    public void setClassicGlassesFrameLabel(String classicGlassesFrameLabel) {
        this.classicGlassesFrameLabel = classicGlassesFrameLabel;
    }

    public String getClassicGlassesPrice() {
        return this.classicGlassesPrice;
    }

    public void setClassicGlassesPrice(String classicGlassesPrice) {
        this.classicGlassesPrice = classicGlassesPrice;
    }

    public String getClassicGlassesFrameInventory() {
        return this.classicGlassesFrameInventory;
    }

    public void setClassicGlassesFrameInventory(String classicGlassesFrameInventory) {
        this.classicGlassesFrameInventory = classicGlassesFrameInventory;
    }

    public String getFrameFreightPrice() {
        return this.frameFreightPrice;
    }

    public void setFrameFreightPrice(String frameFreightPrice) {
        this.frameFreightPrice = frameFreightPrice;
    }

    /**
     * Boxes the int field, so the result is never null; an instance that was never given a value
     * returns 0.
     */
    public Integer getPublishedFrameGlasses() {
        return this.publishedFrameGlasses;
    }

    /**
     * Unboxes into the int field, so setPublishedFrameGlasses(null) throws NullPointerException
     * and leaves the old value in place.
     */
    public void setPublishedFrameGlasses(Integer publishedFrameGlasses) {
        this.publishedFrameGlasses = publishedFrameGlasses;
    }

    public String getPublishedFrameGlassesName() {
        return this.publishedFrameGlassesName;
    }

    public void setPublishedFrameGlassesName(String publishedFrameGlassesName) {
        this.publishedFrameGlassesName = publishedFrameGlassesName;
    }

    public String getGlassesFramePrice() {
        return this.glassesFramePrice;
    }

    public void setGlassesFramePrice(String glassesFramePrice) {
        this.glassesFramePrice = glassesFramePrice;
    }

    public String getClassicGlassesDetailPictext() {
        return this.classicGlassesDetailPictext;
    }

    public void setClassicGlassesDetailPictext(String classicGlassesDetailPictext) {
        this.classicGlassesDetailPictext = classicGlassesDetailPictext;
    }

    public String getClassicGlassesPicDetailContent() {
        return this.classicGlassesPicDetailContent;
    }

    public void setClassicGlassesPicDetailContent(String classicGlassesPicDetailContent) {
        this.classicGlassesPicDetailContent = classicGlassesPicDetailContent;
    }

    /**
     * May return null when number was never set or was set to null.
     */
    public Long getNumber() {
        return this.number;
    }

    public void setNumber(Long number) {
        this.number = number;
    }

    public String getPhoneTel() {
        return this.phoneTel;
    }

    public void setPhoneTel(String phoneTel) {
        this.phoneTel = phoneTel;
    }

    public String getGoodsJsonString() {
        return this.goodsJsonString;
    }

    public void setGoodsJsonString(String goodsJsonString) {
        this.goodsJsonString = goodsJsonString;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
