/*
 * Connects a CommentBar to its layout. Each required view is looked up in source, cast and stored
 * in the target's fields. The four tappable views get click listeners that call onComment,
 * selectPage, onApplauds and share. Those views are also kept here, so unbind can detach the
 * listeners and null every field it set. A missing id or a view of the wrong type fails in the
 * constructor, not at first use.
 */
package net.duohuo.magappx.common.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class CommentBar_ViewBinding<T extends CommentBar> implements Unbinder {
  protected T target;

  private View commentView;

  private View pageView;

  private View applaudsIconView;

  private View iconShareView;

  @UiThread
  public CommentBar_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when R.id.comment is absent
    // from source.
    view = Utils.findRequiredView(source, R.id.comment, "field 'comment' and method 'onComment'");
    target.comment = Utils.castView(view, R.id.comment, "field 'comment'", TextView.class);
    commentView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not run
    // onComment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.page, "field 'page' and method 'selectPage'");
    target.page = Utils.castView(view, R.id.page, "field 'page'", TextView.class);
    pageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.applauds_icon, "field 'applaudsIcon' and method 'onApplauds'");
    target.applaudsIcon = Utils.castView(view, R.id.applauds_icon, "field 'applaudsIcon'", ImageView.class);
    applaudsIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplauds();
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_share, "field 'iconShare' and method 'share'");
    target.iconShare = Utils.castView(view, R.id.icon_share, "field 'iconShare'", ImageView.class);
    iconShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    // commentBar has no click handler, so no view reference is kept for it.
    target.commentBar = Utils.findRequiredViewAsType(source, R.id.comment_bar, "field 'commentBar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.comment = null;
    target.page = null;
    target.applaudsIcon = null;
    target.iconShare = null;
    target.commentBar = null;

    // Listeners are removed as well as fields cleared, so the views stop holding the target
    // through the anonymous listeners.
    commentView.setOnClickListener(null);
    commentView = null;
    pageView.setOnClickListener(null);
    pageView = null;
    applaudsIconView.setOnClickListener(null);
    applaudsIconView = null;
    iconShareView.setOnClickListener(null);
    iconShareView = null;

    this.target = null;
  }
}
