/*
 * Starts a WeChat or Alipay payment from data the server returned and reports the outcome through
 * PayCallBack. wxpay registers a wrapper callback on the shared WxPay object and then sends a
 * PayReq built from the JSON fields. alipay hands the raw pay string and the callback to
 * AliPayHelper. A null PayCallBack is tolerated on the WeChat path.
 */
package net.duohuo.magappx.common.pay;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.magappx.common.pay.alipay.AliPayHelper;
import net.duohuo.magappx.common.pay.wxapi.UserWXPayEntryActivity;
import net.duohuo.magappx.common.pay.wxapi.WxPay;

public class MagPayer {


    /**
     * Outcome of a payment: onSuccess, or onFail with the error code and message from the payment
     * side.
     */
    public interface PayCallBack{
        void onSuccess();
        void onFail(int err_code, String err_msg);
    }


    public static void wxpay(Activity activity, JSONObject jo, final PayCallBack payCallBack){

        try {
            WxPay wxpay = Ioc.get(WxPay.class);
            // Adapts the WeChat callback to PayCallBack and skips it when the caller passed null.
            UserWXPayEntryActivity.WxPayCallBack usercallback = new UserWXPayEntryActivity.WxPayCallBack() {
                @Override
                public void onSuccess() {
                   if(payCallBack!=null){
                       payCallBack.onSuccess();
                   }
                }

                @Override
                public void onFail(int err_code, String err_msg) {

                    if(payCallBack!=null){
                        payCallBack.onFail(err_code,err_msg);
                    }
                }
            };
            // Set before the request is sent so the result cannot arrive before a callback exists.
            // It replaces any callback left by an earlier payment.
            wxpay.setWxPayCallBack(usercallback);

            PayReq req = new PayReq();
            // Every field is read from the server JSON under WeChat's lower-case keys; the package
            // value comes from "package".
            req.appId = jo.getString("appid");
            req.partnerId = jo.getString("partnerid");
            req.prepayId = jo.getString("prepayid");
            req.packageValue = jo.getString("package");
            req.nonceStr = jo.getString("noncestr");
            req.timeStamp = jo.getString("timestamp");
            req.sign = jo.getString("sign");
            IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, null);
            // Registers with the appid taken from the payload itself.
            msgApi.registerApp(req.appId);
            msgApi.sendReq(req);
        }catch (Exception e){
            // Errors are only printed, so the caller's callback is not called on this path.
            e.printStackTrace();
        }

    }

    public static void alipay(Activity activity,String paydata,final PayCallBack payCallBack){

        AliPayHelper alipay = new AliPayHelper(activity, payCallBack);
        alipay.pay(paydata);
    }
}
