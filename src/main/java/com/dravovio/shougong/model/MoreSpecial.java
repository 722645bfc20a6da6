/*
 * Wraps the moreProductions page, a MoreSpecialChild, as the single field of a response.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;

public class MoreSpecial implements Serializable{

    public MoreSpecialChild moreProductions;
}
