/*
 * A page of creative list entries: dataGridResult wraps DataResult, which holds the total as a
 * string and CreativeData rows. Each row carries the author's id, photo and name, the content,
 * picture, course text, time, three spare strings and a productionId.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;
import java.util.List;

/**
 * 获取创意列表
 */
public class CreativeListData implements Serializable {

    public DataResult dataGridResult;

    /**
     * Uses its own class name as the label, a label ConceptListData and ConceptCommentData also
     * print.
     */
    @Override
    public String toString() {
        return "CreativeListData{" +
                "dataGridResult=" + dataGridResult +
                '}';
    }

    /**
     * Non-static inner class, so when created with new it needs an enclosing CreativeListData.
     */
    public class DataResult implements Serializable {

        /**
         * total : 1
         * rows : [{"newProductId":"","userId":"","userPhoto":"","userName":"","newProductContent":"","newProductPicture":"","newProductCourse":"","newProductVariableOne":"","newProductVariableTwo":"","newProductVariableThree":"","productionId":"","newProductTime":""}]
         */

        public String total;
        public List<CreativeData> rows;

        @Override
        public String toString() {
            return "DataResult{" +
                    "total='" + total + '\'' +
                    ", rows=" + rows +
                    '}';
        }
    }

    /**
     * Also non-static, so it cannot be built without an outer CreativeListData, unlike
     * ConceptListData.ConceptData, which is static.
     */
    public class CreativeData implements Serializable {

        /**
         * newProductId : ""
         * userId : ""
         * userPhoto : ""
         * userName : ""
         * newProductContent : ""
         * newProductPicture : ""
         * newProductCourse : ""
         * newProductVariableOne : ""
         * newProductVariableTwo : ""
         * newProductVariableThree : ""
         * productionId : ""
         * newProductTime : ""
         */

        public String newProductId;
        public String userId;
        public String userPhoto;
        public String userName;
        public String newProductContent;
        public String newProductPicture;
        public String newProductCourse;
        public String newProductVariableOne;
        public String newProductVariableTwo;
        public String newProductVariableThree;
        /**
         * productionId is a separate id from newProductId, and the class does not link the two
         * further.
         */
        public String productionId;
        /**
         * The time is kept as text, so ordering by it depends on its format, which nothing here
         * checks.
         */
        public String newProductTime;

        /**
         * Prints all twelve fields in declaration order.
         */
        @Override
        public String toString() {
            return "CreativeData{" +
                    "newProductId='" + newProductId + '\'' +
                    ", userId='" + userId + '\'' +
                    ", userPhoto='" + userPhoto + '\'' +
                    ", userName='" + userName + '\'' +
                    ", newProductContent='" + newProductContent + '\'' +
                    ", newProductPicture='" + newProductPicture + '\'' +
                    ", newProductCourse='" + newProductCourse + '\'' +
                    ", newProductVariableOne='" + newProductVariableOne + '\'' +
                    ", newProductVariableTwo='" + newProductVariableTwo + '\'' +
                    ", newProductVariableThree='" + newProductVariableThree + '\'' +
                    ", productionId='" + productionId + '\'' +
                    ", newProductTime='" + newProductTime + '\'' +
                    '}';
        }
    }
}
