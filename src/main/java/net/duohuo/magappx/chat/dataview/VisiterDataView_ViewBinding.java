/*
 * Binds VisiterDataView's fields to views in the inflated row and wires the row's click to
 * toUserHome. The constructor assigns four typed views and the item layout. It also attaches a
 * debouncing click listener to that layout. unbind undoes both steps once, nulling fields and
 * removing the listener, and throws if called again.
 */
package net.duohuo.magappx.chat.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class VisiterDataView_ViewBinding<T extends VisiterDataView> implements Unbinder {
    protected T target;

    /**
     * Kept separately from target.itemlayout so unbind can still reach the view and remove its
     * listener.
     */
    private View itemlayoutView;

    @UiThread
    public VisiterDataView_ViewBinding(final T target, View source) {
        this.target = target;

        target.headV = Utils.findRequiredViewAsType(source, R.id.head, "field 'headV'", FrescoImageView.class);
        target.levelV = Utils.findRequiredViewAsType(source, R.id.level, "field 'levelV'", FrescoImageView.class);
        target.nameV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameV'", TextView.class);
        target.signV = Utils.findRequiredViewAsType(source, R.id.sign, "field 'signV'", TextView.class);
        // One lookup serves both the field and the click method, which is why the description
        // names both.
        View view = Utils.findRequiredView(source, R.id.itemlayout, "field 'itemlayout' and method 'toUserHome'");
        target.itemlayout = view;
        itemlayoutView = view;
        // ButterKnife's debouncing listener ignores a click that arrives before the previous one
        // has been handled, so rapid taps do not open the user page twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The target is captured as a final parameter, so clicks reach the row that was
                // bound here.
                target.toUserHome();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.headV = null;
        target.levelV = null;
        target.nameV = null;
        target.signV = null;
        target.itemlayout = null;

        // Removing the listener drops the anonymous class's reference to the target, which a view
        // that outlives the row would otherwise keep.
        itemlayoutView.setOnClickListener(null);
        itemlayoutView = null;

        this.target = null;
    }
}
