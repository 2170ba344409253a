/*
 * Connects a CardPackageActivity to its layout with debouncing click listeners on the card and
 * ticket views, which call toCardList and toTicket. Both views are kept so that unbind can detach
 * them and drop the target.
 */
package net.duohuo.magappx.main.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class CardPackageActivity_ViewBinding<T extends CardPackageActivity> implements Unbinder {
  protected T target;

  private View view2131493069;

  private View view2131493070;

  @UiThread
  public CardPackageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.card, "method 'toCardList'");
    view2131493069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCardList();
      }
    });
    view = Utils.findRequiredView(source, R.id.ticket, "method 'toTicket'");
    view2131493070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toTicket();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is nulled at the end. Each listener is detached
    // before its view reference is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    view2131493069.setOnClickListener(null);
    view2131493069 = null;
    view2131493070.setOnClickListener(null);
    view2131493070 = null;

    this.target = null;
  }
}
