/*
 * Declares the dependency component through which the app's screens, view models, presenters and
 * one adapter receive their dependencies. Each inject overload takes an instance that already
 * exists, so the target calls it during or after its own creation rather than asking the component
 * to build it. Two members work the other way and hand out objects directly: a magazine center
 * fragment and an expert details use case. Any class that needs dependencies from this component
 * must have its own entry here.
 */
package com.velmeren.shared.app.base

import com.velmeren.shared.app.domain.ExpertDetailsUseCase
import com.velmeren.shared.app.ui.bestmatch.BestmatchViewModel
import com.velmeren.shared.app.ui.bestmatch.questions.BestmatchFragment
import com.velmeren.shared.app.ui.bestmatch.result.BestmatchResultFragment
import com.velmeren.shared.app.ui.date.DatePickerFragment
import com.velmeren.shared.app.ui.expertCallback.TimeslotsAdapter
import com.velmeren.shared.app.ui.expertsList.promoBaner.PromoBanerPresenter
import com.velmeren.shared.app.ui.favorites.topWidget.ContractFavoritesTop
import com.velmeren.shared.app.ui.introduction.IntroductionFragment
import com.velmeren.shared.app.ui.magazine.MagazineCenterFragment
import com.velmeren.shared.app.ui.magazine.MagazineDetailsFragment
import com.velmeren.shared.app.ui.magazine.MagazineViewModel
import com.velmeren.shared.app.ui.myBelrozo.MyVelmerenSubMenuFragment
import com.velmeren.shared.app.ui.myBelrozo.about.feedback.FeedbackFormFragment
import com.velmeren.shared.app.ui.myBelrozo.accountTransactions.TransactionDetailsFragment
import com.velmeren.shared.app.ui.myBelrozo.activityOfUser.ActivityOfUserListFragment
import com.velmeren.shared.app.ui.myBelrozo.activityOfUser.ActivityOfUserViewModel
import com.velmeren.shared.app.ui.myBelrozo.activityOfUser.ActivityOfUserViewPagerFragment
import com.velmeren.shared.app.ui.myBelrozo.payment.PaymentViewModel
import com.velmeren.shared.app.ui.myBelrozo.payment.paymentDetails.PaymentBankDetailsFragment
import com.velmeren.shared.app.ui.myBelrozo.payment.paymentDetails.PaymentCardDetailsFragment
import com.velmeren.shared.app.ui.myBelrozo.payment.paymentMethods.PaymentMethodsFragment
import com.velmeren.shared.app.ui.myBelrozo.userProfile.profileParts.UserAddressRecyclerViewPresenter
import com.velmeren.shared.app.ui.myBelrozo.userProfile.profileParts.UserEmailPasswordRecyclerViewPresenter
import com.velmeren.shared.app.ui.myBelrozo.userProfile.profileParts.UserNameRecyclerViewPresenter
import com.velmeren.shared.app.ui.prePayment.PrePaymentFragment
import com.velmeren.shared.app.ui.prePayment.PrePaymentViewModel
import com.velmeren.shared.app.ui.splashScreen.SplashScreenFragment

/**
 * Callers only ever see this interface, so adding or removing an entry changes what every
 * implementation has to provide.
 */
interface GeneralApplicationComponent {
    /**
     * Returns a MagazineCenterFragment instead of injecting one; whether repeated calls give the
     * same instance is decided by the implementation.
     */
    fun magazineCenterFragment(): MagazineCenterFragment

    /**
     * Exposed as a read-only property, so code that is not an injection target can still obtain
     * the use case.
     */
    val expertDetailsUseCase: ExpertDetailsUseCase

    /**
     * Overloads are chosen by the static type of the argument: a subclass of a listed type reaches
     * its parent's overload, and a class with no matching entry does not compile.
     */
    fun inject(timeslotsAdapter: TimeslotsAdapter)

    /**
     * View models are injected separately from their fragments, so a screen that uses both needs
     * two calls, one per object.
     */
    fun inject(magazineViewModel: MagazineViewModel)

    fun inject(magazineCenterFragment: MagazineCenterFragment)
    fun inject(magazineDetailsFragment: MagazineDetailsFragment)

    fun inject(activityOfUserListFragment: ActivityOfUserListFragment)
    fun inject(activityOfUserViewPagerFragment: ActivityOfUserViewPagerFragment)

    fun inject(activityOfUserViewModel: ActivityOfUserViewModel)

    /**
     * Payment screens and PaymentViewModel each have their own entry; none of them receives
     * dependencies through the other.
     */
    fun inject(paymentMethodsFragment: PaymentMethodsFragment)
    fun inject(paymentViewModel: PaymentViewModel)

    fun inject(prePaymentFragment: PrePaymentFragment)
    fun inject(prePaymentViewModel: PrePaymentViewModel)

    fun inject(bestmatchFragment: BestmatchFragment)
    fun inject(datePickerFragment: DatePickerFragment)
    fun inject(introductionFragment: IntroductionFragment)
    fun inject(bestmatchViewModel: BestmatchViewModel)
    fun inject(splashScreenFragment: SplashScreenFragment)
    fun inject(bestmatchResultFragment: BestmatchResultFragment)
    fun inject(promoBanerPresenter: PromoBanerPresenter)

    fun inject(paymentBankDetailsFragment: PaymentBankDetailsFragment)
    fun inject(paymentCardDetailsFragment: PaymentCardDetailsFragment)

    fun inject(transactionDetailsFragment: TransactionDetailsFragment)
    /**
     * Profile list presenters are injected one by one, so each must call inject itself when it is
     * created.
     */
    fun inject(userAddressRecyclerViewPresenter: UserAddressRecyclerViewPresenter)
    fun inject(userEmailPasswordRecyclerViewPresenter: UserEmailPasswordRecyclerViewPresenter)
    fun inject(userNameRecyclerViewPresenter: UserNameRecyclerViewPresenter)
    fun inject(myVelmerenSubMenuFragment: MyVelmerenSubMenuFragment)
    fun inject(feedbackFormFragment: FeedbackFormFragment)
    /**
     * The presenter is nested in the favorites top contract, which is why its qualified name
     * appears here while only the outer contract is imported.
     */
    fun inject(favoritesTopPresenter: ContractFavoritesTop.FavoritesTopPresenter)
}
