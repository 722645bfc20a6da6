/*
 * Declares no fields or methods, so an instance carries no data beyond its type.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;

public class Reply implements Serializable {
// ------------------------------评论回复(comment - reply)------------------------------

}
