/*
 * Shows a merchant home screen with a fixed title; its card-record row opens the card-record
 * screen through UrlSchemeProxy.
 */
package net.duohuo.magappx.main.user;

import android.os.Bundle;

import butterknife.OnClick;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;

@SchemeName("merchantHome")
public class MerchantHomeActivity extends MagBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_home);
        setTitle("商家主页");
    }

    /**
     * The click reaches this method through MerchantHomeActivity_ViewBinding's listener on
     * cardRecordLayout.
     */
    @OnClick(R.id.cardRecordLayout)
    public void cardRecordLayoutClick() {
        UrlSchemeProxy.cardRecord(this).go();
    }
}
