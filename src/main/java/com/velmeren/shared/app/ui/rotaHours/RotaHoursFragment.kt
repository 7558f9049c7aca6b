/*
 * Shows the reader's rota hours as a RecyclerView list and reacts to delete, edit and update
 * events. Dependencies are injected in onCreate; onViewCreated gives the presenter this view and
 * asks it to load, and the presenter answers through onUpdateProgress, onRotaHoursSuccess,
 * onRotaHoursLoadFailed and onDeleteSuccess. rotaHoursList holds the shown items in adapter order,
 * which the DELETE_ROTA event's index refers to. Bus events are received only between onResume and
 * onPause.
 */
package com.velmeren.shared.app.ui.rotaHours

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import javax.inject.Inject

import com.velmeren.advisorapp.R
import com.velmeren.shared.app.MainActivity
import com.velmeren.shared.app.di.components.ApplicationComponent
import com.velmeren.shared.app.model.readerApp.ReaderErrors
import com.velmeren.shared.app.model.readerApp.RotaHour
import com.velmeren.shared.app.ui.baseFragments.BaseFragment
import com.velmeren.shared.app.ui.drawer.EditButtonHelper
import com.common.android.utils.extensions.ViewExtensions

import common.android.utils.events.BusEvents
import common.android.utils.events.RxBus
import common.android.utils.localization.Localization
import common.android.utils.ui.DialogFactory
import common.android.utils.ui.FontCache

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposables

import net.kibotu.android.recyclerviewpresenter.PresenterAdapter

import com.common.android.utils.logging.Logger

class RotaHoursFragment : BaseFragment(), IRotaHoursView, EditButtonHelper {


  override fun getLayout() = R.layout.fragment_rota

  override fun getTitle(): String {
    return Localization.getString(R.string.rota_hours_title)
  }

  @BindView(R.id.readeRotaDescription) lateinit var description: TextView
  @BindView(R.id.readerRotaRecyclerView) lateinit var recyclerView: RecyclerView
  @BindView(R.id.readerRotaProgressIndicator) lateinit var loadingIndicator: ProgressBar
  @BindView(R.id.rotaHoursEmptyPlaceholder) lateinit var emptyPlaceholder: LinearLayoutCompat
  @BindView(R.id.readerRotaFrom) lateinit var from: TextView
  @BindView(R.id.readerRotaTo) lateinit var to: TextView

  @Inject lateinit var mRotaHoursPresenter: RotaHoursPresenter
  @Inject lateinit var mEventBus: RxBus

  private var adapter: PresenterAdapter<Any>? = null
  private var mLayoutManager: LinearLayoutManager? = null
  /**
   * Starts as an already disposed Disposable, so the first autoUnsubBus() call in onResume has
   * something to dispose and does nothing.
   */
  private var mBusDisposable = Disposables.disposed()
  /**
   * Replaced by the presenter's list in onRotaHoursSuccess and edited in place on delete; its
   * order matches the adapter rows.
   */
  internal var rotaHoursList: MutableList<RotaHour> = ArrayList()


  override fun onCreate(savedInstanceState: Bundle?) {

    super.onCreate(savedInstanceState)
    // Must run before onViewCreated reads the lateinit presenter and bus, or access throws
    // UninitializedPropertyAccessException.
    getComponent(ApplicationComponent::class.java).inject(this)

  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

    super.onViewCreated(view, savedInstanceState)

    // The adapter and presenter view are set before loading, because updateUI() drops any result
    // that arrives while adapter is still null.
    adapter = PresenterAdapter()

    setPresenter()

    mRotaHoursPresenter.loadRotaHours()

    mLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    recyclerView.layoutManager = mLayoutManager
    recyclerView.adapter = adapter

    val textView = requireView().findViewById<AppCompatTextView>(R.id.rota_hours_empty_text)
    // findViewById returns null when the layout lacks this id, so the text is set only when the
    // view exists.
    if (textView !== null) {
      textView.text = Localization.getString(R.string.rota_hours_empty_list_text)
    }
  }

  override fun onResume() {
    super.onResume()

    // Disposing first keeps repeated resumes from leaving two subscriptions that would handle each
    // event twice.
    autoUnsubBus()
    subscribeBus()

  }

  override fun onPause() {
    super.onPause()

    autoUnsubBus()
  }

  override fun onDestroyView() {
    // Released before the views are unbound.
    mRotaHoursPresenter.onDestroy()

    // Detaching lets the destroyed view release the adapter; a recreated view gets a new adapter
    // in onViewCreated.
    recyclerView.adapter = null

    super.onDestroyView()
  }

