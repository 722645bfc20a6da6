/*
 * Holds one verification code string; toString prints it in full.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;

public class ValidCodeData implements Serializable {

    public String valicode;
    
    @Override
    public String toString() {
        return "ValidCodeData{" +
                "valicode='" + valicode + '\'' +
                '}';
    }
}
