/*
 * Localizes the rota-hours add screen: the fragment inflates fragment_rota and, through the
 * IRotaHoursAddView callbacks, receives progress, add success with the resulting list, or add
 * failure. localize() fills the title, save button label, start and end day input hints, repeat
 * text and continue text from Localization.
 */
package com.velmeren.shared.app.ui.rotaHours

import android.widget.Button
import android.widget.TextView

import com.velmeren.advisorapp.R
import com.velmeren.shared.app.model.readerApp.ReaderErrors
import com.velmeren.shared.app.model.readerApp.RotaHour
import com.velmeren.shared.app.ui.baseFragments.BaseFragment

import common.android.utils.localization.Localization
import common.android.utils.ui.NewTextInputLayout

class RotaAddFragment : BaseFragment(), IRotaHoursAddView {

  /**
   * RotaHoursFragment inflates the same layout resource, so every id looked up in localize() must
   * exist in fragment_rota.
   */
  override fun getLayout(): Int = R.layout.fragment_rota
  override fun onUpdateProgress() {
    TODO("not implemented")
  }
  override fun onAddSuccess(rotaHoursList: MutableList<RotaHour>) {
    TODO("not implemented")
  }

  override fun onAddFailed(readerError: ReaderErrors?) {
    TODO("not implemented")
  }


  /**
   * requireView() throws IllegalStateException outside the time the view exists, so this must run
   * between view creation and onDestroyView; each line searches the hierarchy again.
   */
  override fun localize() {
    requireView().findViewById<TextView>(R.id.description).text = Localization.getString(R.string.add_rota_hours_title)
    requireView().findViewById<Button>(R.id.saveButton).text = Localization.getString(R.string.status_button)
    requireView().findViewById<NewTextInputLayout>(R.id.startDayLyt).hint = Localization.getString(R.string.rota_add_title_start)
    requireView().findViewById<NewTextInputLayout>(R.id.endDayLyt).hint = Localization.getString(R.string.rota_add_title_end)
    requireView().findViewById<TextView>(R.id.repeatText).text = Localization.getString(R.string.rota_add_repeat_text)
    requireView().findViewById<TextView>(R.id.rota_continue_text).text = Localization.getString(R.string.rota_add_continue_text)
  }


}
