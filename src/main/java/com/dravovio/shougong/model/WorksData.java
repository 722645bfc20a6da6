/*
 * One page of works with the total as text; toString prints rows under the label works.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;
import java.util.List;

/**
 * Des:作品
 */

public class WorksData implements Serializable {

    public  String total;
    public  List<Work> rows;

    @Override
    public String toString() {
        return "WorksData{" +
                "total='" + total + '\'' +
                ", works=" + rows +
                '}';
    }
}
