/*
 * Feeds a ViewPager2 with promo pages. Each page shows one PromoBanerModel's title, description
 * and drawable image, and its fonts are set at bind time. The list is fixed when the adapter is
 * constructed, and its size is the page count that PromoListBinder's timer wraps against. A tap on
 * a page's root calls clickListener with the tapped view, that page's model and its position.
 */
package com.velmeren.shared.app.ui.expertsList.promoBaner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velmeren.advisorapp.R
import com.velmeren.shared.app.base.FontType
import com.velmeren.shared.app.base.setFont
import com.velmeren.shared.app.model.expert.PromoBanerModel
import com.common.android.utils.logging.Logger
import kotlinx.android.synthetic.main.item_promo_baner_vp.view.*

class PromoBanerVpAdapter(private val data: List<PromoBanerModel>, val clickListener: (view: View, model: PromoBanerModel, position: Int) -> Boolean)
    : RecyclerView.Adapter<PromoBanerVpAdapter.ViewHolder>() {
    private val TAG = PromoBanerVpAdapter::class.java.simpleName

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_promo_baner_vp, parent, false)

        return ViewHolder(view);
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // position always lies in 0 until data.size, because getItemCount reports data.size.
        val model = data[position]

        // Fonts are reapplied on every bind, so recycled pages keep the right fonts. Each view is
        // then filled through a safe call.
        holder.itemView.also { setFonts(it) }.apply {
            promoBanerItemTitle?.text = model.title
            promoBanerItemDescription?.text = model.description
            promoBanerItemImage?.setImageResource(model.image)
            // The listener is replaced on every bind, so a recycled holder reports the position of
            // the page it now shows.
            promoBanerItemRoot?.setOnClickListener {
                Logger.d(TAG, "Click on: $it")
                // The Boolean the callback returns is not used here.
                clickListener(it, data[position], position)
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private fun setFonts(view: View) = view.run {
        promoBanerItemTitle.setFont(FontType.MEDIUM_AUTO.font)
        promoBanerItemDescription.setFont(FontType.REGULAR_AUTO.font)
    }
}
