/*
 * Shows an expert's call packages as a selectable list and hands the chosen package back through a
 * callback when a done event arrives on the event bus. The expert comes from the fragment
 * arguments if present; otherwise it is fetched by listing number through PrePaymentViewModel, and
 * the list is built from the Success state. onExpertLoaded sets expertDetails, creates the adapter
 * and fills it, so clicks and the done action depend on it having run. The selected package number
 * is stored per listing in LocalUser, both on each row click and on done.
 */
package com.velmeren.shared.app.ui.prePayment

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velmeren.advisorapp.R
import com.velmeren.shared.app.base.ErrorState
import com.velmeren.shared.app.base.Loading
import com.velmeren.shared.app.base.State
import com.velmeren.shared.app.base.Success
import com.velmeren.shared.app.base.toCrashlyticsAndLogout
import com.velmeren.shared.app.di.components.ApplicationComponent
import com.velmeren.shared.app.model.LocalUser
import com.velmeren.shared.app.model.expert.expertNewModels.Price
import com.velmeren.shared.app.model.expert.expertNewModels.ProductItemExtensions
import com.velmeren.shared.app.model.expert.expertNewModels.ProductType
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.ContentItemForDetails
import com.velmeren.shared.app.model.product.Package
import com.velmeren.shared.app.ui.baseFragments.BaseFragment
import com.velmeren.shared.app.ui.chat.RightToolbarHelperInterfaces
import com.velmeren.shared.app.ui.helper.ViewHelper
import com.common.android.utils.logging.Logger
import com.common.android.utils.ui.recyclerView.DividerItemDecoration
import common.android.utils.events.BusEvents
import common.android.utils.events.RxBus
import common.android.utils.helpers.FirebaseRemoteConfigUtil
import common.android.utils.localization.Localization
import de.belrozo.app.R.id
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Consumer
import net.kibotu.android.deviceinfo.library.misc.Callback
import net.kibotu.android.recyclerviewpresenter.OnItemClickListener
import net.kibotu.android.recyclerviewpresenter.PresenterAdapter

class PrePaymentFragment : BaseFragment(), RightToolbarHelperInterfaces.RightTextBtn {

    /**
     * Set by injection in onCreate; it and mEventBus must be filled before onViewCreated or
     * onResume use them.
     */
    internal lateinit var prePaymentViewModel: PrePaymentViewModel
    /**
     * Only set by a row click on this screen; null means the user kept the preselected row.
     */
    private var itemSelected: Package? = null
    internal lateinit var mEventBus: RxBus
    private var expertDetails: ContentItemForDetails? = null
    private val TAG = PrePaymentFragment::class.java.simpleName
    private var mRxBusDisposable: Disposable = Disposables.disposed()
    private var listingNo: String? = null
    private var updatePriceCallback: Callback<Package>? = null
    private lateinit var adapter: PresenterAdapter<Package>

    // looked up anew from the fragment's view on every access
    private val itemsList
        get() = view!!.findViewById<RecyclerView>(R.id.itemsList)

    companion object {

        // Holds the price of the CALL product of the last expert loaded by any instance; left
        // unchanged if that expert has no CALL product or price.
        var price: Price? = null
            internal set
    }

    /**
     * The callback receives the package chosen when the done event arrives, or null if no row is
     * selected.
     */
    fun setUpdatePriceCallback(updatePriceCallback: Callback<Package>){
        this.updatePriceCallback = updatePriceCallback
    }

