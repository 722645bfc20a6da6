/*
 * Holds a paged search result for works: dataGridResult carries a total given as text and the rows
 * of SearchWork entries. The toString methods nest, so printing the outer object also prints the
 * result and each row.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;
import java.util.List;

public class SearchWorkData implements Serializable {

    //产品
    public DataResult dataGridResult;


    public SearchWorkData() {
    }

    /**
     * A non-static inner class, so each instance is bound to an enclosing SearchWorkData. total is
     * kept as a String and is not checked against the size of rows.
     */
    public class DataResult implements Serializable {

        public String total;

        public List<SearchWork> rows;

        @Override
        public String toString() {

            return "DataResult{" +
                    "total='" + total + '\'' +
                    ", rows=" + rows +
                    '}';

        }
    }


    /**
     * 搜索作品
     */
    public class SearchWork implements Serializable {


        //作品id
        public String productionListId;

        //用户id
        public String userId;

        //用户头像
        public String userPhoto;

        //用户名称
        public String userName;

        //简介
        public String productionContent;

        //作品照片
        public String productionPicture;

        //是否有教程
        public String productionListCourse;

        //点赞状态
        public String thumbState;

        //点赞数量
        public String thumbNumber;

        //分类Id
        public String fkCategoryListId;

        public String productionListVariableTwo;

        public String productionListVariableThree;

    }

    @Override
    public String toString() {
        return "SearchWorkData{" +
                "dataGridResult=" + dataGridResult +
                '}';
    }

}
