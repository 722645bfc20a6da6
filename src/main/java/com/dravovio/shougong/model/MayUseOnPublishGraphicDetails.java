/*
 * Holds a graphic string and its explanation text, both null until set.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;

public class MayUseOnPublishGraphicDetails implements Serializable{

    public String graphic;
    public String explain;
}
