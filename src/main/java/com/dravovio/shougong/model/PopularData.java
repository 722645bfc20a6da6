/*
 * Holds a ranked list result: sort wraps total and rows. Each Popular row adds image, category,
 * type and ordering strings to the collectiontype, thumber and focus values it inherits from
 * AttentionPraiseCollectModel. Each level's toString nests the next, so printing a PopularData
 * dumps every row.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;
import java.util.List;

public class PopularData implements Serializable {
// ------------------------------热度排序列表(sort)------------------------------
    public Sort sort;

    @Override
    public String toString() {
        return "PopularData{" +
                "sort=" + sort +
                '}';
    }

    /**
     * Sort and Popular are non-static inner classes, so creating one in Java needs an enclosing
     * instance, as in outer.new Sort(). Java serialization also writes that hidden outer reference
     * along with each object.
     */
    public class Sort implements Serializable{
        public String total;
        public List<Popular> rows;

        @Override
        public String toString() {
            return "Sort{" +
                    "total='" + total + '\'' +
                    ", rows=" + rows +
                    '}';
        }
    }

    /**
     * collectiontype, thumber and focus, which toString reads, come from
     * AttentionPraiseCollectModel, so renaming them there breaks this class.
     */
    public class Popular extends AttentionPraiseCollectModel implements Serializable {
        public String popularityListId;     //热度列表id
        public String userId;               //用户id
        public String userPhoto;            //用户头像
        public String userName;             //用户昵称
        public String popularityListPictureUrl;     //热门列表第一张图片
        public String popularityListPictureCount;   //图片总数
        public String popularityListVariableOne;    //保留字段
        public String popularityListVariableTwo;    //所属工程id
        public String popularityListVariableThree;  //所属工程培训分类(1.初级  2.中级  3.高级)
        public String popularityListTime;           //添加时间
        public String popularityListType;     //类型
        public String popularityListSorting;//排序

        /**
         * Lists the twelve own fields and then the three inherited ones, each quoted, so a null
         * shows as 'null'.
         */
        @Override
        public String toString() {
            return "Popular{" +
                    "popularityListId='" + popularityListId + '\'' +
                    ", userId='" + userId + '\'' +
                    ", userPhoto='" + userPhoto + '\'' +
                    ", userName='" + userName + '\'' +
                    ", popularityListPictureUrl='" + popularityListPictureUrl + '\'' +
                    ", popularityListPictureCount='" + popularityListPictureCount + '\'' +
                    ", popularityListVariableOne='" + popularityListVariableOne + '\'' +
                    ", popularityListVariableTwo='" + popularityListVariableTwo + '\'' +
                    ", popularityListVariableThree='" + popularityListVariableThree + '\'' +
                    ", popularityListTime='" + popularityListTime + '\'' +
                    ", popularityListType='" + popularityListType + '\'' +
                    ", popularityListSorting='" + popularityListSorting + '\'' +
                    ", collectiontype='" + collectiontype + '\'' +
                    ", thumber='" + thumber + '\'' +
                    ", focus='" + focus + '\'' +
                    '}';
        }
    }


}
