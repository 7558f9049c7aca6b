/*
 * After each edit, strips every separator from the EditText's text and puts it back before each
 * listed index of the raw text, then moves the cursor to the end. isFormatting blocks the
 * re-entrant afterTextChanged call that editable.replace triggers.
 */
package common.android.utils.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.Arrays;

/**
 * Inserts a separator at fixed positions while the user types, for example a space after every
 * fourth digit of a card number ("1234 5678 ..."). The positions count the characters of the raw
 * text, without separators.
 */
public class AutoAddTextWatcher implements TextWatcher {

    private final EditText editText;
    private final String separator;
    private final int[] positions;
    private boolean isFormatting;

    public AutoAddTextWatcher(EditText editText, String separator, int... positions) {
        this.editText = editText;
        this.separator = separator;
        // Cloned and then sorted, so the caller's array stays unchanged and the loop below can
        // walk the positions once, in ascending order.
        this.positions = positions.clone();
        Arrays.sort(this.positions);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (isFormatting)
            return;

        String raw = editable.toString().replace(separator, "");
        StringBuilder formatted = new StringBuilder(raw.length() + positions.length * separator.length());
        int next = 0;
        for (int i = 0; i < raw.length(); i++) {
            while (next < positions.length && positions[next] < i)
                next++;
            // Example: positions 4 and 8 with raw "123456789" give "1234 5678 9". Position 0 adds
            // no leading separator, a duplicate position adds only one, and a position past the
            // end adds no trailing one.
            if (next < positions.length && positions[next] == i && i > 0)
                formatted.append(separator);
            formatted.append(raw.charAt(i));
        }

        // Returning here skips the replace and the cursor move when the text is already formatted.
        if (formatted.toString().equals(editable.toString()))
            return;

        isFormatting = true;
        editable.replace(0, editable.length(), formatted);
        isFormatting = false;
        // The cursor always jumps to the end, even after an edit in the middle of the text.
        editText.setSelection(editable.length());
    }
}
