/*
 * One page of wanted-item posts, with the total as text and the rows of Wants.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;
import java.util.List;

/**
 * Des:求购
 */

public class WantsData implements Serializable {

    public String total;
    public List<Wants> rows;

    /**
     * A non-static inner class, so every Wants instance belongs to an enclosing WantsData. It adds
     * no methods of its own.
     */
    public class Wants implements Serializable{
        public String userId;
        public String buyListId;
        public String userName;
        public String buyListPictureUrl;
        public String buyListContent;
        public String buyListTime;
        public String buyListVariableOne;
        public String buyListVariableTwo;
        public String buyListVariableThree;
        public String buyListTitle;
        public String fkProductionId;
    }
}
