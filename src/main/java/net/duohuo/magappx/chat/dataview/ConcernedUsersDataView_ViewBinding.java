/*
 * Butter Knife binding for ConcernedUsersDataView: it fills the seven view fields from the row
 * layout and nulls them in unbind. The row's click listener is set by the data view itself, not
 * here.
 */
package net.duohuo.magappx.chat.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.magapp.R;

public class ConcernedUsersDataView_ViewBinding<T extends ConcernedUsersDataView> implements Unbinder {
  protected T target;

  @UiThread
  public ConcernedUsersDataView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the layout lacks the id or the view has another type; the quoted
    // text names the field in that error.
    target.friendConcernedAvatar = Utils.findRequiredViewAsType(source, R.id.friend_concerned_avatar, "field 'friendConcernedAvatar'", SimpleDraweeView.class);
    target.friendConcernedName = Utils.findRequiredViewAsType(source, R.id.friend_concerned_name, "field 'friendConcernedName'", TextView.class);
    target.friendConcernedClassify = Utils.findRequiredViewAsType(source, R.id.friend_concerned_classify, "field 'friendConcernedClassify'", TextView.class);
    target.friendConcernedTip = Utils.findRequiredViewAsType(source, R.id.friend_concerned_tip, "field 'friendConcernedTip'", LinearLayout.class);
    // concernedItem has to be bound before the data view's constructor attaches its listener.
    target.concernedItem = Utils.findRequiredViewAsType(source, R.id.concerned_item, "field 'concernedItem'", LinearLayout.class);
    target.levelV = Utils.findRequiredViewAsType(source, R.id.level, "field 'levelV'", SimpleDraweeView.class);
    // The placeholder lookup is required too, so every layout used here needs item_placeholder.
    target.itemPlaceholder = Utils.findRequiredViewAsType(source, R.id.item_placeholder, "field 'itemPlaceholder'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.friendConcernedAvatar = null;
    target.friendConcernedName = null;
    target.friendConcernedClassify = null;
    target.friendConcernedTip = null;
    target.concernedItem = null;
    target.levelV = null;
    target.itemPlaceholder = null;

    // Clearing target marks the binding released.
    this.target = null;
  }
}
