/*
 * Shows the result screen of the bestmatch flow: each time the shared view model publishes
 * bestmatch models, the fragment stores them on its own view model and asks it to load experts,
 * then renders the Loading, ErrorState and Success values of resultExpertsLiveData. On success the
 * first expert fills a highlighted header card (photo, availability dot, name, rating, call and
 * chat prices) and the remaining experts go into a RecyclerView backed by ExpertListViewAdapter.
 * Tapping the header or a list row opens the expert details pager, while the close button and the
 * go-to-list text switch to the expert list tab. Fonts come from one of two sets, chosen by
 * DebugMenu.isViversum().
 */
package com.velmeren.shared.app.ui.bestmatch.result

import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velmeren.advisorapp.R
import com.velmeren.shared.app.base.BottomBarTabs
import com.velmeren.shared.app.base.ErrorState
import com.velmeren.shared.app.base.GeneralBaseActivity
import com.velmeren.shared.app.base.Loading
import com.velmeren.shared.app.base.Success
import com.velmeren.shared.app.base.createErrorDialog
import com.velmeren.shared.app.base.toCrashlyticsAndLogout
import com.velmeren.shared.app.di.components.ApplicationComponent
import com.velmeren.shared.app.model.expert.expertNewModels.AvailabilityType
import com.velmeren.shared.app.model.expert.expertNewModels.Price
import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ContentItemForList
import com.velmeren.shared.app.model.expert.expertNewModels.setTextInSeparatedFields
import com.velmeren.shared.app.model.expert.getCallProduct
import com.velmeren.shared.app.model.expert.getChatProduct
import com.velmeren.shared.app.ui.bestmatch.BestmatchBaseFragment
import com.velmeren.shared.app.ui.bestmatch.BestmatchViewModel
import com.velmeren.shared.app.ui.debugMenu.DebugMenu
import com.velmeren.shared.app.ui.expertsList.ExpertListViewAdapter
import com.velmeren.shared.app.ui.helper.Price.gratisCallAvailable
import com.velmeren.shared.app.ui.provider.FragmentProvider
import com.common.android.utils.ui.components.StarsView
import common.android.utils.ui.FontCache
import common.android.utils.ui.loadCircularImage
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import net.kibotu.android.recyclerviewpresenter.OnItemClickListener

class BestmatchResultFragment : BestmatchBaseFragment() {

    private val TAG = BestmatchResultFragment::class.java.simpleName

    @Inject
    lateinit var bestmatchViewModel: BestmatchViewModel

    @Inject
    lateinit var listAdapter: ExpertListViewAdapter

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must run first, because the next line reads the lateinit bestmatchViewModel,
        // which would throw UninitializedPropertyAccessException if it were still unset.
        getComponent(ApplicationComponent::class.java).inject(this)

        // Hands the injected view model to the base fragment through baseViewModel.
        baseViewModel = bestmatchViewModel

