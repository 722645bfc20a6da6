/*
 * Stand-in for RongCloud Push's io.rong.push.RongPushClient (host service, not served). There is
 * no push cloud, so there is nothing in the manifest to check.
 */
package io.rong.push;

import android.content.Context;

import io.rong.push.common.RongException;

public class RongPushClient {

    public static void checkManifest(Context context) throws RongException {
    }
}
