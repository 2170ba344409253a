/*
 * Butter Knife binding for GroupDetailActivity. The constructor looks up each required view in the
 * source, stores it in the activity's fields, and wires debounced click listeners on the
 * announcement and member rows to click() and onclick(). unbind() clears the fields and removes
 * those listeners. It may run only once.
 */
package net.duohuo.magappx.chat.activity.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class GroupDetailActivity_ViewBinding<T extends GroupDetailActivity> implements Unbinder {
  /**
   * The activity being bound. It is nulled by unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * The two clickable row views are kept here so unbind can remove their listeners after the
   * activity fields are cleared.
   */
  private View view2131493136;

  private View view2131493134;

  @UiThread
  public GroupDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup fails with an exception when the layout lacks the id or the view has the wrong
    // type; the quoted text names the field in that message.
    target.groupAnnouncement = Utils.findRequiredViewAsType(source, R.id.group_announcement, "field 'groupAnnouncement'", TextView.class);
    target.groupMembers = Utils.findRequiredViewAsType(source, R.id.group_members, "field 'groupMembers'", TextView.class);
    // The toggle is bound as a field only; no listener is attached to it here.
    target.groupNotifyTb = Utils.findRequiredViewAsType(source, R.id.group_notify_tb, "field 'groupNotifyTb'", ToggleButton.class);
    // One lookup serves both the field and the click() method, which is why the description names
    // both.
    View view = Utils.findRequiredView(source, R.id.group_announcement_layout, "field 'groupAnnouncementLayout' and method 'click'");
    target.groupAnnouncementLayout = Utils.castView(view, R.id.group_announcement_layout, "field 'groupAnnouncementLayout'", LinearLayout.class);
    view2131493134 = view;
    // The debouncing listener filters out rapid repeated clicks before forwarding to click(), so
    // one tap opens at most one announcement screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
    // The same pattern for the member row, forwarding to onclick().
    view = Utils.findRequiredView(source, R.id.group_member_layout, "field 'groupMemberLayout' and method 'onclick'");
    target.groupMemberLayout = Utils.castView(view, R.id.group_member_layout, "field 'groupMemberLayout'", RelativeLayout.class);
    view2131493136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, since target is set to null at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.groupAnnouncement = null;
    target.groupMembers = null;
    target.groupNotifyTb = null;
    target.groupAnnouncementLayout = null;
    target.groupMemberLayout = null;

    // Listeners are removed so the row views stop holding the anonymous listeners, which refer to
    // the activity.
    view2131493134.setOnClickListener(null);
    view2131493134 = null;
    view2131493136.setOnClickListener(null);
    view2131493136 = null;

    this.target = null;
  }
}
