/*
 * Holds one money record for a user; Gson fills time from the incometime JSON key and other fields
 * by their names.
 */
package com.dravovio.shougong.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FundDetail implements Serializable {

    public String userId;

    public String amount;

    public String myMoneyId;

    public String myMoneyType;

    @SerializedName("incometime")
    public String time;
}
