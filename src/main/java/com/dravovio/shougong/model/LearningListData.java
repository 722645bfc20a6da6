/*
 * Every field starts as an empty string, so a new instance holds no nulls until a field is set.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;

public class LearningListData implements Serializable {

    public String videoUrl = "";
    public String learningLogo = "";
    public String learningTitle = "";
    public String learningDesc = "";
}
