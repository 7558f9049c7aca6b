/*
 * Builds the navigation drawer and profile menus as lists of menu item objects and attaches the
 * action each entry runs when tapped. The drawer has two builders, one for logged-in and one for
 * logged-out users, and both insert the same "about the app" group. Profile menus are filled from
 * the current LocalUser's profile each time they are built, so they only show changes if they are
 * rebuilt. Several entries get click actions from helpers in this file, such as web pages, the
 * recommend mail, the version toast and the logout confirm dialog. Logout runs only after the user
 * confirms, then refreshes the drawer and the current fragment's app widget.
 */
package com.velmeren.shared.app.ui.mainMenu

import android.app.Activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.velmeren.advisorapp.R
import com.velmeren.shared.app.base.GeneralBaseActivity
import com.velmeren.shared.app.model.ILocalUser
import com.velmeren.shared.app.model.LocalUser
import com.velmeren.shared.app.network.ClientFactory
import com.velmeren.shared.app.ui.baseFragments.BaseFragment
import com.velmeren.shared.app.ui.mainMenu.menuItems.ProfileMenuItems
import com.velmeren.shared.app.ui.mainMenu.menuItems.SingleMenuItem
import com.velmeren.shared.app.ui.mainMenu.menuItems.SubmenuAboutAppItems
import com.velmeren.shared.app.ui.mainMenu.menuItems.SubmenuSettingsItems
import com.velmeren.shared.app.ui.tutorial.TutorialWizardFragment
import com.common.android.utils.ContextHelper
import com.common.android.utils.device.Version
import com.common.android.utils.extensions.ToastExtensions
import com.common.android.utils.extensions.ViewExtensions

import common.android.utils.extensions.getDrawerViewHolder
import common.android.utils.localization.Localization
import common.android.utils.ui.DialogFactory

import java.text.MessageFormat

import kotlin.jvm.JvmStatic

/**
 * Only the companion object holds behaviour; the class is open but adds no members of its own.
 */
