/*
 * Shows a number-picker dialog over a list of strings and reports the chosen index, or a cancel,
 * through callbacks. instance() packs the title, button labels, list, default index and
 * cancelability into the fragment arguments. It stores the two callbacks in the companion, so
 * every shown instance uses the callbacks from the latest instance() call. onCreate reads
 * cancelability first; onViewCreated then fills the texts and the picker from the same arguments.
 */
package com.velmeren.shared.app.base

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.NumberPicker
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import com.velmeren.advisorapp.R as AdvisorR
import de.belrozo.app.R

// Dialog with number picker to select a value from list
class SelectorDialogFragment : DialogFragment() {
    /**
     * Set by either button before dismiss(). onStop checks it to tell a button close from a back
     * press or other removal.
     */
    private var closedByUser: Boolean = false
    private var letCancelation = true // by default dialog is cancelable, if not declared another in arguments via instance() method.

    companion object {
        const val TAG = "InfoDialogFragment"
        const val TITLE = "TITLE"
        const val LIST = "LIST"
        const val BUTTON_OK_TEXT = "BUTTON_OK"
        const val BUTTON_CANCEL_TEXT = "BUTTON_CANCEL"
        const val IS_CANCELABLE = "IS_CANCELABLE"
        const val DEFAULT_SELECTED_VALUE = "DEFAULT_SELECTED_VALUE"

        /**
         * These are held in the companion rather than in the arguments, so they never enter the
         * Bundle and each instance() call replaces them.
         */
        private var positiveCallback: ((Any?) -> Unit)? = null
        private var negativeCallback: (() -> Unit)? = null

        fun instance(
            @StringRes title: Int? = null,
            list: ArrayList<String>,
            @StringRes okText: Int? = null,
            @StringRes cancelText: Int? = null,
            isCancelable: Boolean = true,
            defaultValue: Int? = null,
            //positive callback receives the selected numberPicker value
            positiveCallback: ((Any?) -> Unit)? = null,
            negativeCallback: (() -> Unit)? = null
        ): SelectorDialogFragment {

                val selector = SelectorDialogFragment()
            // Set up argumnets
                val bundle = Bundle()
                // Null resources are left out of the Bundle. onViewCreated reads a missing key as
                // 0 and treats 0 as not given.
                title?.let { bundle.putInt(TITLE, title) }
                bundle.putSerializable(LIST, list)
                okText?.let { bundle.putInt(BUTTON_OK_TEXT, okText) }
                cancelText?.let { bundle.putInt(BUTTON_CANCEL_TEXT, cancelText) }
                bundle.putBoolean(IS_CANCELABLE, isCancelable)
                defaultValue?.let { bundle.putInt(DEFAULT_SELECTED_VALUE, defaultValue) }


                selector.arguments = bundle

                SelectorDialogFragment.positiveCallback = positiveCallback
                SelectorDialogFragment.negativeCallback = negativeCallback

                return selector
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, AdvisorR.style.DialogStyle)

        arguments?.let {
            // Read in onCreate so isCancelable is set before the dialog shows. onViewCreated later
            // reuses this field to hide the cancel button.
            letCancelation = it.getBoolean(IS_CANCELABLE)
        }
        isCancelable = letCancelation
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.window?.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        // Outside taps never close the dialog, even a cancelable one. Back press still cancels it
        // when isCancelable is true.
        dialog.setCanceledOnTouchOutside(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        return dialog
    }

    private fun setItemList(list: ArrayList<*>, initialValue: Int?) {
        val stringList = mutableListOf<String>()
        list.forEach {
            // Non-String entries are dropped, so picker indexes count only the kept strings.
            if (it is String) {
                stringList.add(it)
            }
        }
        val picker = requireView().findViewById<NumberPicker>(R.id.picker)
        picker.apply {
            minValue = 0
            // Picker values are indexes into stringList. Three strings give the range 0..2, and
            // callbacks receive the index, not the text.
            maxValue = stringList.size - 1
            displayedValues = stringList.toTypedArray()
            initialValue?.let {
                value = initialValue
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(AdvisorR.layout.dialog_selector, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            val titleRes: Int = it.getInt(TITLE)
            // getInt returns 0 for a missing key, so when no title is given the title view is
            // hidden.
            if (titleRes != 0) {
                requireView().findViewById<AppCompatTextView>(R.id.title).setText(titleRes)
            }

            requireView().findViewById<AppCompatTextView>(R.id.title).visibility =
                if (titleRes == 0)
                    View.GONE
                else View.VISIBLE

            val okRes: Int = it.getInt(BUTTON_OK_TEXT)
            // Without a supplied label, the button keeps its text from the layout.
            if (okRes != 0) {
                requireView().findViewById<AppCompatButton>(R.id.btnOk).setText(okRes)
            }

            val cancelRes: Int = it.getInt(BUTTON_CANCEL_TEXT)
            if (cancelRes != 0) {
                requireView().findViewById<AppCompatButton>(R.id.btnCancel).setText(cancelRes)
            }
            // A non-cancelable dialog offers only the OK button.
            requireView().findViewById<AppCompatButton>(R.id.btnCancel).visibility =
                if (!letCancelation)
                    View.GONE
                else View.VISIBLE

            // A missing default reads as 0, so the first entry is preselected.
            val defaultSelectedValue = it.getInt(DEFAULT_SELECTED_VALUE)

            it.getSerializable(LIST)?.let { list ->

                if (list is ArrayList<*>)
                setItemList(list, defaultSelectedValue)
            }
        }

        requireView().findViewById<AppCompatButton>(R.id.btnOk).setOnClickListener {
            // Set before dismiss() so that the onStop which follows removal does not also invoke
            // negativeCallback.
            closedByUser = true
            dismiss()
            positiveCallback?.let {
                val picker = requireView().findViewById<NumberPicker>(R.id.picker)
                // Passes picker.value, the index of the chosen string, so the Any? parameter
                // always receives an Int here.
                it.invoke(picker.value)
            }

        }

        requireView().findViewById<AppCompatButton>(R.id.btnCancel).setOnClickListener {
            closedByUser = true
            dismiss()
            negativeCallback?.let {
                it.invoke()
            }
        }
    }



    /**
     * Any removal not caused by a button, such as back press, counts as a cancel and runs
     * negativeCallback; stops for background or rotation do not.
     */
    override fun onStop() {
        super.onStop()
        if (!closedByUser && isRemoving)
            negativeCallback?.invoke()
    }
}
