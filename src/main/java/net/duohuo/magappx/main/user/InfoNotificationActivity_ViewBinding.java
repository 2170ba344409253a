/*
 * Connects InfoNotificationActivity's eight widgets to its fields and click handlers, and undoes
 * that on unbind. The constructor looks up each id under the given source view and casts it into
 * the matching activity field. It also keeps the View in a private field and installs a click
 * listener that calls the activity's handler. unbind clears the activity fields and the listeners
 * in one pass and then nulls target, so it may run only once.
 */
package net.duohuo.magappx.main.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class InfoNotificationActivity_ViewBinding<T extends InfoNotificationActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects a second call.
   */
  protected T target;

  /**
   * These private View fields let unbind detach the listeners after the activity fields are
   * already null.
   */
  private View infoPushView;

  private View privacyChatView;

  private View weatherNotifyView;

  private View praiseNotifyView;

  private View commentNotifyView;

  private View noNotifyView;

  private View noNotifyTimeStartView;

  private View noNotifyTimeEndView;

  @UiThread
  public InfoNotificationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, using the description string to name the field
    // and method in the message; castView checks the widget type the same way.
    view = Utils.findRequiredView(source, R.id.info_push, "field 'infoPushV' and method 'infoPushClick'");
    target.infoPushV = Utils.castView(view, R.id.info_push, "field 'infoPushV'", ToggleButton.class);
    infoPushView = view;
    // DebouncingOnClickListener drops a click arriving right after another one has just been
    // handled, so a quick double tap on a toggle calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.infoPushClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_chat, "field 'privacyChatV' and method 'privacyChatClick'");
    target.privacyChatV = Utils.castView(view, R.id.privacy_chat, "field 'privacyChatV'", ToggleButton.class);
    privacyChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacyChatClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.weather_notify, "field 'weatherNotify' and method 'weatherPushClick'");
    target.weatherNotify = Utils.castView(view, R.id.weather_notify, "field 'weatherNotify'", ToggleButton.class);
    weatherNotifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weatherPushClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.praise_notify, "field 'praiseNotify' and method 'systemNotifyClick'");
    target.praiseNotify = Utils.castView(view, R.id.praise_notify, "field 'praiseNotify'", ToggleButton.class);
    praiseNotifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.systemNotifyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_notify, "field 'commentNotify' and method 'commentPushClick'");
    target.commentNotify = Utils.castView(view, R.id.comment_notify, "field 'commentNotify'", ToggleButton.class);
    commentNotifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentPushClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.no_notify, "field 'noNotify' and method 'noNotifyClick'");
    target.noNotify = Utils.castView(view, R.id.no_notify, "field 'noNotify'", ToggleButton.class);
    noNotifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noNotifyClick();
      }
    });
    // The two time labels are plain TextViews, but they still get click listeners, which open the
    // pickers in the activity.
    view = Utils.findRequiredView(source, R.id.no_notify_time_start, "field 'noNotifyTimeStart' and method 'timeStartClick'");
    target.noNotifyTimeStart = Utils.castView(view, R.id.no_notify_time_start, "field 'noNotifyTimeStart'", TextView.class);
    noNotifyTimeStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.timeStartClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.no_notify_time_end, "field 'noNotifyTimeEnd' and method 'timeEndClick'");
    target.noNotifyTimeEnd = Utils.castView(view, R.id.no_notify_time_end, "field 'noNotifyTimeEnd'", TextView.class);
    noNotifyTimeEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.timeEndClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here instead of touching the already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity fields stops the activity from holding views after unbinding.
    target.infoPushV = null;
    target.privacyChatV = null;
    target.weatherNotify = null;
    target.praiseNotify = null;
    target.commentNotify = null;
    target.noNotify = null;
    target.noNotifyTimeStart = null;
    target.noNotifyTimeEnd = null;

    // Each listener is removed before its View reference is dropped, so the views no longer
    // reference the activity.
    infoPushView.setOnClickListener(null);
    infoPushView = null;
    privacyChatView.setOnClickListener(null);
    privacyChatView = null;
    weatherNotifyView.setOnClickListener(null);
    weatherNotifyView = null;
    praiseNotifyView.setOnClickListener(null);
    praiseNotifyView = null;
    commentNotifyView.setOnClickListener(null);
    commentNotifyView = null;
    noNotifyView.setOnClickListener(null);
    noNotifyView = null;
    noNotifyTimeStartView.setOnClickListener(null);
    noNotifyTimeStartView = null;
    noNotifyTimeEndView.setOnClickListener(null);
    noNotifyTimeEndView = null;

    // Cleared last, so the null check at the top guards any later call.
    this.target = null;
  }
}
