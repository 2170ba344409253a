/*
 * Receives WeChat Pay results. The SDK's handleIntent parses the launching intent and calls
 * onResp, which forwards the outcome to the callback held by the WxPay instance from Ioc and then
 * closes this activity. Requests from WeChat are ignored.
 */
package net.duohuo.magappx.common.pay.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import net.duohuo.core.ioc.Ioc;

/**
 * 微信支付结果页：把结果交给 WxPay 中保存的回调后关闭
 */
public class UserWXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public interface WxPayCallBack {
        void onSuccess();

        void onFail(int err_code, String err_msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the old one, so getIntent() matches the result just handled when
        // the activity is reused.
        setIntent(intent);
        WXAPIFactory.createWXAPI(this, null).handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        WxPayCallBack callBack = Ioc.get(WxPay.class).wxPayCallBack;
        if (callBack != null) {
            // errCode 0 means success; any other code goes to onFail with the SDK's error string.
            if (resp.errCode == 0) {
                callBack.onSuccess();
            } else {
                callBack.onFail(resp.errCode, resp.errStr);
            }
        }
        // Finishes whether or not a callback was set.
        finish();
    }
}
