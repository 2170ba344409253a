/*
 * Copies the "type" intent extra into ChatView.type, and when that key is absent reads the key
 * that StrUtil.camel2Underline makes from "type" instead; injectEvent and unInjectEvent do
 * nothing.
 */
package net.duohuo.magappx.openimui.chat;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class ChatView$$Proxy implements IProxy<ChatView> {

    @Override
    public void inject(Context context, ChatView target) {
                if (target.getIntent().hasExtra("type")) {
                        target.type = target.getIntent().getStringExtra("type");
                } else {
                        target.type = target.getIntent().getStringExtra(StrUtil.camel2Underline("type"));
                }

    }

    @Override
    public void injectEvent(ChatView target) {
        
    }

    @Override
    public void unInjectEvent(ChatView target) {
        
    }


}
