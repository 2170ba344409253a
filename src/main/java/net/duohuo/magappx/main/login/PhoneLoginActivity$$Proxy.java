/*
 * Applies the touch-alpha effect to the get-code, login and both clear buttons of a
 * PhoneLoginActivity and fills its accountType from the launching intent; both event hooks are
 * empty.
 */
package net.duohuo.magappx.main.login;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.StrUtil;

public class PhoneLoginActivity$$Proxy implements IProxy<PhoneLoginActivity> {
    public void inject(Context context,final PhoneLoginActivity target) {
      IUtil.touchAlpha(target.codeGetV);
      IUtil.touchAlpha(target.loginV);
      IUtil.touchAlpha(target.codeClearV);
      IUtil.touchAlpha(target.phoneClearV);
      // The extra is read under "accountType", or else under the key StrUtil.camel2Underline
      // derives from that name.
      if(target.getIntent().hasExtra("accountType")){target.accountType =  target.getIntent().getStringExtra("accountType");}else{target.accountType =  target.getIntent().getStringExtra(StrUtil.camel2Underline("accountType"));}
    }

    
    public void injectEvent(final PhoneLoginActivity target) {
       }

     @Override
     public void unInjectEvent(PhoneLoginActivity target) {
      
     }
}
