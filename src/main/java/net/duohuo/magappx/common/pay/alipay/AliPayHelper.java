/*
 * Runs an Alipay payment off the main thread and maps the SDK's result map onto PayCallBack on the
 * UI thread.
 */
package net.duohuo.magappx.common.pay.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import net.duohuo.magappx.common.pay.MagPayer;

import java.util.Map;

/**
 * 支付宝支付：后台调起支付，resultStatus 为 9000 时成功
 */
public class AliPayHelper {

    Activity activity;
    MagPayer.PayCallBack callBack;

    public AliPayHelper(Activity activity, MagPayer.PayCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
    }

    public void pay(final String payData) {
        // payV2 blocks until the user finishes the Alipay flow, so it runs on a new thread.
        new Thread() {
            @Override
            public void run() {
                final Map<String, String> result = new PayTask(activity).payV2(payData, true);
                // Results are handed back on the activity's main thread, so callbacks may update
                // views.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String status = result.get("resultStatus");
                        if (callBack == null) {
                            return;
                        }
                        if ("9000".equals(status)) {
                            callBack.onSuccess();
                        } else {
                            // A missing or non-numeric resultStatus becomes -1; e.g. "6001"
                            // reports onFail(6001, memo).
                            int code;
                            try {
                                code = Integer.parseInt(status);
                            } catch (Exception e) {
                                code = -1;
                            }
                            callBack.onFail(code, result.get("memo"));
                        }
                    }
                });
            }
        }.start();
    }
}
