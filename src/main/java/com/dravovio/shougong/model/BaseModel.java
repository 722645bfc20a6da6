/*
 * Generic response wrapper whose string code decides success or logout, with message and data
 * alongside.
 */
package com.dravovio.shougong.model;

import com.flyco.tablayout.utils.SearchUtils;

import java.io.Serializable;

/**
 * desc :返回数据实体基类
 */
public class BaseModel<T> implements Serializable{

     public String code;
     public String message;
     public T data;

    private static final int[] successCodes = {1,3,4,5};

    /**
     * Parses code with Integer.parseInt, which throws on a null or non-numeric code; "2" is not in
     * the list, so a logout response is never a success.
     */
    public boolean success() {
        return SearchUtils.binarySearch(successCodes,Integer.parseInt(code));
    }

    public boolean isLogout() {
        return code.equals("2");
    }

    @Override
    public String toString() {
        return "BaseModel{" +
                "code='" + code + '\'' +
                ", msg='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
