/*
 * Wires the views of CircleFragmentGroup's layout into its fields and sends clicks on the
 * navigation action to onNavActionClick, with the click listener debounced. unbind clears these
 * references so the fragment no longer holds the view tree.
 */
package net.duohuo.magappx.circle.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.MagListView;

public class CircleFragmentGroup_ViewBinding<T extends CircleFragmentGroup> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View naviActionView;

  @UiThread
  public CircleFragmentGroup_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.naviTabs = Utils.findRequiredViewAsType(source, R.id.navi_tabs, "field 'naviTabs'", LinearLayout.class);
    target.naviTitle = Utils.findRequiredViewAsType(source, R.id.navi_title, "field 'naviTitle'", TextView.class);
    // Looked up as a plain View because only a click target is needed; a missing view makes the
    // lookup fail, and the message names the field and the method.
    view = Utils.findRequiredView(source, R.id.navi_action, "field 'naviActionV' and method 'onNavActionClick'");
    target.naviActionV = view;
    naviActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavActionClick(p0);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", MagListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.naviTabs = null;
    target.naviTitle = null;
    target.naviActionV = null;
    target.listView = null;

    naviActionView.setOnClickListener(null);
    naviActionView = null;

    this.target = null;
  }
}
