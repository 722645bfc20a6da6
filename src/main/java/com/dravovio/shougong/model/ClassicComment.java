/*
 * One comment on a classic glasses detail: author id, name and photo, the text, the time, the
 * fkClassicGlassesCommentsId reference, three spare strings and a comment count, all kept as raw
 * strings.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;

/**
 * 经典眼镜评论
 */
public class ClassicComment implements Serializable {

    /**
     * classicGlassesDetailCommentsId :
     * userId :
     * userName :
     * userPhoto :
     * classicGlassesDetailCommentsContent :
     * classicGlassesDetailCommentsTime :
     * fkClassicGlassesCommentsId :
     * classicGlassesDetailVariableOne :
     * classicGlassesDetailVariableTwo :
     * classicGlassesDetailVariableThree :
     * classicGlassesDetailCommentsCount :
     */

    public String classicGlassesDetailCommentsId;
    public String userId;
    public String userName;
    public String userPhoto;
    public String classicGlassesDetailCommentsContent;
    public String classicGlassesDetailCommentsTime;
    public String fkClassicGlassesCommentsId;
    public String classicGlassesDetailVariableOne;
    public String classicGlassesDetailVariableTwo;
    public String classicGlassesDetailVariableThree;
    /**
     * Kept as a string, so it needs a parse before any arithmetic, and the parse fails on null or
     * empty text.
     */
    public String classicGlassesDetailCommentsCount;

}
