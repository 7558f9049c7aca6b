/*
 * Lets the user pick a date, and optionally a time after it, starting from a caller-supplied date,
 * then writes the result into a TextView and passes it to a callback. Callers configure it through
 * the setters before it is shown. onCreateDialog builds a calendar-style or spinner
 * DatePickerDialog whose positive button leads to onDateSet. With the time step on, onDateSet
 * keeps the picked day in fields and opens a second dialog; its result reaches onTimeSet, is
 * merged with that day and, once past the minimum check, is delivered by exitPicker. The nested
 * DateFormat enum supplies the patterns used for parsing and display.
 */
package com.velmeren.shared.app.ui.date;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.IEnvironment;
import com.velmeren.shared.app.ui.debugMenu.DebugMenu;
import com.common.android.utils.extensions.DeviceExtensions;
import com.common.android.utils.extensions.ViewExtensions;
import com.common.android.utils.interfaces.LogTag;

import common.android.utils.localization.Localization;
import common.android.utils.ui.DialogFactory;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.kibotu.android.deviceinfo.library.misc.Callback;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener , LogTag {

    /**
     * Optional; every delivery path checks it for null before calling it.
     */
    Callback<Date> callback;
    /**
     * Receives the formatted result and has its focus cleared, so it must be set before the user
     * confirms a date.
     */
    TextView text;
    /**
     * Initial value for both pickers; onCreateDialog closes the fragment when it is null, and
     * timeDialogShow reads its hour and minute.
     */
    Date date;
    /**
     * Defaults to true, which caps the date picker at the moment the dialog is built, so future
     * days cannot be chosen.
     */
    boolean withMaxDate = true;
    /**
     * Defaults to the time this fragment was constructed; it is used only when withMinDate is
     * true.
     */
    Date minDate = new Date();
    boolean withMinDate = false;
    boolean showTimeDialog = false;
    String title;
    private boolean spinnerModeView = false;

    //time picker
    int years,month,day;
    /**
     * Used by onDateSet and exitPicker to render the result, so it must be set before a date is
     * confirmed.
     */
    DateFormat formatter;


    /**
     * The setters without a return value cannot be chained, unlike the others.
     */
    public void setCallback(Callback<Date> callback) {
        this.callback = callback;
    }

    public void setDate(Date d) {
        this.date = d;
    }

    public DatePickerFragment setWithMinDate(boolean minDate){
        withMinDate = minDate;
        return this;
    }

    public DatePickerFragment setMinDate(Date minDate){
        this.minDate = minDate;
        return this;
    }

    public DatePickerFragment setWithMaxDate(boolean withMaxDate){
        this.withMaxDate = withMaxDate;
        return this;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public DatePickerFragment setView(TextView textView){
        this.text = textView;
        return this;
    }

    public DatePickerFragment setShowTimeDialog(boolean showTimeDialog){
        this.showTimeDialog = showTimeDialog;
        return this;
    }

    public DatePickerFragment setSpinnerModeView(boolean spinnerModeView) {
        this.spinnerModeView = spinnerModeView;
        return this;
    }

    public DatePickerFragment setFormatter(DateFormat  formatter) {
        this.formatter = formatter;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Recreated by the system (rotation, process restore), the fragment has lost the date,
        // view, formatter and callback that its caller set, so it closes instead of showing.
        if (date == null) {
            setShowsDialog(false);
            dismiss();
            return super.onCreateDialog(savedInstanceState);
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog = null;
        // Spinner mode uses the Holo dialog theme and shows spinners instead of the calendar grid;
        // the other branch shows the calendar only.
        if(spinnerModeView) {
            dialog = new DatePickerDialog(getActivity(),android.R.style.Theme_Holo_Light_Dialog_MinWidth, this, year, month, day);
            dialog.getDatePicker().setSpinnersShown(true);
            dialog.getDatePicker().setCalendarViewShown(false);

        } else {
            dialog = new DatePickerDialog(getActivity(), this, year, month, day);
            dialog.getDatePicker().setSpinnersShown(false);
            dialog.getDatePicker().setCalendarViewShown(true);
        }

        dialog.setTitle(title);

        // The negative button dismisses the whole fragment rather than only this dialog.
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, Localization.getString(DebugMenu.isReaderapp()? R.string.input_view_button_title_cancel : R.string.datepicker_cancel_button_title), (dialog1, which) -> dismiss());

        // The dialog itself is the positive listener: DatePickerDialog handles its own positive
        // click by calling the OnDateSetListener, which is this fragment's onDateSet.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, Localization.getString(DebugMenu.isReaderapp()? R.string.input_view_button_title_done : R.string.datepicker_ok_button_title), dialog);

        try {
            // The maximum is read from the clock here, so it is the moment of dialog creation, not
            // of confirmation.
            if(withMaxDate)
                dialog.getDatePicker().setMaxDate(new Date().getTime());
            if(withMinDate && minDate != null)
                dialog.getDatePicker().setMinDate(minDate.getTime());
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Hides the soft keyboard, which may still be open from the field that launched the
        // picker.
        DeviceExtensions.hideKeyboard(ViewExtensions.getContentRoot());
    }


    @Override
    public void onDateSet(DatePicker view, int years, int month, int day) {

        Calendar calendar = Calendar.getInstance();
        // The fragment stays open here; the picked day waits in the years, month and day fields
        // until onTimeSet merges it with the chosen time.
        if(showTimeDialog) {

            this.years = years;
            this.month = month;
            this.day = day;
            timeDialogShow(); // Handle rest fields
        } else {
            if(calendar != null) {
                try {
                    // If parsing fails, calendar still holds the current time, and that time is
                    // still passed to the callback below.
                    setDate(years, month, day, calendar);
                    text.setText(formatter.format(calendar.getTime()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            text.clearFocus();
            if(callback != null && calendar != null)
                callback.onComplete(calendar.getTime());
            dismiss();
        }
    }

    public static void setDate(int years, int month, int day, Calendar calendar) throws ParseException {
        // Builds text in the Default pattern and parses it back, so the time of day comes out as
        // midnight. Month is zero-based as the picker reports it, hence the +1: day 5, month 0
        // gives "05.01." followed by the four-digit year.
        calendar.setTime(DateFormat.Default.parse(String.format("%02d.%02d.%04d", day, (month + 1), years)));
    }

    public static void setDateTime(int years, int month, int day, int hour, int minute, Calendar calendar) throws ParseException {
        // Same round trip as setDate with hours and minutes added; hour 9 and minute 5 become
        // "09:05" in the DefaultWithTime pattern.
        calendar.setTime(DateFormat.DefaultWithTime.parse(String.format("%02d.%02d.%04d %02d:%02d", day, (month + 1), years, hour, minute)));
    }

    @Override
    public final String tag() {
        return DatePickerFragment.class.getSimpleName();
    }

    /**
     * Opens a second dialog with show() directly, outside the fragment's own dialog, and reports
     * to this fragment through onTimeSet.
     */
    private void timeDialogShow() {
        Calendar c = Calendar.getInstance();
        c.setTime(date);

        // Use the time of the given date as the default values for the picker
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        if (spinnerModeView) {
            // Rounds the minute up to the next quarter hour to match the 15-minute spinner: minute
            // 7 gives ceil(0.47) = 1, so 15; minute 0 stays 0.
            final int rest = (int) Math.ceil(minute / 15.0) * 15;

            // A minute past 45 rounds to 60, so the hour moves on and the minute becomes 0: 10:50
            // becomes 11:00.
            if(rest > 45) {
                hour = hour + 1;
                minute = 0;
            } else {
                minute = rest;
            }

            TimePickerDialog dialog = new DurationTimePickDialog(getActivity(),android.R.style.Theme_Holo_Light_Dialog_MinWidth, this, hour, minute,true, 15);

            dialog.setTitle(title);

            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, Localization.getString(DebugMenu.isReaderapp()? R.string.input_view_button_title_cancel : R.string.datepicker_cancel_button_title), (dialog1, which) -> dismiss());
            // The positive button goes to DurationTimePickDialog.onClick, which turns the spinner
            // index back into minutes before calling onTimeSet.
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, Localization.getString(DebugMenu.isReaderapp()? R.string.input_view_button_title_done : R.string.datepicker_ok_button_title), dialog);
            dialog.show();

        }else {

            // The plain dialog shows every minute in 24-hour mode, so no rounding is done in this
            // branch.
            TimePickerDialog dialog = new TimePickerDialog(getActivity(), this, hour, minute, true);
            dialog.setTitle(title);

            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, Localization.getString(DebugMenu.isReaderapp()? R.string.input_view_button_title_cancel : R.string.datepicker_cancel_button_title), (dialog1, which) -> {
                dismiss();
            });
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, Localization.getString(DebugMenu.isReaderapp()? R.string.input_view_button_title_done : R.string.datepicker_ok_button_title), dialog);
            dialog.show();
        }

    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

        Calendar calendar = Calendar.getInstance();
        if(calendar != null) {
            try {
                // Combines the day saved by onDateSet with the picked time; a ParseException
                // leaves calendar at the current time.
                setDateTime(years, month, day, hourOfDay, minute , calendar);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // With a minimum set, the result is accepted only when strictly after minDate; otherwise
        // an error dialog is shown and nothing is written, reported or dismissed. minDate is
        // dereferenced here without a null check.
        if(withMinDate) {
            if(calendar != null) {
                if(minDate.before(calendar.getTime())) {
                    exitPicker(calendar);
                } else {
                    Dialog dialog = DialogFactory.createDateTimeRota();
                    dialog.show();
                }
            }
        } else {
            exitPicker(calendar);
        }
    }

    /**
     * Does the same final steps as the date-only branch of onDateSet, but with the value that
     * includes the time.
     */
    private void exitPicker(Calendar calendar) {

        if(calendar != null) {
            text.setText(formatter.format(calendar.getTime()));
            text.clearFocus();
            if(callback != null)
                callback.onComplete(calendar.getTime());
            dismiss();
        }
    }

    /**
     * Time dialog whose minute spinner steps by increment; the underlying picker holds a step
     * index rather than real minutes.
     */
    private class DurationTimePickDialog extends TimePickerDialog {

        final OnTimeSetListener mCallback;
        TimePicker mTimePicker;
        final int increment;

        public DurationTimePickDialog(Context context, int themeResId, OnTimeSetListener callBack, int hourOfDay, int minute, boolean is24HourView, int increment) {
            // The initial minute is turned into an index: with increment 15, minute 45 becomes 3.
            super(context, themeResId, callBack, hourOfDay, minute / increment, is24HourView);
            mCallback = callBack;
            this.increment = increment;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The dialog is the positive button's listener, while the negative button keeps its
            // own lambda. Nothing is reported if onCreate could not find the TimePicker.
            if (mCallback != null && mTimePicker != null) {
                mTimePicker.clearFocus();
                // Turns the spinner index back into minutes: index 2 with increment 15 gives 30.
                mCallback.onTimeSet(mTimePicker, mTimePicker.getCurrentHour(), mTimePicker.getCurrentMinute().intValue() * increment);
            }
        }

        @Override
        protected void onStop() {
            //do not call super, to suppress default behavior
        }


        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            try {
                //Extract the TimePicker
                int timePickerInt = Resources.getSystem().getIdentifier("timePicker", "id", "android");
                mTimePicker = (TimePicker) findViewById(timePickerInt);
                //Extract the Minute Number Picker
                int minuteNumberPickerInt = Resources.getSystem().getIdentifier("minute", "id", "android");
                NumberPicker mMinuteSpinner = (NumberPicker) mTimePicker.findViewById(minuteNumberPickerInt);
                mMinuteSpinner.setMinValue(0);
                // With increment 15 the range is 0 to 3, shown as "00", "15", "30" and "45"
                // through the displayed values below.
                mMinuteSpinner.setMaxValue((60 / increment) - 1);
                List<String> displayedValues = new ArrayList<String>();
                for (int i = 0; i < 60; i += increment) {
                    displayedValues.add(String.format("%02d", i));
                }
                mMinuteSpinner.setDisplayedValues(displayedValues.toArray(new String[0]));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Named date patterns; Default and DDMMYYYY use the same pattern.
     */
    public enum DateFormat {

        Default("dd.MM.yyyy"),
        DefaultWithTime("dd.MM.yyyy HH:mm"),
        YYYYMM("yyyyMM"),
        MMMdd("MMM dd"),
        ddMMM("dd MMM"),
        DDMMYYYY("dd.MM.yyyy"),
        MMDDYYYY("MM.dd.yyyy"),
        DDMMMYYYY("dd. MMM yyyy"),
        DDMMMMYYYY("dd. MMMM yyyy"),
        DDMMYYYYHH("yyyyMMddHHmmss"),
        MMYYYY("MM.yyyy"),
        HHMMSS("HH:mm:ss"),
        HHmm("HH:mm"),
        hh("hh"),
        mm("mm"),
        ss("ss"),
        hhmma("hh:mm a"),
        YYYYMMMM("MMMM yyyy"),
        ddmmyyyy("dd-MM-yyyy"),
        yyyymmdd("yyyy-MM-dd"),
        yyyy("yyyy"),
        MMMYYYY("MMM yyyy"),
        MM("MM"),
        MMMMYYYY("MMMM yyyy"),
        ;

        /**
         * One SimpleDateFormat per constant, built when the enum is first used and shared by every
         * caller. The locale is read only at that moment, so later locale changes do not reach it.
         */
        final SimpleDateFormat formatter;

        DateFormat(String pattern) {
            formatter = new SimpleDateFormat(pattern, IEnvironment.getLocale());
        }
        public String format(Date date) {
            return this.formatter.format(date);
        }
        public Date parse(String date) throws ParseException {
            return this.formatter.parse(date);
        }

        /**
         * Returns the current moment; the locale affects only calendar settings such as the first
         * day of the week, not the returned time.
         */
        public static Date getTime() {
            return Calendar.getInstance(IEnvironment.getLocale()).getTime();
        }

        public static Calendar getCalendar() {
            return Calendar.getInstance(IEnvironment.getLocale());
        }
    }

}
