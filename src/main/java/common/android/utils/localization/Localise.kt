/*
 * Contract for looking up a localized string by integer resource id.
 */
package common.android.utils.localization

interface Localise {

    fun getString(res: Int): String
}
