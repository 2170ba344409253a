/*
 * Looks up the phone-binding screen's views inside a source view, stores them into the fields of a
 * PhoneBindActivity target, and routes text changes and clicks to target methods. The constructor
 * runs once, on the UI thread, before any of those fields are read. unbind then detaches every
 * listener it added and nulls both the target's view fields and its own references. Both inputs
 * share one text-change handler and both clear buttons share one click handler, so the target is
 * not told which input changed or which button was tapped.
 */
package net.duohuo.magappx.main.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class PhoneBindActivity_ViewBinding<T extends PhoneBindActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are already
   * released, so a second unbind throws.
   */
  protected T target;

  /**
   * The phone input is kept together with its watcher so unbind removes exactly the watcher
   * instance that was added.
   */
  private View view2131493020;

  private TextWatcher view2131493020TextWatcher;

  /**
   * Views with a click listener are kept only so unbind can clear those listeners; views bound as
   * plain fields, such as the login icon and label, have no entry here.
   */
  private View view2131493072;

  private View view2131493030;

  private TextWatcher view2131493030TextWatcher;

  private View view2131493074;

  private View view2131493075;

  private View view2131493036;

  private View view2131493433;

  /**
   * Each required lookup throws if the id is absent from source, and the quoted description names
   * the field or method in that error; castView also checks the view against the declared field
   * type.
   */
  @UiThread
  public PhoneBindActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.phone, "field 'phoneV' and method 'onTextChanged'");
    target.phoneV = Utils.castView(view, R.id.phone, "field 'phoneV'", EditText.class);
    view2131493020 = view;
    // Only onTextChanged forwards, so the target is called on every edit, including programmatic
    // setText calls, and receives neither the text nor the changed range.
    view2131493020TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131493020TextWatcher);
    view = Utils.findRequiredView(source, R.id.phone_clear, "field 'phoneClearV' and method 'onClear'");
    target.phoneClearV = Utils.castView(view, R.id.phone_clear, "field 'phoneClearV'", ImageView.class);
    view2131493072 = view;
    // Butter Knife's debouncing listener drops further clicks on any debounced view until the main
    // thread has handled the pending re-enable, so a rapid double tap reaches onClear once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClear(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code, "field 'codeV' and method 'onTextChanged'");
    target.codeV = Utils.castView(view, R.id.code, "field 'codeV'", EditText.class);
    view2131493030 = view;
    view2131493030TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131493030TextWatcher);
    view = Utils.findRequiredView(source, R.id.code_clear, "field 'codeClearV' and method 'onClear'");
    target.codeClearV = Utils.castView(view, R.id.code_clear, "field 'codeClearV'", ImageView.class);
    view2131493074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClear(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_get, "field 'codeGetV' and method 'codeGet'");
    target.codeGetV = Utils.castView(view, R.id.code_get, "field 'codeGetV'", TextView.class);
    view2131493075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.codeGet();
      }
    });
    // Icon and label get no listeners, so unbind only nulls their target fields.
    target.loginIcon = Utils.findRequiredViewAsType(source, R.id.login_icon, "field 'loginIcon'", ImageView.class);
    target.loginText = Utils.findRequiredViewAsType(source, R.id.login_text, "field 'loginText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login, "field 'loginV' and method 'onLogin'");
    target.loginV = Utils.castView(view, R.id.login, "field 'loginV'", RelativeLayout.class);
    view2131493036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin(p0);
      }
    });
    target.countryV = Utils.findRequiredViewAsType(source, R.id.country, "field 'countryV'", TextView.class);
    target.regionV = Utils.findRequiredViewAsType(source, R.id.region, "field 'regionV'", TextView.class);
    target.layoutV = Utils.findRequiredView(source, R.id.layout, "field 'layoutV'");
    // The country chooser has no target field; its view is kept only so unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.choice_country, "method 'choiceCountry'");
    view2131493433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceCountry();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phoneV = null;
    target.phoneClearV = null;
    target.codeV = null;
    target.codeClearV = null;
    target.codeGetV = null;
    target.loginIcon = null;
    target.loginText = null;
    target.loginV = null;
    target.countryV = null;
    target.regionV = null;
    target.layoutV = null;

    ((TextView) view2131493020).removeTextChangedListener(view2131493020TextWatcher);
    // Dropping the watcher after removal releases this object's hold on it, and the watcher
    // captures target.
    view2131493020TextWatcher = null;
    view2131493020 = null;
    // Clearing the listener cuts the path from the view back to target through the anonymous
    // listener.
    view2131493072.setOnClickListener(null);
    view2131493072 = null;
    ((TextView) view2131493030).removeTextChangedListener(view2131493030TextWatcher);
    view2131493030TextWatcher = null;
    view2131493030 = null;
    view2131493074.setOnClickListener(null);
    view2131493074 = null;
    view2131493075.setOnClickListener(null);
    view2131493075 = null;
    view2131493036.setOnClickListener(null);
    view2131493036 = null;
    view2131493433.setOnClickListener(null);
    view2131493433 = null;

    // Cleared last; this is the value the opening check tests.
    this.target = null;
  }
}
