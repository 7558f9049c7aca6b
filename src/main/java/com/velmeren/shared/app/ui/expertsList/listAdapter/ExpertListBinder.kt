/*
 * Binds one expert row in a RecyclerView list: photo, name, promotion badge, rating, the phone and
 * chat price blocks with their buttons, an availability dot and a favorite toggle. Each tap goes
 * to the itemClicked callback, tagged with a ClickActionType. bindItem is the entry point: it
 * calls setFonts, then fillPrice for each product it finds, and then attaches the shared swipe
 * listener. lastSwipedLayouts is kept across all rows, so releasing a swipe on one row closes the
 * rows opened earlier. createHolder, shouldIProcess and layout tell the adapter base class which
 * items and which layout this binder handles.
 */
package com.velmeren.shared.app.ui.expertsList.listAdapter

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.velmeren.advisorapp.R
import com.velmeren.shared.app.base.FontType
import com.velmeren.shared.app.base.setFont
import com.velmeren.shared.app.base.setTint
import com.velmeren.shared.app.base.adapter.AdapterBinder
import com.velmeren.shared.app.base.adapter.AdapterItem
import com.velmeren.shared.app.model.expert.hasPromotion
import com.velmeren.shared.app.model.expert.expertNewModels.AvailabilityType
import com.velmeren.shared.app.model.expert.expertNewModels.ProductType
import com.velmeren.shared.app.model.expert.expertNewModels.ProductsItem
import com.velmeren.shared.app.model.expert.expertNewModels.setTextInSeparatedFields
import com.velmeren.shared.app.model.expert.expertNewModels.strikeThroughShouldBeShown
import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ContentItemForList
import com.velmeren.shared.app.ui.debugMenu.DebugMenu
import com.daimajia.swipe.SwipeLayout
import common.android.utils.ui.loadCircularImage
import de.belrozo.app.R.id
import kotlinx.android.synthetic.main.row_expert.view.*

class ExpertListBinder(val itemClicked: (ContentItemForList, ClickActionType) -> Unit) : AdapterBinder<ExpertListAdapterItem, ExpertListBinder.ExpertListViewHolder>() {
    // Rows whose swipe has started opening and has not closed yet. The list is shared by every row
    // this binder binds: onStartOpen adds a row and onClose removes it.
    private var lastSwipedLayouts: MutableList<SwipeLayout> = mutableListOf()

