/*
 * One page of wanted-item comments: the total as text and the rows, printed together by toString.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;
import java.util.List;

public class WantMoreComment implements Serializable {
    public String total;
    public List<WantComment> rows;

    @Override
    public String toString() {
        return "WantMoreComment{" +
                "total='" + total + '\'' +
                ", rows=" + rows +
                '}';
    }
}
