// Stand-in for the com.common.android.utils library (not served by any registry): calendar fields
// of dates in a locale, and the first days of the recent months.
@file:JvmName("CalendarExtensions")

package com.common.android.utils.extensions

import java.util.Calendar
import java.util.Date
import java.util.Locale

private fun Date.calendar(locale: Locale?): Calendar =
    Calendar.getInstance(locale ?: Locale.getDefault()).also { it.time = this }

/** The year of the date, e.g. 2024. */
fun Date.getYear(locale: Locale?): Int = calendar(locale).get(Calendar.YEAR)

/** The month of the date, 0 for January as in [Calendar.MONTH]. */
fun Date.getMonth(locale: Locale?): Int = calendar(locale).get(Calendar.MONTH)

/** The first day (00:00) of the current month and of the [amount] - 1 months before it, newest first. */
fun getPastMonths(amount: Int): Array<Date> {
    val month = Calendar.getInstance().apply {
        set(Calendar.DAY_OF_MONTH, 1)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
    return Array(maxOf(0, amount)) {
        val date = month.time
        month.add(Calendar.MONTH, -1)
        date
    }
}
