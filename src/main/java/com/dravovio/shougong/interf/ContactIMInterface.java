/*
 * Declares one call that opens a chat contact with a user, given the user's id and nickname.
 */
package com.dravovio.shougong.interf;

import android.content.Context;

public interface ContactIMInterface {

    void onContactInIM(final Context context, String userId, String nickname);
}
