/*
 * Shows editable callback time slots in a RecyclerView, with one row per TimeSlot holding a day, a
 * start hour and an end hour. The adapter binds each TimeSlot to a ViewHolder, fills the three
 * texts from its validFrom and validTo, and wires the delete button. The holder opens NumberPicker
 * dialogs for the day and the hours, writes each pick back into the row texts, and rebuilds its
 * timeSlotCommand from those texts. Edit mode, the item list and the bounds MIN_TIME_TIMESTAMP and
 * MAX_TIME_TIMESTAMP live in companion objects, so every adapter and holder shares them. A holder
 * needs its inflater, helper, click listener and dataItem before its pickers are built.
 */
package com.velmeren.shared.app.ui.expertCallback

import android.content.DialogInterface
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.velmeren.advisorapp.R
import com.velmeren.shared.app.base.GeneralApplicationComponent
import com.velmeren.shared.app.di.components.ApplicationComponent
import com.velmeren.shared.app.model.call.ConnectionQueueResponse
import com.velmeren.shared.app.model.call.TimeSlot
import com.velmeren.shared.app.type.TimeSlotCommand
import com.velmeren.shared.app.ui.debugMenu.DebugMenu
import com.apollographql.apollo.api.Input
import com.common.android.utils.extensions.ViewExtensions
import com.common.android.utils.logging.Logger

import common.android.utils.events.RxBus
import common.android.utils.localization.Localization
import common.android.utils.ui.DialogFactory
import common.android.utils.ui.FontCache
import common.android.utils.ui.components.CustomDialog

import java.lang.ref.WeakReference

/**
 * Adapter over the base class's TimeSlot list. mCallbackDateHelper and clickListener are read
 * without checks in onCreateViewHolder and onBindViewHolder, so they must be set before the first
 * row is created; originalModel and lastTimeslotDialog are guarded with isInitialized.
 */
class TimeslotsAdapter : TimeslotsBaseAdapter() {
    private val TAG = TimeslotsAdapter::class.java.simpleName


    /**
     * Each assignment is mirrored into the holders' shared companion value, which generateDays
     * reads to decide whether to cut the day list at MAX_TIME_TIMESTAMP.
     */
    var editMode = false
        set(value) {
            field = value
            ViewHolder.editMode = WeakReference(value)
        }

    /**
     * Taken from the parent in the latest onCreateViewHolder call and handed to each holder inside
     * a WeakReference.
     */
    private var mInflater: LayoutInflater? = null
    lateinit var mCallbackDateHelper: CallbackDateHelper
    lateinit var mEventBus: RxBus


    /**
     * When set, row 0 reads the first connectionQueue entry from it to reset the shared MIN and
     * MAX timestamps on every bind.
     */
    lateinit var originalModel: ConnectionQueueResponse
    lateinit var clickListener: TimeslotsBaseAdapter.OnItemClickListener
    /**
     * Holds the last-row delete confirmation, so a repeated tap dismisses the open dialog before a
     * new one replaces it.
     */
    lateinit var lastTimeslotDialog: CustomDialog

    /**
     * Publishes the base class's items list by reference and the initial edit mode to the holders'
     * companion before injection runs.
     */
    init {
        ViewHolder.items = WeakReference(items)
        ViewHolder.editMode = WeakReference(editMode)

        val applicationComponent: GeneralApplicationComponent? = getComponent(ApplicationComponent::class.java)
        applicationComponent?.inject(this)
    }

