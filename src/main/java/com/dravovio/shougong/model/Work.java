/*
 * Holds one work in a list: ids, author, text, picture URL, course flag, category ids, like count
 * and a visibility value for the discovery page.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;

/**
 * Des:作品
 */

public class Work implements Serializable {
    public String productionListId;
    public String userId;
    public String userPhoto; //用户头像
    public String userName;
    public String productionContent;
    public String productionPicture;//展示图片url地址
    public String productionListCourse;//有无教程
    public String fkCategoryListId;//分类的ID，两个用逗号隔开
    public String productionListVariableOne;
    public String productionListVariableTwo;
    public String productionListVariableThree;
    public String productionDetailThumbnumber;//点赞数


    public String productionListAvailable = "0";//添加到发现页面序号不等于空 序号是正整数，代表发现页面可见状态


    //是否有教程
    public boolean isHaveCourse() {
        // Only the exact text "1" counts as having a course; null, "0" or any other text gives
        // false.
        return "1".equals(productionListCourse);
    }

    /**
     * The like count and productionListAvailable are not printed.
     */
    @Override
    public String toString() {
        return "Work{" +
                "productionListId='" + productionListId + '\'' +
                ", userId='" + userId + '\'' +
                ", userPhoto='" + userPhoto + '\'' +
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
