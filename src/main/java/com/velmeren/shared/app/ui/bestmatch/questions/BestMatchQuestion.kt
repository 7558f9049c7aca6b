/*
 * Shows a question dialog with two buttons, each of which plays an explosion effect and dismisses
 * the dialog once the effect completes. Only the positive button runs the caller's callback, and
 * the negative button just closes. One instance shows at most one dialog, because later show calls
 * return null.
 */
package com.velmeren.shared.app.ui.bestmatch.questions

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.velmeren.advisorapp.R
import com.velmeren.shared.app.base.FontType
import com.velmeren.shared.app.base.ViewExtensions
import kotlinx.android.synthetic.main.dialog_expert_list_bestmatch_question.view.*

class BestMatchQuestion constructor(private val context: Context, private val layoutInflater: LayoutInflater) {

    // Set after the first successful show and never reset, so each instance can display the dialog
    // only once.
    private var shown: Boolean = false

    fun show(positiveClick: () -> Unit): AlertDialog? {
        if (shown) return null

        val builder = AlertDialog.Builder(context)

        val dialogView = layoutInflater.inflate(R.layout.dialog_expert_list_bestmatch_question, null)

        builder.setView(dialogView)

        val dialog = builder.show()

        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent);

        var title: TextView = dialogView.findViewById(R.id.bestmatchQuestionTitle)
        ViewExtensions.setFont(title, FontType.BOLD_AUTO.font)

        var positive: TextView = dialogView.findViewById(R.id.bestmatchPositiveButton)
        positive.setOnClickListener {
            // Disabling the clicked button stops repeat taps from running the callback or starting
            // the effect twice.
            it.isEnabled = false
            // positiveClick runs before the explosion effect starts; the dialog is dismissed when it finishes.
            positiveClick()

            // The listener fires on each progress update; only at 1f, the end of the effect, is
            // the field reset and the dialog dismissed.
            dialogView.explosionField_questionButtonPositive.setOnParticleSystemProgress { progress -> if (progress == 1f) { dialogView?.explosionField_questionButtonPositive?.reset(); dialog.dismiss() } }
            dialogView.explosionField_questionButtonPositive.explode(100)
        }
        ViewExtensions.setFont(positive, FontType.BOLD_AUTO_SPECIAL.font)
        var negative: TextView = dialogView.findViewById(R.id.bestmatchNegativeButton)
        negative.setOnClickListener {
            // Unlike the positive button, no callback runs here, and the dialog simply closes
            // after its own effect.
            it.isEnabled = false

            dialogView.explosionField_questionButtonNegative.setOnParticleSystemProgress { progress -> if (progress == 1f) { dialogView.explosionField_questionButtonNegative.reset(); dialog.dismiss() } }
            dialogView.explosionField_questionButtonNegative.explode(100)
        }
        ViewExtensions.setFont(negative, FontType.BOLD_AUTO_SPECIAL.font)

        shown = true

        return dialog
    }
}
