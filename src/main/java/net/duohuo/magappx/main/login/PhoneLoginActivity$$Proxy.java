package net.duohuo.magappx.main.login;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.StrUtil;

public class PhoneLoginActivity$$Proxy implements IProxy<PhoneLoginActivity> {
    public void inject(Context context,final PhoneLoginActivity t_) {
      IUtil.touchAlpha(t_.codeGetV);
      IUtil.touchAlpha(t_.loginV);
      IUtil.touchAlpha(t_.codeClearV);
      IUtil.touchAlpha(t_.phoneClearV);
      if(t_.getIntent().hasExtra("accountType")){t_.accountType =  t_.getIntent().getStringExtra("accountType");}else{t_.accountType =  t_.getIntent().getStringExtra(StrUtil.camel2Underline("accountType"));}
    }

    
    public void injectEvent(final PhoneLoginActivity t_) {
       }

     @Override
     public void unInjectEvent(PhoneLoginActivity t) {
      
     }
}
