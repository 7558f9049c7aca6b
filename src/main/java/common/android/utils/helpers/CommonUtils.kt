package common.android.utils.helpers

import com.common.android.utils.logging.Logger
import com.velmeren.shared.app.model.UserProfile

object CommonUtils {

    private val TAG = CommonUtils::class.java.simpleName

    /**
     * Logs the phone numbers (terminals) of the profile and which of them is active.
     */
    fun dumpTerminals(profile: UserProfile?) {
        profile?.terminalList?.forEach { terminal ->
            Logger.v(TAG, "[dumpTerminals] ${terminal.no} ${terminal.chargeTerminalType} ${terminal.phoneNumber} active=${terminal.terminalActive}")
        }
    }
}
