/*
 * Presents one profile row from a string map. bindViewHolder sets fonts, prefills the e-mail field
 * and hooks a watcher that writes non-empty trimmed edits into LocalUser's profile. It then shows
 * the password disabled, masked or in clear according to a flag. Values, hints and the flag are
 * read under the companion keys, and a missing value key leaves its field empty.
 */
package com.velmeren.shared.app.ui.myBelrozo.userProfile.profileParts

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatEditText

import com.velmeren.shared.app.VelmerenApplication
import com.velmeren.shared.app.base.FontType
import com.velmeren.shared.app.base.setFont
import com.velmeren.shared.app.model.LocalUser
import com.google.android.material.textfield.TextInputLayout

import common.android.utils.events.RxBus

import de.belrozo.app.R

import javax.inject.Inject

import net.kibotu.android.recyclerviewpresenter.BaseViewHolder
import net.kibotu.android.recyclerviewpresenter.Presenter
import net.kibotu.android.recyclerviewpresenter.PresenterAdapter

/**
 * Binds the sign-in row (e-mail and password) from a key-value map. A changed e-mail is written
 * into the local user profile; the password is shown only, since a profile update always sends
 * the stored one.
 */
class UserEmailPasswordRecyclerViewPresenter(presenterAdapter: PresenterAdapter<Map<String, String>>) :
    Presenter<Map<String, String>, UserEmailPasswordRecyclerViewPresenter.ViewHolder>(presenterAdapter) {

    /**
     * Set through the application component during init; as a lateinit property, reading it
     * earlier throws.
     */
    @Inject
    internal lateinit var mEventBus: RxBus

    companion object {
        /**
         * Keys of the params map: USERNAME holds the e-mail text, and the _HINT keys hold the
         * field hints.
         */
        const val USERNAME = "USERNAME"
        const val USERNAME_HINT = "USERNAME_HINT"
        /**
         * "true" masks the password.
         */
        const val PASSWORD_HIDE = "PASSWORD_HIDE"
        const val PASSWORD = "PASSWORD"
        const val PASSWORD_HINT = "PASSWORD_HINT"
    }

    /**
     * Runs in every constructor call, so each instance asks the application component for its
     * fields before the adapter can bind it.
     */
    init {
        VelmerenApplication.getApplicationComponent().inject(this)
    }

    override fun createViewHolder(viewType: Int, viewGroup: ViewGroup): ViewHolder {
        return ViewHolder(LayoutInflater.from(viewGroup.context).inflate(layout, viewGroup, false))
    }

    override fun getLayout(): Int {
        return com.velmeren.advisorapp.R.layout.row_user_profile_email
    }

    override fun bindViewHolder(viewHolder: ViewHolder, params: Map<String, String>, position: Int) {
        viewHolder.itemView.apply {
            setFonts(this)

            // Each field is looked up with a safe call, so a layout without that id skips the step
            // instead of crashing.
            findViewById<AppCompatEditText>(R.id.user_profile_personal_email)?.apply {
                hint = params[USERNAME_HINT]
                // The prefill is set before the watcher, so it is not copied back.
                removeProfileWatcher(this)
                setText(params[USERNAME] ?: "")
                setProfileWatcher(this, object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        // Empty text is not written back, as in the other profile rows.
                        if (s.toString().trim().isNotEmpty()) {
                            // Stored trimmed, so typing "  ab  " stores "ab"; when
                            // getUserProfile() returns null the edit is dropped.
                            LocalUser.getUserProfile()?.email = s.toString().trim()
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }
                })
            }

            // The hint is changed only when the key is present; otherwise whatever hint the
            // recycled view had stays.
            params[PASSWORD_HINT]?.let {
                findViewById<TextInputLayout>(R.id.user_profile_personal_password_lyt)?.hint = it
            }
            findViewById<AppCompatEditText>(R.id.user_profile_personal_password)?.apply {
                // toBoolean accepts only "true", ignoring case: "TRUE" masks, while "yes" or a
                // missing key shows the password in clear text.
                inputType = if (params[PASSWORD_HIDE]?.toBoolean() == true)
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                else
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                setText(params[PASSWORD] ?: "")
                // Disabled and given no watcher, so the password can't be edited from this row.
                isEnabled = false
            }
        }
    }

    /**
     * Runs on every bind, reapplying fonts to the three fields even on recycled views.
     */
    private fun setFonts(items: View) {
        items.apply {
            findViewById<AppCompatEditText>(R.id.user_profile_personal_email)?.setFont(FontType.REGULAR_AUTO.font)
            findViewById<TextInputLayout>(R.id.user_profile_personal_password_lyt)?.setFont(FontType.REGULAR_AUTO_SPECIAL.font)
            findViewById<AppCompatEditText>(R.id.user_profile_personal_password)?.setFont(FontType.REGULAR_AUTO.font)
        }
    }

    class ViewHolder(item: View) : BaseViewHolder(item)
}
