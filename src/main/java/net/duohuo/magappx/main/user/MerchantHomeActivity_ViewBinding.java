/*
 * Hooks clicks on the cardRecordLayout view to MerchantHomeActivity.cardRecordLayoutClick and
 * removes that hook on unbind. No widget is stored into the activity; only the View kept here for
 * unbinding.
 */
package net.duohuo.magappx.main.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class MerchantHomeActivity_ViewBinding<T extends MerchantHomeActivity> implements Unbinder {
  protected T target;

  private View cardRecordLayoutView;

  @UiThread
  public MerchantHomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names only the method, since no field is bound; a missing id makes
    // findRequiredView throw.
    view = Utils.findRequiredView(source, R.id.cardRecordLayout, "method 'cardRecordLayoutClick'");
    cardRecordLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cardRecordLayoutClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    cardRecordLayoutView.setOnClickListener(null);
    cardRecordLayoutView = null;

    this.target = null;
  }
}
