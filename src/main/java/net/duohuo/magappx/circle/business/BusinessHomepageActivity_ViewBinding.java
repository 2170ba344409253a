/*
 * Binds the views of BusinessHomepageActivity's layout to the activity's fields and wires nine
 * clickable views to its handlers. The constructor looks up each view in the given source view and
 * assigns it to the target. For the clickable views it also installs debouncing listeners that
 * call back into the activity. The private view fields keep those views so that unbind can later
 * detach the listeners. unbind nulls every bound field and then drops the target, and it may run
 * only once per binding.
 */
package net.duohuo.magappx.circle.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.FlowLayout;

public class BusinessHomepageActivity_ViewBinding<T extends BusinessHomepageActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind treats null here as proof that the
   * bindings were already cleared.
   */
  protected T target;

  /**
   * This field and the eight like it below hold only views that received a click listener, so
   * unbind can remove each listener without looking the view up again.
   */
  private View view2131493353;

  private View view2131493067;

  private View view2131493356;

  private View view2131493363;

  private View view2131493365;

  private View view2131493368;

  private View view2131493369;

  private View view2131493373;

  private View view2131493374;

  /**
   * Must run on the UI thread after the layout is inflated, because every lookup is required and a
   * missing view fails the whole binding.
   */
  @UiThread
  public BusinessHomepageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not a ViewGroup. The quoted
    // text only names the field in that failure message.
    target.layoutV = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layoutV'", ViewGroup.class);
    target.bottomWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'bottomWebView'", WebView.class);
    View view;
    // A single lookup serves both the picV field and the clickPic handler. castView then checks
    // the type separately, so a view of the wrong class still fails even though it was found.
    view = Utils.findRequiredView(source, R.id.pic, "field 'picV' and method 'clickPic'");
    target.picV = Utils.castView(view, R.id.pic, "field 'picV'", FrescoImageView.class);
    view2131493353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // clickPic takes no argument, unlike the onClick handlers below, which receive the clicked
        // view.
        target.clickPic();
      }
    });
    target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
    target.leavPic = Utils.findRequiredViewAsType(source, R.id.leav, "field 'leavPic'", FrescoImageView.class);
    target.likePic = Utils.findRequiredViewAsType(source, R.id.like_pic, "field 'likePic'", ImageView.class);
    target.clickCount = Utils.findRequiredViewAsType(source, R.id.click_count, "field 'clickCount'", TextView.class);
    target.shopTime = Utils.findRequiredViewAsType(source, R.id.shop_time, "field 'shopTime'", TextView.class);
    target.youhuiView = Utils.findRequiredViewAsType(source, R.id.youhui_layout, "field 'youhuiView'", LinearLayout.class);
    target.youhuiCardView = Utils.findRequiredViewAsType(source, R.id.youhui_card, "field 'youhuiCardView'", LinearLayout.class);
    target.pivView = Utils.findRequiredViewAsType(source, R.id.pic_view, "field 'pivView'", LinearLayout.class);
    target.phoneTextView = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneTextView'", TextView.class);
    // This id comes from the core library's R class rather than the app's, so the title view is
    // expected from a layout that the library supplies.
    target.titleText = Utils.findRequiredViewAsType(source, net.duohuo.core.R.id.title, "field 'titleText'", TextView.class);
    target.contentV = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentV'", TextView.class);
    target.shopCount = Utils.findRequiredViewAsType(source, R.id.shop_count, "field 'shopCount'", TextView.class);
    // Kept as a plain View with no type check, since any view class satisfies the field.
    target.bottomView = Utils.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
    // shopCircle is both a field and an onClick source. The activity therefore receives this view
    // as p0 and must tell it apart from the other onClick sources.
    view = Utils.findRequiredView(source, R.id.shop_circle, "field 'shopCircle' and method 'onClick'");
    target.shopCircle = view;
    view2131493067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.attentionTextV = Utils.findRequiredViewAsType(source, R.id.attention_text, "field 'attentionTextV'", TextView.class);
    target.attentionImg = Utils.findRequiredViewAsType(source, R.id.attention_img, "field 'attentionImg'", ImageView.class);
    target.topicFlowLayoutV = Utils.findRequiredViewAsType(source, R.id.topic_flow_layout, "field 'topicFlowLayoutV'", FlowLayout.class);
    // like_view has no field, so after this method returns, view2131493356 is the only reference
    // this class keeps to it.
    view = Utils.findRequiredView(source, R.id.like_view, "method 'lickClick'");
    view2131493356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lickClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.youhui_text, "method 'YouhuiClick'");
    view2131493363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.YouhuiClick();
      }
    });
    // photo_layout, phone_layout, address_layout, guanzhu_layout and consultation all route to the
    // same target.onClick(p0) as shop_circle. The handler has to branch on the view or its id, and
    // adding a sixth source needs a matching case there.
    view = Utils.findRequiredView(source, R.id.photo_layout, "method 'onClick'");
    view2131493365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_layout, "method 'onClick'");
    view2131493368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_layout, "method 'onClick'");
    view2131493369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guanzhu_layout, "method 'onClick'");
    view2131493373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.consultation, "method 'onClick'");
    view2131493374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reverses the constructor. It clears the activity's view fields, detaches every listener and
   * drops the target, after which any later click no longer reaches the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call lands here, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the twenty fields assigned in the constructor are cleared. The like_view handler and
    // the five onClick-only views had no field to clear.
    target.layoutV = null;
    target.bottomWebView = null;
    target.picV = null;
    target.storeName = null;
    target.leavPic = null;
    target.likePic = null;
    target.clickCount = null;
    target.shopTime = null;
    target.youhuiView = null;
    target.youhuiCardView = null;
    target.pivView = null;
    target.phoneTextView = null;
    target.titleText = null;
    target.contentV = null;
    target.shopCount = null;
    target.bottomView = null;
    target.shopCircle = null;
    target.attentionTextV = null;
    target.attentionImg = null;
    target.topicFlowLayoutV = null;

    // Each anonymous listener captures target, so removing it ends the view's link to the
    // activity. Nulling the field afterwards keeps this binding from holding the view.
    view2131493353.setOnClickListener(null);
    view2131493353 = null;
    view2131493067.setOnClickListener(null);
    view2131493067 = null;
    view2131493356.setOnClickListener(null);
    view2131493356 = null;
    view2131493363.setOnClickListener(null);
    view2131493363 = null;
    view2131493365.setOnClickListener(null);
    view2131493365 = null;
    view2131493368.setOnClickListener(null);
    view2131493368 = null;
    view2131493369.setOnClickListener(null);
    view2131493369 = null;
    view2131493373.setOnClickListener(null);
    view2131493373 = null;
    view2131493374.setOnClickListener(null);
    view2131493374 = null;

    // Cleared last so that the guard above trips on any repeated call.
    this.target = null;
  }
}
