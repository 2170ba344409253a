/*
 * Connects an AccountSecurityActivity to its layout. The constructor finds the nameV, phoneV,
 * qqStatueV and wxstatueV text views and the password-change row, and stores them in the target's
 * fields. It then puts debouncing click listeners on four rows, and each listener calls a handler
 * method on the target. unbind undoes all of this: it clears the target's fields and listeners so
 * that no view stays referenced. It may run only once, after the constructor.
 */
package net.duohuo.magappx.main.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class AccountSecurityActivity_ViewBinding<T extends AccountSecurityActivity> implements Unbinder {
  protected T target;

  private View view2131493021;

  private View view2131493019;

  private View view2131493024;

  private View view2131493022;

  @UiThread
  public AccountSecurityActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.nameV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameV'", TextView.class);
    target.phoneV = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneV'", TextView.class);
    // This row is stored as target.changePwdLayoutV and also gets a listener. Its handler is the
    // only one of the four that receives the clicked view.
    view = Utils.findRequiredView(source, R.id.change_password_layout, "field 'changePwdLayoutV' and method 'changPwdLayoutClick'");
    target.changePwdLayoutV = view;
    view2131493021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changPwdLayoutClick(p0);
      }
    });
    target.qqStatueV = Utils.findRequiredViewAsType(source, R.id.qqstatue, "field 'qqStatueV'", TextView.class);
    target.wxstatueV = Utils.findRequiredViewAsType(source, R.id.wxstatue, "field 'wxstatueV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.change_phone_layout, "method 'changePhoneClick'");
    view2131493019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePhoneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bindqqLayout, "method 'bindQQ'");
    view2131493024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindQQ();
      }
    });
    view = Utils.findRequiredView(source, R.id.bindwxlayout, "method 'bindWx'");
    view2131493022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindWx();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, because the last step of this method
    // clears it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameV = null;
    target.phoneV = null;
    target.changePwdLayoutV = null;
    target.qqStatueV = null;
    target.wxstatueV = null;

    // Each listener is detached before its reference is nulled. Swapping the two lines would throw
    // a NullPointerException.
    view2131493021.setOnClickListener(null);
    view2131493021 = null;
    view2131493019.setOnClickListener(null);
    view2131493019 = null;
    view2131493024.setOnClickListener(null);
    view2131493024 = null;
    view2131493022.setOnClickListener(null);
    view2131493022 = null;

    this.target = null;
  }
}
