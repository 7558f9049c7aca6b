/*
 * Backs a payment screen: it colours and validates a card-number field as the user types, builds a
 * CreditCard from form input and the local user profile, and runs payment requests through
 * PaymentUseCase. Each request is an RxJava chain added to compositeDisposable that posts Loading,
 * Success or ErrorState into one of four LiveData holders the UI observes. The last result of
 * fetchPaymentMethods stays in fetchPaymentMethodsLiveData and is read back by bankPayment,
 * cardPayment, isBankActive and isCardActive, so those give null or default answers until a fetch
 * has succeeded. Saving a card fetches a public key, picks the card company from the server's
 * list, encrypts the card with Adyen client encryption and sends only the ciphertext; the
 * encrypter is kept for later saves.
 */
package com.velmeren.shared.app.ui.myBelrozo.payment

import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.lifecycle.MutableLiveData
import com.velmeren.advisorapp.R
import com.velmeren.shared.app.base.BaseViewModel
import com.velmeren.shared.app.base.ErrorState
import com.velmeren.shared.app.base.IContextProvider
import com.velmeren.shared.app.base.Loading
import com.velmeren.shared.app.base.SingleLiveEvent
import com.velmeren.shared.app.base.State
import com.velmeren.shared.app.base.Success
import com.velmeren.shared.app.base.color
import com.velmeren.shared.app.base.removeSpaces
import com.velmeren.shared.app.base.toCrashlyticsAndLogout
import com.velmeren.shared.app.di.components.ApplicationComponent
import com.velmeren.shared.app.domain.PaymentUseCase
import com.velmeren.shared.app.model.UserProfile
import com.velmeren.shared.app.model.json.paymentResponse.BankAccountData
import com.velmeren.shared.app.model.json.paymentResponse.CreditCardData
import com.velmeren.shared.app.model.json.paymentResponse.PaymentResponse
import com.velmeren.shared.app.model.payment.CreditCard
import com.velmeren.shared.app.ui.debugMenu.DebugMenu
import com.adyen.clientencryption.Card
import com.adyen.clientencryption.Encrypter
import com.adyen.clientencryption.EncrypterException
import com.adyen.clientencryption.IEncrypter
import com.common.android.utils.creditcard.Luhn
import com.common.android.utils.extensions.getMonth
import com.common.android.utils.extensions.getYear
import com.common.android.utils.logging.Logger
import com.google.android.material.textfield.TextInputLayout
import common.android.utils.services.UtilService.CCType
import io.reactivex.Observable
import java.util.Date
import java.util.Locale

