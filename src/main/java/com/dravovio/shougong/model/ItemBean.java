/*
 * Pairs an int icon with a name; the empty constructor leaves icon 0 and name null.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;

public class ItemBean implements Serializable {
    public int icon;
    public String name;

    public ItemBean(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public ItemBean() {
    }
}
