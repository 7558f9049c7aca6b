package common.android.utils.ui

import com.velmeren.shared.app.ui.date.DatePickerFragment.DateFormat
import java.util.Date

/**
 * Date and time texts of timestamps in milliseconds, as "dd.MM.yyyy HH:mm".
 */
object TimeDateUtils {

    fun generateDateTimeExpertDetail(timestamp: Long): String = DateFormat.DefaultWithTime.format(Date(timestamp))

    fun generateDateTimeQmail(timestamp: Long): String = DateFormat.DefaultWithTime.format(Date(timestamp))
}