class PaymentViewModel
constructor(
    contextProvider: IContextProvider,
    private val paymentUseCase: PaymentUseCase,
    component: ApplicationComponent
) : BaseViewModel() {

    override var contextProvider: IContextProvider = contextProvider
    // Stays null until setEncrypter supplies one or the first saveCreditCard builds one from the
    // fetched key; once set, every later save reuses it.
    private var encrypter: IEncrypter? = null

    // A plain MutableLiveData so the last fetch result stays readable; bankPayment, cardPayment
    // and the active checks read its current value.
    internal val fetchPaymentMethodsLiveData = MutableLiveData<State<PaymentResponse>>()
    internal val saveCardCredentialsLiveData = SingleLiveEvent<State<PaymentResponse>>()
    internal val saveBankCredentialsLiveData = SingleLiveEvent<State<PaymentResponse>>()
    // Both setBankAccountAsPaymentMethod and setCreditCardAsPaymentMethod post here, so observers
    // cannot tell from this holder alone which switch produced a result.
    internal val changePaymentMethodLiveData = SingleLiveEvent<State<PaymentResponse>>()


    init {
        // Runs during construction, so members filled by the component are set before any method
        // of this view model is called.
        component.inject(this)
    }


    // Picks text colour, background tint, error and end icon from the cleaned number: under 4
    // characters gives a neutral style and the navigation icon; 4 or more with an UNKNOWN type
    // gives the error style; a known type with 13 or more characters that passes ccType.isValid
    // and isCardNumberValid gives the brand icon; a known type at 13 or more that fails is styled
    // as an error; a known type with 4 to 12 characters keeps the ui colour and already shows the
    // brand icon.
    internal fun detectCCType(creditCardNumber: EditText?, inputLayout: TextInputLayout?) {

        // Sets the layout error to an empty string or null and tints the field background with the
        // error colour or shade1 using SRC_ATOP; the tint is skipped when the field, its context
        // or its background is null.
        fun errorImage(isError: Boolean) {
            inputLayout?.error = if (isError) "" else null
            creditCardNumber?.let { editText ->
                editText.context?.let {
                    editText.background?.colorFilter =
                        BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                            it.color(
                                if (isError) R.color.error else R.color.shade1
                            ), BlendModeCompat.SRC_ATOP
                        )
                }
            }
        }

        // Removes all whitespace, so "4111 1111" becomes "41111111" before type detection and
        // length checks.
        val creditCardNumberString = creditCardNumber?.text.toString().trim().replace("\\s+".toRegex(), "")
        // A number beginning with "X" returns at once and leaves colours, icons and the error
        // untouched.
        if (creditCardNumberString.startsWith("X")) {
            return
        } else if (creditCardNumberString.length >= 4) {
            val ccType = CCType.getCCType(creditCardNumberString)
            if (ccType == CCType.UNKNOWN) {
                creditCardNumber?.setTextColor(
                    ContextCompat.getColor(
                        contextProvider.context,
                        R.color.error
                    )
                )
                errorImage(true)
                creditCardNumber?.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_credit_card,
                    0
                )
            } else {
                // Only a number of 13 or more characters can be accepted here; if it passes, the
                // brand icon is set and the method returns, otherwise control falls into the error
                // or incomplete block below.
                if (creditCardNumberString.length >= 13) {
                    if (ccType.isValid && isCardNumberValid(creditCardNumberString)) {
                        errorImage(false)
                        creditCardNumber?.setTextColor(
                            ContextCompat.getColor(
                                contextProvider.context,
                                R.color.ui
                            )
                        )
                        when (ccType) {
                            CCType.GVISA -> {
                                creditCardNumber?.setCompoundDrawablesWithIntrinsicBounds(
                                    0, 0,
                                    R.drawable.ic_visa, 0
                                )
                            }
                            CCType.GMASTERCARD -> {
                                creditCardNumber?.setCompoundDrawablesWithIntrinsicBounds(
                                    0, 0,
                                    R.drawable.ic_mastercard, 0
                                )
                            }
                            CCType.GAMERICANEXPRESS -> {
                                creditCardNumber?.setCompoundDrawablesWithIntrinsicBounds(
                                    0, 0,
                                    R.drawable.ic_amex, 0
                                )
                            }
                            else -> {
                                creditCardNumber?.setCompoundDrawablesWithIntrinsicBounds(
                                    0, 0,
                                    R.drawable.ic_credit_card, 0
                                )
                            }
                        }
                        // Without this return the block below would repaint an accepted number as
                        // an error.
                        return
                    }
                }
                // card number NOT valid
                if (creditCardNumberString.length >= 13) {
                    creditCardNumber?.setTextColor(
                        ContextCompat.getColor(
                            contextProvider.context,
                            R.color.error
                        )
                    )
                    errorImage(true)
                    creditCardNumber?.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_credit_card,
                        0
                    )
                } else { // not complete card number
                    // A partial number of a recognised type is not shown as an error; the brand
                    // icon appears before the number is complete.
                    creditCardNumber?.setTextColor(
                        ContextCompat.getColor(
                            contextProvider.context,
                            R.color.ui
                        )
                    )
                    errorImage(false)
                    when (ccType) {
                        CCType.GVISA -> {
                            creditCardNumber?.setCompoundDrawablesWithIntrinsicBounds(
                                0, 0,
                                R.drawable.ic_visa, 0
                            )
                        }
                        CCType.GMASTERCARD -> {
                            creditCardNumber?.setCompoundDrawablesWithIntrinsicBounds(
                                0, 0,
                                R.drawable.ic_mastercard, 0
                            )
                        }
                        CCType.GAMERICANEXPRESS -> {
                            creditCardNumber?.setCompoundDrawablesWithIntrinsicBounds(
                                0, 0,
                                R.drawable.ic_amex, 0
                            )
                        }
                        else -> {
                            creditCardNumber?.setCompoundDrawablesWithIntrinsicBounds(
                                0, 0,
                                R.drawable.ic_credit_card, 0
                            )
                        }
                    }
                }
            }
        } else {
            // Fewer than 4 characters are too few for type detection; the colour depends on
            // DebugMenu.isViversum(), primary when true and shade4 otherwise.
            creditCardNumber?.setTextColor(
                ContextCompat.getColor(
                    contextProvider.context,
                    if (DebugMenu.isViversum()) R.color.primary
                    else R.color.shade4
                )
            )
            errorImage(false)
            creditCardNumber?.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_velmeren_navigation_cc,
                0
            )
        }
    }

    // Builds a new CreditCard from form values and the local profile; nothing is validated here,
    // so callers are expected to have checked canEnableButton first.
    internal fun fillCreditCardDetailsFrmUI(
        creditCardNumber: String,
        creditCardCvv: String,
        d: Date,
        locale: Locale
    ): CreditCard {
        val creditCard = CreditCard()
        creditCard.apply {
            creditCardExpirationYear = d.getYear(locale).toString()
            // One is added to getMonth's result and the month is not zero-padded: a result of 2
            // becomes "3", not "03".
            creditCardExpirationMonth = (d.getMonth(locale) + 1).toString()
            creditCardValidationCode = creditCardCvv
            setCreditCardNumber(creditCardNumber.trim().replace("\\s+".toRegex(), ""))
            // Missing profile or missing names become empty strings; the same two names fill both
            // the account owner and the card holder fields.
            val firstName = localUser.userProfile2?.firstName ?: ""
            val lastName = localUser.userProfile2?.lastName ?: ""
            accountOwnerFirstName = firstName
            accountOwnerLastName = lastName
            creditCardHolderFirstname = firstName
            creditCardHolderLastname = lastName
        }
        return creditCard
    }

    // Because saveCreditCard builds an encrypter only when this field is null, an encrypter set
    // here is used instead of one built from the fetched key; setting null makes the next save
    // build one again.
    internal fun setEncrypter(encrypter: IEncrypter?) {
        this.encrypter = encrypter
    }

    internal fun getEncrypter() = encrypter

    // Posts Loading on subscribe, then Success with the response or ErrorState with the throwable;
    // the Boolean result is that of compositeDisposable.add.
    internal fun fetchPaymentMethods() = compositeDisposable.add(
        paymentUseCase.fetchPaymentMethods()
            .doOnSubscribe { fetchPaymentMethodsLiveData.postValue(Loading()) }
            .subscribe(
                {
                    fetchPaymentMethodsLiveData.postValue(Success(it))
                },
                {
                    fetchPaymentMethodsLiveData.postValue(ErrorState(it))
                }
            )
    )

    // Same Loading, Success, ErrorState sequence as the fetch, posted to
    // changePaymentMethodLiveData.
    internal fun setBankAccountAsPaymentMethod() = compositeDisposable.add(
        paymentUseCase.setBankAccountAsPaymentMethod()
            .doOnSubscribe { changePaymentMethodLiveData.postValue(Loading()) }
            .subscribe(
                { changePaymentMethodLiveData.postValue(Success(it)) },
                { changePaymentMethodLiveData.postValue(ErrorState(it)) }
            )
    )

    // Unlike the bank switch this chain posts no Loading, only the final Success or ErrorState.
    internal fun setCreditCardAsPaymentMethod() = compositeDisposable.add(
        paymentUseCase.setCreditCardAsPaymentMethod()
            .subscribe(
                { changePaymentMethodLiveData.postValue(Success(it)) },
                { changePaymentMethodLiveData.postValue(ErrorState(it)) }
            )
    )

    // Chain order: post Loading, fetch the key response, set the card company from it, keep only
    // the public key, check the user profile, then encrypt and save; any error along the way ends
    // as ErrorState in saveCardCredentialsLiveData.
    internal fun fetchPublicKeyAndSave(creditCard: CreditCard) = compositeDisposable.add(
        paymentUseCase.fetchPaymentPublicKey()
            .doOnSubscribe { saveCardCredentialsLiveData.postValue(Loading()) }
            .map {
                // Every server company name that contains the detected type name, ignoring case,
                // is assigned in turn, so the last match wins: with a detected name "Visa" and a
                // list of "Visa" and "Visa Debit", the card ends up with "Visa Debit"; with no
                // match the company is left unchanged.
                val detectedCCCompany = CCType.getCCType(creditCard.creditCardNumber).getName()
                it.paymentPublicKey.creditCardCompanies.creditCardCompany.forEach { company ->
                    if (company.contains(detectedCCCompany, true)) {
                        creditCard.creditCardCompany = company
                    }
                }
                return@map it
            }
            .map { it.paymentPublicKey.publicKey }
            .flatMap { publicKey ->
                val user = localUser.userProfile2
                // A missing profile is reported through toCrashlyticsAndLogout and the chain fails
                // with the same throwable, so observers receive ErrorState.
                if (user == null) {
                    val error = Throwable("user is null in payment screen")
                    error.toCrashlyticsAndLogout()
                    return@flatMap Observable.error<PaymentResponse>(error)
                }
                // An EncrypterException thrown inside saveCreditCard is caught by RxJava's flatMap
                // and delivered to the error consumer, posting ErrorState.
                saveCreditCard(publicKey, user, creditCard)
            }
            .subscribe(
                { saveCardCredentialsLiveData.postValue(Success(it)) },
                { saveCardCredentialsLiveData.postValue(ErrorState(it)) }
            )
    )

    // Builds an Adyen Card from the CreditCard and the profile name, encrypts its string form and
    // returns the use-case call that sends the ciphertext; empty first or last names are only
    // reported, and building continues.
    @Throws(EncrypterException::class)
    private fun saveCreditCard(
        publicKey: String,
        user: UserProfile,
        creditCard: CreditCard
    ): Observable<PaymentResponse> {
        if (user.firstName.isNullOrEmpty()) {
            Throwable("user 'firstName' is 'null' or empty").toCrashlyticsAndLogout()
        }
        if (user.lastName.isNullOrEmpty()) {
            Throwable("user 'lastName' is 'null' or empty").toCrashlyticsAndLogout()
        }
        // A card whose company equals the localised Maestro label is sent with payment method
        // "Switch"; any other company is passed on unchanged.
        val ccCompanyMaestroOrSwitch = if( contextProvider.localizeStr(R.string.optional_payment_options_menu_maestro) == creditCard.creditCardCompany )
                "Switch"
                else creditCard.creditCardCompany

        // The builder is given the current time when the card is built, not the card's expiry.
        val builder = Card.Builder(Date())
        builder.number(creditCard.creditCardNumber)
        builder.cvc(creditCard.creditCardValidationCode)
        builder.expiryMonth(creditCard.creditCardExpirationMonth)
        builder.expiryYear(creditCard.creditCardExpirationYear)
        builder.holderName("${user.firstName} ${user.lastName}")
        builder.paymentMethod(ccCompanyMaestroOrSwitch)
        // The built card's toString output is the plain text that is encrypted further down.
        val card = builder.build()

        val encryptedCard: String
        logger.v(tag(), "[updateCreditCardInformation] card prepared")
        logger.v(
            tag(),
            "[updateCreditCardInformation] getPublicKey success: paymentPublicKey: $publicKey"
        )
        // An Encrypter is built only if none is set yet. It is then reused for later saves,
        // including one passed in through setEncrypter. A failed construction is reported, the
        // field stays null and the error is rethrown.
        try {
            if (encrypter == null) {
                encrypter = Encrypter(publicKey)
            }
        } catch (e: EncrypterException) {
            e.toCrashlyticsAndLogout()
            throw e
        }

        encryptedCard = encrypter?.encrypt(card.toString()) ?: ""

        Logger.v(tag(), "[updateCreditCardInformation]$encryptedCard")
        // Only the encrypted string is handed to the use case; number, CVC and expiry are not sent
        // in plain form by this method.
        return paymentUseCase.saveCreditCard( encryptedCard)
    }

     // Posts Loading right away, then calls the owner or non-owner use-case method; missing map
     // keys become empty strings. If the use case returns null, nothing is subscribed and the
     // holder keeps Loading.
     internal fun saveBankCredentials(credentials: Map<String, String>, isBankAccountOwner: Boolean) {
         saveBankCredentialsLiveData.postValue(Loading())
        if (isBankAccountOwner) {
            paymentUseCase.saveBankCredentialsOwner(
                credentials["accountIban"] ?: "",
                credentials["accountBic"] ?: "",
                credentials["accountIsMemberOwner"] ?: ""
            )?.subscribe(
                { saveBankCredentialsLiveData.postValue(Success(it)) },
                { saveBankCredentialsLiveData.postValue(ErrorState(it)) }
            )?.let { compositeDisposable.add(it) }
        } else {
            // A non-owner save adds the owner's name and full address to the three values sent for
            // an owner.
            paymentUseCase.saveBankCredentialsNotOwner(
                credentials["accountIban"] ?: "",
                credentials["accountBic"] ?: "",
                credentials["accountIsMemberOwner"] ?: "",
                credentials["accountOwnerFirstName"] ?: "",
                credentials["accountOwnerLastName"] ?: "",
                credentials["accountOwnerStreet"] ?: "",
                credentials["accountOwnerStreetNr"] ?: "",
                credentials["accountOwnerZipCode"] ?: "",
                credentials["accountOwnerCity"] ?: "",
                credentials["accountOwnerCountry"] ?: ""
            )?.subscribe(
                { saveBankCredentialsLiveData.postValue(Success(it)) },
                { saveBankCredentialsLiveData.postValue(ErrorState(it)) }
            )?.let { compositeDisposable.add(it) }
        }
    }

    // TEXT_MIDDLE_PATTERN is the separator methodInfo places between company and digits.
    companion object {
        const val TEXT_MIDDLE_PATTERN = ": ---"

        /**
         * Same text as the literal that isBankActive and isCardActive compare the payment type
         * with.
         */
        const val PAYMENT_TYPE_CREDIT_CARD = "creditcard"
        const val PAYMENT_TYPE_NO_PAYMENT = "nopayment"
    }

    // Builds the key map for a name form: GENDER_HIDE is always "true", hints are always present,
    // and FIRST_NAME or SURNAME appear only when the bank data holds a non-null value.
    internal fun prepareNamesParams(bankData: BankAccountData): Map<String, String> {
        val nameParams = mutableMapOf<String, String>()
        nameParams["GENDER_HIDE"] = "true"
        bankData.accountOwnerFirstName?.let { nameParams["FIRST_NAME"] = it }
        nameParams["FIRST_NAME_HINT"] =
            contextProvider.localizeStr(R.string.user_profile_address_firstname)
        bankData.accountOwnerLastName?.let { nameParams["SURNAME"] = it }
        nameParams["SURNAME_HINT"] =
            contextProvider.localizeStr(R.string.user_profile_address_lastname)
        return nameParams
    }

    // Same pattern for the address form: values only when non-null, hints always,
    // COUNTRY_ALLOW_CLICK always "true", and the zip code goes under the INDEX key.
    internal fun prepareAddressParams(bankData: BankAccountData): Map<String, String> {
        return mutableMapOf<String, String>().apply {
            bankData.accountOwnerCountry?.let { this["COUNTRY"] = it }
            this["COUNTRY_HINT"] =
                contextProvider.localizeStr(R.string.user_profile_address_country)
            this["COUNTRY_ALLOW_CLICK"] = "true"
            bankData.accountOwnerStreet?.let { this["STREET"] = it }
            this["STREET_HINT"] =
                contextProvider.localizeStr(R.string.user_profile_address_street)
            bankData.accountOwnerStreetNr?.let { this["NUMBER"] = it }
            this["NUMBER_HINT"] =
                contextProvider.localizeStr(R.string.user_profile_address_house_number)
            bankData.accountOwnerZipCode?.let { this["INDEX"] = it }
            this["INDEX_HINT"] =
                contextProvider.localizeStr(R.string.user_profile_address_zip)
            bankData.accountOwnerCity?.let { this["CITY"] = it }
            this["CITY_HINT"] =
                contextProvider.localizeStr(R.string.user_profile_address_city)
        }
    }

    // Requires at least 13 characters after removing spaces, digits only, and a passing Luhn
    // checksum; "4111 1111 1111 1111" gives 16 digits whose Luhn sum is 30, so it passes, while
    // "123456789012" fails on length.
    private fun isCardNumberValid(creditCardNumber: String): Boolean {
        val creditCardNumberString = creditCardNumber.removeSpaces()
        return creditCardNumberString.length >= 13
                && creditCardNumberString.matches("[0-9]+".toRegex())
                && Luhn.check(creditCardNumberString)
    }

    // Null until a fetch has succeeded, and null again while a later fetch is Loading or after it
    // fails, since those states replace the Success.
    internal val bankPayment: BankAccountData?
        get() = (fetchPaymentMethodsLiveData.value as? Success)?.data?.bankAccountData

    internal val cardPayment: CreditCardData?
        get() = (fetchPaymentMethodsLiveData.value as? Success)?.data?.creditCardData

    internal fun getBankCredentials(): String? {
        return bankPayment?.accountIBAN
    }

    // True for every payment type other than "creditcard", including a null type, so it also
    // reports true before any successful fetch and for "nopayment".
    internal fun isBankActive(): Boolean {
        val pType = (fetchPaymentMethodsLiveData.value as? Success)?.data?.insertPaymentData?.paymentType
        return pType != "creditcard"
    }

    // Exact match on "creditcard"; for any state this is the opposite of isBankActive.
    internal fun isCardActive(): Boolean {
        val pType = (fetchPaymentMethodsLiveData.value as? Success)?.data?.insertPaymentData?.paymentType
        return pType == "creditcard"
    }

    internal fun getCardCredentials(): String? {
        return cardPayment?.cardNumber
    }

    // The date only has to be non-empty; the CVV must be 3 or 4 digits, so "12a" fails and "1234"
    // passes.
    internal fun canEnableButton(
        paymentCardNumber: String,
        paymentCardDate: String,
        paymentCardCvv: String
    ): Boolean {
        val cardCheck = isCardNumberValid(paymentCardNumber)
        val dateCheck = paymentCardDate.isNotEmpty()
        val cvvCheck = paymentCardCvv.length >= 3 && paymentCardCvv.matches("^[0-9]{3,4}$".toRegex())
        return cardCheck && dateCheck && cvvCheck
    }

    // Uses the first word of the bank name and the last four IBAN characters: a name of "Sample
    // Savings Bank" and an IBAN ending in 3000 give "Sample: --- 3000". A null IBAN or null data
    // returns null, and a null bank name becomes an empty string.
    fun prepareTextOfBankCredentials(bankAccountData: BankAccountData?): String? {
        val accountBankName = bankAccountData?.accountBankName?.split(" ")?.firstOrNull()
            ?: bankAccountData?.accountBankName ?: ""
        return bankAccountData?.accountIBAN?.takeLast(4)?.let { number ->
            methodInfo(accountBankName, number)
        }
    }

    // Returns null when the data or its card number is null; otherwise joins the card company with
    // the last four characters of the stored number.
    fun prepareTextOfCardCredentials(cardData: CreditCardData?): String? {
        return cardData?.cardNumber?.let { cardNumber ->
            val number = cardNumber.takeLast(4)
            val orgName = cardData.cardCompany
            methodInfo(orgName, number)
        }
    }

    // Produces "orgName: --- number", for example "Visa: --- 1111".
    private fun methodInfo(orgName: String, number: String) = "$orgName$TEXT_MIDDLE_PATTERN $number"
}
