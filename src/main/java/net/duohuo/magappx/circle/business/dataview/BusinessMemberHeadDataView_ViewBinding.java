/*
 * Connects a BusinessMemberHeadDataView to its layout by finding six widgets by id and storing
 * them on the target; it adds no click handlers. unbind clears those fields and the target
 * reference, and a second call throws IllegalStateException.
 */
package net.duohuo.magappx.circle.business.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class BusinessMemberHeadDataView_ViewBinding<T extends BusinessMemberHeadDataView> implements Unbinder {
  protected T target;

  @UiThread
  public BusinessMemberHeadDataView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source.
    target.topsV = Utils.findRequiredViewAsType(source, R.id.tops, "field 'topsV'", LinearLayout.class);
    target.headV = Utils.findRequiredViewAsType(source, R.id.masterHead, "field 'headV'", FrescoImageView.class);
    target.nameV = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'nameV'", TextView.class);
    target.sexV = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sexV'", ImageView.class);
    // The placeholders are plain View fields, so only their presence is required, not a type.
    target.withoutManagerV = Utils.findRequiredView(source, R.id.withoutManager, "field 'withoutManagerV'");
    target.withoutMasterV = Utils.findRequiredView(source, R.id.withoutMaster, "field 'withoutMasterV'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topsV = null;
    target.headV = null;
    target.nameV = null;
    target.sexV = null;
    target.withoutManagerV = null;
    target.withoutMasterV = null;

    this.target = null;
  }
}
