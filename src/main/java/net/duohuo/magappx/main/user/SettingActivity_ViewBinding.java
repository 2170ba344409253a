/*
 * Binds SettingActivity's views and click handlers for a given source view, and releases them in
 * unbind. Six target fields are assigned, and three of them, clear_cache, avatar_layout and
 * login_out, are also clickable; five more layouts are bound only for clicks. Every clickable view
 * is stored in a private field so unbind can remove its listener; after that, the target's fields
 * and this.target are nulled. A second unbind throws.
 */
package net.duohuo.magappx.main.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

/**
 * The generic bound lets subclasses of SettingActivity reuse this binding.
 */
public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * One private View per clickable view, kept only so unbind can remove its listener.
   */
  private View view2131493215;

  private View view2131493004;

  private View view2131493220;

  private View view2131493218;

  private View view2131493217;

  private View view2131493212;

  private View view2131493213;

  private View view2131493214;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // These are required lookups: a missing id or a wrong type throws at once, and the message
    // names the field.
    target.cacheSizeV = Utils.findRequiredViewAsType(source, R.id.cache_size, "field 'cacheSizeV'", TextView.class);
    target.versionV = Utils.findRequiredViewAsType(source, R.id.version, "field 'versionV'", TextView.class);
    // clearCacheV is a plain View, so no cast is needed; the same view gets the listener that
    // forwards the tapped view to clearCacheClick.
    view = Utils.findRequiredView(source, R.id.clear_cache, "field 'clearCacheV' and method 'clearCacheClick'");
    target.clearCacheV = view;
    view2131493215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCacheClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.avatar_layout, "field 'avatarLayoutV' and method 'avatarLayoutClick'");
    target.avatarLayoutV = view;
    view2131493004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.avatarLayoutClick();
      }
    });
    // The target field named view is the login_out view.
    view = Utils.findRequiredView(source, R.id.login_out, "field 'view' and method 'loginOutClick'");
    target.view = view;
    view2131493220 = view;
    // Debounced, so a quick double tap opens the logout dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginOutClick();
      }
    });
    // headV is bound without a listener.
    target.headV = Utils.findRequiredViewAsType(source, R.id.head, "field 'headV'", FrescoImageView.class);
    // These five layouts have no field on the target; the click listener is their only binding.
    view = Utils.findRequiredView(source, R.id.about_layout, "method 'aboutLayoutClick'");
    view2131493218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cooperation_layout, "method 'cooperationLayoutClick'");
    view2131493217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cooperationLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_settinglayout, "method 'privacySettingLayoutClick'");
    view2131493212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacySettingLayoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_securitylayout, "method 'accountSecurityLayoutClick'");
    view2131493213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accountSecurityLayoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_alertlayout, "method 'infoAlertLayoutClick'");
    view2131493214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.infoAlertLayoutClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind, because the view fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are cleared first, then listeners, then target; target goes last so the guard works.
    target.cacheSizeV = null;
    target.versionV = null;
    target.clearCacheV = null;
    target.avatarLayoutV = null;
    target.view = null;
    target.headV = null;

    // Detaching drops the anonymous listeners, which hold target.
    view2131493215.setOnClickListener(null);
    view2131493215 = null;
    view2131493004.setOnClickListener(null);
    view2131493004 = null;
    view2131493220.setOnClickListener(null);
    view2131493220 = null;
    view2131493218.setOnClickListener(null);
    view2131493218 = null;
    view2131493217.setOnClickListener(null);
    view2131493217 = null;
    view2131493212.setOnClickListener(null);
    view2131493212 = null;
    view2131493213.setOnClickListener(null);
    view2131493213 = null;
    view2131493214.setOnClickListener(null);
    view2131493214 = null;

    this.target = null;
  }
}
