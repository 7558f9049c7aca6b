package com.velmeren.shared.app.ui.myBelrozo.payment

import android.text.InputFilter
import android.text.Spanned

/**
 * Lets only digits and spaces into a card number field; any other typed or pasted character is
 * dropped. The spaces are those of formatCreditCardNumber's groups of four.
 */
class CreditCardInputFilter : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = StringBuilder()
        for (i in start until end) {
            val c = source[i]
            if (Character.isDigit(c) || c == ' ') {
                kept.append(c)
            }
        }
        // null keeps the input as it is.
        return if (kept.length == end - start) null else kept
    }
}
