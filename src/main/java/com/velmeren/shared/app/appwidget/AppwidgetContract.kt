/*
 * Defines the two halves of the home-screen widget: a View that draws into a given RemoteViews,
 * and a Presenter that loads favourites and holds the user profile. The same RemoteViews,
 * AppWidgetManager and widget id travel through both, so each update can target the widget
 * instance that asked for it.
 */
package com.velmeren.shared.app.appwidget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews
import com.velmeren.shared.app.model.UserProfile
import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ContentItemForList
import retrofit2.Retrofit

/**
 * The home-screen widget (View) and the presenter that supplies its favourites.
 */
interface AppwidgetContract {

    interface View {
        /**
         * favoritesIn may be null, and the view has to handle that as well as an empty list.
         */
        fun fillBeraterList(context: Context,
                            views: RemoteViews,
                            appWidgetId: Int,
                            appWidgetManager: AppWidgetManager,
                            favoritesIn: List<ContentItemForList>?)

        fun onError(throwable: Throwable, views: RemoteViews, context: Context)

        /**
         * Takes the widget id so that only that widget's refresh button changes.
         */
        fun animateRefreshButton(hasToBeAnimated: Boolean,
                                 appWidgetManager: AppWidgetManager,
                                 appWidgetId: Int)
    }

    interface Presenter {
        val userProfile: UserProfile?

        val staticUserProfile: UserProfile?

        fun getFavorites(context: Context,
                         views: RemoteViews,
                         appWidgetId: Int,
                         appWidgetManager: AppWidgetManager,
                         sessionId: String? = null)

        fun onDestroy()

        fun setWidgetApiRepo(widgetApiRepo: WidgetApiRepo)

        fun provideVelmerenRetrofit(): Retrofit
    }
}
