/*
 * Contract for recording one event from screen, category, action and label strings.
 */
package common.android.utils.analytics

interface IEventTracker {

    fun track(screenName: String, category: String, action: String, label: String)

}
