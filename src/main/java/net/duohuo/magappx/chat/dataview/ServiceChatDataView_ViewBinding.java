/*
 * Wires a ServiceChatDataView to two mirrored sides of a chat row, one for the other party and one
 * for the current user. Each side has an avatar, a text view, two containers and a picture. The
 * constructor fills all ten fields from required children. Both pictures send taps to the same
 * target.picClick() through debouncing listeners. unbind() nulls every field, removes both
 * listeners and drops the target, and a second call throws.
 */
package net.duohuo.magappx.chat.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class ServiceChatDataView_ViewBinding<T extends ServiceChatDataView> implements Unbinder {
  protected T target;

  /**
   * The raw views of the two pictures are kept so unbind() can remove the listeners attached to
   * them.
   */
  private View chatPicOtherView;
  private View chatPicMeView;

  @UiThread
  public ServiceChatDataView_ViewBinding(final T target, View source) {
    this.target = target;

    target.chatAvatarOther = Utils.findRequiredViewAsType(source, R.id.chat_avatar_other, "field 'chatAvatarOther'", SimpleDraweeView.class);
    target.chatTvOther = Utils.findRequiredViewAsType(source, R.id.chat_tv_other, "field 'chatTvOther'", TextView.class);
    target.chatLlOther = Utils.findRequiredViewAsType(source, R.id.chat_ll_other, "field 'chatLlOther'", LinearLayout.class);
    target.mailOtherLl = Utils.findRequiredViewAsType(source, R.id.mail_other_ll, "field 'mailOtherLl'", LinearLayout.class);
    target.chatTvMe = Utils.findRequiredViewAsType(source, R.id.chat_tv_me, "field 'chatTvMe'", TextView.class);
    target.chatLlMe = Utils.findRequiredViewAsType(source, R.id.chat_ll_me, "field 'chatLlMe'", LinearLayout.class);
    target.chatAvatarMe = Utils.findRequiredViewAsType(source, R.id.chat_avatar_me, "field 'chatAvatarMe'", SimpleDraweeView.class);
    target.mailMeLl = Utils.findRequiredViewAsType(source, R.id.mail_me_ll, "field 'mailMeLl'", LinearLayout.class);
    // The other party's picture is found once and cast to FrescoImageView, so the same view fills
    // chatPicOtherV and carries the click listener.
    View view = Utils.findRequiredView(source, R.id.chat_pic_other, "field 'chatPicOtherV' and method 'picClick'");
    target.chatPicOtherV = Utils.castView(view, R.id.chat_pic_other, "field 'chatPicOtherV'", FrescoImageView.class);
    chatPicOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both sides call the same method, so picClick() itself must tell which side is showing.
        target.picClick();
      }
    });
    // The local variable view is reused for the current user's picture. chatPicOtherView already
    // holds the first view, so nothing is lost.
    view = Utils.findRequiredView(source, R.id.chat_pic_me, "field 'chatPicMeV' and method 'picClick'");
    target.chatPicMeV = Utils.castView(view, R.id.chat_pic_me, "field 'chatPicMeV'", FrescoImageView.class);
    chatPicMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.picClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind() may be called once; after this.target is nulled, a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chatAvatarOther = null;
    target.chatTvOther = null;
    target.chatLlOther = null;
    target.mailOtherLl = null;
    target.chatTvMe = null;
    target.chatLlMe = null;
    target.chatAvatarMe = null;
    target.mailMeLl = null;
    target.chatPicOtherV = null;
    target.chatPicMeV = null;

    // Both listeners are removed, one for each picture view that received one in the constructor.
    chatPicOtherView.setOnClickListener(null);
    chatPicOtherView = null;
    chatPicMeView.setOnClickListener(null);
    chatPicMeView = null;

    this.target = null;
  }
}