    /**
     * Arguments are parsed here rather than in onCreate, so the fields are filled as soon as
     * arguments are set.
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)

        expertDetails = args?.getParcelable<ContentItemForDetails>("ContentItemForList")
        listingNo = args?.getString("LISTING_NO")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getComponent(ApplicationComponent::class.java).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        subscribeToLveData()

        // Passed-in details are used directly; only without them is a fetch started, and with
        // neither extra nothing is loaded.
        expertDetails?.let {
            onExpertLoaded(it)
        } ?: run {
            listingNo?.let { listingNo ->
                prePaymentViewModel.fetchExpertDetails(listingNo)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The bus is only listened to while resumed, so a done event sent while paused is not
        // handled.
        subscribeBus()
    }

    override fun onPause() {
        super.onPause()
        autoUnsubBus()
    }

    private fun subscribeToLveData(){
        prePaymentViewModel.getExpertDetailsLiveData()
                .observe(viewLifecycleOwner, object : Observer<State<ContentItemForDetails>> {
                    override fun onChanged(state: State<ContentItemForDetails>?) {
                        if (state is Loading) {
                        } else if (state is ErrorState) {
                            state.throwable.toCrashlyticsAndLogout()
                        } else if (state is Success && itemsList.adapter == null) {
                            onExpertLoaded(state.data)
                        }
                    }
                })
    }

    override fun getScreenName(): String = getString(R.string.gA_Screen_Name_PrePayment)

    override fun getLayout() = R.layout.fragment_prepayment

    override fun getTitle() = Localization.getString(R.string.prepayment_list_title)

    override fun localize() {}

    override fun shouldHideTitleBar() = false

    private fun onExpertLoaded(expertDet: ContentItemForDetails){
        // Set before the adapter exists, so expertDetails is non-null whenever a row can be
        // clicked.
        expertDetails = expertDet

        adapter = PresenterAdapter<Package>()
        itemsList.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        itemsList.adapter = adapter
        context?.let {
            itemsList.addItemDecoration(DividerItemDecoration(it).apply {
                showFirstDivider(false)
            })
        }

        adapter.setOnItemClickListener(createOnItemClickListener())

        var product = ProductItemExtensions.findProduct(expertDet.products, ProductType.CALL)
        product?.price?.let {
            price = it
        }
        addProductList()
    }

    private fun addProductList() {

        // Two placeholder rows come first; the first of them is the default selection when no
        // stored package matches.
        adapter.add(Package(), MinutePackagePresenter::class.java)
        adapter.add(Package(), MinutePackagePresenter::class.java)

        // With the remote flag at 0 only the two placeholder rows are shown, and none is marked
        // selected.
        if (FirebaseRemoteConfigUtil.getLong("call_packages_on") == 0L) {
            return
        }

        var product = expertDetails?.products?.let{
            ProductItemExtensions.findProduct(it,
                    ProductType.CALL) }

        // Default selection; replaced at the end when the listing number is known.
        adapter.get(0).selected = true

        expertDetails?.listingNo?.let { listingNo ->
            val selectedConnectionPackageNo = LocalUser.getSelectedConnectionPackageNo(listingNo) ?: 0

            var packages =
                    product?.packageList?.map {
                        // Mobile or stationary prices are chosen per the hint-label setting and
                        // converted to Double, with the strike-through price as the second value.
                        it.price = Price(
                                (if (ViewHelper.showMobilePriceHintLabel()) it.priceMobile else it.priceStationary).toDouble(),
                                (if (ViewHelper.showMobilePriceHintLabel()) it.strikeThroughPriceMobile else it.strikeThroughPriceStationary).toDouble())
                        // Example: stored package 3 with packages 1 and 3 marks only the second
                        // one selected.
                        it.selected = it.connectionPackageNo == selectedConnectionPackageNo
                        it
                    }
                            ?: listOf()

            packages.forEach { adapter.add(it, PackagePresenter::class.java) }

            val isSomePackageSelected = packages.any { it.selected }
            // If no package matched the stored number, the first placeholder row stays selected.
            adapter.get(0).selected = !isSomePackageSelected
        }
    }

    private fun createOnItemClickListener(): OnItemClickListener<Package> {
        return object: OnItemClickListener<Package> {
            override fun onItemClick(item: Package, view: View, position: Int) {

                itemSelected = item

                // The choice is saved immediately, so it survives even if done is never triggered.
                LocalUser.setSelectedConnectionPackageNo(expertDetails!!.listingNo, item.connectionPackageNo)

                unselectAllItems()
                // Selection is by adapter position, after every flag and attached radio icon has
                // been cleared.
                adapter.get(position).selected = true
                adapter.notifyItemChanged(position)
            }
        }
    }

    private fun unselectAllItems(){

        var count = adapter.itemCount

        for (i in 0..count - 1) {

            adapter.get(i).selected = false

            // getChildAt only reaches rows currently attached to the RecyclerView; the
            // notifyDataSetChanged below rebinds the rest.
            val view = itemsList?.getChildAt(i)?.findViewById<AppCompatImageView>(R.id.itemRadiobtnIcon)
            view?.isSelected = false
        }
        adapter.notifyDataSetChanged()
    }

    private fun onDoneMenuButtonClicked() {

        // If no row was tapped on this screen, the row shown as selected is saved and passed to
        // the callback.
        val details = expertDetails ?: return
        // Falls back to the first row whose flag is set, i.e. the preselected one from
        // addProductList.
        val selected = itemSelected ?: (0 until adapter.itemCount).map { adapter.get(it) }.firstOrNull { it.selected }
        LocalUser.setSelectedConnectionPackageNo(details.listingNo, selected?.connectionPackageNo)

        updatePriceCallback?.onComplete(selected)
        // Closes this screen after the callback has received the package.
        activity?.onBackPressed()
    }

    private fun subscribeBus() {
        mRxBusDisposable = mEventBus.toObserverable().observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Any> {
                    handlerBus(it)
                },
                        Consumer<Throwable> { throwable ->
                            Logger.e(TAG, "ERROR: subscribeBus() in ChatFragment. Throwable message: "+throwable.message)
                        })
    }

    private fun autoUnsubBus() {
        mRxBusDisposable.dispose()
    }

    private fun handlerBus(o: Any) {
        if (o is BusEvents) {
            // Only SELECT_PACKAGE_DONE is acted on; all other bus objects are ignored.
            when (o) {

                BusEvents.SELECT_PACKAGE_DONE ->{
                    onDoneMenuButtonClicked()
                }
                else -> {}
            }
        }
    }
}
