/*
 * Binds a TabView to its inflated source view. The icon and text views must exist, the badge view
 * may be absent, and both colours are resolved against the source context's resources and theme.
 * unbind clears the three view fields and then the target, so calling it a second time throws.
 */
package net.duohuo.magappx.main.indextab;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.core.R;

public class TabView_ViewBinding<T extends TabView> implements Unbinder {
  protected T target;

  @UiThread
  public TabView_ViewBinding(T target, View source) {
    this.target = target;

    target.iconV = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconV'", ImageView.class);
    target.textV = Utils.findRequiredViewAsType(source, R.id.text, "field 'textV'", TextView.class);
    // Leaves msgCount null when the layout has no badge view, which is why TabView checks it
    // before styling.
    target.msgCount = Utils.findOptionalViewAsType(source, net.duohuo.magapp.R.id.msg_count, "field 'msgCount'", TextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.grey_light = Utils.getColor(res, theme, net.duohuo.magapp.R.color.grey_light);
    target.link = Utils.getColor(res, theme, net.duohuo.magapp.R.color.link);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconV = null;
    target.textV = null;
    target.msgCount = null;

    this.target = null;
  }
}
