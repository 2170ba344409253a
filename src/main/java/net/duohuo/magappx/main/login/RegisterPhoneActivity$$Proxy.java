/*
 * Fills a RegisterPhoneActivity's fields from the Intent that launched it and gives four of its
 * views touch feedback through IUtil.touchAlpha. For each string extra it first looks up the
 * camelCase key and otherwise falls back to the key converted by StrUtil.camel2Underline. Three
 * fields (qqWx, accountType, type) get a fixed default when both lookups give null or an empty
 * string. The event hooks do nothing.
 */
package net.duohuo.magappx.main.login;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.StrUtil;

public class RegisterPhoneActivity$$Proxy implements IProxy<RegisterPhoneActivity> {
    @Override
    public void inject(Context context, RegisterPhoneActivity target) {
        IUtil.touchAlpha(target.codeClearV);
        IUtil.touchAlpha(target.phoneClearV);
        IUtil.touchAlpha(target.codeGetV);
        IUtil.touchAlpha(target.loginV);
        // Lookup order: the exact key wins if present, even with a null value; only when it is
        // absent is the converted key tried.
        if (target.getIntent().hasExtra("password")) target.password = target.getIntent().getStringExtra("password");
        else target.password = target.getIntent().getStringExtra(StrUtil.camel2Underline("password"));
        if (target.getIntent().hasExtra("qqWx")) target.qqWx = target.getIntent().getStringExtra("qqWx");
        else target.qqWx = target.getIntent().getStringExtra(StrUtil.camel2Underline("qqWx"));
        // Defaulting to "qqWx" keeps the field non-null, so the activity's qqWx.equals("qq") calls
        // cannot fail; this value matches neither "qq" nor "wx" and so selects the
        // account-and-password bind route.
        if (target.qqWx == null || target.qqWx.length() == 0)  target.qqWx = "qqWx";
        if (target.getIntent().hasExtra("accountType")) target.accountType = target.getIntent().getStringExtra("accountType");
        else target.accountType = target.getIntent().getStringExtra(StrUtil.camel2Underline("accountType"));
        if (target.accountType == null || target.accountType.length() == 0)  target.accountType = "loginAccount";
        // openid, account, accessToken and password have no default and stay null when neither key
        // is present.
        if (target.getIntent().hasExtra("openid")) target.openid = target.getIntent().getStringExtra("openid");
        else target.openid = target.getIntent().getStringExtra(StrUtil.camel2Underline("openid"));
        if (target.getIntent().hasExtra("type")) target.type = target.getIntent().getStringExtra("type");
        else target.type = target.getIntent().getStringExtra(StrUtil.camel2Underline("type"));
        // A launch without a type behaves as a plain registration, since "register" equals the
        // activity's type_register.
        if (target.type == null || target.type.length() == 0)  target.type = "register";
        if (target.getIntent().hasExtra("account")) target.account = target.getIntent().getStringExtra("account");
        else target.account = target.getIntent().getStringExtra(StrUtil.camel2Underline("account"));
        if (target.getIntent().hasExtra("accessToken")) target.accessToken = target.getIntent().getStringExtra("accessToken");
        else target.accessToken = target.getIntent().getStringExtra(StrUtil.camel2Underline("accessToken"));
    }

    @Override
    public void injectEvent(RegisterPhoneActivity target) {
    }

    @Override
    public void unInjectEvent(RegisterPhoneActivity target) {
    }
}
