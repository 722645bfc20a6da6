/*
 * Holds a user's profile fields, filled from JSON; the keys userBackground and myfans map onto
 * personCover and attention.
 */
package com.dravovio.shougong.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MeInfo implements Serializable{
    public String username;
    public String userPhoto;
    public String userintroduce;
    public String usertalent;
    public String userinfofocusNumber;
    public String userinfofansNumber;
    @SerializedName(value = "userBackground")
    public String personCover;
    @SerializedName("myfans")
    public String attention; //：整数（1：是  2：否）

    /**
     * Uses "1".equals, so a null attention returns false instead of throwing. "1" gives true,
     * while "2", null or any other text gives false.
     */
    public boolean isAttention(){
        return "1".equals(attention);
    }

    @Override
    public String toString() {
        // Leaves personCover and attention out of the printed text.
        return "MeInfo{" +
                "username='" + username + '\'' +
                ", userPhoto='" + userPhoto + '\'' +
                ", userintroduce='" + userintroduce + '\'' +
                ", usertalent='" + usertalent + '\'' +
                ", userinfofocusNumber='" + userinfofocusNumber + '\'' +
                ", userinfofansNumber='" + userinfofansNumber + '\'' +
                '}';
    }
}
