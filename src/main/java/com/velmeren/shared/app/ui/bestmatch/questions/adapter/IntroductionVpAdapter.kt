/*
 * Builds one introduction page per IntroductionPageModel, showing its title, description and
 * image. Clicking the page's Next view passes that model and its adapter position to
 * clickListener. Fonts are set again on every bind, before any text is assigned.
 */
package com.velmeren.shared.app.ui.bestmatch.questions.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.velmeren.advisorapp.R
import com.velmeren.shared.app.base.FontType
import com.velmeren.shared.app.base.setFont
import com.velmeren.shared.app.ui.introduction.IntroductionPageModel
import de.belrozo.app.R as AppR

class IntroductionVpAdapter(context: Context, private val mData: List<IntroductionPageModel>, private val clickListener: (IntroductionPageModel, Int) -> Unit) :
        RecyclerView.Adapter<IntroductionVpAdapter.ViewHolder>() {

    private val TAG = IntroductionVpAdapter::class.java.simpleName
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.item_introduction_page, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // position comes from the RecyclerView and indexes mData directly, so it stays below
        // getItemCount.
        val currentItem = mData[position]

        with(holder.itemView) {
            findViewById<AppCompatTextView>(AppR.id.introductionPageTitle).setFont(FontType.REGULAR_AUTO.font)
            findViewById<AppCompatTextView>(AppR.id.introductionPageDescription).setFont(FontType.REGULAR_AUTO_SPECIAL.font)
            // The bold font is applied only when the Next view exists and is a Button; any other
            // view type is left unstyled.
            findViewById<View>(AppR.id.introductionPageButtonNext)?.let { (it as? Button)?.setFont(FontType.BOLD_AUTO_SPECIAL.font) }

            findViewById<AppCompatTextView>(AppR.id.introductionPageTitle).text = currentItem.title
            findViewById<AppCompatTextView>(AppR.id.introductionPageDescription).text = currentItem.description
            findViewById<AppCompatImageView>(AppR.id.introductionImage).setImageResource(currentItem.image)

            // The listener captures this bind's model and position, and a rebind replaces it, so a
            // recycled page reports its current item.
            findViewById<View>(AppR.id.introductionPageButtonNext).setOnClickListener { clickListener.invoke(currentItem, position) }
        }
    }

    /**
     * The page count always matches mData, which this adapter never changes after construction.
     */
    override fun getItemCount(): Int {
        return mData.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
