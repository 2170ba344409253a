/*
 * Form helper that checks that several input fields are all filled in.
 */
package net.duohuo.magappx.common.util;

import android.text.TextUtils;
import android.widget.EditText;

public class FormUtil {

    /**
     * 所有输入框都有内容时为 true
     */
    public static boolean isNotEmpyt(EditText... fields) {
        // With no fields passed, the loop never runs and the result is true.
        for (EditText field : fields) {
            if (TextUtils.isEmpty(field.getText())) {
                return false;
            }
        }
        return true;
    }
}
