package common.android.utils;

import androidx.core.text.HtmlCompat;

public class StringFormatter {

    private StringFormatter() {
    }

    /**
     * The plain text of an HTML text; a null text gives an empty one.
     */
    public static String convertHtmlToString(String html) {
        if (html == null)
            return "";
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim();
    }
}
