/*
 * Finds near_by_lv in the source view and assigns it to the activity's nearByLv as a MagListView.
 * It throws if the view is absent or of another type. unbind nulls that field and target, and it
 * throws IllegalStateException when called again.
 */
package net.duohuo.magappx.chat.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.MagListView;

public class NearByActivity_ViewBinding<T extends NearByActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NearByActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.nearByLv = Utils.findRequiredViewAsType(source, R.id.near_by_lv, "field 'nearByLv'", MagListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nearByLv = null;

    this.target = null;
  }
}
