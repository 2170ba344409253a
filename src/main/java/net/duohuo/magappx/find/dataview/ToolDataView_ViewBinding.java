/*
 * Binds the text, icon, delete_icon and box fields of a ToolDataView from its layout. Clicks on
 * delete_icon go through a debouncing listener to deleteIconClick. The ids come from two resource
 * classes: the imported core R supplies text and icon, and the app R supplies delete_icon and box,
 * which matches the fields' annotations. unbind nulls the fields and the listener, and it throws
 * if called again.
 */
package net.duohuo.magappx.find.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.R;
import net.duohuo.core.fresco.FrescoImageView;

public class ToolDataView_ViewBinding<T extends ToolDataView> implements Unbinder {
  protected T target;

  /**
   * The delete_icon view is kept so that unbind can remove its click listener.
   */
  private View view2131493712;

  @UiThread
  public ToolDataView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.textV = Utils.findRequiredViewAsType(source, R.id.text, "field 'textV'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", FrescoImageView.class);
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.delete_icon, "field 'deleteIcon' and method 'deleteIconClick'");
    // delete_icon is looked up once as a plain View for the listener and then cast to ImageView
    // for the field, so a view of the wrong type fails here with the field's name.
    target.deleteIcon = Utils.castView(view, net.duohuo.magapp.R.id.delete_icon, "field 'deleteIcon'", ImageView.class);
    view2131493712 = view;
    // Quick repeated taps are debounced, so one burst of taps flips isAdd only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteIconClick();
      }
    });
    target.box = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.box, "field 'box'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of clearing views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textV = null;
    target.icon = null;
    target.deleteIcon = null;
    target.box = null;

    // Removing the listener drops its captured reference to target.
    view2131493712.setOnClickListener(null);
    view2131493712 = null;

    this.target = null;
  }
}
