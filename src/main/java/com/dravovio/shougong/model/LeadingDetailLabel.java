/*
 * Title plus display flags: new instances turn on the top dividers, the top space and the bottom
 * divider, and turn off isShowNum and isShowMore.
 */
package com.dravovio.shougong.model;

public class LeadingDetailLabel {
    public String title;
    public boolean isShowNum = false;

    public boolean isShowTopTDivider = true;
    public boolean isShowTopSpace = true;
    public boolean isShowTopBDivider = true;
    
    public boolean isShowBottomDivider = true;

    public boolean isShowMore = false;
}
