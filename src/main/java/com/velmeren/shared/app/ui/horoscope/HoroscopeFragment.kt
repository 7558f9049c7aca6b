/*
 * Shows the daily horoscope for one zodiac sign at a time, picked from an endlessly scrolling
 * carousel of sign images. On resume, the user's own sign is loaded from the stored profile's
 * birthdate, or from a random birthday in guest mode. Finished loads arrive through the
 * HoroscopeView callbacks, are cached per Zodiac.Type, and are rendered by setZodiacInfo. The
 * call-to-action button loads expert filters through the ExpertListFilterView callbacks and
 * selects the astrology category. While resumed, a bus subscription turns SHARE events into a
 * share intent.
 */
package com.velmeren.shared.app.ui.horoscope

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextSwitcher
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.velmeren.advisorapp.R
import com.velmeren.shared.app.base.FontType
import com.velmeren.shared.app.base.color
import com.velmeren.shared.app.base.localization
import com.velmeren.shared.app.base.setFont
import com.velmeren.shared.app.base.toCrashlyticsAndLogout
import com.velmeren.shared.app.di.components.ApplicationComponent
import com.velmeren.shared.app.model.FilterCategory
import com.velmeren.shared.app.model.LocalUser
import com.velmeren.shared.app.model.UserProfile
import com.velmeren.shared.app.model.horoscope.Horoscope
import com.velmeren.shared.app.networking.ShareHelper
import com.velmeren.shared.app.presenters.ExpertListFilterPresenter
import com.velmeren.shared.app.presenters.HoroscopePresenter
import com.velmeren.shared.app.ui.baseFragments.BaseFragment
import com.velmeren.shared.app.ui.debugMenu.DebugMenu
import com.velmeren.shared.app.ui.expertListFilter.FilterManagerAdapter
import com.velmeren.shared.app.ui.expertsList.ExpertListFragment
import com.velmeren.shared.app.ui.helper.ViewHelper
import com.velmeren.shared.app.views.ExpertListFilterView
import com.velmeren.shared.app.views.HoroscopeView
import com.velmeren.shared.ui.expertListFilter.FilterCategoryManager
import com.appboy.Appboy
import com.common.android.utils.ContextHelper
import com.common.android.utils.extensions.setTextSwitcherAnimation
import com.common.android.utils.logging.Logger
import com.jama.carouselview.CarouselScrollListener
import com.jama.carouselview.CarouselView
import com.jama.carouselview.CarouselViewListener
import com.jama.carouselview.enums.OffsetType

import common.android.utils.analytics.Accengage
import common.android.utils.analytics.AdjustHelper
import common.android.utils.analytics.EventTracker
import common.android.utils.events.BusEvents
import common.android.utils.events.RxBus
import common.android.utils.helpers.NavBarProvider
import common.android.utils.helpers.ShareButtonHelper
import common.android.utils.interfaces.IFilterSelectionResultListener
import common.android.utils.ui.FontCache

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposables

import java.text.DateFormat
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ThreadLocalRandom

import javax.inject.Inject

import org.apache.commons.lang3.reflect.FieldUtils

/**
 * Acts as the view for two presenters, which are attached in onViewCreated and destroyed in
 * onDestroyView. Every view lookup goes through requireView(), so all methods that touch widgets
 * must run while the view exists.
 */
