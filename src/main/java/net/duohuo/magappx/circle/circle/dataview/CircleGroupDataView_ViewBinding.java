/*
 * Wires a CircleGroupDataView to its inflated layout: the constructor looks up each required child
 * in source, stores it in the target's fields, and attaches debounced click listeners that forward
 * to the target's handlers. unbind undoes all of that. The number, icon and name fields each get a
 * two-element array built from a pair of views, so index 0 and index 1 address two parallel
 * entries. unbind may run only once, because a second call finds target null and throws.
 */
package net.duohuo.magappx.circle.circle.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.R;
import net.duohuo.core.fresco.FrescoImageView;

public class CircleGroupDataView_ViewBinding<T extends CircleGroupDataView> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.itemRight so unbind can still remove the listener after the target's
   * field has been nulled.
   */
  private View itemRightView;

  private View itemLeftView;

  @UiThread
  public CircleGroupDataView_ViewBinding(final T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.text, "field 'title'", TextView.class);
    View view;
    // findRequiredView throws if the id is missing from source, and the description string names
    // the field and handler in that error.
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.item_right, "field 'itemRight' and method 'OnclickRight'");
    target.itemRight = view;
    itemRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickRight(p0);
      }
    });
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.item_left, "field 'itemLeft' and method 'onClickLeft'");
    target.itemLeft = view;
    itemLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLeft(p0);
      }
    });
    // Index 0 holds the view with id number and index 1 the one with id numbers; icon and name
    // below use the same order.
    target.number = Utils.arrayOf(Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.number, "field 'number'", TextView.class), Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.numbers, "field 'number'", TextView.class));
    target.icon = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", FrescoImageView.class), Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.icons, "field 'icon'", FrescoImageView.class));
    target.name = Utils.arrayOf(Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.name, "field 'name'", TextView.class), Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.names, "field 'name'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.itemRight = null;
    target.itemLeft = null;
    target.number = null;
    target.icon = null;
    target.name = null;

    itemRightView.setOnClickListener(null);
    itemRightView = null;
    itemLeftView.setOnClickListener(null);
    itemLeftView = null;

    this.target = null;
  }
}
