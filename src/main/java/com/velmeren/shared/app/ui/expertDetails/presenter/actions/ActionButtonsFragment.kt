/*
 * Fills the action row layout inside a fragment and connects its four buttons to a caller-supplied
 * ActionButtonClick. initActionElements calls requireView, so it must run only after the
 * fragment's view exists, or it throws. Content and fonts come from
 * ExpertDetailsActionsViewHelper. Each item's rowActionsButton is then bound to a fixed type:
 * items 1 to 4 map to CALL, TIMED, MAIL and CHAT.
 */
package com.velmeren.shared.app.ui.expertDetails.presenter.actions

import androidx.appcompat.widget.AppCompatImageView
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.ContentItemForDetails
import com.velmeren.shared.app.ui.baseFragments.BaseFragment
import de.belrozo.app.R
import kotlinx.android.synthetic.main.row_actions.view.*

class ActionButtonsFragment : BaseFragment() {

    override fun getLayout(): Int = com.velmeren.advisorapp.R.layout.row_actions

    // Has an empty body, so this fragment adds no localized text of its own.
    override fun localize() {
    }

    // showPromotion is passed straight to fillViews. Each call replaces the listeners set by an
    // earlier call.
    fun initActionElements(expertDetails: ContentItemForDetails, actionButtonClick: ActionButtonClick, showPromotion: Boolean) {
        ExpertDetailsActionsViewHelper.fillViews(expertDetails, requireView().promotionText, requireView().promotionLayout, requireView().rowActionsItem1, requireView().rowActionsItem2, requireView().rowActionsItem3, requireView().rowActionsItem4, showPromotion)
        ExpertDetailsActionsViewHelper.setFonts(requireView().promotionText,
                listOf(requireView().rowActionsItem1, requireView().rowActionsItem2, requireView().rowActionsItem3, requireView().rowActionsItem4))

        requireView().rowActionsItem1.findViewById<AppCompatImageView>(R.id.rowActionsButton).setOnClickListener {
            // The lambda holds the expertDetails passed to this call, so a click reports the
            // details from the latest initActionElements call.
            actionButtonClick.reactOnButtonClick(it, expertDetails, ActionTypes.CALL)
        }

        requireView().rowActionsItem2.findViewById<AppCompatImageView>(R.id.rowActionsButton).setOnClickListener {
            actionButtonClick.reactOnButtonClick(it, expertDetails, ActionTypes.TIMED)
        }

        requireView().rowActionsItem3.findViewById<AppCompatImageView>(R.id.rowActionsButton).setOnClickListener {
            actionButtonClick.reactOnButtonClick(it, expertDetails, ActionTypes.MAIL)
        }

        requireView().rowActionsItem4.findViewById<AppCompatImageView>(R.id.rowActionsButton).setOnClickListener {
            actionButtonClick.reactOnButtonClick(it, expertDetails, ActionTypes.CHAT)
        }
    }
}
