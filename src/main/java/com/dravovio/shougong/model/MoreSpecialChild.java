/*
 * Holds a string total and an ArrayList of Special rows.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MoreSpecialChild implements Serializable{

    public String total;
    public ArrayList<Special> rows;

}
