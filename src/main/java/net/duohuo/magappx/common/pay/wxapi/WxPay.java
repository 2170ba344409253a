/*
 * Holds the WeChat Pay callback through the setter, in a package-visible field the payment result
 * page can read.
 */
package net.duohuo.magappx.common.pay.wxapi;

/**
 * 保存进行中的微信支付的回调，支付结果页(UserWXPayEntryActivity)取用
 */
public class WxPay {

    UserWXPayEntryActivity.WxPayCallBack wxPayCallBack;

    public void setWxPayCallBack(UserWXPayEntryActivity.WxPayCallBack wxPayCallBack) {
        this.wxPayCallBack = wxPayCallBack;
    }
}
