/*
 * A serializable value pairing one production-detail image with its text content; toString prints
 * both fields quoted, for logging.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;

public class WorksGraphic implements Serializable {

    public String productionDetailImage;
    public String productionDetailContent;

    @Override
    public String toString() {
        return "WorksGraphic{" +
                "productionDetailImage='" + productionDetailImage + '\'' +
                ", productionDetailContent='" + productionDetailContent + '\'' +
                '}';
    }
}