    class ExpertListViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView)
    override fun bindItem(item: ExpertListAdapterItem, holder: ExpertListViewHolder) {
        val view = holder.itemView
        setFonts(view)

        item.expert.photo?.let {
            view.expertImage.loadCircularImage(view.context, it, item.expert.facePosition)
        }
        if (item.expert.photo.isNullOrEmpty()) view.expertImage.setImageDrawable(null)
        view.expertName.text = item.expert.displayName
        view.expertBonus.visibility = if (item.expert.hasPromotion()) View.VISIBLE else View.GONE

        // A missing rating or rating value shows as 0.
        view.expertRating.setRating(item.expert.ratingAverage?.ratingValue?.toFloat() ?: 0f)

        // Takes the first product whose type matches CALL, ignoring case. Null entries have a null
        // type and never match, and any later CALL products are ignored.
        val phone = item.expert.products.firstOrNull { it?.type.equals(ProductType.CALL.productType, true) }
        var availability: String? = null
        if (phone != null) {
            availability = phone.availability

            view.expertListRowProductPricePhone?.let {
                fillPrice(it, phone)
            }
            view.callButton.visibility = View.VISIBLE
            // Every status other than AVAILABLE, BUSY included, gets the callback icon.
            view.callButton.setImageResource(when (phone.availability) {
                AvailabilityType.AVAILABLE.status -> R.drawable.cta_big_uni_call_active
                AvailabilityType.BUSY.status -> R.drawable.cta_big_uni_call_callback
                else -> R.drawable.cta_big_uni_call_callback
            })

        } else {
            // Both views are hidden explicitly because a recycled row may still show them from a
            // previous expert.
            view.expertListRowProductPricePhone.visibility = View.GONE
            view.callButton.visibility = View.GONE
        }


        // Uses the same case-insensitive matching as the phone lookup, but on the CHAT type.
        val chat = item.expert.products.firstOrNull { it?.type.equals(ProductType.CHAT.productType, true) }
        if (chat != null) {
            // an available chat marks the expert as available even if the phone is not
            if (chat.availability == AvailabilityType.AVAILABLE.status) availability = chat.availability
            view.expertListRowProductPriceChat?.let {
                fillPrice(it, chat)
            }
            view.chatButton.visibility = View.VISIBLE
            // Unlike the phone button, chat has three icons: active, reservation and inactive.
            view.chatButton.setImageResource(when (chat.availability) {
                AvailabilityType.AVAILABLE.status -> R.drawable.cta_big_uni_chat_active
                AvailabilityType.BUSY.status -> R.drawable.cta_big_uni_chat_reservation
                else -> R.drawable.cta_big_uni_chat_inactive
            })
        } else {
            view.expertListRowProductPriceChat.visibility = View.GONE
            view.chatButton.visibility = View.GONE
        }

        // Example: a BUSY phone with an AVAILABLE chat gives green. An AVAILABLE phone with a BUSY
        // chat stays green. No phone and a BUSY chat leaves availability null, which gives gray.
        view.expertAvailability.setImageResource(when (availability) {
            AvailabilityType.AVAILABLE.status -> R.drawable.availability_green
            AvailabilityType.BUSY.status -> R.drawable.availability_red
            else -> R.drawable.availability_gray
        })


        view.favoriteButton.setImageResource(when (item.expert.isFavorite) {
            true -> R.drawable.favorite_on

            else -> R.drawable.favorite_off

        })

        // Listeners are set again on each bind so they capture the item currently shown in this
        // recycled view.
        view.expertBeforeSwipeCardView.setOnClickListener {
            itemClicked(item.expert, ClickActionType.CARD_VIEW)
        }
        view.callButton.setOnClickListener {
            itemClicked(item.expert, ClickActionType.CALL_BUTTON)
        }
        view.chatButton.setOnClickListener {
            itemClicked(item.expert, ClickActionType.CHAT_BUTTON)
        }
        // Flips isFavorite on the item and swaps the icon before calling back, so the callback
        // receives the expert with the new value.
        view.favoriteButton.setOnClickListener {
            if(item.expert.isFavorite){ view.favoriteButton.setImageResource(R.drawable.favorite_off)
            item.expert.isFavorite = false} else {view.favoriteButton.setImageResource(R.drawable.favorite_on)
            item.expert.isFavorite = true}
            itemClicked(item.expert, ClickActionType.FAVOURITE_BUTTON)
        }
        // Runs on every bind and goes through swipeListener, which keeps one registration per
        // layout.
        swipeListener(view.swipeLayout)

    }

    // The name font depends on DebugMenu.isViversum(). Both price blocks are searched with the
    // same child ids, expertPrice and expertPriceStrike.
    private fun setFonts(view: View) {
        view.expertName.setFont(when (DebugMenu.isViversum()) {
            true -> FontType.REGULAR_AUTO
            else -> FontType.MEDIUM_AUTO_SPECIAL
        }.font)
        view.expertListRowProductPricePhone.findViewById<AppCompatTextView>(id.expertPrice).setFont(FontType.MEDIUM_AUTO_SPECIAL.font)
        view.expertListRowProductPricePhone.findViewById<AppCompatTextView>(id.expertPriceStrike).setFont(FontType.REGULAR_AUTO_SPECIAL.font)
        view.expertListRowProductPriceChat.findViewById<AppCompatTextView>(id.expertPrice).setFont(FontType.MEDIUM_AUTO_SPECIAL.font)
        view.expertListRowProductPriceChat.findViewById<AppCompatTextView>(id.expertPriceStrike).setFont(FontType.REGULAR_AUTO_SPECIAL.font)
    }

    override fun createHolder(container: ViewGroup) = ExpertListViewHolder(view(container))
    override fun shouldIProcess(item: AdapterItem) = item is ExpertListAdapterItem
    override fun layout() = R.layout.row_expert
    // Picks the product icon from the container's own id, so only the phone and chat blocks get an
    // icon. Any other view is only made visible and given price text. The icon is tinted with the
    // promotion color when strikeThroughShouldBeShown is true, and with the ui color otherwise.
    private fun fillPrice(view: View, prod: ProductsItem) {
        view.visibility = View.VISIBLE

        when (view.id) {
            id.expertListRowProductPricePhone -> {
                view.findViewById<AppCompatImageView>(id.expertProductIcon).apply {
                    setImageResource(R.drawable.expert_product_phone)
                    setTint(when (prod.price.strikeThroughShouldBeShown()) {
                        true -> R.color.promotion
                        else -> R.color.ui
                    })
                }
            }
            id.expertListRowProductPriceChat -> {
                view.findViewById<AppCompatImageView>(id.expertProductIcon).apply {
                    setImageResource(R.drawable.expert_product_chat)
                    setTint(when (prod.price.strikeThroughShouldBeShown()) {
                        true -> R.color.promotion
                        else -> R.color.ui
                    })
                }
            }
        }

        // Writes the price into this block's main and struck-through text fields.
        prod.price.setTextInSeparatedFields(view.findViewById<AppCompatTextView>(id.expertPrice), view.findViewById<AppCompatTextView>(id.expertPriceStrike), false, true)

    }

    private fun swipeListener(swipeLayout: SwipeLayout) {


        // Removing before adding keeps a recycled SwipeLayout, bound many times, from collecting
        // duplicate copies of the listener.
        swipeLayout.removeSwipeListener(rowSwipeListener)
        swipeLayout.addSwipeListener(rowSwipeListener)
    }

    // One listener for all rows: it reads only the layout it is given and lastSwipedLayouts.
    private val rowSwipeListener = object : SwipeLayout.SwipeListener {
            override fun onOpen(layout: SwipeLayout) {}
            override fun onStartClose(layout: SwipeLayout) {}
            override fun onUpdate(layout: SwipeLayout, leftOffset: Int, topOffset: Int) {}
            override fun onClose(layout: SwipeLayout) {
                lastSwipedLayouts.remove(layout)
            }

            override fun onStartOpen(layout: SwipeLayout) {
                lastSwipedLayouts.add(layout)
            }

            // close every row opened before so only the released one stays open
            override fun onHandRelease(layout: SwipeLayout, xvel: Float, yvel: Float) {
                lastSwipedLayouts.map {
                    it.close()
                }
                // The released layout is opened last, so it ends up open even if it was in the
                // list just closed.
                layout.open()
            }

        }

    // Tells the itemClicked callback which part of the row was tapped.
    enum class ClickActionType {
        CARD_VIEW,
        CALL_BUTTON,
        CHAT_BUTTON,
        FAVOURITE_BUTTON
    }

}
