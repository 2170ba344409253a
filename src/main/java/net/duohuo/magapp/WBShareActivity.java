/*
 * Lets the share library's Weibo callback activity run under this app's package unchanged.
 */
package net.duohuo.magapp;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity{
}
