/*
 * Describes one hot group post as Strings: its poster, category, picture URL, name, content, time,
 * a linked personal detail id and three extra values. These sit on top of fields inherited from
 * AttentionPraiseCollectModel. toString builds a readable dump that includes the inherited
 * collectiontype and thumber values.
 */
package com.dravovio.shougong.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HotGroup extends AttentionPraiseCollectModel implements Serializable {
    
    public String homeHotGroupId;

    public String userId;

    public String userPhoto;

    public String userName;

    public String homeHotGroupCategory;

    public String homeHotGroupPictureUrl;

    public String homeHotGroupName;

    public String homeHotGroupContent;

    public String hotGroupVariableOne;

    public String hotGroupVariableTwo;

    public String hotGroupVariableThree;

    public String homeHotGroupTime;

    public String fkTeamPersonalDetailId;

    /**
     * Gson fills this from the plnum JSON key. An object built with new starts at "0", so it reads
     * as zero comments rather than null until set.
     */
    @SerializedName("plnum")
    public String discussCount = "0"; // 评论数

    /**
     * Prints the declared fields in order, then collectiontype and thumber; those two are not
     * declared here, so they come from the superclass.
     */
    @Override
    public String toString() {
        return "HotGroup{" +
                "homeHotGroupId='" + homeHotGroupId + '\'' +
                ", userId='" + userId + '\'' +
                ", userPhoto='" + userPhoto + '\'' +
                ", userName='" + userName + '\'' +
                ", homeHotGroupCategory='" + homeHotGroupCategory + '\'' +
                ", homeHotGroupPictureUrl='" + homeHotGroupPictureUrl + '\'' +
                ", homeHotGroupName='" + homeHotGroupName + '\'' +
                ", homeHotGroupContent='" + homeHotGroupContent + '\'' +
                ", hotGroupVariableOne='" + hotGroupVariableOne + '\'' +
                ", hotGroupVariableTwo='" + hotGroupVariableTwo + '\'' +
                ", hotGroupVariableThree='" + hotGroupVariableThree + '\'' +
                ", homeHotGroupTime='" + homeHotGroupTime + '\'' +
                ", fkTeamPersonalDetailId='" + fkTeamPersonalDetailId + '\'' +
                ", collectiontype='" + collectiontype + '\'' +
                ", thumber='" + thumber + '\'' +
                '}';
    }
}
