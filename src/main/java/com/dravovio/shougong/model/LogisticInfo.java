/*
 * Models a shipment tracking reply: status, msg and tel at the top, and a Result. Gson renames the
 * Result's JSON keys number, type and list to waybillNumber, expressCompany and mLogistics, and
 * maps each Logistic's status key to info.
 */
package com.dravovio.shougong.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class LogisticInfo implements Serializable {


    public String status;

    public String msg;

    public Result result;

    public String tel;

    public static class Result implements Serializable {

        @SerializedName("number")
        public String waybillNumber; // 运单号

        @SerializedName("type")
        public String expressCompany; // 快递公司英文简写

        public String deliverystatus; // 物流状态

        public String issign; // 快递是否签收

        @SerializedName("list")
        public ArrayList<Logistic> mLogistics;

        public static class Logistic implements Serializable {

            public String time;

            @SerializedName("status")
            public String info;

        }

    }
}
