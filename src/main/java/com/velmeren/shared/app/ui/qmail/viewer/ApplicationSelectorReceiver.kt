/*
 * Receives the broadcast the chooser in QmailViewerFragment sends when the user picks an app. For
 * every extra in that intent, it looks up the chosen package's application label through the
 * PackageManager.
 */
package com.velmeren.shared.app.ui.qmail.viewer

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

class ApplicationSelectorReceiver : BroadcastReceiver() {
   // Resolves the label of each application component delivered by the chooser
   override fun onReceive(context: Context?, intent: Intent?) {
      val targetAppSelected = intent?.extras?.keySet()?.map {
         // Assumes every extra value is a ComponentName; the cast throws for any other or null
         // value.
         val componentInfo = intent.extras?.get(it) as ComponentName
         val packageManager = context?.packageManager
         val ai: ApplicationInfo? = packageManager?.getApplicationInfo(componentInfo.packageName, PackageManager.GET_META_DATA)
         val applicationName = ai?.let { info -> packageManager.getApplicationLabel(info) } as String
      }
   }
}