        // Bound to the fragment lifecycle rather than the view lifecycle, so every emission of new
        // bestmatch models replaces the stored results and starts a new fetch, even while no view
        // exists; the rendered result only appears once subscribeLiveData has registered.
        sharedViewModel.bestmatchModels.observe(this, Observer {
            //show results
            bestmatchViewModel.results = it
            fetchExperts()
        })
    }

    override fun getLayout(): Int = R.layout.fragment_bestmatch_result

    override fun getTitle(): String = " "
    override fun localize() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()

        // Runs after initViews so the adapter is already attached to the RecyclerView when the
        // first Success arrives; because it uses viewLifecycleOwner, a later registration still
        // receives the latest value the LiveData holds.
        subscribeLiveData()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    /**
     * Both branches style the same eight views. The call and chat price rows share the child ids
     * expertPrice and expertPriceStrike, so each lookup first finds the row container to reach the
     * right child.
     */
    override fun setFonts() {
        super.setFonts()
        if(DebugMenu.isViversum()){
            requireView().findViewById<AppCompatTextView>(R.id.bestmatchResultGoToList)
                .setTypeface(FontCache.OpenSansMedium.getFont())
            requireView().findViewById<AppCompatTextView>(R.id.bestmatchMainExpertTitle)
                .setTypeface(FontCache.MerriWeatherBold.getFont())
            requireView().findViewById<AppCompatTextView>(R.id.bestmatchMainExpertName)
                .setTypeface(FontCache.MerriWeatherRegular.getFont())
            requireView().findViewById<AppCompatTextView>(R.id.bestmatchMainExpertOther)
                .setTypeface(FontCache.OpenSansRegular.getFont())

            //set fonts for priceViews inside
            requireView().findViewById<View>(R.id.bestmatchMainExpertPriceCall).findViewById<AppCompatTextView>(R.id.expertPrice)
                .setTypeface(FontCache.OpenSansRegular.getFont())

            requireView().findViewById<View>(R.id.bestmatchMainExpertPriceCall).findViewById<AppCompatTextView>(R.id.expertPriceStrike)
                .setTypeface(FontCache.OpenSansRegular.getFont())

            requireView().findViewById<View>(R.id.bestmatchMainExpertPriceChat).findViewById<AppCompatTextView>(R.id.expertPrice)
                .setTypeface(FontCache.OpenSansRegular.getFont())

            requireView().findViewById<View>(R.id.bestmatchMainExpertPriceChat).findViewById<AppCompatTextView>(R.id.expertPriceStrike)
                .setTypeface(FontCache.OpenSansRegular.getFont())
        }else {
            requireView().findViewById<AppCompatTextView>(R.id.bestmatchResultGoToList)
                .setTypeface(FontCache.AutoSelectedFontBold.getFont())
            requireView().findViewById<AppCompatTextView>(R.id.bestmatchMainExpertTitle)
                .setTypeface(FontCache.AutoSelectedFontLight.getFont())
            requireView().findViewById<AppCompatTextView>(R.id.bestmatchMainExpertName)
                .setTypeface(FontCache.AutoSelectedFontMedium.getFont())
            requireView().findViewById<AppCompatTextView>(R.id.bestmatchMainExpertOther)
                .setTypeface(FontCache.AutoSelectedFontRegular.getFont())

            //set fonts for priceViews inside
            requireView().findViewById<View>(R.id.bestmatchMainExpertPriceCall).findViewById<AppCompatTextView>(R.id.expertPrice)
                .setTypeface(FontCache.AutoSelectedFontRegular.getFont())

            requireView().findViewById<View>(R.id.bestmatchMainExpertPriceCall).findViewById<AppCompatTextView>(R.id.expertPriceStrike)
                .setTypeface(FontCache.AutoSelectedFontRegular.getFont())


            requireView().findViewById<View>(R.id.bestmatchMainExpertPriceChat).findViewById<AppCompatTextView>(R.id.expertPrice)
                .setTypeface(FontCache.AutoSelectedFontRegular.getFont())

            requireView().findViewById<View>(R.id.bestmatchMainExpertPriceChat).findViewById<AppCompatTextView>(R.id.expertPriceStrike)
                .setTypeface(FontCache.AutoSelectedFontRegular.getFont())
        }
    }

    private fun initViews() {
        // Plain vertical, non-reversed list for every expert after the first.
        requireView().findViewById<RecyclerView>(R.id.bestmatchResultList).apply {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        }

        requireView().findViewById<AppCompatImageButton>(R.id.bestmatchResultCloseButton).setOnClickListener {
            selectBottomTab(BottomBarTabs.EXPERT_LIST)
        }

        requireView().findViewById<AppCompatTextView>(R.id.bestmatchResultGoToList).setOnClickListener {
            selectBottomTab(BottomBarTabs.EXPERT_LIST)
        }

        // The header opens the first entry of loadedExperts; the isNotEmpty check avoids an index
        // exception before anything is loaded, and a null entry is ignored.
        requireView().findViewById<LinearLayoutCompat>(R.id.bestmatchMainExpertRoot).setOnClickListener {
            if (bestmatchViewModel.loadedExperts.isNotEmpty()) {
                bestmatchViewModel.loadedExperts[0]?.let {
                    goToDetailsOfExpert(it)
                }
            }
        }



        listAdapter.setOnItemClickListener(OnItemClickListener { expert, _, _ ->
            goToDetailsOfExpert(expert)
        })
    }

    /**
     * A null listingNo becomes 0 and a null displayName becomes an empty string in the list, and
     * the pager receives single-element lists, so only this one expert is offered.
     */
    private fun goToDetailsOfExpert(expert: ContentItemForList) {
        FragmentProvider.showExpertDetailsPagerFragment(
            activity as GeneralBaseActivity,
            expert.listingNo?.toInt() ?: 0,
            arrayListOf(expert.listingNo?.toInt() ?: 0),
            expert.displayName,
            arrayListOf(expert.displayName ?: ""))
    }

    private fun subscribeLiveData() {
        bestmatchViewModel.resultExpertsLiveData.observe(viewLifecycleOwner, Observer {
            // Each state sets the progress bar: visible while loading, gone on error or success.
            when (it) {
                is Loading -> {
                    requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
                }
                is ErrorState -> {
                    requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                    // The throwable is reported through toCrashlyticsAndLogout before the dialog
                    // is shown; a null message turns into the text "null", because Kotlin's
                    // toString on a null value returns that string.
                    it.throwable.toCrashlyticsAndLogout()
                    requireContext().createErrorDialog(it.throwable.message.toString()).show()
                }
                is Success -> {
                    requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                    val resultsList = it.data
                    //Set the first as main expert
                    resultsList.firstOrNull()?.let {
                        fillMainExpert(it)
                    }

                    //Set other experts on list
                    listAdapter.clear()
                    // drop(1) skips the expert already shown in the header, and
                    // notifyDataSetChanged then redraws the whole list.
                    listAdapter.addAll(resultsList.drop(1), false)
                    listAdapter.notifyDataSetChanged()
                }
            }
        })
    }

    private fun fetchExperts() {
        bestmatchViewModel.getExperts()
    }

    /**
     * Fills the header card from one expert and then delegates the price rows to
     * fillMainExpertProducts.
     */
    private fun fillMainExpert(expert: ContentItemForList) {
        requireView().findViewById<AppCompatImageView>(R.id.bestmatchMainExpertImage)
            .loadCircularImage(expert.photo, expert.facePosition)

        //Expert Status
        var status = AvailabilityType.NOT_AVAILABLE
        // Availability is ranked BUSY over AVAILABLE over NOT_AVAILABLE, each compared against the
        // product's availability string. Products [available, busy] give BUSY, [available, null]
        // give AVAILABLE, and an empty product list stays NOT_AVAILABLE, which shows the gray dot.
        for (item in expert.products) {
            if (item?.availability == AvailabilityType.BUSY.status) status = AvailabilityType.BUSY
        }
        if (status != AvailabilityType.BUSY) {
            for (item in expert.products) {
                if (item?.availability == AvailabilityType.AVAILABLE.status) status = AvailabilityType.AVAILABLE
            }
        }

        requireView().findViewById<AppCompatImageView>(R.id.bestmatchMainExpertStatus).setImageResource(
            when (status) {
                AvailabilityType.NOT_AVAILABLE -> R.drawable.availability_gray
                AvailabilityType.BUSY -> R.drawable.availability_red
                AvailabilityType.AVAILABLE -> R.drawable.availability_green
            }
        )

        requireView().findViewById<AppCompatTextView>(R.id.bestmatchMainExpertName).text = expert.displayName

        // Without a rounded average rating the stars view keeps whatever it showed before.
        expert.ratingAverage?.ratingRounded?.let {
            requireView().findViewById<StarsView>(R.id.bestmatchMainExpertRating).setRating(it.toFloat())
        }

        fillMainExpertProducts(expert)
    }

    private fun fillMainExpertProducts(expert: ContentItemForList) {
        // Adds the strike-through flag to the crossed-out price, fills both price views through
        // setTextInSeparatedFields, then forces plain sans-serif on them, overriding the typeface
        // setFonts chose, and sets the product icon.
        val showPriceInfo = { availability: String, price: Price, isChatGratisAllowed: Boolean, priceInfoView: View, priceInfoIconResourceId: Int ->
            val mainExpertPriceView = priceInfoView.findViewById<TextView>(R.id.expertPrice)
            val mainExpertPriceCrossView = priceInfoView.findViewById<TextView>(R.id.expertPriceStrike)
            val expertProductIcon = priceInfoView.findViewById<ImageView>(R.id.expertProductIcon)

            mainExpertPriceCrossView.paintFlags = mainExpertPriceCrossView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

            val typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL)
            price.setTextInSeparatedFields(mainExpertPriceView, mainExpertPriceCrossView, true, true)
            mainExpertPriceView.typeface = typeface
            mainExpertPriceCrossView.typeface = typeface
            expertProductIcon.setImageResource(priceInfoIconResourceId)

        }

        // A call product shows and centres its row; the gravity is set only when the row really is
        // a RelativeLayout. Without a call product the row is hidden.
        expert.getCallProduct()?.let {
            requireView().findViewById<View>(R.id.bestmatchMainExpertPriceCall).visibility = View.VISIBLE
            (requireView().findViewById<View>(R.id.bestmatchMainExpertPriceCall) as? RelativeLayout)?.also {parentLayout ->
                parentLayout.gravity = Gravity.CENTER_HORIZONTAL
            }
            // The lambda receives the bestmatchMainExpertProducts container, so its findViewById
            // calls resolve to the first views with those ids inside that container.
            showPriceInfo(it.availability, it.price, if(DebugMenu.isViversum()) it.productTypeParentGroup == 101 else true, requireView().findViewById<LinearLayoutCompat>(R.id.bestmatchMainExpertProducts), R.drawable.call_products)
        } ?: run {
            requireView().findViewById<View>(R.id.bestmatchMainExpertPriceCall).visibility = View.GONE
        }

        expert.getChatProduct()?.let {
            requireView().findViewById<View>(R.id.bestmatchMainExpertPriceChat).visibility = View.VISIBLE
            (requireView().findViewById<View>(R.id.bestmatchMainExpertPriceChat) as? RelativeLayout)?.also {parentLayout ->
                parentLayout.gravity = Gravity.CENTER_HORIZONTAL
            }
            // When gratisCallAvailable() returns true, the chat row is hidden again right after
            // being made visible, and no chat price is filled.
            if (gratisCallAvailable())
                //if gratis has chat, not shows here
                requireView().findViewById<View>(R.id.bestmatchMainExpertPriceChat).visibility = View.GONE
            else
                showPriceInfo(it.availability, it.price, if(DebugMenu.isViversum()) it.productTypeParentGroup == 101 else true, requireView().findViewById<View>(R.id.bestmatchMainExpertPriceChat), R.drawable.chat_products)
        } ?: run {
            // Without a chat product the chat row is hidden, whatever the gratis state.
            requireView().findViewById<View>(R.id.bestmatchMainExpertPriceChat).visibility = View.GONE
        }
    }
}
