/*
 * Pairs a user id with a user name that may be null; both are strings.
 */
package com.dravovio.shougong.model;

import android.support.annotation.Nullable;

import java.io.Serializable;

public class RyUserId implements Serializable {

    public String user_id;

    @Nullable
    public String user_name;
}
