package com.velmeren.shared.app.ui.magazine

import androidx.lifecycle.MutableLiveData
import com.velmeren.advisorapp.R
import com.velmeren.shared.app.base.BaseViewModel
import com.velmeren.shared.app.base.ErrorState
import com.velmeren.shared.app.base.Loading
import com.velmeren.shared.app.base.State
import com.velmeren.shared.app.base.Success
import com.velmeren.shared.app.base.adapter.AdapterItem
import com.velmeren.shared.app.di.components.ApplicationComponent
import com.velmeren.shared.app.model.expert.PromoBanerModel
import com.velmeren.shared.app.ui.magazine.listAdapter.MagazineNewsAdapterItem
import com.velmeren.shared.app.ui.magazine.listAdapter.MagazinePromoQodItem
import com.appboy.Appboy
import com.appboy.models.cards.Card
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MagazineViewModel(component: ApplicationComponent) : BaseViewModel() {

    /**
     * Deferred so that contextProvider is only read after injection in init; this property's
     * initializer runs before the init block.
     */
    internal var appboy: Lazy<Appboy> = lazy { Appboy.getInstance(contextProvider.context) }

    internal val messagesLiveData = MutableLiveData<State<Pair<List<AdapterItem>, Int>>>()

    init {
        component.inject(this)
    }

    /**
     * Cards are matched by equality against the current list. An unknown card logs nothing and the
     * call returns null.
     */
    internal fun setCardViewed(card: Card) =
        fetchMagazineMessagesFromBraze().find {
            it.card == card
        }?.let { message ->
            message.card.viewed = true
            appboy.value.logFeedCardImpression(card.id)
            // Sends the impression now instead of waiting for the next batch.
            appboy.value.requestImmediateDataFlush()
        }

    private fun fetchMagazineMessagesFromBraze(): List<VelmerenMessage> {
        // A null message list becomes an empty list, so later steps never see null.
        return localUser.velmerenMessages2?.toList() ?: emptyList()
    }

    internal fun prepareMagazineMessages(isViv: Boolean = false) {
        // The list is read when this method is called, not when the chain is subscribed.
        fetchMagazineMessagesFromBraze()
            .let { Single.just(it) }
            .doOnSubscribe {
                messagesLiveData.postValue(Loading())
            }.map { ArrayList(it) }
            .flatMap {
                val qodItem = MagazinePromoQodItem(
                    PromoBanerModel(
                        contextProvider.localizeStr(R.string.notication_qod_promo_title),
                        contextProvider.localizeStr(R.string.notication_qod_promo_description),
                        R.drawable.ic_qod_promo
                    )
                )
                // The QOD promo banner is left out for VIV
                val storiesItems: List<AdapterItem> = if (isViv) {
                    emptyList()
                } else {
                    listOf(qodItem)
                } + it.map { MagazineNewsAdapterItem(it) }

                // Only news cards are counted, never the QOD banner. For example, 3 cards with 1
                // viewed give 4 items (3 without the banner for VIV) and 2 unread.
                val unreadItems = it.filter {
                    !it.card.viewed
                }.size

                Single.just(Pair(storiesItems, unreadItems))
            }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    messagesLiveData.postValue(Success(it))
                },
                {
                    messagesLiveData.postValue(ErrorState(it))
                }
            ).let {
                // Added so the subscription is disposed with the view model.
                compositeDisposable.add(it)
            }
    }

    internal fun trackOnStart() = contextProvider.run {
        getSingleIoMain {
            // The returned action runs in map. Tracking errors are swallowed by the empty error
            // handler.
            adjustHelper.trackEventWithTokenNoneStatic(getString(R.string.ScreenVisit_NotificationCenterList))
        }.map { track ->
            track()
            eventTracker.track(
                getString(R.string.gA_Screen_Name_Notification_Center_List),
                getString(R.string.gA_Category_OnClick),
                getString(R.string.gA_Event_Done),
                getString(R.string.gA_Screen_Name_Notification_Center_List)
            )
        }.subscribe(
            {},
            {}
        ).let { disposable ->
            compositeDisposable.add(disposable)
        }
    }

    internal fun trackDetailsOnStart() = contextProvider.run {
        getSingleIoMain {
            adjustHelper.trackEventWithTokenNoneStatic(getString(R.string.ScreenVisit_NotificationCenterMessage))
        }.map { track ->
            track()
            eventTracker.track(
                getString(R.string.gA_Screen_Name_Notification_Center_Message),
                getString(R.string.gA_Category_OnClick),
                getString(R.string.gA_Event_Done),
                getString(R.string.gA_Screen_Name_Notification_Center_Message)
            )
        }.subscribe(
            {},
            {}
        ).let { disposable ->
            compositeDisposable.add(disposable)
        }
    }

    internal fun trackDetailsButtonClick() = contextProvider.run {
        getSingleIoMain {
            adjustHelper.trackEventWithTokenNoneStatic(getString(R.string.NotificationCenter_Button))
        }.map { track ->
            track()
            // The button event is reported under the list screen name.
            eventTracker.track(
                getString(R.string.gA_Screen_Name_Notification_Center_List),
                getString(R.string.gA_Category_OnClick),
                getString(R.string.gA_Event_Button_Touched),
                getString(R.string.gA_Button_Name_Notification_Center)
            )
        }.subscribe(
            {},
            {}
        ).let { disposable ->
            compositeDisposable.add(disposable)
        }
    }
}
