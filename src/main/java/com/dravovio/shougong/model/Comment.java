/*
 * A single comment body that starts as an empty string rather than null.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;

/**
 * 评论
 */
public class Comment implements Serializable{
    public String discuss_content = "";//评论内容
}
