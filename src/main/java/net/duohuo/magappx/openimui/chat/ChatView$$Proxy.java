package net.duohuo.magappx.openimui.chat;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class ChatView$$Proxy implements IProxy<ChatView> {

    @Override
    public void inject(Context context, ChatView processOn) {
                if (processOn.getIntent().hasExtra("type")) {
                        processOn.type = processOn.getIntent().getStringExtra("type");
                } else {
                        processOn.type = processOn.getIntent().getStringExtra(StrUtil.camel2Underline("type"));
                }

    }

    @Override
    public void injectEvent(ChatView processOn) {
        
    }

    @Override
    public void unInjectEvent(ChatView processOn) {
        
    }


}
