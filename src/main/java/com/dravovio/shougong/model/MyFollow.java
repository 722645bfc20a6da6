/*
 * Holds one page of followed users. The JSON rows fill a LinkedList of Follow, and each Follow
 * carries its tMyFocus object as followDetail plus a state string.
 */
package com.dravovio.shougong.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.LinkedList;

public class MyFollow implements Serializable{

    @SerializedName("rows")
    public LinkedList<Follow> follows;
    public String total;

    public static class Follow implements Serializable{

        @SerializedName("tMyFocus")
        public FollowChild followDetail;
        public String state; //: "是否关注状态"

        public static class FollowChild implements Serializable{
            @SerializedName("taId")
            public String beFocusOnUserId; //taId:被添加用户
            public String myFocusVariableOne; //：整数（1：已关注，2：互相关注）
            /**
             * myFocusId, taId and userPhoto are read into focusId, beFocusOnUserId and userAvatar;
             * the other fields match their JSON names exactly.
             */
            @SerializedName("myFocusId")
            public String focusId;
            @SerializedName("userPhoto")
            public String userAvatar;
            public String userId;
            public String myFocusVariableThree;
            public String userName;
            public String myFocusVariableTwo;
        }
    }
}
