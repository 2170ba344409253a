/*
 * Binds the post-thread screen's views to a ThreadPostActivity. The constructor finds each view in
 * the source by resource id and stores it in the activity's fields, attaches click listeners that
 * forward to the activity's handlers, and reads two colors through the context's theme. unbind
 * reverses this: it clears the activity's view fields, detaches the four listeners, and drops the
 * target reference. After construction, unbind may be called once; a second call throws because
 * the target is already null.
 */
package net.duohuo.magappx.circle.forum;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.FaceLayout;
import net.duohuo.magappx.common.view.LayoutChangeLayout;
import net.duohuo.magappx.common.view.RichContentEditBox;

public class ThreadPostActivity_ViewBinding<T extends ThreadPostActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener; the activity's own faceV field is cleared
   * separately.
   */
  private View faceView;

  /**
   * addContentView, atView and naviBackView exist only to carry click listeners and are never
   * stored on the activity.
   */
  private View addContentView;

  private View atView;

  private View naviBackView;

  @UiThread
  public ThreadPostActivity_ViewBinding(final T target, View source) {
    // Each findRequired lookup fails with a message naming the quoted field or method when the id
    // is absent from the source, so layout and field names must stay in step.
    this.target = target;

    target.sortBox = Utils.findRequiredViewAsType(source, R.id.sort_box, "field 'sortBox'", LinearLayout.class);
    target.commentBar = Utils.findRequiredViewAsType(source, R.id.comment_bar, "field 'commentBar'", LayoutChangeLayout.class);
    target.facelayout = Utils.findRequiredViewAsType(source, R.id.facelayout, "field 'facelayout'", FaceLayout.class);
    // This id comes from the core library's R class, not the app's.
    target.titleV = Utils.findRequiredViewAsType(source, net.duohuo.core.R.id.title, "field 'titleV'", TextView.class);
    target.blankV = Utils.findRequiredView(source, R.id.blank, "field 'blankV'");
    target.classifyV = Utils.findRequiredViewAsType(source, R.id.classify, "field 'classifyV'", LinearLayout.class);
    target.postLayoutV = Utils.findRequiredViewAsType(source, R.id.post_layout, "field 'postLayoutV'", LinearLayout.class);
    // The same view fills faceV and triggers onFace, so one lookup serves both and the description
    // names both.
    View view = Utils.findRequiredView(source, R.id.face, "field 'faceV' and method 'onFace'");
    target.faceV = view;
    faceView = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so a quick double tap does not run onFace twice.
    faceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFace(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_item, "field 'scrollView'", ScrollView.class);
    target.titleBlankV = Utils.findRequiredView(source, R.id.title_blank, "field 'titleBlankV'");
    target.toolIconAddV = Utils.findRequiredView(source, R.id.tool_icon_add, "field 'toolIconAddV'");
    target.richContentBox = Utils.findRequiredViewAsType(source, R.id.rich_content_box, "field 'richContentBox'", RichContentEditBox.class);
    view = Utils.findRequiredView(source, R.id.addContent, "method 'addRichContent'");
    addContentView = view;
    addContentView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addRichContent();
      }
    });
    view = Utils.findRequiredView(source, R.id.at, "method 'onAt'");
    atView = view;
    atView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAt();
      }
    });
    view = Utils.findRequiredView(source, R.id.navi_back, "method 'naviBackClick'");
    naviBackView = view;
    naviBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.naviBackClick();
      }
    });
    // Colors are resolved once, at bind time, against the source view's theme.
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.grey_dark = Utils.getColor(res, theme, R.color.grey_dark);
    target.white = Utils.getColor(res, theme, R.color.white);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is nulled only at the end of unbind, so this check stops a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sortBox = null;
    target.commentBar = null;
    target.facelayout = null;
    target.titleV = null;
    target.blankV = null;
    target.classifyV = null;
    target.postLayoutV = null;
    target.faceV = null;
    target.scrollView = null;
    target.titleBlankV = null;
    target.toolIconAddV = null;
    target.richContentBox = null;

    // Clearing each listener before dropping the view stops the views from keeping the activity
    // reachable through the listener closures.
    faceView.setOnClickListener(null);
    faceView = null;
    addContentView.setOnClickListener(null);
    addContentView = null;
    atView.setOnClickListener(null);
    atView = null;
    naviBackView.setOnClickListener(null);
    naviBackView = null;

    this.target = null;
  }
}
