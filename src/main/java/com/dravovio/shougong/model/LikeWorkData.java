/*
 * Holds only a title string, and toString wraps it in quotes for logging.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;

public class LikeWorkData implements Serializable {

    public String title;

    @Override
    public String toString() {
        return "LikeWorkData{" +
                "title='" + title + '\'' +
                '}';
    }
}
