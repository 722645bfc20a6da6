/*
 * Wraps one team category, nested as Team, together with a type string marking whether the entry
 * is an add button rather than a real category. isAddGroup tests that flag.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;

public class GroupData implements Serializable{
	
	public Team tTeamCategory;
	
	public String type; // "1"	添加按钮
	
	/**
	 * Calls "1".equals(type) rather than type.equals("1"), so a null type returns false instead of
	 * throwing.
	 */
	public boolean isAddGroup() {
        return "1".equals(type);
    }
	
	/**
	 * A non-static inner class, so each Team keeps a hidden reference to its enclosing GroupData,
	 * and serializing a Team also serializes that GroupData.
	 */
	public class Team implements Serializable {
		
		public String teamCategoryId;

		public String teamCategoryImage;
		
		public String teamCategoryName;
		
		public String teamCategoryVariableOne;
		
		public String teamCategoryVariableTwo;
		
		public String teamCategoryVariableThree;                        
		
		@Override
		public String toString() {
			return "Team{" +
					"teamCategoryId='" + teamCategoryId + '\'' +
					", teamCategoryImage='" + teamCategoryImage + '\'' +
					", teamCategoryName='" + teamCategoryName + '\'' +
					", teamCategoryVariableOne='" + teamCategoryVariableOne + '\'' +
					", teamCategoryVariableTwo='" + teamCategoryVariableTwo + '\'' +
					", teamCategoryVariableThree='" + teamCategoryVariableThree + '\'' +
					'}';
		}
	}

	@Override
	public String toString() {
		return "GroupData{" +
				"tTeamCategory=" + tTeamCategory +
				", type='" + type + '\'' +
				'}';
	}
}
