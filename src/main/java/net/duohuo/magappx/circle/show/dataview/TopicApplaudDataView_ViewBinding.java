/*
 * Connects a TopicApplaudDataView to the views of its inflated layout, which shows two items side
 * by side: each id without "two" fills slot 0 of the target's view arrays and each "_two" id fills
 * slot 1. The constructor looks up every required view under source, writes the target's fields,
 * and attaches click listeners that call the target's handlers. Views that carry listeners are
 * also kept in this object. unbind reverses this by nulling the target's fields, detaching every
 * listener and dropping the target, and it may succeed only once per binding.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

/**
 * Holds the bound target until unbind; a null value marks the binding as already cleared.
 */
public class TopicApplaudDataView_ViewBinding<T extends TopicApplaudDataView> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on this view; the same holds for the other
   * View fields below.
   */
  private View bigPicListTwoView;

  private View applaudboxView;

  private View applaudboxTwoView;

  private View bigPicListView;

  private View headView;

  private View userNameView;

  private View headTwoView;

  private View userNameTwoView;

  /**
   * Must run on the main thread, once the layout containing all these ids exists under source.
   */
  @UiThread
  public TopicApplaudDataView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description in its message when the id is missing under
    // source, so a layout lacking any of these ids cannot be bound.
    view = Utils.findRequiredView(source, R.id.big_pic_list_two, "field 'bigPicListTwoV' and method 'itemTwoClick'");
    target.bigPicListTwoV = view;
    bigPicListTwoView = view;
    // DebouncingOnClickListener guards against rapid repeated clicks, so a quick double tap does
    // not call itemTwoClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemTwoClick();
      }
    });
    // applaudbox and applaudbox_two set no field on the target; their views are held here only so
    // their listeners can be removed later.
    view = Utils.findRequiredView(source, R.id.applaudbox, "method 'applaudboxClick'");
    applaudboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applaudboxClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.applaudbox_two, "method 'applaudboxTwoClick'");
    applaudboxTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applaudboxTwoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.big_pic_list, "method 'itemClick'");
    bigPicListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick();
      }
    });
    // The avatar and the user name of the first item both lead to headClick, and the second item's
    // avatar and user name both lead to headTwoClick.
    view = Utils.findRequiredView(source, R.id.head, "method 'headClick'");
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.headClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_name, "method 'headClick'");
    userNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.headClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.head_two, "method 'headTwoClick'");
    headTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.headTwoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_name_two, "method 'headTwoClick'");
    userNameTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.headTwoClick();
      }
    });
    // In every array below, index 0 is the first item's view and index 1 is the second item's
    // view.
    target.picVs = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.covermapOne, "field 'picVs'", FrescoImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.covermapTwo, "field 'picVs'", FrescoImageView.class));
    target.picNumberVs = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.pic_number, "field 'picNumberVs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.pic_number_two, "field 'picNumberVs'", TextView.class));
    target.videoPlayVs = Utils.arrayOf(
        Utils.findRequiredView(source, R.id.video_play, "field 'videoPlayVs'"), 
        Utils.findRequiredView(source, R.id.video_play_two, "field 'videoPlayVs'"));
    // head and head_two were already looked up for their click listeners; here the same views are
    // found again, checked to be FrescoImageView and also stored in headVs.
    target.headVs = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.head, "field 'headVs'", FrescoImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.head_two, "field 'headVs'", FrescoImageView.class));
    target.userNameVs = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userNameVs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.user_name_two, "field 'userNameVs'", TextView.class));
    target.applaudiconVs = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.applaudicon, "field 'applaudiconVs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.applaudicon_two, "field 'applaudiconVs'", ImageView.class));
    target.applaudsCountVs = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.applauds_count, "field 'applaudsCountVs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.applauds_count_two, "field 'applaudsCountVs'", TextView.class));
  }

  /**
   * A subclass that overrides this must call super, or the target's fields and these listeners
   * stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, so each binding can be unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bigPicListTwoV = null;
    target.picVs = null;
    target.picNumberVs = null;
    target.videoPlayVs = null;
    target.headVs = null;
    target.userNameVs = null;
    target.applaudiconVs = null;
    target.applaudsCountVs = null;

    // Each listener holds the target, so it is removed from its view before the reference is
    // dropped, and the view no longer keeps the target reachable.
    bigPicListTwoView.setOnClickListener(null);
    bigPicListTwoView = null;
    applaudboxView.setOnClickListener(null);
    applaudboxView = null;
    applaudboxTwoView.setOnClickListener(null);
    applaudboxTwoView = null;
    bigPicListView.setOnClickListener(null);
    bigPicListView = null;
    headView.setOnClickListener(null);
    headView = null;
    userNameView.setOnClickListener(null);
    userNameView = null;
    headTwoView.setOnClickListener(null);
    headTwoView = null;
    userNameTwoView.setOnClickListener(null);
    userNameTwoView = null;

    this.target = null;
  }
}
