/*
 * Connects a CouponDataView to its card layout. Four display widgets are found by id and stored on
 * the target, and the coupon_layout view gets a debounced listener that calls couponLayoutClick.
 * unbind clears the fields, detaches that listener and drops the target; a second call throws
 * IllegalStateException.
 */
package net.duohuo.magappx.circle.business.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class CouponDataView_ViewBinding<T extends CouponDataView> implements Unbinder {
  protected T target;

  private View view2131493598;

  @UiThread
  public CouponDataView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.picV = Utils.findRequiredViewAsType(source, R.id.youhui_pic, "field 'picV'", FrescoImageView.class);
    target.titleV = Utils.findRequiredViewAsType(source, R.id.youhui_title, "field 'titleV'", TextView.class);
    target.contentV = Utils.findRequiredViewAsType(source, R.id.youhui_content, "field 'contentV'", TextView.class);
    target.numberV = Utils.findRequiredViewAsType(source, R.id.surplus_number, "field 'numberV'", TextView.class);
    // coupon_layout is only a click source with no field on the target, so view2131493598 keeps it
    // for unbind to detach.
    view = Utils.findRequiredView(source, R.id.coupon_layout, "method 'couponLayoutClick'");
    view2131493598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.couponLayoutClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.picV = null;
    target.titleV = null;
    target.contentV = null;
    target.numberV = null;

    view2131493598.setOnClickListener(null);
    view2131493598 = null;

    this.target = null;
  }
}
