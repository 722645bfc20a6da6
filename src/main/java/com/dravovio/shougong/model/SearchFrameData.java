/*
 * Wraps one ClassicGlasData result in dataGridResult; toString prints that object's own string
 * form.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;

public class SearchFrameData implements Serializable {
// ------------------------------搜索框数据(search - frame - data)------------------------------
    public ClassicGlasData dataGridResult;

    @Override
    public String toString() {
        return "SearchFrameData{" +
                "dataGridResult=" + dataGridResult +
                '}';
    }
}
