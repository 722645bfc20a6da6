/*
 * Holds an image list result: dataGridResult wraps total and rows, and each RollPage row gives an
 * image url, a time and reserved fields.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;
import java.util.List;

public class RollPageData implements Serializable{
// ------------------------------滚轮图片列表(roll - page)------------------------------

    public DataResult dataGridResult;

    /**
     * Both nested classes are non-static, so Java code needs an enclosing RollPageData instance to
     * create either of them.
     */
    public class DataResult implements Serializable{
        public String total;
        public List<RollPage> rows;
    }

    public class RollPage implements Serializable {
        public String advertisingId;        //协议广告id
        public String advertisingTime;      //添加时间
        public String advertisingUrl;       //广告图片url地址
        public String advertisingVariableOne;//保留字段
        public String advertisingVariableThree;//保留字段
        public String advertisingVariableTwo;//保留字段

    }
}
