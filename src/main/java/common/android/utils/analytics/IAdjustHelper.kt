/*
 * Contract for tracking an event by its token through an instance.
 */
package common.android.utils.analytics

interface IAdjustHelper {
    fun trackEventWithTokenNoneStatic(token: String)
}
