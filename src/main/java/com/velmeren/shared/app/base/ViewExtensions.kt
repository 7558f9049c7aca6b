package com.velmeren.shared.app.base

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.common.android.utils.logging.Logger
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * View helpers for Java callers; Kotlin code uses the extension functions below.
 */
object ViewExtensions {

    @JvmStatic
    fun setFont(view: View?, typeface: Typeface?) = view.setFont(typeface)

    @JvmStatic
    fun setFont(views: List<View?>?, typeface: Typeface?) = views?.setFont(typeface)

    /**
     * Emits the text of the field on every change. The watcher is removed when the subscription
     * is disposed.
     */
    @JvmStatic
    fun changeListener(editText: EditText): Observable<String> = Observable.create { emitter ->
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                emitter.onNext(s?.toString() ?: "")
            }
        }
        editText.addTextChangedListener(watcher)
        emitter.setCancellable { editText.removeTextChangedListener(watcher) }
    }
}

/**
 * Sets the typeface of a text view, of the hint and error of a text input layout (its edit text
 * gets its own font), or of every text inside another view group. A null typeface changes nothing.
 */
fun View?.setFont(typeface: Typeface?) {
    if (this == null || typeface == null) return
    when (this) {
        is TextView -> this.typeface = typeface
        is TextInputLayout -> this.typeface = typeface
        is ViewGroup -> for (i in 0 until childCount) getChildAt(i).setFont(typeface)
    }
}

fun List<View?>.setFont(typeface: Typeface?) = forEach { it.setFont(typeface) }

/**
 * Tints the image with the colour resource.
 */
fun ImageView.setTint(@ColorRes color: Int) =
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(ContextCompat.getColor(context, color)))

fun TextView.textColor(@ColorRes color: Int) = setTextColor(ContextCompat.getColor(context, color))

val View.isVisible: Boolean
    get() = visibility == View.VISIBLE

val View.isGone: Boolean
    get() = visibility == View.GONE

/**
 * The text of the field, emitted once the user has stopped typing for intervalMillis.
 */
fun getTextWatcherObservable(editText: EditText, intervalMillis: Long): Observable<String> =
    ViewExtensions.changeListener(editText).debounce(intervalMillis, TimeUnit.MILLISECONDS)

/**
 * Runs the action on the main thread after the delay, unless the returned disposable is disposed
 * first. An error of the action is logged under the owner's name.
 */
fun doWithDelayMillisec(owner: Any, delayMillis: Long, action: () -> Unit): Disposable =
    Completable.timer(delayMillis, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ action() }, { Logger.e(owner.javaClass.simpleName, "[doWithDelayMillisec] " + it.message) })
