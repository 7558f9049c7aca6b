/*
 * Shows a row with a swipeable promo banner pager and a page indicator, and advances the pager by
 * itself on a fixed interval. One binder instance holds a single pager adapter, a single timer
 * subscription and the pager that timer drives, so every row it binds shares them. Binding
 * attaches the adapter and restarts the timer. Each holder's attach listener restarts the timer
 * when the row comes back to the window and stops it when the driven pager leaves. A tap on a page
 * passes the whole promo list and the page position to itemClicked.
 */
package com.velmeren.shared.app.ui.expertsList.listAdapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.velmeren.advisorapp.R
import com.velmeren.shared.app.base.adapter.AdapterBinder
import com.velmeren.shared.app.base.adapter.AdapterItem
import com.velmeren.shared.app.model.expert.PromoBanerModel
import com.velmeren.shared.app.ui.expertsList.promoBaner.PromoBanerVpAdapter
import com.common.android.utils.logging.Logger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.row_promo_baner_experts.view.*

class PromoListBinder(
        val itemClicked: (promos: List<PromoBanerModel>, position: Int) -> Unit
) : AdapterBinder<PromoListAdapterItem, PromoListBinder.PromoListViewHolder>() {
    // Built once, on the first bind, from that item's promos; later binds reuse it and its list.
    private var promoBanerVpAdapter: PromoBanerVpAdapter? = null
    // Starts out already disposed, so both the first start and the attach check treat it as "no
    // timer running".
    private var promoBannerDisposable: Disposable = Disposables.disposed()
    // View pager that the running timer pages through.
    private var promoBannerPager: ViewPager2? = null
    // Seconds between automatic page changes.
    private val PROMOBANNER_INTERVAL = 5

    override fun bindItem(item: PromoListAdapterItem, holder: PromoListViewHolder) {
        val view = holder.itemView

        if (promoBanerVpAdapter == null) {
            promoBanerVpAdapter = PromoBanerVpAdapter(data = item.promos, clickListener = { view, model, position ->
                itemClicked(item.promos, position)
                return@PromoBanerVpAdapter true
            })
        }

        view.promoBanerViewPager.adapter = promoBanerVpAdapter
        view.promoBanerItemIndicator.setViewPager2(view.promoBanerViewPager)
        startPromoBannerSwitcherTimer(view.promoBanerViewPager)

    }

    /**
     * Timer for switching promo banner VP
     */
    private fun startPromoBannerSwitcherTimer(promoBanerViewPager: ViewPager2) {
        // Dropping the old interval first means at most one pager is being advanced at a time.
        if (!promoBannerDisposable.isDisposed) promoBannerDisposable.dispose()
        promoBannerPager = promoBanerViewPager
        // Ticks come on the computation scheduler, but the page change runs on the main thread,
        // where ViewPager2 must be changed.
        promoBannerDisposable = Observable.interval(PROMOBANNER_INTERVAL.toLong(), TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Logger.d(javaClass.simpleName, "Time to change page of VP on the Promo banner")

                    // Wraps past the last page back to 0. With 3 pages, current 2 gives 3 > 2, so
                    // 0; current 1 gives 2.
                    val newPos =
                            if ((promoBanerViewPager.currentItem + 1) > promoBanerVpAdapter!!.itemCount - 1) 0 else promoBanerViewPager.currentItem + 1
                    promoBanerViewPager.setCurrentItem(newPos)
                }, { it.printStackTrace() })
    }

    override fun createHolder(container: ViewGroup): PromoListViewHolder = PromoListViewHolder(view(container)).also { holder ->
        holder.itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Restarts only when no timer is running and the row's pager already has an
                // adapter, so the row has been bound before.
                if (promoBannerDisposable.isDisposed && promoBanerVpAdapter != null && v.promoBanerViewPager.adapter != null) startPromoBannerSwitcherTimer(v.promoBanerViewPager)
            }

            override fun onViewDetachedFromWindow(v: View) {
                // Only the row whose pager the timer drives stops it; a detaching row with another
                // pager leaves the timer running.
                if (promoBannerPager === v.promoBanerViewPager) {
                    promoBannerDisposable.dispose()
                    promoBannerPager = null
                }
            }
        })
    }

    override fun shouldIProcess(item: AdapterItem): Boolean = item is PromoListAdapterItem

    override fun layout(): Int = R.layout.row_promo_baner_experts

    class PromoListViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView)
}
