/*
 * Binds the tab strip, pager, navigation action and title views of an IndexFragment from its root
 * view. It also resolves the grey_bg colour through the source context's resources and theme.
 * Clicks on navi_action go through a debouncing listener to onNavActionClick. unbind clears the
 * view fields and the listener but leaves grey_bg as a plain int.
 */
package net.duohuo.magappx.index;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.SecTabView;

public class IndexFragment_ViewBinding<T extends IndexFragment> implements Unbinder {
  protected T target;

  /**
   * The navi_action view is kept so that unbind can remove its click listener.
   */
  private View view2131493148;

  @UiThread
  public IndexFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tabsBox = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabsBox'", SecTabView.class);
    target.pageView = Utils.findRequiredViewAsType(source, R.id.page, "field 'pageView'", ViewPager.class);
    // One lookup serves both the naviActionV field and the click handler, and the error message
    // names both.
    view = Utils.findRequiredView(source, R.id.navi_action, "field 'naviActionV' and method 'onNavActionClick'");
    target.naviActionV = view;
    view2131493148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavActionClick(p0);
      }
    });
    // navi_title is bound as a plain View with no type check, because the fragment only changes
    // its visibility.
    target.navititlepicV = Utils.findRequiredView(source, R.id.navi_title, "field 'navititlepicV'");
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // The colour is resolved once at bind time against the context's current theme, and later
    // theme changes do not update it.
    target.grey_bg = Utils.getColor(res, theme, R.color.grey_bg);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabsBox = null;
    target.pageView = null;
    target.naviActionV = null;
    target.navititlepicV = null;

    // Removing the listener drops its captured reference to the fragment.
    view2131493148.setOnClickListener(null);
    view2131493148 = null;

    this.target = null;
  }
}
