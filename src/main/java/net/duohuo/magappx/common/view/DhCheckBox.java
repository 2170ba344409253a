/*
 * ImageView used as a checkbox. The checked state is the view's selected state, so a selector
 * drawable can show it. Clicking toggles the state and then notifies the listener. setChecked
 * changes the state silently, so code can set the initial state without triggering the callback.
 */
package net.duohuo.magappx.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import net.duohuo.magapp.R;

/**
 * 图片复选框：选中状态用 selected 表示(由 selector 图片显示，布局没给图片时用默认的)，点击切换并回调
 */
public class DhCheckBox extends ImageView implements View.OnClickListener {

    public interface OnCheckChangeListener {
        void onChange(View view, boolean isChecked);
    }

    OnCheckChangeListener onCheckChangeListener;

    public DhCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default drawable is used only when the layout gives no image.
        if (getDrawable() == null) {
            setImageResource(R.drawable.dh_check_box);
        }
        setOnClickListener(this);
    }

    /**
     * 只改状态，不回调
     */
    public void setChecked(boolean checked) {
        setSelected(checked);
    }

    public boolean isChecked() {
        return isSelected();
    }

    public void setOnCheckChangeListener(OnCheckChangeListener listener) {
        onCheckChangeListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Toggles first, so the listener receives the new state.
        setChecked(!isChecked());
        if (onCheckChangeListener != null) {
            onCheckChangeListener.onChange(this, isChecked());
        }
    }
}
