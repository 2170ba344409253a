/*
 * Binds ClockinActivity's view fields and click handlers from a root view. Each view is looked up
 * by id and cast to the field's type, and four views get debouncing click listeners that call
 * shareClick, detail, onNavActionClick and naviBarClick. Those four views are kept in fields so
 * unbind can later clear their listeners. unbind nulls every bound field and can succeed only
 * once.
 */
package net.duohuo.magappx.circle.clockin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.MagListView;

public class ClockinActivity_ViewBinding<T extends ClockinActivity> implements Unbinder {
  protected T target;

  private View view2131493149;

  private View view2131493778;

  private View view2131493148;

  private View view2131493144;

  @UiThread
  public ClockinActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field if the layout lacks the id, so a
    // layout change breaks this binding immediately.
    target.clockListview = Utils.findRequiredViewAsType(source, R.id.clock_listview, "field 'clockListview'", MagListView.class);
    target.naviLine = Utils.findRequiredView(source, R.id.navi_line, "field 'naviLine'");
    target.naviBackText = Utils.findRequiredViewAsType(source, R.id.navi_back_text, "field 'naviBackText'", TextView.class);
    target.navigatorBar = Utils.findRequiredViewAsType(source, R.id.navigator_bar, "field 'navigatorBar'", LinearLayout.class);
    target.iconNaviBack = Utils.findRequiredViewAsType(source, R.id.icon_navi_back, "field 'iconNaviBack'", ImageView.class);
    target.tabsLayout = Utils.findRequiredViewAsType(source, R.id.tabs_box, "field 'tabsLayout'", ViewGroup.class);
    // This lookup names both the field and the method, so a failure message points at both.
    view = Utils.findRequiredView(source, R.id.navi_action_second, "field 'shareV' and method 'shareClick'");
    target.shareV = Utils.castView(view, R.id.navi_action_second, "field 'shareV'", ImageView.class);
    view2131493149 = view;
    // The debouncing listener drops rapid repeat taps, so one tap opens at most one share window.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.navi_action_third, "field 'details' and method 'detail'");
    target.details = Utils.castView(view, R.id.navi_action_third, "field 'details'", ImageView.class);
    view2131493778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detail();
      }
    });
    view = Utils.findRequiredView(source, R.id.navi_action, "field 'search' and method 'onNavActionClick'");
    target.search = Utils.castView(view, R.id.navi_action, "field 'search'", ImageView.class);
    view2131493148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavActionClick(p0);
      }
    });
    // This view has a click method but no field, so only the listener holder keeps it.
    view = Utils.findRequiredView(source, R.id.navi_bar, "method 'naviBarClick'");
    view2131493144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.naviBarClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.clockListview = null;
    target.naviLine = null;
    target.naviBackText = null;
    target.navigatorBar = null;
    target.iconNaviBack = null;
    target.tabsLayout = null;
    target.shareV = null;
    target.details = null;
    target.search = null;

    // The listeners are removed before the holders are nulled, so the views no longer call into a
    // destroyed activity.
    view2131493149.setOnClickListener(null);
    view2131493149 = null;
    view2131493778.setOnClickListener(null);
    view2131493778 = null;
    view2131493148.setOnClickListener(null);
    view2131493148 = null;
    view2131493144.setOnClickListener(null);
    view2131493144 = null;

    this.target = null;
  }
}
