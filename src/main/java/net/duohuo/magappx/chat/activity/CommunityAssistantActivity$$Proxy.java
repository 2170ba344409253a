/*
 * Fills the injected fields of a CommunityAssistantActivity. It first takes DhDB and FileUploader
 * from Ioc. It then reads each string extra from the launching intent: it tries the exact
 * camelCase key first and falls back to the key converted by StrUtil.camel2Underline. The event
 * hooks do nothing.
 */
package net.duohuo.magappx.chat.activity;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.StrUtil;
import net.duohuo.magappx.common.service.file.FileUploader;

public class CommunityAssistantActivity$$Proxy implements IProxy<CommunityAssistantActivity>{
    @Override
    public void inject(Context context, CommunityAssistantActivity that) {
              that.db = Ioc.get(context,DhDB.class);
              that.fileUploader = Ioc.get(context,FileUploader.class);
              // The fallback key is read only when the exact key is absent. If neither key is
              // present, the field ends up null.
              if(that.getIntent().hasExtra("isServiceChat")){
                       that.isServiceChat = that.getIntent().getStringExtra("isServiceChat");
              }else{
                  that.isServiceChat = that.getIntent().getStringExtra(StrUtil.camel2Underline("isServiceChat"));
              }
              if(that.getIntent().hasExtra("name")){
                       that.name = that.getIntent().getStringExtra("name");
              }else{
                  that.name = that.getIntent().getStringExtra(StrUtil.camel2Underline("name"));
              }
     // A null or empty name is replaced by the same default title that the activity's @Extra
     // declares. The other extras get no default.
     if(that.name==null||that.name.length()==0){that.name="社区助手";}    
                    if(that.getIntent().hasExtra("type")){
                       that.type = that.getIntent().getStringExtra("type");
              }else{
                  that.type = that.getIntent().getStringExtra(StrUtil.camel2Underline("type"));
              }
              if(that.getIntent().hasExtra("id")){
                       that.id = that.getIntent().getStringExtra("id");
              }else{
                  that.id = that.getIntent().getStringExtra(StrUtil.camel2Underline("id"));
              }
          
            }

    @Override
    public void injectEvent(CommunityAssistantActivity that) {

    }

    @Override
    public void unInjectEvent(CommunityAssistantActivity that) {

    }
}
