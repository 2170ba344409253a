/*
 * Binds ForumStyleListActivity's list and its four image buttons to views from a source view, and
 * wires the buttons' clicks to the activity's handler methods through debouncing listeners. unbind
 * later clears those fields and listeners, and it may run only once.
 */
package net.duohuo.magappx.circle.forum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.MagListView;

public class ForumStyleListActivity_ViewBinding<T extends ForumStyleListActivity> implements Unbinder {
  protected T target;

  /**
   * Each view with a listener is kept here so unbind can detach that listener; view2131493148,
   * view2131493149, view2131493778 and view2131493066 hold the search, share, details and float
   * buttons.
   */
  private View view2131493148;

  private View view2131493149;

  private View view2131493778;

  private View view2131493066;

  @UiThread
  public ForumStyleListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MagListView.class);
    view = Utils.findRequiredView(source, R.id.navi_action, "field 'select' and method 'selectClick'");
    target.select = Utils.castView(view, R.id.navi_action, "field 'select'", ImageView.class);
    view2131493148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.navi_action_second, "field 'shareV' and method 'shareClick'");
    target.shareV = Utils.castView(view, R.id.navi_action_second, "field 'shareV'", ImageView.class);
    view2131493149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.navi_action_third, "field 'details' and method 'detailsClick'");
    target.details = Utils.castView(view, R.id.navi_action_third, "field 'details'", ImageView.class);
    view2131493778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detailsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.floatButton, "field 'floatAdV' and method 'floatButtonClick'");
    target.floatAdV = Utils.castView(view, R.id.floatButton, "field 'floatAdV'", ImageView.class);
    view2131493066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.floatButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview = null;
    target.select = null;
    target.shareV = null;
    target.details = null;
    target.floatAdV = null;

    view2131493148.setOnClickListener(null);
    view2131493148 = null;
    view2131493149.setOnClickListener(null);
    view2131493149 = null;
    view2131493778.setOnClickListener(null);
    view2131493778 = null;
    view2131493066.setOnClickListener(null);
    view2131493066 = null;

    this.target = null;
  }
}
