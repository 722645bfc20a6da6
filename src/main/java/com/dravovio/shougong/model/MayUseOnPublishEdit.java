package com.dravovio.shougong.model;

import java.io.Serializable;

/**
 * Fields start as empty strings, not null, so length and equals calls work on a fresh instance.
 */
public class MayUseOnPublishEdit implements Serializable{

    /**材料名称*/
    public String materialName = "";
    /**库存*/
    public String inventory = "";
    /**商品规格 12单位 200g 以此类推*/
    public String skuPrice = "";

}
