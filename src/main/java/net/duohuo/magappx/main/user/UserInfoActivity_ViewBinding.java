/*
 * Connects UserInfoActivity to its layout. The constructor looks up each view by id under the
 * given root, stores it in the activity's fields, and attaches click listeners that forward to the
 * activity's handler methods. Views that have a handler are also kept in private fields of this
 * object so that unbind can later detach their listeners. The constructor must run once before the
 * activity touches any bound field, and unbind once afterwards. Until unbind clears it, the
 * binding holds the target.
 */
package net.duohuo.magappx.main.user;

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

/**
 * The bound type is a UserInfoActivity or a subclass of it, and every lookup result and handler
 * call goes through the target field.
 */
public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; a null value marks the bindings as
   * already cleared.
   */
  protected T target;

  /**
   * Each private View field below keeps a clickable view only so that unbind can remove its
   * listener. For wallet, dynamic, collect and card package this is the only reference, since the
   * activity has no field for them.
   */
  private View userLayoutView;

  private View levelLayoutView;

  private View taskLayoutView;

  private View shopLayoutView;

  private View inviteLayoutView;

  private View settingLayoutView;

  private View topicLayoutView;

  private View scoreLayoutView;

  private View signLayoutView;

  private View coinLayoutView;

  private View merchantServiceLayoutView;

  private View walletView;

  private View dynamicView;

  private View collectView;

  private View cardPackageView;

  @UiThread
  public UserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The user row serves both as a field and as a click target. Its handler receives the clicked
    // view, while handlers such as levelLayoutClick take no argument.
    view = Utils.findRequiredView(source, R.id.userlayout, "field 'userLayoutV' and method 'avatarLayoutClick'");
    target.userLayoutV = view;
    userLayoutView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before it re-enables itself, so
    // a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.avatarLayoutClick(p0);
      }
    });
    target.headV = Utils.findRequiredViewAsType(source, R.id.head, "field 'headV'", FrescoImageView.class);
    target.levelNameV = Utils.findRequiredViewAsType(source, R.id.level_name, "field 'levelNameV'", TextView.class);
    target.nameV = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'nameV'", TextView.class);
    target.levelV = Utils.findRequiredViewAsType(source, R.id.level, "field 'levelV'", SimpleDraweeView.class);
    target.sexV = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sexV'", SimpleDraweeView.class);
    target.signatureV = Utils.findRequiredViewAsType(source, R.id.signature, "field 'signatureV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.level_layout, "field 'levelLayoutV' and method 'levelLayoutClick'");
    target.levelLayoutV = view;
    levelLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.levelLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.task_layout, "field 'taskLayoutV' and method 'taskLayoutClick'");
    target.taskLayoutV = view;
    taskLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.taskLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_layout, "field 'shopLayoutV' and method 'shopLayoutClick'");
    target.shopLayoutV = view;
    shopLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shopLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_layout, "field 'inviteLayoutV' and method 'inviteLayoutClick'");
    target.inviteLayoutV = view;
    inviteLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inviteLayoutClick();
      }
    });
    target.topicNumberV = Utils.findRequiredViewAsType(source, R.id.topic_number, "field 'topicNumberV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.settinglayout, "field 'settingLayoutV' and method 'settingLayoutClick'");
    target.settingLayoutV = view;
    settingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingLayoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.topic_layout, "field 'topicLayoutV' and method 'topicLayoutClick'");
    target.topicLayoutV = view;
    topicLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topicLayoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_layout, "field 'scoreLayoutV' and method 'scoreLayoutClick'");
    target.scoreLayoutV = view;
    scoreLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scoreLayoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_layout, "field 'signLayoutV' and method 'signLayoutClick'");
    target.signLayoutV = view;
    signLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signLayoutClick();
      }
    });
    target.coinNumberV = Utils.findRequiredViewAsType(source, R.id.coin_number, "field 'coinNumberV'", TextView.class);
    // The coin row has its own field but shares the scoreLayoutClick handler with the score row,
    // passing the coin view as the argument.
    view = Utils.findRequiredView(source, R.id.coin_layout, "field 'coinLayoutV' and method 'scoreLayoutClick'");
    target.coinLayoutV = view;
    coinLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scoreLayoutClick(p0);
      }
    });
    target.coinNameV = Utils.findRequiredViewAsType(source, R.id.coin_name, "field 'coinNameV'", TextView.class);
    target.scoreV = Utils.findRequiredViewAsType(source, R.id.score, "field 'scoreV'", TextView.class);
    target.detailArrowV = Utils.findRequiredView(source, R.id.detail_arrow, "field 'detailArrowV'");
    view = Utils.findRequiredView(source, R.id.merchantServiceLayout, "field 'merchantServiceLayoutV' and method 'merchantServiceLayoutClick'");
    target.merchantServiceLayoutV = view;
    merchantServiceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.merchantServiceLayoutClick();
      }
    });
    target.merchantListLineV = Utils.findRequiredView(source, R.id.merchantListLine, "field 'merchantListLineV'");
    // From here on the views exist only as click targets. The activity gets no field for them, so
    // their sole reference is the private field here.
    view = Utils.findRequiredView(source, R.id.mag_wallet, "method 'wallet'");
    walletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wallet(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dynamic, "method 'dynamicClick'");
    dynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dynamicClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.collect, "method 'collectClick'");
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cardpackage, "method 'toMycardPackage'");
    cardPackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMycardPackage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws instead of doing nothing, because target is null after the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields means the activity no longer holds the views after unbinding; any
    // later access to them in the activity sees null.
    target.userLayoutV = null;
    target.headV = null;
    target.levelNameV = null;
    target.nameV = null;
    target.levelV = null;
    target.sexV = null;
    target.signatureV = null;
    target.levelLayoutV = null;
    target.taskLayoutV = null;
    target.shopLayoutV = null;
    target.inviteLayoutV = null;
    target.topicNumberV = null;
    target.settingLayoutV = null;
    target.topicLayoutV = null;
    target.scoreLayoutV = null;
    target.signLayoutV = null;
    target.coinNumberV = null;
    target.coinLayoutV = null;
    target.coinNameV = null;
    target.scoreV = null;
    target.detailArrowV = null;
    target.merchantServiceLayoutV = null;
    target.merchantListLineV = null;

    // Listeners are removed before the references are dropped, since each anonymous listener
    // captures target and would keep the activity reachable through its view.
    userLayoutView.setOnClickListener(null);
    userLayoutView = null;
    levelLayoutView.setOnClickListener(null);
    levelLayoutView = null;
    taskLayoutView.setOnClickListener(null);
    taskLayoutView = null;
    shopLayoutView.setOnClickListener(null);
    shopLayoutView = null;
    inviteLayoutView.setOnClickListener(null);
    inviteLayoutView = null;
    settingLayoutView.setOnClickListener(null);
    settingLayoutView = null;
    topicLayoutView.setOnClickListener(null);
    topicLayoutView = null;
    scoreLayoutView.setOnClickListener(null);
    scoreLayoutView = null;
    signLayoutView.setOnClickListener(null);
    signLayoutView = null;
    coinLayoutView.setOnClickListener(null);
    coinLayoutView = null;
    merchantServiceLayoutView.setOnClickListener(null);
    merchantServiceLayoutView = null;
    walletView.setOnClickListener(null);
    walletView = null;
    dynamicView.setOnClickListener(null);
    dynamicView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    cardPackageView.setOnClickListener(null);
    cardPackageView = null;

    // Cleared last, after every step that reads it; this is what makes a repeat call fail the
    // check above.
    this.target = null;
  }
}
