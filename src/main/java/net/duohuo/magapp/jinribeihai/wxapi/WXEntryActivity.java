/*
 * Sits in the application id's wxapi package, where WeChat expects its entry activity; all
 * handling is inherited.
 */
package net.duohuo.magapp.jinribeihai.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity
{

}
