/*
 * Pairs a material's detail with its comment page, the two parts of one detail response; either
 * field is null until filled.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;

public class MaterialDetailData implements Serializable{

    public MaterialDetail detail;
    public MaterialDetailComment dataGridResult;

    @Override
    public String toString() {
        return "MaterialDetailData{" +
                "detail=" + detail +
                ", dataGridResult=" + dataGridResult +
                '}';
    }
}
