/*
 * Emoji panel, hidden at first. The constructor lays out the emoji strings in rows of eight,
 * equal-width cells, then adds a delete row. Tapping an emoji inserts its text into the EditText
 * set by bindContentView. Taps do nothing until that call. The delete row shows only after
 * setShowPost(true) and sends a backspace key to the same field. show, hide and isShow just toggle
 * and read this view's visibility.
 */
package net.duohuo.magappx.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.duohuo.core.util.IUtil;

/**
 * 表情面板：点击表情插入到绑定的输入框光标处；发帖页(setShowPost)多一个删除键
 */
public class FaceLayout extends LinearLayout implements View.OnClickListener {

    /**
     * 24 emoji strings, which fill three rows of eight.
     */
    static final String[] faces = {
            "\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0A", "\uD83D\uDE0D", "\uD83D\uDE18", "\uD83D\uDE1C", "\uD83D\uDE0E", "\uD83D\uDE2D",
            "\uD83D\uDE21", "\uD83D\uDE31", "\uD83D\uDE34", "\uD83D\uDE44", "\uD83E\uDD14", "\uD83D\uDE4F", "\uD83D\uDC4D", "\uD83D\uDC4F",
            "\uD83D\uDCAA", "\u2764", "\uD83C\uDF39", "\uD83C\uDF89", "\uD83D\uDD25", "\uD83D\uDE4C", "\uD83D\uDE09", "\uD83D\uDE33"};
    /**
     * Cells per row. A new row starts at each multiple of this index.
     */
    static final int lineCount = 8;

    EditText contentV;
    TextView deleteV;

    public FaceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = IUtil.dip2px(context, 8);
        LinearLayout line = null;
        for (int i = 0; i < faces.length; i++) {
            if (i % lineCount == 0) {
                line = new LinearLayout(context);
                addView(line);
            }
            TextView faceV = new TextView(context);
            faceV.setText(faces[i]);
            faceV.setTextSize(22);
            faceV.setGravity(Gravity.CENTER);
            faceV.setPadding(0, padding, 0, padding);
            faceV.setOnClickListener(this);
            // Zero width with weight 1 splits each row evenly among its cells.
            line.addView(faceV, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        deleteV = new TextView(context);
        deleteV.setText("删除");
        deleteV.setGravity(Gravity.RIGHT);
        deleteV.setPadding(padding, padding, padding * 2, padding);
        // Hidden until setShowPost(true).
        deleteV.setVisibility(GONE);
        deleteV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentV != null) {
                    // Sends only a key-down DEL, which the EditText handles like a backspace at
                    // the cursor.
                    contentV.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                }
            }
        });
        addView(deleteV);
        setVisibility(GONE);
    }

    public void bindContentView(EditText contentV) {
        this.contentV = contentV;
    }

    public void setShowPost(boolean showPost) {
        deleteV.setVisibility(showPost ? VISIBLE : GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public boolean isShow() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public void onClick(View v) {
        if (contentV == null) {
            return;
        }
        // With no cursor, getSelectionStart is -1, so the text goes at position 0.
        int start = Math.max(contentV.getSelectionStart(), 0);
        // Inserts at the selection start without removing any selected text.
        contentV.getText().insert(start, ((TextView) v).getText());
    }
}
