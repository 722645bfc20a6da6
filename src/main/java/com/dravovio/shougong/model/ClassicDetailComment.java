/*
 * A page of classic-glasses comments: the total count as a string plus the ClassicComment rows.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;
import java.util.List;

public class ClassicDetailComment implements Serializable {

    /**
     * total : 1
     * rows : [{"classicGlassesDetailCommentsId":"","userId":"","userName":"","userPhoto":"","classicGlassesDetailCommentsContent":"","classicGlassesDetailCommentsTime":"","fkClassicGlassesCommentsId":"","classicGlassesDetailVariableOne":"","classicGlassesDetailVariableTwo":"","classicGlassesDetailVariableThree":""}]
     */

    public String total;
    public List<ClassicComment> rows;

    /**
     * Prints under the label MaterialDetailComment rather than its own class name, which matters
     * when searching logs.
     */
    @Override
    public String toString() {
        return "MaterialDetailComment{" +
                "total='" + total + '\'' +
                ", rows=" + rows +
                '}';
    }
}
