/*
 * Wires a NearByDataView to its layout. The constructor fills nine fields from required children
 * of the source view, and unbind() nulls the same nine fields before dropping the target. No click
 * listener is installed here; NearByDataView attaches its own handler to the user row. Because of
 * that, unbind() has no listener to remove, and it throws if it runs after the target is already
 * cleared.
 */
package net.duohuo.magappx.chat.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.magapp.R;

public class NearByDataView_ViewBinding<T extends NearByDataView> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required, so a missing id or a view of the wrong type makes the lookup fail
   * here rather than leaving a null field behind.
   */
  @UiThread
  public NearByDataView_ViewBinding(final T target, View source) {
    this.target = target;

    target.nearByAvatar = Utils.findRequiredViewAsType(source, R.id.near_by_avatar, "field 'nearByAvatar'", SimpleDraweeView.class);
    target.nearByNameTv = Utils.findRequiredViewAsType(source, R.id.near_by_name_tv, "field 'nearByNameTv'", TextView.class);
    target.nearByDistanceTimeTv = Utils.findRequiredViewAsType(source, R.id.near_by_distance_time_tv, "field 'nearByDistanceTimeTv'", TextView.class);
    target.nearBySexImg = Utils.findRequiredViewAsType(source, R.id.near_by_sex_img, "field 'nearBySexImg'", ImageView.class);
    target.nearByYearTv = Utils.findRequiredViewAsType(source, R.id.near_by_year_tv, "field 'nearByYearTv'", TextView.class);
    target.nearBySignTv = Utils.findRequiredViewAsType(source, R.id.near_by_sign_tv, "field 'nearBySignTv'", TextView.class);
    target.nearBySexYearLayout = Utils.findRequiredViewAsType(source, R.id.near_by_sex_year_layout, "field 'nearBySexYearLayout'", LinearLayout.class);
    // The user row is only stored as a field here; its click handling is set in the NearByDataView
    // constructor.
    target.nearByUserLayout = Utils.findRequiredViewAsType(source, R.id.near_by_user_layout, "field 'nearByUserLayout'", LinearLayout.class);
    target.nearByLevel = Utils.findRequiredViewAsType(source, R.id.near_by_level, "field 'nearByLevel'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null check makes a second unbind() throw, because the first call ends by setting
    // this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nearByAvatar = null;
    target.nearByNameTv = null;
    target.nearByDistanceTimeTv = null;
    target.nearBySexImg = null;
    target.nearByYearTv = null;
    target.nearBySignTv = null;
    target.nearBySexYearLayout = null;
    target.nearByUserLayout = null;
    target.nearByLevel = null;

    // Dropping the target last means every field above is cleared before the binding is marked as
    // finished.
    this.target = null;
  }
}
