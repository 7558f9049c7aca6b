/*
 * Implements Localise by passing every lookup to Localization.getString.
 */
package common.android.utils.localization

class LocaliseImpl : Localise {
    override fun getString(res: Int): String {
        return Localization.getString(res)
    }
}
