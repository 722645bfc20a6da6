/*
 * Single-field response holding nofocus as a string, in the shape of the sample JSON shown.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;

public class DisFollowData implements Serializable {
    /**
     * {"nofocus":"2"}
     */
    public String nofocus;

    @Override
    public String toString() {
        return "DisFollowData{" +
                "nofocus='" + nofocus + '\'' +
                '}';
    }
}
