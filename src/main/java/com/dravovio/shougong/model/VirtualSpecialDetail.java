/*
 * Holds one image entry of a special topic with its title, content, image and extra text values.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;

public class VirtualSpecialDetail implements Serializable {

    public String virtualImageDetailId = "";
    public String virtualImageDetailContent = "";
    public String virtualImageDetailVariableOne = "";
    public String virtualImageDetailVariableTwo = "";
    public String virtualImageDetailVariableThree = "";
    public String fkVirtualId = "";
    /**
     * This is the only field with no initializer, so it stays null while the others start as the
     * empty string.
     */
    public String virtualDetailTime;
    public String virtualImageDetailTitle = "";
    public String virtualImage = "";

}
