/*
 * A LinearLayout that inflates row_empty_view into itself and fills the title, description and
 * button from the EmptyListView styleable attributes, making each of them visible. The setters can
 * later replace those texts and show the views again. Button clicks go to a listener that can be
 * set at any time after construction, and fonts are applied last: bold for the title and button,
 * regular for the description.
 */
package com.velmeren.shared.app.base

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat

import com.velmeren.advisorapp.R

import common.android.utils.ui.FontCache

import de.belrozo.app.R.styleable

class EmptyListView : LinearLayout {
    /**
     * Null until setButtonClickListener is called, so any click before then does nothing.
     */
    private var buttonClickListener: (() -> Unit)? = null

    /**
     * This constructor calls init without attributes, so row_empty_view is inflated and fonts are
     * applied.
     */
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet? = null) {
        // Passing this as the root attaches the layout's views as children here, which lets the
        // findViewById calls below find them.
        View.inflate(context, R.layout.row_empty_view, this)

        // Recycled in the finally block so the array is released even if reading an attribute
        // throws.
        val typedArray = context.obtainStyledAttributes(attrs, styleable.EmptyListView)

        try {
            val emptyRootLayout = findViewById<LinearLayoutCompat>(R.id.emptyRootLayout)
            emptyRootLayout?.visibility = View.VISIBLE
            // getString returns null for an unset attribute, and the view is still made visible,
            // just with empty text.
            val titleText = typedArray.getString(styleable.EmptyListView_titleText)
            findViewById<AppCompatTextView>(R.id.emptyTitle)?.let {
                it.text = titleText
                it.visibility = View.VISIBLE
            }
            val descriptionText = typedArray.getString(styleable.EmptyListView_descriptionText)
            findViewById<AppCompatTextView>(R.id.emptyText)?.let {
                it.text = descriptionText
                it.visibility = View.VISIBLE
            }
            val buttonTitle = typedArray.getString(styleable.EmptyListView_buttonTitle)
            findViewById<AppCompatButton>(R.id.emptyTextButton)?.let {
                it.text = buttonTitle
                it.visibility = View.VISIBLE
                // The lambda reads the field when the click happens, so a listener set after init
                // still takes effect.
                it.setOnClickListener { buttonClickListener?.invoke() }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            typedArray.recycle()
        }

        // Placed after the try block so the fonts are applied whether or not reading the
        // attributes succeeded.
        setFonts()
    }

    /**
     * Unlike init, these setters assume that row_empty_view contains the view, because they do not
     * use a null check.
     */
    fun setTitleText(text: String) {
        findViewById<TextView>(R.id.emptyTitle).text = text
        findViewById<AppCompatTextView>(R.id.emptyTitle).visibility = View.VISIBLE
    }

    fun setDescriptionText(text: String) {
        findViewById<TextView>(R.id.emptyText).text = text
        findViewById<AppCompatTextView>(R.id.emptyText).visibility = View.VISIBLE
    }

    fun setButtonText(text: String) {
        findViewById<Button>(R.id.emptyTextButton).text = text
        findViewById<AppCompatButton>(R.id.emptyTextButton).visibility = View.VISIBLE
    }

    /**
     * Replaces any earlier listener; the button does not need to be registered again, because its
     * click handler reads this field on every click.
     */
    fun setButtonClickListener(listener: () -> Unit) {
        buttonClickListener = listener
    }

    private fun setFonts() {
        listOf(
            findViewById<AppCompatTextView>(R.id.emptyTitle),
            findViewById<AppCompatButton>(R.id.emptyTextButton)
        ).setFont(FontCache.AutoSelectedFontBold.font)
        listOf(findViewById<AppCompatTextView>(R.id.emptyText)).setFont(FontCache.AutoSelectedFontRegular.font)
    }
}
