/*
 * Connects a user home header view object to the child views of its layout and sends taps on those
 * views to the object's click handlers. The constructor looks up each required child in source,
 * stores the ones the target keeps as fields, and attaches debounced click listeners that call the
 * target's handler methods. The views that get listeners are also kept in this object's own
 * fields, so unbind can later detach every listener. unbind must run at most once after
 * construction: it clears the target's fields, removes the listeners, and then drops the target.
 */
package net.duohuo.magappx.main.user.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.main.user.view.PicView;

public class UserHomeHeadDataView_ViewBinding<T extends UserHomeHeadDataView> implements Unbinder {
  /**
   * This is the bound view object. It stays non-null until unbind, and unbind uses null here to
   * mean the bindings are already cleared.
   */
  protected T target;

  /**
   * This field and the other private View fields each hold one view that got a click listener.
   * They exist only so that unbind can set that listener back to null.
   */
  private View view2131493005;

  private View view2131494093;

  private View view2131494094;

  private View bussinessLayoutView;

  private View view2131493252;

  private View view2131494099;

  private View view2131494097;

  /**
   * Every lookup uses a required find, so a missing id fails at once and the error names the field
   * or method in the description string. The handlers are not left half wired, waiting to fail
   * later on a click.
   */
  @UiThread
  public UserHomeHeadDataView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The head view is both a field and a click target, so one lookup serves both, and the same
    // reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.head, "field 'headV' and method 'headClick'");
    target.headV = Utils.castView(view, R.id.head, "field 'headV'", PicView.class);
    view2131493005 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not run headClick
    // twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.headClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.headBg, "field 'picBgV' and method 'headBgClick'");
    target.picBgV = Utils.castView(view, R.id.headBg, "field 'picBgV'", PicView.class);
    view2131494093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike headClick, this handler gets the tapped view passed through as p0.
        target.headBgClick(p0);
      }
    });
    // The views from here on are field-only bindings with no listener, so unbind only has to null
    // them on the target.
    target.circleNumberV = Utils.findRequiredViewAsType(source, R.id.circle_number, "field 'circleNumberV'", TextView.class);
    target.topicNumberV = Utils.findRequiredViewAsType(source, R.id.topic_number, "field 'topicNumberV'", TextView.class);
    target.levelV = Utils.findRequiredViewAsType(source, R.id.level, "field 'levelV'", SimpleDraweeView.class);
    target.nameV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameV'", TextView.class);
    target.signatureV = Utils.findRequiredViewAsType(source, R.id.signature, "field 'signatureV'", TextView.class);
    target.fansCountV = Utils.findRequiredViewAsType(source, R.id.fansCount, "field 'fansCountV'", TextView.class);
    target.merchantHeadV = Utils.findRequiredViewAsType(source, R.id.merchantHead, "field 'merchantHeadV'", FrescoImageView.class);
    target.attenttionCountV = Utils.findRequiredViewAsType(source, R.id.attentionCount, "field 'attenttionCountV'", TextView.class);
    // box1 and bussiness_layout are bound as plain View with no cast, so any view type in the
    // layout is accepted.
    target.box1V = Utils.findRequiredView(source, R.id.box1, "field 'box1V'");
    target.bussinessLayoutV = Utils.findRequiredView(source, R.id.bussiness_layout, "field 'bussinessLayoutV'");
    target.cardPicV = Utils.findRequiredViewAsType(source, R.id.cardpic, "field 'cardPicV'", FrescoImageView.class);
    target.merchantGroupIconV = Utils.findRequiredViewAsType(source, R.id.merchant_group_icon, "field 'merchantGroupIconV'", FrescoImageView.class);
    target.merchantNameV = Utils.findRequiredViewAsType(source, R.id.merchant_name, "field 'merchantNameV'", TextView.class);
    target.merchantDesV = Utils.findRequiredViewAsType(source, R.id.merchant_des, "field 'merchantDesV'", TextView.class);
    target.merchantPhoneV = Utils.findRequiredViewAsType(source, R.id.merchant_phone, "field 'merchantPhoneV'", TextView.class);
    target.merchantAddressV = Utils.findRequiredViewAsType(source, R.id.merchant_address, "field 'merchantAddressV'", TextView.class);
    // circle_layout is a click target only; the target holds no field for it.
    view = Utils.findRequiredView(source, R.id.circle_layout, "method 'circleLayoutClick'");
    view2131494094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.circleLayoutClick(p0);
      }
    });
    // The click listener goes on bussiness_layout, so only a tap on that layout
    // calls bussinessLayoutClick.
    view = Utils.findRequiredView(source, R.id.bussiness_layout, "method 'bussinessLayoutClick'");
    // Kept so unbind can clear the listener set on bussiness_layout.
    bussinessLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bussinessLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.topic_layout, "method 'topicLayoutClick'");
    view2131493252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topicLayoutClick(p0);
      }
    });
    // The attention and fans handlers take no argument, so the clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.attention_layout, "method 'attentLayoutClick'");
    view2131494099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attentLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fans_layout, "method 'fansLayoutClick'");
    view2131494097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fansLayoutClick();
      }
    });
  }

  /**
   * Fields are nulled before the listeners are removed, and the target is cleared last. A second
   * call therefore fails the null check instead of calling setOnClickListener on views that are
   * already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headV = null;
    target.picBgV = null;
    target.circleNumberV = null;
    target.topicNumberV = null;
    target.levelV = null;
    target.nameV = null;
    target.signatureV = null;
    target.fansCountV = null;
    target.merchantHeadV = null;
    target.attenttionCountV = null;
    target.box1V = null;
    target.bussinessLayoutV = null;
    target.cardPicV = null;
    target.merchantGroupIconV = null;
    target.merchantNameV = null;
    target.merchantDesV = null;
    target.merchantPhoneV = null;
    target.merchantAddressV = null;

    // Each listener is an anonymous class that holds target. Removing it stops the view from
    // keeping the target reachable after unbind.
    view2131493005.setOnClickListener(null);
    view2131493005 = null;
    view2131494093.setOnClickListener(null);
    view2131494093 = null;
    view2131494094.setOnClickListener(null);
    view2131494094 = null;
    bussinessLayoutView.setOnClickListener(null);
    bussinessLayoutView = null;
    view2131493252.setOnClickListener(null);
    view2131493252 = null;
    view2131494099.setOnClickListener(null);
    view2131494099 = null;
    view2131494097.setOnClickListener(null);
    view2131494097 = null;

    this.target = null;
  }
}
