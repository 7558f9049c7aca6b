/*
 * Shows one VelmerenMessage passed in the "InboxMessage" argument: its title, subtitle, text and
 * an optional image, plus a button that opens the button's value as a URI. The message is read in
 * setArguments, so it is set before onCreate and onViewCreated use it; without a message the main
 * holder is hidden. Opening the view marks the message read, and a button tap tracks the click,
 * hands the URI on and pops the back stack down to one entry.
 */
package com.velmeren.shared.app.ui.magazine

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import com.velmeren.advisorapp.R
import com.velmeren.shared.app.VelmerenApplication
import com.velmeren.shared.app.base.ViewExtensions
import com.velmeren.shared.app.di.components.ApplicationComponent
import com.velmeren.shared.app.network.AccengageParameterReceiver
import com.velmeren.shared.app.ui.baseFragments.BaseFragment

import common.android.utils.localization.Localization
import common.android.utils.ui.FontCache
import common.android.utils.ui.loadImagePicasso

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_notification_details.*

class MagazineDetailsFragment : BaseFragment() {

    @Inject
    internal lateinit var magazineViewModel: MagazineViewModel
    // Null when no arguments or no "InboxMessage" entry was given; every use checks for null.
    private var message: VelmerenMessage? = null

    override fun getLayout(): Int {
        return R.layout.fragment_notification_details
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Hides the drawer's all icon while details are shown; the center fragment turns it back
        // on in onResume.
        dummyDrawer?.showNotificationAllIcon(false)
    }

    override fun getTitle(): String {
        return Localization.getString(R.string.tabbar_notification)
    }

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)

        message = args?.getParcelable("InboxMessage")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getComponent(ApplicationComponent::class.java).inject(this)
        // Hands the injected view model to the base fragment, so this must follow the inject call.
        baseViewModel = magazineViewModel
        magazineViewModel.trackDetailsOnStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (message != null) {
            notificationTitle.text = message!!.title
            notificationSubtitle.text = message!!.subtitle
            notificationDescription.text = message!!.text
            //image
            if (message!!.imageURL.isEmpty()) {
                notificationImage.visibility = View.GONE
            } else {
                notificationImage.loadImagePicasso(message!!.imageURL)
            }
        } else {
            holderMain.visibility = View.GONE
        }

        buttonsSettings()

        //set message was read
        if (message != null) {
            // Set after the views are filled, on the same message object that came in with the
            // arguments.
            message!!.isRead = true
        }
    }

    override fun setFonts() {
        super.setFonts()

        ViewExtensions.setFont(listOf(notificationTitle), FontCache.AutoSelectedFontMedium.getFont())
        ViewExtensions.setFont(listOf(notificationSubtitle, notificationDescription), FontCache.AutoSelectedFontRegular.getFont())
        ViewExtensions.setFont(listOf(notificationButtonView), FontCache.AutoSelectedFontBold.getFont())
    }

    private fun buttonsSettings() {
        // Runs only while a context is attached and a message is present; with zero buttons no
        // click listener is set.
        context?.let { _ ->
            message?.let { messageLocal ->
                for (index in 0 until messageLocal.countButtons()) {
                    val inboxButton = messageLocal.getButton(index)
                    notificationButtonView.setOnClickListener { _ ->
                        magazineViewModel.trackDetailsButtonClick()

                        // A null button value makes the tap only track the click.
                        inboxButton.value?.let { value ->
                            val intent = Intent()
                            intent.data = Uri.parse(value)
                            AccengageParameterReceiver.handleUrlSchemes(intent, VelmerenApplication.getApplicationComponent())
                            //pops back to the first back stack entry
                            val supportFragmentManager = activity?.supportFragmentManager
                            if (supportFragmentManager != null) {
                                val countBackTimes = supportFragmentManager.backStackEntryCount
                                // Pops the entry count minus one, so 4 entries give 3 pops and
                                // leave the first; with 0 or 1 entries nothing is popped.
                                if (countBackTimes > 1) {
                                    for (i in 0 until countBackTimes - 1) {
                                        supportFragmentManager.popBackStack()
                                    }
                                }
                            }

                        }
                    }
                }

            }
        }
    }

    override fun localize() {

    }
}
