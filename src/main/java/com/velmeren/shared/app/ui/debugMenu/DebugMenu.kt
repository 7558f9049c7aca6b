/*
 * Provides a debug drawer menu, plus static helpers that store and read API base URLs in Hawk for
 * several app flavours. The companion holds the persisted key names, a drawer reference shared by
 * all instances and the base-URL menu row. Setters write to Hawk and, when a drawer is held,
 * relabel that row from the freshly read value. Each instance builds twelve drawer items whose
 * identifiers are string resource ids, and its click listener switches on those same ids. A click
 * can pick an environment URL per flavour, reset the session, restart the app or open a screen.
 */
package com.velmeren.shared.app.ui.debugMenu

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import com.velmeren.advisorapp.R
import com.velmeren.shared.app.base.restartApplication
import com.velmeren.shared.app.base.GeneralBaseActivity
import com.velmeren.shared.app.model.LocalUser
import com.velmeren.shared.app.ui.login.Session
import com.velmeren.shared.app.ui.provider.FragmentProvider
import com.common.android.utils.ContextHelper
import com.common.android.utils.logging.Logger
import com.mikepenz.materialdrawer.Drawer
import com.mikepenz.materialdrawer.interfaces.OnCheckedChangeListener
import com.mikepenz.materialdrawer.model.AbstractDrawerItem
import com.mikepenz.materialdrawer.model.DividerDrawerItem
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem
import com.mikepenz.materialdrawer.model.SectionDrawerItem
import com.mikepenz.materialdrawer.model.SwitchDrawerItem
import com.orhanobut.hawk.Hawk
import common.android.utils.helpers.FirebaseRemoteConfigUtil
import common.android.utils.localization.Localization
import java.util.Locale

class DebugMenu(val activity: GeneralBaseActivity) {

