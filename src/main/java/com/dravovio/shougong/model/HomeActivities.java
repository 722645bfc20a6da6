/*
 * Pairs two ActivitiesData.Activities entries, teamyoudata and teamzuodata, in one Serializable
 * object.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;

public class HomeActivities implements Serializable {

    public ActivitiesData.Activities teamyoudata;

    public ActivitiesData.Activities teamzuodata;
}
