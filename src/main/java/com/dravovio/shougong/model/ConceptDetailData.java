/*
 * Response holding one concept detail under tVirtualImageDetail. ConceptDetail keeps its own
 * praise and collect flags instead of extending AttentionPraiseCollectModel, and its praise flag
 * is named thumbs, not thumber, so the two families read different JSON keys.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;

public class ConceptDetailData implements Serializable {

    /**
     * The name starts with a lower-case t, and any mapping from JSON onto this field has to use
     * that exact name.
     */
    public ConceptDetail tVirtualImageDetail;

    @Override
    public String toString() {
        return "ConceptDetailData{" +
                "tVirtualImageDetail=" + tVirtualImageDetail +
                '}';
    }

    /**
     * Non-static inner class, so new instances need an enclosing ConceptDetailData.
     */
    public class ConceptDetail implements Serializable {

        /**
         * virtualImageDetailId ：""
         * virtualImageDetailContent ：""
         * virtualImageDetailVariableOne ：""
         * virtualImageDetailVariableTwo ：""
         * virtualImageDetailVariableThree ：""
         * fkVirtualId ：""
         * virtualDetailTime ：""
         * virtualImageDetailTitle ：""
         * virtualImage ：""
         * virtualThumbsNumber ：""
         * virtualCommentNumber ：""
         * virtualCollectionNumber ：""
         * collectiontype:"1是收藏0否"
         * thumbs:"1是0非未点赞"
         */

        public String virtualImageDetailId;
        public String virtualImageDetailContent;
        public String virtualImageDetailVariableOne;
        public String virtualImageDetailVariableTwo;
        public String virtualImageDetailVariableThree;
        public String fkVirtualId;
        public String virtualDetailTime;
        public String virtualImageDetailTitle;
        public String virtualImage;
        /**
         * The three counters are strings, so changing one locally means parsing it and formatting
         * it back.
         */
        public String virtualThumbsNumber;
        public String virtualCommentNumber;
        public String virtualCollectionNumber;

        public String collectiontype;
        public String thumbs;

        /**
         * True only when thumbs is exactly "1"; null or "0" gives false.
         */
        public boolean isPraise() {
            return "1".equals(thumbs);
        }

        /**
         * Same rule for collectiontype: "1" means collected, and anything else, null included,
         * means not collected.
         */
        public boolean isCollect() {
            return "1".equals(collectiontype);
        }

        /**
         * Leaves out the three counters and both flags.
         */
        @Override
        public String toString() {
            return "ConceptDetail{" +
                    "virtualImageDetailId='" + virtualImageDetailId + '\'' +
                    ", virtualImageDetailContent='" + virtualImageDetailContent + '\'' +
                    ", virtualImageDetailVariableOne='" + virtualImageDetailVariableOne + '\'' +
                    ", virtualImageDetailVariableTwo='" + virtualImageDetailVariableTwo + '\'' +
                    ", virtualImageDetailVariableThree='" + virtualImageDetailVariableThree + '\'' +
                    ", fkVirtualId='" + fkVirtualId + '\'' +
                    ", virtualDetailTime='" + virtualDetailTime + '\'' +
                    ", virtualImageDetailTitle='" + virtualImageDetailTitle + '\'' +
                    ", virtualImage='" + virtualImage + '\'' +
                    '}';
        }
    }
}