open class MainMenuFactoryGeneral {
    companion object {
        /**
         * lazy{}.value is read at once, so the LocalUser instance is fetched when the companion
         * initializes, and every profile builder reads this same reference.
         */
        private val locaUser: ILocalUser = lazy {
            LocalUser.getInstance()
        }.value

        /**
         * Shared by both drawer builders, so logged-in and logged-out users see the same about
         * group, placed just before Logout or Login.
         */
        @JvmStatic
        private fun addAboutTheAppEntry(menuItems: MutableList<MainMenuParentListItem>) {
            // One group whose parent has no fragment and eight children: FAQ, Contact, Recommend,
            // terms, privacy, imprint, cancellation and app version. Five of them open a web page
            // through setWebViewFragmentAction. The parent reuses the Settings item's event name.
            menuItems.add(
                    MainMenuParentListItem(R.string.menu_title_about_app, R.drawable.selector_button_about, MainMenuItemType.Settings.item.gaEventName,
                            null,
                            listOf(
                                    setWebViewFragmentAction(
                                            MainMenuItem(R.string.faq_title, R.drawable.selector_button_transparent, R.string.faq_title),
                                            R.string.faq_url_android),

                                    MainMenuItemType.Contact.item,

                                    MainMenuItem(R.string.menu_title_recommend, R.drawable.selector_button_transparent, R.string.gA_Label_Menu_Recommend)
                                            .setAction { sendRecommendMail() },

                                    setWebViewFragmentAction(MainMenuItem(R.string.menu_title_terms_and_conditions, R.drawable.selector_button_transparent, R.string.gA_Label_Settings_Agb),
                                            R.string.settings_AGB_URL),

                                    setWebViewFragmentAction(MainMenuItem(R.string.menu_title_privicacy_policy, R.drawable.selector_button_transparent, R.string.gA_Label_Settings_Privacy_Policy),
                                            R.string.register_privacy_url),

                                    setWebViewFragmentAction(MainMenuItem(R.string.menu_title_imprint, R.drawable.selector_button_transparent, R.string.gA_Label_Settings_Imprint),
                                            R.string.settings_impressum_link),

                                    setWebViewFragmentAction(MainMenuItem(R.string.menu_title_cancellation_policy, R.drawable.selector_button_transparent, R.string.gA_Label_Settings_Cancellation_Policy),
                                            R.string.settings_cancellation_policy_link),

                                    MainMenuItem(R.string.menu_title_app_version, R.drawable.selector_button_transparent, MainMenuItemType.Settings.item.gaEventName)
                                            .setAction { toastAppVersion() }
                            ))
            )
        }

        /**
         * Built fresh on each call, with seven top-level entries in this order: Start, Favorites,
         * MyBelrozo, Day, Redeem voucher, About and Logout. Each parent takes either a fragment
         * class with a null child list, or a null fragment with children, or neither plus an
         * action.
         */
        @JvmStatic
        fun getLoggedInMenuItems(): List<MainMenuParentListItem>  {
            return mutableListOf<MainMenuParentListItem>().apply {
                // The children are rebuilt with menu-specific titles, but they keep each type's
                // icon, event name and fragment. The fragmentClass!! throws if either type has no
                // fragment class.
                add(
                        MainMenuParentListItem(R.string.menu_title_start, R.drawable.selector_button_start, R.string.gA_Screen_Name_Expert_List, null, listOf(
                                MainMenuItem(R.string.menu_title_expert, MainMenuItemType.ExpertList.item.iconId, MainMenuItemType.ExpertList.item.gaEventName, MainMenuItemType.ExpertList.item.fragmentClass!!),
                                MainMenuItem(R.string.menu_title_populars, MainMenuItemType.PopularExpertsList.item.iconId, MainMenuItemType.PopularExpertsList.item.gaEventName, MainMenuItemType.PopularExpertsList.item.fragmentClass!!)
                        ))
                )

                // A direct entry with a fragment class and no children.
                add(
                        MainMenuParentListItem(MainMenuItemType.Favorites.item.nameResId, MainMenuItemType.Favorites.item.iconId, MainMenuItemType.Favorites.item.gaEventName, MainMenuItemType.Favorites.item.fragmentClass!!, null)
                )

                // The first child reuses MyBelrozo's icon, event name and fragment under the
                // overview title, so it opens the same screen the group is named after.
                add(
                        MainMenuParentListItem(MainMenuItemType.MyBelrozo.item.nameResId, MainMenuItemType.MyBelrozo.item.iconId, MainMenuItemType.MyBelrozo.item.gaEventName,
                                null,
                                listOf(
                                        MainMenuItem(R.string.menu_title_overview, MainMenuItemType.MyBelrozo.item.iconId, MainMenuItemType.MyBelrozo.item.gaEventName, MainMenuItemType.MyBelrozo.item.fragmentClass!!),
                                        MainMenuItemType.CallbackList.item,
                                        MainMenuItem(R.string.menu_title_promotions, MainMenuItemType.PromotionList.item.iconId, MainMenuItemType.PromotionList.item.gaEventName, MainMenuItemType.PromotionList.item.fragmentClass!!)
                                ))
                )

                // The group header takes the Horoscope icon. Its children are the Horoscope and
                // QuoteOfTheDay items used as they are.
                add(
                        MainMenuParentListItem(R.string.menu_title_day, MainMenuItemType.Horoscope.item.iconId, R.string.gA_Screen_Name_Expert_List,
                                null,
                                listOf(
                                        MainMenuItemType.Horoscope.item,
                                        MainMenuItemType.QuoteOfTheDay.item
                                )
                        )
                )

                // Like Favorites, a direct entry with a fragment and no children; fragmentClass!!
                // throws if RedeemVoucher has none.
                add(
                        MainMenuParentListItem(MainMenuItemType.RedeemVoucher.item.nameResId, MainMenuItemType.RedeemVoucher.item.iconId, MainMenuItemType.RedeemVoucher.item.gaEventName, MainMenuItemType.RedeemVoucher.item.fragmentClass!!, null)
                )


                // Inserted here so About sits between Redeem voucher and Logout.
                addAboutTheAppEntry(this)

                // Logout has neither a fragment nor children, so the only thing it does on tap is
                // the confirm dialog set as its action.
                add(
                        MainMenuParentListItem(MainMenuItemType.Logout.item.nameResId, MainMenuItemType.Logout.item.iconId, MainMenuItemType.Logout.item.gaEventName, null, null)
                                .setAction {
                                    showLogoutConfirm()
                                } as MainMenuParentListItem
                )
            }
        }

        /**
         * Four top-level entries: Start, Day, About and Login. Unlike the logged-in menu, Start
         * uses the ExpertList and PopularExpertsList items directly, without rebuilding them with
         * new titles.
         */
        @JvmStatic
        fun getLoggedOutMenuItems(): List<MainMenuParentListItem>  {
            return mutableListOf<MainMenuParentListItem>().apply {
                add(
                        MainMenuParentListItem(R.string.menu_title_start, R.drawable.selector_button_start, R.string.gA_Screen_Name_Expert_List, null, listOf(
                                MainMenuItemType.ExpertList.item,
                                MainMenuItemType.PopularExpertsList.item
                        ))
                )

                // The children are gathered into a mutable list first and then wrapped into the
                // Day parent through let. Here the quote comes before the horoscope, the reverse
                // of the logged-in order.
                add(
                        mutableListOf<MainMenuItem>().apply {
                            add(MainMenuItemType.QuoteOfTheDay.item)
                            add(MainMenuItemType.Horoscope.item)

                            if ("" == "belrozo") {
                                add(MainMenuItemType.QuoteOfTheDay.item)
                            }
                        }.let {
                            MainMenuParentListItem(R.string.menu_title_day, MainMenuItemType.Horoscope.item.iconId, R.string.gA_Screen_Name_Expert_List, null, it)
                        }
                )


                addAboutTheAppEntry(this)

                // Login opens its fragment directly; fragmentClass!! throws if Login has none.
                add(
                        MainMenuParentListItem(MainMenuItemType.Login.item.nameResId, MainMenuItemType.Login.item.iconId, MainMenuItemType.Login.item.gaEventName, MainMenuItemType.Login.item.fragmentClass!!, null)
                )

            }
        }

        /**
         * Sets an action on the given item and returns that same item, so the call can be nested
         * inside a list literal. The SettingsFragment is created only on tap, and the !! throws if
         * ContextHelper has no context at that moment.
         */
        @JvmStatic
        fun appSettings(menuItem: MainMenuItem): MainMenuItem {
            menuItem.setAction {
                MainMenuItemAction.performAction(Fragment.instantiate(ContextHelper.getContext()!!, SettingsFragment::class.java.name))
            }
            return menuItem
        }

        /**
         * The fragment and the Localization.getString(url) lookup both run at tap time, not when
         * the menu is built. The page uses the item's own nameResId and toolbarTitle, and the same
         * item is returned for chaining.
         */
        @JvmStatic
        fun setWebViewFragmentAction(menuItem: MainMenuItem, url: Int): MainMenuItem {
            menuItem.setAction {
                val fragment = WebViewFragment.newInstance(menuItem.nameResId, menuItem.toolbarTitle, Localization.getString(url), false)
                MainMenuItemAction.performAction(fragment)
            }
            return menuItem
        }

        /**
         * The subject is plain text and the body is HTML. The Recommend type's requestCode goes
         * with the mail so its result can be matched later, and the last string is the chooser
         * dialog title.
         */
        @JvmStatic
        fun sendRecommendMail() {
            ViewExtensions.sendEmail(
                    "",
                    Localization.getString(R.string.recommend_mail_subject),
                    Localization.getStringAsHtml(R.string.recommend_mail_text_android),
                    MainMenuItemType.Recommend.requestCode,
                    Localization.getString(R.string.recommend_dialog_title))
        }

        @JvmStatic
        fun showLogoutConfirm() {
            DialogFactory.createAlertDialog(
                    Localization.getString(R.string.logout_message_title),
                    "",
                    handler = object : DialogFactory.SuccessHandler { override fun onSuccess() = logout() }).show()
        }

        /**
         * Each step uses a safe call, so a missing client, drawer holder, activity or fragment
         * skips that step without an error. The drawer is refreshed after the client logout, so
         * any rebuild happens after that logout call.
         */
        @JvmStatic
        fun logout() {
            ClientFactory.getInstance()?.logout()

            getDrawerViewHolder()?.updateMenu()

            (ContextHelper.getActivity() as? GeneralBaseActivity)?.currentFragment()?.apply {
                (this as? BaseFragment)?.updateAppwidget()
            }
        }

        /**
         * Shows the version as name and code, for example versionName 1.4 and versionCode 14 give
         * "1.4 (14)". The !! throws if ContextHelper has no context.
         */
        @JvmStatic
        private fun toastAppVersion() {
            val version = Version(ContextHelper.getContext()!!)

            ToastExtensions.toast(MessageFormat.format("{0} ({1})", version.versionName, version.versionCode))
        }

        /**
         * Returns the about-app list itself. Whether it includes the discover-app entry depends on
         * isLoggedIn at the moment of the call.
         */
        @JvmStatic
        fun getProfileLoggedOutMenuItems(): MutableList<SingleMenuItem> {
            return getAboutAppItems()
        }

        /**
         * Builds seven items in this order: user header, phone, balance, payment methods,
         * promotions, activity and about. Values are read from the profile at call time.
         */
        @JvmStatic
        fun getProfileLoggedInMenuItems(): MutableList<SingleMenuItem> {

            val menuItemsList = mutableListOf<SingleMenuItem>()

            // Falls back to userName when the profile or its email is null.
            val email = locaUser.userProfile2?.email ?: locaUser.userName
            // The header's name line joins first and last name with a space, using "" for each
            // part that is missing, so firstName "Ana" with no last name gives "Ana ".
            val menuItem: SingleMenuItem = SingleMenuItem(
                    null,
                    email,
                    null,
                    "${locaUser.userProfile2?.firstName ?: ""} ${locaUser.userProfile2?.lastName ?: ""}",
                    ProfileMenuItems.USER_NAME.icon,
                    true,
                    null,
                    ProfileMenuItems.USER_NAME)
            menuItemsList.add(menuItem)


            //add phone nr
            val menuItemPhoneChange = SingleMenuItem(ProfileMenuItems.ACTIVE_PHONE_NUMBER.titleResId, subTitle = locaUser.userProfile2?.activeTerminal?.phoneNumber?.toString() ?: "", navIcon = ProfileMenuItems.ACTIVE_PHONE_NUMBER.icon, menuItemType = ProfileMenuItems.ACTIVE_PHONE_NUMBER, isDark = true)
            menuItemsList.add(menuItemPhoneChange)

            //add account balance
            val accountBalanceFormatted = String.format("%.2f", locaUser.userProfile2?.accountBalance ?: 0F)
            val menuItemAccountBalance = SingleMenuItem(ProfileMenuItems.ACCOUNT_BALANCE.titleResId, subTitle = "$accountBalanceFormatted ${locaUser.userProfile2?.currency ?: ""}",
                    navIcon = ProfileMenuItems.ACCOUNT_BALANCE.icon,
                    menuItemType = ProfileMenuItems.ACCOUNT_BALANCE, isDark = true)
            menuItemsList.add(menuItemAccountBalance)

            //add payment methods
            val menuItemPayment = SingleMenuItem(ProfileMenuItems.PAYMENT_METHODS.titleResId, nameResId = ProfileMenuItems.PAYMENT_METHODS.nameResId, subTitle = "…",
                    navIcon = ProfileMenuItems.PAYMENT_METHODS.icon,
                    menuItemType = ProfileMenuItems.PAYMENT_METHODS, isDark = true)
            menuItemsList.add(menuItemPayment)


            //add promotions
            val menuItemPromotions = SingleMenuItem(ProfileMenuItems.PROMOTIONS.titleResId, nameResId = ProfileMenuItems.PROMOTIONS.nameResId,
                    navIcon = ProfileMenuItems.PROMOTIONS.icon,
                    menuItemType = ProfileMenuItems.PROMOTIONS, isDark = true)
            menuItemsList.add(menuItemPromotions)

            //add activity history
            val menuItemActivityHistory = SingleMenuItem(ProfileMenuItems.ACTIVITY.titleResId, nameResId = ProfileMenuItems.ACTIVITY.nameResId,
                    navIcon = ProfileMenuItems.ACTIVITY.icon,
                    menuItemType = ProfileMenuItems.ACTIVITY, isDark = true)
            menuItemsList.add(menuItemActivityHistory)

            //add about the app
            val menuItemAboutApp = SingleMenuItem(null, "${ProfileMenuItems.ABOUT_APP.titleResId?.let {Localization.getString(it)}} ${Localization.getString(R.string.app_name)}",
                    nameResId = ProfileMenuItems.ABOUT_APP.nameResId,
                    navIcon = ProfileMenuItems.ABOUT_APP.icon,
                    menuItemType = ProfileMenuItems.ABOUT_APP, isDark = true)
            menuItemsList.add(menuItemAboutApp)

            return menuItemsList
        }

        /**
         * Seven fixed entries, plus DISCOVER_APP only when the user is not logged in, giving eight
         * for logged-out users. No actions are attached here; each item carries only its name and
         * type.
         */
        private fun getAboutAppItems(): MutableList<SingleMenuItem> {
            val menuItemsList = mutableListOf<SingleMenuItem>()

            //add questions answers
            val menuItemQuestAns = SingleMenuItem(nameResId = SubmenuAboutAppItems.QUESTIONS_ANSWERS.nameResId, menuItemType = SubmenuAboutAppItems.QUESTIONS_ANSWERS )
            menuItemsList.add(menuItemQuestAns)

            //add recommendations
            val menuItemRecommend = SingleMenuItem(nameResId = SubmenuAboutAppItems.RECOMMENDATIONS.nameResId , menuItemType = SubmenuAboutAppItems.RECOMMENDATIONS )
            menuItemsList.add(menuItemRecommend)

            val menuItemContact = SingleMenuItem(nameResId = SubmenuAboutAppItems.CONTACT.nameResId , menuItemType = SubmenuAboutAppItems.CONTACT )
            menuItemsList.add(menuItemContact)

            val menuItemAgb = SingleMenuItem(nameResId = SubmenuAboutAppItems.AGB.nameResId , menuItemType = SubmenuAboutAppItems.AGB )
            menuItemsList.add(menuItemAgb)

            val menuItemPrivacyPolicy = SingleMenuItem(nameResId = SubmenuAboutAppItems.PRIVACY_POLICY.nameResId , menuItemType = SubmenuAboutAppItems.PRIVACY_POLICY )
            menuItemsList.add(menuItemPrivacyPolicy)

            val menuImprint = SingleMenuItem(nameResId = SubmenuAboutAppItems.IMPRINT.nameResId , menuItemType = SubmenuAboutAppItems.IMPRINT )
            menuItemsList.add(menuImprint)

            val menuItemCancellationPolicy = SingleMenuItem(nameResId = SubmenuAboutAppItems.CANCELLATION_POLICY.nameResId , menuItemType = SubmenuAboutAppItems.CANCELLATION_POLICY )
            menuItemsList.add(menuItemCancellationPolicy)

            if(!locaUser.isLoggedIn) {
                val menuItemDiscoverApp = SingleMenuItem(nameResId = SubmenuAboutAppItems.DISCOVER_APP.nameResId , menuItemType = SubmenuAboutAppItems.DISCOVER_APP )
                menuItemsList.add(menuItemDiscoverApp)
            }
            return menuItemsList
        }


        fun assembleMenuSettings(): List<SingleMenuItem> = listOf(
                SingleMenuItem(nameResId = SubmenuSettingsItems.APP_SETTINGS.nameResId , menuItemType = SubmenuSettingsItems.APP_SETTINGS ),
                SingleMenuItem(nameResId = SubmenuSettingsItems.EMAIL_SETTINGS.nameResId , menuItemType = SubmenuSettingsItems.EMAIL_SETTINGS ),
                SingleMenuItem(nameResId = SubmenuSettingsItems.PUSH_NOTIFICATION.nameResId , menuItemType = SubmenuSettingsItems.PUSH_NOTIFICATION )
        )

        /**
         * The tutorial fragment is created when goToTutorial is called, not when the Runnable
         * runs. The Runnable swaps it into the activity's root content view and adds it to the
         * back stack, so Back returns to the previous screen. If the activity is not a
         * FragmentActivity, nothing happens.
         */
        @JvmStatic
        fun goToTutorial(activity: Activity): Runnable {
            val tutorialWizardFragment = TutorialWizardFragment()
            return Runnable {
                (activity as? FragmentActivity)?.supportFragmentManager
                        ?.beginTransaction()
                        ?.replace(android.R.id.content, tutorialWizardFragment)
                        ?.addToBackStack(null)
                        ?.commit()
            }
        }


    }
}
