/*
 * Stand-in for the old WeChat SDK's com.tencent.mm.sdk.constants.ConstantsAPI (host service; the
 * served opensdk uses another package): the request/response type numbers the app switches on,
 * with the SDK's values.
 */
package com.tencent.mm.sdk.constants;

public final class ConstantsAPI {

    public static final int COMMAND_SENDAUTH = 1;
    public static final int COMMAND_SENDMESSAGE_TO_WX = 2;
    public static final int COMMAND_PAY_BY_WX = 5;

    private ConstantsAPI() {
    }
}
