/*
 * Connects AddAccountLoginActivity's layout to its fields and handlers. It looks up the required
 * views, adds text watchers on the name and password fields that call onTextChanged on every
 * change, and attaches debouncing click listeners for the clear, show/hide, login and forget
 * buttons. Each view that receives a listener, and each watcher, is kept in a field so that unbind
 * can detach exactly what was attached. unbind clears the target's fields, removes the listeners
 * and then drops the target, so a second unbind throws.
 */
package net.duohuo.magappx.main.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class AddAccountLoginActivity_ViewBinding<T extends AddAccountLoginActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these fields holds a view that received a listener, so unbind can reach it again.
   */
  private View view2131493006;

  /**
   * The watcher instance is kept because removeTextChangedListener needs the same object that was
   * added.
   */
  private TextWatcher view2131493006TextWatcher;

  private View view2131493027;

  private View view2131493033;

  private TextWatcher view2131493033TextWatcher;

  private View view2131493035;

  private View view2131493034;

  private View view2131493036;

  private View view2131493039;

  @UiThread
  public AddAccountLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.loginIcon = Utils.findRequiredViewAsType(source, R.id.login_icon, "field 'loginIcon'", ImageView.class);
    // The description text is used in the exception raised when the view is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.name, "field 'nameV' and method 'onTextChanged'");
    target.nameV = Utils.castView(view, R.id.name, "field 'nameV'", EditText.class);
    view2131493006 = view;
    // Only onTextChanged forwards the change, and its arguments are ignored because the target
    // rereads both fields itself.
    view2131493006TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131493006TextWatcher);
    // The clicked view is passed to onClear, which uses that view's parent to find the matching
    // field.
    view = Utils.findRequiredView(source, R.id.name_clear, "field 'nameClearV' and method 'onClear'");
    target.nameClearV = view;
    view2131493027 = view;
    // The debouncing listener drops rapid repeat clicks, which also limits duplicate login posts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClear(p0);
      }
    });
    // Bound the same way as the name field, with its own watcher that calls the same
    // onTextChanged.
    view = Utils.findRequiredView(source, R.id.password, "field 'passwordV' and method 'onTextChanged'");
    target.passwordV = Utils.castView(view, R.id.password, "field 'passwordV'", EditText.class);
    view2131493033 = view;
    view2131493033TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131493033TextWatcher);
    view = Utils.findRequiredView(source, R.id.password_clear, "field 'passwordClearV' and method 'onClear'");
    target.passwordClearV = view;
    view2131493035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClear(p0);
      }
    });
    target.loginText = Utils.findRequiredViewAsType(source, R.id.login_text, "field 'loginText'", TextView.class);
    // This button has no field, only a handler, and it receives itself so the handler can read and
    // change its label.
    view = Utils.findRequiredView(source, R.id.password_show_or_hide, "method 'setPasswordShowOrHide'");
    view2131493034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPasswordShowOrHide(p0);
      }
    });
    // The login button is bound for its click only, and the handler manages the loading state
    // itself.
    view = Utils.findRequiredView(source, R.id.login, "method 'onLogin'");
    view2131493036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget, "method 'toForget'");
    view2131493039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toForget(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The target's view fields are cleared first. Then each stored view loses the watcher or click
    // listener set on it in the constructor.
    target.loginIcon = null;
    target.nameV = null;
    target.nameClearV = null;
    target.passwordV = null;
    target.passwordClearV = null;
    target.loginText = null;

    ((TextView) view2131493006).removeTextChangedListener(view2131493006TextWatcher);
    view2131493006TextWatcher = null;
    view2131493006 = null;
    view2131493027.setOnClickListener(null);
    view2131493027 = null;
    ((TextView) view2131493033).removeTextChangedListener(view2131493033TextWatcher);
    view2131493033TextWatcher = null;
    view2131493033 = null;
    view2131493035.setOnClickListener(null);
    view2131493035 = null;
    view2131493034.setOnClickListener(null);
    view2131493034 = null;
    view2131493036.setOnClickListener(null);
    view2131493036 = null;
    view2131493039.setOnClickListener(null);
    view2131493039 = null;

    // Clearing the target makes a second unbind fail the guard above.
    this.target = null;
  }
}
