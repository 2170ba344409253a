/*
 * Binds the join TextView of a CircleJoinBottomView and sends its debounced clicks to joinClick.
 * unbind clears the field, removes the listener, and throws if it is called a second time.
 */
package net.duohuo.magappx.circle.circle.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class CircleJoinBottomView_ViewBinding<T extends CircleJoinBottomView> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the listener even though the target field is cleared first.
   */
  private View joinView;

  @UiThread
  public CircleJoinBottomView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.join, "field 'joinV' and method 'joinClick'");
    // castView checks that the found view is a TextView and throws, naming the field, if it is
    // not.
    target.joinV = Utils.castView(view, R.id.join, "field 'joinV'", TextView.class);
    joinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.joinClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.joinV = null;

    joinView.setOnClickListener(null);
    joinView = null;

    this.target = null;
  }
}
