/*
 * Pairs a menu title with an int logo value; unlike the models beside it, this class is not
 * Serializable.
 */
package com.dravovio.shougong.model;

public class MeMenu {
    public String title;
    public int logo;
}
