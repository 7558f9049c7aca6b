/*
 * Builds the app's standard dialogs: date and time pickers seeded from an EditText, plus error,
 * success, failure, alert, confirmation and login prompts, all as CustomDialog instances with
 * localized texts. Most builders take an optional GeneralBaseActivity and otherwise fall back to
 * the context from ContextHelper. They set the title, description and button texts, attach an OK
 * listener that dismisses before running any caller handler, and return the dialog unshown for the
 * caller to show. Login dialogs, on OK, push a LoginFragment onto the activity back stack and run
 * the success handler after a successful login removes that fragment. The object keeps two kinds
 * of state: login flags shared by one login overload, and a flag that lets showPopupMessage
 * display only one popup at a time.
 */
package common.android.utils.ui

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.EditText

import androidx.fragment.app.Fragment

import com.velmeren.advisorapp.R
import com.velmeren.shared.app.MainActivity
import com.velmeren.shared.app.base.toCrashlyticsAndLogout
import com.velmeren.shared.app.base.GeneralBaseActivity
import com.velmeren.shared.app.model.LocalUser
import com.velmeren.shared.app.model.UserProfile
import com.velmeren.shared.app.model.errors.CommonResponseError
import com.velmeren.shared.app.network.error_handling.ErrorCodesType
import com.velmeren.shared.app.ui.date.DatePickerFragment
import com.velmeren.shared.app.ui.debugMenu.DebugMenu
import com.velmeren.shared.app.ui.helper.ViewHelper
import com.velmeren.shared.app.ui.login.LoginFragment
import com.apollographql.apollo.api.Error
import com.common.android.utils.ContextHelper
import com.common.android.utils.extensions.hideKeyboard
import com.common.android.utils.extensions.hideViewsCompletely
import com.google.gson.JsonSyntaxException

import common.android.utils.interfaces.ILoginListener
import common.android.utils.localization.Localization
import common.android.utils.ui.components.CustomDialog

import java.text.ParseException
import java.util.Calendar
import java.util.Date

import kotlin.jvm.JvmStatic

object DialogFactory {

    /**
     * Declared as a fun interface so Kotlin callers can pass a lambda where a SuccessHandler is
     * expected, while Java callers can still implement it.
     */
    fun interface SuccessHandler {
        fun onSuccess()
    }

    @JvmStatic
    fun showDateTimePicker(v: View, fragment: Fragment,
                           editText: EditText, startDayText: EditText) {
        // The keyboard is hidden first so it does not cover the picker that opens at the end of
        // this method.
        v.hideKeyboard()
        val cal = Calendar.getInstance()
        val dateFormat = DatePickerFragment.DateFormat.DefaultWithTime

        // The trim drops every character up to and including the space, so control characters and
        // blanks around the text do not make a blank field count as filled.
        val dateStr = editText.text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(dateStr)) {
            cal.set(Calendar.YEAR, cal[Calendar.YEAR])
            // An empty field starts the picker one hour ahead of now; for example, 14:20 becomes
            // 15:20.
            cal.add(Calendar.HOUR, 1)
        } else {
            try {
                val date = dateFormat.parse(dateStr)
                cal.time = date
            } catch (e: ParseException) {
                e.printStackTrace()
                // After a parse failure the calendar keeps the current time, so the picker still
                // opens, but the exception is also sent to toCrashlyticsAndLogout.
                e.toCrashlyticsAndLogout()
            }
        }

        // Defaults to now when startDayText is empty or unparsable; a parse failure here is only
        // printed and is not passed to toCrashlyticsAndLogout.
        var startDate = Date()
        if (startDayText.text != null && startDayText.text.toString().isNotEmpty()) {
            try {
                startDate = DatePickerFragment.DateFormat.DefaultWithTime.parse(startDayText.text.toString())
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }

        // fragmentManager!! throws if the fragment is not attached. The parsed or defaulted time
        // is the picker's initial value, and startDate goes in as the extra last argument.
        ViewHelper.showDateTimePickerDialog(fragment.fragmentManager!!, editText, dateFormat, R.string.rota_hours_title, cal.time, startDate)
    }

