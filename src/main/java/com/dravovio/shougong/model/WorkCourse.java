/*
 * Holds a published tutorial for a work: step count, tools, materials and steps, with counts kept
 * as text.
 */
package com.dravovio.shougong.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Des:作品教程
 */

public class WorkCourse implements Serializable {
    public String tutorialProductionId;

    public String publishedTutorialStepsNumber;//步数

    /**
     * SerializedName maps the capitalized keys Tool and Material onto these fields. Steps carries
     * no annotation, so Gson reads it under its own field name.
     */
    @SerializedName("Tool")
    public ArrayList<Tool> tools;//工具

    @SerializedName("Material")
    public ArrayList<Material> materials;//材料

    public String publishedTutorialVariableOne;//字数

    public String publishedTutorialVariableThree;

    public String publishedTutorialId;

    public String publishedTutorialVariableTwo;

    public ArrayList<Step> Steps;//步骤

    public static class Tool implements Serializable {
        public String publishedToolsNumber;//数量
        public String publishedToolsName;//工具名称
    }

    public static class Material implements Serializable {
        public String publishedMaterialNumber;//数量
        public String publishedMaterialName;//材料名称
    }

    public static class Step implements Serializable {
        public String publishedTutorialStepsContent;//步骤描述
        public String publishedTutorialStepsPicture;//步骤图片
        public String tutorial;
    }


}
