package com.velmeren.shared.app.ui.chat

import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Messages further apart than this show their title (the time) again.
 */
private val TIME_GAP_MILLIS = TimeUnit.MINUTES.toMillis(5)

/**
 * Whether two messages, written at [previous] and [current] (milliseconds), are far enough apart
 * for the later one to show its time again.
 */
fun TimeGapChecker(previous: Long, current: Long): Boolean = Math.abs(current - previous) > TIME_GAP_MILLIS

/**
 * The month of the calendar as the account transactions ask for it: yyyyMM (for example 202401).
 */
fun FormattedDateCalculator(calendar: Calendar): Int =
        calendar.get(Calendar.YEAR) * 100 + calendar.get(Calendar.MONTH) + 1
