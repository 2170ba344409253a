/*
 * Wires a ShowListFragment to its layout. The constructor looks up the list, the tab container and
 * four navigation views by id, stores them in the fragment's fields, and gives four of them
 * debounced click listeners that call the fragment's handler methods. The clickable views are also
 * kept here so that unbind() can detach their listeners later. unbind() clears the fragment's
 * fields, the listeners and the target, and it works only once: a second call throws
 * IllegalStateException.
 */
package net.duohuo.magappx.circle.show;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.MagListView;

public class ShowListFragment_ViewBinding<T extends ShowListFragment> implements Unbinder {
  /**
   * Holds the fragment until unbind() sets it to null, and a null value is what marks the bindings
   * as cleared.
   */
  protected T target;

  /**
   * Each of these four views is kept only so unbind() can remove the click listener the
   * constructor attached to it.
   */
  private View view2131493148;

  private View view2131493066;

  private View view2131493778;

  private View view2131493144;

  @UiThread
  public ShowListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // This is a scratch variable reused for each view that needs both a field and a click handler,
    // or only a handler.
    View view;
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MagListView.class);
    target.tabsLayout = Utils.findRequiredViewAsType(source, R.id.tabs_box, "field 'tabsLayout'", ViewGroup.class);
    // findRequiredView throws when the id is missing from the source view, and the quoted text
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.navi_action, "field 'naviAction' and method 'onNavActionClick'");
    target.naviAction = Utils.castView(view, R.id.navi_action, "field 'naviAction'", ImageView.class);
    view2131493148 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so the handler
    // runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavActionClick(p0);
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
    // shareV is bound without a listener, so unbind() only clears its field.
    target.shareV = Utils.findRequiredViewAsType(source, R.id.navi_action_second, "field 'shareV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.navi_action_third, "field 'details' and method 'detail'");
    target.details = Utils.castView(view, R.id.navi_action_third, "field 'details'", ImageView.class);
    view2131493778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detail();
      }
    });
    // navi_bar has no fragment field, so the view is held only here so its listener can be
    // removed.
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
    // This check is what makes a second unbind() fail, because the last step sets this.target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview = null;
    target.tabsLayout = null;
    target.naviAction = null;
    target.floatAdV = null;
    target.shareV = null;
    target.details = null;

    // Removing the listeners stops these views from holding anonymous classes that still reference
    // the fragment.
    view2131493148.setOnClickListener(null);
    view2131493148 = null;
    view2131493066.setOnClickListener(null);
    view2131493066 = null;
    view2131493778.setOnClickListener(null);
    view2131493778 = null;
    view2131493144.setOnClickListener(null);
    view2131493144 = null;

    this.target = null;
  }
}
