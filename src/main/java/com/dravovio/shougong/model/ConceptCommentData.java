/*
 * Wraps a page of ConceptComment rows in dataGridResult, whose inner DataResult holds the total as
 * a string and the rows.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;
import java.util.List;

public class ConceptCommentData implements Serializable {
    public DataResult dataGridResult;

    /**
     * Logs under the label CreativeListData, the same label ConceptListData and CreativeListData
     * use, so the label alone does not tell the three apart.
     */
    @Override
    public String toString() {
        return "CreativeListData{" +
                "dataGridResult=" + dataGridResult +
                '}';
    }

    public class DataResult implements Serializable {

        /**
         * total : 1
         * rows : [{"virtualDetailCommentsId":"","userId":"","userPhoto":"","userName":"","virtualDetailCommentsContent":"","virtualDetailCommentsTime":"","virtualCommentsVariableOne":"","virtualCommentsVariableTwo":"","virtualCommentsVariableThree":"","fkDetailCommentsId":""}]
         */

        public String total;
        public List<ConceptComment> rows;

        @Override
        public String toString() {
            return "DataResult{" +
                    "total='" + total + '\'' +
                    ", rows=" + rows +
                    '}';
        }
    }

}
