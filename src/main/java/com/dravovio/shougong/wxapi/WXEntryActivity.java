/*
 * Receives WeChat SDK callbacks for login authorization and message sharing. handleIntent passes
 * each incoming intent to this handler, both on first launch and when the activity is reused
 * through onNewIntent. onResp maps the error code and request type to a result string resource and
 * shows toasts for share outcomes. It then broadcasts the result under the action string, adding
 * the authorization code after a successful login, and closes the activity.
 */
package com.dravovio.shougong.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.dravovio.shougong.R;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends WechatHandlerActivity implements IWXAPIEventHandler {

    /**
     * Broadcast action; receivers that register for this string get the result and any login code.
     */
    public static final String action = "com.dravovio.shougong.wxapi.WXEntryActivity";
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API object must exist before handleIntent, which parses the intent and calls back
        // onReq or onResp on this activity.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() pointing at the newest intent when an existing instance is
        // reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        Intent intent = new Intent(action);
        // Stays 1 when the response is not a login response; receivers then get 1 instead of a
        // string resource id.
        int result = 1;

        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                switch (baseResp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH:
                        result = R.string.errcode_deny;
                        break;
                    default:
                        break;
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                switch (baseResp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH:
                        result = R.string.errcode_cancel;
                        break;
                    default:
                        break;
                }
                break;
            case BaseResp.ErrCode.ERR_OK:
                switch (baseResp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH:
                        result = R.string.errcode_success;
                        // Only a successful login carries the authorization code; the cast relies
                        // on the type having matched COMMAND_SENDAUTH.
                        String code = ((SendAuth.Resp) baseResp).code;
                        intent.putExtra("code", code);
                        break;
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                        // 分享成功
                        Toast.makeText(WXEntryActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        break;
                }
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                switch (baseResp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH:
                        result = R.string.errcode_unsupported;
                        break;
                    default:
                        break;
                }
                break;
            // Any other error code counts as unknown for login and as a failure for sharing.
            default:
                switch (baseResp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH:
                        result = R.string.errcode_unknown;
                        break;
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                        Toast.makeText(WXEntryActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        break;
                }
                break;
        }

        // 微信登录
        if (baseResp.getType() != 2) {
            // Skipped when the response type is 2; every other type, including types the switch
            // left unmatched, broadcasts the result.
            intent.putExtra("result", result);
            sendBroadcast(intent);
        }

        // Runs for every response, so the activity closes after a single callback.
        finish();
    }
}
