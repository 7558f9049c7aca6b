/*
 * Presents a promo banner row in a PresenterAdapter-based list. It inflates
 * row_promo_baner_experts, and on each bind it gives the row's view pager a new
 * PromoBanerVpAdapter built over the pages list. The bound model and position do not choose the
 * content. Page taps are logged and reported as handled. The instance is injected from the
 * application component when it is constructed.
 */
package com.velmeren.shared.app.ui.expertsList.promoBaner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velmeren.advisorapp.R
import com.velmeren.shared.app.VelmerenApplication
import com.velmeren.shared.app.model.expert.PromoBanerModel
import com.common.android.utils.logging.Logger
import kotlinx.android.synthetic.main.row_promo_baner_experts.view.*
import net.kibotu.android.recyclerviewpresenter.BaseViewHolder
import net.kibotu.android.recyclerviewpresenter.Presenter
import net.kibotu.android.recyclerviewpresenter.PresenterAdapter

class PromoBanerPresenter(presenterAdapter: PresenterAdapter<PromoBanerModel>)
    : Presenter<PromoBanerModel, PromoBanerPresenter.ViewHolder>(presenterAdapter) {
    private val TAG = PromoBanerPresenter::class.java.simpleName

    /**
     * Must be assigned before the first bind, since reading a lateinit property before assignment
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var pages: List<PromoBanerModel>

    @Override
    override fun createViewHolder(position: Int, viewGroup: ViewGroup): ViewHolder {
        // attachToRoot is false, so the view is returned unattached and the list adds it itself.
        val view: View = LayoutInflater.from(viewGroup.context).inflate(layout, viewGroup, false)
        return ViewHolder(view)
    }

    @Override
    override fun bindViewHolder(vh: ViewHolder, model: PromoBanerModel, position: Int) {
        // A new adapter is made on every bind, so each rebind gives the pager a fresh adapter over
        // the same pages.
        vh.itemView.promoBanerViewPager.adapter = PromoBanerVpAdapter(pages) { clickedView: View, clickedModel: PromoBanerModel, clickedPosition: Int ->
            Logger.d(TAG, "Pressed - Item: $clickedView, position: $clickedModel")
            return@PromoBanerVpAdapter true
        }
    }

    @Override
    override fun getLayout(): Int {
        return R.layout.row_promo_baner_experts
    }

    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {}

    /**
     * Init blocks run after the property initializers declared above them, so TAG is already set
     * when injection happens.
     */
    init {
        VelmerenApplication.getApplicationComponent().inject(this)
    }
}
