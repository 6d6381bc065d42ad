/*
 * Sets a TextView's text only when the new value really differs, so unchanged text does not
 * trigger setText.
 */
package android.databinding.o;

import android.text.Spanned;
import android.widget.TextView;

public class a_2 {
    /**
     * Returns true when the sequences differ: exactly one is null, the lengths differ, or some
     * char differs; two nulls count as equal.
     */
    private static boolean a(CharSequence a, CharSequence b) {
        if (a == null != (b == null)) {
            return true;
        }
        if (a == null) {
            return false;
        }
        int length = a.length();
        if (length != b.length()) {
            return true;
        }
        for (int i = 0; i < length; i++) {
            if (a.charAt(i) != b.charAt(i)) {
                return true;
            }
        }
        return false;
    }

    public static void b(TextView view, CharSequence value) {
        CharSequence oldText = view.getText();
        // A null value over empty old text counts as unchanged. Spanned values are compared with
        // equals so span changes still count, and other values are compared char by char.
        if (value != oldText && (value != null || oldText.length() != 0)) {
            if (value instanceof Spanned) {
                if (value.equals(oldText)) {
                    return;
                }
            } else if (!a(value, oldText)) {
                return;
            }
            view.setText(value);
        }
    }
}
