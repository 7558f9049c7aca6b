package com.velmeren.shared.app.ui.expertCallback

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Dates and hours of the callback time slots. A slot lies on today, tomorrow or the day after;
 * hours are shown as "H:00" and days, other than today, as "dd.MM".
 */
class CallbackDateHelper {

    private fun startOfDay(timestamp: Long): Calendar = Calendar.getInstance().apply {
        timeInMillis = timestamp
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    private fun daysBetween(from: Long, to: Long): Int =
            TimeUnit.MILLISECONDS.toDays(startOfDay(to).timeInMillis - startOfDay(from).timeInMillis
                    + TimeUnit.HOURS.toMillis(12)).toInt()

    /**
     * The latest time a new slot may end: the day after tomorrow at [MAX_HOUR]:00.
     */
    fun getMaxTimestampIfNotEditing(now: Long): Long = startOfDay(now).apply {
        add(Calendar.DAY_OF_YEAR, 2)
        set(Calendar.HOUR_OF_DAY, MAX_HOUR)
    }.timeInMillis

    /**
     * Days from the day of [from] to the day of [date]; 0 for the same day.
     */
    fun getHowManyDaysFromSpecificDateToMaximumDate(from: Long, date: Long, now: Long): Int = daysBetween(from, date)

    fun getHowManyDaysFromTodayToSpecificDate(date: Long, now: Long): Int = daysBetween(now, date)

    /**
     * Whole hours from now until [date]; 0 when it has passed.
     */
    fun getHowManyHoursFromTodayToSpecificDate(date: Long, now: Long): Int =
            TimeUnit.MILLISECONDS.toHours(date - now).toInt().coerceAtLeast(0)

    fun getFormattedDateFromCurrentTimemillisecondsAddingDays(days: Int): String =
            getFormatedDateDdMmFromTimestamp(startOfDay(System.currentTimeMillis()).apply {
                add(Calendar.DAY_OF_YEAR, days)
            }.timeInMillis)

    fun getFormatedDateDdMmFromTimestamp(timestamp: Long): String =
            SimpleDateFormat(DAY_FORMAT, Locale.getDefault()).format(Date(timestamp))

    /**
     * The day shown in a slot row as "dd.MM": the row shows the today label for today.
     */
    fun getFormattedDateDdMmFromDayField(dayField: String, todayLabel: String, now: Long): String =
            if (dayField == todayLabel) getFormatedDateDdMmFromTimestamp(now) else dayField

    fun getFormattedTimeFromTo(timestamp: Long): String =
            SimpleDateFormat(TIME_FORMAT, Locale.getDefault()).format(Date(timestamp))

    fun getHoursInt(timestamp: Long): Int = Calendar.getInstance().apply { timeInMillis = timestamp }.get(Calendar.HOUR_OF_DAY)

    fun getCurrentHourWithZeroMinutes(now: Long): String = "${getHoursInt(now)}:00"

    fun getHourWithZeroMinutesWithPossibilityToAddHours(timestamp: Long): String = "${getHoursInt(timestamp)}:00"

    /**
     * The hour of a shown time ("9:00" gives 9); 0 when the text holds none.
     */
    fun hoursWithNoMinutes(time: String): Int = time.substringBefore(":").trim().toIntOrNull() ?: 0

    /**
     * The moment of a slot row: the day [dayIndex] days from today at the hour shown in [time].
     * Null when the text holds no hour.
     */
    fun getMillisecondsFromDateTime(dayIndex: Int, time: String, now: Long): Long? {
        val hours = time.substringBefore(":").trim().toIntOrNull() ?: return null
        return startOfDay(now).apply {
            add(Calendar.DAY_OF_YEAR, dayIndex)
            set(Calendar.HOUR_OF_DAY, hours)
        }.timeInMillis
    }

    companion object {
        private const val MAX_HOUR = 23
        private const val DAY_FORMAT = "dd.MM"
        private const val TIME_FORMAT = "H:mm"
    }
}
