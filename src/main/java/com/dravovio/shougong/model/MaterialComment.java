/*
 * One comment on a material shop item, all as Strings: the commenter's id, photo and name, the
 * content, time and a count, the list id it belongs to, and three extra values. toString prints
 * them for logging, except userPhoto.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;

public class MaterialComment implements Serializable {

    public String materialShopDetailCommentsId;

    public String userId;

    public String userPhoto;

    public String userName;

    /**
     * Stored as a String such as "5", so it must be parsed before any arithmetic; this class does
     * not check it against anything.
     */
    public String materialShopDetailCommentsCount; // 评论数量

    public String materialShopDetailCommentsContent;

    public String materialShopDetailCommentsTime;

    public String fkMaterialShopCommentsId; // 列表id

    public String materialShopCommentsVariableOne;

    public String materialShopCommentsVariableTwo;

    public String materialShopOmmentsVariableThree;

    /**
     * Prints every field except userPhoto, in declaration order.
     */
    @Override
    public String toString() {
        return "MaterialComment{" +
                "materialShopDetailCommentsId='" + materialShopDetailCommentsId + '\'' +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", materialShopDetailCommentsCount='" + materialShopDetailCommentsCount + '\'' +
                ", materialShopDetailCommentsContent='" + materialShopDetailCommentsContent + '\'' +
                ", materialShopDetailCommentsTime='" + materialShopDetailCommentsTime + '\'' +
                ", fkMaterialShopCommentsId='" + fkMaterialShopCommentsId + '\'' +
                ", materialShopCommentsVariableOne='" + materialShopCommentsVariableOne + '\'' +
                ", materialShopCommentsVariableTwo='" + materialShopCommentsVariableTwo + '\'' +
                ", materialShopOmmentsVariableThree='" + materialShopOmmentsVariableThree + '\'' +
                '}';
    }
}
