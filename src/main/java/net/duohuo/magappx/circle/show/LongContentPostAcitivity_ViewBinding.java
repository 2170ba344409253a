/*
 * Wires the activity's views and click handlers from a root view. The title, comment bar, face
 * panel and rich content box are looked up by id and assigned to the target's fields. Debouncing
 * click listeners are attached that call the matching activity methods. Each clickable view is
 * kept in a field so unbind can detach its listener, and unbind clears everything.
 */
package net.duohuo.magappx.circle.show;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.R;
import net.duohuo.magappx.common.view.FaceLayout;
import net.duohuo.magappx.common.view.LayoutChangeLayout;
import net.duohuo.magappx.common.view.RichContentEditBox;

public class LongContentPostAcitivity_ViewBinding<T extends LongContentPostAcitivity> implements Unbinder {
  protected T target;

  private View view2131493242;

  private View view2131493245;

  private View view2131493105;

  private View view2131493244;

  private View view2131493146;

  @UiThread
  public LongContentPostAcitivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // description string names the field in that error.
    target.titleV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleV'", TextView.class);
    target.commentBar = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.comment_bar, "field 'commentBar'", LayoutChangeLayout.class);
    target.facelayout = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.facelayout, "field 'facelayout'", FaceLayout.class);
    target.richContentBox = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.rich_content_box, "field 'richContentBox'", RichContentEditBox.class);
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.addContent, "method 'addRichContent'");
    view2131493242 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addRichContent();
      }
    });
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.at, "method 'onAt'");
    view2131493245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAt();
      }
    });
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.face, "method 'onFace'");
    view2131493105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onFace and toTopicSelect receive the clicked view, while the other handlers take no
        // arguments.
        target.onFace(p0);
      }
    });
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.topic, "method 'toTopicSelect'");
    view2131493244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toTopicSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.navi_back, "method 'naviBackClick'");
    view2131493146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.naviBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields and removing the listeners stops the views and this binding from holding
    // the activity after unbinding.
    target.titleV = null;
    target.commentBar = null;
    target.facelayout = null;
    target.richContentBox = null;

    view2131493242.setOnClickListener(null);
    view2131493242 = null;
    view2131493245.setOnClickListener(null);
    view2131493245 = null;
    view2131493105.setOnClickListener(null);
    view2131493105 = null;
    view2131493244.setOnClickListener(null);
    view2131493244 = null;
    view2131493146.setOnClickListener(null);
    view2131493146 = null;

    this.target = null;
  }
}
