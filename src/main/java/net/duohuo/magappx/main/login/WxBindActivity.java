/*
 * Binds WeChat to an account. On creation it shows a progress indicator and starts WeChat OAuth
 * through UMShareAPI, and on a successful authorization it posts the returned access_token and
 * openid to the bind endpoint. Every auth outcome except start ends the screen, either directly or
 * once the bind request reports a result or an error. The overridden finish hides the progress
 * indicator on the way out.
 */
package net.duohuo.magappx.main.login;

import android.os.Bundle;
import android.text.TextUtils;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magappx.common.base.MagBaseActivity;

@SchemeName("wxBind")
public class WxBindActivity extends MagBaseActivity{
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This progress indicator is hidden only by finish, so each path that leaves the screen
        // has to go through it.
        showProgress("授权中");
        wxOauth();
    }

    /**
     * 微信授权
     */
    public void wxOauth() {
        UMShareAPI mShareAPI = UMShareAPI.get(getActivity());
        mShareAPI.doOauthVerify(getActivity(), SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // Success requires a non-null map with a non-empty uid; otherwise the code shows a
                // toast and closes. The uid itself is not sent, only access_token and openid.
                if(data==null||TextUtils.isEmpty(data.get("uid"))){
                    showToast("微信授权失败,请重新授权");
                    finish();
                    return;
                }
                String accessToken = data.get("access_token");
                String openId = data.get("openid");
                bindWx(accessToken,openId);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                showToast("微信授权失败,请重新授权");
                finish();
            }

            // Cancelling closes the screen silently, without the failure toast.
            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                finish();
            }
        });
    }

    /**
     * 绑定微信
     */
    private void bindWx(String acessToken,String openId){
        Net request = Net.url("https://apps.portal.example/mag/user/v1/user/bindWx");
        request.param("access_token",acessToken);
        request.param("openid",openId);
        // The screen closes whatever the outcome; onResult does not inspect returns, so
        // server-side success and failure are handled alike here.
        request.post(new Task<Result>(){
            @Override
            public void onError() {
                super.onError();
                finish();
            }

            @Override
            public void onResult(Result returns) {
                finish();
            }
        });

    }

    @Override
    public void finish() {
        hideProgress();
        super.finish();
    }
}
