/*
 * Holds one page of fans. Gson puts the JSON rows array into a LinkedList of Fans, and each Fans
 * wraps its tMyFans object in fansDetail alongside a state string.
 */
package com.dravovio.shougong.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.LinkedList;

public class MyFans implements Serializable{

    @SerializedName("rows")
    public LinkedList<Fans> fans;
    public String total;

    public static class Fans implements Serializable{

        @SerializedName("tMyFans")
        public FansChild fansDetail;
        public String state; //: "是否关注状态"

        public static class FansChild implements Serializable{
            /**
             * The JSON keys myFansId and taId become fansId and beFansOnUserId. userId and
             * beFansOnUserId are two separate ids within one fan link.
             */
            @SerializedName(value = "myFansId")
            public String fansId;
            public String myFansVariableOne; //：整数（1：已关注，2：互相关注）
            @SerializedName("userPhoto")
            public String userAvatar;
            @SerializedName(value = "taId")
            public String beFansOnUserId;
            public String userId;
            public String userName;
            public String myFansVariableThree;
            public String myFansVariableTwo;
        }
    }
}
