/*
 * Holds one team category's id, image, name and three extra text values as public Serializable
 * fields, with no behavior.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;

public class GroupCategory implements Serializable {
	
	public String teamCategoryId;

	public String teamCategoryImage;
	
	public String teamCategoryName;
	
	public String teamCategoryVariableOne;
	
	public String teamCategoryVariableTwo;
	
	public String teamCategoryVariableThree;                        
	
}
