/*
 * Binds the profile header row of a PresenterAdapter list. It shows the member's saved avatar and
 * a take-photo button, or hides the image area when avatars are switched off. Taps on that button
 * are not handled here; they are published as a TAKE_PHOTO event on the injected RxBus for any
 * listener.
 */
package com.velmeren.shared.app.ui.myBelrozo.userProfile.profileParts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import com.velmeren.advisorapp.R
import com.velmeren.shared.app.VelmerenApplication
import com.velmeren.shared.app.model.LocalUser
import com.velmeren.shared.app.model.UserProfile
import common.android.utils.ImageSaver
import common.android.utils.events.BusEvents
import common.android.utils.events.RxBus
import common.android.utils.ui.setCircularImage
import de.belrozo.app.R.id
import javax.inject.Inject
import net.kibotu.android.recyclerviewpresenter.BaseViewHolder
import net.kibotu.android.recyclerviewpresenter.PresenterAdapter

class UserHeaderRecyclerViewPresenter(presenterAdapter: PresenterAdapter<UserProfile>) :
	net.kibotu.android.recyclerviewpresenter.Presenter<UserProfile, UserHeaderRecyclerViewPresenter.ViewHolder>(
		presenterAdapter
	) {

	/**
	 * Filled in by the init block; sending before injection would throw an uninitialized-property
	 * error.
	 */
	@Inject
	lateinit var mEventBus: RxBus

	class ViewHolder(item: View) : BaseViewHolder(item)

	override fun getLayout(): Int = R.layout.row_user_profile_header

	init {
		// Runs at construction, so mEventBus is set before any row is bound.
		VelmerenApplication.getApplicationComponent().inject(this)
	}

	override fun createViewHolder(i: Int, viewGroup: ViewGroup): ViewHolder {
		// attachToRoot is false because the RecyclerView attaches the row itself.
		val view = LayoutInflater.from(viewGroup.context).inflate(layout, viewGroup, false)
		return ViewHolder(view)
	}

	override fun bindViewHolder(
		viewHolder: ViewHolder,
		userProfile: UserProfile,
		i: Int
	) {

		viewHolder.itemView.run {

			if (LocalUser.showAvatar()) {
				val imageSaver = ImageSaver(context)
				// The avatar file is keyed by memberId: for example, member 42 loads 42.png from
				// the images directory.
				imageSaver.setFileName("${userProfile.memberId}.png")
				imageSaver.setDirectoryName("images")
				val bitmap = imageSaver.load()
				findViewById<AppCompatImageView>(R.id.userImage).setCircularImage(bitmap)

				findViewById<AppCompatImageView>(R.id.userTakePhoto).setOnClickListener { onTakePhotoActionClicked() }
			} else {
				// GONE removes the image layout from the row's layout, so it takes up no space.
				findViewById<RelativeLayout>(R.id.userImageLayout).visibility = View.GONE
			}
		}
	}

	private fun onTakePhotoActionClicked() {
		mEventBus.send(BusEvents.TAKE_PHOTO)
	}


}
