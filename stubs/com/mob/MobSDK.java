/*
 * Stand-in for MobSDK's com.mob.MobSDK (host service, not served): there is no Mob cloud to
 * register with, so init has nothing to do.
 */
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void init(Context context, String appKey, String appSecret) {
    }
}
