/*
 * Places the inherited WeChat Pay result handling in the application id's wxapi package.
 */
package net.duohuo.magapp.jinribeihai.wxapi;

import net.duohuo.magappx.common.pay.wxapi.UserWXPayEntryActivity;

public class WXPayEntryActivity extends UserWXPayEntryActivity{

}
