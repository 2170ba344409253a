/*
 * Connects ShowListHeadDataView to its inflated header layout. The constructor looks up each bound
 * view in source, casts it and stores it on the target, and wraps the five clickable views in
 * DebouncingOnClickListener objects that forward to the target's handler methods. It keeps its own
 * references to those five views so that unbind can detach their listeners after nulling every
 * target field. Construction happens on the UI thread, and unbind may run only once; a second call
 * throws.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.R;
import net.duohuo.core.fresco.FrescoImageView;

public class ShowListHeadDataView_ViewBinding<T extends ShowListHeadDataView> implements Unbinder {
  /**
   * Non-null from construction until unbind, which checks it to detect a repeated call.
   */
  protected T target;

  /**
   * Each of the five private view fields holds one clickable view, so unbind can remove its
   * listener even after the target's fields are cleared.
   */
  private View view2131492908;

  private View view2131493983;

  private View view2131494069;

  private View view2131493053;

  private View view2131494071;

  @UiThread
  public ShowListHeadDataView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The only optional lookup, matching @Nullable on iconV: a missing view leaves the field null,
    // while each required lookup below throws if its id is absent.
    target.iconV = Utils.findOptionalViewAsType(source, R.id.icon, "field 'iconV'", FrescoImageView.class);
    target.infoV = Utils.findRequiredViewAsType(source, R.id.info, "field 'infoV'", TextView.class);
    // One lookup serves both the field and the click handler, and the description string names
    // both for the error message.
    view = Utils.findRequiredView(source, R.id.add, "field 'addV' and method 'addClick'");
    target.addV = Utils.castView(view, R.id.add, "field 'addV'", ImageView.class);
    view2131492908 = view;
    // Taps reach addClick through a debouncing wrapper, which may ignore a second tap that follows
    // too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addClick(p0);
      }
    });
    target.createTimeV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.create_time, "field 'createTimeV'", TextView.class);
    // The open button forwards to onClick, whose switch picks the branch by the clicked view's id.
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.open, "field 'openV' and method 'onClick'");
    target.openV = Utils.castView(view, net.duohuo.magapp.R.id.open, "field 'openV'", ImageView.class);
    view2131493983 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.picV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.pic, "field 'picV'", FrescoImageView.class);
    target.desV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.des, "field 'desV'", TextView.class);
    target.topicTopLineV = Utils.findRequiredView(source, net.duohuo.magapp.R.id.topic_top_line, "field 'topicTopLineV'");
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.topic_more, "field 'topicMoreV' and method 'topicMoreClick'");
    target.topicMoreV = view;
    view2131494069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topicMoreClick(p0);
      }
    });
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.show_box, "field 'showBoxV' and method 'showBoxClick'");
    target.showBoxV = view;
    view2131493053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBoxClick(p0);
      }
    });
    target.topicBox = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.topic_box, "field 'topicBox'", LinearLayout.class);
    target.recommentsLine = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.recomments, "field 'recommentsLine'", LinearLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.layout, "field 'layout'", LinearLayout.class);
    target.viewLine = Utils.findRequiredView(source, net.duohuo.magapp.R.id.view_line, "field 'viewLine'");
    // to_hot has no field on the target; the view is kept here only so its listener can be
    // detached.
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.to_hot, "method 'toHot'");
    view2131494071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // toHot takes no argument, so the clicked view is dropped.
        target.toHot();
      }
    });
    // The array order topic1, topic2, topic3 fixes which topic index each text view shows in
    // bindView.
    target.topicsV = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.topic1, "field 'topicsV'", TextView.class),
        Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.topic2, "field 'topicsV'", TextView.class),
        Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.topic3, "field 'topicsV'", TextView.class));
    target.topicsImgV = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.topic1_img, "field 'topicsImgV'", FrescoImageView.class),
        Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.topic2_img, "field 'topicsImgV'", FrescoImageView.class),
        Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.topic3_img, "field 'topicsImgV'", FrescoImageView.class));
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconV = null;
    target.infoV = null;
    target.addV = null;
    target.createTimeV = null;
    target.openV = null;
    target.picV = null;
    target.desV = null;
    target.topicTopLineV = null;
    target.topicMoreV = null;
    target.showBoxV = null;
    target.topicBox = null;
    target.recommentsLine = null;
    target.layout = null;
    target.viewLine = null;
    target.topicsV = null;
    target.topicsImgV = null;

    // Listeners are removed after the fields are nulled; the private references keep the views
    // reachable for this step.
    view2131492908.setOnClickListener(null);
    view2131492908 = null;
    view2131493983.setOnClickListener(null);
    view2131493983 = null;
    view2131494069.setOnClickListener(null);
    view2131494069 = null;
    view2131493053.setOnClickListener(null);
    view2131493053 = null;
    view2131494071.setOnClickListener(null);
    view2131494071 = null;

    this.target = null;
  }
}
