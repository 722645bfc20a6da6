/*
 * Handles WeChat Pay results. The SDK hands each launching or reused intent to onResp. For pay
 * responses only, onResp posts EventBus notices, shows a toast for a cancelled or failed payment,
 * opens BuyOrderActivity at a tab chosen by the result, and then closes. Success (errCode 0) opens
 * position 2. A cancel (-2) or any other code opens position 1 with order_fail set to true.
 */
package com.dravovio.shougong.wxapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.dravovio.shougong.activity.me.BuyOrderActivity;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type are ignored, and the activity is left open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent intent = new Intent();
            switch (resp.errCode) {
                case 0:
                    EventBus.getDefault().post("buy_production_success");
                    intent.setClass(this, BuyOrderActivity.class);
                    intent.putExtra("position", 2);
                    break;
                case -2:
                    Toast.makeText(this, "支付已取消", Toast.LENGTH_SHORT).show();
                    intent.setClass(this, BuyOrderActivity.class);
                    intent.putExtra("position", 1);
                    intent.putExtra("order_fail", true);
                    break;
                default:
                    Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
                    intent.setClass(this, BuyOrderActivity.class);
                    intent.putExtra("position", 1);
                    intent.putExtra("order_fail", true);
                    break;
            }
            // Posted for every pay result, after the success-only event.
            EventBus.getDefault().post("shopcart_buy");
            // finish() runs in the finally block even when no activity handles the intent and the
            // exception is swallowed.
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {

            } finally {
                finish();
            }
        }
    }
}
