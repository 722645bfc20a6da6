/*
 * Single-field response holding focus as a string, the counterpart of DisFollowData.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;

public class FollowData implements Serializable {

    /**
     * {"focus":"1"}
     */
    public String focus;
    @Override
    public String toString() {
        return "FollowData{" +
                "focus='" + focus + '\'' +
                '}';
    }
}
