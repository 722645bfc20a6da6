/*
 * Bundles three Special topic blocks, which toString prints in turn. A null field is printed as
 * the text null.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;

public class SpecialData implements Serializable {

    public Special tHomexilieProductions;  //非遗
    public Special tHomexuniProductions;
    public Special tHomezhengheProductions;

    @Override
    public String toString() {
        return "SpecialData{" +
                "tHomexilieProductions=" + tHomexilieProductions +
                ", tHomexuniProductions=" + tHomexuniProductions +
                ", tHomezhengheProductions=" + tHomezhengheProductions +
                '}';
    }
}