class HoroscopeFragment : BaseFragment(), HoroscopeView, ExpertListFilterView, NavBarProvider,
    ShareButtonHelper {

    companion object {
        @JvmField
        val TAG: String = HoroscopeFragment::class.java.simpleName
        /**
         * Carousel offset used when jumping to a loaded sign. 120 is ten full rounds of
         * SIGN_ITEMS_COUNT, so index + INIT_ITEM leaves the same remainder modulo 12 as index. For
         * example, ordinal 3 becomes position 123.
         */
        private const val INIT_ITEM = 120
        private const val SIGN_ITEMS_COUNT = 12
    }

    @Inject
    lateinit var presenter: HoroscopePresenter

    @Inject
    lateinit var expertListFilterPresenter: ExpertListFilterPresenter

    @Inject
    lateinit var eventBus: RxBus

    /**
     * Horoscopes keyed by sign type, filled by both onHoroscopeLoadSuccess overloads. A hit in
     * updateZodiacInfo(Int) renders the sign without another presenter request. Nothing here
     * clears it, so entries outlive view recreation for as long as this fragment instance exists.
     */
    private val zodiacInfoCache =
        ConcurrentHashMap<Zodiac.Type, Horoscope>(Zodiac.Type.values().size)
    /**
     * Read by reflection in onViewCreated. When it is null, onHoroscopeLoadSuccess falls back to
     * an unshifted carousel index.
     */
    private var carouselRv: RecyclerView? = null
    /**
     * Starts as an already-disposed instance, so the first autoUnsubBus call is a harmless no-op.
     */
    private var busDisposable = Disposables.disposed()
    /**
     * Last sign rendered by setZodiacInfo, used to skip re-rendering the same sign. Reset to null
     * before a profile-based load so that its result is always shown.
     */
    private var currentZodiac: Zodiac? = null

    override fun getLayout(): Int {
        return R.layout.fragment_horoscope
    }

    /**
     * Returns null when the layout has no progressBar, and Unit otherwise.
     */
    private fun showProgressBar(show: Boolean): Unit? = requireView().findViewById<ProgressBar>(
        R.id.progressBar
    )?.let { it.visibility = if (show) View.VISIBLE else View.GONE }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getComponent(ApplicationComponent::class.java).inject(this)
    }

    /**
     * Both presenters are shut down before the base class tears the view down.
     */
    override fun onDestroyView() {
        presenter.onDestroy()
        expertListFilterPresenter.onDestroy()
        super.onDestroyView()
    }

    /**
     * popBackStack only enqueues a pop, so one call is queued per existing entry. This leaves the
     * horoscope screen with an empty back stack once the queue runs.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val activity = requireActivity()
        val backStackCount = activity.supportFragmentManager.backStackEntryCount
        for (i in 0 until backStackCount) {
            activity.supportFragmentManager.popBackStack()
        }
    }

    /**
     * Click listeners and presenter views are set before the edit-mode check. Reflection, carousel
     * setup and analytics run only on a real device.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setClickListeners()
        showProgressBar(true)
        setPresenter()
        if (view.isInEditMode) return
        carouselRv = getRvFromCarouselView()
        setupCarousel()

        // The animation is applied only when neither an in nor an out animation is already set, so
        // an existing animation is not replaced.
        if (requireView().findViewById<TextSwitcher>(R.id.fragmentHoroscopeTitle)?.inAnimation == null &&
            requireView().findViewById<TextSwitcher>(R.id.fragmentHoroscopeTitle)?.outAnimation == null
        ) {
            requireView().findViewById<TextSwitcher>(R.id.fragmentHoroscopeTitle)
                .setTextSwitcherAnimation(FontCache.AutoSelectedFontBold.font)
        }

        if (requireView().findViewById<TextSwitcher>(R.id.horoscopeDate)?.inAnimation == null &&
            requireView().findViewById<TextSwitcher>(R.id.horoscopeDate)?.outAnimation == null
        ) {
            requireView().findViewById<TextSwitcher>(R.id.horoscopeDate)
                .setTextSwitcherAnimation(FontCache.AutoSelectedFontBold.font)
        }

        requireView().findViewById<AppCompatButton>(R.id.horoscopeButton)?.text =
            localization(R.string.horoscope_button_text)

        // Screen-visit tracking runs on every view creation.
        val appboy = Appboy.getInstance(requireActivity())
        Accengage.trackHoroscope(appboy.currentUser)
        AdjustHelper.trackEventWithToken(getString(R.string.ScreenVisit_Horoscope))

        setChangerColors()
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen re-centres the carousel on the user's
        // sign.
        selectZodiacOfUser()
        // Disposing before subscribing keeps at most one bus subscription alive; onPause disposes
        // it again.
        autoUnsubBus()
        subscribeBus()
        changeSearchBarVisibility(false)
    }

    override fun onPause() {
        super.onPause()
        autoUnsubBus()
        changeSearchBarVisibility(true)
    }

    override fun setFonts() {
        requireView().findViewById<AppCompatTextView>(R.id.horoscopeText)
            ?.setFont(FontType.REGULAR_AUTO.font)
        requireView().findViewById<AppCompatButton>(R.id.horoscopeButton)
            ?.setFont(FontType.BOLD_AUTO_SPECIAL.font)
        requireView().findViewById<AppCompatTextView>(R.id.horoscopeFooterTitle)
            ?.setFont(FontType.MEDIUM_AUTO.font)
        requireView().findViewById<AppCompatTextView>(R.id.horoscopeFooterText)
            ?.setFont(FontType.REGULAR_AUTO_SPECIAL.font)
        // When DebugMenu.isViversum() is true, the current date uses the regular font instead of
        // bold.
        if (DebugMenu.isViversum())
            requireView().findViewById<AppCompatTextView>(R.id.horoscopeCurrentDate)
                ?.setFont(FontType.REGULAR_AUTO.font)
        else
            requireView().findViewById<AppCompatTextView>(R.id.horoscopeCurrentDate)
                ?.setFont(FontType.BOLD_AUTO.font)

    }

    override fun getScreenName(): String {
        return getString(R.string.gA_Label_Menu_Horoscope)
    }


    private fun setupCarousel() {
        requireView().findViewById<CarouselView>(R.id.coverflow)?.apply {
            setCarouselScrollListener()
            // Int.MAX_VALUE items let the carousel scroll in both directions without reaching an
            // end. Positions are mapped to signs by Zodiac.getZodiac and getZodiacType.
            size = Int.MAX_VALUE
            setSpacing(0)
            setResource(R.layout.item_coverflow)
            hideIndicator(true)
            setCarouselOffset(OffsetType.CENTER)
            setScaleOnScroll(true)
            enableSnapping(true)
            show()
            // The literal 0 resolves to the Int overload, so the sign at carousel position 0 is
            // shown or requested first.
            updateZodiacInfo(0)
        }
    }

    private fun setCarouselScrollListener() {
        requireView().findViewById<CarouselView>(R.id.coverflow)?.setCarouselViewListener(object :
            CarouselViewListener {
            override fun onBindView(view: View?, position: Int) {
                // Image binding is skipped if the carousel is no longer in the layout.
                if (requireView().findViewById<CarouselView>(R.id.coverflow) == null) return
                val zodiac = Zodiac.getZodiac(position)
                view?.findViewById<ImageView>(R.id.image)
                    ?.setImageDrawable(ResourcesCompat.getDrawable(resources, zodiac.image, null))
            }
        })
        requireView().findViewById<CarouselView>(R.id.coverflow)?.setCarouselScrollListener(
            object : CarouselScrollListener {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView, newState: Int, position: Int
                ) {
                    // Each scroll-state change re-evaluates the sign at the reported position.
                    // Repeated calls for an unchanged sign are stopped by the currentZodiac check
                    // in setZodiacInfo.
                    updateZodiacInfo(position)
                }

            })
    }

    // The carousel does not expose its RecyclerView, so it is read via reflection
    private fun getRvFromCarouselView(): RecyclerView? = try {
        // A null result is tolerated: onHoroscopeLoadSuccess then positions the carousel only
        // through setCurrentItem.
        FieldUtils.readField(requireView().findViewById<CarouselView>(R.id.coverflow), "carouselRecyclerView", true) as RecyclerView
    } catch (e: IllegalAccessException) {
        e.printStackTrace()
        null
    }

    private fun setPresenter() {
        presenter.setView(this)
        expertListFilterPresenter.setView(this)
    }

    /**
     * The guest path passes a Long, so it goes through the birthday overload of updateZodiacInfo.
     */
    private fun selectZodiacOfUser() {
        if (LocalUser.isInGuestMode()) {
            // Guests get a random birthday within the year 2000
            updateZodiacInfo(
                ThreadLocalRandom.current().nextLong(
                    946684800000L, 978220800000L
                )
            )
        } else {
            updateZodiacTextFromBackend()
        }
    }

    private fun updateZodiacTextFromBackend() {
        currentZodiac = null
        val user = LocalUser.getUserProfile()
        // With no stored profile, nothing is requested.
        if (user != null) {
            if (user.birthdate != null) {
                onProfileLoaded(user)
            } else {
                // The result comes back through onProfileLoaded or onProfileFailedToLoad.
                presenter.loadProfile()
            }
        }
    }

    private fun setClickListeners() {
        // Moves the carousel one item back.
        requireView().findViewById<AppCompatImageButton>(R.id.horoscopeButtonLeft)
            .setOnClickListener { if (requireView().findViewById<CarouselView>(R.id.coverflow) != null) requireView().findViewById<CarouselView>(R.id.coverflow).setCurrentItem(requireView().findViewById<CarouselView>(R.id.coverflow).currentItem - 1) }
        requireView().findViewById<AppCompatImageButton>(R.id.horoscopeButtonRight).setOnClickListener {
            if (requireView().findViewById<CarouselView>(R.id.coverflow) != null) requireView().findViewById<CarouselView>(
                R.id.coverflow
            ).run {
                // Both branches move to currentItem + 1: when currentItem equals childCount - 1,
                // childCount is that same index.
                if (currentItem == requireView().findViewById<CarouselView>(R.id.coverflow).childCount - 1) requireView().findViewById<CarouselView>(
                    R.id.coverflow
                )
                    .setCurrentItem(requireView().findViewById<CarouselView>(R.id.coverflow).childCount) else requireView().findViewById<CarouselView>(
                    R.id.coverflow
                ).setCurrentItem(
                    requireView().findViewById<CarouselView>(R.id.coverflow).currentItem + 1
                )
            }
        }
        requireView().findViewById<AppCompatButton>(R.id.horoscopeButton).setOnClickListener {
            EventTracker.getInstance().track(
                getString(R.string.gA_Screen_Name_Horoscope),
                getString(R.string.gA_Category_OnClick),
                getString(R.string.gA_Event_Button_Touched),
                getString(R.string.gA_Label_Horoscope_CTA)
            )
            // The adapter is reset before loading, so filters from a previous visit are not
            // reused. The results are handled by onFiltersLoadSuccess and onFiltersLoadFailed.
            FilterManagerAdapter.reset()
            FilterManagerAdapter.instance
                .loadFilters(expertListFilterPresenter)
            // Only when DebugMenu.isViversum() is true does the button also navigate straight to
            // the expert list.
            if (DebugMenu.isViversum()) changeFragment(
                requireActivity(), ExpertListFragment()
            )
        }
    }

    /**
     * Carousel entry point: renders the sign from the cache, or asks the presenter to load it. A
     * position without a sign type is ignored.
     */
    fun updateZodiacInfo(position: Int) {
        Logger.w(TAG, "Zodiac updateZodiacInfo position: $position")
        val zodiacType = Zodiac.getZodiacType(position) ?: return
        if (zodiacInfoCache.containsKey(zodiacType)) {
            zodiacInfoCache[zodiacType]?.let {
                setZodiacInfo(it)
            }
        } else {
            Zodiac.getZodiac(position)
                ?.let { presenter.loadHoroscope(it, 0) }

        }
    }


    /**
     * Birthday-based load. The birthday is passed in epoch milliseconds.
     */
    private fun updateZodiacInfo(birthday: Long) {
        presenter.loadHoroscope(birthday, 0)
    }

    /**
     * Renders one horoscope. It returns early when the fragment is detached or the sign equals the
     * one already shown. Text assembly is asynchronous, and its subscription is handed to the
     * presenter's disposables.
     */
    private fun setZodiacInfo(result: Horoscope) {
        if (!isAdded) return
        val currentZodiac = Zodiac.getZodiac(Zodiac.getZodiacByServerId(result.id))
        // Stops duplicate renders when a cache hit and a fresh load deliver the same sign.
        if (this.currentZodiac == currentZodiac) return
        this.currentZodiac = currentZodiac
        presenter.assembleHoroscope(result, resources).subscribe({ info ->
            requireView().findViewById<AppCompatTextView>(R.id.horoscopeText)?.text = info
        }, { it.printStackTrace() })?.let { presenter.disposables.add(it) }
        requireView().findViewById<AppCompatTextView>(R.id.horoscopeCurrentDate)
            ?.text = ViewHelper.formatDate(Date(System.currentTimeMillis()), DateFormat.LONG)

        currentZodiac?.let {
            val time = localization(it.timeSpan)
            val title = localization(it.title)
            try {
                // setText is posted, and the view is looked up again through the nullable view.
                // The runnable may therefore run after the view is gone without throwing.
                requireView().findViewById<TextSwitcher>(R.id.horoscopeDate)
                    ?.post { view?.findViewById<TextSwitcher>(R.id.horoscopeDate)?.setText(time) }

                requireView().findViewById<TextSwitcher>(R.id.fragmentHoroscopeTitle)
                    ?.post { view?.findViewById<TextSwitcher>(R.id.fragmentHoroscopeTitle)?.setText(title) }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }


        // Runs before the posted setText calls, so the color lands on the nextView that will
        // receive the new text.
        setChangerColors()

        showProgressBar(false)
        requireView().findViewById<LinearLayoutCompat>(R.id.horoscopeTextsBlock)
            ?.visibility = View.VISIBLE
    }

    /**
     * A TextSwitcher writes new text into nextView before flipping. Styling nextView therefore
     * styles the text shown by the next setText. The font change is applied to the date switcher
     * only.
     */
    private fun setChangerColors() {
        if (!isAdded) return
        val color = requireContext().color(R.color.ui)
        (requireView().findViewById<TextSwitcher>(R.id.fragmentHoroscopeTitle)?.nextView as? TextView)?.setTextColor(
            color
        )
        (requireView().findViewById<TextSwitcher>(R.id.horoscopeDate)?.nextView as? TextView)?.setTextColor(
            color
        )
        (requireView().findViewById<TextSwitcher>(R.id.horoscopeDate)?.nextView as? TextView)?.setFont(
            FontType.MEDIUM_AUTO.font
        )
    }

    override fun getTitle(): String {
        return localization(R.string.horoscope_header)
    }

    override fun localize() {
        requireView().findViewById<TextView>(R.id.horoscopeFooterText)
            ?.text = localization(R.string.horoscope_footer_text)
        requireView().findViewById<TextView>(R.id.horoscopeFooterTitle)
            ?.text = localization(R.string.horoscope_footer_title)
    }

    override fun onFilterLoading() {

    }

    /**
     * Caches under the type derived from the zodiac's server position and renders. The carousel
     * position is left where the user put it.
     */
    override fun onHoroscopeLoadSuccess(zodiac: Zodiac, horoscope: Horoscope) {
        val key = Zodiac.getZodiacByServerId(zodiac.getServerPosition())
        zodiacInfoCache[key] = horoscope
        setZodiacInfo(horoscope)
    }

    /**
     * With a null error, nothing happens and the progress bar stays visible.
     */
    override fun onHoroscopeLoadFailed(error: Exception?) {
        error?.let {
            it.printStackTrace()
            it.toCrashlyticsAndLogout()
            showProgressBar(false) ?: return
        }
    }


    /**
     * Besides caching and rendering, this overload moves the carousel to the result's sign. It is
     * the path used after a birthday-based load.
     */
    override fun onHoroscopeLoadSuccess(result: Horoscope) {
        val zodiac = Zodiac.getZodiacByServerId(result.id)
        zodiacInfoCache[zodiac] = result
        // Ordinal 15 would give index 3; ordinals 0 to 11 pass through unchanged.
        val indexOnFirstPage = zodiac.ordinal % SIGN_ITEMS_COUNT
        // Both the carousel and its RecyclerView are moved, so the item is positioned and the
        // current index agrees. Without the RecyclerView, the unshifted index is used.
        carouselRv?.let {
            requireView().findViewById<CarouselView>(R.id.coverflow)
                ?.setCurrentItem(indexOnFirstPage + INIT_ITEM)
            it.scrollToPosition(indexOnFirstPage + INIT_ITEM)
        } ?: requireView().findViewById<CarouselView>(R.id.coverflow)
            ?.setCurrentItem(indexOnFirstPage)
        setZodiacInfo(result)
        Logger.w(
            TAG, "Zodiac onHoroscopeLoadSuccess position: ${
                Zodiac.getZodiacByServerId(result.id).ordinal
            }"
        )
    }

    /**
     * The currency is stored as a side effect of the profile load, before the horoscope request.
     */
    override fun onProfileLoaded(userProfile: UserProfile) {
        Logger.w(TAG, "Zodiac Birthday: " + userProfile.birthdate)
        LocalUser.setCurrency(userProfile.currency)
        // birthdate goes to the Long overload, so the result arrives through the one-argument
        // onHoroscopeLoadSuccess.
        updateZodiacInfo(userProfile.birthdate)
    }

    override fun onProfileFailedToLoad(error: Exception) {
        error.printStackTrace()
        error.toCrashlyticsAndLogout()
        showProgressBar(false)
    }

    /**
     * The astrology child category is found by the id held in
     * R.string.filter_expert_method_astrology. It is marked selected, made the active filter, and
     * forwarded to the activity when that activity implements IFilterSelectionResultListener. A
     * missing category is passed on as null.
     */
    override fun onFiltersLoadSuccess(filterCategory: FilterCategory) {
        val horoscopeChildFilter =
            filterCategory.getChildCategoryByCategoryId(getString(R.string.filter_expert_method_astrology))
        horoscopeChildFilter?.select()
        FilterCategoryManager.instance.setActiveFilter(horoscopeChildFilter)
        ContextHelper.getFragmentActivity().let {
            if (it is IFilterSelectionResultListener) {
                it.onSelectFilterCategory(horoscopeChildFilter)
            }
        }
    }

    override fun onFiltersLoadFailed(error: Exception) {
        error.printStackTrace()
        error.toCrashlyticsAndLogout()
    }

    private fun autoUnsubBus() {
        busDisposable.dispose()
    }

    /**
     * Events are delivered on the main thread, so handlerBus may touch views.
     */
    private fun subscribeBus() {
        busDisposable = eventBus.toObserverable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ it -> handlerBus(it) }, { it.printStackTrace() })
    }

    /**
     * Only BusEvents.SHARE is acted on; other events and non-BusEvents objects are ignored.
     */
    private fun handlerBus(it: Any) {
        if (it is BusEvents) {
            when (it) {
                BusEvents.SHARE -> shareButtonClick()
                else -> {
                }
            }
        }
    }

    /**
     * The isAdded guard stops a share when a late bus event arrives after the fragment is
     * detached. The message gets two trailing newlines, and both platform deeplinks are passed to
     * ShareHelper.
     */
    private fun shareButtonClick() {
        if (!isAdded) return
        ShareHelper.startShare(
            localization(R.string.share_horoscope_header),
            localization(R.string.share_horoscope_message) + "\n\n",
            AdjustHelper.getHoroscopeDeeplinkAndroid(),
            AdjustHelper.getHoroscopeDeeplinkIOS()
        ).let { startActivity(it) }
    }

    override fun getMenuActionId(): Int {
        return R.id.action_horoscope
    }

}
