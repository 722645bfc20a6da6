/*
 * Version-check result whose Gson names map the short JSON keys (vername, versign, vercode,
 * verlink, verdesc) onto readable field names.
 */
package com.dravovio.shougong.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * desc :app版本检查
 */
public class AppVersion implements Serializable {

    @SerializedName("vername")
    public String versionName;
    @SerializedName("versign")
    public String signCode;
    /**
     * Kept as a string, so ordering versions needs a parse first.
     */
    @SerializedName("vercode")
    public String versionCode;
    @SerializedName("verlink")
    public String updateLink;
    @SerializedName("verdesc")
    public String updateDesc;

}
