/*
 * Holds site-wide configuration as a persisted Preference whose public fields are filled from
 * server JSON, with JSONField mapping the server's key names onto differently named fields.
 * refresh first loads the stored values, then fetches the config endpoint. On success it parses
 * the data into a fresh SiteConfig and clears the cached web_response directory when the resource
 * key changed. It then copies the new values onto this instance and commits them. Fields given
 * initial values here keep them until a load or refresh assigns others.
 */
package net.duohuo.magappx;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.File;
import java.util.List;

import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.BeanUtil;
import net.duohuo.core.util.FileUtil;
import net.duohuo.core.util.Preference;

@SuppressLint("ParcelCreator")
public class SiteConfig extends Preference {

    public String usertask;

    @JSONField(name = "domain_cooperation")
    public List<String> domainCooperation;

    @JSONField(name = "domain_white")
    public List<String> domainWhite;

    @JSONField(name = "default_show")
    public JSONObject defaultShow;

    @JSONField(name = "default_forum")
    public JSONObject defaultForum;

    public String mall;
    public String invite;
    public String signin;

    @JSONField(name = "global_is_user_login")
    public String userNameLoginAble;

    @JSONField(name = "global_is_code_login")
    public String smsLoginAble;

    @JSONField(name = "tab_content")
    public JSONObject tabcontent;

    @JSONField(name = "global_user_registered")
    public String registAble = "1";

    @JSONField(name = "global_user_registered_close_msg")
    public String unregistAbleTips;

    @JSONField(name = "global_user_security_login")
    public String isShowLoginCode;

    @JSONField(name = "global_user_security_regist")
    public String isShowRegistCode;

    @JSONField(name = "res_key")
    public String resKey = "ooo";

    @JSONField(name = "global_is_qq_login")
    public String qqLoginAble;

    @JSONField(name = "global_is_weixin_login")
    public String wxLoginAble;

    @JSONField(name = "global_is_qqwap_login")
    public String qqWapLoginAble;

    @JSONField(name = "help_url")
    public String helpUrl;

    @JSONField(name = "seek_url")
    public String seekUrl;

    @JSONField(name = "seek_exp")
    public String seekExp;

    @JSONField(name = "qi_niu_watermark")
    public String qiNiuWatermark;

    @JSONField(name = "qi_niu_upload_url")
    public String qiNiuUploadUrl;

    @JSONField(name = "oss_watermark")
    public String ossWatermark;

    @JSONField(name = "video_size")
    public int videoSize = 5;

    @JSONField(name = "country_code")
    public String countryCode;

    public String post_config;

    public String global_pswd_tip;


    public void refresh() {
        // Loads stored values before fetching, so the resKey comparison below uses the persisted
        // key rather than only the initial default.
        load();
        Net net = Net.url("https://apps.site.example/mag/index/v1/index/config");
        net.showProgress(false);
        net.get(new Task<Result>() {
                    @Override
                    public void onResult(Result result) {
                        if (result.success()) {
                            try {
                                String config = result.getData().toJSONString();
                                // Parsing into a separate instance leaves this object and its
                                // stored copy unchanged if the response cannot be read.
                                SiteConfig siteConfig = JSON.parseObject(config, SiteConfig.class);
                                // a changed resource key invalidates the cached web responses
                                if (!siteConfig.resKey.equals(resKey)) {
                                    File resKeyDir = FileUtil.getDir("web_response");
                                    FileUtil.deleteDir(resKeyDir);
                                }
                                // Reached only when parsing succeeded and res_key was non-null,
                                // since any exception skips the copy. commit then persists the
                                // copied values so a later load sees them.
                                BeanUtil.copyBean(SiteConfig.this, siteConfig);

                                commit();
                            } catch (Exception e) {

                            }
                        }
                    }
                }
        );
    }


}
