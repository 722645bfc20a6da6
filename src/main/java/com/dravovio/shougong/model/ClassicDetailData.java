/*
 * Pairs one ClassicDetail with a page of its comments in a single response.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;

public class ClassicDetailData implements Serializable {

    public ClassicDetail detail;
    public ClassicDetailComment dataGridResult;

    @Override
    public String toString() {
        // Logged under the label MaterialDetailData.
        return "MaterialDetailData{" +
                "detail=" + detail +
                ", dataGridResult=" + dataGridResult +
                '}';
    }
}
