/*
 * Connects ShowInfoDataView to its inflated layout and later undoes the connection. The
 * constructor finds each view by id, stores it in the matching field, and attaches listeners that
 * call memberClick and shareClick; unbind reverses all of this. The two listener views are kept in
 * fields only so that unbind can detach them.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.R;
import net.duohuo.core.fresco.FrescoImageView;

public class ShowInfoDataView_ViewBinding<T extends ShowInfoDataView> implements Unbinder {
  protected T target;

  private View memberView;

  private View shareView;

  /**
   * Each required lookup throws if the id is missing from source or the view has the wrong type,
   * so a layout that lacks one of these views fails here rather than later.
   */
  @UiThread
  public ShowInfoDataView_ViewBinding(final T target, View source) {
    this.target = target;

    target.iconV = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconV'", FrescoImageView.class);
    target.nameV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.name, "field 'nameV'", TextView.class);
    target.groupV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.group, "field 'groupV'", TextView.class);
    target.desV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.des, "field 'desV'", TextView.class);
    target.countV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.count, "field 'countV'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.member, "field 'memberV' and method 'memberClick'");
    target.memberV = view;
    memberView = view;
    // The debouncing listener drops taps that follow each other in rapid succession, so a double
    // tap opens one page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.memberClick(p0);
      }
    });
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.share_view, "method 'shareClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconV = null;
    target.nameV = null;
    target.groupV = null;
    target.desV = null;
    target.countV = null;
    target.memberV = null;

    // Removing the listeners drops their references to target, so the views no longer hold it.
    memberView.setOnClickListener(null);
    memberView = null;
    shareView.setOnClickListener(null);
    shareView = null;

    this.target = null;
  }
}
