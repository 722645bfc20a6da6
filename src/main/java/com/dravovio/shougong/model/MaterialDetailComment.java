/*
 * Wraps one page of material comments as a string total plus a rows list; both stay null until
 * set.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;
import java.util.List;

public class MaterialDetailComment implements Serializable{

    public String total;
    public List<MaterialComment> rows;

    @Override
    public String toString() {
        return "MaterialDetailComment{" +
                "total='" + total + '\'' +
                ", rows=" + rows +
                '}';
    }
}
