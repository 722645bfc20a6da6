/*
 * Pairs one WantsDetail with its list of comments; toString prints the comments before the detail.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;
import java.util.List;

public class WantsDetailData implements Serializable{
    public WantsDetail tBuyDetail;
    public List<WantComment> buyDetailComments;

    @Override
    public String toString() {
        return "WantsDetailData{" +
                "buyDetailComments=" + buyDetailComments +
                ", tBuyDetail=" + tBuyDetail +
                '}';
    }
}
