/*
 * Holds one entry of a user's works or collection list as public string fields, with toString
 * giving a labelled dump of all eleven for logging. Counts, status codes and category ids stay
 * strings, so any arithmetic or comparison is left to the caller.
 */
package com.dravovio.shougong.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MyWorksByCollection implements Serializable {
// ------------------------------我的作品 或者 我的收藏(mine - works) (mine - collection)------------------------------

    public String productionListId;     //作品id
    public String userId;               //用户id
    /**
     * Gson reads the JSON key userPhoto into userAvatar. Renaming the field keeps parsing intact,
     * while changing the annotation string changes which key is read; toString prints the value
     * under the Java name.
     */
    @SerializedName("userPhoto")
    public String userAvatar;           //用户头像
    public String userName;             //用户昵称
    public String productionContent;    //标题
    public String productionPicture;    //作品封面图
    public String productionListCourse; //工程分类(1创作习作 2修复制作 3原创制作)
    public String fkCategoryListId;      //所属工程分类id(初级、中级)
    public String productionListVariableOne;//审核状态  1 阅兵      3 上架           5 下架
    public String productionListVariableTwo;//管理员id
    public String productionListVariableThree;//点击观看次数

    @Override
    public String toString() {
        return "MyWorksByCollection{" +
                "productionListId='" + productionListId + '\'' +
                ", userId='" + userId + '\'' +
                ", userAvatar='" + userAvatar + '\'' +
                ", userName='" + userName + '\'' +
                ", productionContent='" + productionContent + '\'' +
                ", productionPicture='" + productionPicture + '\'' +
                ", productionListCourse='" + productionListCourse + '\'' +
                ", fkCategoryListId='" + fkCategoryListId + '\'' +
                ", productionListVariableOne='" + productionListVariableOne + '\'' +
                ", productionListVariableTwo='" + productionListVariableTwo + '\'' +
                ", productionListVariableThree='" + productionListVariableThree + '\'' +
                '}';
    }
}
