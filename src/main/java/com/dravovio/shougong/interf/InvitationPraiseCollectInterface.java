/*
 * Declares two actions on an invitation, praise and collect. Each takes a context, user id,
 * invitation id and a status string.
 */
package com.dravovio.shougong.interf;

import android.content.Context;

/**
 * 帖子点赞、收藏接口
 */
public interface InvitationPraiseCollectInterface {

    void onPraiseByInvitation(final Context context, String userID, String invitationID, String status);

    void onCollectByInvitation(final Context context, String userID, String invitationID, String status);
}
