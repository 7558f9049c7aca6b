/*
 * Shows favorite experts in a RecyclerView, always preceded by a synthetic "all favorites" entry
 * built from string resources. setData builds the new list, diffs it against the current one,
 * refills the backing list in place and dispatches the diff so only changed rows rebind. Each
 * holder shows a pulsing heart at position 0 and a circular photo elsewhere. Heart and slide-in
 * state lives in the companion object, so every adapter instance shares it. Slide-ins only begin
 * after the heart's delayed pulse has run once.
 */
package com.velmeren.shared.app.ui.favorites.topWidget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.velmeren.advisorapp.R
import com.velmeren.shared.app.base.FontType
import com.velmeren.shared.app.base.ViewExtensions
import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ContentItemForList

import common.android.utils.ui.loadCircularImage

import de.belrozo.app.R as AppR

import java.util.Locale

class FavoriteTopAdapter : RecyclerView.Adapter<FavoriteTopAdapter.ViewHolderFavorite>() {
    /**
     * Empty until the first non-null setData; after that its first element is always the generated
     * "all favorites" item.
     */
    private val mFavoriteExperts = ArrayList<ContentItemForList>()
    private var mListener: OnItemClickListenerFavorite? = null

    /**
     * Returns null and leaves the list untouched when experts is null; null entries inside the
     * list are dropped.
     */
    fun setData(
            experts: List<ContentItemForList>?,
            context: Context?
    ): Unit? {
        return experts?.let {
            val newFavoriteExperts = listOf(generateAllFavoritesItem(context)) + experts.filterNotNull()
            // The diff must run before the clear below, because the callback is handed
            // mFavoriteExperts itself as the old list and would otherwise see it empty.
            val diffExpertsResult = DiffUtil.calculateDiff(
                    ExpertDiffCallback(
                            mFavoriteExperts,
                            newFavoriteExperts
                    ), true
            )
            // Refills the list with the same content as newFavoriteExperts, so the dispatched diff
            // matches what getItemCount and onBindViewHolder report.
            with(mFavoriteExperts) {
                clear()
                add(generateAllFavoritesItem(context))
                experts.map { expert ->
                    expert?.let {
                        add(expert)
                    }
                }
            }
            diffExpertsResult.dispatchUpdatesTo(this@FavoriteTopAdapter)
        }
    }

    /**
     * If the strings were "All" and "Favorites", the name is "ALL FAVORITES", which bind later
     * shows as "ALL\nFAVORITES". With a null context the item has no name, and a click then passes
     * "".
     */
    private fun generateAllFavoritesItem(context: Context?): ContentItemForList {
        return if (context != null) {
            ContentItemForList(
                    displayName = context.getString(R.string.expert_list_filter_title_all).toUpperCase(Locale.ROOT) + " " + context.getString(
                            R.string.favorites_title
                    ).toUpperCase(Locale.ROOT)
            )
        } else {
            ContentItemForList()
        }
    }

    class ViewHolderFavorite(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(expert: ContentItemForList, position: Int, itemCount: Int) {
            itemView.run {
                ViewExtensions.setFont(
                        findViewById<AppCompatTextView>(AppR.id.favoriteTopItemTitle),
                        FontType.MEDIUM_AUTO_SPECIAL.font
                )

                // Every space becomes a line break, so each word sits on its own line.
                findViewById<AppCompatTextView>(AppR.id.favoriteTopItemTitle).text =
                        expert.displayName?.toUpperCase(
                                Locale.getDefault()
                        )?.replace(" ", "\n")

                // Slide-ins stay off until the heart pulse has set the shared flag.
                if (mHeartAnimated)
                    setAnimation(this, position)
                // Position 0 is treated as the header because setData always puts the generated
                // item first.
                when (position) {
                    0 -> {
                        findViewById<AppCompatImageView>(AppR.id.favoriteTopItemImage).visibility =
                                View.INVISIBLE
                        findViewById<AppCompatImageView>(AppR.id.favoriteTopItemImageHeart).visibility =
                                View.VISIBLE
                        animateHeartInTheIcon(itemCount)
                    }
                    else -> {
                        findViewById<AppCompatImageView>(AppR.id.favoriteTopItemImageHeart).visibility =
                                View.INVISIBLE
                        if (!expert.photo.isNullOrEmpty()) {
                            findViewById<AppCompatImageView>(AppR.id.favoriteTopItemImage).visibility =
                                    View.VISIBLE
                            findViewById<AppCompatImageView>(AppR.id.favoriteTopItemImage).loadCircularImage(
                                    expert.photo, expert.facePosition
                            )
                        } else {
                            // Visibility is not touched here, so the image keeps whatever
                            // visibility its previous binding left.
                            findViewById<AppCompatImageView>(AppR.id.favoriteTopItemImage).setImageDrawable(null)
                        }
                    }
                }
            }
        }

        private fun animateHeartInTheIcon(itemCount: Int) {
            val heartIcon = itemView.findViewById<AppCompatImageView>(AppR.id.favoriteTopItemImageHeart)
            // Until the delayed block runs, every bind of position 0 posts another pulse, so two
            // binds within 3 seconds start it twice.
            if (mHeartAnimated) return
            itemView.postDelayed({
                mHeartAnimated = true
                // Marks every row present now as already shown: with 5 items lastPosition becomes
                // 4, so only positions 5 and above slide in.
                lastPosition = itemCount - 1
                heartIcon.startAnimation(
                        AnimationUtils.loadAnimation(
                                itemView.context,
                                R.anim.heart_pulse
                        )
                )
            }, 3000)
        }

        private fun setAnimation(
                viewToAnimate: View,
                position: Int
        ) { // If the bound view wasn't previously displayed on screen, it's animated
            // With lastPosition 4, binding position 6 animates and raises it to 6, and binding 5
            // afterwards does not animate, so each row slides in at most once.
            if (position > lastPosition) {
                val animation: Animation =
                        AnimationUtils.loadAnimation(
                                viewToAnimate.context,
                                android.R.anim.slide_in_left
                        )
                animation.duration = 500
                viewToAnimate.startAnimation(animation)
                lastPosition = position
            }
        }
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): ViewHolderFavorite {
        return ViewHolderFavorite(
                LayoutInflater.from(parent.context)
                        .inflate(
                                R.layout.item_favorites_top,
                                parent, false
                        )
        )
    }

    override fun onBindViewHolder(
            holder: ViewHolderFavorite,
            position: Int
    ) {
        val expert = mFavoriteExperts[position]
        // layoutPosition is read at click time, so it follows later diff moves, while the name
        // comes from the item captured at bind time.
        holder.itemView.setOnClickListener {
            mListener?.onItemClickListener(
                    it, holder.layoutPosition, expert.displayName ?: ""
            )
        }
        holder.bind(
                expert,
                position, itemCount
        )
    }

    override fun getItemCount(): Int {
        return mFavoriteExperts.size
    }

    fun setOnItemClickListener(listener: OnItemClickListenerFavorite) {
        mListener = listener
    }

    interface OnItemClickListenerFavorite {
        fun onItemClickListener(
                v: View,
                pos: Int,
                name: String
        )
    }

    companion object {
        /**
         * Shared by all adapter instances, and no shown code resets it, so a new adapter skips the
         * heart pulse once it has run.
         */
        var mHeartAnimated = false
        var lastPosition = -1
    }
}
