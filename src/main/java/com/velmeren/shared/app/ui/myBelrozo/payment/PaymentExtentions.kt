/*
 * Formats payment card fields for display: an expiry date that is also written into an EditText,
 * and a card number regrouped after its spaces are removed.
 */
package com.velmeren.shared.app.ui.myBelrozo.payment

import android.widget.EditText

import com.velmeren.shared.app.base.removeSpaces

import java.util.Locale

/**
 * Both parts must be present, and a month of 7 becomes "07" while the year is padded to four
 * digits. If either part is null, the field is left untouched and an empty string is returned.
 */
fun EditText.getFormattedCreditCardExpirationDate(month: Int?, year: Int?): Any {
    return if (month != null && year != null) {
        val formattedString = String.format(Locale.getDefault(), "%02d.%04d", month, year)

        this.setText(formattedString)
        formattedString
    } else {
        ""
    }
}

// Groups the digits into blocks of four separated by a space.
fun String.formatCreditCardNumber(): String {
    var rstNumber = ""
    for (i in this.removeSpaces().indices) {
        rstNumber += this.removeSpaces().substring(i, i + 1)

        // For "123456789", spaces go after indices 3 and 7, giving "1234 5678 9". The last-index
        // check keeps "12345678" from ending in a space.
        if (i != 0 && (i + 1) % 4 == 0 && i < this.removeSpaces().length - 1) {
            rstNumber += " "
        }
    }
    return rstNumber
}
