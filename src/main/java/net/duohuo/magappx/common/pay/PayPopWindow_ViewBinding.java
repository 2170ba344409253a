/*
 * Wires a PayPopWindow to its view tree. It fills the title, box and viewFlipper fields, routes
 * the pay button to toPay, and routes the wallet, WeChat and Alipay options to payTypeChange with
 * the clicked view. Each clicked view is kept in a field so unbind can detach its listener, and
 * unbind clears the target's fields. The title id comes from the core library's R, while the other
 * ids come from the app's R.
 */
package net.duohuo.magappx.common.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.R;

public class PayPopWindow_ViewBinding<T extends PayPopWindow> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  private View view2131493960;

  private View view2131493291;

  private View view2131493957;

  private View view2131493959;

  @UiThread
  public PayPopWindow_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or of another type, so the layout must
    // contain all of these ids.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.box = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.box, "field 'box'", LinearLayout.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.to_pay, "method 'toPay'");
    view2131493960 = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap does not call toPay
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPay();
      }
    });
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.mag_wallet, "method 'payTypeChange'");
    view2131493291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The three payment options share one handler, which receives the clicked view to tell
        // them apart.
        target.payTypeChange(p0);
      }
    });
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.wxpay, "method 'payTypeChange'");
    view2131493957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payTypeChange(p0);
      }
    });
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.alipay, "method 'payTypeChange'");
    view2131493959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payTypeChange(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time fails here, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.box = null;
    target.viewFlipper = null;

    // Listeners are removed from the stored views so they no longer hold the window after
    // unbinding.
    view2131493960.setOnClickListener(null);
    view2131493960 = null;
    view2131493291.setOnClickListener(null);
    view2131493291 = null;
    view2131493957.setOnClickListener(null);
    view2131493957 = null;
    view2131493959.setOnClickListener(null);
    view2131493959 = null;

    this.target = null;
  }
}
