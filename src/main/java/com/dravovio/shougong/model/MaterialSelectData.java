/*
 * Models a three-level material category tree. Each MaterialSelectData has a title, an id, a
 * selection flag and a list of SuperMaterial entries, and each SuperMaterial holds its own
 * Material list. The isSelect flags are plain booleans that start false and change only when a
 * caller sets them, so selecting at one level changes nothing at another level.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;
import java.util.List;

public class MaterialSelectData implements Serializable{

    public String title;
    public boolean isSelect;
    public String id;
    public List<SuperMaterial> value;

    @Override
    public String toString() {
        // Prints only title and value; id and isSelect are left out of the text.
        return "MaterialSelectData{" +
                "title='" + title + '\'' +
                ", value=" + value +
                '}';
    }

    /**
     * SuperMaterial is static, so it can be created without an outer MaterialSelectData. It shares
     * the six selected id, name, content and variable fields with Material, and adds isSelect and
     * the child list.
     */
    public static class SuperMaterial implements Serializable{
        public boolean isSelect;
        public String materialShopSelectedId;
        public String materialShopSelectedName;
        public String materialShopSelectedContent;
        public String materialShopSelectedVariableOne;
        public String materialShopSelectedVariableTwo;
        public String materialShopSelectedVariableThree;
        public List<Material> list;

        @Override
        public String toString() {
            return "FirstMaterial{" +
                    "materialShopSelectedId='" + materialShopSelectedId + '\'' +
                    ", materialShopSelectedName='" + materialShopSelectedName + '\'' +
                    ", materialShopSelectedContent='" + materialShopSelectedContent + '\'' +
                    ", materialShopSelectedVariableOne='" + materialShopSelectedVariableOne + '\'' +
                    ", materialShopSelectedVariableTwo='" + materialShopSelectedVariableTwo + '\'' +
                    ", materialShopSelectedVariableThree='" + materialShopSelectedVariableThree + '\'' +
                    ", list=" + list +
                    '}';
        }
    }

    /**
     * Material is an inner class, not a static one. Under Java rules, creating one with new needs
     * an enclosing MaterialSelectData instance.
     */
    public class Material implements Serializable{
        public String materialShopSelectedId;
        public String materialShopSelectedName;
        public String materialShopSelectedContent;
        public String materialShopSelectedVariableOne;
        public String materialShopSelectedVariableTwo;
        public String materialShopSelectedVariableThree;

        @Override
        public String toString() {
            return "Material{" +
                    "materialShopSelectedId='" + materialShopSelectedId + '\'' +
                    ", materialShopSelectedName='" + materialShopSelectedName + '\'' +
                    ", materialShopSelectedContent='" + materialShopSelectedContent + '\'' +
                    ", materialShopSelectedVariableOne='" + materialShopSelectedVariableOne + '\'' +
                    ", materialShopSelectedVariableTwo='" + materialShopSelectedVariableTwo + '\'' +
                    ", materialShopSelectedVariableThree='" + materialShopSelectedVariableThree + '\'' +
                    '}';
        }
    }
}
