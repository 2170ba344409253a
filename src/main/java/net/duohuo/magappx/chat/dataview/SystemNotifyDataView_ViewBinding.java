/*
 * Binds the views of an inflated system-notice layout onto the fields of a SystemNotifyDataView,
 * and clears them again on request. The constructor looks up each view by resource id inside the
 * source view and assigns it to the matching target field. unbind must be called at most once
 * after construction; it nulls every assigned field and drops its own reference to the target.
 */
package net.duohuo.magappx.chat.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

/**
 * The type parameter lets the same binding serve SystemNotifyDataView and any subclass, so the
 * target fields keep their declared types.
 */
public class SystemNotifyDataView_ViewBinding<T extends SystemNotifyDataView> implements Unbinder {
    /**
     * Holds the bound view until unbind sets it to null, which is also how a second unbind is
     * detected.
     */
    protected T target;

    /**
     * Must run on the UI thread, and source must already contain every id below.
     */
    @UiThread
    public SystemNotifyDataView_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required: if the id is absent or the view is not of the given class,
        // ButterKnife throws with the quoted field description in its message, so the constructor
        // fails instead of leaving a field null.
        target.noticeAvatar = Utils.findRequiredViewAsType(source, R.id.notice_avatar, "field 'noticeAvatar'", SimpleDraweeView.class);
        target.systeminfoTitle = Utils.findRequiredViewAsType(source, R.id.systeminfo_title, "field 'systeminfoTitle'", TextView.class);
        target.systeminfoType = Utils.findRequiredViewAsType(source, R.id.systeminfo_type, "field 'systeminfoType'", TextView.class);
        target.systeminfoTime = Utils.findRequiredViewAsType(source, R.id.systeminfo_time, "field 'systeminfoTime'", TextView.class);
        target.tvSysteminfoInstru = Utils.findRequiredViewAsType(source, R.id.tv_systeminfo_instru, "field 'tvSysteminfoInstru'", TextView.class);
        target.systeminfoImg = Utils.findRequiredViewAsType(source, R.id.systeminfo_img, "field 'systeminfoImg'", FrescoImageView.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
        target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
        target.picLayoutSinglePlay = Utils.findRequiredViewAsType(source, R.id.pic_layout_single_play, "field 'picLayoutSinglePlay'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields keeps the target from holding on to the view hierarchy after it is
        // released.
        target.noticeAvatar = null;
        target.systeminfoTitle = null;
        target.systeminfoType = null;
        target.systeminfoTime = null;
        target.tvSysteminfoInstru = null;
        target.systeminfoImg = null;
        target.layout = null;
        target.tag = null;
        target.picLayoutSinglePlay = null;

        this.target = null;
    }
}
