/*
 * Connects a FindItemDataView to the views in its inflated layout. The constructor looks up each
 * id in source and stores it in the matching field, then sets a debouncing click listener on
 * find_layout that calls findLayoutClick. unbind reverses this by nulling the fields and the
 * listener, and it may run only once per binding.
 */
package net.duohuo.magappx.find.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class FindItemDataView_ViewBinding<T extends FindItemDataView> implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the binding as cleared.
   */
  protected T target;

  /**
   * The find_layout view is kept here so that unbind can detach its listener after it has nulled
   * the target's field.
   */
  private View view2131493709;

  @UiThread
  public FindItemDataView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has a different type.
    target.picV = Utils.findRequiredViewAsType(source, R.id.pic, "field 'picV'", FrescoImageView.class);
    target.nameV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameV'", TextView.class);
    target.clickCountV = Utils.findRequiredViewAsType(source, R.id.click_count, "field 'clickCountV'", TextView.class);
    target.processV = Utils.findRequiredViewAsType(source, R.id.process, "field 'processV'", TextView.class);
    target.dateV = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.find_layout, "field 'findLayoutV' and method 'findLayoutClick'");
    target.findLayoutV = view;
    view2131493709 = view;
    // DebouncingOnClickListener ignores clicks that follow one another in quick succession, so a
    // double tap opens the link only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.findLayoutClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of touching views that have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.picV = null;
    target.nameV = null;
    target.clickCountV = null;
    target.processV = null;
    target.dateV = null;
    target.findLayoutV = null;

    // Removing the listener drops the anonymous class's reference to target, so the row can be
    // released.
    view2131493709.setOnClickListener(null);
    view2131493709 = null;

    this.target = null;
  }
}