    companion object {
        /**
         * Shared by every instance. While it is null, setBaseUrl skips the row refresh and a click
         * skips closing the drawer.
         */
        private var drawer: Drawer? = null
        const val BASE_URL = "BASE_URL"

        /**
         * Must be assigned before any instance builds its items, and before setBaseUrl runs with a
         * non-null drawer, because reading an unassigned lateinit property throws.
         */
        private lateinit var baseUrlMenuItem: SecondaryDrawerItem

        @JvmStatic
        var mBaseUrl = ""
        @JvmStatic
        fun platformNames(): Array<String> = arrayOf(
                "Belrozo",
                "TheCircle",
                "viversum")
        @JvmStatic
        fun platformCodes(): Array<String> = arrayOf(
                getString(R.string.readerapp_qde_base_url),
                getString(R.string.readerapp_tc_base_url),
                getString(R.string.readerapp_viv_base_url)
        )

        @JvmStatic
        fun closeDrawer() {
        }

        @JvmStatic
        fun isDrawerOpen(): Boolean = false

        /**
         * Returns an empty string when ContextHelper has no context, so every resource-based
         * default below is empty in that case.
         */
        private fun getString(id: Int): String = ContextHelper.getContext()?.getString(id) ?: ""

        @JvmStatic
        fun getBaseUrl(): String {
            // Reading also refreshes the cached mBaseUrl, so callers of getBaseUrl update it as a
            // side effect.
            mBaseUrl = Hawk.get(BASE_URL, getString(R.string.production_base_url))
            return mBaseUrl
        }

        @JvmStatic
        fun setBaseUrl(url: String) {
            // In the reader app neither key is written, yet the menu row below is still relabelled
            // from whatever BASE_URL already holds. In other apps, BASE_URL and BASE_URL_READER
            // are kept in step.
            if (!isReaderapp()) {
                Hawk.put(BASE_URL, url)
                Hawk.put(BASE_URL_READER, url)
            }
            drawer?.apply {
                baseUrlMenuItem.withName(getBaseUrl())
                updateItem(baseUrlMenuItem)
            }
        }

        @JvmStatic
        fun getVelmerenApiBaseUrl(): String {
            var url = Hawk.get(BASE_URL, getString(R.string.production_base_url))
            // A stored value without "http" counts as invalid and is replaced by the production
            // URL before the suffix handling below.
            if (!url.contains("http")) url = getString(R.string.production_base_url)
            // A URL containing "velmerenAPI" has that token removed, so ".../k3/velmerenAPI" becomes
            // ".../k3/" and keeps the slash before it. Any other URL gets "/" appended.
            if (!url.contains("velmerenAPI")) url += "/" else url = url.replace("velmerenAPI", "")
            return url
        }

        /**
         * When internal is true, the internal resource URL is returned and Hawk is never read.
         * Otherwise the stored "BASE_URL_GQL" value is used, with the public resource URL as the
         * default.
         */
        @JvmStatic
        fun getBaseUrlForGql(internal: Boolean) =  if (!internal) Hawk.get("BASE_URL_GQL", getString(R.string.qmail_base_url_for_gql)) else getString(R.string.qmail_base_internal_url_for_gql)

        const val BASE_URL_READER = "BASE_URL_READER"

        @JvmStatic
        fun setReaderBaseUrl(url: String?) {
            Hawk.put(BASE_URL_READER, url)
            Logger.d(Companion::class.java.simpleName, "setReaderBaseUrl() called with url: $url")
        }

        @JvmStatic
        fun getReaderApiBaseUrl(): String {
            val url = Hawk.get(BASE_URL_READER, getString(R.string.production_base_url))
            Logger.d(javaClass.simpleName, "readerApiBaseUrl returned with url: $url")
            return url + "/"
        }

        const val BASE_URL_PLATFORM = "BASE_URL_PLATFORM"
        @JvmStatic
        fun getReaderPlatformUrl() = Hawk.get(BASE_URL_PLATFORM, getString(R.string.readerapp_qde_base_url))
        @JvmStatic
        fun setReaderPlatformUrl(url: String?) {
            Hawk.put(BASE_URL_PLATFORM, url)
        }

        @JvmStatic
        fun getQDELiveApiBaseUrl(): String {
            var url = "https://www.platform.example/k3/velmerenAPI"
            // The constant contains "velmerenAPI", so this always returns the URL ending in "/k3/".
            if (!url.contains("velmerenAPI")) url += "/" else url = url.replace("velmerenAPI", "")
            return url
        }

        /**
         * Each helper runs the callback only when its flavour check passes, and a null callback
         * does nothing. The checks are independent, and nothing here makes them mutually
         * exclusive.
         */
        @JvmStatic
        fun runOnReaderappOnly(callback: Runnable?) { if (!isReaderapp()) return; callback?.run() }
        @JvmStatic
        fun runOnBelrozoOnly(callback: Runnable?) { if (!isBelrozo()) return; callback?.run() }
        @JvmStatic
        fun runOnCircleOnly(callback: Runnable?) { if (!isCircle()) return; callback?.run() }
        @JvmStatic
        fun runOnViversumOnly(callback: Runnable?) { if (!isViversum()) return; callback?.run() }

        /**
         * Each flag is true when the named enum constant's projectType equals "reader", ignoring
         * case.
         */
        @JvmStatic
        fun isReaderapp() = ProjectNamesEnum.READER.projectType.equals("reader", true)
        @JvmStatic
        fun isBelrozo() = ProjectNamesEnum.BELROZO.projectType.equals("reader", true)
        @JvmStatic
        fun isCircle() = ProjectNamesEnum.CIRCLE.projectType.equals("reader", true)
        @JvmStatic
        fun isViversum() = ProjectNamesEnum.VIVERSUM.projectType.equals("reader", true)

        /** Resolves the project type from a build flavour name. **/
        @SuppressLint("DefaultLocale")
        @JvmStatic
        fun projectType(flavour: String): ProjectNamesEnum {
            // The flavour is uppercased before lookup, so "belrozo" is looked up as "BELROZO".
            val projectName = ProjectNamesEnum.enumByString(flavour.toUpperCase(Locale.getDefault()))
            return projectName
        }

        /**
         * Writes only BASE_URL. Unlike setBaseUrl, it ignores the reader-app check, leaves
         * BASE_URL_READER untouched and does not relabel the drawer row.
         */
        @JvmStatic
        fun setApiBaseUrl(url: String?) {
            Hawk.put(BASE_URL, url)
        }

    }

