/*
 * Shows one selectable question as a checkbox inside a nested list and reports user toggles back
 * through itemClicked. bindItem sets the question text, checked state and colors, then attaches a
 * listener that recolors the box and writes the new selection into the item's model. A single
 * flag, shared by every row this binder instance binds, lets only the first toggle in a 100 ms
 * window update the model and call itemClicked. shouldIProcess claims only BestmatchAdapterItem,
 * and createHolder wraps the view built for layout().
 */
package com.velmeren.shared.app.ui.bestmatch.questions.adapter

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.velmeren.advisorapp.R
import com.velmeren.shared.app.base.FontType
import com.velmeren.shared.app.base.setFont
import com.velmeren.shared.app.base.adapter.AdapterBinder
import com.velmeren.shared.app.base.adapter.AdapterItem
import com.velmeren.shared.app.ui.bestmatch.BestmatchQuestionModel
import de.belrozo.app.R as AppR

class BestmatchBinder(val itemClicked: (BestmatchQuestionModel) -> Unit) : AdapterBinder<BestmatchAdapterItem, BestmatchBinder.BestmatchViewHolder>() {

    /**
     * Belongs to the binder, not to a row, so a toggle on one row also blocks reporting from every
     * other row until the posted reset runs.
     */
    private var unselectInProcess = false

    override fun bindItem(item: BestmatchAdapterItem, holder: BestmatchViewHolder) {
        with(holder.itemView) {
            val box = findViewById<AppCompatCheckBox>(AppR.id.bestmatchQuestionCheckBox)
            box.setFont(FontType.MEDIUM_AUTO_SPECIAL.font)

            box.text = item.model.text
            // The previous listener is cleared first, so a recycled view does not fire its previous
            // item's listener here.
            box.setOnCheckedChangeListener(null)
            // Runs while no listener is attached, so showing the model's stored selection never
            // reports a change back.
            box.isChecked = item.model.selected
            // Both colors follow the state just set: a selected model gives primary text and tint,
            // an unselected one gives ui for both.
            box.setTextColor(ContextCompat.getColor(box.context, if (box.isChecked) R.color.primary else R.color.ui))
            box.buttonTintList = ColorStateList.valueOf(ContextCompat.getColor(box.context, if (!box.isChecked) R.color.ui else R.color.primary))
            // The recoloring below runs on every change, whether or not the flag lets the change
            // through.
            box.setOnCheckedChangeListener { buttonView, _ ->
                if (buttonView.isChecked) {
                    buttonView.setTextColor(ContextCompat.getColor(box.context, R.color.primary))
                    buttonView.buttonTintList = ColorStateList.valueOf(ContextCompat.getColor(box.context, R.color.primary))
                } else {
                    buttonView.setTextColor(ContextCompat.getColor(box.context, R.color.ui))
                    buttonView.buttonTintList = ColorStateList.valueOf(ContextCompat.getColor(box.context, R.color.ui))
                }
                // Suppress check changes caused by the rebinding that follows a click
                if (!unselectInProcess) {
                    unselectInProcess = true
                    // Writes into the model captured when this row was bound, mutating it in place
                    // before the callback sees it.
                    item.model.selected = buttonView.isChecked
                    itemClicked.invoke(item.model)
                    // Cleared on the main thread 100 ms later; toggles within that window recolor
                    // the box but skip the selection and itemClicked.
                    buttonView.postDelayed({ unselectInProcess = false }, 100)
                }
            }
        }
    }

    override fun layout() = R.layout.item_bestmatch_question

    override fun shouldIProcess(item: AdapterItem) = item is BestmatchAdapterItem

    /**
     * The holder only wraps the view; bindItem looks its checkbox up again on each bind.
     */
    override fun createHolder(container: ViewGroup) = BestmatchViewHolder(view(container))

    class BestmatchViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView)
}
