/*
 * Shows a title-less dialog with two number pickers, month and year, for choosing a card's
 * expiration date. The constructor builds the layout, sets the picker ranges, turns off typing,
 * localizes the texts and presets the month. onStart then applies the fonts and wires the buttons,
 * so OK hands Pair(month, year) to the listener and closes. Callers chain setOnSetDateListener and
 * setDefaultValues before showing the dialog.
 */
package com.velmeren.shared.app.ui.date

import android.app.Dialog
import android.content.Context
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.EditText

import androidx.core.util.Pair

import butterknife.ButterKnife

import com.velmeren.advisorapp.R
import com.velmeren.shared.app.base.FontType
import com.velmeren.shared.app.base.localizationStr
import com.velmeren.shared.app.base.setFont
import com.common.android.utils.interfaces.LogTag

import java.util.Date

import kotlin.math.max
import kotlin.math.min

import kotlinx.android.synthetic.main.custom_date_picker.*

class DialogDatePicker(context: Context): Dialog(context), LogTag {

    // Gets Pair(month, year) straight from the two pickers, with the month in 1..12.
    @JvmField
    var onSetDateListener: ((range: Pair<Int, Int>) -> Unit)? = null
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = LayoutInflater.from(this.context)
        val v = inflater.inflate(R.layout.custom_date_picker, null)
        setContentView(v)
        ButterKnife.bind(this, v)

        monthPicker.maxValue = 12
        monthPicker.minValue = 1

        // The years run from the earlier of the current year and 2020 to the later of the current
        // year plus ten and 2030. In any year Y after 2020, that gives 2020 to Y+10.
        yearPicker?.minValue = min(currentYear(), 2020)
        yearPicker?.maxValue = max(currentYear() + 10, 2030)

        // the pickers can only be scrolled, not typed into
        disableEditText(monthPicker?.findViewById<View>(R.id.np__numberpicker_input) as? EditText)
        disableEditText(yearPicker?.findViewById<View>(R.id.np__numberpicker_input) as? EditText)

        localize()
        // Only the month is preset here; setDefaultValues sets the year as well.
        monthPicker.value = currentMonth()
    }

    companion object {
        /**
         * Leaves a picker alone if its inner input view is missing or is not an EditText.
         */
        private fun disableEditText(editText: EditText?) {
            editText?.apply {
                isFocusable = false
                isFocusableInTouchMode = false
                isEnabled = false
                inputType = InputType.TYPE_NULL
            }
        }
    }

    override fun onStart() {
        super.onStart()
        setFonts()
        // The listeners are set again on every start, replacing the previous ones.
        ok.setOnClickListener {
            // The dialog closes even when no listener is set.
            onSetDateListener?.invoke(Pair(monthPicker.value, yearPicker.value))
            this.dismiss()
        }

        cancel.setOnClickListener {
            this.dismiss()
        }
    }

    override fun tag(): String = DialogDatePicker::class.java.simpleName

    fun setOnSetDateListener(onSetDateListener:((range: Pair<Int, Int>) -> Unit)?): DialogDatePicker{
        this.onSetDateListener = onSetDateListener
        return this
    }

    fun localize(){
        title.text = context.localizationStr(R.string.pick_creditcard_expiration_date)
        ok.text = context.localizationStr(R.string.datepicker_ok_button_title)
        cancel.text = context.localizationStr(R.string.prepayment_list_button_label_cancel)
    }

    private fun setFonts() {
        title.setFont(FontType.BOLD_AUTO.font)
        monthPicker.setFont(FontType.REGULAR_AUTO_SPECIAL.font)
        yearPicker.setFont(FontType.REGULAR_AUTO_SPECIAL.font)
        ok.setFont(FontType.BOLD_AUTO_SPECIAL.font)
        cancel.setFont(FontType.BOLD_AUTO_SPECIAL.font)
    }

    // Formats the current time with the MM pattern and parses the text as an Int, so "03" gives 3.
    private fun currentMonth(): Int = DatePickerFragment.DateFormat.MM.format(Date()).toInt()

    private fun currentYear(): Int = DatePickerFragment.DateFormat.yyyy.format(Date()).toInt()

    // A null argument falls back to the current month or year. Returns this so the call can be
    // chained.
    fun setDefaultValues(month: Int? = null, year: Int? = null): DialogDatePicker {
        monthPicker.value = month ?: currentMonth()
        yearPicker.value = year ?: currentYear()
        return this
    }


}
