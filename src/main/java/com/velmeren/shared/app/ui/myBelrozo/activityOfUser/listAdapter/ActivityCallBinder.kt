/*
 * Renders one kind of row, call entries, inside the shared adapter framework. shouldIProcess
 * claims ActivityCallAdapterItem, and createHolder builds a plain holder from the
 * row_activity_calls layout. bindItem copies item.model into the row's views and routes card taps
 * to the itemClicked callback passed in by the owner.
 */
package com.velmeren.shared.app.ui.myBelrozo.activityOfUser.listAdapter

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.velmeren.shared.app.base.adapter.AdapterBinder
import com.velmeren.shared.app.base.adapter.AdapterItem
import com.velmeren.shared.app.ui.myBelrozo.activityOfUser.ActivityCallsModel
import common.android.utils.ui.loadCircularImage
import de.belrozo.app.R

class ActivityCallBinder(val itemClicked: (item: ActivityCallsModel) -> Unit) :
  AdapterBinder<ActivityCallAdapterItem, ActivityCallBinder.ActivityCallViewHolder>() {

  /**
   * Holders are recycled, so every optional view is set in both branches: the image is cleared
   * when there is no URL, and the subtitle is shown or hidden each time.
   */
  override fun bindItem(item: ActivityCallAdapterItem, vh: ActivityCallViewHolder) {
    vh.itemView.findViewById<View>(R.id.activityCallsImageLayout).findViewById<AppCompatImageView>(R.id.expertAvailability).visibility = View.GONE

    // A non-null but empty image string still reaches the loader; the following check then clears
    // the drawable.
    item.model.image?.let { vh.itemView.findViewById<View>(R.id.activityCallsImageLayout).findViewById<AppCompatImageView>(R.id.expertImage).loadCircularImage(vh.itemView.context, it, item.model.facePosition) }
    if (item.model.image.isNullOrEmpty())
      vh.itemView.findViewById<View>(R.id.activityCallsImageLayout).findViewById<AppCompatImageView>(R.id.expertImage).setImageDrawable(null)
    vh.itemView.findViewById<AppCompatTextView>(R.id.activityCallsTitle).text = item.model.title
    if (item.model.subtitle?.isNotEmpty() == true) {
      vh.itemView.findViewById<AppCompatTextView>(R.id.activityCallsSubTitle).text = item.model.subtitle
      vh.itemView.findViewById<AppCompatTextView>(R.id.activityCallsSubTitle).visibility = View.VISIBLE
    } else
      vh.itemView.findViewById<AppCompatTextView>(R.id.activityCallsSubTitle).visibility = View.GONE
    vh.itemView.findViewById<AppCompatTextView>(R.id.activityCallsInfo).text = item.model.info
    // A null icon becomes 0, which Android treats as no start drawable.
    vh.itemView.findViewById<AppCompatTextView>(R.id.activityCallsInfo).setCompoundDrawablesWithIntrinsicBounds(item.model.icon ?: 0, 0, 0, 0)

    // The listener is replaced on every bind, so a recycled card reports the model it currently
    // shows.
    vh.itemView.findViewById<CardView>(R.id.activityCallsCardView).setOnClickListener {
      itemClicked(item.model)
    }

  }

  override fun createHolder(container: ViewGroup): ActivityCallViewHolder {
    return ActivityCallViewHolder(view(container))
  }

  override fun shouldIProcess(item: AdapterItem): Boolean {
    return item is ActivityCallAdapterItem
  }

  override fun layout(): Int {
    return com.velmeren.advisorapp.R.layout.row_activity_calls
  }

  /**
   * Holds no view references, so bindItem looks up every view by id on each bind.
   */
  class ActivityCallViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView)
}
