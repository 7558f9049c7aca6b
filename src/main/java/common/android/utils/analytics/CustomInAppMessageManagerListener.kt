/*
 * Handles the Appboy in-app message callbacks for one Activity. Most callbacks only log:
 * onInAppMessageReceived returns false and beforeInAppMessageDisplayed returns DISPLAY_NOW. A
 * click on the message body closes it and passes the message URI to
 * AccengageParameterReceiver.handleUrlSchemes. A button click closes the message and starts an
 * ACTION_VIEW intent for the button URI, built by getActionViewIntent. Both click callbacks return
 * true whatever happens to the URI.
 */
package common.android.utils.analytics

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.velmeren.shared.app.VelmerenApplication
import com.velmeren.shared.app.network.AccengageParameterReceiver
import com.appboy.models.IInAppMessage
import com.appboy.models.MessageButton
import com.appboy.support.AppboyLogger
import com.appboy.ui.inappmessage.InAppMessageCloser
import com.appboy.ui.inappmessage.InAppMessageOperation
import com.appboy.ui.inappmessage.listeners.IInAppMessageManagerListener
import com.common.android.utils.logging.Logger

/**
 * mActivity is the Context that button clicks use to build, resolve and start their deep-link
 * intents.
 */
class CustomInAppMessageManagerListener(private val mActivity: Activity) : IInAppMessageManagerListener {
    override fun beforeInAppMessageViewOpened(inAppMessageView: View?, inAppMessage: IInAppMessage?) {
        Logger.d(CustomInAppMessageManagerListener::class.java.simpleName, "beforeInAppMessageViewOpened() is triggered")
    }

    override fun afterInAppMessageViewOpened(inAppMessageView: View?, inAppMessage: IInAppMessage?) {
        Logger.d(CustomInAppMessageManagerListener::class.java.simpleName, "afterInAppMessageViewOpened() is triggered")
    }

    override fun beforeInAppMessageViewClosed(inAppMessageView: View?, inAppMessage: IInAppMessage?) {
        Logger.d(CustomInAppMessageManagerListener::class.java.simpleName, "beforeInAppMessageViewClosed() is triggered")
    }

    override fun afterInAppMessageViewClosed(inAppMessage: IInAppMessage?) {
        Logger.d(CustomInAppMessageManagerListener::class.java.simpleName, "afterInAppMessageViewClosed() is triggered")
    }

    override fun onInAppMessageReceived(inAppMessage: IInAppMessage): Boolean {
        Logger.d(CustomInAppMessageManagerListener::class.java.simpleName, "onInAppMessageReceived() is triggered")
        return false
    }

    override fun beforeInAppMessageDisplayed(inAppMessage: IInAppMessage): InAppMessageOperation {
        Logger.d(CustomInAppMessageManagerListener::class.java.simpleName, "beforeInAppMessageDisplayed() is triggered")
        return InAppMessageOperation.DISPLAY_NOW
    }

    override fun onInAppMessageClicked(inAppMessage: IInAppMessage, inAppMessageCloser: InAppMessageCloser): Boolean {
        Logger.d(CustomInAppMessageManagerListener::class.java.simpleName, "onInAppMessageClicked() is triggered")
        // The message is closed before the URI is handled, so it is gone even if the handling
        // below throws.
        inAppMessageCloser.close(false)

        // Any exception from building or dispatching the intent is logged and swallowed, so the
        // click still returns true.
        try {
            val uriIntent = Intent(Intent.ACTION_VIEW)
            uriIntent.data = inAppMessage.uri
            // A message without a URI leaves data null, and nothing is dispatched.
            if (uriIntent.data != null) {
                AccengageParameterReceiver.handleUrlSchemes(uriIntent, VelmerenApplication.getApplicationComponent())
            }
        } catch (e: Exception) {
            Logger.e(CustomInAppMessageManagerListener::class.java.simpleName, "ERROR: $e")
        }

        return true
    }

    /**
     * Builds an ACTION_VIEW intent for uri. It copies extras when they are given. If more than one
     * activity can handle the intent and one of them belongs to this app, the intent is pinned to
     * this app's package. For example, with two matches (another app and this app) the intent
     * resolves only within this app. With zero or one match, it is returned unpinned.
     */
    private fun getActionViewIntent(context: Context?, uri: Uri?, extras: Bundle?): Intent {
        Logger.d(CustomInAppMessageManagerListener::class.java.simpleName, "getActionViewIntent() is triggered")
        val uriIntent = Intent(Intent.ACTION_VIEW)
        uriIntent.data = uri
        if (extras != null) {
            uriIntent.putExtras(extras)
        }
        // context!! throws a NullPointerException on null; the only caller here passes mActivity.
        val packageManager = context!!.packageManager
        val packages = packageManager.queryIntentActivities(uriIntent, 0)
        val packagesSize = packages.size
        if (packagesSize > 1) {
            for (resolveInfo in packages) {
                if (resolveInfo.activityInfo.packageName == context.packageName) {
                    AppboyLogger.d("AppboyLogger", "Setting deep link activity to " + resolveInfo.activityInfo.packageName + ".")
                    uriIntent.setPackage(resolveInfo.activityInfo.packageName)
                    // Stops at the first activity from this app; one setPackage call is enough.
                    break
                }
            }
        }
        return uriIntent
    }

    override fun onInAppMessageButtonClicked(inAppMessage: IInAppMessage, button: MessageButton, inAppMessageCloser: InAppMessageCloser): Boolean {
        Logger.d(CustomInAppMessageManagerListener::class.java.simpleName, "onInAppMessageButtonClicked() is triggered")
        inAppMessageCloser.close(true)
        val uri = button.uri
        if (uri != null) {
            val uriIntent = getActionViewIntent(mActivity, uri, null)
            // Assigning flags replaces any flags already set. CLEAR_TOP removes activities above
            // the target if the target is already in the task.
            uriIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            // Checks for a handler first, because startActivity would throw when no activity can
            // take the intent.
            if (uriIntent.resolveActivity(mActivity.packageManager) != null) {
                mActivity.startActivity(uriIntent)
            } else {
                AppboyLogger.w("AppboyLogger", "Could not find appropriate activity to open for deep link $uri")
            }
        }
        // Returns true even when the button has no URI and nothing is opened.
        return true
    }

    override fun onInAppMessageDismissed(inAppMessage: IInAppMessage) {
        Logger.d(CustomInAppMessageManagerListener::class.java.simpleName, "onInAppMessageDismissed() is triggered")
    }
}
