/*
 * Limits an EditText to integer input and, when a maximum is given, rejects any edit that would
 * push the value above it.
 */
package net.duohuo.magappx.common.util;

import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.widget.EditText;

public class InputNumUtil {

    /**
     * 只能输入整数，max 不为空时不能超过 max
     */
    public static void IntegerStyle(EditText edit, final Integer max) {
        // Numeric input type without the signed flag, so the keyboard offers digits only.
        edit.setInputType(InputType.TYPE_CLASS_NUMBER);
        if (max != null) {
            edit.setFilters(new InputFilter[]{new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // Builds the text as it would read after the edit: the part before the change,
                    // the new characters, then the part after.
                    String value = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
                    try {
                        // Returning "" drops the edit and null accepts it unchanged. For example,
                        // with max 100 and "10" in the field, typing "5" gives 105, which is
                        // dropped.
                        return Long.parseLong(value) > max ? "" : null;
                    } catch (NumberFormatException e) {
                        // Empty text means everything was deleted, which is allowed. Any other
                        // unparsable text, such as digits beyond the long range, is refused.
                        return value.isEmpty() ? null : "";
                    }
                }
            }});
        }
    }
}