    @JvmStatic
    fun showDateTimePicker(v: View, fragment: Fragment, editText: EditText, selectedDate: Date) {
        v.hideKeyboard()
        val cal = Calendar.getInstance()
        val dateFormat = DatePickerFragment.DateFormat.DefaultWithTime

        // Same parsing rules as the other overload, except that an empty field opens at the
        // current time with no hour added.
        val dateStr = editText.text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(dateStr)) {
            cal.set(Calendar.YEAR, cal[Calendar.YEAR])
        } else {
            try {
                val date = dateFormat.parse(dateStr)
                // selectedDate is changed in place rather than returned, so the caller's Date
                // object holds the parsed value afterwards; for an empty field or a parse failure
                // it is left unchanged.
                selectedDate.time = date.time
                cal.time = date
            } catch (e: ParseException) {
                e.printStackTrace()
                e.toCrashlyticsAndLogout()
            }
        }

        // This overload uses childFragmentManager, while the other pickers here use
        // fragmentManager!!.
        ViewHelper.showDateTimePickerDialog(fragment.childFragmentManager, editText, dateFormat, R.string.rota_hours_title, cal.time)
    }

    /**
     * show time dialog only
     */
    @JvmStatic
    fun showTimePicker(v: View, fragment: Fragment, editText: EditText) {
        v.hideKeyboard()
        val cal = Calendar.getInstance()
        // The field is parsed with DDMMYYYY, so text written in any other pattern falls into the
        // ParseException branch.
        val dateFormat = DatePickerFragment.DateFormat.DDMMYYYY

        val dateStr = editText.text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(dateStr)) {
            // An empty field opens the picker forty years before the current year, keeping the
            // current day and time.
            cal.set(Calendar.YEAR, cal[Calendar.YEAR] - 40)
        } else {
            try {
                val date = dateFormat.parse(dateStr)
                cal.time = date
            } catch (e: ParseException) {
                e.printStackTrace()
                e.toCrashlyticsAndLogout()
            }
        }

        // The dialog title is taken from R.string.register_birthdate_placeholder.
        ViewHelper.showTimePickerDialog(fragment.fragmentManager!!, editText, dateFormat, R.string.register_birthdate_placeholder, cal.time)
    }

    @JvmStatic
    fun createErrorDialog(): CustomDialog {
        // Delegates to the String overload with the general error text and no activity, so the
        // context comes from ContextHelper.
        return createErrorDialog(Localization.getString(R.string.error_general))
    }

    @JvmStatic
    fun createCommonResponseErrorDialog(error: Exception): CustomDialog {
        try {
            // A null message and JSON syntax errors fall back to the generic error dialog.
            val commonResponseError = CommonResponseError.fromJson(error.message ?: return createErrorDialog())
            error.printStackTrace()

            return if (commonResponseError == null) {
                // The !! depends on the elvis above, which already returned when the message was
                // null; the raw message is shown when it does not parse into a
                // CommonResponseError.
                createErrorDialog(error.message!!)
            } else {
                // The parsed errorCode is passed to Localization.getString, so the dialog shows
                // that code's localized text rather than the raw JSON.
                createErrorDialog("" + Localization.getString(commonResponseError.errorCode))
            }
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            return createErrorDialog()
        }

    }

    @JvmStatic
    @JvmOverloads
    fun createCommonResponseErrorDialog(errorNo: Int, activity: GeneralBaseActivity? = null): CustomDialog {
        try {
            // The string key is built from the number, for example errorNo 12 looks up "error12".
            return createErrorDialog(Localization.getString("error$errorNo")+"")
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            // When a JsonSyntaxException is caught, the caller gets a dialog whose show() does
            // nothing, so calling show() on the result is harmless.
            return object : CustomDialog(activity?: ContextHelper.getContext() as Context) {
                override fun show() {}
            }
        }

    }

    @JvmStatic
    fun createLoginDialog(successHandler: SuccessHandler?, listingNo: String?,
                          goToDet: Boolean): CustomDialog {
        // Both shared flags are written before delegating, and every existing dialog from the
        // overload below reads them at click time.
        isGoToDetails = goToDet
        isHideTabbar = true
        return createLoginDialog(successHandler, listingNo)
    }

    /**
     * Shared by every login dialog built through the overload below. The click handler reads these
     * flags when OK is tapped, not when the dialog is built, so a later createLoginDialog(...,
     * goToDet) call changes dialogs already created. isHideTabbar is only ever
     * set to true.
     */
    private var isGoToDetails = true
    private var isHideTabbar = true

    @JvmStatic
    @JvmOverloads
    fun createLoginDialog(successHandler: SuccessHandler?, listingNo: String?,
                          activity: GeneralBaseActivity? = null): CustomDialog {
        // Without an activity, the dialog is built on ContextHelper.getContext(); the cast to
        // Context throws if that returns null.
        val myDialog = CustomDialog(activity?: ContextHelper.getContext() as Context)
        myDialog.setDescriptionText(Localization.getString(R.string.expert_detail_call_error_please_login))
        myDialog.setOkClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                myDialog.dismiss()
                val loginFragment = LoginFragment()
                loginFragment.goToDetail(isGoToDetails)
                // Writes to the shared LocalUser field on every OK tap, even when listingNo is
                // null.
                LocalUser.currentExpertListingNo = listingNo
                // This safe cast yields null if the current activity is not a MainActivity, like
                // the safe cast used for the fragment transaction below.
                val act = activity?:(ContextHelper.getActivity() as? MainActivity)
                val dummyDrawer = act?.dummyDrawer
                // The tab bar is hidden only when an activity was resolved, it has a dummyDrawer,
                // and the shared isHideTabbar flag is set.
                if (isHideTabbar && dummyDrawer != null) {
                    dummyDrawer.showTabbar(false)
                }
                (activity?:(ContextHelper.getActivity() as? GeneralBaseActivity))?.addFragmentByAddingToBackstack(loginFragment.setLoginListener(object : ILoginListener {
                    override fun onSuccessfulLogin(generalToken: String, SMSAuth: String, profile: UserProfile) {
                        (activity?:(ContextHelper.getActivity() as? GeneralBaseActivity))?.remove(loginFragment)
                        successHandler?.onSuccess()
                    }
                }))

            }
        })
        myDialog.setTitle(Localization.getString(R.string.expert_detail_call_error_title_please_login))
        myDialog.setOkText(Localization.getString(R.string.expert_detail_dialog_description_login))
        myDialog.setCancelText(Localization.getString(R.string.expert_detail_dialog_cancel_button_login))
        return myDialog
    }

    @JvmStatic
    @JvmOverloads
    fun showDeletePhoneDialog(activity: GeneralBaseActivity? = null): CustomDialog {
        // Both buttons only dismiss, so this dialog performs no deletion of its own.
        val myDialog = CustomDialog(activity?: ContextHelper.getContext() as Context)
        myDialog.setTitle(Localization.getString(R.string.exit_title))
        myDialog.setDescriptionText(Localization.getString(R.string.reader_delete_phone_description))
        myDialog.setOkText(Localization.getString(R.string.dialog_button_ok))
        myDialog.setCancelText(Localization.getString(R.string.input_view_button_title_cancel))
        myDialog.setOkClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                myDialog.dismiss()
            }
        })
        myDialog.setCancelClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                myDialog.dismiss()
            }
        })
        return myDialog
    }

    @JvmStatic
    @JvmOverloads
    fun showDeleteRotaHoursDialog(activity: GeneralBaseActivity? = null): CustomDialog {
        // Like the phone dialog, both buttons only dismiss, with the rota_hours_delete_description
        // text.
        val myDialog = CustomDialog(activity?: ContextHelper.getContext() as Context)
        myDialog.setTitle(Localization.getString(R.string.exit_title))
        myDialog.setDescriptionText(Localization.getString(R.string.rota_hours_delete_description))
        myDialog.setOkText(Localization.getString(R.string.dialog_button_ok))
        myDialog.setCancelText(Localization.getString(R.string.input_view_button_title_cancel))
        myDialog.setOkClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                myDialog.dismiss()
            }
        })
        myDialog.setCancelClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                myDialog.dismiss()
            }
        })
        return myDialog
    }


    @JvmStatic
    @JvmOverloads
    fun showExitDialog(activity: GeneralBaseActivity? = null): CustomDialog {
        // The confirm and cancel buttons both just dismiss; exiting is not done here.
        val myDialog = CustomDialog(activity?: ContextHelper.getContext() as Context)
        myDialog.setTitle(Localization.getString(R.string.exit_title))
        myDialog.setDescriptionText(Localization.getString(R.string.exit_message))
        myDialog.setOkText(Localization.getString(R.string.exit_confir))
        myDialog.setCancelText(Localization.getString(R.string.exit_cancel))
        myDialog.setOkClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                myDialog.dismiss()
            }
        })
        myDialog.setCancelClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                myDialog.dismiss()
            }
        })
        return myDialog
    }

    @JvmStatic
    @JvmOverloads
    fun createInsertCallbackDialog(name: String?, position:Int, handler: SuccessHandler, activity: GeneralBaseActivity? = null): CustomDialog {
        val myDialog = CustomDialog(activity?: ContextHelper.getContext() as Context)
        myDialog.setTitle(Localization.getString(R.string.callback_dialog_title))
        // name and position are substituted into the localized callback_description template in
        // that order, with position converted to text first.
        var description = String.format(Localization.getString(R.string.callback_description),name, position.toString())
        // When DebugMenu.isViversum() is true, every occurrence of the appirator_app_title text in
        // the built description is replaced by viv_appname.
        if (DebugMenu.isViversum()) description = description.replace(Localization.getString(R.string.appirator_app_title), Localization.getString(R.string.viv_appname))
        myDialog.setDescriptionText(description)
        myDialog.setOkText(Localization.getString(R.string.dialog_button_ok))
        myDialog.setOkClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Dismisses before calling the handler, so the handler runs with the dialog
                // already closed.
                myDialog.dismiss()
                handler.onSuccess()
            }
        })
        // With the cancel button removed, OK is the only button; the dialog stays cancelable, so
        // back or an outside tap closes it without calling the handler.
        arrayOf(myDialog.getCancelButton()).hideViewsCompletely()
        return myDialog
    }

    @JvmStatic
    @JvmOverloads
    fun createDeleteCallbackDialog(handler: SuccessHandler, activity: GeneralBaseActivity? = null): CustomDialog {
        val myDialog = CustomDialog(activity?: ContextHelper.getContext() as Context)
        myDialog.setTitle(Localization.getString(R.string.callback_dialog_title))
        myDialog.setDescriptionText(Localization.getString(R.string.callback_description_delete))
        myDialog.setOkText(Localization.getString(R.string.dialog_button_ok))
        myDialog.setOkClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                myDialog.dismiss()
                handler.onSuccess()
            }
        })
        // Same single-button pattern as the insert dialog: the handler runs only when OK is
        // tapped.
        arrayOf(myDialog.getCancelButton()).hideViewsCompletely()
        return myDialog
    }

    /**
     * Dialog for error messages.
     */
    @JvmStatic
    @JvmOverloads
    fun createErrorDialog(errorMessage: String, activity: GeneralBaseActivity? = null): CustomDialog {
        // an empty message yields a dialog that never shows
        if (TextUtils.isEmpty(errorMessage)) return object : CustomDialog(activity?: ContextHelper.getContext() as Context) {
            override fun show() {}
        }
        val myDialog = CustomDialog(activity?: ContextHelper.getContext() as Context)
        myDialog.setTitle(Localization.getString(R.string.error_dialog_title))
        // Compares the text with "50"; only an exact match swaps in the localized
        // error_checkphonenumber_novalid_prefix text, and anything else is shown as given.
        if (errorMessage + "" == 50.toString() + "") {
            myDialog.setDescriptionText(Localization.getString(R.string.error_checkphonenumber_novalid_prefix))
        } else {
            myDialog.setDescriptionText(errorMessage)
        }
        myDialog.setOkText(Localization.getString(R.string.dialog_button_ok))
        myDialog.setOkClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                myDialog.dismiss()
            }
        })
        arrayOf(myDialog.getCancelButton()).hideViewsCompletely()
        return myDialog
    }

    @JvmStatic
    @JvmOverloads
    fun createNoConnectionDialog(activity: GeneralBaseActivity? = null): CustomDialog {
        // Title, description and OK text are set inside show(), so they are reapplied on every
        // show and replace anything a caller set before showing.
        val myDialog = object: CustomDialog(activity?: ContextHelper.getContext() as Context){
            override fun show() {
                this.setTitle(Localization.getString(R.string.error_no_connection_title))
                this.setDescriptionText(Localization.getString(R.string.error_no_connection_body))
                this.setOkText(Localization.getString(R.string.dialog_button_ok))
                super.show()
            }
        }
        myDialog.setOkClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                myDialog.dismiss()
            }
        })
        arrayOf(myDialog.getCancelButton()).hideViewsCompletely()
        // Not cancelable, so back presses and outside taps do not close it; with the cancel button
        // hidden, OK is the way out.
        myDialog.setCancelable(false)
        return myDialog
    }

    @JvmStatic
    @JvmOverloads
    fun createSubmitMessage(activity: GeneralBaseActivity? = null): CustomDialog {
        // Uses the callback dialog title for a sent-message confirmation and no success handler.
        return createSuccessDialog(
                Localization.getString(R.string.contact_message_send_success_dialog_text),
                Localization.getString(R.string.callback_dialog_title),
                activity)
    }

    @JvmStatic
    @JvmOverloads
    fun createSuccessDialog(description: String?, title: String? = null,
                            activity: GeneralBaseActivity? = null, successHandler: SuccessHandler? = null): CustomDialog {
        val myDialog = CustomDialog(activity?: ContextHelper.getContext() as Context)
        // A null title falls back to the generic success title; an empty but non-null title is set
        // as given.
        if (title == null) {
            myDialog.setTitle(Localization.getString(R.string.success_dialog_title))
        } else {
            myDialog.setTitle(title)
        }
        // A null description is shown as empty text.
        myDialog.setDescriptionText(description.orEmpty())
        myDialog.setOkText(Localization.getString(R.string.dialog_button_ok))
        myDialog.setOkClickListener {
            myDialog.dismiss()
            // The handler runs after dismiss and only on OK, because the dialog cannot be
            // cancelled and has no cancel button.
            successHandler?.onSuccess()
        }
        arrayOf(myDialog.getCancelButton()).hideViewsCompletely()
        myDialog.setCancelable(false)
        return myDialog
    }

    @JvmStatic
    @JvmOverloads
    fun createSuccessDialogWithCallback(description: String?, title: String? = null,
                            activity: GeneralBaseActivity? = null, successHandler: (() -> Unit)? = null): CustomDialog {
        // Same behavior as createSuccessDialog, but the callback is a Kotlin function type instead
        // of a SuccessHandler.
        val myDialog = CustomDialog(activity?: ContextHelper.getContext() as Context)
        if (title == null) {
            myDialog.setTitle(Localization.getString(R.string.success_dialog_title))
        } else {
            myDialog.setTitle(title)
        }
        myDialog.setDescriptionText(description.orEmpty())
        myDialog.setOkText(Localization.getString(R.string.dialog_button_ok))
        myDialog.setOkClickListener {
            myDialog.dismiss()
            successHandler?.invoke()
        }
        arrayOf(myDialog.getCancelButton()).hideViewsCompletely()
        myDialog.setCancelable(false)
        return myDialog
    }


    @JvmStatic
    fun createDateTimeRota(): CustomDialog {
        // Builds a plain success dialog and then overwrites its title, OK text and description
        // through the setters, which return the dialog and so can be chained.
        return createSuccessDialog("", null)
                .setTitle(Localization.getString(R.string.exit_title))
                .setOkText(Localization.getString(R.string.dialog_button_ok))
                .setDescriptionText(Localization.getString(R.string.rota_add_date_message))
    }

    @JvmStatic
    @JvmOverloads
    fun createFailureDialog(description: String, title: String, activity: GeneralBaseActivity? = null): CustomDialog {
        val myDialog = CustomDialog(activity?: ContextHelper.getContext() as Context)
        myDialog.setTitle(title)
        // Prefixing "" turns the description into a new String before it is set.
        myDialog.setDescriptionText("" + description)
        myDialog.setOkText(Localization.getString(R.string.dialog_button_ok))
        myDialog.setOkClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                myDialog.dismiss()
            }
        })
        arrayOf(myDialog.getCancelButton()).hideViewsCompletely()
        myDialog.setCancelable(false)
        return myDialog
    }

    @JvmStatic
    @JvmOverloads
    fun createAlertDialog(description: String?, title: String?, handler: SuccessHandler?, activity: GeneralBaseActivity? = null): CustomDialog {
        val myDialog = CustomDialog(activity?: ContextHelper.getContext() as Context)
        // A null or empty title hides the title area instead of showing a blank one.
        if (TextUtils.isEmpty(title)) {
            myDialog.hideTitle()
        } else {
            myDialog.setTitle(title)
        }
        myDialog.setDescriptionText(description)
        myDialog.setOkText(Localization.getString(R.string.dialog_button_ok))
        myDialog.setOkClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                myDialog.dismiss()
                handler?.onSuccess()
            }
        })
        // Only the cancel text is set here; no cancel listener is attached, so that button's
        // behavior comes from CustomDialog, and the handler runs only on OK.
        myDialog.setCancelText(Localization.getString(R.string.input_view_button_title_cancel))
        myDialog.setCancelable(false)
        return myDialog
    }

    @JvmStatic
    fun createLoginDialogFromListings(activity: GeneralBaseActivity, goToDetails: Boolean, successHandler: () -> Unit): CustomDialog {
        // Delegates with hideTabbar left at its default of true.
        return createLoginDialog(
                activity, goToDetails = goToDetails, successHandler = successHandler
        )
    }

    /**
     * Creates a dialog allowing to login
     * @param activity Parent activity
     * @param goToDetails passed on to the login fragment's goToDetail
     * @param hideTabbar whether hide tab bar or not
     * @param successHandler callback
     *
     * @return Custom dialog
     */
    @JvmStatic
    fun createLoginDialog(activity: GeneralBaseActivity, goToDetails: Boolean = false, hideTabbar: Boolean = true, successHandler: () -> Unit): CustomDialog {
        // Captures the activity so the fragment can be removed from the back stack once login
        // succeeds, and runs the success handler only then.
        class LoginListener(val loginFragment: LoginFragment, private val dialog: CustomDialog) : ILoginListener {
            override fun onSuccessfulLogin(generalToken: String, SMSAuth: String, profile: UserProfile) {
                // Dismisses the dialog again before removing the fragment, then calls the success
                // handler.
                dialog.dismiss()
                // remove fragment from backstack
                activity.remove(loginFragment)
                successHandler()
            }
        }

        val myDialog = CustomDialog(activity)
        myDialog.setDescriptionText(Localization.getString(R.string.expert_detail_call_error_please_login))
        myDialog.setOkClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                myDialog.dismiss()
                val loginFragment = LoginFragment()
                loginFragment.goToDetail(goToDetails)
                // Unlike the overload above, goToDetails and hideTabbar come from this call's
                // parameters rather than the shared object fields, so other calls cannot change
                // this dialog's behavior.
                val dummyDrawer = activity.dummyDrawer
                if (dummyDrawer != null && hideTabbar) {
                    dummyDrawer.showTabbar(false)
                }
                // setLoginListener returns the fragment, so the same instance is both listened to
                // and pushed onto the back stack.
                activity.addFragmentByAddingToBackstack(loginFragment.setLoginListener(LoginListener(loginFragment, myDialog)))
            }
        })
        myDialog.setTitle(Localization.getString(R.string.expert_detail_call_error_title_please_login))
        myDialog.setTitle(Localization.getString(R.string.expert_detail_call_error_title_please_login))
        myDialog.setOkText(Localization.getString(R.string.expert_detail_dialog_description_login))
        myDialog.setCancelText(Localization.getString(R.string.expert_detail_dialog_cancel_button_login))
        return myDialog
    }

    /**
     * Volatile so the write inside the OK click handler on the UI thread is seen by later
     * showPopupMessage calls from other threads.
     */
    @Volatile
    private var isDialogShown = false

    @JvmStatic
    @Synchronized
    fun showPopupMessage(activity: Activity?, errorType: ErrorCodesType, errorList: MutableList<Error>) {
        if (isDialogShown || activity == null) return
        // With a null activity nothing is posted and the flag stays unchanged. Otherwise the flag is
        // set before posting, so a second call before the popup shows posts nothing.
        isDialogShown = true
        activity.runOnUiThread(object : Runnable {
            override fun run() {
                // errorType is mapped to a string resource through ErrorCodesType before it is
                // localized.
                val errorMesagge = Localization.getString(ErrorCodesType.getErrorStringResource(errorType))
                val task: CustomDialog
                task = createFailureDialog(errorMesagge, Localization.getString(R.string.error_dialog_title))
                // Replaces the dismiss-only listener from createFailureDialog so the flag is
                // cleared when OK is tapped. The failure dialog is not cancelable and has no
                // cancel button, so this tap is how the flag gets reset here.
                task.setOkClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        isDialogShown = false
                        task.dismiss()
                    }
                })
                task.show()
            }
        })
    }

}
