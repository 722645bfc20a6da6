/*
 * Holds the data for confirming delivery of an order: order number, record and user ids, a contact
 * id, the chosen logistics and the tracking number, plus three extra text values. All state is
 * private and reached through plain getter and setter pairs. These store and return values as
 * given, with no checks, conversion or defaults, so unset fields read as null.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;

public class TConfirmDelivery implements Serializable {
    /**
     * Fixed so that serialized instances stay readable across builds, as long as field changes
     * keep serialization compatible.
     */
    private static final long serialVersionUID = 1L;

    private String orderNumber;
    private String confirmDeliveryId;
    private String userId;
    private String contactId;
    /**
     * Logistics choice and tracking number are plain text, and nothing here checks that they are
     * set together.
     */
    private String chooseLogistics;
    private String trackingNumber;
    private String confirmDeliveryVariableOne;
    private String confirmDeliveryVariableTwo;
    private String confirmDeliveryVariableThree;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getConfirmDeliveryId() {
        return confirmDeliveryId;
    }

    public void setConfirmDeliveryId(String confirmDeliveryId) {
        this.confirmDeliveryId = confirmDeliveryId;
    }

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

    public String getChooseLogistics() {
        return chooseLogistics;
    }

    public void setChooseLogistics(String chooseLogistics) {
        this.chooseLogistics = chooseLogistics;
    }

    public String getTrackingNumber() {
        return trackingNumber;
    }

    public void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;
    }

    public String getConfirmDeliveryVariableOne() {
        return confirmDeliveryVariableOne;
    }

    public void setConfirmDeliveryVariableOne(String confirmDeliveryVariableOne) {
        this.confirmDeliveryVariableOne = confirmDeliveryVariableOne;
    }

    public String getConfirmDeliveryVariableTwo() {
        return confirmDeliveryVariableTwo;
    }

    public void setConfirmDeliveryVariableTwo(String confirmDeliveryVariableTwo) {
        this.confirmDeliveryVariableTwo = confirmDeliveryVariableTwo;
    }

    public String getConfirmDeliveryVariableThree() {
        return confirmDeliveryVariableThree;
    }

    public void setConfirmDeliveryVariableThree(String confirmDeliveryVariableThree) {
        this.confirmDeliveryVariableThree = confirmDeliveryVariableThree;
    }
}
