/*
 * Binds a UserHomeActivity to its inflated views. The constructor looks up four required views
 * into the target's fields, wires click handling on two more views to the target's chatLayoutClick
 * and attentionClick, and resolves the grey_bg color. unbind undoes all of this and works once per
 * binding, because it clears target at the end.
 */
package net.duohuo.magappx.main.user;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.MagListView;

public class UserHomeActivity_ViewBinding<T extends UserHomeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener from the chat_layout view; the field below does the
   * same for the attention view.
   */
  private View view2131493185;

  private View view2131493273;

  @UiThread
  public UserHomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field or method in its message, when the id is
    // absent from source, so a layout without these ids cannot be bound.
    target.attentionChatLayoutV = Utils.findRequiredView(source, R.id.attention_chat_layout, "field 'attentionChatLayoutV'");
    target.attentionTextV = Utils.findRequiredViewAsType(source, R.id.attention_text, "field 'attentionTextV'", TextView.class);
    target.attentionImg = Utils.findRequiredViewAsType(source, R.id.attention_img, "field 'attentionImg'", ImageView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", MagListView.class);
    view = Utils.findRequiredView(source, R.id.chat_layout, "method 'chatLayoutClick'");
    view2131493185 = view;
    // A debouncing listener drops clicks that arrive right after an earlier one, so a quick double
    // tap reaches chatLayoutClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chatLayoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attention, "method 'attentionClick'");
    view2131493273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attentionClick(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // The color is resolved with the source context's theme, so theme-dependent color resources
    // resolve as they do for the views themselves.
    target.grey_bg = Utils.getColor(res, theme, R.color.grey_bg);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.attentionChatLayoutV = null;
    target.attentionTextV = null;
    target.attentionImg = null;
    target.listView = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the target after unbinding.
    view2131493185.setOnClickListener(null);
    view2131493185 = null;
    view2131493273.setOnClickListener(null);
    view2131493273 = null;

    this.target = null;
  }
}
