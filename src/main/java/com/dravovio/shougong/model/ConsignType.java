package com.dravovio.shougong.model;

import java.io.Serializable;

/**
 * Every field is a String, including the type code. Checks against the type values must be string
 * comparisons.
 */
public class ConsignType implements Serializable {
    /**
     * consigmentNamePhoto	string	否	品分类
     * consigmentName	string	否	寄售名长度
     * consigmentType	string	否	类型 1实体 2虚拟
     * consigmentVariableOne	string	否	预留字段1
     * consigmentVariableTwo	string	否	预留字段2
     * consigmentVariableThree	string	否	预留字段3
     * publishedWorksConsigment	string	否	发布id
     * consigmentId	string			主键id
     */
    public String consigmentId;
    public String publishedWorksConsigment;
    public String consigmentNamePhoto;
    public String consigmentName;
    public String consigmentType;
    public String consigmentVariableOne;
    public String consigmentVariableTwo;
    public String consigmentVariableThree;

    /**
     * Prints every field, so it needs extending whenever a field is added.
     */
    @Override
    public String toString() {
        return "ConsignType{" +
                "consigmentId='" + consigmentId + '\'' +
                ", publishedWorksConsigment='" + publishedWorksConsigment + '\'' +
                ", consigmentNamePhoto='" + consigmentNamePhoto + '\'' +
                ", consigmentName='" + consigmentName + '\'' +
                ", consigmentType='" + consigmentType + '\'' +
                ", consigmentVariableOne='" + consigmentVariableOne + '\'' +
                ", consigmentVariableTwo='" + consigmentVariableTwo + '\'' +
                ", consigmentVariableThree='" + consigmentVariableThree + '\'' +
                '}';
    }
}
