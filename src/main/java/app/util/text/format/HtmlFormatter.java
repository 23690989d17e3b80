package app.util.text.format;

import android.text.Html;

import java.text.NumberFormat;

/** Text for the screens: HTML as styled text, and counts with grouping ("12,345"). */
public final class HtmlFormatter {
    public static final HtmlFormatter instance = new HtmlFormatter();

    /** Styled text of the HTML; null stays null. */
    public static CharSequence format(String html) {
        return html == null ? null : Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    public String format(long count) {
        return NumberFormat.getIntegerInstance().format(count);
    }
}
