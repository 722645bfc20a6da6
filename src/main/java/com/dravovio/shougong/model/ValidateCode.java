/*
 * Same single-field shape as ValidCodeData, holding one verification code string and printing it
 * under its own class name.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;

public class ValidateCode implements Serializable {

    public String valicode;


    @Override
    public String toString() {
        return "ValidateCode{" +
                "valicode='" + valicode + '\'' +
                '}';
    }
}
