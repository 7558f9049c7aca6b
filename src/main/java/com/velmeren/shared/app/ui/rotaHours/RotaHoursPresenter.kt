/*
 * Loads and deletes rota hours for the locally stored expert through the API repo, acting as the
 * repo's callback and passing results to an attached view. Each request is stored under a tag in
 * the shared Presenter.subscriptionMap, so a new request of the same kind cancels the previous
 * one. Each request is also collected in mSubscriptions, which onDestroy unsubscribes. Successful
 * loads mark the expert online and announce network status on the event bus. Network errors mark
 * the expert offline instead of reaching the view. mEventBus is lateinit and must be assigned
 * before any callback arrives.
 */
package com.velmeren.shared.app.ui.rotaHours

import com.velmeren.shared.app.model.readerApp.LocalExpert
import com.velmeren.shared.app.model.readerApp.ReaderErrors
import com.velmeren.shared.app.model.readerApp.RotaHour
import com.velmeren.shared.app.networking.VelmerenReaderApiRepo
import com.velmeren.shared.app.presenters.Presenter

import common.android.utils.events.BusEvents
import common.android.utils.events.RxBus

import rx.Subscription
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class RotaHoursPresenter(private val mVelmerenApiRepo: VelmerenReaderApiRepo) : Presenter, VelmerenReaderApiRepo.CallbackRotaHours<MutableList<RotaHour>> {

  /**
   * Nullable so that callbacks arriving after onDestroy are dropped instead of touching a released
   * view.
   */
  private var mView: IRotaHoursView? = null
  private var mSubscriptions = CompositeSubscription()
  private var mSubscription: Subscription = Subscriptions.empty()

  lateinit var mEventBus: RxBus

  private val ROTA_UPDATE_TAG = "ROTA_UPDATE_TAG"
  private val ROTA_TAG = "ROTA_TAG"

  fun setView(view: IRotaHoursView?) {
    mView = view
    // A fresh composite is needed after onDestroy, because an RxJava CompositeSubscription that
    // has been unsubscribed immediately unsubscribes anything added to it later.
    mSubscriptions = CompositeSubscription()
  }

  fun loadRotaHours() {
    val selectedExpert = LocalExpert.getExpertProfile()
    selectedExpert?.let {
      val expertId = selectedExpert.id
      // Cancels any rota load still running under this tag, so only the latest load can deliver
      // results.
      var subscription = Presenter.subscriptionMap.remove(ROTA_TAG)
      subscription?.unsubscribe()

      mView?.onUpdateProgress()

      // The result comes back through onSuccessRotaHours or onErrorRotaHours.
      subscription = mVelmerenApiRepo.getRotaHours(expertId, LocalExpert.getCurrentToken().component1(), this)
      Presenter.subscriptionMap[ROTA_TAG] = subscription
      subscription?.let {
        mSubscriptions.add(subscription)
      }
    }
  }

  override fun onSuccessRotaHours(rotaHoursList: MutableList<RotaHour>?) {
    mEventBus.send(BusEvents.NETWORK_STATUS.setData(true))
    LocalExpert.setExpertIsOnline(true)
    mView?.onRotaHoursSuccess(rotaHoursList)
  }

  override fun onErrorRotaHours(errorsList: MutableList<ReaderErrors>?) {
    // A null or empty list, or a null first entry, is reported to the view as a failure with no
    // error object.
    if (errorsList.isNullOrEmpty() || errorsList[0] == null) {
      mView?.onRotaHoursLoadFailed(null)
    } else {
      // Only the first error is inspected. A NETWORK error flips the online status and the bus,
      // and the view is not told.
      if (errorsList[0].errorCode == ReaderErrors.ErrCode.NETWORK) {
        mEventBus.send(BusEvents.NETWORK_STATUS.setData(false))
        LocalExpert.setExpertIsOnline(false)
      } else {
        mView?.onRotaHoursLoadFailed(errorsList[0])
      }
    }
  }

  fun deleteRotaHours(rotaHours: RotaHour?) {
    val selectedExpert = LocalExpert.getExpertProfile()
    selectedExpert?.let {
      val expertId = selectedExpert.id
      // Delete uses its own tag, so a delete and a load can run at the same time without
      // cancelling each other.
      var subscription = Presenter.subscriptionMap.remove(ROTA_UPDATE_TAG)
      subscription?.unsubscribe()
      mView?.onUpdateProgress()
      mSubscription = mVelmerenApiRepo.deleteRotaHours(expertId, LocalExpert.getCurrentToken().component1(), rotaHours, this)
      Presenter.subscriptionMap.put(ROTA_UPDATE_TAG, mSubscription)
      mSubscriptions.add(mSubscription)
    }
  }

  override fun onDeleteSuccess() {
    mView?.onDeleteSuccess()
  }

  /**
   * Releases the view and cancels every request added since the last setView.
   */
  override fun onDestroy() {
    mView = null
    mSubscriptions.unsubscribe()
  }

  override fun onResume() {

  }

  override fun onPause() {

  }

  override fun onStop() {

  }

  override fun onStart() {

  }
}
