/*
 * A titled filter group for classic glasses; each Classic option has string fields, a string list
 * and an isSelect flag that starts false.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;
import java.util.List;

/**
 * 经典眼镜筛选返回
 */
public class ClassicSelectData implements Serializable {
    public String title;
    public List<Classic> value;

    /**
     * Non-static inner class, so it needs an enclosing ClassicSelectData when created with new.
     */
    public class Classic implements Serializable{
        public String classicGlassesScreeningId;
        public String classicGlassesScreeningName;
        public String classicGlassesScreeningContent;
        public String classicGlassesScreeningVariableOne;
        public String classicGlassesScreeningVariableTwo;
        public String classicGlassesScreeningVariableThree;
        public List<String> list;
        public boolean isSelect = false;
    }
}
