package com.velmeren.shared.app.ui.myBelrozo.userProfile.profileParts

import android.view.View
import android.widget.EditText

import com.velmeren.shared.app.model.LocalUser
import com.velmeren.shared.app.ui.helper.TextViewIconHelper
import com.velmeren.shared.app.validation.ValidationController
import com.velmeren.shared.app.validation.errors.ValidationErrorMessage
import com.velmeren.shared.app.validation.errors.ValidationErrors
import com.common.android.utils.logging.Logger
import com.google.android.material.textfield.TextInputLayout
import com.hbb20.CountryCodePicker

import de.belrozo.app.R

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function4
import io.reactivex.schedulers.Schedulers

/*
 * The parts of the address row of the profile: the country picker's listeners and the checks of
 * the four text fields, each of which gives true while its field holds a valid value.
 */

/** A tap on the country row opens the picker's country list. */
class CountryClickListener(private val countryView: View) : View.OnClickListener {
    override fun onClick(v: View?) {
        countryView.findViewById<CountryCodePicker>(R.id.countrySelector)?.launchCountrySelectionDialog()
    }
}

/**
 * A chosen country is written into the profile's address. When it is not the country the row was
 * bound with, the street, number, postcode and city of the old country are cleared.
 */
class CountryChangeListener(
    private val countryView: View,
    private val presenter: UserAddressRecyclerViewPresenter,
    private val params: Map<String, String>
) : CountryCodePicker.OnCountryChangeListener {
    override fun onCountrySelected() {
        val picker = countryView.findViewById<CountryCodePicker>(R.id.countrySelector) ?: return
        LocalUser.getUserProfile()?.addressData?.country = picker.selectedCountryNameCode
        if (picker.selectedCountryName != params[UserAddressRecyclerViewPresenter.COUNTRY]) {
            presenter.clearAddressFields()
        }
    }
}

/** The typed postcode as it is checked: without surrounding blanks. */
object ZipTextMapper : Function<String, String> {
    override fun apply(text: String): String = text.trim()
}

/** The typed city as it is checked: without surrounding blanks. */
object CityTextMapper : Function<String, String> {
    override fun apply(text: String): String = text.trim()
}

/** The typed street as it is checked: without surrounding blanks. */
object StreetTextMapper : Function<String, String> {
    override fun apply(text: String): String = text.trim()
}

/** The typed house number as it is checked: without surrounding blanks. */
object HouseTextMapper : Function<String, String> {
    override fun apply(text: String): String = text.trim()
}

/** The country code chosen in the row's picker. */
private fun selectedCountry(rowView: View): String? =
    rowView.findViewById<View>(R.id.addressCountry)
        ?.findViewById<CountryCodePicker>(R.id.countrySelector)?.selectedCountryNameCode

/**
 * Asks the validation service about the address; the field shows the valid icon or the service's
 * message. An empty field is not asked about and counts as invalid.
 */
private fun checkAddress(
    value: String, editText: EditText, layout: TextInputLayout, request: () -> Observable<*>
): Observable<Boolean> {
    if (value.isEmpty()) return Observable.just(false)
    return request()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .map {
            TextViewIconHelper.setValidIntrinsicIcon(editText, layout)
            true
        }
        .onErrorReturn { error ->
            TextViewIconHelper.setInvalidIntrinsicIconWithMessage(
                editText, layout,
                ((error as? ValidationErrorMessage)?.errors ?: ValidationErrors.ENCODING).rawValue)
            false
        }
}

/** Checks the postcode against the chosen country. */
class ZipSwitch(private val rowView: View, private val presenter: UserAddressRecyclerViewPresenter) :
    Function<String, ObservableSource<Boolean>> {
    override fun apply(zip: String): ObservableSource<Boolean> =
        checkAddress(zip, presenter.zipEt, presenter.zipLy) {
            ValidationController.Validate.address(selectedCountry(rowView), zip, null, null)
        }
}

/** Checks the city against the chosen country and the postcode. */
class CitySwitch(private val rowView: View, private val presenter: UserAddressRecyclerViewPresenter) :
    Function<String, ObservableSource<Boolean>> {
    override fun apply(city: String): ObservableSource<Boolean> =
        checkAddress(city, presenter.cityEt, presenter.cityLy) {
            ValidationController.Validate.address(selectedCountry(rowView), presenter.zipEt.text.toString().trim(), city, null)
        }
}

/** Checks the street against the chosen country, the postcode and the city. */
class StreetSwitch(private val rowView: View, private val presenter: UserAddressRecyclerViewPresenter) :
    Function<String, ObservableSource<Boolean>> {
    override fun apply(street: String): ObservableSource<Boolean> =
        checkAddress(street, presenter.strEt, presenter.strLy) {
            ValidationController.Validate.address(selectedCountry(rowView),
                presenter.zipEt.text.toString().trim(), presenter.cityEt.text.toString().trim(), street)
        }
}

/** The validation service knows no house numbers: any number that is not empty is valid. */
class HouseSwitch(rowView: View, private val presenter: UserAddressRecyclerViewPresenter) :
    Function<String, ObservableSource<Boolean>> {
    override fun apply(house: String): ObservableSource<Boolean> {
        TextViewIconHelper.setIntrinsicValidationIcon(presenter.numEt, house.isNotEmpty())
        return Observable.just(house.isNotEmpty())
    }
}

/** The address is complete when all four fields are valid. */
object NextCheckerCombiner : Function4<Boolean, Boolean, Boolean, Boolean, Boolean> {
    override fun apply(zip: Boolean, city: Boolean, street: Boolean, house: Boolean): Boolean =
        zip && city && street && house
}

/** The row's checks only mark the fields; the result is logged. */
object NextCheckSuccess : Consumer<Boolean> {
    override fun accept(valid: Boolean) {
        Logger.d(UserAddressRecyclerViewPresenter::class.java.simpleName, "Address valid: $valid")
    }
}

/** A failure of the checks ends them; it is logged. */
object NextCheckError : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Logger.e(UserAddressRecyclerViewPresenter::class.java.simpleName, "Address check failed: ${error.message}")
    }
}
