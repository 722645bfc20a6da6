/*
 * A page of concept list entries: dataGridResult wraps DataResult, which holds the total as a
 * string and the ConceptData rows, each with image, label, time, praise and comment counts, and a
 * thumbs flag.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;
import java.util.List;

/**
 * 概念列表
 */
public class ConceptListData implements Serializable {

    public DataResult dataGridResult;

    /**
     * Logs under the label CreativeListData.
     */
    @Override
    public String toString() {
        return "CreativeListData{" +
                "dataGridResult=" + dataGridResult +
                '}';
    }

    /**
     * Non-static inner class, so it needs an enclosing ConceptListData when created with new;
     * ConceptData below is static and does not.
     */
    public class DataResult implements Serializable {

        /**
         * total : 1
         * rows : ConceptData
         */

        public String total;
        public List<ConceptData> rows;

        @Override
        public String toString() {
            return "DataResult{" +
                    "total='" + total + '\'' +
                    ", rows=" + rows +
                    '}';
        }
    }

    /**
     * Static nested class, so rows can be made without a ConceptListData instance.
     */
    public static class ConceptData implements Serializable {

        /**
         * virtualId : ""
         * virtualImage : ""
         * virtualImageVariableOne : ""
         * virtualImageVariableTwo : ""
         * virtualImageVariableThree : ""
         * virtualImageLabel : ""
         * virtualImageTime : ""
         * thumbsNumber:""
         *  commentNumber:""
         *  thumbs:"1是0非未点赞"
         */

        public String virtualId;
        public String virtualImage;
        public String virtualImageVariableOne;
        public String virtualImageVariableTwo;
        public String virtualImageVariableThree;
        public String virtualImageLabel;
        public String virtualImageTime;
        /**
         * Counts are strings, so any arithmetic needs a parse, which fails on null or empty text.
         */
        public String thumbsNumber;
        public String commentNumber;
        public String thumbs;

        /**
         * True only when thumbs is exactly "1"; list rows carry no collect flag, unlike
         * ConceptDetail.
         */
        public boolean isPraise() {
            return "1".equals(thumbs);
        }

        /**
         * Prints the image fields but not the counts or thumbs.
         */
        @Override
        public String toString() {
            return "ConceptData{" +
                    "virtualId='" + virtualId + '\'' +
                    ", virtualImage='" + virtualImage + '\'' +
                    ", virtualImageVariableOne='" + virtualImageVariableOne + '\'' +
                    ", virtualImageVariableTwo='" + virtualImageVariableTwo + '\'' +
                    ", virtualImageVariableThree='" + virtualImageVariableThree + '\'' +
                    ", virtualImageLabel='" + virtualImageLabel + '\'' +
                    ", virtualImageTime='" + virtualImageTime + '\'' +
                    '}';
        }
    }
}
