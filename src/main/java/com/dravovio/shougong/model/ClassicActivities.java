/*
 * Plain title and value string pair with no behaviour.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;

public class ClassicActivities implements Serializable {
    public String title;
    public String value;
}
