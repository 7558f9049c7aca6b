package com.velmeren.shared.app.ui.myBelrozo.userProfile.profileParts

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView

import com.velmeren.shared.app.VelmerenApplication
import com.velmeren.shared.app.base.FontType
import com.velmeren.shared.app.base.setFont
import com.velmeren.shared.app.model.LocalUser
import com.google.android.material.textfield.TextInputLayout

import common.android.utils.events.RxBus

import de.belrozo.app.R

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import net.kibotu.android.recyclerviewpresenter.BaseViewHolder
import net.kibotu.android.recyclerviewpresenter.Presenter
import net.kibotu.android.recyclerviewpresenter.PresenterAdapter

/**
 * Binds the name row (salutation, first name, last name) from a key-value map. Edits are written
 * into the local user profile and reported, as the row's current map, to the adapter's item click
 * listener.
 */
class UserNameRecyclerViewPresenter(presenterAdapter: PresenterAdapter<Map<String, String>>) :
    Presenter<Map<String, String>, UserNameRecyclerViewPresenter.ViewHolder>(presenterAdapter) {

    @Inject
    internal lateinit var mEventBus: RxBus

    companion object {
        const val GENDER = "GENDER"
        const val GENDER_HINT = "GENDER_HINT"
        /**
         * "true" hides the salutation, e.g. for the owner of a bank account.
         */
        const val GENDER_HIDE = "GENDER_HIDE"
        const val FIRST_NAME = "FIRST_NAME"
        const val FIRST_NAME_HINT = "FIRST_NAME_HINT"
        const val SURNAME = "SURNAME"
        const val SURNAME_HINT = "SURNAME_HINT"

        /**
         * Shared by every instance; the screens that show the row clear it when they go away.
         */
        val compositeDisposable = CompositeDisposable()
    }

    init {
        VelmerenApplication.getApplicationComponent().inject(this)
    }

    override fun createViewHolder(viewType: Int, viewGroup: ViewGroup): ViewHolder {
        return ViewHolder(LayoutInflater.from(viewGroup.context).inflate(layout, viewGroup, false))
    }

    override fun getLayout(): Int {
        return com.velmeren.advisorapp.R.layout.row_user_profile_name
    }

    override fun bindViewHolder(viewHolder: ViewHolder, params: Map<String, String>, position: Int) {
        // The row's values as edited so far, starting from the bound ones.
        val current = params.toMutableMap()

        viewHolder.itemView.apply {
            setFonts(this)

            findViewById<AppCompatTextView>(R.id.user_profile_address_title)?.apply {
                visibility = if (params[GENDER_HIDE]?.toBoolean() == true) View.GONE else View.VISIBLE
                text = params[GENDER] ?: ""
                hint = params[GENDER_HINT]
            }

            params[FIRST_NAME_HINT]?.let {
                findViewById<TextInputLayout>(R.id.user_profile_address_first_name_lyt)?.hint = it
            }
            findViewById<AppCompatEditText>(R.id.user_profile_address_first_name)?.apply {
                // The prefill is set before the watcher, so it is not copied back.
                // The watcher of an earlier bind goes first, so the prefill does not run it.
                removeProfileWatcher(this)
                setText(params[FIRST_NAME] ?: "")
                setProfileWatcher(this, NameWatcher { name ->
                    LocalUser.getUserProfile()?.firstName = name
                    current[FIRST_NAME] = name
                    presenterAdapter.onItemClickListener?.onItemClick(current, viewHolder.itemView, position)
                })
            }

            params[SURNAME_HINT]?.let {
                findViewById<TextInputLayout>(R.id.user_profile_address_last_name_lyt)?.hint = it
            }
            findViewById<AppCompatEditText>(R.id.user_profile_address_last_name)?.apply {
                removeProfileWatcher(this)
                setText(params[SURNAME] ?: "")
                setProfileWatcher(this, NameWatcher { name ->
                    LocalUser.getUserProfile()?.lastName = name
                    current[SURNAME] = name
                    presenterAdapter.onItemClickListener?.onItemClick(current, viewHolder.itemView, position)
                })
            }
        }
    }

    /**
     * Hands on the trimmed text after each change. Empty text is not handed on, so clearing a
     * field keeps the previous value, as in the address row.
     */
    private class NameWatcher(private val onName: (String) -> Unit) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            val name = s.toString().trim()
            if (name.isNotEmpty()) {
                onName(name)
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    private fun setFonts(items: View) {
        items.apply {
            findViewById<AppCompatTextView>(R.id.user_profile_address_title)?.setFont(FontType.REGULAR_AUTO.font)
            findViewById<TextInputLayout>(R.id.user_profile_address_first_name_lyt)?.setFont(FontType.REGULAR_AUTO_SPECIAL.font)
            findViewById<AppCompatEditText>(R.id.user_profile_address_first_name)?.setFont(FontType.REGULAR_AUTO.font)
            findViewById<TextInputLayout>(R.id.user_profile_address_last_name_lyt)?.setFont(FontType.REGULAR_AUTO_SPECIAL.font)
            findViewById<AppCompatEditText>(R.id.user_profile_address_last_name)?.setFont(FontType.REGULAR_AUTO.font)
        }
    }

    class ViewHolder(item: View) : BaseViewHolder(item)
}
