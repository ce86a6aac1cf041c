/*
 * Sets a decimal keyboard and appends a filter that accepts an edit only when the whole resulting
 * text is a price.
 */
package cn.jaltara.shangyiyi.member.util;

import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.widget.EditText;

/**
 * Restricts an EditText to a price: digits with at most two decimals.
 */
public class EdittextUtils {

    public static void setPriceText(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        // Existing filters are kept and this one runs last.
        filters[old.length] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Builds the text as it would be after the edit; e.g. "12.3" plus "4" gives
                // "12.34", accepted by returning null, while another "5" gives "12.345" and is
                // dropped by returning "". An empty result also matches, so clearing the field is
                // allowed.
                String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                        + dest.subSequence(dend, dest.length());
                return result.matches("\\d*(\\.\\d{0,2})?") ? null : "";
            }
        };
        editText.setFilters(filters);
    }
}
