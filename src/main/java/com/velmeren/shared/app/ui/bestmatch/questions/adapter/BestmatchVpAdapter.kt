/*
 * Builds one pager page per BestmatchModel, with a title, an image, a Next button and a nested
 * question list. Each page's questions are wrapped as BestmatchAdapterItem and shown through a
 * DiffAdapter driven by a BestmatchBinder. Question toggles and the Next button both go to
 * clickListener with the page's model and an id. For Next, that id comes from a
 * BestmatchQuestionModel built from -1.
 */
package com.velmeren.shared.app.ui.bestmatch.questions.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velmeren.advisorapp.R
import com.velmeren.shared.app.base.FontType
import com.velmeren.shared.app.base.setFont
import com.velmeren.shared.app.base.adapter.AdapterItem
import com.velmeren.shared.app.base.adapter.DiffAdapter
import com.velmeren.shared.app.ui.bestmatch.BestmatchModel
import com.velmeren.shared.app.ui.bestmatch.BestmatchQuestionModel
import de.belrozo.app.R as AppR

class BestmatchVpAdapter(context: Context, private val mData: List<BestmatchModel>, private val clickListener: (BestmatchModel, Int) -> Unit) :
        RecyclerView.Adapter<BestmatchVpAdapter.ViewHolder>() {

    private val TAG = BestmatchVpAdapter::class.java.simpleName
    private val inflater = LayoutInflater.from(context)

    /**
     * Set and cleared around the callback in the same call, so it only blocks nested question
     * reports made while clickListener is still running.
     */
    private var unselectInProcess = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.item_bestmatch_page, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val currentItem = mData[position]

        // Nullable only because it is assigned inside the with block; it is always set before
        // swapData runs.
        var adapterRv: DiffAdapter? = null

        // Captures this bind's currentItem and drops the index argument, so callers get the page
        // model plus the question's id.
        val click = { questionModel: BestmatchQuestionModel, _: Int -> clickListener.invoke(currentItem, questionModel.id) }

        with(holder.itemView) {
            findViewById<AppCompatTextView>(AppR.id.bestmatchPageTitle).setFont(FontType.REGULAR_AUTO.font)
            findViewById<AppCompatButton>(AppR.id.nextButton).setFont(FontType.BOLD_AUTO_SPECIAL.font)

            findViewById<AppCompatTextView>(AppR.id.bestmatchPageTitle).text = currentItem.header
            findViewById<AppCompatImageView>(AppR.id.bestmatchImage).setImageResource(currentItem.iconId)

            findViewById<AppCompatButton>(AppR.id.nextButton).setOnClickListener { click.invoke(BestmatchQuestionModel(-1), position) }

            // A new DiffAdapter and binder are created on every bind, so a recycled page never
            // keeps the previous page's nested adapter or its binder flag.
            adapterRv = DiffAdapter(listOf(BestmatchBinder { questionModel ->
                if (!unselectInProcess) {
                    unselectInProcess = true
                    click.invoke(questionModel, position)
                    unselectInProcess = false
                }
            }))

            findViewById<RecyclerView>(AppR.id.bestmatchQuestionList).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = adapterRv
            }
            val list = mutableListOf<AdapterItem>()

            // map is used only for its side effect; questions keep their order, and a page with no
            // questions gets an empty list.
            currentItem.questions.map { list.add(BestmatchAdapterItem(it)) }

            adapterRv?.swapData(list)
        }


    }

    override fun getItemCount(): Int {
        return mData.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
