/*
 * Holds one news or production item as strings: ids, title, picture, name, category code, time and
 * reserved fields, plus an availability value read from a capitalised key.
 */
package com.dravovio.shougong.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Production implements Serializable {
// ------------------------------新闻资讯列表(one - production detail)------------------------------

    public String homeProductionId;          //作品id
    public String homeProductionTitle;       //标题
    public String homeProductionPicture;     //图片
    public String homeProductionName;        //名称
    /**
     * The category arrives as a code in a string, so compare it as text, such as "1", not as a
     * number.
     */
    public String homeProductionCategory;    //分类(1,教学  2.作品  3.诗词  4.散文  5,视频  6.随笔)
    public String productionVariableOne;     //保留字段
    public String productionVariableTwo;     //保留字段
    public String productionVariableThree;   //保留字段
    public String fkHomeProductionId;        //所属资讯分类
    public String homeProductionTime;        //添加时间
    /**
     * Gson matches keys case-sensitively, so only a key spelled Available fills this field;
     * without the annotation it would be looked up as productionAvailable.
     */
    @SerializedName("Available")
    public String productionAvailable;

    @Override
    public String toString() {
        return "Production{" +
                "homeProductionId='" + homeProductionId + '\'' +
                ", homeProductionTitle='" + homeProductionTitle + '\'' +
                ", homeProductionPicture='" + homeProductionPicture + '\'' +
                ", homeProductionName='" + homeProductionName + '\'' +
                ", homeProductionCategory='" + homeProductionCategory + '\'' +
                ", productionVariableOne='" + productionVariableOne + '\'' +
                ", productionVariableTwo='" + productionVariableTwo + '\'' +
                ", productionVariableThree='" + productionVariableThree + '\'' +
                ", fkHomeProductionId='" + fkHomeProductionId + '\'' +
                ", homeProductionTime='" + homeProductionTime + '\'' +
                '}';
    }
}
