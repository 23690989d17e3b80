// Stand-in for the data-binding runtime (not served by any registry): just what the app's hand-written bindings use.
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    private TextViewBindingAdapter() {
    }

    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        String oldText = old == null ? "" : old.toString();
        String newText = text == null ? "" : text.toString();
        if (!TextUtils.equals(oldText, newText)) {
            view.setText(text);
        }
    }
}
