/*
 * Top-level chat view helpers: setTopNotificationPanel paints the top notification strip with one
 * line color, a matching text color and a localized message for each handled notification type.
 * The two showViewWithAnimation overloads slide a view vertically over ANIMATION_DURATION.
 * replaceSpecialSymbols turns text with simple markup into plain text. The connection runnables
 * later compare the panel text with the same localized strings, so the string chosen for each case
 * must stay in step with those checks.
 */
package com.velmeren.shared.app.ui.chat

import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.velmeren.advisorapp.R
import common.android.utils.localization.Localization
import de.belrozo.app.R.id
import kotlin.text.Regex
import kotlin.text.RegexOption

/**
 * Milliseconds used by both slide animations.
 */
private const val ANIMATION_DURATION = 100L

/**
 * Tag names removed by replaceSpecialSymbols. Each name is matched only in its bare opening or
 * closing form, such as <p> or </p>, so adding a name here adds it to the stripping.
 */
val allowedTags = arrayOf("h1", "h2", "h3", "h4", "i", "b", "u", "strong", "strike", "br", "p", "span", "font")

/**
 * The receiver must be the notification include that holds chatTopNotificationLineView and
 * chatTopNotificationMessage, and the safe calls skip any child that is missing. Each handled case
 * gives the line and the text the same color. Types without a branch leave the panel as it was.
 */
fun View.setTopNotificationPanel(notificationType: ChatNotificationTypeEnum) {
    when (notificationType) {
        ChatNotificationTypeEnum.WAIT_FOR_EXPERT_CONNECTION -> {
            findViewById<View>(R.id.chatTopNotificationLineView)?.setBackgroundColor(ContextCompat.getColor(context, R.color.shade2))
            findViewById<TextView>(R.id.chatTopNotificationMessage)?.setTextColor(ContextCompat.getColor(context, R.color.shade2))
            findViewById<TextView>(R.id.chatTopNotificationMessage)?.text = Localization.getString(R.string.chat_top_notification_reader_will_connect)
        }

        ChatNotificationTypeEnum.CHARGING_EXPERT_FIRST_MESSAGE -> {
            findViewById<View>(R.id.chatTopNotificationLineView)?.setBackgroundColor(ContextCompat.getColor(context, R.color.shade2))
            findViewById<TextView>(R.id.chatTopNotificationMessage)?.setTextColor(ContextCompat.getColor(context, R.color.shade2))
            findViewById<TextView>(R.id.chatTopNotificationMessage)?.text = Localization.getString(R.string.chat_top_and_flow_notification_message_reader_joined)
        }

        ChatNotificationTypeEnum.ERROR_CONNECTION -> {
            findViewById<View>(R.id.chatTopNotificationLineView)?.setBackgroundColor(ContextCompat.getColor(context, R.color.error))
            findViewById<TextView>(R.id.chatTopNotificationMessage)?.setTextColor(ContextCompat.getColor(context, R.color.error))
            findViewById<TextView>(R.id.chatTopNotificationMessage)?.text = Localization.getString(R.string.chat_connection_error_message)
        }

        ChatNotificationTypeEnum.CONNECTION_ESTABLISHED -> {
            findViewById<View>(R.id.chatTopNotificationLineView)?.setBackgroundColor(ContextCompat.getColor(context, R.color.online))
            findViewById<TextView>(R.id.chatTopNotificationMessage)?.setTextColor(ContextCompat.getColor(context, R.color.online))
            findViewById<TextView>(R.id.chatTopNotificationMessage)?.text = Localization.getString(R.string.chat_connection_reestablish_message)
        }

        else -> {
            //do nothing
        }
    }
}

/**
 * true slides the view back to its layout position with a decelerating curve. false moves it 1000
 * pixels above that position with an accelerating curve.
 */
fun View.showViewWithAnimation(show: Boolean) {
    if (show) {
        this@showViewWithAnimation.animate()?.translationY(0f)?.setInterpolator(DecelerateInterpolator())?.setDuration(ANIMATION_DURATION)?.start()
    } else {
        this@showViewWithAnimation.animate()?.translationY(-1000f)?.setInterpolator(AccelerateInterpolator())?.setDuration(ANIMATION_DURATION)?.start()
    }
}

/**
 * Slides the view to any translationY. The result is Unit, or null when animate() yields null.
 */
fun View.showViewWithAnimation(whereToMove: Float): Unit? {
    return this@showViewWithAnimation.animate()?.translationY(whereToMove)?.setInterpolator(DecelerateInterpolator())?.setDuration(ANIMATION_DURATION)?.start()
}

// Strips the allowed tags (plain and "&#60"-escaped) and decodes "&amp;" and "&nbsp;"
fun String.replaceSpecialSymbols() : String {
    var textToConvert = this
    // Each tag is removed case-insensitively, first in its "&#60"-escaped form and then in literal
    // form. For example, "<B>Hi</b>" becomes "Hi".
    allowedTags.forEach{ item ->
        textToConvert = textToConvert.replace( Regex("""&#60(/?)"""+item+""">""", RegexOption.IGNORE_CASE),  "")
        textToConvert = textToConvert.replace( Regex("""<(/?)"""+item+""">""", RegexOption.IGNORE_CASE),  "")
    }
    // Entities are decoded after tag stripping, so "&amp;#60b>" becomes "&#60b>" and is not
    // stripped again.
    textToConvert = textToConvert.replace("&amp;", "&", false)
    textToConvert = textToConvert.replace("&nbsp;", " ", false)

    return textToConvert
}