    /**
     * These assignments come after the holder's constructor, so nothing its init block runs can
     * use the inflater, listener or helper.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mInflater = LayoutInflater.from(parent.context)
        val view: View = mInflater!!.inflate(R.layout.row_expert_callback_list_element, parent, false)
        val viewHolder = ViewHolder(view);
        viewHolder.inflater = WeakReference(mInflater!!)
        viewHolder.clickListener = clickListener
        viewHolder.callbackDateHelper = mCallbackDateHelper
        return viewHolder
    }

    /**
     * Binds the slot at position. It fills the day and hour texts from validFrom and validTo,
     * clears the holder's remembered picks, rebuilds the day picker and recomputes timeSlotCommand
     * from the texts just written. dataItem must be set before initPickerDays, which reads its
     * validFrom.
     */
    override fun onBindViewHolder(vh: ViewHolder, position: Int) {
        val modelElement: TimeSlot = getItems()[position]

        vh.timeSlotCommand = TimeSlotCommand(Input.fromNullable(modelElement.validFrom), Input.fromNullable(modelElement.validTo))

        // Only row 0 refreshes the shared bounds, using the first queue entry. A missing validFrom
        // falls back to now, and a missing validTo falls back to the helper's non-editing maximum
        // computed from now.
        if (position == 0 && ::originalModel.isInitialized) {
            MIN_TIME_TIMESTAMP = originalModel.data?.connectionQueue?.firstOrNull()?.validFrom
                    ?: System.currentTimeMillis()
            MAX_TIME_TIMESTAMP = originalModel.data?.connectionQueue?.firstOrNull()?.validTo
                    ?: mCallbackDateHelper.getMaxTimestampIfNotEditing(System.currentTimeMillis())
        }

        vh.dataItem = modelElement

        //set days ( main textview )
        modelElement.validFrom?.let {
            var dateMilis = modelElement.validFrom!!.toLong()

            // The offset is passed as the number of days to add to today for the formatted date;
            // an offset of 0 shows the first label, which is always today.
            val index: Int = mCallbackDateHelper.getHowManyDaysFromSpecificDateToMaximumDate(System.currentTimeMillis(),
                    dateMilis, System.currentTimeMillis())

            vh.itemView.findViewById<TextView>(R.id.expertCallbackRowListElementText).text =
                    if (index != 0)
                        mCallbackDateHelper.getFormattedDateFromCurrentTimemillisecondsAddingDays(index)
                    else
                        vh.daysArray[0]

            //set launch time ( starttime )
            var startTime = mCallbackDateHelper.getFormattedTimeFromTo(dateMilis)

            // A slot that started earlier today shows the current time as its start, so the row
            // never shows a past start; for example, validFrom 09:00 viewed at 13:20 shows the
            // helper's formatting of 13:20.
            if (index == 0 && System.currentTimeMillis() > dateMilis) {
                startTime = mCallbackDateHelper.getFormattedTimeFromTo(System.currentTimeMillis())
            }

            vh.itemView.findViewById<TextView>(R.id.expertCallbackRowListElementHoursFromText).text = startTime
        }

        // The end time is shown as given, without the past-time adjustment used for the start.
        modelElement.validTo?.let {
            //set end time ( end time )
            var dateMilis = modelElement.validTo!!.toLong()
            val endTime = mCallbackDateHelper.getFormattedTimeFromTo(dateMilis)
            vh.itemView.findViewById<TextView>(R.id.expertCallbackRowListElementHoursToText).text = endTime
        }

        // Clearing the remembered picks makes a recycled holder take its picker positions from
        // this slot instead of the previous one; initPickerDays then recomputes the day offset
        // from dataItem.
        vh.lastChosenDaySellector = -1
        vh.lastChosenTimeFromSellector = -1
        vh.lastChosenTimeToSellector = -1
        vh.initPickerDays()
        // Overwrites the command set above with millisecond values rebuilt from the day picker and
        // the hour texts just written.
        vh.dateTimeChanged()

        vh.itemView.apply {
            // Replaces the delete listener set in the holder's init. Deleting the only slot in
            // edit mode first asks for confirmation through DeleteDialogCallback. Any other tap
            // goes to clickListener with the holder's current adapterPosition, which can differ
            // from the bound position after moves.
            findViewById<ImageView>(R.id.expertCallbackRowListElementDeleteBtn).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (getItems().size == 1 && editMode) {

                        if (::lastTimeslotDialog.isInitialized) lastTimeslotDialog.dismiss()

                        lastTimeslotDialog = DialogFactory.createAlertDialog(Localization.getString(R.string.callback_system_message1),
                                Localization.getString(R.string.callback_delete),
                                DeleteDialogCallback(this@TimeslotsAdapter))
                                .apply {
                                    setOkText(Localization.getString(R.string.callback_delete))
                                    setCancelText(Localization.getString(R.string.expert_list_filter_button_title_dismiss))
                                    show()
                                }
                    } else {
                        clickListener.onItemClick(v, vh.adapterPosition, modelElement)
                    }
                }
            })
        }


    }

    /**
     * The diff is computed before clearing, because the callback receives the same mutable list
     * that is then emptied and refilled in place before the changes are dispatched. Passing the
     * adapter's own list as items would empty it at clear() before addAll runs.
     */
    fun updateTimeslotsListItems(items: List<TimeSlot>) {
        val diffResult = DiffUtil.calculateDiff(TimeslotsDiffCallback(this.getItems(), items))
        this.getItems().clear()
        this.getItems().addAll(items)
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Row holder that owns the day and hour picker dialogs. It remembers the user's last picks so
     * a reopened dialog starts where they left off, and it writes each pick into the row texts,
     * from which dateTimeChanged derives timeSlotCommand.
     */
    class ViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val TAG = ViewHolder::class.java.simpleName
        lateinit var inflater: WeakReference<LayoutInflater>
        lateinit var callbackDateHelper: CallbackDateHelper

        /**
         * Shared by every holder and written only by the adapter.
         */
        companion object {
            lateinit var items: WeakReference<MutableList<TimeSlot>>
            var editMode: WeakReference<Boolean> = WeakReference(false)
        }

        /**
         * Start and end milliseconds for this row; each dateTimeChanged call replaces it once the
         * day picker exists.
         */
        var timeSlotCommand: TimeSlotCommand = TimeSlotCommand()

        /**
         * Earliest selectable hour: 6 when DebugMenu.isCircle() is true and 7 otherwise.
         * maxHoursNumber is the latest end hour, and start hours stop one below it.
         */
        private var minHoursNumber = if (DebugMenu.isCircle()) 6 else 7
        private var maxHoursNumber = 23

        lateinit var clickListener: TimeslotsBaseAdapter.OnItemClickListener
        /**
         * Built at construction and rebuilt by initPickerDays; index 0 is always the today label.
         */
        var daysArray = generateDays()
        lateinit var numberPickerDays: NumberPicker

        init {
            setClickListeners(itemView)
            setFonts()
        }

        lateinit var dataItem: TimeSlot

        lateinit var dialogDaySellector: AlertDialog.Builder
        /**
         * Remembered picks, where -1 means none; the day value is a picker index and the two time
         * values are hours of the day.
         */
        var lastChosenDaySellector = -1
        var lastChosenTimeFromSellector = -1
        var lastChosenTimeToSellector = -1

        /**
         * Returns the labels offered by the day picker. Only in edit mode, with a known
         * MAX_TIME_TIMESTAMP and a set helper, is the list cut to the days up to that maximum; for
         * example, a maximum tomorrow gives index 1 and the labels today and tomorrow.
         */
        fun generateDays(): Array<String> {
            val items = arrayListOf<String>()
            val dayLabels = listOf(Localization.getString(R.string.call_callback_timeslot_today), Localization.getString(R.string.call_callback_timeslot_tomorrow), Localization.getString(R.string.call_callback_timeslot_dayaftertomorrow))

            if (MAX_TIME_TIMESTAMP != -1L) {
                // The helper is handed over after the holder is made, so the first array has all days.
                if (editMode.get()!! && ::callbackDateHelper.isInitialized) {
                    val index = callbackDateHelper.getHowManyDaysFromTodayToSpecificDate(MAX_TIME_TIMESTAMP, System.currentTimeMillis())
                    // A maximum already past, or beyond the three days, offers the days there are.
                    if (index >= 0) {
                        for (i in 0..minOf(index, dayLabels.lastIndex)) {
                            items.add(dayLabels[i])
                        }
                    } else {
                        items.addAll(dayLabels)
                    }

                } else {
                    items.addAll(dayLabels)
                }
            } else {
                items.addAll(dayLabels)
            }

            return items.toTypedArray()
        }

        /**
         * Applies the cached regular font to the row's six title and value texts.
         */
        private fun setFonts() {
            val fontRegular: Typeface = FontCache.AutoSelectedFontRegular.font

            val array = arrayOf<TextView>(
                    itemView.findViewById(R.id.expertCallbackRowListElementTitle) as TextView,
                    itemView.findViewById(R.id.expertCallbackRowListElementText) as TextView,
                    itemView.findViewById(R.id.expertCallbackRowListElementHoursFromTitle) as TextView,
                    itemView.findViewById(R.id.expertCallbackRowListElementHoursFromText) as TextView,
                    itemView.findViewById(R.id.expertCallbackRowListElementHoursToTitle) as TextView,
                    itemView.findViewById(R.id.expertCallbackRowListElementHoursToText) as TextView
            )

            ViewExtensions.setFont(fontRegular, *array)
        }

        /**
         * Each tapped layout looks up its value text with findViewById on the clicked view, so
         * that text must sit inside the layout. The delete listener set here is replaced on every
         * bind.
         */
        private fun setClickListeners(itemView: View) {
            itemView.findViewById<ConstraintLayout>(R.id.expertCallbackRowListElementLayout).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    showDays(v!!.findViewById<TextView>(R.id.expertCallbackRowListElementText))
                }
            })

            itemView.findViewById<ConstraintLayout>(R.id.expertCallbackRowListElementHoursFromLayout).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    showTimeRanges(v!!.findViewById<TextView>(R.id.expertCallbackRowListElementHoursFromText))
                }
            })

            itemView.findViewById<ConstraintLayout>(R.id.expertCallbackRowListElementHoursToLayout).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    showTimeRanges(v!!.findViewById<TextView>(R.id.expertCallbackRowListElementHoursToText))
                }
            })

            itemView.findViewById<ImageView>(R.id.expertCallbackRowListElementDeleteBtn).setOnClickListener(DeleteButtonClickListener)
        }


        /**
         * Builds a fresh day dialog builder with its own picker view and rebuilds daysArray now
         * that the helper may be set. The picker range runs from 0 to the last label index. With
         * no remembered day, the value is the day offset of validFrom, or of now when validFrom is
         * null.
         */
        fun initPickerDays() {

                val context = inflater.get()!!.context
            dialogDaySellector = AlertDialog.Builder(context)
                    .apply {
                        val dayPicker = inflater.get()!!.inflate(R.layout.custom_picker, null)
                        val timeSlotDayTitle = Localization.getString(R.string.call_callback_timeslot_day)
                        ExpertCallBackViewHelper.setAlertDialogTitle(timeSlotDayTitle, dayPicker)


                        setView(dayPicker)
                        numberPickerDays = dayPicker.findViewById<NumberPicker>(R.id.picker_wheel)

                        //reinstantiate daysArray ( from Today to all other date possible )
                        daysArray = generateDays()

                        numberPickerDays.displayedValues = daysArray
                        numberPickerDays.maxValue = daysArray.size - 1
                        numberPickerDays.minValue = 0

                        if (lastChosenDaySellector <= -1) {
                            lastChosenDaySellector = callbackDateHelper.getHowManyDaysFromTodayToSpecificDate(
                                    dataItem.validFrom ?: System.currentTimeMillis(), System.currentTimeMillis()
                            )
                        }
                        numberPickerDays.value = lastChosenDaySellector
                    }
        }


        /**
         * Rebuilds the picker on every open, so the labels and range follow the current
         * MAX_TIME_TIMESTAMP, then turns off wrap-around.
         */
        private fun showDays(textView: TextView) {

            initPickerDays()

            numberPickerDays.wrapSelectorWheel = false

            dialogDaySellector.setPositiveButton(
                    Localization.getString(R.string.input_view_button_title_done),
                    object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            Logger.d(TAG, "onPositiveButtonClick: " + numberPickerDays.value)

                            lastChosenDaySellector = numberPickerDays.value

                            // Picking today also resets both hours: the start becomes the current
                            // hour with zero minutes, and the end becomes 23:00 if the maximum
                            // falls on a later day, otherwise the maximum's hour. Picking day 1 or
                            // 2 changes only the day text and leaves the hours as they were.
                            when (numberPickerDays.value) {
                                0 -> {
                                    // A shared maximum of -1 means unset, so it is filled from now
                                    // before it is compared.
                                    if (MAX_TIME_TIMESTAMP == -1L) {
                                        MAX_TIME_TIMESTAMP = callbackDateHelper.getMaxTimestampIfNotEditing(System.currentTimeMillis())
                                    }
                                    itemView.findViewById<TextView>(R.id.expertCallbackRowListElementHoursFromText).text =
                                            callbackDateHelper.getCurrentHourWithZeroMinutes(System.currentTimeMillis())
                                    itemView.findViewById<TextView>(R.id.expertCallbackRowListElementHoursToText).text =
                                        if (callbackDateHelper.getHowManyDaysFromTodayToSpecificDate(MAX_TIME_TIMESTAMP, System.currentTimeMillis()) > 0) {
                                            "$maxHoursNumber:00"
                                        } else {
                                            callbackDateHelper.getHourWithZeroMinutesWithPossibilityToAddHours(MAX_TIME_TIMESTAMP)
                                        }
                                    // Today shows the label rather than a date, matching
                                    // onBindViewHolder.
                                    textView.text = daysArray[numberPickerDays.value]
                                }
                                1 -> {
                                    textView.text = callbackDateHelper.getFormattedDateFromCurrentTimemillisecondsAddingDays(numberPickerDays.value)
                                }
                                2 -> {
                                    textView.text = callbackDateHelper.getFormattedDateFromCurrentTimemillisecondsAddingDays(numberPickerDays.value)
                                }
                            }

                            // Recomputes the command from the new day value and the current hour
                            // texts.
                            dateTimeChanged()
                        }
                    })
                    .setNegativeButton(
                            Localization.getString(R.string.input_view_button_title_cancel),
                            object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface?, which: Int) {
                                    Logger.d(TAG, "onNegativeButtonClick")
                                }
                            })

            val dialog = dialogDaySellector!!.create()
            dialog!!.show()
            ExpertCallBackViewHelper.paintAlertButtons(dialog, textView.context)
        }

        /**
         * Opens an hour picker for whichever text textView is. Its range depends on whether the
         * row's day is today, the day of MAX_TIME_TIMESTAMP, or another day, compared as formatted
         * date strings. The preselected hour comes from the last pick, then the text's hour, then
         * the range minimum.
         */
        private fun showTimeRanges(textView: TextView) {

            if (MAX_TIME_TIMESTAMP == -1L) {
                MAX_TIME_TIMESTAMP = callbackDateHelper.getMaxTimestampIfNotEditing(System.currentTimeMillis())
            }

            // The day is read back from the displayed text, so the helper maps the today label to
            // today's date before the comparisons.
            val chosenDay = itemView.findViewById<TextView>(R.id.expertCallbackRowListElementText).text.toString()


            val currentDay = callbackDateHelper.getFormattedDateDdMmFromDayField(chosenDay,
                    Localization.getString(R.string.call_callback_timeslot_today), System.currentTimeMillis())

            val todayDate = callbackDateHelper.getFormattedDateFromCurrentTimemillisecondsAddingDays(0)
            val maxPossibleDateForCalendar = callbackDateHelper.getFormatedDateDdMmFromTimestamp(MAX_TIME_TIMESTAMP)

            var maxDayHoursNumber = maxHoursNumber
            var currentDayInterationHoursNumber = minHoursNumber


            //current date hours
            val hoursFrom = callbackDateHelper.getHoursInt(System.currentTimeMillis())

            var hoursTo = callbackDateHelper.getHoursInt(MAX_TIME_TIMESTAMP)

            val builder = AlertDialog.Builder(inflater.get()!!.context)

            val view = inflater.get()!!.inflate(R.layout.custom_picker, null)

            builder.setView(view)

            val numberPicker = view.findViewById<NumberPicker>(R.id.picker_wheel)


            when (textView.id) {
                R.id.expertCallbackRowListElementHoursFromText -> {
                    // Start hours stop one below the end limit so at least one end hour remains.
                    // For example, at 14:xx today the range is 14 to 22, and on the maximum's day
                    // with MAX at 18:00 it is minHoursNumber to 17.
                    if (currentDay == todayDate) {
                        maxDayHoursNumber = maxHoursNumber - 1
                        currentDayInterationHoursNumber = hoursFrom
                    } else if (currentDay == maxPossibleDateForCalendar) {
                        maxDayHoursNumber = hoursTo - 1
                        currentDayInterationHoursNumber = minHoursNumber
                    } else {
                        maxDayHoursNumber = maxHoursNumber - 1
                        currentDayInterationHoursNumber = minHoursNumber
                    }

                    numberPicker.maxValue = maxDayHoursNumber
                    numberPicker.minValue = currentDayInterationHoursNumber

                    val timeSlotStartTimeTitle = Localization.getString(R.string.call_callback_timeslot_starttime)
                    ExpertCallBackViewHelper.setAlertDialogTitle(timeSlotStartTimeTitle, view)
                }

                R.id.expertCallbackRowListElementHoursToText -> {
                    if (currentDay == todayDate) {
                        maxDayHoursNumber = maxHoursNumber
                        currentDayInterationHoursNumber = hoursFrom
                    } else if (currentDay == maxPossibleDateForCalendar) {
                        maxDayHoursNumber = hoursTo
                        currentDayInterationHoursNumber = minHoursNumber
                    } else {
                        maxDayHoursNumber = maxHoursNumber
                        currentDayInterationHoursNumber = minHoursNumber
                    }

                    numberPicker.maxValue = maxDayHoursNumber
                    // End hours start one after the displayed start hour on any day; for example,
                    // a start of 10:00 gives 11 up to 23, or up to the maximum's hour on the
                    // maximum's day.
                    numberPicker.minValue = callbackDateHelper.hoursWithNoMinutes(itemView.findViewById<TextView>(R.id.expertCallbackRowListElementHoursFromText).text.toString()) + 1

                    val timeSlotEndTimeTitle = Localization.getString(R.string.call_callback_timeslot_endtime)
                    ExpertCallBackViewHelper.setAlertDialogTitle(timeSlotEndTimeTitle, view)
                }
            }


            // A text of one character or less counts as empty and keeps the range minimum.
            var chosenHour = numberPicker.minValue

            if (textView.text.length > 1) {
                chosenHour = callbackDateHelper.hoursWithNoMinutes(textView.text.toString())
                //fall back to the minimum if the given hour is out of range
                if (chosenHour < numberPicker.minValue || chosenHour > numberPicker.maxValue) {
                    chosenHour = numberPicker.minValue
                }
            }

            // A remembered pick takes precedence over the hour read from the text.
            when (textView.id) {
                R.id.expertCallbackRowListElementHoursFromText -> {
                    numberPicker.value = if (lastChosenTimeFromSellector >= 0) lastChosenTimeFromSellector else chosenHour
                }
                R.id.expertCallbackRowListElementHoursToText -> {
                    numberPicker.value = if (lastChosenTimeToSellector >= 0) lastChosenTimeToSellector else chosenHour
                }
            }

            numberPicker.wrapSelectorWheel = false




            builder.setPositiveButton(Localization.getString(R.string.input_view_button_title_done), object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {

                    Logger.d(TAG, "onPositiveButtonClick: " + numberPicker.value)

                    when (textView.id) {
                        R.id.expertCallbackRowListElementHoursFromText -> {
                            lastChosenTimeFromSellector = numberPicker.value

                            //keep the end hour after the chosen start hour
                            val toText = itemView.findViewById<TextView>(R.id.expertCallbackRowListElementHoursToText).text
                            // With no remembered end hour, the end is read from its text; an empty
                            // text gives -1, which forces the push below. For example, an end of
                            // 14:00 with a start pick of 15 moves the end to 16:00.
                            val currentTo = if (lastChosenTimeToSellector < 0 && toText.length > 1) callbackDateHelper.hoursWithNoMinutes(toText.toString()) else lastChosenTimeToSellector
                            if (currentTo <= numberPicker.value) {
                                lastChosenTimeToSellector = numberPicker.value + 1

                                itemView.findViewById<TextView>(R.id.expertCallbackRowListElementHoursToText).text = "$lastChosenTimeToSellector:00"
                            }
                        }
                        R.id.expertCallbackRowListElementHoursToText -> {
                            lastChosenTimeToSellector = numberPicker.value
                        }
                    }

                    // Written as whole hours, because dateTimeChanged parses these texts back into
                    // milliseconds.
                    textView.text = "${numberPicker.value}:00"

                    dateTimeChanged()
                }
            })
                    .setNegativeButton(Localization.getString(R.string.input_view_button_title_cancel), object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            Logger.d(TAG, "onNegativeButtonClick")
                        }
                    })

            val dialog = builder!!.create()
            dialog!!.show()
            ExpertCallBackViewHelper.paintAlertButtons(dialog, textView.context)
        }

        /**
         * Rebuilds timeSlotCommand from the day picker's current value and the two hour texts,
         * relative to now, and does nothing until initPickerDays has created the picker. With
         * changeLastSellector, the remembered end hour becomes 23 unless the day pick is 2, in
         * which case it is the current hour minus validTo's hour.
         */
        fun dateTimeChanged(changeLastSellector: Boolean = false) {
            if (::numberPickerDays.isInitialized) {
                val fromDateMilisecondsGenerated = Input.fromNullable(callbackDateHelper.getMillisecondsFromDateTime(numberPickerDays.value, itemView.findViewById<TextView>(R.id.expertCallbackRowListElementHoursFromText)
                        .text.toString(), System.currentTimeMillis()))
                val toDateMilisecondsGenerated = Input.fromNullable(callbackDateHelper.getMillisecondsFromDateTime(numberPickerDays.value, itemView.findViewById<TextView>(R.id.expertCallbackRowListElementHoursToText)
                        .text.toString(), System.currentTimeMillis()))


                timeSlotCommand = TimeSlotCommand(fromDateMilisecondsGenerated, toDateMilisecondsGenerated)

                if (changeLastSellector) {
                    lastChosenTimeToSellector = if (lastChosenDaySellector != 2) {
                        maxHoursNumber
                    } else {
                        callbackDateHelper.getHoursInt(System.currentTimeMillis()) - callbackDateHelper.getHoursInt(dataItem.validTo.toString().toLong())
                    }
                }
            }

        }
    }


    //helpers
    companion object {
        /**
         * Shared slot bounds in epoch milliseconds, where -1 means not yet set. Row 0 of a bound
         * adapter and the picker dialogs fill them, and every holder reads MAX_TIME_TIMESTAMP for
         * its day list and hour ranges.
         */
        var MIN_TIME_TIMESTAMP: Long = -1
        var MAX_TIME_TIMESTAMP: Long = -1
    }
}
