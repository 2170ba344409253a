/*
 * Connects a UserCollectDataView to its layout. The constructor finds each required child in
 * source, assigns it to the matching target field, and gives the collect box a click listener that
 * calls collectBoxClick. unbind undoes this in order: it clears the fields, detaches the listener
 * and finally drops target, after which any further unbind call throws.
 */
package net.duohuo.magappx.main.user.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class UserCollectDataView_ViewBinding<T extends UserCollectDataView> implements Unbinder {
  protected T target;

  /**
   * Kept privately so unbind can still remove the listener after the target's collectBoxV field
   * has been cleared.
   */
  private View view2131494178;

  /**
   * Every id here must exist in source with the stated type, or the lookup throws with the quoted
   * field name in its message.
   */
  @UiThread
  public UserCollectDataView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.picV = Utils.findRequiredViewAsType(source, R.id.pic, "field 'picV'", FrescoImageView.class);
    target.box1V = Utils.findRequiredView(source, R.id.box1, "field 'box1V'");
    target.box2V = Utils.findRequiredView(source, R.id.box2, "field 'box2V'");
    target.title1V = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1V'", TextView.class);
    target.theme1V = Utils.findRequiredViewAsType(source, R.id.theme1, "field 'theme1V'", TextView.class);
    target.theme2V = Utils.findRequiredViewAsType(source, R.id.theme2, "field 'theme2V'", TextView.class);
    target.title2V = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2V'", TextView.class);
    // timeV resolves its id through the core library's R class, matching the BindView annotation
    // on that field.
    target.timeV = Utils.findRequiredViewAsType(source, net.duohuo.core.R.id.time, "field 'timeV'", TextView.class);
    target.userNameV = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userNameV'", TextView.class);
    target.headV = Utils.findRequiredViewAsType(source, R.id.head, "field 'headV'", FrescoImageView.class);
    // One lookup serves both the collectBoxV field and the click method, so both refer to the same
    // view.
    view = Utils.findRequiredView(source, R.id.collect_box, "field 'collectBoxV' and method 'collectBoxClick'");
    target.collectBoxV = view;
    view2131494178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collectBoxClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this check catches a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.picV = null;
    target.box1V = null;
    target.box2V = null;
    target.title1V = null;
    target.theme1V = null;
    target.theme2V = null;
    target.title2V = null;
    target.timeV = null;
    target.userNameV = null;
    target.headV = null;
    target.collectBoxV = null;

    // The listener is cleared before the reference is dropped, so the view stops holding the
    // anonymous listener that captures target.
    view2131494178.setOnClickListener(null);
    view2131494178 = null;

    this.target = null;
  }
}
