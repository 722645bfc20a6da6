/*
 * Holds an ingredient with its packaging and a list of name and amount pairs, with amounts kept as
 * text.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Des: 本地计时 食材数据
 */

public class WorkCourseOfLocal implements Serializable {
    public String ingredientName;// 食材名称
    public String ingredientPackage;// 食材包装
    public ArrayList<WorkCourseIngredintDetail> mIngredintDetails;//食材内容

    public static class WorkCourseIngredintDetail implements Serializable {
        public String name;//名称
        public String num;//数量
    }
}
