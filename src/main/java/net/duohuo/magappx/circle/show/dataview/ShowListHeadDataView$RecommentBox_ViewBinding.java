/*
 * Binds the five child views of one recommendation item onto a RecommentBox holder, and clears
 * them again on unbind. The constructor runs on the UI thread, with the inflated item view as its
 * source.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class ShowListHeadDataView$RecommentBox_ViewBinding<T extends ShowListHeadDataView.RecommentBox> implements Unbinder {
  protected T target;

  @UiThread
  public ShowListHeadDataView$RecommentBox_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing, so the item layout must contain pic, name,
    // zan, play and tag.
    target.picV = Utils.findRequiredViewAsType(source, R.id.pic, "field 'picV'", FrescoImageView.class);
    target.nameV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameV'", TextView.class);
    target.zanV = Utils.findRequiredViewAsType(source, R.id.zan, "field 'zanV'", ImageView.class);
    target.playV = Utils.findRequiredViewAsType(source, R.id.play, "field 'playV'", ImageView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.picV = null;
    target.nameV = null;
    target.zanV = null;
    target.playV = null;
    target.tag = null;

    this.target = null;
  }
}
