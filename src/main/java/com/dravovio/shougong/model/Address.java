package com.dravovio.shougong.model;

import java.io.Serializable;

/**
 * 地址
 */
public class Address implements Serializable {

    /**
     * Every server field is a String, including the default flag and the postcode.
     */
    public String harvestAddressId;//ID
    public String addressName;//消费者用户姓名
    public String addressUser;//用户id
    public String addressPhone;//收货人手机
    public String addressProvince;//省
    public String addressCity;//市
    public String addressArea;//区
    public String addressStreet;//街道
    public String addressDesc;//详细地址
    public String addressCode;//邮编
    public String addressTime;//时间
    public String addressDefault;//是否默认
    public String addressVariableOne;//备注1
    public String addressVariableTwo;//备注2
    public String addressVariableThree;//备注3

    /**
     * isShow is the only non-string field and starts false on every new Address.
     */
    public boolean isShow = false;
}
