/*
 * Wraps one page of LearningDetailComment rows with a total count kept as a String.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;
import java.util.ArrayList;

public class LearningDetailCommentParent implements Serializable {
    
    public String total;

    public ArrayList<LearningDetailComment> rows;
}
