/*
 * Carries a single work id, kept as a string.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;

public class ReleaseWork implements Serializable {
// ------------------------------发布作品(work)------------------------------
    public String productionListId; //作品id

}
