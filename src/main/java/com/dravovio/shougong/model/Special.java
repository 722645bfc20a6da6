/*
 * Groups a cover with a list of productions for one topic; toString prints both but leaves out the
 * int type.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;
import java.util.List;

/**
 * Des:专题
 */

public class Special implements Serializable {

    public int type;
    public Cover tHomeCover;
    public List<Production> productions;

    @Override
    public String toString() {
        return "Special{" +
                "tHomeCover=" + tHomeCover +
                ", productions=" + productions +
                '}';
    }
}
