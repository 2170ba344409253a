/*
 * Binds the views of a ShowCircleFriendDataView by resource id with ButterKnife helpers and sends
 * item_view clicks to toUserHome. The constructor assigns each field in turn and throws if a
 * required id is missing or has the wrong type. unbind undoes this: it nulls the fields, detaches
 * the click listener and drops the target.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class ShowCircleFriendDataView_ViewBinding<T extends ShowCircleFriendDataView> implements Unbinder {
  protected T target;

  /**
   * Keeps the item_view view so unbind can remove its click listener once the target's own field
   * has been nulled.
   */
  private View view2131493335;

  @UiThread
  public ShowCircleFriendDataView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", FrescoImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", SimpleDraweeView.class);
    target.btnFocus = Utils.findRequiredViewAsType(source, R.id.btn_focus, "field 'btnFocus'", TextView.class);
    target.btnChat = Utils.findRequiredViewAsType(source, R.id.btn_chat, "field 'btnChat'", TextView.class);
    // One lookup serves both the itemView field and the toUserHome click, which is why the
    // description names both.
    view = Utils.findRequiredView(source, R.id.item_view, "field 'itemView' and method 'toUserHome'");
    target.itemView = Utils.castView(view, R.id.item_view, "field 'itemView'", LinearLayout.class);
    view2131493335 = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap opens the user home
    // page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toUserHome();
      }
    });
    target.picLayout = Utils.findRequiredViewAsType(source, R.id.pic_layout, "field 'picLayout'", LinearLayout.class);
    target.circleFriends = Utils.findRequiredViewAsType(source, R.id.circle_friends, "field 'circleFriends'", ImageView.class);
    // The array order here sets the slot indexes the data view uses: icon_friend1 becomes index 0,
    // and so on. The other three arrays follow the same pattern, keeping all four aligned.
    target.iconFriends = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.icon_friend1, "field 'iconFriends'", FrescoImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.icon_friend2, "field 'iconFriends'", FrescoImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.icon_friend3, "field 'iconFriends'", FrescoImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.icon_friend4, "field 'iconFriends'", FrescoImageView.class));
    target.picLayoutSinglePlays = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.pic_layout_single_play1, "field 'picLayoutSinglePlays'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.pic_layout_single_play2, "field 'picLayoutSinglePlays'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.pic_layout_single_play3, "field 'picLayoutSinglePlays'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.pic_layout_single_play4, "field 'picLayoutSinglePlays'", ImageView.class));
    target.tags = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.tag1, "field 'tags'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tag2, "field 'tags'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tag3, "field 'tags'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tag4, "field 'tags'", TextView.class));
    target.layouts = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layouts'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layouts'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.layout3, "field 'layouts'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.layout4, "field 'layouts'", RelativeLayout.class));
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of quietly doing nothing, because target was cleared the
    // first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAvatar = null;
    target.name = null;
    target.content = null;
    target.level = null;
    target.btnFocus = null;
    target.btnChat = null;
    target.itemView = null;
    target.picLayout = null;
    target.circleFriends = null;
    target.iconFriends = null;
    target.picLayoutSinglePlays = null;
    target.tags = null;
    target.layouts = null;

    // Detaching the listener lets the view stop holding a reference to the target through the
    // click handler.
    view2131493335.setOnClickListener(null);
    view2131493335 = null;

    this.target = null;
  }
}
