/*
 * Connects a CircleListRightDataView to its row layout: each required child is looked up in source
 * and stored in the matching target field, and three views get debounced click listeners.
 * item_view forwards to itemViewClick. Both add and exit forward to addClick, which decides from
 * the data whether to join or leave. unbind nulls every field, removes the three listeners and
 * clears target, so a second call throws IllegalStateException.
 */
package net.duohuo.magappx.circle.circle.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.R;
import net.duohuo.core.fresco.FrescoImageView;

public class CircleListRightDataView_ViewBinding<T extends CircleListRightDataView> implements Unbinder {
  protected T target;

  /**
   * itemViewView, addBtnView and exitBtnView keep the clickable views so unbind can detach their
   * listeners after the target fields have been cleared.
   */
  private View itemViewView;

  private View addBtnView;

  private View exitBtnView;

  @UiThread
  public CircleListRightDataView_ViewBinding(final T target, View source) {
    this.target = target;

    // title and head use ids from the core module's R, while the rest use the app's R. All of them
    // must exist in the inflated layout or the lookup throws.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.item_view, "field 'itemView' and method 'itemViewClick'");
    target.itemView = view;
    itemViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemViewClick();
      }
    });
    target.head = Utils.findRequiredViewAsType(source, R.id.icon, "field 'head'", FrescoImageView.class);
    target.name = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.name, "field 'name'", TextView.class);
    target.des = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.des, "field 'des'", TextView.class);
    target.listLine = Utils.findRequiredView(source, net.duohuo.magapp.R.id.list_line, "field 'listLine'");
    target.msgDot = Utils.findRequiredView(source, net.duohuo.magapp.R.id.msg_dot, "field 'msgDot'");
    view = Utils.findRequiredView(source, R.id.add, "field 'addView' and method 'addClick'");
    target.addView = Utils.castView(view, R.id.add, "field 'addView'", ImageView.class);
    addBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addClick();
      }
    });
    // Uses the same handler as the add icon; addClick tells the two apart only through
    // getData().joined, not by which view was tapped.
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.exit, "field 'exitView' and method 'addClick'");
    target.exitView = Utils.castView(view, net.duohuo.magapp.R.id.exit, "field 'exitView'", ImageView.class);
    exitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addClick();
      }
    });
    // Plain View fields need no cast, so findRequiredView is used here; findRequiredViewAsType is
    // used where the field has a concrete widget type.
    target.defaultView = Utils.findRequiredView(source, net.duohuo.magapp.R.id.default_view, "field 'defaultView'");
    target.defaultText = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.default_text, "field 'defaultText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.itemView = null;
    target.head = null;
    target.name = null;
    target.des = null;
    target.listLine = null;
    target.msgDot = null;
    target.addView = null;
    target.exitView = null;
    target.defaultView = null;
    target.defaultText = null;

    itemViewView.setOnClickListener(null);
    itemViewView = null;
    addBtnView.setOnClickListener(null);
    addBtnView = null;
    exitBtnView.setOnClickListener(null);
    exitBtnView = null;

    this.target = null;
  }
}
