/*
 * A price and name pair with a selection flag that starts false.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;

public class FrameOptician implements Serializable {

    public String price;
    public String name;

    public boolean isSelect = false;
}
