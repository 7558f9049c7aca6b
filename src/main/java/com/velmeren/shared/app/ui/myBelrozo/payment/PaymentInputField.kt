package com.velmeren.shared.app.ui.myBelrozo.payment

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout
import com.velmeren.shared.app.base.FontType
import com.velmeren.shared.app.base.setFont
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * A labelled field of the payment forms: a TextInputLayout around one edit text. The forms read
 * and set the value as a string, set the label through [hint] and follow edits through
 * [setTextWatcher]. The layout's android:hint and android:inputType go to the label and the field.
 */
class PaymentInputField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val inputLayout = TextInputLayout(context)
    val editText: EditText = TextInputEditText(inputLayout.context)

    // The one watcher setTextWatcher keeps; a later call replaces it.
    private var textWatcher: TextWatcher? = null

    init {
        // attribute ids in ascending order, as obtainStyledAttributes expects
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.hint, android.R.attr.inputType))
        inputLayout.hint = a.getText(0)
        editText.inputType = a.getInt(1, InputType.TYPE_CLASS_TEXT)
        a.recycle()
        // TextInputLayout (a LinearLayout) gives these params to its input frame, so they are its own kind
        inputLayout.addView(editText, android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(inputLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    var hint: CharSequence?
        get() = inputLayout.hint
        set(value) {
            inputLayout.hint = value
        }

    val text: String
        get() = editText.text.toString()

    fun setText(text: String) = editText.setText(text)

    fun setFontsInputLayout() = inputLayout.setFont(FontType.REGULAR_AUTO_SPECIAL.font)

    fun setFontsInputField() = editText.setFont(FontType.REGULAR_AUTO.font)

    /**
     * Calls onChange after every edit of the field, in place of the one set before.
     */
    fun setTextWatcher(onChange: () -> Unit) {
        textWatcher?.let { editText.removeTextChangedListener(it) }
        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) = onChange()
        }.also { editText.addTextChangedListener(it) }
    }
}
