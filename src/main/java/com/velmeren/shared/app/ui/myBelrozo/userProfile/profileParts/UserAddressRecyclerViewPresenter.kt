/*
 * Binds one RecyclerView row of address inputs (street, house number, zip, city and country) from
 * a string map, and keeps the local user's profile address in step with what is typed.
 * bindViewHolder fills each field and its hint from the map. It swaps in a text watcher that
 * writes non-empty input into LocalUser's addressData, sets up the country picker, and then
 * rebuilds four validation streams. Those streams mark empty fields on the row and are merged by
 * combineLatest into one subscription, held in a Disposable in the companion, so only the newest
 * bind's subscription stays alive across all instances. The view references captured during a bind
 * also back collectData and clearAddressFields, which therefore act on the most recently bound
 * row.
 */
package com.velmeren.shared.app.ui.myBelrozo.userProfile.profileParts

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText

import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.velmeren.shared.app.VelmerenApplication
import com.velmeren.shared.app.base.FontType
import com.velmeren.shared.app.base.getTextWatcherObservable
import com.velmeren.shared.app.base.localizationStr
import com.velmeren.shared.app.base.setFont
import com.velmeren.shared.app.model.LocalUser
import com.velmeren.shared.app.ui.helper.TextViewIconHelper
import com.velmeren.shared.app.ui.registration.pages.CountryUtils
import com.velmeren.shared.app.validation.errors.ValidationErrorMessage
import com.velmeren.shared.app.validation.errors.ValidationErrors
import com.google.android.material.textfield.TextInputLayout
import com.hbb20.CountryCodePicker

import common.android.utils.events.RxBus

import de.belrozo.app.R

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

import java.util.Locale

import javax.inject.Inject

import net.kibotu.android.recyclerviewpresenter.BaseViewHolder
import net.kibotu.android.recyclerviewpresenter.Presenter
import net.kibotu.android.recyclerviewpresenter.PresenterAdapter

/**
 * Each row is fed a map keyed by the companion constants. A missing text or hint key leaves that
 * field's current text or hint as it was.
 */
