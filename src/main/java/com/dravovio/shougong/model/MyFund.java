/*
 * Holds a money amount as a string; no parsing or rounding happens here.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;

public class MyFund implements Serializable{

    public String money;

    @Override
    public String toString() {
        return "MyFund{" +
                "money='" + money + '\'' +
                '}';
    }
}
