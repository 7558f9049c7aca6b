/*
 * Turns use cases into view models and presenters; each method passes its arguments straight to
 * one constructor in the same order. Three of them also take the ApplicationComponent itself,
 * which Dagger can supply to anything built inside that component.
 */
package com.velmeren.shared.app.di.modules

import com.velmeren.shared.app.base.IContextProvider
import com.velmeren.shared.app.di.components.ApplicationComponent
import com.velmeren.shared.app.domain.AccountTransactionsUseCase
import com.velmeren.shared.app.domain.CallAdvisorUseCase
import com.velmeren.shared.app.domain.CallbackAdvisorUseCase
import com.velmeren.shared.app.domain.ExpertDetailsUseCase
import com.velmeren.shared.app.domain.FavoritesActionUseCase
import com.velmeren.shared.app.domain.FunctionsUseCase
import com.velmeren.shared.app.domain.LoginUseCase
import com.velmeren.shared.app.domain.PaymentUseCase
import com.velmeren.shared.app.model.ILocalUser
import com.velmeren.shared.app.network.rx_java_schedulers.BaseSchedulerProvider
import com.velmeren.shared.app.presenters.ExpertCallViewModel
import com.velmeren.shared.app.presenters.ExpertCallbackViewModel
import com.velmeren.shared.app.ui.favorites.topWidget.ContractFavoritesTop
import com.velmeren.shared.app.ui.favorites.topWidget.FavoritesTopPresenterImpl
import com.velmeren.shared.app.ui.magazine.MagazineViewModel
import com.velmeren.shared.app.ui.myBelrozo.about.feedback.FeedbackViewModel
import com.velmeren.shared.app.ui.myBelrozo.activityOfUser.ActivityOfUserViewModel
import com.velmeren.shared.app.ui.myBelrozo.payment.PaymentViewModel
import com.velmeren.shared.app.ui.registration.RegistrationViewModel

/**
 * Builds the view models and presenters from their use cases. Every call creates a new instance;
 * sharing depends on how the component scopes the results.
 */
class PresentersModule {

    /**
     * Needs three use cases, so the graph builds each of them before this view model exists.
     */
    fun activityOfUserViewModel(cauc: CallbackAdvisorUseCase,
                                atuc: AccountTransactionsUseCase,
                                educ: ExpertDetailsUseCase,
                                component: ApplicationComponent) = ActivityOfUserViewModel(cauc, atuc, educ, component)

    fun expertCallViewModel(cauc: CallAdvisorUseCase) = ExpertCallViewModel(cauc)

    /**
     * The scheduler provider is passed in rather than chosen inside the view model, so the graph
     * decides which schedulers the view model runs on.
     */
    fun expertCallbackViewModel(cauc: CallbackAdvisorUseCase, scheduler: BaseSchedulerProvider) = ExpertCallbackViewModel(cauc, scheduler)

    /**
     * Declared as returning the presenter contract, so callers asking for
     * ContractFavoritesTop.FavoritesTopPresenter get FavoritesTopPresenterImpl without naming it.
     */
    fun favoritesTopPresenterImpl(fauc: FavoritesActionUseCase): ContractFavoritesTop.FavoritesTopPresenter = FavoritesTopPresenterImpl(fauc)

    fun feedbackViewModel(fuc: FunctionsUseCase) = FeedbackViewModel(fuc)

    fun magazineViewModel(component: ApplicationComponent) = MagazineViewModel(component)

    fun paymentViewModel(contextProvider: IContextProvider,
                         puc: PaymentUseCase,
                         component: ApplicationComponent) = PaymentViewModel(contextProvider, puc, component)

    /**
     * Gets the login use case and the stored local user; it is the only view model here that takes
     * an ILocalUser.
     */
    fun registrationViewModel(luc: LoginUseCase, localUser: ILocalUser) = RegistrationViewModel(luc, localUser)
}
