/*
 * Connects a ThreadInfoTopView to its layout. It stores the icon, name, group, description, count,
 * member and share views in the target's fields. The member and share views get debounced
 * listeners that call forumMemberClick and shareClick. unbind clears those fields and listeners
 * and can run only once.
 */
package net.duohuo.magappx.circle.forum.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.R;
import net.duohuo.core.fresco.FrescoImageView;

public class ThreadInfoTopView_ViewBinding<T extends ThreadInfoTopView> implements Unbinder {
  protected T target;

  private View memberClickView;

  private View shareClickView;

  @UiThread
  public ThreadInfoTopView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The icon id is resolved from the core R imported here; the other ids use the app's R by full
    // name.
    target.iconV = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconV'", FrescoImageView.class);
    target.nameV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.name, "field 'nameV'", TextView.class);
    target.groupV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.group, "field 'groupV'", TextView.class);
    target.desV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.des, "field 'desV'", TextView.class);
    target.countV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.count, "field 'countV'", TextView.class);
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.member, "field 'memberV' and method 'forumMemberClick'");
    target.memberV = view;
    memberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through because forumMemberClick takes a View parameter.
        target.forumMemberClick(p0);
      }
    });
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.share_view, "field 'shareView' and method 'shareClick'");
    target.shareView = view;
    shareClickView = view;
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
    // A cleared target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.iconV = null;
    target.nameV = null;
    target.groupV = null;
    target.desV = null;
    target.countV = null;
    target.memberV = null;
    target.shareView = null;

    // The listeners are detached so the views no longer call into the released target.
    memberClickView.setOnClickListener(null);
    memberClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;

    this.target = null;
  }
}
