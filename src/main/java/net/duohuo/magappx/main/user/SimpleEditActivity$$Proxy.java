/*
 * Copies SimpleEditActivity's string fields from the Intent that launched it. For each field it
 * first tries the camelCase extra name, then falls back to that name converted by
 * StrUtil.camel2Underline. max and contentKey get defaults when both lookups give null or empty;
 * the other four fields may stay null. The event hooks do nothing.
 */
package net.duohuo.magappx.main.user;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class SimpleEditActivity$$Proxy implements IProxy<SimpleEditActivity> {

  public void inject(final Context context, final SimpleEditActivity target) {
    // hasExtra alone decides which key is used; if the camelCase key is present but holds null,
    // the underscored fallback is never tried.
    if (target.getIntent().hasExtra("commonJsonStr")) {
      target.commonJsonStr = target.getIntent().getStringExtra("commonJsonStr");
    } else {
    	target.commonJsonStr = target.getIntent().getStringExtra(StrUtil.camel2Underline("commonJsonStr"));
    }
    if (target.getIntent().hasExtra("content")) {
      target.content = target.getIntent().getStringExtra("content");
    } else {
    	target.content = target.getIntent().getStringExtra(StrUtil.camel2Underline("content"));
    }
    if (target.getIntent().hasExtra("url")) {
      target.url = target.getIntent().getStringExtra("url");
    } else {
    	target.url = target.getIntent().getStringExtra(StrUtil.camel2Underline("url"));
    }
    if (target.getIntent().hasExtra("title")) {
      target.title = target.getIntent().getStringExtra("title");
    } else {
    	target.title = target.getIntent().getStringExtra(StrUtil.camel2Underline("title"));
    }
    if (target.getIntent().hasExtra("max")) {
      target.max = target.getIntent().getStringExtra("max");
    } else {
    	target.max = target.getIntent().getStringExtra(StrUtil.camel2Underline("max"));
    }
    // A missing or empty max becomes "2140"; the value is kept as a string.
    if(target.max == null ||target.max.length() ==0 ){
      target.max = "2140";
    }
    if (target.getIntent().hasExtra("contentKey")) {
      target.contentKey = target.getIntent().getStringExtra("contentKey");
    } else {
    	target.contentKey = target.getIntent().getStringExtra(StrUtil.camel2Underline("contentKey"));
    }
    // A missing or empty contentKey defaults to "name".
    if(target.contentKey == null ||target.contentKey.length() ==0 ){
      target.contentKey = "name";
    }
  }

  public void injectEvent(final SimpleEditActivity target) {
  }

  public void unInjectEvent(final SimpleEditActivity target) {
  }

}
