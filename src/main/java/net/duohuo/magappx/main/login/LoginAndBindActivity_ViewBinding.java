/*
 * Connects a LoginAndBindActivity to the views under a source view and forwards their events to
 * the activity. The constructor looks up each required view, stores it in the activity's field,
 * and adds either a text watcher or a debounced click listener that calls an activity method. Each
 * view that gets a listener is also kept here, together with its watcher, so that unbind can
 * remove the listener from that same instance. The constructor must run first. unbind may run only
 * once, because it clears the target and a second call throws.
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

public class LoginAndBindActivity_ViewBinding<T extends LoginAndBindActivity> implements Unbinder {
    /**
     * Stays non-null from the constructor until unbind; unbind uses this as its guard against a
     * second call.
     */
    protected T target;

    /**
     * These references let unbind detach listeners without searching the layout again; they are
     * set only for views that get a listener.
     */
    private View nameRef;
    /**
     * Held because removeTextChangedListener removes a watcher only when given the same instance
     * that was added.
     */
    private TextWatcher nameWatcher;
    private View nameClearRef;
    private View passwordRef;
    private TextWatcher passwordWatcher;
    private View passwordClearRef;
    private View passwordShowOrHideRef;
    private View phoneRef;
    private TextWatcher phoneWatcher;
    private View phoneClearRef;
    private View codeRef;
    private TextWatcher codeWatcher;
    private View codeClearRef;
    private View loginRef;
    private View codeGetRef;
    private View choiceCountryRef;
    private View loginBindRef;

    @UiThread
    public LoginAndBindActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the exception message when the id is absent from
        // the source hierarchy.
        view = Utils.findRequiredView(source, R.id.name, "field 'nameV' and method 'onTextChanged'");
        // castView throws if the found view is not an EditText, so the field's declared type is
        // checked at bind time.
        target.nameV = Utils.castView(view, R.id.name, "field 'nameV'", EditText.class);
        nameRef = view;
        // Only onTextChanged forwards; the target's handler takes no arguments, so the changed
        // text and positions are dropped and the handler must read the fields itself.
        nameWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(nameWatcher);
        // Stored as a plain View with no cast, unlike the phone and code clear buttons, which are
        // checked as ImageView.
        view = Utils.findRequiredView(source, R.id.name_clear, "field 'nameClearV' and method 'onClear'");
        target.nameClearV = view;
        nameClearRef = view;
        // The debouncing listener calls doClick for the first tap and drops further taps until the
        // main thread re-enables it, which blocks double submits from one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClear(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.password, "field 'passwordV' and method 'onTextChanged'");
        target.passwordV = Utils.castView(view, R.id.password, "field 'passwordV'", EditText.class);
        passwordRef = view;
        passwordWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(passwordWatcher);
        view = Utils.findRequiredView(source, R.id.password_clear, "field 'passwordClearV' and method 'onClear'");
        target.passwordClearV = view;
        passwordClearRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClear(p0);
            }
        });
        // Clicks pass the view itself to setPasswordShowOrHide, so the handler can tell which
        // control fired.
        view = Utils.findRequiredView(source, R.id.password_show_or_hide, "field 'passwordShowOrHide' and method 'setPasswordShowOrHide'");
        target.passwordShowOrHide = Utils.castView(view, R.id.password_show_or_hide, "field 'passwordShowOrHide'", TextView.class);
        passwordShowOrHideRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setPasswordShowOrHide(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.phone, "field 'phoneV' and method 'onTextChanged'");
        target.phoneV = Utils.castView(view, R.id.phone, "field 'phoneV'", EditText.class);
        phoneRef = view;
        phoneWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(phoneWatcher);
        view = Utils.findRequiredView(source, R.id.phone_clear, "field 'phoneClearV' and method 'onClear'");
        // Cast to ImageView, so a layout that uses another view type for this id fails here rather
        // than later.
        target.phoneClearV = Utils.castView(view, R.id.phone_clear, "field 'phoneClearV'", ImageView.class);
        phoneClearRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClear(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.code, "field 'codeV' and method 'onTextChanged'");
        target.codeV = Utils.castView(view, R.id.code, "field 'codeV'", EditText.class);
        codeRef = view;
        codeWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(codeWatcher);
        view = Utils.findRequiredView(source, R.id.code_clear, "field 'codeClearV' and method 'onClear'");
        target.codeClearV = Utils.castView(view, R.id.code_clear, "field 'codeClearV'", ImageView.class);
        codeClearRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClear(p0);
            }
        });
        // Kept as a plain View; the click passes the tapped view to onLogin.
        view = Utils.findRequiredView(source, R.id.login, "field 'loginV' and method 'onLogin'");
        target.loginV = view;
        loginRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLogin(p0);
            }
        });
        // Views without listeners are looked up and cast in one call, and no reference is kept
        // because unbind has nothing to detach from them.
        target.loginIcon = Utils.findRequiredViewAsType(source, R.id.login_icon, "field 'loginIcon'", ImageView.class);
        target.loginText = Utils.findRequiredViewAsType(source, R.id.login_text, "field 'loginText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.code_get, "field 'codeGetV' and method 'codeGet'");
        target.codeGetV = Utils.castView(view, R.id.code_get, "field 'codeGetV'", TextView.class);
        codeGetRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // codeGet takes no argument, so the clicked view is not forwarded.
                target.codeGet();
            }
        });
        target.layoutV = Utils.findRequiredView(source, R.id.layout, "field 'layoutV'");
        target.countryV = Utils.findRequiredViewAsType(source, R.id.country, "field 'countryV'", TextView.class);
        target.regionV = Utils.findRequiredViewAsType(source, R.id.region, "field 'regionV'", TextView.class);
        // Bound only for its click; the activity has no field for this view, so unbind only clears
        // its listener.
        view = Utils.findRequiredView(source, R.id.choice_country, "method 'choiceCountry'");
        choiceCountryRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choiceCountry();
            }
        });
        // As with choice_country, only the listener is tracked, and only the kept reference can
        // detach it.
        view = Utils.findRequiredView(source, R.id.login_bind, "method 'onLoginBind'");
        loginBindRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoginBind(p0);
            }
        });
    }

    /**
     * Reverses the constructor: it clears the activity's view fields, removes each listener it
     * added, and drops its own references.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind, or one after a failed constructor that never set target, stops here
        // instead of touching null references.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Nulling the activity's fields keeps it from holding the view tree after unbinding.
        target.nameV = null;
        target.nameClearV = null;
        target.passwordV = null;
        target.passwordClearV = null;
        target.passwordShowOrHide = null;
        target.phoneV = null;
        target.phoneClearV = null;
        target.codeV = null;
        target.codeClearV = null;
        target.loginV = null;
        target.loginIcon = null;
        target.loginText = null;
        target.codeGetV = null;
        target.layoutV = null;
        target.countryV = null;
        target.regionV = null;
        ((TextView) nameRef).removeTextChangedListener(nameWatcher);
        nameWatcher = null;
        nameRef = null;
        nameClearRef.setOnClickListener(null);
        nameClearRef = null;
        ((TextView) passwordRef).removeTextChangedListener(passwordWatcher);
        passwordWatcher = null;
        passwordRef = null;
        passwordClearRef.setOnClickListener(null);
        passwordClearRef = null;
        passwordShowOrHideRef.setOnClickListener(null);
        passwordShowOrHideRef = null;
        ((TextView) phoneRef).removeTextChangedListener(phoneWatcher);
        phoneWatcher = null;
        phoneRef = null;
        phoneClearRef.setOnClickListener(null);
        phoneClearRef = null;
        ((TextView) codeRef).removeTextChangedListener(codeWatcher);
        codeWatcher = null;
        codeRef = null;
        codeClearRef.setOnClickListener(null);
        codeClearRef = null;
        loginRef.setOnClickListener(null);
        loginRef = null;
        codeGetRef.setOnClickListener(null);
        codeGetRef = null;
        choiceCountryRef.setOnClickListener(null);
        choiceCountryRef = null;
        loginBindRef.setOnClickListener(null);
        loginBindRef = null;

        // Cleared last so the guard above rejects any later call.
        this.target = null;
    }
}