  override fun localize() {
    description.text = Localization.getString(R.string.reader_active_phone_description)
    from.text = Localization.getString(R.string.rota_hours_list_from_label)
    to.text = Localization.getString(R.string.rota_hours_list_to_label)
  }


  override fun setFonts() {
    super.setFonts()

    description.typeface = FontCache.RobotoMedium.font
  }

  private fun setPresenter() {
    mRotaHoursPresenter.setView(this)
  }

  private fun subscribeBus() {

    // Events are moved to the main thread because the handlers touch views and show dialogs; an
    // error is only logged and ends the subscription until the next onResume.
    mBusDisposable = mEventBus.toObserverable()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            { o -> handlerBus(o) },
            { e -> Logger.e("RotaHoursFragment", "ERROR: " + e.message) }
        )
  }

  private fun autoUnsubBus() {

    mBusDisposable.dispose()
  }



  override fun onRotaHoursSuccess(rotaHoursList: MutableList<RotaHour>) {
    this.rotaHoursList = rotaHoursList
    updateUI(rotaHoursList)
    ViewExtensions.hideViews(loadingIndicator)
  }

  /**
   * A null error only hides the progress bar; otherwise the dialog shows the error code's message,
   * or the general error text when that is null.
   */
  override fun onRotaHoursLoadFailed(readerError: ReaderErrors?) {
    ViewExtensions.hideViews(loadingIndicator)
    readerError?.let { error ->
      val errorMessage = Localization.getString(R.string.error_general)
      DialogFactory.createFailureDialog(
          error.errorCode?.message ?: errorMessage,
          ""
      ).show()
    }
  }

  override fun onUpdateProgress() {
    ViewExtensions.showViews(loadingIndicator)
  }

  /**
   * Reloads so the list reflects the stored state after the local removal already done in
   * handlerBus.
   */
  override fun onDeleteSuccess() {
    mRotaHoursPresenter.loadRotaHours()
  }

  /**
   * Returns null and changes nothing when the adapter is not created yet or the list is null. The
   * placeholder is hidden for a non-empty list and shown for an empty one.
   */
  internal fun updateUI(rotaHoursList: List<RotaHour>?) =
      adapter?.takeIf { rotaHoursList != null }?.let { adapter ->
        adapter.clear()

        // The !! cannot throw here, since takeIf let the block run only for a non-null list.
        if (rotaHoursList!!.isNotEmpty()) {
          emptyPlaceholder.visibility = View.GONE
        } else {
          emptyPlaceholder.visibility = View.VISIBLE
        }

        rotaHoursList.forEach { adapter.add(it, RotaHoursCellPresenter::class.java) }

        adapter.notifyDataSetChanged()

        updateEditIcon()

      }


  /**
   * Objects that are not BusEvents are ignored; each event value is checked separately.
   */
  private fun handlerBus(o: Any) {
    if (o is BusEvents) {

      if (o == BusEvents.DELETE_ROTA) {
        val deleteRotaDialog = DialogFactory.showDeleteRotaHoursDialog()
        deleteRotaDialog.setOkClickListener(object : View.OnClickListener {
          override fun onClick(v: View) {
            deleteRotaDialog.dismiss()
            // the event data carries the list index of the rota hour to delete
            val index = o.data as Int
            // Example: with three items and data 1, the second item goes to the presenter, is
            // removed, and two rows are redrawn; an index outside the list throws
            // IndexOutOfBoundsException.
            val rotaHours = rotaHoursList[index]
            mRotaHoursPresenter.deleteRotaHours(rotaHours)
            // The item is read before removal so the presenter gets the right object; the
            // immediate redraw does not wait for onDeleteSuccess.
            rotaHoursList.removeAt(index)
            updateUI(rotaHoursList)
          }
        })

        deleteRotaDialog.setCancelClickListener(object : View.OnClickListener {
          override fun onClick(v: View) {
            deleteRotaDialog.dismiss()
          }
        })

        deleteRotaDialog.show()
      }

      // The cast throws ClassCastException if the fragment is hosted by any activity other than
      // MainActivity.
      if (o == BusEvents.EDIT_MODE) {
        (requireActivity() as MainActivity).fragmentHelper.showReaderRotaHoursAdd()
      }

      if (o == BusEvents.UPDATE_ROTA) {
        mRotaHoursPresenter.loadRotaHours()
      }
    }
  }

  /**
   * Called from each updateUI, so every list refresh sets the edit button's drawable again.
   */
  private fun updateEditIcon() {
    setDrawableToEditButton(R.drawable.ic_reader_rota_hours)
  }

}
