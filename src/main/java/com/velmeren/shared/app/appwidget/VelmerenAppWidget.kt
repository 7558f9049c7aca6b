/*
 * Runs a home-screen widget that shows up to four favorite experts, each with a name, an
 * availability dot and a round photo, and turns taps into broadcasts back to itself. System
 * updates, the refresh button and a broadcast carrying a list of ids all go through
 * updateAppWidget. That method builds one RemoteViews, kept in the views field and shared by every
 * widget id this instance handles. For a user with a stored username it hands that RemoteViews to
 * the presenter, and fillBeraterList and onError, the AppwidgetContract.View overrides, draw into
 * it. Expert taps store the listing number in the companion object and open MainActivity, while
 * Glide pushes the views again once each photo is ready.
 */
package com.velmeren.shared.app.appwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import com.velmeren.advisorapp.R
import com.velmeren.shared.app.MainActivity
import com.velmeren.shared.app.model.LocalUser
import com.velmeren.shared.app.model.expert.getCallProduct
import com.velmeren.shared.app.model.expert.expertNewModels.AvailabilityType
import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ContentItemForList
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.AppWidgetTarget
import com.bumptech.glide.request.transition.Transition
import com.common.android.utils.logging.Logger
import com.facebook.FacebookSdk
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.orhanobut.hawk.Hawk

class VelmerenAppWidget : AppWidgetProvider(), AppwidgetContract.View {

    private val TAG = VelmerenAppWidget::class.java.simpleName
    /**
     * One RemoteViews per provider instance, created on first use. Every setter call records an
     * action, so actions from earlier widget ids and calls stay in it and are sent again with each
     * later update.
     */
    private lateinit var views: RemoteViews

    /**
     * Actions of the broadcasts this provider sends to itself. An expert tap's action is the
     * expert tag, the separator and then the listing number, for example
     * "widgetOnExpertClickTag|||4711".
     */
    private val widgetOnExpertClickTag = "widgetOnExpertClickTag"
    private val widgetOnHeaderClickTag = "widgetOnHeaderClickTag"
    private val widgetOnEmptyListClickTag = "widgetOnEmptyListClickTag"
    private val stringSeparator = "|||"

    /**
     * This runs for every broadcast instance when it first needs its presenter (not at
     * construction, which a host may do before the application starts), and a provider has no
     * Context at construction. Hawk is therefore built from FacebookSdk's application context, and
     * only when not already built.
     */
    private val presenter : AppwidgetContract.Presenter by lazy {
        if (!Hawk.isBuilt()) {
            Hawk
                .init(FacebookSdk.getApplicationContext())
                .build()
        }
        // Crashlytics collection is switched on each time a provider instance builds its
        // presenter.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        AppwidgetPresenter(this)
    }

    /**
     * Called by the system, and also through super.onReceive by the refresh button's
     * ACTION_APPWIDGET_UPDATE broadcast. Each id gets a full rebuild, and then the empty-text
     * click is attached once per process.
     */
    override fun onUpdate(context: Context,
                          appWidgetManager: AppWidgetManager,
                          appWidgetIds: IntArray) {

        for (appWidgetId in appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId)
        }

