/*
 * Binds closeV of a CommonWebActivity to R.id.navi_close_text and clears it on unbind; it fails at
 * construction if that view is missing.
 */
package net.duohuo.magappx.common.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class CommonWebActivity_ViewBinding<T extends CommonWebActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CommonWebActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.closeV = Utils.findRequiredView(source, R.id.navi_close_text, "field 'closeV'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.closeV = null;

    this.target = null;
  }
}
