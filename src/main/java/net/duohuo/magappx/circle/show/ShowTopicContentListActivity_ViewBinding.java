/*
 * Binds ShowTopicContentListActivity's list view, float button and tabs_box container from the
 * source tree, and sends debounced float button clicks to floatButtonClick. unbind nulls the three
 * fields, detaches that click listener and clears the target, so a second call throws.
 */
package net.duohuo.magappx.circle.show;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.MagListView;

public class ShowTopicContentListActivity_ViewBinding<T extends ShowTopicContentListActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the float button's click listener.
   */
  private View floatButtonClickView;

  @UiThread
  public ShowTopicContentListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MagListView.class);
    view = Utils.findRequiredView(source, R.id.floatButton, "field 'floatButtonV' and method 'floatButtonClick'");
    target.floatButtonV = Utils.castView(view, R.id.floatButton, "field 'floatButtonV'", ImageView.class);
    floatButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.floatButtonClick();
      }
    });
    target.tabsLayout = Utils.findRequiredViewAsType(source, R.id.tabs_box, "field 'tabsLayout'", ViewGroup.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview = null;
    target.floatButtonV = null;
    target.tabsLayout = null;

    floatButtonClickView.setOnClickListener(null);
    floatButtonClickView = null;

    this.target = null;
  }
}