    private fun createDebugMenuItems( activity: GeneralBaseActivity): Array<AbstractDrawerItem<*, out RecyclerView.ViewHolder>?> {
        // Sized to exactly the twelve slots filled below, so adding an item means growing this
        // count too.
        val items = arrayOfNulls<AbstractDrawerItem<*, out RecyclerView.ViewHolder>>(12)
        val sectionHead = SectionDrawerItem()
        val appName = getString(R.string.app_name)
        sectionHead.withName("$appName Debug Menu")
        // Every identifier is a string resource id widened to Long; the click listener narrows it
        // back with toInt() to match the same ids.
        sectionHead.withIdentifier(R.string.section.toLong())
        sectionHead.withDivider(false)

        val version = SecondaryDrawerItem()
        // No listener branch handles this id, so clicking the version row just closes the drawer.
        version.withIdentifier(R.string.screen_markdown.toLong())
        version.withName("HEAD/0.0.0-91b40bfdd (5798)")

        val divider = DividerDrawerItem()

        val prod = SecondaryDrawerItem()
        prod.withIdentifier(R.string.production.toLong())
        prod.withName(R.string.production)

        val dev = SecondaryDrawerItem()
        dev.withIdentifier(R.string.development.toLong())
        dev.withName(R.string.development)

        val stage = SecondaryDrawerItem()
        stage.withIdentifier(R.string.quality_assurance.toLong())
        stage.withName(R.string.quality_assurance)

        val divider2 = DividerDrawerItem()

        val reset = SecondaryDrawerItem()
        reset.withIdentifier(R.string.reset.toLong())
        reset.withName(Localization.getString(R.string.reset))

        val restart = SecondaryDrawerItem()
        restart.withIdentifier(R.string.restart.toLong())
        restart.withName(R.string.restart)

        val clearStrapcodeTutorial = SecondaryDrawerItem()
        clearStrapcodeTutorial.withIdentifier(R.string.intro_tutorial.toLong())
        clearStrapcodeTutorial.withName(R.string.intro_tutorial)

        val turnOnAllProducts = SwitchDrawerItem()
        // Toggling sets LocalUser.turnAllProductsOn. Outside the reader app, the activity's
        // navigation bar is also rebuilt so it reflects the new value.
        turnOnAllProducts.withOnCheckedChangeListener(
                OnCheckedChangeListener { drawerItem, buttonView, isChecked -> LocalUser.turnAllProductsOn = isChecked
                    if (!isReaderapp()) {
                        activity.dummyDrawer.updateNavigationBar()
                    }
                })
        turnOnAllProducts.withIdentifier(R.string.all_products_turn_on.toLong())
        turnOnAllProducts.withName(R.string.all_products_turn_on)
        // The switch always starts unchecked, whatever turnAllProductsOn currently holds.
        turnOnAllProducts.withChecked(false)

        items[0] = sectionHead
        items[1] = version
        items[2] = divider
        // This is the shared companion row that setBaseUrl relabels with the current base URL.
        items[3] = baseUrlMenuItem
        items[4] = prod
        items[5] = dev
        items[6] = stage
        items[7] = divider2
        items[8] = reset
        items[9] = restart
        items[10] = clearStrapcodeTutorial
        items[11] = turnOnAllProducts
        return items
    }

    private fun createDebugMenuClickListener(): Drawer.OnDrawerItemClickListener {
        val drawerClickListener = Drawer.OnDrawerItemClickListener { view, position, drawerItem ->
            when (drawerItem.identifier.toInt()) {
                R.string.development -> {
                    // A non-null remote-config value overrides the per-flavour development
                    // resource for the three setBaseUrl branches. The production and QA branches
                    // never consult remote config.
                    val apiBaseUrl = FirebaseRemoteConfigUtil.getString("base_url_dev")
                    runOnReaderappOnly { setReaderBaseUrl(getString(R.string.readerapp_qa_base_url)) }
                    runOnBelrozoOnly { setBaseUrl(apiBaseUrl ?: getString(R.string.belrozo_development_base_url)) }
                    runOnCircleOnly { setBaseUrl(apiBaseUrl ?: getString(R.string.circle_development_base_url)) }
                    runOnViversumOnly { setBaseUrl(apiBaseUrl ?: getString(R.string.viv_development_base_url)) }
                }
                R.string.production -> {
                    runOnReaderappOnly { setReaderBaseUrl(getString(R.string.readerapp_base_url)) }
                    runOnBelrozoOnly { setBaseUrl(getString(R.string.belrozo_production_base_url)) }
                    runOnCircleOnly { setBaseUrl(getString(R.string.circle_production_base_url)) }
                    runOnViversumOnly { setBaseUrl(getString(R.string.viv_production_base_url)) }
                }
                R.string.quality_assurance -> {
                    runOnReaderappOnly { setReaderBaseUrl(getString(R.string.readerapp_qa_base_url)) }
                    runOnBelrozoOnly { setBaseUrl(getString(R.string.belrozo_qa_base_url)) }
                    runOnCircleOnly { setBaseUrl(getString(R.string.circle_qa_base_url)) }
                    runOnViversumOnly { setBaseUrl(getString(R.string.viv_qa_base_url)) }
                }
                // Reset switches the session to guest mode without touching any stored URL.
                // Restarting is a separate item, so URL changes and the reset take full effect
                // only after it.
                R.string.reset -> Session.instance.activateGuestMode()
                R.string.restart -> activity.restartApplication()
                R.string.intro_tutorial -> {
                    FragmentProvider.showPrivacyPolicy()
                }
            }
            // A click on the section header is consumed without closing the drawer.
            if (drawerItem.identifier.toInt() == R.string.section) {
                return@OnDrawerItemClickListener true
            }
            // Every other click, including ids with no branch above, closes the drawer when one is
            // held. The listener then returns true, marking the click as handled.
            drawer?.closeDrawer()
            true
        }
        return drawerClickListener
    }
}