        registerEmptyListClick(context)

    }

    /**
     * Runs when the first instance of this widget is placed. It receives no ids, so it looks up
     * every id of this provider and rebuilds each one.
     */
    override fun onEnabled(context: Context) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val thisAppWidgetComponentName = ComponentName(context, VelmerenAppWidget::class.java)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(thisAppWidgetComponentName)
        for (appWidgetId in appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId)
        }
    }

    /**
     * Runs when the last instance is removed. If this provider instance has not used presenter
     * yet, reading it here builds it first, including the Hawk and Crashlytics steps.
     */
    override fun onDisabled(context: Context) {
        presenter.onDestroy()
    }

    override fun onReceive(context: Context, intent: Intent) {
        // super dispatches the standard widget broadcasts, such as update, enabled and disabled,
        // to the callbacks above before the custom actions are checked.
        super.onReceive(context, intent)

        registerEmptyListClick(context)

        Logger.d(TAG, "onReceive() in AppWidget is triggered. Action: ${intent.action}")

        if (intent.action == null) {
            return
        }

        // split treats the separator literally, not as a regex. "widgetOnExpertClickTag|||4711"
        // gives ["widgetOnExpertClickTag", "4711"], while an action without the separator, such as
        // the header or empty-text tag, gives a one-element list holding the whole action.
        val stringArrays = intent.action?.split(stringSeparator) ?:
            emptyList()

        // Only expert taps open the app from here. The listing number is stored in the companion
        // field before MainActivity starts, and FLAG_ACTIVITY_NEW_TASK is needed because a
        // receiver Context has no task.
        if (widgetOnExpertClickTag == stringArrays[0]) {
            val onListingClickIntent = Intent(context, MainActivity::class.java)
            onListingClickIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            sClickedListingNo = stringArrays[1]
            ContextCompat.startActivity(context, onListingClickIntent, null)
        }

        // A broadcast may carry an int array of widget ids under the key "VelmerenAppWidget", this
        // class's simple name, and each listed id is rebuilt. The refresh button uses
        // EXTRA_APPWIDGET_IDS instead, which super.onReceive handles.
        val extras = intent.extras
        if (extras != null) {
            val ids = extras.getIntArray(VelmerenAppWidget::class.java.simpleName)

            if (ids != null) {
                for (appWidgetId in ids) {
                    val appWidgetManager = AppWidgetManager.getInstance(context)
                    updateAppWidget(context, appWidgetManager, appWidgetId)
                }
            }
        }

    }

    private fun registerEmptyListClick(context: Context) {
        // Process-wide flag, so the empty-text click is attached once per process. It is merged
        // into every widget id as a partial update.
        if (!onEmptyClickRegistered) {
            onEmptyClickRegistered = true
            if (!this::views.isInitialized) {
                views = RemoteViews(context.packageName, R.layout.velmeren_app_widget)
            }
            val thisAppWidgetComponentName = ComponentName(context, VelmerenAppWidget::class.java)
            val appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(thisAppWidgetComponentName)

            // Because views is the shared field, this partial update also carries every action
            // recorded in it so far, not only this click.
            views.setOnClickPendingIntent(R.id.appWidgetEmptyText,
                startAppPendingIntentPrepare(context, widgetOnEmptyListClickTag))

            // With no widgets placed nothing is sent, yet the flag stays set, so this process does
            // not try again.
            if (appWidgetIds != null && appWidgetIds.isNotEmpty()) {
                AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(appWidgetIds, views)
            }
        }
    }

    private fun localize(textResource: Int, context: Context): String {
        return context.getString(textResource)
    }

    /**
     * Rebuilds one widget. The header text and empty-text click come first. Then it either pushes
     * the not-registered message and returns, or requests favorites and attaches the icon, header
     * click and refresh button before pushing the views.
     */
    private fun updateAppWidget(context: Context,
                                appWidgetManager: AppWidgetManager,
                                appWidgetId: Int) {

        if (!this::views.isInitialized) {
            views = RemoteViews(context.packageName, R.layout.velmeren_app_widget)
        }

        views.setOnClickPendingIntent(R.id.appWidgetEmptyText,
            startAppPendingIntentPrepare(context, widgetOnEmptyListClickTag))

        animateRefreshButton(true, appWidgetManager, appWidgetId)

        views.setTextViewText(R.id.appwidgetHeader, localize(R.string.favorites_title, context))

        // No stored username (null or empty) counts as not registered.
        if (LocalUser.getUsername().isNullOrEmpty()) {
            // This path returns before the header and refresh clicks are attached, so only the
            // empty-text click is active on it.
            hideIcons(views)
            views.setViewVisibility(R.id.appWidgetEmptyListLayout, View.VISIBLE)
            views.setTextViewText(R.id.appWidgetEmptyText, localize(R.string.widget_not_registered, context))
            refreshWidget(appWidgetManager, appWidgetId, views)
            return
        } else {
            // fillBeraterList and onError take the same views, widget id and manager that are
            // handed to the presenter here.
            presenter.getFavorites(context, views, appWidgetId, appWidgetManager)
        }

        iconUpdate(views)

        registerEmptyListClick(context)

        views.setOnClickPendingIntent(R.id.widgetHeaderClickLayout,
            startAppPendingIntentPrepare(context, widgetOnHeaderClickTag))

        views.setOnClickPendingIntent(R.id.appwidgetUpdateIcon,
            refreshPendingIntentPrepare(context, appWidgetId))

        // Pushes the views as they stand when getFavorites returns. fillBeraterList and the Glide
        // target also push the views themselves.
        refreshWidget(appWidgetManager, appWidgetId, views)

        animateRefreshButton(false, appWidgetManager, appWidgetId)
    }

    override fun animateRefreshButton(hasToBeAnimated: Boolean,
                                      appWidgetManager: AppWidgetManager,
                                      appWidgetId: Int) {
    }

    private fun refreshWidget(appWidgetManager: AppWidgetManager,
                              appWidgetId: Int,
                              views: RemoteViews) {
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }

    /**
     * Uses GONE, so the four slots take no space. setVisibility with false uses INVISIBLE instead
     * and keeps their space.
     */
    private fun hideIcons(views: RemoteViews) {
        views.setViewVisibility(R.id.widgetItemRootLayout1, View.GONE)
        views.setViewVisibility(R.id.widgetItemRootLayout2, View.GONE)
        views.setViewVisibility(R.id.widgetItemRootLayout3, View.GONE)
        views.setViewVisibility(R.id.widgetItemRootLayout4, View.GONE)
    }

    /**
     * The request code is the widget id because PendingIntents that differ only in extras count as
     * the same one. With FLAG_UPDATE_CURRENT, widget 7's button keeps the extra [7] and is not
     * overwritten by widget 8's.
     */
    private fun refreshPendingIntentPrepare(context: Context, appWidgetId : Int) : PendingIntent {
        val intentUpdate = Intent(context, VelmerenAppWidget::class.java)
        intentUpdate.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        val widgetIds = intArrayOf(appWidgetId)
        intentUpdate.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds)
        intentUpdate.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        return PendingIntent.getBroadcast(context,
                appWidgetId, intentUpdate, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * All of these use request code 0, so only the action string tells them apart. Each expert's
     * listing number in the action yields its own PendingIntent, while every header tap shares
     * one.
     */
    private fun startAppPendingIntentPrepare(context: Context, action : String) :PendingIntent {
        val intentUpdate = Intent(context, VelmerenAppWidget::class.java)
        intentUpdate.action = action
        intentUpdate.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        return PendingIntent.getBroadcast(context, 0, intentUpdate, 0)
    }

    private fun iconUpdate(views: RemoteViews) {
        views.setImageViewResource(R.id.appwidgetIcon, R.drawable.appwidget_icon)
    }

    /**
     * favoritesIn only decides the empty case, and the items drawn come from LocalUser's cached
     * favorites. If the profile has a favoriteListings list, the cache is cut to four items;
     * otherwise the whole cache goes to fillFavorites, which still fills at most four slots.
     */
    override fun fillBeraterList(context: Context,
                                 views: RemoteViews,
                                 appWidgetId : Int,
                                 appWidgetManager : AppWidgetManager,
                                 favoritesIn : List<ContentItemForList>?) {

        // Null and empty lists both show the no-favorites text and push the views at once.
        if (favoritesIn == null || favoritesIn.isEmpty()) {
            hideIcons(views)

            views.setViewVisibility(R.id.appWidgetEmptyListLayout, View.VISIBLE)
            views.setTextViewText(R.id.appWidgetEmptyText,
                localize(R.string.widget_no_favorites,
                    context))

            refreshWidget(appWidgetManager, appWidgetId, views)
            return
        }

        if (LocalUser.getUserProfile() != null && LocalUser.getUserProfile()?.favoriteListings != null) {
            val favorites = LocalUser.getInstance().cachedFavoritsNewNoObservable
                .toMutableList()
                .take(4)
                .toMutableList()

            fillFavorites(favorites, views, context, appWidgetId)

            refreshWidget(appWidgetManager, appWidgetId, views)

            return
        }


        val favorites =  LocalUser.getInstance().cachedFavoritsNewNoObservable
            .toMutableList()

        // When the cache is empty the no-favorites text is shown, even though favoritesIn had
        // items.
        if (favorites.isNotEmpty()) {
            fillFavorites(favorites, views, context, appWidgetId)
        } else {
            hideIcons(views)

            views.setViewVisibility(R.id.appWidgetEmptyListLayout, View.VISIBLE)
            views.setTextViewText(R.id.appWidgetEmptyText,
                localize(R.string.widget_no_favorites, context))
        }

        refreshWidget(appWidgetManager, appWidgetId, views)
    }

    /**
     * i counts filled slots, and each fill call takes the next item for its own slot. For example,
     * with two items, slots 1 and 2 get them and slots 3 and 4 become INVISIBLE; a fifth item
     * would never be shown.
     */
    private fun fillFavorites(favoritesSortedLimited : List<ContentItemForList>,
                              views: RemoteViews,
                              context: Context,
                              appWidgetId: Int) {

        var i = 0

        // id3 is the slot's root layout, which both shows the item and receives its tap. id4 is
        // the image view that gets the photo.
        fun fill(id1: Int, id2: Int, id3 : Int, id4: Int) {
            if (i < favoritesSortedLimited.size) {
                val expert: ContentItemForList? = favoritesSortedLimited[i]

                if (expert != null) {
                    viewFilling(views, expert, id1, id2, id3)

                    if (expert.photo != null) {
                        loadImageFromUrl(context, views, appWidgetId, expert.photo, id4)
                    }

                    val onExpertClickIntent =
                        startAppPendingIntentPrepare(
                            context,
                            widgetOnExpertClickTag +
                                    stringSeparator +
                                    expert.listingNo)

                    views.setOnClickPendingIntent(id3, onExpertClickIntent)

                    i++
                }
            } else {
                setVisibility(views, id3, false)
            }
        }

        fill(R.id.widgetItemIndicator1, R.id.widgetItemTitle1, R.id.widgetItemRootLayout1, R.id.widgetItemImage1)
        fill(R.id.widgetItemIndicator2, R.id.widgetItemTitle2, R.id.widgetItemRootLayout2, R.id.widgetItemImage2)
        fill(R.id.widgetItemIndicator3, R.id.widgetItemTitle3, R.id.widgetItemRootLayout3, R.id.widgetItemImage3)
        fill(R.id.widgetItemIndicator4, R.id.widgetItemTitle4, R.id.widgetItemRootLayout4, R.id.widgetItemImage4)

        // The same check as in updateAppWidget.
        if (!LocalUser.getUsername().isNullOrEmpty()) {
            // With a username, the item rows stay and the empty layout is hidden. Without one, the
            // rows just filled are hidden again and the not-registered text replaces them.
            views.setViewVisibility(R.id.appWidgetEmptyListLayout, View.GONE)
        } else {
            hideIcons(views)

            views.setViewVisibility(R.id.appWidgetEmptyListLayout, View.VISIBLE)
            views.setTextViewText(R.id.appWidgetEmptyText,
                localize(R.string.widget_not_registered, context))
        }
    }

    private fun viewFilling(views: RemoteViews,
                            expert : ContentItemForList,
                            indicatorId : Int,
                            textViewId : Int,
                            widgetItemRootLayout : Int) {
        setVisibility(views, widgetItemRootLayout, true)

        views.setTextViewText(textViewId, expert.displayName)

        val callProduct = expert.getCallProduct()
        if (callProduct != null) {
            val availabilityResource = when (callProduct.availability) {
                AvailabilityType.AVAILABLE.status -> R.drawable.availability_green
                AvailabilityType.BUSY.status, AvailabilityType.NOT_AVAILABLE.status -> R.drawable.availability_red
                else -> 0
            }

            views.setImageViewUri(indicatorId, Uri.parse(
                "android.resource://" + FacebookSdk.getApplicationContext()
                    .packageName + "/" + availabilityResource))
        }
    }

    /**
     * false gives INVISIBLE, so an unused slot keeps its space in the layout.
     */
    private fun setVisibility(views: RemoteViews,
                              widgetItemRootLayout : Int, hasToBeShown : Boolean) {
        views.setViewVisibility(widgetItemRootLayout,
            if (hasToBeShown) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            })
    }

    /**
     * Glide loads the bitmap and crops it through CircleTransform. The overridden onResourceReady
     * puts it into the shared views and pushes a full update for that widget. A null URL loads the
     * round placeholder drawable instead.
     */
    private fun loadImageFromUrl(context : Context,
                                 views: RemoteViews,
                                 appWidgetId: Int,
                                 imageURL: String?,
                                 targetId: Int) {

        val target = object : AppWidgetTarget(context.applicationContext, targetId, views, appWidgetId) {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                views.setImageViewBitmap(targetId, resource)
                AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, views)
            }
        }

        if (imageURL != null) {
            Glide.with(context)
                .asBitmap()
                .load(imageURL)
                .transform(CircleTransform(context))
                .into(target)
        } else {
            Glide.with(context)
                .asBitmap()
                .load(R.drawable.placeholder_round)
                .transform(CircleTransform(context))
                .into(target)
        }
    }

    /**
     * Shows the not-registered text for any error. It changes views but does not push them, so the
     * text appears when views is next sent for the widget.
     */
    override fun onError(throwable: Throwable, views: RemoteViews, context: Context) {
        views.setViewVisibility(R.id.appWidgetEmptyListLayout, View.VISIBLE)
        views.setTextViewText(R.id.appWidgetEmptyText, localize(R.string.widget_not_registered, context))
    }

    /**
     * Static state shared by every provider instance in the process, since the system may create a
     * new instance for each broadcast.
     */
    companion object {
        private var onEmptyClickRegistered = false
        /**
         * Listing number of the last expert tap, set in onReceive before MainActivity starts.
         * Nothing here clears it.
         */
        var sClickedListingNo : String? = null
    }
}
