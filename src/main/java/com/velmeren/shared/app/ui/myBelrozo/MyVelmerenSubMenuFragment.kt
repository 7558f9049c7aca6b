/*
 * Shows a submenu whose title comes from the "pageTitle" argument and whose rows come from the
 * shared view model's settings menu list. After dependencies are injected in onCreate,
 * onViewCreated starts observing that list. Each non-null list is put on the RecyclerView through
 * a new MainMenuAdapter. Its click callback routes by menu type: about-app items go to
 * handleAboutMenuClick, while settings items open the QOTD settings page, open the email settings
 * page or show the push-notification dialog. getTitle needs setArguments to have supplied the
 * title first.
 */
package com.velmeren.shared.app.ui.myBelrozo

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.velmeren.shared.app.di.components.ApplicationComponent
import com.velmeren.shared.app.ui.mainMenu.menuItems.MainMenuAdapter
import com.velmeren.shared.app.ui.mainMenu.menuItems.SingleMenuItem
import com.velmeren.shared.app.ui.mainMenu.menuItems.SubmenuAboutAppItems
import com.velmeren.shared.app.ui.mainMenu.menuItems.SubmenuSettingsItems
import com.velmeren.shared.app.ui.myBelrozo.settings.qotdSettings.QOTDSettingsFragment
import com.velmeren.shared.app.ui.myBelrozo.settings.settingsEmail.EmailSettingsFragment
import com.velmeren.shared.app.ui.provider.FragmentProvider
import com.common.android.utils.logging.Logger
import de.belrozo.app.R

class MyVelmerenSubMenuFragment : BaseMenuFragment() {
    /**
     * Set only in setArguments; calling getTitle before a non-null "pageTitle" has arrived throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pageTitle: String

    override fun getTitle(): String {
        return pageTitle;
    }

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        if (args != null) {
            // A missing "pageTitle" key leaves any earlier title in place instead of clearing it.
            args.getString("pageTitle")?.let {
                pageTitle = it
            }
        }
    }
    override fun getLayout(): Int {
        return com.velmeren.advisorapp.R.layout.fragment_my_belrozo
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before onViewCreated, so injected members are ready when the menu
        // observer is registered.
        getComponent(ApplicationComponent::class.java).inject(this)
    }
    override fun handlerBus(o: Any) {

    }

    override fun localize() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listenToSharedViewModel()
    }


    private fun listenToSharedViewModel(){
        // Tying the observer to viewLifecycleOwner ends it at onDestroyView, so a recreated view
        // registers one fresh observer rather than stacking them.
        sharedViewModel.menuSettingsLiveData.observe(viewLifecycleOwner,
            Observer<List<SingleMenuItem>?> { menuItems: List<SingleMenuItem>? ->
                fillMenuItems(
                    menuItems
                )
            })
    }
    /**
     * Every emission replaces the whole adapter rather than updating the old one, and the list is
     * copied into a mutable list so the adapter does not hold the LiveData's own list.
     */
    private fun fillMenuItems(menuItems: List<SingleMenuItem>?) {
        if (menuItems != null) {
            menuAdapter = MainMenuAdapter(menuItems.toMutableList()) { menuItem ->
                menuClickAction(menuItem)
            }
            // The observer only fires while the view lifecycle is active, which is when view is
            // non-null.
            view!!.findViewById<RecyclerView>(R.id.list).adapter = menuAdapter
            menuAdapter?.notifyDataSetChanged()
        }
    }
    /**
     * Items whose type is neither SubmenuAboutAppItems nor SubmenuSettingsItems, and settings
     * types other than the three handled below, are logged and otherwise ignored.
     */
    private fun menuClickAction(menuItem: SingleMenuItem) {
        Logger.d(MyVelmerenSubMenuFragment::class.java.getSimpleName(), "Click by item menu: $menuItem")
        val menuType = menuItem.menuType
        if (menuType is SubmenuAboutAppItems) {
            handleAboutMenuClick(menuItem)
        }else if(menuType is SubmenuSettingsItems){
            when (menuType) {
                SubmenuSettingsItems.APP_SETTINGS ->
                    goToPage(getInstance(QOTDSettingsFragment::class.java))
                SubmenuSettingsItems.EMAIL_SETTINGS ->
                   goToPage(getInstance(EmailSettingsFragment::class.java))
                SubmenuSettingsItems.PUSH_NOTIFICATION ->
                    FragmentProvider.showPushNotificationOptInOutDialog()
                else -> {}
            }
        }
    }

}