class UserAddressRecyclerViewPresenter(presenterAdapter: PresenterAdapter<Map<String, String>>) :
    Presenter<Map<String, String>, UserAddressRecyclerViewPresenter.ViewHolder>(presenterAdapter) {

    /**
     * Read once when the presenter is built. The watchers below call LocalUser.getUserProfile()
     * again on every change instead of using this value, so they also see a profile that was set
     * later.
     */
    val userProfile = LocalUser.getUserProfile()

    /**
     * Filled by the application component in init, and stays uninitialized until that injection
     * has run.
     */
    @Inject
    internal lateinit var mEventBus: RxBus

    companion object {
        /**
         * Map keys. The zip entries use the strings "INDEX" and "INDEX_HINT", so callers must use
         * these constants rather than a literal "ZIP".
         */
        const val ZIP = "INDEX"
        const val COUNTRY = "COUNTRY"
        const val CITY = "CITY"
        const val STREET = "STREET"
        const val NUMBER = "NUMBER"

        const val COUNTRY_HINT = "COUNTRY_HINT"
        const val CITY_HINT = "CITY_HINT"
        const val ZIP_HINT = "INDEX_HINT"
        const val STREET_HINT = "STREET_HINT"
        const val NUMBER_HINT = "NUMBER_HINT"

        /**
         * Read with String.toBoolean, so only "true" in any letter case unlocks the picker. Any
         * other value, or a missing key, keeps it locked.
         */
        const val COUNTRY_ALLOW_CLICK = "COUNTRY_ALLOW_CLICK"

        /**
         * Passed as the interval argument to getTextWatcherObservable for all four text streams.
         */
        private const val INTERVAL = 500L

        /**
         * Lives in the companion, so every presenter instance shares it. It starts out already
         * disposed, so the first dispose in setNextCheckerWithAddress does nothing, and each later
         * bind cancels the previous combined subscription.
         */
        var disposable: Disposable = Disposables.disposed()
    }

    /**
     * Injection runs at construction, before any bind could reach mEventBus.
     */
    init {
        VelmerenApplication.getApplicationComponent().inject(this)
    }

    override fun createViewHolder(viewType: Int, viewGroup: ViewGroup): ViewHolder {
        // attachToRoot is false because the RecyclerView adds the item view to the parent itself.
        return ViewHolder(LayoutInflater.from(viewGroup.context).inflate(layout, viewGroup, false))
    }

    override fun getLayout(): Int {
        return com.velmeren.advisorapp.R.layout.row_user_profile_address
    }

    /**
     * The order matters. Fonts and country come first. For each text container the old watcher is
     * detached before setText, so a stale watcher neither fires on the prefill nor piles up on a
     * recycled row. The new watcher is attached afterwards. setAddressListener runs last because
     * it captures these same views to build the validation streams.
     */
    override fun bindViewHolder(viewHolder: ViewHolder, params: Map<String, String>, position: Int) {

        viewHolder.itemView.apply {
            setFonts(this)
            setCountryFields(this, params)
            findViewById<View>(R.id.addressStreet)?.apply {
                removeProfileWatcher(findViewById(R.id.textInputEditText))
                params[STREET]?.let {
                    findViewById<AppCompatAutoCompleteTextView>(R.id.textInputEditText)?.setText(it)
                }
                params[STREET_HINT]?.let {
                    findViewById<TextInputLayout>(R.id.textInputLayout)?.hint = it
                }

                setProfileWatcher(findViewById(R.id.textInputEditText), object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        // Blank text is never written, so erasing the field leaves the last
                        // non-empty street in the profile. A null profile or null addressData is
                        // skipped.
                        if (s.toString().isNotEmpty()) {
                            LocalUser.getUserProfile()?.addressData?.street = s.toString()
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }
                })
            }


            // Same sequence as the street block (detach, prefill, hint, attach), here writing
            // houseNumber.
            findViewById<View>(R.id.addressNumber)?.apply {
                removeProfileWatcher(findViewById(R.id.textInputEditText))
                params[NUMBER]?.let {
                    findViewById<AppCompatAutoCompleteTextView>(R.id.textInputEditText)?.setText(it)
                }
                params[NUMBER_HINT]?.let {
                    findViewById<TextInputLayout>(R.id.textInputLayout)?.hint = it
                }

                setProfileWatcher(findViewById(R.id.textInputEditText), object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        if (s.toString().isNotEmpty()) {
                            LocalUser.getUserProfile()?.addressData?.houseNumber = s.toString()
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }
                })
            }
            // Same sequence for the zip field, which takes its text from the "INDEX" key and
            // writes zipCode.
            findViewById<View>(R.id.addressIndex)?.apply {
                removeProfileWatcher(findViewById(R.id.textInputEditText))
                params[ZIP]?.let {
                    findViewById<AppCompatAutoCompleteTextView>(R.id.textInputEditText)?.setText(it)
                }
                params[ZIP_HINT]?.let {
                    findViewById<TextInputLayout>(R.id.textInputLayout)?.hint = it
                }
                setProfileWatcher(findViewById(R.id.textInputEditText), object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        if (s.toString().isNotEmpty()) {
                            LocalUser.getUserProfile()?.addressData?.zipCode = s.toString()
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }
                })
            }
            // Same sequence for the city field, writing city.
            findViewById<View>(R.id.addressCity)?.apply {
                removeProfileWatcher(findViewById(R.id.textInputEditText))
                params[CITY]?.let {
                    findViewById<AppCompatAutoCompleteTextView>(R.id.textInputEditText)?.setText(it)
                }
                params[CITY_HINT]?.let {
                    findViewById<TextInputLayout>(R.id.textInputLayout)?.hint = it
                }
                setProfileWatcher(findViewById(R.id.textInputEditText), object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        if (s.toString().isNotEmpty()) {
                            LocalUser.getUserProfile()?.addressData?.city = s.toString()
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }
                })
            }
            // Must come after the fields are filled, since it stores these same EditTexts and
            // layouts in the presenter's fields.
            setAddressListener(viewHolder)
        }
    }

    private fun setCountryFields(view: View, params: Map<String, String>) {
        view.findViewById<View>(R.id.addressCountry)?.apply {
            params[COUNTRY_HINT]?.let {
                findViewById<AppCompatTextView>(R.id.countryHint)?.hint = it
            }
            // Stays locked when the key is absent or not "true".
            var allowCountryClick = false
            params[COUNTRY_ALLOW_CLICK]?.let {
                allowCountryClick = it.toBoolean()
            }

            // Only an unlocked picker gets the click listener and the change listener, each given
            // this country container.
            if (allowCountryClick) {
                setOnClickListener(CountryClickListener(this))
                findViewById<CountryCodePicker>(R.id.countrySelector).setOnCountryChangeListener(
                    CountryChangeListener(
                        this, this@UserAddressRecyclerViewPresenter, params
                    )
                )

            }
            // Hides the dropdown arrow, so a locked picker shows no sign that it could be opened.
            if (!allowCountryClick) {
                findViewById<AppCompatImageView>(R.id.countrySelectorArrow)?.visibility = View.GONE
            }
            // Limits the picker to the countries that CountryUtils.prepareCountriesDueToProject
            // returns, passed in their toString form.
            findViewById<CountryCodePicker>(R.id.countrySelector).setCustomMasterCountries(
                CountryUtils.prepareCountriesDueToProject().toString()
            )

            // The default comes from the profile's stored country via CountryUtils.getCountryCode.
            // resetToDefaultCountry then selects it, so a bind without a COUNTRY key shows the
            // profile's country.
            findViewById<CountryCodePicker>(R.id.countrySelector)
                    .setDefaultCountryUsingNameCode(CountryUtils.getCountryCode(LocalUser.getUserProfile()?.addressData?.country))
            findViewById<CountryCodePicker>(R.id.countrySelector).resetToDefaultCountry()

            // A COUNTRY entry overrides that default. The match is against Locale display names in
            // the device's default language: on an English device "Germany" gives "DE". A name in
            // another language, or an unknown name, gives null, which is passed straight to
            // setCountryForNameCode.
            params[COUNTRY]?.let {
                // Looks up the ISO code whose display name matches the given country name
                val countryIso = fun(countryName: String): String? {
                    Locale.getISOCountries().forEach { iso ->
                        if (Locale("", iso).displayCountry == countryName) {
                            return iso
                        }
                    }
                    return null
                }

                findViewById<CountryCodePicker>(R.id.countrySelector)?.setCountryForNameCode(
                    countryIso(
                        it
                    )
                )
            }
        }
    }

    /**
     * Views of the most recently bound row, overwritten on every bind by setAddressListener.
     * collectData reads them without isInitialized checks, so it throws
     * UninitializedPropertyAccessException if no row has been bound yet.
     */
    internal lateinit var zipEt: AutoCompleteTextView
    internal lateinit var zipLy: TextInputLayout
    internal lateinit var cityEt: AutoCompleteTextView
    internal lateinit var cityLy: TextInputLayout
    internal lateinit var strEt: AutoCompleteTextView
    internal lateinit var strLy: TextInputLayout
    internal lateinit var numEt: AutoCompleteTextView
    private lateinit var numLy: TextInputLayout
    private lateinit var country: CountryCodePicker

    /**
     * Rebuilt on each bind and only subscribed through the combineLatest in
     * setNextCheckerWithAddress.
     */
    private lateinit var zipObservable: Observable<Boolean>
    private lateinit var cityObservable: Observable<Boolean>
    private lateinit var streetObservable: Observable<Boolean>
    private lateinit var houseObservable: Observable<Boolean>

    /**
     * A field is cleared only if a bind has set it, so a call before any bind does nothing.
     * Clearing goes through setText, so attached watchers see the empty text, and the profile
     * watchers ignore it.
     */
    internal fun clearAddressFields() {
        if (::strEt.isInitialized) strEt.setText("")
        if (::numEt.isInitialized) numEt.setText("")
        if (::zipEt.isInitialized) zipEt.setText("")
        if (::cityEt.isInitialized) cityEt.setText("")
    }

    /**
     * Each findViewById here is used without a null check, unlike the ?. calls in bindViewHolder,
     * so the row layout must contain all five containers.
     */
    private fun setAddressListener(vh: ViewHolder) {
        vh.itemView.apply {
            strEt = findViewById<View>(R.id.addressStreet)
                    .findViewById(R.id.textInputEditText)
            strLy = findViewById<View>(R.id.addressStreet)
                    .findViewById(R.id.textInputLayout)
            numEt = findViewById<View>(R.id.addressNumber)
                    .findViewById(R.id.textInputEditText)
            numLy = findViewById<View>(R.id.addressNumber)
                    .findViewById(R.id.textInputLayout)
            zipEt = findViewById<View>(R.id.addressIndex)
                    .findViewById(R.id.textInputEditText)
            zipLy = findViewById<View>(R.id.addressIndex)
                    .findViewById(R.id.textInputLayout)
            cityEt = findViewById<View>(R.id.addressCity)
                    .findViewById(R.id.textInputEditText)
            cityLy = findViewById<View>(R.id.addressCity)
                    .findViewById(R.id.textInputLayout)
            country = findViewById<View>(R.id.addressCountry)
                    .findViewById(R.id.countrySelector)

            // Text changes from getTextWatcherObservable move to the main thread, because
            // checkEmpty touches views. They are then mapped by ZipTextMapper and checked for
            // emptiness, and checkEmpty reads the EditText itself, not the mapped value. Finally
            // switchMap drops any result still pending for an older value once new text arrives.
            zipObservable = getTextWatcherObservable(zipEt, INTERVAL)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(ZipTextMapper)
                    .doOnNext { checkEmpty(zipEt, zipLy) }
                    .switchMap(ZipSwitch(this, this@UserAddressRecyclerViewPresenter))
            // The same pipeline for city, street and house number, each paired with its own layout
            // for showing errors.
            cityObservable = getTextWatcherObservable(cityEt, INTERVAL)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(CityTextMapper)
                    .doOnNext { checkEmpty(cityEt, cityLy) }
                    .switchMap(CitySwitch(this, this@UserAddressRecyclerViewPresenter))
            streetObservable = getTextWatcherObservable(strEt, INTERVAL)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(StreetTextMapper)
                    .doOnNext { checkEmpty(strEt, strLy) }
                    .switchMap(StreetSwitch(this, this@UserAddressRecyclerViewPresenter))
            houseObservable = getTextWatcherObservable(numEt, INTERVAL)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(HouseTextMapper)
                    .doOnNext { checkEmpty(numEt, numLy) }
                    .switchMap(HouseSwitch(this, this@UserAddressRecyclerViewPresenter))
            // Must follow the four assignments above, since it reads all four lateinit
            // observables.
            setNextCheckerWithAddress()
        }
    }

    /**
     * The country is returned as the picker's selected country name, not an ISO code, and the zip
     * sits under the "INDEX" key.
     */
    internal fun collectData(): Map<String, String> {
        val map = mapOf(
            COUNTRY to country.selectedCountryName,
            CITY to cityEt.text.toString(),
            ZIP to zipEt.text.toString(),
            STREET to strEt.text.toString(),
            NUMBER to numEt.text.toString()
        )
        return map
    }

    /**
     * combineLatest emits nothing until each of the four streams has produced a value. After that
     * it emits on any change, and NextCheckerCombiner merges the latest value of all four.
     * Swapping the shared disposable here keeps a single such subscription at a time.
     */
    private fun setNextCheckerWithAddress() {
        disposable.dispose()
        disposable = Observable.combineLatest(
            zipObservable,
            cityObservable,
            streetObservable,
            houseObservable,
            NextCheckerCombiner)
            .subscribe(NextCheckSuccess, NextCheckError)
    }

    /**
     * An empty field gets an error made by formatting the localized field-empty string with the
     * field's hint, so a hint "City" fills the placeholder. If the layout has no hint, nothing
     * changes and any earlier icon stays. Non-empty text always gets the valid icon.
     */
    private fun checkEmpty(editText: EditText, layout: TextInputLayout) {
        if (editText.text.isEmpty()) {
            layout.hint?.let {
                setError(
                    editText,
                    layout,
                    editText.context.localizationStr(com.velmeren.advisorapp.R.string.error_registration_field_empty).format(it.toString()))
            }
        } else {
            TextViewIconHelper.setValidIntrinsicIcon(editText, layout)
        }
    }

    /**
     * Does nothing when the layout has no hint. An empty message counts as valid.
     */
    private fun setError(editText: EditText, layout: TextInputLayout, error: String) {
        layout.hint?.let {
            if (error.isEmpty()) {
                TextViewIconHelper.setValidIntrinsicIcon(editText, layout)
            } else {
                TextViewIconHelper.setInvalidIntrinsicIconWithMessage(
                    editText,
                    layout,
                    error)
            }
        }
    }

    /**
     * A ValidationErrorMessage shows the raw value of its own errors. Any other Throwable shows
     * the raw value of ValidationErrors.ENCODING. Like the String overload, it does nothing when
     * the layout has no hint.
     */
    private fun setError(editText: EditText, layout: TextInputLayout, error: Throwable) {
        layout.hint?.let {
            if (error is ValidationErrorMessage) {
                TextViewIconHelper.setInvalidIntrinsicIconWithMessage(
                    editText,
                    layout,
                    error.errors.rawValue)
            } else {
                TextViewIconHelper.setInvalidIntrinsicIconWithMessage(
                    editText,
                    layout,
                    ValidationErrors.ENCODING.rawValue)
            }
        }
    }

    class ViewHolder(item: View) : BaseViewHolder(item)

    /**
     * Uses non-null lookups, so every field view must be in the row. Hints get the special regular
     * font and input text gets the plain regular one.
     */
    private fun setFonts(items: View) {
        items.apply {
            findViewById<AppCompatTextView>(R.id.countryHint).setFont(FontType.REGULAR_AUTO_SPECIAL.font)
            findViewById<CountryCodePicker>(R.id.countrySelector).setTypeFace(FontType.REGULAR_AUTO.font)
            findViewById<View>(R.id.addressIndex).apply {
                findViewById<TextInputLayout>(R.id.textInputLayout)
                        .setFont(FontType.REGULAR_AUTO_SPECIAL.font)
                findViewById<AppCompatAutoCompleteTextView>(R.id.textInputEditText)
                        .setFont(FontType.REGULAR_AUTO.font)
            }
            findViewById<View>(R.id.addressCity).apply {
                findViewById<TextInputLayout>(R.id.textInputLayout)
                        .setFont(FontType.REGULAR_AUTO_SPECIAL.font)
                findViewById<AppCompatAutoCompleteTextView>(R.id.textInputEditText)
                        .setFont(FontType.REGULAR_AUTO.font)
            }
            findViewById<View>(R.id.addressStreet).apply {
                findViewById<TextInputLayout>(R.id.textInputLayout)
                        .setFont(FontType.REGULAR_AUTO_SPECIAL.font)
                findViewById<AppCompatAutoCompleteTextView>(R.id.textInputEditText)
                        .setFont(FontType.REGULAR_AUTO.font)
            }
            findViewById<View>(R.id.addressNumber).apply {
                findViewById<TextInputLayout>(R.id.textInputLayout)
                        .setFont(FontType.REGULAR_AUTO_SPECIAL.font)
                findViewById<AppCompatAutoCompleteTextView>(R.id.textInputEditText)
                        .setFont(FontType.REGULAR_AUTO.font)
            }
        }
    }

}

// A profile field keeps its watcher in a tag, so a later bind removes it before the prefill.
internal fun removeProfileWatcher(editText: EditText) {
    (editText.getTag(R.id.textInputEditText) as? TextWatcher)?.let { editText.removeTextChangedListener(it) }
}

/**
 * The tag holds only the last watcher. A second call without removeProfileWatcher in between
 * leaves the earlier watcher attached, and it can no longer be reached for removal.
 */
internal fun setProfileWatcher(editText: EditText, watcher: TextWatcher) {
    editText.addTextChangedListener(watcher)
    // The tag key is the EditText's own id resource, and removeProfileWatcher reads the watcher
    // back under the same key.
    editText.setTag(R.id.textInputEditText, watcher)
}
