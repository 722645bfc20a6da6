/*
 * Holds one common-words entry as name, style, time and id strings, all null by default.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;

public class MayUseOnPublishSymbol implements Serializable{

    public String commonWordsName;
    public String commonWordsStyle;
    public String commonWordsTime;
    public String commonWordsId;

}
