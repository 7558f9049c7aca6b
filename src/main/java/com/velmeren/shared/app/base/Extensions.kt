/*
 * Top-level extension helpers for contexts, activities, fragments, strings and throwables, mostly
 * thin wrappers over ContextCompat, the Localization helper, the input method service and
 * Crashlytics. None of them keeps state, so they can be called in any order, and the JvmName
 * annotation exposes them to Java as static methods of a class named Extensions.
 */
@file:JvmName("Extensions")

package com.velmeren.shared.app.base

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.velmeren.advisorapp.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import common.android.utils.localization.Localization
import common.android.utils.ui.components.CustomDialog
import kotlin.system.exitProcess

/**
 * An empty message yields a dialog whose show() does nothing, so callers can show the result
 * unconditionally; any other message gets a one-button dialog with a localized title.
 */
fun Context.createErrorDialog(errorMessage: String): CustomDialog {

    return if (errorMessage.isEmpty()) {
        object : CustomDialog(this) {
            override fun show() {
            }
        }
    } else {
        CustomDialog(this).apply {
            setTitle(Localization.getString(R.string.error_dialog_title))

            // A message equal to the code "50" is swapped for localized text, and any other
            // message is shown verbatim.
            setDescriptionText(
                    // check phone number invalid prefix error code
                if (errorMessage == 50.toString()) {
                    Localization.getString(R.string.error_checkphonenumber_novalid_prefix)
                } else {
                    errorMessage
                })

            setOkText(Localization.getString(R.string.dialog_button_ok))
            setOkClickListener {
                dismiss()
            }
            // Only the OK button stays visible; the ?. call skips this when cancelButton is null.
            cancelButton?.visibility = View.GONE
        }
    }
}


fun Context.color(@ColorRes color: Int): Int {
    return ContextCompat.getColor(this, color)
}

fun Context.drawable(@DrawableRes drawable: Int): Drawable? {
    return ContextCompat.getDrawable(this, drawable)
}

fun Context.isDarkMode(): Boolean {
    resources.configuration.let {
        val nightMode = (it.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        // Masks uiMode down to its night bits, so only UI_MODE_NIGHT_YES counts as dark and an
        // undefined night mode counts as light.
        return nightMode != Configuration.UI_MODE_NIGHT_NO
                && nightMode == Configuration.UI_MODE_NIGHT_YES
    }
}

fun Activity.hideKeyboard(): Boolean {
    // The first child of the content view must be a ViewGroup, or the casts throw; its window
    // token identifies the window whose keyboard is hidden.
    val view = (findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0) as ViewGroup
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as
            InputMethodManager
    return inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Activity?.restartApplication() {
    if (this == null) return

    // finishAffinity closes every activity in this task, the launch intent starts the app again,
    // and exitProcess(0) then ends the current process.
    val restartIntent = packageManager.getLaunchIntentForPackage(packageName)
    finishAffinity()
    startActivity(restartIntent)
    exitProcess(0)
}

fun Fragment.localization(@StringRes resourceId: Int?): String =
    resourceId?.let { Localization.getString(it, false) } ?: ""

fun Context.localizationStr(@StringRes resourceId: Int?): String =
        resourceId?.let { Localization.getString(it, false) } ?: ""
/**
 * Reports this throwable to Crashlytics
 */

fun Throwable.toCrashlyticsAndLogout() {
    FirebaseCrashlytics.getInstance().recordException(this)
}

/**
 *  Reports this error to Crashlytics
 */

fun Error.toCrashlyticsAndLogoutKt() {
    FirebaseCrashlytics.getInstance().recordException(this)
}

/**
 * Only records the error; for Error receivers Kotlin picks this overload over the Throwable one.
 */
fun Error.toCrashlyticsAndLogout() {
    FirebaseCrashlytics.getInstance().recordException(this)
}

fun String.isEmpty() = !(this.length > 0)

/**
 * Removes only the space character, so "a b  c" becomes "abc" while tabs and newlines stay.
 */
fun String.removeSpaces(): String = this.replace(" ".toRegex(), "")

/**
 * Runs action only when no argument is null: notNull(a, null) finds 1 non-null of 2 and skips, and
 * with no arguments it always runs.
 */
inline fun Any.notNull(vararg args: Any?, action: () -> Unit) {
    if (args.filterNotNull().size == args.size) action.invoke()
}
