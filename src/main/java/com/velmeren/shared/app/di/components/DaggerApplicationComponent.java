/*
 * Builds and holds the object graph for the app. The Builder collects the modules. The private
 * constructor keeps three of them and runs initialize, which assigns one provider per binding,
 * most wrapped in DoubleCheck so each yields one cached object for the life of the component. Each
 * public inject method fills the fields of an object created elsewhere by calling the matching
 * MembersInjector statics. The private get* methods build presenters and view models on demand
 * from the cached providers. So screens share the network clients, repos, use cases and the RxBus,
 * but most presenters are built again on each injection.
 */
package com.velmeren.shared.app.di.components;

import android.content.Context;

import com.velmeren.shared.app.VelmerenApplication;
import com.velmeren.shared.app.MainActivity;
import com.velmeren.shared.app.MainActivity_MembersInjector;
import com.velmeren.shared.app.base.BaseViewModel_MembersInjector;
import com.velmeren.shared.app.base.GeneralBaseActivity_MembersInjector;
import com.velmeren.shared.app.base.GeneralBaseExpertCallFragment_MembersInjector;
import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.velmeren.shared.app.base.IContextProvider;
import com.velmeren.shared.app.di.modules.ApplicationModule;
import com.velmeren.shared.app.di.modules.FragmentModule;
import com.velmeren.shared.app.di.modules.GeneralApplicationModule_AdjustHelperFactory;
import com.velmeren.shared.app.di.modules.GeneralApplicationModule_ApolloClientProviderFactory;
import com.velmeren.shared.app.di.modules.GeneralApplicationModule_AppboyFactory;
import com.velmeren.shared.app.di.modules.GeneralApplicationModule_EventTrackerFactory;
import com.velmeren.shared.app.di.modules.GeneralApplicationModule_FirebaseFunctionsFactory;
import com.velmeren.shared.app.di.modules.GeneralApplicationModule_FunctionsRepoFactory;
import com.velmeren.shared.app.di.modules.GeneralApplicationModule_GetContextFactory;
import com.velmeren.shared.app.di.modules.GeneralApplicationModule_GqlHelperFactory;
import com.velmeren.shared.app.di.modules.GeneralApplicationModule_GsonFactory;
import com.velmeren.shared.app.di.modules.GeneralApplicationModule_LocaliseFactory;
import com.velmeren.shared.app.di.modules.GeneralApplicationModule_LoggerxFactory;
import com.velmeren.shared.app.di.modules.GeneralApplicationModule_OnBoardingFragmentFactory;
import com.velmeren.shared.app.di.modules.GeneralApplicationModule_ProvideIContextFactory;
import com.velmeren.shared.app.di.modules.GeneralApplicationModule_ProvideRxBusFactory;
import com.velmeren.shared.app.di.modules.NetworkModule;
import com.velmeren.shared.app.di.modules.NetworkModule_BaseSchedulerProviderFactory;
import com.velmeren.shared.app.di.modules.NetworkModule_CallRepoFactory;
import com.velmeren.shared.app.di.modules.NetworkModule_ExpertListRepoFactory;
import com.velmeren.shared.app.di.modules.NetworkModule_FirestoreRepoFactory;
import com.velmeren.shared.app.di.modules.NetworkModule_LocalUserFactory;
import com.velmeren.shared.app.di.modules.NetworkModule_NmdsRepoMutationsRepoFactory;
import com.velmeren.shared.app.di.modules.NetworkModule_NmdsRepoQueriesRepoFactory;
import com.velmeren.shared.app.di.modules.NetworkModule_ProvideVelmerenAuthServiceFactory;
import com.velmeren.shared.app.di.modules.NetworkModule_ProvideVelmerenHoroscopeRetrofitFactory;
import com.velmeren.shared.app.di.modules.NetworkModule_ProvideVelmerenRetrofitFactory;
import com.velmeren.shared.app.di.modules.NetworkModule_ProvideChatRetrofitRX2Factory;
import com.velmeren.shared.app.di.modules.NetworkModule_ProvidePhraseAppRetrofitFactory;
import com.velmeren.shared.app.di.modules.NetworkModule_ProvideReaderRetrofitFactory;
import com.velmeren.shared.app.di.modules.NetworkModule_ProvideReaderRetrofitRX2Factory;
import com.velmeren.shared.app.di.modules.NetworkModule_ProvidesVelmerenApiRepoFactory;
import com.velmeren.shared.app.di.modules.NetworkModule_ProvidesVelmerenApiRepoWithInterfaceFactory;
import com.velmeren.shared.app.di.modules.NetworkModule_ProvidesVelmerenAuthRepoFactory;
import com.velmeren.shared.app.di.modules.NetworkModule_ProvidesVelmerenChatRestServiceRX2Factory;
import com.velmeren.shared.app.di.modules.NetworkModule_ProvidesVelmerenHoroscopeApiRepoFactory;
import com.velmeren.shared.app.di.modules.NetworkModule_ProvidesVelmerenHoroscopeRestServiceFactory;
import com.velmeren.shared.app.di.modules.NetworkModule_ProvidesVelmerenReaderApiRepoFactory;
import com.velmeren.shared.app.di.modules.NetworkModule_ProvidesVelmerenReaderRestServiceFactory;
import com.velmeren.shared.app.di.modules.NetworkModule_ProvidesVelmerenReaderRestServiceRX2Factory;
import com.velmeren.shared.app.di.modules.NetworkModule_ProvidesVelmerenRestServiceFactory;
import com.velmeren.shared.app.di.modules.NetworkModule_ProvidesApolloTimeslotsProviderMutationsFactory;
import com.velmeren.shared.app.di.modules.NetworkModule_ProvidesApolloTimeslotsProviderQueriesFactory;
import com.velmeren.shared.app.di.modules.NetworkModule_ProvidesClearableCookieJarFactory;
import com.velmeren.shared.app.di.modules.NetworkModule_ProvidesPhraseAppApiRepoFactory;
import com.velmeren.shared.app.di.modules.NetworkModule_ProvidesPhraseAppRestServiceFactory;
import com.velmeren.shared.app.di.modules.PresentersModule;
import com.velmeren.shared.app.di.modules.PresentersModule_ActivityOfUserViewModelFactory;
import com.velmeren.shared.app.di.modules.PresentersModule_ExpertCallViewModelFactory;
import com.velmeren.shared.app.di.modules.PresentersModule_ExpertCallbackViewModelFactory;
import com.velmeren.shared.app.di.modules.PresentersModule_FavoritesTopPresenterImplFactory;
import com.velmeren.shared.app.di.modules.PresentersModule_FeedbackViewModelFactory;
import com.velmeren.shared.app.di.modules.PresentersModule_MagazineViewModelFactory;
import com.velmeren.shared.app.di.modules.PresentersModule_PaymentViewModelFactory;
import com.velmeren.shared.app.di.modules.PresentersModule_RegistrationViewModelFactory;
import com.velmeren.shared.app.di.modules.UseCasesModule;
import com.velmeren.shared.app.di.modules.UseCasesModule_AccountTransactionsUseCaseImplFactory;
import com.velmeren.shared.app.di.modules.UseCasesModule_CallAdvisorUseCaseFactory;
import com.velmeren.shared.app.di.modules.UseCasesModule_CallbackAdvisorUseCaseFactory;
import com.velmeren.shared.app.di.modules.UseCasesModule_ExpertDetailsUseCaseFactory;
import com.velmeren.shared.app.di.modules.UseCasesModule_ExpertListingUseCaseFactory;
import com.velmeren.shared.app.di.modules.UseCasesModule_FacePositionUseCaseFactory;
import com.velmeren.shared.app.di.modules.UseCasesModule_FavoritesActionUseCaseFactory;
import com.velmeren.shared.app.di.modules.UseCasesModule_FunctionsUseCaseFactory;
import com.velmeren.shared.app.di.modules.UseCasesModule_LoginUseCaseFactory;
import com.velmeren.shared.app.di.modules.UseCasesModule_NmdsUseCaseFactory;
import com.velmeren.shared.app.di.modules.UseCasesModule_PaymentUseCaseImplFactory;
import com.velmeren.shared.app.domain.AccountTransactionsUseCase;
import com.velmeren.shared.app.domain.CallAdvisorUseCase;
import com.velmeren.shared.app.domain.CallbackAdvisorUseCase;
import com.velmeren.shared.app.domain.ExpertDetailsUseCase;
import com.velmeren.shared.app.domain.ExpertListingsUseCase;
import com.velmeren.shared.app.domain.FacePositionUseCase;
import com.velmeren.shared.app.domain.FavoritesActionUseCase;
import com.velmeren.shared.app.domain.FunctionsUseCase;
import com.velmeren.shared.app.domain.LoginUseCase;
import com.velmeren.shared.app.domain.NmdsUseCase;
import com.velmeren.shared.app.domain.PaymentUseCase;
import com.velmeren.shared.app.logger.ILoggerx;
import com.velmeren.shared.app.model.ILocalUser;
import com.velmeren.shared.app.network.ClientFactory;
import com.velmeren.shared.app.network.ClientFactory_MembersInjector;
import com.velmeren.shared.app.network.error_handling.GeneralErrorsResolution;
import com.velmeren.shared.app.network.error_handling.GeneralErrorsResolution_Factory;
import com.velmeren.shared.app.network.firebase.firestore.FirestoreRepo;
import com.velmeren.shared.app.network.firebase.functions.FunctionsRepo;
import com.velmeren.shared.app.network.gql.CustomApolloClient;
import com.velmeren.shared.app.network.gql.GqlHelper;
import com.velmeren.shared.app.network.gql.ICustomApolloClient;
import com.velmeren.shared.app.network.gql.call.CallAdvisorRepo;
import com.velmeren.shared.app.network.gql.chat.ChatMutationsRepo;
import com.velmeren.shared.app.network.gql.expertList.ExpertListRepo;
import com.velmeren.shared.app.network.gql.nmds.NmdsRepoMutationsRepo;
import com.velmeren.shared.app.network.gql.nmds.NmdsRepoQueriesRepo;
import com.velmeren.shared.app.network.gql.nmds.NmdsRepoQueriesRepoImpl;
import com.velmeren.shared.app.network.gql.qmail.ApolloQmailMutationsRepo;
import com.velmeren.shared.app.network.gql.qmail.ApolloQmailQueriesRepo;
import com.velmeren.shared.app.network.gql.timeslots.TimeslotsProviderMutationsRepo;
import com.velmeren.shared.app.network.gql.timeslots.TimeslotsProviderQueriesRepo;
import com.velmeren.shared.app.network.rx_java_schedulers.BaseSchedulerProvider;
import com.velmeren.shared.app.networking.VelmerenApiRepo;
import com.velmeren.shared.app.networking.VelmerenAttachmentRestServiceRX2;
import com.velmeren.shared.app.networking.VelmerenAuthRepo;
import com.velmeren.shared.app.networking.VelmerenHoroscopeApiRepo;
import com.velmeren.shared.app.networking.VelmerenHoroscopeRestService;
import com.velmeren.shared.app.networking.VelmerenReaderApiRepo;
import com.velmeren.shared.app.networking.VelmerenReaderRestService;
import com.velmeren.shared.app.networking.VelmerenRestAuthService;
import com.velmeren.shared.app.networking.VelmerenRestService;
import com.velmeren.shared.app.networking.VelmerenRestServiceRX2;
import com.velmeren.shared.app.networking.IVelmerenApiRepo;
import com.velmeren.shared.app.networking.PhraseAppApiRepo;
import com.velmeren.shared.app.networking.PhraseAppRestService;
import com.velmeren.shared.app.presenters.BaseExpertCallPresenter;
import com.velmeren.shared.app.presenters.ExpertCallViewModel;
import com.velmeren.shared.app.presenters.ExpertCallbackViewModel;
import com.velmeren.shared.app.presenters.ExpertDetailsPresenter;
import com.velmeren.shared.app.presenters.ExpertDetailsPresenterBase_MembersInjector;
import com.velmeren.shared.app.presenters.ExpertDetailsPresenter_Factory;
import com.velmeren.shared.app.presenters.ExpertDetailsPresenter_MembersInjector;
import com.velmeren.shared.app.presenters.ExpertListFilterPresenter;
import com.velmeren.shared.app.presenters.ExpertListPresenter;
import com.velmeren.shared.app.presenters.ExpertListPresenter_Factory;
import com.velmeren.shared.app.presenters.FavoriteListPresenter;
import com.velmeren.shared.app.presenters.FavoriteListPresenter_Factory;
import com.velmeren.shared.app.presenters.ForgotPasswordPresenter;
import com.velmeren.shared.app.presenters.HoroscopePresenter;
import com.velmeren.shared.app.presenters.LoginPresenter;
import com.velmeren.shared.app.presenters.MainPresenter;
import com.velmeren.shared.app.presenters.MyVelmerenViewModel;
import com.velmeren.shared.app.presenters.MyVelmerenViewModel_Factory;
import com.velmeren.shared.app.presenters.PaymentAddCreditCardPresenter;
import com.velmeren.shared.app.presenters.PaymentAddDebitCardPresenter;
import com.velmeren.shared.app.presenters.PaymentChangeCurrentTypePresenter;
import com.velmeren.shared.app.presenters.PaymentOptionsPresenter;
import com.velmeren.shared.app.presenters.PhoneNumberMenuPresenter;
import com.velmeren.shared.app.presenters.PopularExpertListPresenter;
import com.velmeren.shared.app.presenters.PromotionListPresenter;
import com.velmeren.shared.app.presenters.QuoteOfTheDayPresenter;
import com.velmeren.shared.app.presenters.RedeemVoucherPresenter;
import com.velmeren.shared.app.presenters.RegistrationPresenter;
import com.velmeren.shared.app.presenters.TransactionDebitingPresenter;
import com.velmeren.shared.app.presenters.TransactionsPresenter;
import com.velmeren.shared.app.presenters.ValidationPresenters;
import com.velmeren.shared.app.sound.GeneralMediaPlayer;
import com.velmeren.shared.app.ui.availability.ReaderAvailabilityFragment;
import com.velmeren.shared.app.ui.availability.ReaderAvailabilityFragment_MembersInjector;
import com.velmeren.shared.app.ui.availability.ReaderAvailabilityPresenter;
import com.velmeren.shared.app.ui.availability.ReaderAvailabilityPresenter_Factory;
import com.velmeren.shared.app.ui.availability.ReaderAvailabilityPresenter_MembersInjector;
import com.velmeren.shared.app.ui.balance.ReaderBalanceFragment;
import com.velmeren.shared.app.ui.balance.ReaderBalanceFragment_MembersInjector;
import com.velmeren.shared.app.ui.balance.ReaderBalancePresenter;
import com.velmeren.shared.app.ui.balance.ReaderBalancePresenter_Factory;
import com.velmeren.shared.app.ui.balance.ReaderBalancePresenter_MembersInjector;
import com.velmeren.shared.app.ui.baseFragments.BaseActivity;
import com.velmeren.shared.app.ui.baseFragments.BaseExpertCallFragment;
import com.velmeren.shared.app.ui.bestmatch.BestmatchViewModel;
import com.velmeren.shared.app.ui.bestmatch.BestmatchViewModel_Factory;
import com.velmeren.shared.app.ui.bestmatch.questions.BestmatchFragment;
import com.velmeren.shared.app.ui.bestmatch.questions.BestmatchFragment_MembersInjector;
import com.velmeren.shared.app.ui.bestmatch.result.BestmatchResultFragment;
import com.velmeren.shared.app.ui.bestmatch.result.BestmatchResultFragment_Factory;
import com.velmeren.shared.app.ui.bestmatch.result.BestmatchResultFragment_MembersInjector;
import com.velmeren.shared.app.ui.chat.ChatContract;
import com.velmeren.shared.app.ui.chat.ChatFragment;
import com.velmeren.shared.app.ui.chat.ChatFragment_MembersInjector;
import com.velmeren.shared.app.ui.chat.ChatModule;
import com.velmeren.shared.app.ui.chat.ChatModule_ChatContractPresenterFactory;
import com.velmeren.shared.app.ui.chat.ChatModule_ChatMutationsRepoFactory;
import com.velmeren.shared.app.ui.date.DatePickerFragment;
import com.velmeren.shared.app.ui.drawer.DummyDrawer;
import com.velmeren.shared.app.ui.drawer.DummyDrawer_MembersInjector;
import com.velmeren.shared.app.ui.drawer.ReaderDrawer;
import com.velmeren.shared.app.ui.drawer.ReaderDrawer_MembersInjector;
import com.velmeren.shared.app.ui.expertCall.ExpertCallFragment;
import com.velmeren.shared.app.ui.expertCall.ExpertCallFragment_MembersInjector;
import com.velmeren.shared.app.ui.expertCallback.CallbackDateHelper;
import com.velmeren.shared.app.ui.expertCallback.ExpertCallbackFragment;
import com.velmeren.shared.app.ui.expertCallback.ExpertCallbackFragment_MembersInjector;
import com.velmeren.shared.app.ui.expertCallback.TimeslotsAdapter;
import com.velmeren.shared.app.ui.expertCallback.TimeslotsAdapter_MembersInjector;
import com.velmeren.shared.app.ui.expertDetails.DetailedExpertFragment;
import com.velmeren.shared.app.ui.expertDetails.DetailedExpertFragment_MembersInjector;
import com.velmeren.shared.app.ui.expertDetails.ExpertDetailsPagerFragment;
import com.velmeren.shared.app.ui.expertDetails.ExpertDetailsPagerFragment_MembersInjector;
import com.velmeren.shared.app.ui.expertDetails.presenter.ExpertAlternatePresenter;
import com.velmeren.shared.app.ui.expertDetails.presenter.ExpertAlternatePresenter_MembersInjector;
import com.velmeren.shared.app.ui.expertDetails.presenter.ExpertProfileAudioPlayerPresenter;
import com.velmeren.shared.app.ui.expertDetails.presenter.ExpertProfileAudioPlayerPresenter_MembersInjector;
import com.velmeren.shared.app.ui.expertDetails.presenter.ExpertProfileVideoPlayerPresenter;
import com.velmeren.shared.app.ui.expertDetails.presenter.ExpertProfileVideoPlayerPresenter_MembersInjector;
import com.velmeren.shared.app.ui.expertListFilter.ExpertListFilterFragment;
import com.velmeren.shared.app.ui.expertListFilter.ExpertListFilterFragment_MembersInjector;
import com.velmeren.shared.app.ui.expertsList.ExpertListFragment;
import com.velmeren.shared.app.ui.expertsList.ExpertListFragmentBase_MembersInjector;
import com.velmeren.shared.app.ui.expertsList.ExpertListViewAdapter;
import com.velmeren.shared.app.ui.expertsList.ExpertListViewAdapter_Factory;
import com.velmeren.shared.app.ui.expertsList.ExpertListViewAdapter_MembersInjector;
import com.velmeren.shared.app.ui.expertsList.promoBaner.PromoBanerPresenter;
import com.velmeren.shared.app.ui.favorites.FavoritesBaseFragment_MembersInjector;
import com.velmeren.shared.app.ui.favorites.FavoritesFragment;
import com.velmeren.shared.app.ui.favorites.FavoritesFragment_MembersInjector;
import com.velmeren.shared.app.ui.favorites.topWidget.ContractFavoritesTop;
import com.velmeren.shared.app.ui.favorites.topWidget.FavoritesTopFragment;
import com.velmeren.shared.app.ui.favorites.topWidget.FavoritesTopFragment_MembersInjector;
import com.velmeren.shared.app.ui.forgotPassword.ForgotPasswordFragment;
import com.velmeren.shared.app.ui.forgotPassword.ForgotPasswordFragment_MembersInjector;
import com.velmeren.shared.app.ui.horoscope.HoroscopeFragment;
import com.velmeren.shared.app.ui.horoscope.HoroscopeFragment_MembersInjector;
import com.velmeren.shared.app.ui.introduction.IntroductionFragment;
import com.velmeren.shared.app.ui.introduction.IntroductionFragment_Factory;
import com.velmeren.shared.app.ui.introduction.IntroductionFragment_MembersInjector;
import com.velmeren.shared.app.ui.introduction.IntroductionViewModel;
import com.velmeren.shared.app.ui.introduction.IntroductionViewModel_Factory;
import com.velmeren.shared.app.ui.lastCalls.LastCallPresenter;
import com.velmeren.shared.app.ui.lastCalls.LastCallsFragment;
import com.velmeren.shared.app.ui.lastCalls.LastCallsFragment_MembersInjector;
import com.velmeren.shared.app.ui.login.LoginFragment;
import com.velmeren.shared.app.ui.login.LoginFragment_MembersInjector;
import com.velmeren.shared.app.ui.login.LoginPresenter_Factory;
import com.velmeren.shared.app.ui.login.LoginPresenter_MembersInjector;
import com.velmeren.shared.app.ui.login.ReaderLoginFragment;
import com.velmeren.shared.app.ui.login.ReaderLoginFragment_MembersInjector;
import com.velmeren.shared.app.ui.magazine.MagazineCenterFragment;
import com.velmeren.shared.app.ui.magazine.MagazineCenterFragment_Factory;
import com.velmeren.shared.app.ui.magazine.MagazineCenterFragment_MembersInjector;
import com.velmeren.shared.app.ui.magazine.MagazineDetailsFragment;
import com.velmeren.shared.app.ui.magazine.MagazineDetailsFragment_MembersInjector;
import com.velmeren.shared.app.ui.magazine.MagazineViewModel;
import com.velmeren.shared.app.ui.magazine.quoteOfTheDay.QuoteOfTheDayFragment;
import com.velmeren.shared.app.ui.magazine.quoteOfTheDay.QuoteOfTheDayFragment_Factory;
import com.velmeren.shared.app.ui.magazine.quoteOfTheDay.QuoteOfTheDayFragment_MembersInjector;
import com.velmeren.shared.app.ui.myBelrozo.BaseMenuFragment_MembersInjector;
import com.velmeren.shared.app.ui.myBelrozo.MyVelmerenFragment;
import com.velmeren.shared.app.ui.myBelrozo.MyVelmerenFragment_MembersInjector;
import com.velmeren.shared.app.ui.myBelrozo.MyVelmerenSubMenuFragment;
import com.velmeren.shared.app.ui.myBelrozo.about.feedback.FeedbackFormFragment;
import com.velmeren.shared.app.ui.myBelrozo.about.feedback.FeedbackFormFragment_MembersInjector;
import com.velmeren.shared.app.ui.myBelrozo.about.feedback.FeedbackViewModel;
import com.velmeren.shared.app.ui.myBelrozo.accountTransactions.TransactionDebitingFragment;
import com.velmeren.shared.app.ui.myBelrozo.accountTransactions.TransactionDebitingFragment_MembersInjector;
import com.velmeren.shared.app.ui.myBelrozo.accountTransactions.TransactionDetailsFragment;
import com.velmeren.shared.app.ui.myBelrozo.accountTransactions.TransactionDetailsFragment_MembersInjector;
import com.velmeren.shared.app.ui.myBelrozo.accountTransactions.TransactionsFragment;
import com.velmeren.shared.app.ui.myBelrozo.accountTransactions.TransactionsFragment_MembersInjector;
import com.velmeren.shared.app.ui.myBelrozo.activityOfUser.ActivityOfUserListFragment;
import com.velmeren.shared.app.ui.myBelrozo.activityOfUser.ActivityOfUserListFragment_MembersInjector;
import com.velmeren.shared.app.ui.myBelrozo.activityOfUser.ActivityOfUserViewModel;
import com.velmeren.shared.app.ui.myBelrozo.activityOfUser.ActivityOfUserViewPagerFragment;
import com.velmeren.shared.app.ui.myBelrozo.activityOfUser.ActivityOfUserViewPagerFragment_MembersInjector;
import com.velmeren.shared.app.ui.myBelrozo.oldPayment.PaymentAddCreditCardFragment;
import com.velmeren.shared.app.ui.myBelrozo.oldPayment.PaymentAddCreditCardFragment_MembersInjector;
import com.velmeren.shared.app.ui.myBelrozo.oldPayment.PaymentAddDebitCardFragment;
import com.velmeren.shared.app.ui.myBelrozo.oldPayment.PaymentAddDebitCardFragment_MembersInjector;
import com.velmeren.shared.app.ui.myBelrozo.oldPayment.PaymentChangeCurrentType;
import com.velmeren.shared.app.ui.myBelrozo.oldPayment.PaymentChangeCurrentType_MembersInjector;
import com.velmeren.shared.app.ui.myBelrozo.oldPayment.PaymentSelectionFragment;
import com.velmeren.shared.app.ui.myBelrozo.oldPayment.PaymentSelectionFragment_MembersInjector;
import com.velmeren.shared.app.ui.myBelrozo.oldPayment.payment.PaymentOptionsFragment;
import com.velmeren.shared.app.ui.myBelrozo.oldPayment.payment.PaymentOptionsFragment_MembersInjector;
import com.velmeren.shared.app.ui.myBelrozo.payment.PaymentViewModel;
import com.velmeren.shared.app.ui.myBelrozo.payment.paymentDetails.PaymentBankDetailsFragment;
import com.velmeren.shared.app.ui.myBelrozo.payment.paymentDetails.PaymentBankDetailsFragment_MembersInjector;
import com.velmeren.shared.app.ui.myBelrozo.payment.paymentDetails.PaymentCardDetailsFragment;
import com.velmeren.shared.app.ui.myBelrozo.payment.paymentDetails.PaymentCardDetailsFragment_MembersInjector;
import com.velmeren.shared.app.ui.myBelrozo.payment.paymentMethods.PaymentMethodsFragment;
import com.velmeren.shared.app.ui.myBelrozo.payment.paymentMethods.PaymentMethodsFragment_MembersInjector;
import com.velmeren.shared.app.ui.myBelrozo.settings.settings.ReaderSettingsFragment;
import com.velmeren.shared.app.ui.myBelrozo.settings.settings.ReaderSettingsFragment_MembersInjector;
import com.velmeren.shared.app.ui.myBelrozo.settings.settings.ReaderSettingsPresenter;
import com.velmeren.shared.app.ui.myBelrozo.settings.settingsEmail.EmailSettingsFragment;
import com.velmeren.shared.app.ui.myBelrozo.settings.settingsEmail.EmailSettingsFragment_MembersInjector;
import com.velmeren.shared.app.ui.myBelrozo.settings.settingsEmail.EmailSettingsPresenter;
import com.velmeren.shared.app.ui.myBelrozo.userProfile.LogoutPresenter;
import com.velmeren.shared.app.ui.myBelrozo.userProfile.UserProfileFragment;
import com.velmeren.shared.app.ui.myBelrozo.userProfile.UserProfileFragment_MembersInjector;
import com.velmeren.shared.app.ui.myBelrozo.userProfile.UserProfileLabelPresenter;
import com.velmeren.shared.app.ui.myBelrozo.userProfile.UserProfileLabelPresenter_MembersInjector;
import com.velmeren.shared.app.ui.myBelrozo.userProfile.UserProfilePresenter;
import com.velmeren.shared.app.ui.myBelrozo.userProfile.profileParts.UserAddressRecyclerViewPresenter;
import com.velmeren.shared.app.ui.myBelrozo.userProfile.profileParts.UserAddressRecyclerViewPresenter_MembersInjector;
import com.velmeren.shared.app.ui.myBelrozo.userProfile.profileParts.UserEmailPasswordRecyclerViewPresenter;
import com.velmeren.shared.app.ui.myBelrozo.userProfile.profileParts.UserEmailPasswordRecyclerViewPresenter_MembersInjector;
import com.velmeren.shared.app.ui.myBelrozo.userProfile.profileParts.UserHeaderRecyclerViewPresenter;
import com.velmeren.shared.app.ui.myBelrozo.userProfile.profileParts.UserHeaderRecyclerViewPresenter_MembersInjector;
import com.velmeren.shared.app.ui.myBelrozo.userProfile.profileParts.UserNameRecyclerViewPresenter;
import com.velmeren.shared.app.ui.myBelrozo.userProfile.profileParts.UserNameRecyclerViewPresenter_MembersInjector;
import com.velmeren.shared.app.ui.myBelrozo.voucher.RedeemVoucherFragment;
import com.velmeren.shared.app.ui.myBelrozo.voucher.RedeemVoucherFragment_MembersInjector;
import com.velmeren.shared.app.ui.note.ReaderNoteFragment;
import com.velmeren.shared.app.ui.note.ReaderNoteFragment_MembersInjector;
import com.velmeren.shared.app.ui.note.ReaderNotePresenter;
import com.velmeren.shared.app.ui.note.ReaderNotePresenter_Factory;
import com.velmeren.shared.app.ui.note.ReaderNotePresenter_MembersInjector;
import com.velmeren.shared.app.ui.onBoarding.OnBoardingFragment;
import com.velmeren.shared.app.ui.onBoarding.OnBoardingPageFragment;
import com.velmeren.shared.app.ui.overview.ReaderOverviewFragment;
import com.velmeren.shared.app.ui.overview.ReaderOverviewFragment_MembersInjector;
import com.velmeren.shared.app.ui.overview.ReaderOverviewPresenter;
import com.velmeren.shared.app.ui.overview.ReaderOverviewPresenter_Factory;
import com.velmeren.shared.app.ui.overview.ReaderOverviewPresenter_MembersInjector;
import com.velmeren.shared.app.ui.phones.ReaderEditPhoneFragment;
import com.velmeren.shared.app.ui.phones.ReaderEditPhoneFragment_MembersInjector;
import com.velmeren.shared.app.ui.phones.ReaderEditPhonesPresenter;
import com.velmeren.shared.app.ui.phones.ReaderEditPhonesPresenter_Factory;
import com.velmeren.shared.app.ui.phones.ReaderEditPhonesPresenter_MembersInjector;
import com.velmeren.shared.app.ui.phones.ReaderPhonesCellPresenter;
import com.velmeren.shared.app.ui.phones.ReaderPhonesCellPresenter_MembersInjector;
import com.velmeren.shared.app.ui.phones.ReaderPhonesEditCellPresenter;
import com.velmeren.shared.app.ui.phones.ReaderPhonesEditCellPresenter_MembersInjector;
import com.velmeren.shared.app.ui.phones.ReaderPhonesFragment;
import com.velmeren.shared.app.ui.phones.ReaderPhonesFragment_MembersInjector;
import com.velmeren.shared.app.ui.phones.ReaderPhonesPresenter;
import com.velmeren.shared.app.ui.phones.ReaderPhonesPresenter_Factory;
import com.velmeren.shared.app.ui.phones.ReaderPhonesPresenter_MembersInjector;
import com.velmeren.shared.app.ui.popularExperts.PopularExpertsListFragment;
import com.velmeren.shared.app.ui.popularExperts.PopularExpertsListFragment_MembersInjector;
import com.velmeren.shared.app.ui.prePayment.PrePaymentFragment;
import com.velmeren.shared.app.ui.prePayment.PrePaymentFragment_MembersInjector;
import com.velmeren.shared.app.ui.prePayment.PrePaymentViewModel;
import com.velmeren.shared.app.ui.prePayment.PrePaymentViewModel_Factory;
import com.velmeren.shared.app.ui.promotion.PromotionListFragment;
import com.velmeren.shared.app.ui.promotion.PromotionListFragment_MembersInjector;
import com.velmeren.shared.app.ui.qmail.BaseQmailFragment_MembersInjector;
import com.velmeren.shared.app.ui.qmail.QmailMapper;
import com.velmeren.shared.app.ui.qmail.QmailModule;
import com.velmeren.shared.app.ui.qmail.QmailModule_ApolloHelperMutationsFactory;
import com.velmeren.shared.app.ui.qmail.QmailModule_ApolloQmailHelperQueriesFactory;
import com.velmeren.shared.app.ui.qmail.QmailModule_CustomApolloClientFactory;
import com.velmeren.shared.app.ui.qmail.QmailModule_QmailContractDetailsPresenterFactory;
import com.velmeren.shared.app.ui.qmail.QmailModule_QmailContractListPresenterFactory;
import com.velmeren.shared.app.ui.qmail.QmailModule_QmailCreatePresenterFactory;
import com.velmeren.shared.app.ui.qmail.QmailModule_QmailListAdapterFactory;
import com.velmeren.shared.app.ui.qmail.QmailModule_QmailListViewHelperFactory;
import com.velmeren.shared.app.ui.qmail.QmailModule_QmailMapperFactory;
import com.velmeren.shared.app.ui.qmail.QmailModule_QmailViewPresenterFactory;
import com.velmeren.shared.app.ui.qmail.create.QmailCreateContract;
import com.velmeren.shared.app.ui.qmail.create.QmailCreateFragment;
import com.velmeren.shared.app.ui.qmail.create.QmailCreateFragment_MembersInjector;
import com.velmeren.shared.app.ui.qmail.create.QmailCreatePresenterImpl;
import com.velmeren.shared.app.ui.qmail.detailed.QmailDetailsContract;
import com.velmeren.shared.app.ui.qmail.detailed.QmailDetailsFragment;
import com.velmeren.shared.app.ui.qmail.detailed.QmailDetailsFragment_MembersInjector;
import com.velmeren.shared.app.ui.qmail.detailed.QmailDetailsPresenterImpl;
import com.velmeren.shared.app.ui.qmail.detailed.attachment_opener.FileOpener_Factory;
import com.velmeren.shared.app.ui.qmail.list.QmailListAdapter;
import com.velmeren.shared.app.ui.qmail.list.QmailListContract;
import com.velmeren.shared.app.ui.qmail.list.QmailListFragment;
import com.velmeren.shared.app.ui.qmail.list.QmailListFragment_MembersInjector;
import com.velmeren.shared.app.ui.qmail.list.QmailListPresenter;
import com.velmeren.shared.app.ui.qmail.list.QmailListViewHelper;
import com.velmeren.shared.app.ui.qmail.list.QmailViewHolder;
import com.velmeren.shared.app.ui.qmail.viewer.QmailViewerContract;
import com.velmeren.shared.app.ui.qmail.viewer.QmailViewerFragment;
import com.velmeren.shared.app.ui.qmail.viewer.QmailViewerFragment_MembersInjector;
import com.velmeren.shared.app.ui.registration.RegistrationViewModel;
import com.velmeren.shared.app.ui.registration.RegistrationViewPagerBaseFragment_MembersInjector;
import com.velmeren.shared.app.ui.registration.RegistrationViewPagerFragment;
import com.velmeren.shared.app.ui.registration.pages.BaseStepFragment_MembersInjector;
import com.velmeren.shared.app.ui.registration.pages.StepAreaFragment;
import com.velmeren.shared.app.ui.registration.pages.StepAreaFragment_MembersInjector;
import com.velmeren.shared.app.ui.registration.pages.StepBirthdateFragment;
import com.velmeren.shared.app.ui.registration.pages.StepBirthdateFragment_MembersInjector;
import com.velmeren.shared.app.ui.registration.pages.StepCountryFragment;
import com.velmeren.shared.app.ui.registration.pages.StepCountryFragment_MembersInjector;
import com.velmeren.shared.app.ui.registration.pages.StepEmailFragment;
import com.velmeren.shared.app.ui.registration.pages.StepEmailFragment_MembersInjector;
import com.velmeren.shared.app.ui.registration.pages.StepGenderFragment;
import com.velmeren.shared.app.ui.registration.pages.StepGenderFragment_MembersInjector;
import com.velmeren.shared.app.ui.registration.pages.StepNameFragment;
import com.velmeren.shared.app.ui.registration.pages.StepNameFragment_MembersInjector;
import com.velmeren.shared.app.ui.registration.pages.StepPasswordFragment;
import com.velmeren.shared.app.ui.registration.pages.StepPasswordFragment_MembersInjector;
import com.velmeren.shared.app.ui.registration.pages.StepPhoneFragment;
import com.velmeren.shared.app.ui.registration.pages.StepPhoneFragment_MembersInjector;
import com.velmeren.shared.app.ui.registration.pages.StepStreetFragment;
import com.velmeren.shared.app.ui.registration.pages.StepStreetFragment_MembersInjector;
import com.velmeren.shared.app.ui.registration.pages.StepWellcomeFragment;
import com.velmeren.shared.app.ui.registration.pages.StepWellcomeFragment_MembersInjector;
import com.velmeren.shared.app.ui.rotaHours.RotaHoursAddFragment;
import com.velmeren.shared.app.ui.rotaHours.RotaHoursAddFragment_MembersInjector;
import com.velmeren.shared.app.ui.rotaHours.RotaHoursAddPresenter;
import com.velmeren.shared.app.ui.rotaHours.RotaHoursAddPresenter_Factory;
import com.velmeren.shared.app.ui.rotaHours.RotaHoursAddPresenter_MembersInjector;
import com.velmeren.shared.app.ui.rotaHours.RotaHoursCellPresenter;
import com.velmeren.shared.app.ui.rotaHours.RotaHoursCellPresenter_MembersInjector;
import com.velmeren.shared.app.ui.rotaHours.RotaHoursFragment;
import com.velmeren.shared.app.ui.rotaHours.RotaHoursFragment_MembersInjector;
import com.velmeren.shared.app.ui.rotaHours.RotaHoursPresenter;
import com.velmeren.shared.app.ui.rotaHours.RotaHoursPresenter_Factory;
import com.velmeren.shared.app.ui.rotaHours.RotaHoursPresenter_MembersInjector;
import com.velmeren.shared.app.ui.splash.ReaderSplashFragment;
import com.velmeren.shared.app.ui.splash.ReaderSplashFragment_MembersInjector;
import com.velmeren.shared.app.ui.splashScreen.SplashScreenFragment;
import com.velmeren.shared.app.ui.splashScreen.SplashScreenFragment_MembersInjector;
import com.velmeren.shared.app.ui.tutorial.Step1TuturialFragment;
import com.velmeren.shared.app.ui.tutorial.Step1TuturialFragment_MembersInjector;
import com.velmeren.shared.app.ui.tutorial.Step2TuturialFragment;
import com.velmeren.shared.app.ui.tutorial.Step2TuturialFragment_MembersInjector;
import com.velmeren.shared.app.ui.tutorial.Step3TuturialFragment;
import com.velmeren.shared.app.ui.tutorial.Step3TuturialFragment_MembersInjector;
import com.velmeren.shared.app.ui.tutorial.Step4TuturialFragment;
import com.velmeren.shared.app.ui.tutorial.Step4TuturialFragment_MembersInjector;
import com.velmeren.shared.app.ui.tutorial.Step5TuturialFragment;
import com.velmeren.shared.app.ui.tutorial.Step5TuturialFragment_MembersInjector;
import com.velmeren.shared.app.ui.tutorial.TutorialFragment_MembersInjector;
import com.velmeren.shared.app.ui.tutorial.TutorialWizardFragment;
import com.velmeren.shared.app.ui.tutorial.TutorialWizardFragment_MembersInjector;
import com.velmeren.shared.app.utils.ReaderMessageFragment;
import com.velmeren.shared.app.utils.ReaderMessageFragment_MembersInjector;
import com.velmeren.shared.app.vibration.Vibration;
import com.velmeren.shared.app.vibration.Vibration_Factory;
import com.appboy.Appboy;
import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.gson.Gson;

import common.android.utils.analytics.IAdjustHelper;
import common.android.utils.analytics.IEventTracker;
import common.android.utils.events.RxBus;
import common.android.utils.localization.Localise;
import common.android.utils.localization.Localization;
import common.android.utils.localization.Localization_MembersInjector;
import common.android.utils.network.asynchttp.AsyncHTTPRequestExecutor;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Every provider field is assigned inside initialize, which only the private constructor calls.
 * The only way to get an instance is Builder.build(), which returns it with the graph already
 * wired, so inject and getter calls never see unset fields.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerApplicationComponent implements ApplicationComponent {
  // Wraps this component as a provider so a binding can take the component itself as a dependency.
  // The payment view model is the only binding here that reads it this way. The getters that pass
  // this directly do the same thing without the wrapper.
  private Provider<ApplicationComponent> applicationComponentProvider;

  // Cached application Context. The main Apollo client, Appboy, the qmail Apollo client and both
  // Vibration paths are built from it, so it is assigned first in initialize.
  private Provider<Context> getContextProvider;

  // Cached local user model. The nmds, favorites, details, listing, payment and face position use
  // cases read it, as do the registration view model, several fragments and every BaseViewModel
  // member injection. All of them see one shared object.
  private Provider<ILocalUser> localUserProvider;

  // Cached analytics tracker. Its only consumers in this class are the BaseViewModel member
  // injections, which put it into every view model and list presenter injected here.
  private Provider<IEventTracker> eventTrackerProvider;

  // Cached Appboy instance built from the context. Nearly every fragment gets it first, through
  // GeneralBaseFragment_MembersInjector.injectAppBoy, before any of its own members are set.
  private Provider<Appboy> appboyProvider;

  // Cached Adjust helper. Like the event tracker, it reaches objects only through BaseViewModel
  // member injection.
  private Provider<IAdjustHelper> adjustHelperProvider;

  // Auth repo layered on the auth service and an error resolution. It is an input to both Velmeren
  // API repo variants and to the login use case, so it has to be assigned before all three.
  private Provider<VelmerenAuthRepo> providesVelmerenAuthRepoProvider;

  // Cached Retrofit for the main Velmeren REST service. Its only reader is
  // providesVelmerenRestServiceProvider, so the Retrofit and the service are each built once.
  private Provider<Retrofit> provideVelmerenRetrofitProvider;

  // One cookie jar feeds the Velmeren, reader, reader RX2, chat and auth clients, and ClientFactory
  // gets the same object. The horoscope and PhraseApp Retrofit instances are built without it.
  private Provider<ClearableCookieJar> providesClearableCookieJarProvider;

  // Cached RX2 Retrofit behind the reader RX2 service. That service is shared by both Velmeren API
  // repos and the reader API repo.
  private Provider<Retrofit> provideReaderRetrofitRX2Provider;

  // Chat Retrofit provider. It is the one Retrofit here left uncached.
  private Provider<Retrofit> provideChatRetrofitRX2Provider;

  // This is the plain API repo. providesVelmerenApiRepoWithInterfaceProvider is built from the same
  // five inputs but cached separately, so the two fields hold different objects.
  private Provider<VelmerenApiRepo> providesVelmerenApiRepoProvider;

  private Provider<IContextProvider> provideIContextProvider;

  // This is distinct from providesVelmerenApiRepoProvider. Only the expert-list presenter, the
  // favorites and listing/details use cases and the account transactions use case receive this
  // one.
  private Provider<IVelmerenApiRepo> providesVelmerenApiRepoWithInterfaceProvider;

  // Cached GraphQL repo for expert lists, built on the main Apollo client and the bus. The
  // favorites, details and listing use cases and both list presenters all receive this same
  // object.
  private Provider<ExpertListRepo> expertListRepoProvider;

  // Cached reader RX2 service. It is passed into three repos: both Velmeren API repo variants and
  // the reader API repo.
  private Provider<VelmerenRestServiceRX2> providesVelmerenReaderRestServiceRX2Provider;

  // Cached attachment service built on the chat Retrofit. Only the two Velmeren API repo variants
  // take it.
  private Provider<VelmerenAttachmentRestServiceRX2> providesVelmerenChatRestServiceRX2Provider;

  // Cached nmds queries repo, read only by the nmds use case. ExpertDetailsPresenter gets a
  // separate NmdsRepoQueriesRepoImpl from getNmdsRepoQueriesRepoImpl instead.
  private Provider<NmdsRepoQueriesRepo> nmdsRepoQueriesRepoProvider;

  // Cached GraphQL helper. The nmds mutations repo, the nmds use case, the qmail and chat
  // presenters and ExpertCallbackFragment all share it.
  private Provider<GqlHelper> gqlHelperProvider;

  // Cached nmds mutations repo. Unlike the queries side, this same object goes both to the nmds
  // use case and into each ExpertDetailsPresenter.
  private Provider<NmdsRepoMutationsRepo> nmdsRepoMutationsRepoProvider;

  // Cached nmds use case. The expert details use case and ExpertDetailsPresenter read it, so it
  // must be assigned before the details use case.
  private Provider<NmdsUseCase> nmdsUseCaseProvider;

  // Cached Gson. The favorites, details, listing, callback and call use cases all share it.
  private Provider<Gson> gsonProvider;

  // Cached favorites use case. The details and listing use cases, the favorites top presenter,
  // both list presenters, MainPresenter and FavoritesTopFragment all hold this one object.
  private Provider<FavoritesActionUseCase> favoritesActionUseCaseProvider;

  // Cached expert details use case. It is also returned by getExpertDetailsUseCase, so outside
  // callers get the same object the presenters use.
  private Provider<ExpertDetailsUseCase> expertDetailsUseCaseProvider;

  // Cached listing use case, built from the expert list repo, favorites use case, interface API
  // repo, local user and Gson. It is read by BaseViewModel injection and several presenters.
  private Provider<ExpertListingsUseCase> expertListingUseCaseProvider;

  // Cached Localise, handed to IntroductionFragment and ExpertListFragment.
  private Provider<Localise> localiseProvider;

  // A single cached OnBoardingFragment. Every IntroductionFragment injected here receives this
  // same fragment object, not a new one.
  private Provider<OnBoardingFragment> onBoardingFragmentProvider;

  // Functions repo over the cached FirebaseFunctions. It feeds only the functions use case, which
  // in turn feeds only the feedback view model.
  private Provider<FunctionsRepo> functionsRepoProvider;

  private Provider<FunctionsUseCase> functionsUseCaseProvider;

  // Cached feedback view model. Every FeedbackFormFragment receives the same one.
  private Provider<FeedbackViewModel> feedbackViewModelProvider;

  // Cached main Apollo client. The expert list, timeslots, call and nmds paths use it, as do
  // ExpertDetailsPresenter and the chat presenter. The qmail presenters use
  // customApolloClientProvider instead.
  private Provider<CustomApolloClient> apolloClientProvider;

  // Cached callback use case. It joins the timeslots queries and mutations repos with the plain
  // API repo and Gson, and feeds the expert callback view model and the activity-of-user view
  // model.
  private Provider<CallbackAdvisorUseCase> callbackAdvisorUseCaseProvider;

  // Cached account transactions use case over the interface API repo. Its only consumer is
  // getActivityOfUserViewModel.
  private Provider<AccountTransactionsUseCase> accountTransactionsUseCaseImplProvider;

  // Cached horoscope repo. getVelmerenHoroscopeApiRepo, HoroscopePresenter and
  // QuoteOfTheDayPresenter all receive this object.
  private Provider<VelmerenHoroscopeApiRepo> providesVelmerenHoroscopeApiRepoProvider;

  // Cached payment use case built from the local user and the plain API repo. The payment view
  // model is its only reader.
  private Provider<PaymentUseCase> paymentUseCaseImplProvider;

  // One cached PaymentViewModel. PaymentMethodsFragment, PaymentCardDetailsFragment and
  // PaymentBankDetailsFragment all receive it, so anything one of them sets on it is visible to
  // the others.
  private Provider<PaymentViewModel> paymentViewModelProvider;

  // Cached PhraseApp repo. It is injected only into Localization.
  private Provider<PhraseAppApiRepo> providesPhraseAppApiRepoProvider;

  // Cached logger. ExpertListFragment is its only recipient.
  private Provider<ILoggerx> loggerxProvider;

  // Scheduler provider, not cached. Its only reader is the cached expert callback view model, so
  // in practice it is fetched once.
  private Provider<BaseSchedulerProvider> baseSchedulerProvider;

  // Cached callback view model. Each ExpertCallbackFragment gets this same object.
  private Provider<ExpertCallbackViewModel> expertCallbackViewModelProvider;

  // Cached call use case, built from the call repo, the plain API repo and Gson. The expert call
  // view model is its only reader.
  private Provider<CallAdvisorUseCase> callAdvisorUseCaseProvider;

  // Cached expert call view model. It is shared by every ExpertCallFragment.
  private Provider<ExpertCallViewModel> expertCallViewModelProvider;

  // Cached face position use case, built from the firestore repo and the local user. MainPresenter
  // is its only consumer.
  private Provider<FacePositionUseCase> facePositionUseCaseProvider;

  // Cached registration view model. RegistrationViewPagerFragment and StepPasswordFragment receive
  // the same object, which lets the password step and the pager work on one state.
  private Provider<RegistrationViewModel> registrationViewModelProvider;

  // Cached login use case built only on the auth repo. Its only reader is the registration view
  // model.
  private Provider<LoginUseCase> loginUseCaseProvider;

  // Cached favorites top presenter. FavoritesTopFragment receives it, and
  // inject(ContractFavoritesTop.FavoritesTopPresenter) adds nothing to it.
  private Provider<ContractFavoritesTop.FavoritesTopPresenter> favoritesTopPresenterImplProvider;

  // Cached qmail create presenter. Each QmailCreateFragment receives it.
  private Provider<QmailCreateContract.Presenter> qmailCreatePresenterProvider;

  // Second cached Apollo client, from QmailModule. It reads the same context and bus as
  // apolloClientProvider but is held apart from it. Only the qmail list, details and create
  // presenters use it.
  private Provider<ICustomApolloClient> customApolloClientProvider;

  // One cached qmail list adapter. The list, details and create fragments all receive it.
  private Provider<QmailListAdapter> qmailListAdapterProvider;

  // Qmail mapper provider, not cached. The list presenter, list adapter and details presenter each
  // ask QmailModule through it once when they are first built.
  private Provider<QmailMapper> qmailMapperProvider;

  // Cached qmail details presenter. QmailDetailsFragment receives it.
  private Provider<QmailDetailsContract.QmailDetailsPresenter> qmailContractDetailsPresenterProvider;

  // Cached qmail list presenter. The list, details and create fragments share it through
  // BaseQmailFragment.
  private Provider<QmailListContract.QmailListPresenter> qmailContractListPresenterProvider;

  // Cached chat presenter. Every ChatFragment receives this one.
  private Provider<ChatContract.Presenter> chatContractPresenterProvider;

  // Not cached. The qmail list, details and create presenters each take their own mutations helper
  // from QmailModule.
  private Provider<ApolloQmailMutationsRepo> apolloHelperMutationsProvider;

  // Not cached, like the mutations helper. Each qmail presenter asks QmailModule separately.
  private Provider<ApolloQmailQueriesRepo> apolloQmailHelperQueriesProvider;

  // Cached call repo on the main Apollo client and bus. It feeds only the call use case.
  private Provider<CallAdvisorRepo> callRepoProvider;

  // Cached chat mutations repo. Its only reader is the chat presenter.
  private Provider<ChatMutationsRepo> chatMutationsRepoProvider;

  // Cached FirebaseFunctions. It is the only input of the functions repo.
  private Provider<FirebaseFunctions> firebaseFunctionsProvider;

  // Not cached. Through this provider only the face position use case gets a firestore repo. The
  // expert and favorite list presenters call the module method directly instead.
  private Provider<FirestoreRepo> firestoreRepoProvider;

  // Cached RxBus. Nearly every fragment and presenter injected here receives this one bus, some of
  // them twice, once through a base-class injector and once through their own.
  private Provider<RxBus> provideRxBusProvider;

  // Cached auth service. Its only consumer is the auth repo.
  private Provider<VelmerenRestAuthService> provideVelmerenAuthServiceProvider;

  // Cached horoscope Retrofit. It is read only by the horoscope REST service.
  private Provider<Retrofit> provideVelmerenHoroscopeRetrofitProvider;

  // Cached PhraseApp Retrofit. It is read only by the PhraseApp REST service.
  private Provider<Retrofit> providePhraseAppRetrofitProvider;

  // Cached plain reader Retrofit, built with the shared cookie jar. The reader REST service is its
  // only reader.
  private Provider<Retrofit> provideReaderRetrofitProvider;

  // Cached reader API repo combining the plain and RX2 reader services. The reader presenters, and
  // the second LoginPresenter used by ReaderLoginFragment and ReaderSplashFragment, take it.
  private Provider<VelmerenReaderApiRepo> providesVelmerenReaderApiRepoProvider;

  // Cached plain reader service. Only the reader API repo reads it.
  private Provider<VelmerenReaderRestService> providesVelmerenReaderRestServiceProvider;

  // Cached main REST service. Both Velmeren API repo variants take it.
  private Provider<VelmerenRestService> providesVelmerenRestServiceProvider;

  // Cached horoscope REST service. Only the horoscope API repo reads it.
  private Provider<VelmerenHoroscopeRestService> providesVelmerenHoroscopeRestServiceProvider;

  // Cached PhraseApp REST service. Only the PhraseApp API repo reads it.
  private Provider<PhraseAppRestService> providesPhraseAppRestServiceProvider;

  // Not cached. The cached callback use case is its only reader, so it is built once at most.
  private Provider<TimeslotsProviderMutationsRepo> providesApolloTimeslotsProviderMutationsProvider;

  // Not cached. Like the mutations provider, it is read only by the cached callback use case.
  private Provider<TimeslotsProviderQueriesRepo> providesApolloTimeslotsProviderQueriesProvider;

  // Not cached. The cached qmail list adapter is its only reader.
  private Provider<QmailListViewHelper> qmailListViewHelperProvider;

  // Not cached, and read only by the cached qmail list adapter. ChatFragment gets its Vibration
  // from getVibration instead, not from this provider.
  private Provider<Vibration> vibrationProvider;

  // Kept after construction because getActivityOfUserViewModel and getMagazineViewModel call its
  // module methods on each request.
  private final PresentersModule presentersModule;

  // Kept for the direct firestoreRepo module calls in getExpertListPresenter and
  // getFavoriteListPresenter.
  private final NetworkModule networkModule;

  // Kept for getPresenter, which asks QmailModule for a viewer presenter on each
  // QmailViewerFragment injection.
  private final QmailModule qmailModule;

  // Stores the three modules that per-call methods still need, then wires every provider. The
  // application, chat and use case modules are read only during initialize and are not kept as
  // fields.
  private DaggerApplicationComponent(ApplicationModule applicationModuleParam,
      NetworkModule networkModuleParam, QmailModule qmailModuleParam, ChatModule chatModuleParam,
      PresentersModule presentersModuleParam, UseCasesModule useCasesModuleParam) {
    this.presentersModule = presentersModuleParam;
    this.networkModule = networkModuleParam;
    this.qmailModule = qmailModuleParam;
    initialize(applicationModuleParam, networkModuleParam, qmailModuleParam, chatModuleParam, presentersModuleParam, useCasesModuleParam);

  }

  // Returns an empty Builder. build() throws until both applicationModule and networkModule have
  // been set.
  public static Builder builder() {
    return new Builder();
  }

  // Assigns each provider field exactly once. Order matters: each factory captures the provider
  // fields passed to it at that moment, so a provider must be assigned above every line that reads
  // it, or the factory would hold null. DoubleCheck.provider wraps a factory so the first get()
  // builds the object and later calls return that same object. Lines without it build again on
  // every get().
  @SuppressWarnings("unchecked")
  private void initialize(final ApplicationModule applicationModuleParam,
      final NetworkModule networkModuleParam, final QmailModule qmailModuleParam,
      final ChatModule chatModuleParam, final PresentersModule presentersModuleParam,
      final UseCasesModule useCasesModuleParam) {

    // Assigned first because the main Apollo client, Appboy, the qmail Apollo client and Vibration
    // all read it.
    this.getContextProvider = DoubleCheck.provider(GeneralApplicationModule_GetContextFactory.create(applicationModuleParam));
    // The bus must come before every repo and client below that takes it.
    this.provideRxBusProvider = DoubleCheck.provider(GeneralApplicationModule_ProvideRxBusFactory.create(applicationModuleParam));
    // Reads both the context and the bus, so it has to follow them.
    this.apolloClientProvider = DoubleCheck.provider(GeneralApplicationModule_ApolloClientProviderFactory.create(applicationModuleParam, getContextProvider, provideRxBusProvider));
    // GeneralErrorsResolution_Factory.create() is never wrapped in DoubleCheck here or below. No
    // cached error resolution exists, and each consumer gets its own from the factory.
    this.expertListRepoProvider = DoubleCheck.provider(NetworkModule_ExpertListRepoFactory.create(networkModuleParam, GeneralErrorsResolution_Factory.create(), apolloClientProvider, provideRxBusProvider));
    // Built once. The Velmeren, reader, reader RX2, chat and auth providers below all take this same
    // provider, so they share one jar.
    this.providesClearableCookieJarProvider = DoubleCheck.provider(NetworkModule_ProvidesClearableCookieJarFactory.create(networkModuleParam));
    // This Retrofit captures the cookie jar provider assigned just above. Swapping the two lines
    // would hand it a null provider.
    this.provideVelmerenRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideVelmerenRetrofitFactory.create(networkModuleParam, providesClearableCookieJarProvider));
    // The main REST service depends on the Retrofit above.
    this.providesVelmerenRestServiceProvider = DoubleCheck.provider(NetworkModule_ProvidesVelmerenRestServiceFactory.create(networkModuleParam, provideVelmerenRetrofitProvider));
    // Reader RX2 Retrofit, built on the shared cookie jar.
    this.provideReaderRetrofitRX2Provider = DoubleCheck.provider(NetworkModule_ProvideReaderRetrofitRX2Factory.create(networkModuleParam, providesClearableCookieJarProvider));
    // Cached reader RX2 service, which depends on the RX2 Retrofit above.
    this.providesVelmerenReaderRestServiceRX2Provider = DoubleCheck.provider(NetworkModule_ProvidesVelmerenReaderRestServiceRX2Factory.create(networkModuleParam, provideReaderRetrofitRX2Provider));
    // Left uncached. Its only reader, the cached chat service on the next line, calls get() once,
    // so the chat Retrofit is built once at most.
    this.provideChatRetrofitRX2Provider = NetworkModule_ProvideChatRetrofitRX2Factory.create(networkModuleParam, providesClearableCookieJarProvider);
    // Wrapping this service in DoubleCheck is what keeps the uncached chat Retrofit above from
    // being rebuilt.
    this.providesVelmerenChatRestServiceRX2Provider = DoubleCheck.provider(NetworkModule_ProvidesVelmerenChatRestServiceRX2Factory.create(networkModuleParam, provideChatRetrofitRX2Provider));
    // The auth service takes the cookie jar directly instead of a Retrofit provider, yet it still
    // shares cookies with the other Velmeren clients.
    this.provideVelmerenAuthServiceProvider = DoubleCheck.provider(NetworkModule_ProvideVelmerenAuthServiceFactory.create(networkModuleParam, providesClearableCookieJarProvider));
    // Needs the auth service assigned just above, plus its own error resolution.
    this.providesVelmerenAuthRepoProvider = DoubleCheck.provider(NetworkModule_ProvidesVelmerenAuthRepoFactory.create(networkModuleParam, provideVelmerenAuthServiceProvider, GeneralErrorsResolution_Factory.create()));
    // Cached context provider. Both API repo variants, the user profile presenter, the payment
    // view model, DummyDrawer, the registration pager and every BaseViewModel injection read it.
    this.provideIContextProvider = DoubleCheck.provider(GeneralApplicationModule_ProvideIContextFactory.create(applicationModuleParam));
    // The interface variant is built here, ahead of the favorites, details and listing use cases
    // that read it. All five of its inputs are already assigned above.
    this.providesVelmerenApiRepoWithInterfaceProvider = DoubleCheck.provider(NetworkModule_ProvidesVelmerenApiRepoWithInterfaceFactory.create(networkModuleParam, providesVelmerenRestServiceProvider, providesVelmerenReaderRestServiceRX2Provider, providesVelmerenChatRestServiceRX2Provider, providesVelmerenAuthRepoProvider, provideIContextProvider));
    // Unlike the expert list repo, this repo takes no Apollo client, only an error resolution and
    // the bus.
    this.nmdsRepoQueriesRepoProvider = DoubleCheck.provider(NetworkModule_NmdsRepoQueriesRepoFactory.create(networkModuleParam, GeneralErrorsResolution_Factory.create(), provideRxBusProvider));
    // Cached GraphQL helper. The mutations repo on the next line reads it, so it must come first.
    this.gqlHelperProvider = DoubleCheck.provider(GeneralApplicationModule_GqlHelperFactory.create(applicationModuleParam));
    // Reads the GraphQL helper assigned just above, as well as the bus and an error resolution.
    this.nmdsRepoMutationsRepoProvider = DoubleCheck.provider(NetworkModule_NmdsRepoMutationsRepoFactory.create(networkModuleParam, GeneralErrorsResolution_Factory.create(), provideRxBusProvider, gqlHelperProvider));
    // Assigned here because the nmds use case on the next line is the first binding that reads it.
    this.localUserProvider = DoubleCheck.provider(NetworkModule_LocalUserFactory.create(networkModuleParam));
    // The nmds use case joins the main Apollo client, both nmds repos, the local user and the
    // GraphQL helper, all assigned above.
    this.nmdsUseCaseProvider = DoubleCheck.provider(UseCasesModule_NmdsUseCaseFactory.create(useCasesModuleParam, apolloClientProvider, nmdsRepoQueriesRepoProvider, nmdsRepoMutationsRepoProvider, localUserProvider, gqlHelperProvider));
    // Gson has to exist before the favorites use case on the next line.
    this.gsonProvider = DoubleCheck.provider(GeneralApplicationModule_GsonFactory.create(applicationModuleParam));
    // The favorites use case must come before the details and listing use cases, which both take
    // it.
    this.favoritesActionUseCaseProvider = DoubleCheck.provider(UseCasesModule_FavoritesActionUseCaseFactory.create(useCasesModuleParam, expertListRepoProvider, providesVelmerenApiRepoWithInterfaceProvider, localUserProvider, gsonProvider));
    // The details use case follows the nmds and favorites use cases because it takes both.
    this.expertDetailsUseCaseProvider = DoubleCheck.provider(UseCasesModule_ExpertDetailsUseCaseFactory.create(useCasesModuleParam, expertListRepoProvider, providesVelmerenApiRepoWithInterfaceProvider, nmdsUseCaseProvider, favoritesActionUseCaseProvider, localUserProvider, gsonProvider));
    // Appboy reads the context assigned at the top of this method.
    this.appboyProvider = DoubleCheck.provider(GeneralApplicationModule_AppboyFactory.create(applicationModuleParam, getContextProvider));
    // The listing use case needs the favorites use case and the interface API repo, both assigned
    // above.
    this.expertListingUseCaseProvider = DoubleCheck.provider(UseCasesModule_ExpertListingUseCaseFactory.create(useCasesModuleParam, expertListRepoProvider, favoritesActionUseCaseProvider, providesVelmerenApiRepoWithInterfaceProvider, localUserProvider, gsonProvider));
    // The analytics helpers are wired here. Nothing in initialize reads them, so their position
    // only has to precede the first injection.
    this.adjustHelperProvider = DoubleCheck.provider(GeneralApplicationModule_AdjustHelperFactory.create(applicationModuleParam));
    this.eventTrackerProvider = DoubleCheck.provider(GeneralApplicationModule_EventTrackerFactory.create(applicationModuleParam));
    // This takes the same inputs as providesVelmerenApiRepoWithInterfaceProvider but is cached on
    // its own. Most presenters in this component read this one.
    this.providesVelmerenApiRepoProvider = DoubleCheck.provider(NetworkModule_ProvidesVelmerenApiRepoFactory.create(networkModuleParam, providesVelmerenRestServiceProvider, providesVelmerenReaderRestServiceRX2Provider, providesVelmerenChatRestServiceRX2Provider, providesVelmerenAuthRepoProvider, provideIContextProvider));
    // Localise and the single OnBoardingFragment have no inputs besides the application module.
    this.localiseProvider = DoubleCheck.provider(GeneralApplicationModule_LocaliseFactory.create(applicationModuleParam));
    this.onBoardingFragmentProvider = DoubleCheck.provider(GeneralApplicationModule_OnBoardingFragmentFactory.create(applicationModuleParam));
    // FirebaseFunctions must precede the functions repo on the next line.
    this.firebaseFunctionsProvider = DoubleCheck.provider(GeneralApplicationModule_FirebaseFunctionsFactory.create(applicationModuleParam));
    // The functions repo is built on the FirebaseFunctions assigned just above.
    this.functionsRepoProvider = DoubleCheck.provider(GeneralApplicationModule_FunctionsRepoFactory.create(applicationModuleParam, firebaseFunctionsProvider));
    // The functions use case wraps the functions repo.
    this.functionsUseCaseProvider = DoubleCheck.provider(UseCasesModule_FunctionsUseCaseFactory.create(useCasesModuleParam, functionsRepoProvider));
    // The feedback view model takes only the functions use case.
    this.feedbackViewModelProvider = DoubleCheck.provider(PresentersModule_FeedbackViewModelFactory.create(presentersModuleParam, functionsUseCaseProvider));
    // Left uncached. The cached callback use case two lines down is its only reader.
    this.providesApolloTimeslotsProviderQueriesProvider = NetworkModule_ProvidesApolloTimeslotsProviderQueriesFactory.create(networkModuleParam, GeneralErrorsResolution_Factory.create(), apolloClientProvider, provideRxBusProvider);
    // Uncached for the same reason as the queries repo: its only reader is the cached callback use
    // case.
    this.providesApolloTimeslotsProviderMutationsProvider = NetworkModule_ProvidesApolloTimeslotsProviderMutationsFactory.create(networkModuleParam, GeneralErrorsResolution_Factory.create(), apolloClientProvider, provideRxBusProvider);
    // The callback use case reads the plain API repo, so that repo's assignment above this line is
    // required.
    this.callbackAdvisorUseCaseProvider = DoubleCheck.provider(UseCasesModule_CallbackAdvisorUseCaseFactory.create(useCasesModuleParam, providesApolloTimeslotsProviderQueriesProvider, providesApolloTimeslotsProviderMutationsProvider, providesVelmerenApiRepoProvider, gsonProvider));
    // The account transactions use case takes only the interface API repo.
    this.accountTransactionsUseCaseImplProvider = DoubleCheck.provider(UseCasesModule_AccountTransactionsUseCaseImplFactory.create(useCasesModuleParam, providesVelmerenApiRepoWithInterfaceProvider));
    // Three cached layers follow, each built on the one above: Retrofit, then service, then repo.
    this.provideVelmerenHoroscopeRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideVelmerenHoroscopeRetrofitFactory.create(networkModuleParam));
    this.providesVelmerenHoroscopeRestServiceProvider = DoubleCheck.provider(NetworkModule_ProvidesVelmerenHoroscopeRestServiceFactory.create(networkModuleParam, provideVelmerenHoroscopeRetrofitProvider));
    this.providesVelmerenHoroscopeApiRepoProvider = DoubleCheck.provider(NetworkModule_ProvidesVelmerenHoroscopeApiRepoFactory.create(networkModuleParam, providesVelmerenHoroscopeRestServiceProvider));
    // The payment use case needs the local user and the plain API repo, both assigned above.
    this.paymentUseCaseImplProvider = DoubleCheck.provider(UseCasesModule_PaymentUseCaseImplFactory.create(useCasesModuleParam, localUserProvider, providesVelmerenApiRepoProvider));
    // Must be set before the payment view model provider on the next line captures it.
    // InstanceFactory returns this component on every get().
    this.applicationComponentProvider = InstanceFactory.create(this);
    // The payment view model takes the context provider, the payment use case and the component
    // itself.
    this.paymentViewModelProvider = DoubleCheck.provider(PresentersModule_PaymentViewModelFactory.create(presentersModuleParam, provideIContextProvider, paymentUseCaseImplProvider, applicationComponentProvider));
    // The PhraseApp Retrofit takes no cookie jar, unlike the Velmeren clients.
    this.providePhraseAppRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvidePhraseAppRetrofitFactory.create(networkModuleParam));
    // The PhraseApp service builds on the PhraseApp Retrofit above.
    this.providesPhraseAppRestServiceProvider = DoubleCheck.provider(NetworkModule_ProvidesPhraseAppRestServiceFactory.create(networkModuleParam, providePhraseAppRetrofitProvider));
    // The PhraseApp repo builds on the service above. Localization is its only consumer.
    this.providesPhraseAppApiRepoProvider = DoubleCheck.provider(NetworkModule_ProvidesPhraseAppApiRepoFactory.create(networkModuleParam, providesPhraseAppRestServiceProvider));
    // The logger has no inputs but the application module.
    this.loggerxProvider = DoubleCheck.provider(GeneralApplicationModule_LoggerxFactory.create(applicationModuleParam));
    // The scheduler provider is left uncached. The callback view model on the next line is its
    // only reader.
    this.baseSchedulerProvider = NetworkModule_BaseSchedulerProviderFactory.create(networkModuleParam);
    // The callback view model is cached, so the uncached scheduler provider is read once.
    this.expertCallbackViewModelProvider = DoubleCheck.provider(PresentersModule_ExpertCallbackViewModelFactory.create(presentersModuleParam, callbackAdvisorUseCaseProvider, baseSchedulerProvider));
    // The call repo shares the main Apollo client and bus with the other GraphQL repos.
    this.callRepoProvider = DoubleCheck.provider(NetworkModule_CallRepoFactory.create(networkModuleParam, GeneralErrorsResolution_Factory.create(), apolloClientProvider, provideRxBusProvider));
    // The call use case needs the call repo, the plain API repo and Gson.
    this.callAdvisorUseCaseProvider = DoubleCheck.provider(UseCasesModule_CallAdvisorUseCaseFactory.create(useCasesModuleParam, callRepoProvider, providesVelmerenApiRepoProvider, gsonProvider));
    // The expert call view model takes only the call use case.
    this.expertCallViewModelProvider = DoubleCheck.provider(PresentersModule_ExpertCallViewModelFactory.create(presentersModuleParam, callAdvisorUseCaseProvider));
    // Left uncached. The face position use case on the next line is the only binding that goes
    // through it.
    this.firestoreRepoProvider = NetworkModule_FirestoreRepoFactory.create(networkModuleParam);
    // The face position use case reads the firestore repo provider above and the local user.
    this.facePositionUseCaseProvider = DoubleCheck.provider(UseCasesModule_FacePositionUseCaseFactory.create(useCasesModuleParam, firestoreRepoProvider, localUserProvider));
    // The plain reader Retrofit also captures the shared cookie jar.
    this.provideReaderRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideReaderRetrofitFactory.create(networkModuleParam, providesClearableCookieJarProvider));
    // The plain reader service builds on the reader Retrofit above.
    this.providesVelmerenReaderRestServiceProvider = DoubleCheck.provider(NetworkModule_ProvidesVelmerenReaderRestServiceFactory.create(networkModuleParam, provideReaderRetrofitProvider));
    // The reader API repo takes the plain reader service built just above and the RX2 reader
    // service from earlier in the method.
    this.providesVelmerenReaderApiRepoProvider = DoubleCheck.provider(NetworkModule_ProvidesVelmerenReaderApiRepoFactory.create(networkModuleParam, providesVelmerenReaderRestServiceProvider, providesVelmerenReaderRestServiceRX2Provider));
    // The login use case takes only the auth repo.
    this.loginUseCaseProvider = DoubleCheck.provider(UseCasesModule_LoginUseCaseFactory.create(useCasesModuleParam, providesVelmerenAuthRepoProvider));
    // The registration view model takes the login use case and the local user.
    this.registrationViewModelProvider = DoubleCheck.provider(PresentersModule_RegistrationViewModelFactory.create(presentersModuleParam, loginUseCaseProvider, localUserProvider));
    // The favorites top presenter takes only the favorites use case.
    this.favoritesTopPresenterImplProvider = DoubleCheck.provider(PresentersModule_FavoritesTopPresenterImplFactory.create(presentersModuleParam, favoritesActionUseCaseProvider));
    // Not cached. Each qmail presenter below captures this provider and asks it once.
    this.apolloHelperMutationsProvider = QmailModule_ApolloHelperMutationsFactory.create(qmailModuleParam);
    // Not cached, like the mutations helper above.
    this.apolloQmailHelperQueriesProvider = QmailModule_ApolloQmailHelperQueriesFactory.create(qmailModuleParam);
    // The qmail Apollo client is cached separately from apolloClientProvider even though it reads
    // the same context and bus.
    this.customApolloClientProvider = DoubleCheck.provider(QmailModule_CustomApolloClientFactory.create(qmailModuleParam, getContextProvider, provideRxBusProvider));
    // The mapper is not cached. Each cached reader below asks QmailModule for one on its first
    // build.
    this.qmailMapperProvider = QmailModule_QmailMapperFactory.create(qmailModuleParam);
    // The list presenter needs both Apollo helpers, the GraphQL helper, the qmail client and the
    // mapper, all assigned above.
    this.qmailContractListPresenterProvider = DoubleCheck.provider(QmailModule_QmailContractListPresenterFactory.create(qmailModuleParam, apolloHelperMutationsProvider, apolloQmailHelperQueriesProvider, gqlHelperProvider, customApolloClientProvider, qmailMapperProvider, GeneralErrorsResolution_Factory.create()));
    // Uncached Vibration built from the context. The qmail list adapter two lines down is its only
    // reader.
    this.vibrationProvider = Vibration_Factory.create(getContextProvider);
    // The list view helper is not cached. The adapter on the next line is its only reader.
    this.qmailListViewHelperProvider = QmailModule_QmailListViewHelperFactory.create(qmailModuleParam);
    // The adapter combines the bus, vibration, mapper and view helper, so all four must be
    // assigned above it.
    this.qmailListAdapterProvider = DoubleCheck.provider(QmailModule_QmailListAdapterFactory.create(qmailModuleParam, provideRxBusProvider, vibrationProvider, qmailMapperProvider, qmailListViewHelperProvider));
    // This reads expertDetailsUseCaseProvider and providesVelmerenApiRepoProvider, so it must stay
    // below both. FileOpener_Factory is not cached.
    this.qmailContractDetailsPresenterProvider = DoubleCheck.provider(QmailModule_QmailContractDetailsPresenterFactory.create(qmailModuleParam, customApolloClientProvider, gqlHelperProvider, apolloHelperMutationsProvider, apolloQmailHelperQueriesProvider, qmailMapperProvider, FileOpener_Factory.create(), providesVelmerenApiRepoProvider, expertDetailsUseCaseProvider, GeneralErrorsResolution_Factory.create()));
    // The create presenter uses the qmail Apollo client and helpers, not the main Apollo client.
    this.qmailCreatePresenterProvider = DoubleCheck.provider(QmailModule_QmailCreatePresenterFactory.create(qmailModuleParam, customApolloClientProvider, apolloHelperMutationsProvider, apolloQmailHelperQueriesProvider, gqlHelperProvider, GeneralErrorsResolution_Factory.create()));
    // The chat mutations repo takes only an error resolution from the chat module.
    this.chatMutationsRepoProvider = DoubleCheck.provider(ChatModule_ChatMutationsRepoFactory.create(chatModuleParam, GeneralErrorsResolution_Factory.create()));
    // Unlike the qmail presenters, the chat presenter joins the main Apollo client with the chat
    // mutations repo, the GraphQL helper and the plain API repo.
    this.chatContractPresenterProvider = DoubleCheck.provider(ChatModule_ChatContractPresenterFactory.create(chatModuleParam, apolloClientProvider, chatMutationsRepoProvider, gqlHelperProvider, providesVelmerenApiRepoProvider, GeneralErrorsResolution_Factory.create()));
  }

  @Override
  public ExpertDetailsUseCase getExpertDetailsUseCase() {
    // Returns the cached details use case, the same object held by the other use cases and
    // presenters.
    return expertDetailsUseCaseProvider.get();
  }

  // No-op, because no fields of VelmerenApplication are filled here.
  @Override
  public void inject(VelmerenApplication application) {
  }

  // Fills the fragment with Appboy, a PrePaymentViewModel built for this call and the shared bus.
  @Override
  public void inject(PrePaymentFragment fragment) {
    injectPrePaymentFragment(fragment);
  }

  // Each adapter gets a CallbackDateHelper made with new, so helpers are never shared between
  // adapters.
  @Override
  public void inject(TimeslotsAdapter adapter) {
    injectTimeslotsAdapter(adapter);
  }

  // Fills nothing. The QmailCreateFragment and ChatFragment injections create their media players
  // with new and do not route them through this method.
  @Override
  public void inject(GeneralMediaPlayer generalMediaPlayer) {
  }

  // Fills nothing. A DatePickerFragment takes no members from this component.
  @Override
  public void inject(DatePickerFragment datePickerFragment) {
  }

  // The fragment receives a result fragment and a view model, each built for this call.
  @Override
  public void inject(BestmatchFragment fragment) {
    injectBestmatchFragment(fragment);
  }

  // Re-injects a result fragment created elsewhere, giving it another view model and list adapter.
  @Override
  public void inject(BestmatchResultFragment fragment) {
    injectBestmatchResultFragment(fragment);
  }

  // Fills an existing IntroductionFragment. getIntroductionFragment uses the same path for the
  // fragments it builds.
  @Override
  public void inject(IntroductionFragment fragment) {
    injectIntroductionFragment(fragment);
  }

  // Sets only the BaseViewModel fields. The constructor argument passed in getPrePaymentViewModel
  // does not pass through here.
  @Override
  public void inject(PrePaymentViewModel prePaymentViewModel) {
    injectPrePaymentViewModel(prePaymentViewModel);
  }

  // Gives the form the cached feedback view model, so every form instance shares it.
  @Override
  public void inject(FeedbackFormFragment feedbackFormFragment) {
    injectFeedbackFormFragment(feedbackFormFragment);
  }

  // Each injection builds a new MyVelmerenViewModel and PhoneNumberMenuPresenter.
  @Override
  public void inject(MyVelmerenSubMenuFragment myVelmerenSubMenuFragment) {
    injectMyVelmerenSubMenuFragment(myVelmerenSubMenuFragment);
  }

  // Sets only the shared event bus.
  @Override
  public void inject(UserNameRecyclerViewPresenter userNameRecyclerViewPresenter) {
    injectUserNameRecyclerViewPresenter(userNameRecyclerViewPresenter);
  }

  // Sets only the shared event bus.
  @Override
  public void inject(UserEmailPasswordRecyclerViewPresenter userEmailPasswordRecyclerViewPresenter) {
    injectUserEmailPasswordRecyclerViewPresenter(userEmailPasswordRecyclerViewPresenter);
  }

  // Sets only the shared event bus.
  @Override
  public void inject(UserAddressRecyclerViewPresenter userAddressRecyclerViewPresenter) {
    injectUserAddressRecyclerViewPresenter(userAddressRecyclerViewPresenter);
  }

  // The pager fragment receives its own activity-of-user view model from the presenters module.
  @Override
  public void inject(ActivityOfUserViewPagerFragment activityOfUserViewPagerFragment) {
    injectActivityOfUserViewPagerFragment(activityOfUserViewPagerFragment);
  }

  // The list fragment calls getActivityOfUserViewModel again, so it does not get the pager
  // fragment's object from this class.
  @Override
  public void inject(ActivityOfUserListFragment activityOfUserListFragment) {
    injectActivityOfUserListFragment(activityOfUserListFragment);
  }

  // Fills the BaseViewModel fields of a view model created elsewhere. getActivityOfUserViewModel
  // does not route its result through here.
  @Override
  public void inject(ActivityOfUserViewModel activityOfUserViewModel) {
    injectActivityOfUserViewModel(activityOfUserViewModel);
  }

  // Re-injects an existing fragment, replacing its view model and quote fragment with ones built
  // for this call.
  @Override
  public void inject(MagazineCenterFragment magazineCenterFragment) {
    injectMagazineCenterFragment(magazineCenterFragment);
  }

  // Fills BaseViewModel fields. getMagazineViewModel returns its module-built view model without
  // calling this.
  @Override
  public void inject(MagazineViewModel magazineViewModel) {
    injectMagazineViewModel(magazineViewModel);
  }

  // Gives the details fragment a magazine view model requested from the module for this call, not
  // the center fragment's.
  @Override
  public void inject(MagazineDetailsFragment magazineDetailsFragment) {
    injectMagazineDetailsFragment(magazineDetailsFragment);
  }

  // Creates a fragment through its factory and injects it. Both the BaseActivity and the
  // MainActivity injections call this, so each activity injection triggers its own fragment and
  // quote fragment build.
  @Override
  public MagazineCenterFragment magazineCenterFragment() {
    return injectMagazineCenterFragment(MagazineCenterFragment_Factory.newInstance());
  }

  // Fills the BaseViewModel fields of an existing bestmatch view model. getBestmatchViewModel also
  // runs its results through this.
  @Override
  public void inject(BestmatchViewModel bestmatchViewModel) {
    injectBestmatchViewModel(bestmatchViewModel);
  }

  // The splash fragment gets the shared local user besides Appboy.
  @Override
  public void inject(SplashScreenFragment fragment) {
    injectSplashScreenFragment(fragment);
  }

  // The details fragment gets a TransactionDebitingPresenter built for this call.
  @Override
  public void inject(TransactionDetailsFragment fragment) {
    injectTransactionDetailsFragment(fragment);
  }

  // All three payment detail screens receive the one cached PaymentViewModel.
  @Override
  public void inject(PaymentMethodsFragment fragment) {
    injectPaymentMethodsFragment(fragment);
  }

  // Also adds a UserProfilePresenter built for this call.
  @Override
  public void inject(PaymentBankDetailsFragment fragment) {
    injectPaymentBankDetailsFragment(fragment);
  }

  // The card details screen receives the shared cached view model.
  @Override
  public void inject(PaymentCardDetailsFragment fragment) {
    injectPaymentCardDetailsFragment(fragment);
  }

  // Fills the BaseViewModel fields of a PaymentViewModel. This is separate from
  // paymentViewModelProvider, whose cached object is never passed through here.
  @Override
  public void inject(PaymentViewModel paymentViewModel) {
    injectPaymentViewModel(paymentViewModel);
  }

  // Fills the activity base fields only: a new magazine fragment, the local user and the bus.
  @Override
  public void inject(BaseActivity activity) {
    injectBaseActivity(activity);
  }

  // Sets only the shared bus.
  @Override
  public void inject(ExpertProfileAudioPlayerPresenter base) {
    injectExpertProfileAudioPlayerPresenter(base);
  }

  // Only the PhraseApp repo is set on a Localization.
  @Override
  public void inject(Localization base) {
    injectLocalization(base);
  }

  // The fragment receives both the plain API repo and a presenter built on the interface repo.
  @Override
  public void inject(ExpertListFragment fragment) {
    injectExpertListFragment(fragment);
  }

  // The fragment gets a FavoriteListPresenter built for this call plus the bus.
  @Override
  public void inject(FavoritesFragment fragment) {
    injectFavoritesFragment(fragment);
  }

  // Uses the presenters-package LoginPresenter on the plain API repo, not the ui.login one used by
  // the reader screens.
  @Override
  public void inject(LoginFragment fragment) {
    injectLoginFragment(fragment);
  }

  // Fills only the shared base expert-call fields. The callback and call subclasses have their own
  // methods that repeat these steps.
  @Override
  public void inject(BaseExpertCallFragment fragment) {
    injectBaseExpertCallFragment(fragment);
  }

  // The base fields are built fresh for this call. The callback view model is the cached one.
  @Override
  public void inject(ExpertCallbackFragment fragment) {
    injectExpertCallbackFragment(fragment);
  }

  // The base fields are built fresh for this call. The call view model is cached and shared.
  @Override
  public void inject(ExpertCallFragment fragment) {
    injectExpertCallFragment(fragment);
  }

  // The fragment gets a horoscope presenter and a filter presenter, both built for this call.
  @Override
  public void inject(HoroscopeFragment fragment) {
    injectHoroscopeFragment(fragment);
  }

  // Re-injects an existing quote fragment with a presenter built for this call.
  @Override
  public void inject(QuoteOfTheDayFragment fragment) {
    injectQuoteOfTheDayFragment(fragment);
  }

  // The fragment gets a ForgotPasswordPresenter on the plain API repo.
  @Override
  public void inject(ForgotPasswordFragment fragment) {
    injectForgotPasswordFragment(fragment);
  }

  // The fragment gets a RedeemVoucherPresenter on the plain API repo.
  @Override
  public void inject(RedeemVoucherFragment fragment) {
    injectRedeemVoucherFragment(fragment);
  }

  // The fragment gets a TransactionsPresenter on the plain API repo.
  @Override
  public void inject(TransactionsFragment fragment) {
    injectTransactionsFragment(fragment);
  }

  // Adds a UserProfilePresenter to the base menu members.
  @Override
  public void inject(MyVelmerenFragment fragment) {
    injectMyVelmerenFragment(fragment);
  }

  // The fragment gets a PaymentOptionsPresenter on the plain API repo.
  @Override
  public void inject(PaymentOptionsFragment fragment) {
    injectPaymentOptionsFragment(fragment);
  }

  // The fragment gets a credit card presenter on the plain API repo.
  @Override
  public void inject(PaymentAddCreditCardFragment fragment) {
    injectPaymentAddCreditCardFragment(fragment);
  }

  // Uses the same presenter type as PaymentSelectionFragment, built separately for each injection.
  @Override
  public void inject(PaymentChangeCurrentType fragment) {
    injectPaymentChangeCurrentType(fragment);
  }

  // The fragment gets a debit card presenter on the plain API repo.
  @Override
  public void inject(PaymentAddDebitCardFragment fragment) {
    injectPaymentAddDebitCardFragment(fragment);
  }

  // The fragment gets a popular experts presenter plus the bus.
  @Override
  public void inject(PopularExpertsListFragment fragment) {
    injectPopularExpertsListFragment(fragment);
  }

  // The fragment gets a promotions presenter built on the listing use case and the plain repo.
  @Override
  public void inject(PromotionListFragment fragment) {
    injectPromotionListFragment(fragment);
  }

  // The debiting fragment gets its own TransactionDebitingPresenter, separate from the details
  // fragment's.
  @Override
  public void inject(TransactionDebitingFragment fragment) {
    injectTransactionDebitingFragment(fragment);
  }

  // Fills the activity base members and then MainActivity's own, including a MainPresenter built
  // for this call.
  @Override
  public void inject(MainActivity base) {
    injectMainActivity(base);
  }

  // The filter fragment gets a filter presenter built for this call, separate from the one
  // HoroscopeFragment receives.
  @Override
  public void inject(ExpertListFilterFragment fragment) {
    injectExpertListFilterFragment(fragment);
  }

  // Only the cookie jar is set on a ClientFactory.
  @Override
  public void inject(ClientFactory base) {
    injectClientFactory(base);
  }

  // Sets only the shared bus on the adapter.
  @Override
  public void inject(ExpertListViewAdapter adapter) {
    injectExpertListViewAdapter(adapter);
  }

  // The fragment receives an ExpertDetailsPresenter built and member-injected for this call.
  @Override
  public void inject(DetailedExpertFragment detailedExpertFragment) {
    injectDetailedExpertFragment(detailedExpertFragment);
  }

  // The profile fragment gets its own profile and phone-number presenters.
  @Override
  public void inject(UserProfileFragment userProfileFragment) {
    injectUserProfileFragment(userProfileFragment);
  }

  // Sets only the shared bus.
  @Override
  public void inject(UserHeaderRecyclerViewPresenter userHeaderRecyclerViewPresenter) {
    injectUserHeaderRecyclerViewPresenter(userHeaderRecyclerViewPresenter);
  }

  // Sets only the shared bus.
  @Override
  public void inject(UserProfileLabelPresenter userProfileLabelPresenter) {
    injectUserProfileLabelPresenter(userProfileLabelPresenter);
  }

  @Override
  public Context context() {
    // Returns the cached application context, the same one Appboy and the Apollo clients were
    // built from.
    return getContextProvider.get();
  }

  @Override
  public VelmerenApiRepo getVelmerenApiRepo() {
    // Returns the plain repo, not the interface variant that some use cases hold.
    return providesVelmerenApiRepoProvider.get();
  }

  @Override
  public VelmerenHoroscopeApiRepo getVelmerenHoroscopeApiRepo() {
    // Returns the cached horoscope repo that HoroscopePresenter and QuoteOfTheDayPresenter also
    // receive.
    return providesVelmerenHoroscopeApiRepoProvider.get();
  }

  @Override
  public void inject(PaymentSelectionFragment fragment) {
    // The selection fragment gets a PaymentChangeCurrentTypePresenter built for this call.
    injectPaymentSelectionFragment(fragment);
  }

  @Override
  public void inject(DummyDrawer dummyDrawer) {
    // The drawer gets the bus and the cached context provider.
    injectDummyDrawer(dummyDrawer);
  }

  @Override
  public void inject(ReaderSettingsFragment readerSettingsFragment) {
    // The settings fragment gets a presenter made by its no-argument constructor.
    injectReaderSettingsFragment(readerSettingsFragment);
  }

  @Override
  public void inject(ReaderDrawer readerDrawer) {
    // Sets only the shared bus.
    injectReaderDrawer(readerDrawer);
  }

  @Override
  public void inject(ReaderLoginFragment fragment) {
    // Uses the ui.login LoginPresenter on the reader API repo.
    injectReaderLoginFragment(fragment);
  }

  @Override
  public void inject(ReaderPhonesCellPresenter readerPhonesCellPresenter) {
    // Sets only the shared bus.
    injectReaderPhonesCellPresenter(readerPhonesCellPresenter);
  }

  @Override
  public void inject(ReaderPhonesFragment fragment) {
    // The phones fragment gets its presenter and the bus.
    injectReaderPhonesFragment(fragment);
  }

  @Override
  public void inject(ReaderBalanceFragment readerBalanceFragment) {
    // The balance fragment gets a reader balance presenter built for this call.
    injectReaderBalanceFragment(readerBalanceFragment);
  }

  @Override
  public void inject(ReaderOverviewFragment fragment) {
    // The overview fragment gets its presenter and the bus.
    injectReaderOverviewFragment(fragment);
  }

  @Override
  public void inject(ReaderNoteFragment fragment) {
    // The note fragment gets its presenter and the bus.
    injectReaderNoteFragment(fragment);
  }

  @Override
  public void inject(ReaderSplashFragment fragment) {
    // Shares the reader login presenter type with ReaderLoginFragment, though each injection
    // builds its own.
    injectReaderSplashFragment(fragment);
  }

  @Override
  public void inject(ReaderAvailabilityFragment fragment) {
    // The availability fragment gets its presenter and the bus.
    injectReaderAvailabilityFragment(fragment);
  }

  @Override
  public void inject(ReaderMessageFragment fragment) {
    // The message fragment gets Appboy and the bus.
    injectReaderMessageFragment(fragment);
  }

  @Override
  public void inject(OnBoardingPageFragment fragment) {
    // Only Appboy is set on an onboarding page.
    injectOnBoardingPageFragment(fragment);
  }

  @Override
  public void inject(EmailSettingsFragment fragment) {
    // The email settings fragment gets an EmailSettingsPresenter on the plain API repo.
    injectEmailSettingsFragment(fragment);
  }

  @Override
  public void inject(StepNameFragment fragment) {
    // Sets the base step members, then the subclass bus, which is the same cached bus again.
    injectStepNameFragment(fragment);
  }

  @Override
  public void inject(RegistrationViewPagerFragment fragment) {
    // The pager gets a registration presenter built for this call and the cached registration view
    // model.
    injectRegistrationViewPagerFragment(fragment);
  }

  @Override
  public void inject(StepPhoneFragment fragment) {
    // Same shape as the other step screens: base step members, then the subclass bus.
    injectStepPhoneFragment(fragment);
  }

  @Override
  public void inject(StepStreetFragment fragment) {
    // Same shape as the other step screens.
    injectStepStreetFragment(fragment);
  }

  @Override
  public void inject(StepWellcomeFragment fragment) {
    // The welcome step skips the base step members and sets only Appboy and the bus.
    injectStepWellcomeFragment(fragment);
  }

  @Override
  public void inject(StepGenderFragment fragment) {
    // Same shape as the other step screens.
    injectStepGenderFragment(fragment);
  }

  @Override
  public void inject(StepEmailFragment fragment) {
    // Same shape as the other step screens.
    injectStepEmailFragment(fragment);
  }

  @Override
  public void inject(StepCountryFragment fragment) {
    // Same shape as the other step screens.
    injectStepCountryFragment(fragment);
  }

  @Override
  public void inject(StepBirthdateFragment fragment) {
    // Same shape as the other step screens.
    injectStepBirthdateFragment(fragment);
  }

  @Override
  public void inject(StepAreaFragment fragment) {
    // Same shape as the other step screens.
    injectStepAreaFragment(fragment);
  }

  @Override
  public void inject(StepPasswordFragment fragment) {
    // The password step also gets the cached registration view model and the local user.
    injectStepPasswordFragment(fragment);
  }

  @Override
  public void inject(ExpertAlternatePresenter expertAlternatePresenter) {
    // Sets only the shared bus.
    injectExpertAlternatePresenter(expertAlternatePresenter);
  }

  @Override
  public void inject(ExpertDetailsPagerFragment expertDetailsPagerFragment) {
    // The pager fragment gets Appboy and the bus.
    injectExpertDetailsPagerFragment(expertDetailsPagerFragment);
  }

  @Override
  public void inject(Step1TuturialFragment step1TuturialFragment) {
    // Tutorial steps get the base tutorial members plus their own bus field.
    injectStep1TuturialFragment(step1TuturialFragment);
  }

  @Override
  public void inject(Step4TuturialFragment step4TuturialFragment) {
    // Same shape as the other tutorial steps.
    injectStep4TuturialFragment(step4TuturialFragment);
  }

  @Override
  public void inject(TutorialWizardFragment tutorialWizardFragment) {
    // The wizard gets only Appboy and the bus, without a validation presenter.
    injectTutorialWizardFragment(tutorialWizardFragment);
  }

  @Override
  public void inject(Step5TuturialFragment step5TuturialFragment) {
    // Same shape as the other tutorial steps.
    injectStep5TuturialFragment(step5TuturialFragment);
  }

  @Override
  public void inject(Step3TuturialFragment step3TuturialFragment) {
    // Same shape as the other tutorial steps.
    injectStep3TuturialFragment(step3TuturialFragment);
  }

  @Override
  public void inject(Step2TuturialFragment step2TuturialFragment) {
    // Same shape as the other tutorial steps.
    injectStep2TuturialFragment(step2TuturialFragment);
  }

  @Override
  public void inject(LastCallsFragment fragment) {
    // The last calls fragment gets a LastCallPresenter on the plain API repo.
    injectLastCallsFragment(fragment);
  }

  @Override
  public void inject(ReaderPhonesEditCellPresenter readerPhonesEditCellPresenter) {
    // Sets only the shared bus.
    injectReaderPhonesEditCellPresenter(readerPhonesEditCellPresenter);
  }

  @Override
  public void inject(ReaderEditPhoneFragment fragment) {
    // The edit fragment gets a ReaderEditPhonesPresenter built for this call.
    injectReaderEditPhoneFragment(fragment);
  }

  @Override
  public void inject(RotaHoursFragment fragment) {
    // The rota hours fragment gets its presenter and the bus.
    injectRotaHoursFragment(fragment);
  }

  @Override
  public void inject(RotaHoursCellPresenter rotaHoursCellPresenter) {
    // Sets only the shared bus.
    injectRotaHoursCellPresenter(rotaHoursCellPresenter);
  }

  @Override
  public void inject(RotaHoursAddFragment fragment) {
    // The add fragment gets a RotaHoursAddPresenter and the bus.
    injectRotaHoursAddFragment(fragment);
  }

  // Fills nothing on a PromoBanerPresenter.
  @Override
  public void inject(PromoBanerPresenter promoBanerPresenter) {
  }

  @Override
  public void inject(FavoritesTopFragment fragment) {
    // The favorites top fragment gets the cached presenter, the plain repo, the favorites use case
    // and the bus.
    injectFavoritesTopFragment(fragment);
  }

  @Override
  public void inject(ContractFavoritesTop.FavoritesTopPresenter favorite) {
  }

  @Override
  public void inject(QmailViewHolder holder) {
  }

  @Override
  public void inject(LogoutPresenter resetPresenter) {
  }

  @Override
  public void inject(QmailListFragment fragment) {
    injectQmailListFragment(fragment);
  }

  @Override
  public void inject(QmailDetailsFragment fragment) {
    injectQmailDetailsFragment(fragment);
  }

  @Override
  public void inject(QmailCreateFragment fragment) {
    injectQmailCreateFragment(fragment);
  }

  @Override
  public void inject(QmailViewerFragment fragment) {
    injectQmailViewerFragment(fragment);
  }

  @Override
  public void inject(QmailCreatePresenterImpl qmailCreatePresenterImpl) {
  }

  @Override
  public void inject(QmailDetailsPresenterImpl qmailDetailsPresenterImpl) {
  }

  @Override
  public void inject(Vibration vibration) {
  }

  @Override
  public void inject(QmailListPresenter qmailListPresenter) {
  }

  @Override
  public void inject(ChatFragment fragment) {
    injectChatFragment(fragment);
  }

  @Override
  public void inject(ExpertProfileVideoPlayerPresenter videoPlayerPresenter) {
    injectExpertProfileVideoPlayerPresenter(videoPlayerPresenter);
  }

  @Override
  public void inject(AsyncHTTPRequestExecutor asyncHTTPRequestExecutor) {
  }

  @Override
  public void inject(ScheduledExecutorService scheduledExecutorService) {
  }

  // Passes the cached details use case to the constructor, then member injection sets the
  // BaseViewModel fields, including that same use case again.
  private PrePaymentViewModel getPrePaymentViewModel() {
    return injectPrePaymentViewModel(PrePaymentViewModel_Factory.newInstance(expertDetailsUseCaseProvider.get()));
  }

  // Passes the component itself to the view model. BestmatchFragment calls this once for itself
  // and once more through its result fragment, so the two do not share a cached view model.
  private BestmatchViewModel getBestmatchViewModel() {
    return injectBestmatchViewModel(BestmatchViewModel_Factory.newInstance(providesVelmerenApiRepoProvider.get(), expertListingUseCaseProvider.get(), this));
  }

  // Builds a list adapter and sets its bus. Only the bestmatch result fragment calls this.
  private ExpertListViewAdapter getExpertListViewAdapter() {
    return injectExpertListViewAdapter(ExpertListViewAdapter_Factory.newInstance());
  }

  // Builds a result fragment. BestmatchFragment calls this on each of its injections.
  private BestmatchResultFragment getBestmatchResultFragment() {
    return injectBestmatchResultFragment(BestmatchResultFragment_Factory.newInstance());
  }

  // The introduction view model takes no constructor arguments. Everything comes through
  // BaseViewModel injection.
  private IntroductionViewModel getIntroductionViewModel() {
    return injectIntroductionViewModel(IntroductionViewModel_Factory.newInstance());
  }

  // Constructs on the plain repo, then fills the BaseViewModel fields.
  private MyVelmerenViewModel getMyVelmerenViewModel() {
    return injectMyVelmerenViewModel(MyVelmerenViewModel_Factory.newInstance(providesVelmerenApiRepoProvider.get()));
  }

  // Builds a new presenter on the plain repo. The menu fragments, the expert-call fragments and
  // UserProfileFragment each get their own.
  private PhoneNumberMenuPresenter getPhoneNumberMenuPresenter() {
    return new PhoneNumberMenuPresenter(providesVelmerenApiRepoProvider.get());
  }

  // The module gets the callback, account transactions and details use cases and this component.
  // Its result is returned without BaseViewModel injection.
  private ActivityOfUserViewModel getActivityOfUserViewModel() {
    return PresentersModule_ActivityOfUserViewModelFactory.activityOfUserViewModel(presentersModule, callbackAdvisorUseCaseProvider.get(), accountTransactionsUseCaseImplProvider.get(), expertDetailsUseCaseProvider.get(), this);
  }

  // Passes only the component to the module. The result is returned without BaseViewModel
  // injection.
  private MagazineViewModel getMagazineViewModel() {
    return PresentersModule_MagazineViewModelFactory.magazineViewModel(presentersModule, this);
  }

  // Builds a new presenter on the cached horoscope repo.
  private QuoteOfTheDayPresenter getQuoteOfTheDayPresenter() {
    return new QuoteOfTheDayPresenter(providesVelmerenHoroscopeApiRepoProvider.get());
  }

  // Creates a quote fragment through its factory and injects a presenter built for it.
  private QuoteOfTheDayFragment getQuoteOfTheDayFragment() {
    return injectQuoteOfTheDayFragment(QuoteOfTheDayFragment_Factory.newInstance());
  }

  // Builds a new presenter from the plain repo, the details use case and the local user. The
  // transaction details and debiting fragments each call this.
  private TransactionDebitingPresenter getTransactionDebitingPresenter() {
    return new TransactionDebitingPresenter(providesVelmerenApiRepoProvider.get(), expertDetailsUseCaseProvider.get(), localUserProvider.get());
  }

  // A new presenter per call. MyVelmerenFragment, UserProfileFragment and PaymentBankDetailsFragment
  // each get a separate one.
  private UserProfilePresenter getUserProfilePresenter() {
    return new UserProfilePresenter(providesVelmerenApiRepoProvider.get(), provideIContextProvider.get(), localUserProvider.get());
  }

  // Calls NetworkModule's firestoreRepo method directly instead of going through
  // firestoreRepoProvider, so no cached firestore repo is involved.
  private ExpertListPresenter getExpertListPresenter() {
    return injectExpertListPresenter(ExpertListPresenter_Factory.newInstance(providesVelmerenApiRepoWithInterfaceProvider.get(), expertListRepoProvider.get(), NetworkModule_FirestoreRepoFactory.firestoreRepo(networkModule), expertListingUseCaseProvider.get(), expertDetailsUseCaseProvider.get(), favoritesActionUseCaseProvider.get()));
  }

  // Creates an introduction fragment through its factory and injects it. The shared
  // OnBoardingFragment is set on it.
  private IntroductionFragment getIntroductionFragment() {
    return injectIntroductionFragment(IntroductionFragment_Factory.newInstance());
  }

  // Takes the same arguments as getExpertListPresenter, except that it uses the plain API repo in
  // place of the interface variant.
  private FavoriteListPresenter getFavoriteListPresenter() {
    return injectFavoriteListPresenter(FavoriteListPresenter_Factory.newInstance(providesVelmerenApiRepoProvider.get(), expertListRepoProvider.get(), NetworkModule_FirestoreRepoFactory.firestoreRepo(networkModule), expertListingUseCaseProvider.get(), expertDetailsUseCaseProvider.get(), favoritesActionUseCaseProvider.get()));
  }

  // Builds the presenters-package LoginPresenter on the plain repo, used only by LoginFragment.
  private LoginPresenter getLoginPresenter() {
    return new LoginPresenter(providesVelmerenApiRepoProvider.get());
  }

  // Builds a new base presenter on the plain repo and the details use case, called by each
  // expert-call fragment injection.
  private BaseExpertCallPresenter getBaseExpertCallPresenter() {
    return new BaseExpertCallPresenter(providesVelmerenApiRepoProvider.get(), expertDetailsUseCaseProvider.get());
  }

  // Combines the plain repo with the cached horoscope repo.
  private HoroscopePresenter getHoroscopePresenter() {
    return new HoroscopePresenter(providesVelmerenApiRepoProvider.get(), providesVelmerenHoroscopeApiRepoProvider.get());
  }

  // Builds a new presenter on the plain repo. HoroscopeFragment and ExpertListFilterFragment each
  // call this separately.
  private ExpertListFilterPresenter getExpertListFilterPresenter() {
    return new ExpertListFilterPresenter(providesVelmerenApiRepoProvider.get());
  }

  // Builds a new presenter on the plain repo.
  private ForgotPasswordPresenter getForgotPasswordPresenter() {
    return new ForgotPasswordPresenter(providesVelmerenApiRepoProvider.get());
  }

  // Builds a new presenter on the plain repo.
  private RedeemVoucherPresenter getRedeemVoucherPresenter() {
    return new RedeemVoucherPresenter(providesVelmerenApiRepoProvider.get());
  }

  // Builds a new presenter on the plain repo.
  private TransactionsPresenter getTransactionsPresenter() {
    return new TransactionsPresenter(providesVelmerenApiRepoProvider.get());
  }

  // Builds a new presenter on the plain repo.
  private PaymentOptionsPresenter getPaymentOptionsPresenter() {
    return new PaymentOptionsPresenter(providesVelmerenApiRepoProvider.get());
  }

  // Builds a new presenter on the plain repo.
  private PaymentAddCreditCardPresenter getPaymentAddCreditCardPresenter() {
    return new PaymentAddCreditCardPresenter(providesVelmerenApiRepoProvider.get());
  }

  // Builds a new presenter on the plain repo. It is shared by the change-type and selection
  // fragments' injection paths, but each call builds its own.
  private PaymentChangeCurrentTypePresenter getPaymentChangeCurrentTypePresenter() {
    return new PaymentChangeCurrentTypePresenter(providesVelmerenApiRepoProvider.get());
  }

  // Builds a new presenter on the plain repo.
  private PaymentAddDebitCardPresenter getPaymentAddDebitCardPresenter() {
    return new PaymentAddDebitCardPresenter(providesVelmerenApiRepoProvider.get());
  }

  // Builds a new presenter from the plain repo and the listing and details use cases.
  private PopularExpertListPresenter getPopularExpertListPresenter() {
    return new PopularExpertListPresenter(providesVelmerenApiRepoProvider.get(), expertListingUseCaseProvider.get(), expertDetailsUseCaseProvider.get());
  }

  // The listing use case comes first in this constructor, ahead of the plain repo.
  private PromotionListPresenter getPromotionListPresenter() {
    return new PromotionListPresenter(expertListingUseCaseProvider.get(), providesVelmerenApiRepoProvider.get());
  }

  // Builds a new presenter from the plain repo and the face position, listing and favorites use
  // cases.
  private MainPresenter getMainPresenter() {
    return new MainPresenter(providesVelmerenApiRepoProvider.get(), facePositionUseCaseProvider.get(), expertListingUseCaseProvider.get(), favoritesActionUseCaseProvider.get());
  }

  // Builds a queries repo with a GeneralErrorsResolution made with new and the shared bus. This
  // repo is distinct from the cached nmdsRepoQueriesRepoProvider object.
  private NmdsRepoQueriesRepoImpl getNmdsRepoQueriesRepoImpl() {
    return new NmdsRepoQueriesRepoImpl(new GeneralErrorsResolution(), provideRxBusProvider.get());
  }

  // Creates the presenter on the plain repo, then fills its base and subclass members.
  private ExpertDetailsPresenter getExpertDetailsPresenter() {
    return injectExpertDetailsPresenter(ExpertDetailsPresenter_Factory.newInstance(providesVelmerenApiRepoProvider.get()));
  }

  // Builds the ui.login LoginPresenter on the reader repo and sets its bus. The name ends in 2
  // because the presenters package has its own getLoginPresenter.
  private com.velmeren.shared.app.ui.login.LoginPresenter getLoginPresenter2() {
    return injectLoginPresenter(LoginPresenter_Factory.newInstance(providesVelmerenReaderApiRepoProvider.get()));
  }

  // Creates the presenter on the reader repo, then sets its bus.
  private ReaderPhonesPresenter getReaderPhonesPresenter() {
    return injectReaderPhonesPresenter(ReaderPhonesPresenter_Factory.newInstance(providesVelmerenReaderApiRepoProvider.get()));
  }

  // Creates the presenter on the reader repo, then sets its bus.
  private ReaderBalancePresenter getReaderBalancePresenter() {
    return injectReaderBalancePresenter(ReaderBalancePresenter_Factory.newInstance(providesVelmerenReaderApiRepoProvider.get()));
  }

  // Takes both the plain Velmeren repo and the reader repo, then sets its bus.
  private ReaderOverviewPresenter getReaderOverviewPresenter() {
    return injectReaderOverviewPresenter(ReaderOverviewPresenter_Factory.newInstance(providesVelmerenApiRepoProvider.get(), providesVelmerenReaderApiRepoProvider.get()));
  }

  // Creates the presenter on the reader repo, then sets its bus.
  private ReaderNotePresenter getReaderNotePresenter() {
    return injectReaderNotePresenter(ReaderNotePresenter_Factory.newInstance(providesVelmerenReaderApiRepoProvider.get()));
  }

  // Creates the presenter on the reader repo, then sets its bus.
  private ReaderAvailabilityPresenter getReaderAvailabilityPresenter() {
    return injectReaderAvailabilityPresenter(ReaderAvailabilityPresenter_Factory.newInstance(providesVelmerenReaderApiRepoProvider.get()));
  }

  // Builds a new presenter on the plain repo.
  private EmailSettingsPresenter getEmailSettingsPresenter() {
    return new EmailSettingsPresenter(providesVelmerenApiRepoProvider.get());
  }

  // Builds a new validation presenter on the plain repo. Every step and tutorial fragment
  // injection calls this, so no two of them share one.
  private ValidationPresenters getValidationPresenters() {
    return new ValidationPresenters(providesVelmerenApiRepoProvider.get());
  }

  // Builds a new presenter on the plain repo and the details use case.
  private RegistrationPresenter getRegistrationPresenter() {
    return new RegistrationPresenter(providesVelmerenApiRepoProvider.get(), expertDetailsUseCaseProvider.get());
  }

  // Builds a new presenter on the plain repo.
  private LastCallPresenter getLastCallPresenter() {
    return new LastCallPresenter(providesVelmerenApiRepoProvider.get());
  }

  // Creates the presenter on the reader repo, then sets its bus.
  private ReaderEditPhonesPresenter getReaderEditPhonesPresenter() {
    return injectReaderEditPhonesPresenter(ReaderEditPhonesPresenter_Factory.newInstance(providesVelmerenReaderApiRepoProvider.get()));
  }

  // Creates the presenter on the reader repo, then sets its bus.
  private RotaHoursPresenter getRotaHoursPresenter() {
    return injectRotaHoursPresenter(RotaHoursPresenter_Factory.newInstance(providesVelmerenReaderApiRepoProvider.get()));
  }

  // Creates the presenter on the reader repo, then sets its bus.
  private RotaHoursAddPresenter getRotaHoursAddPresenter() {
    return injectRotaHoursAddPresenter(RotaHoursAddPresenter_Factory.newInstance(providesVelmerenReaderApiRepoProvider.get()));
  }

  // Asks QmailModule for a viewer presenter over the plain repo. Nothing here caches the result.
  private QmailViewerContract.Presenter getPresenter() {
    return QmailModule_QmailViewPresenterFactory.qmailViewPresenter(qmailModule, providesVelmerenApiRepoProvider.get());
  }

  // Constructs Vibration directly from the context, bypassing the uncached vibrationProvider that
  // the qmail adapter reads.
  private Vibration getVibration() {
    return new Vibration(getContextProvider.get());
  }

  // Every fragment helper sets Appboy first through the base injector, then the subclass members.
  private PrePaymentFragment injectPrePaymentFragment(PrePaymentFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // The view model arrives with its constructor argument and BaseViewModel fields already set.
    PrePaymentFragment_MembersInjector.injectPrePaymentViewModel(instance, getPrePaymentViewModel());
    // The bus is the same cached RxBus the rest of the graph uses.
    PrePaymentFragment_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    return instance;
  }

  private TimeslotsAdapter injectTimeslotsAdapter(TimeslotsAdapter instance) {
    // A fresh helper per adapter.
    TimeslotsAdapter_MembersInjector.injectMCallbackDateHelper(instance, new CallbackDateHelper());
    return instance;
  }

  private BestmatchFragment injectBestmatchFragment(BestmatchFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // The result fragment is built and injected before the parent's own view model is created.
    BestmatchFragment_MembersInjector.injectBestmatchResultFragment(instance, getBestmatchResultFragment());
    // This view model is requested separately from the result fragment's, so this class does not
    // hand the two a shared object.
    BestmatchFragment_MembersInjector.injectBestmatchViewModel(instance, getBestmatchViewModel());
    return instance;
  }

  private BestmatchResultFragment injectBestmatchResultFragment(BestmatchResultFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // The result fragment's view model is built here and injected.
    BestmatchResultFragment_MembersInjector.injectBestmatchViewModel(instance, getBestmatchViewModel());
    // The list adapter is built here with the shared bus.
    BestmatchResultFragment_MembersInjector.injectListAdapter(instance, getExpertListViewAdapter());
    return instance;
  }

  private IntroductionFragment injectIntroductionFragment(IntroductionFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // The introduction view model is built and injected for this call.
    IntroductionFragment_MembersInjector.injectIntroductionViewModel(instance, getIntroductionViewModel());
    // The cached Localise.
    IntroductionFragment_MembersInjector.injectLocalise(instance, localiseProvider.get());
    // Every IntroductionFragment gets the same cached OnBoardingFragment.
    IntroductionFragment_MembersInjector.injectOnBoardingFragment(instance, onBoardingFragmentProvider.get());
    return instance;
  }

  // The same six BaseViewModel fields are set in every view model and list presenter helper below,
  // always in this order. They come from the same cached providers, so all such objects share
  // these collaborators.
  private IntroductionViewModel injectIntroductionViewModel(IntroductionViewModel instance) {
    BaseViewModel_MembersInjector.injectExpertDetailsUseCase(instance, expertDetailsUseCaseProvider.get());
    BaseViewModel_MembersInjector.injectExpertListingsUseCase(instance, expertListingUseCaseProvider.get());
    BaseViewModel_MembersInjector.injectLocalUser(instance, localUserProvider.get());
    BaseViewModel_MembersInjector.injectContextProvider(instance, provideIContextProvider.get());
    BaseViewModel_MembersInjector.injectAdjustHelper(instance, adjustHelperProvider.get());
    BaseViewModel_MembersInjector.injectEventTracker(instance, eventTrackerProvider.get());
    return instance;
  }

  // Same six BaseViewModel fields. This serves both inject(PrePaymentViewModel) and
  // getPrePaymentViewModel.
  private PrePaymentViewModel injectPrePaymentViewModel(PrePaymentViewModel instance) {
    BaseViewModel_MembersInjector.injectExpertDetailsUseCase(instance, expertDetailsUseCaseProvider.get());
    BaseViewModel_MembersInjector.injectExpertListingsUseCase(instance, expertListingUseCaseProvider.get());
    BaseViewModel_MembersInjector.injectLocalUser(instance, localUserProvider.get());
    BaseViewModel_MembersInjector.injectContextProvider(instance, provideIContextProvider.get());
    BaseViewModel_MembersInjector.injectAdjustHelper(instance, adjustHelperProvider.get());
    BaseViewModel_MembersInjector.injectEventTracker(instance, eventTrackerProvider.get());
    return instance;
  }

  // The same cached feedback view model for every form.
  private FeedbackFormFragment injectFeedbackFormFragment(FeedbackFormFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    FeedbackFormFragment_MembersInjector.injectViewModel(instance, feedbackViewModelProvider.get());
    return instance;
  }

  // Same six BaseViewModel fields, applied to the view model from getMyVelmerenViewModel.
  private MyVelmerenViewModel injectMyVelmerenViewModel(MyVelmerenViewModel instance) {
    BaseViewModel_MembersInjector.injectExpertDetailsUseCase(instance, expertDetailsUseCaseProvider.get());
    BaseViewModel_MembersInjector.injectExpertListingsUseCase(instance, expertListingUseCaseProvider.get());
    BaseViewModel_MembersInjector.injectLocalUser(instance, localUserProvider.get());
    BaseViewModel_MembersInjector.injectContextProvider(instance, provideIContextProvider.get());
    BaseViewModel_MembersInjector.injectAdjustHelper(instance, adjustHelperProvider.get());
    BaseViewModel_MembersInjector.injectEventTracker(instance, eventTrackerProvider.get());
    return instance;
  }

  private MyVelmerenSubMenuFragment injectMyVelmerenSubMenuFragment(MyVelmerenSubMenuFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // The menu view model and phone-number presenter are each built for this call.
    BaseMenuFragment_MembersInjector.injectMyVelmerenViewModel(instance, getMyVelmerenViewModel());
    // A phone-number presenter built for this call.
    BaseMenuFragment_MembersInjector.injectMPhoneNumberMenuPresenter(instance, getPhoneNumberMenuPresenter());
    // The shared bus.
    BaseMenuFragment_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    return instance;
  }

  private UserNameRecyclerViewPresenter injectUserNameRecyclerViewPresenter(UserNameRecyclerViewPresenter instance) {
    // Sets only the shared bus.
    UserNameRecyclerViewPresenter_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    return instance;
  }

  private UserEmailPasswordRecyclerViewPresenter injectUserEmailPasswordRecyclerViewPresenter(
      UserEmailPasswordRecyclerViewPresenter instance) {
    // Sets only the shared bus.
    UserEmailPasswordRecyclerViewPresenter_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    return instance;
  }

  private UserAddressRecyclerViewPresenter injectUserAddressRecyclerViewPresenter(
      UserAddressRecyclerViewPresenter instance) {
    // Sets only the shared bus.
    UserAddressRecyclerViewPresenter_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    return instance;
  }

  private ActivityOfUserViewPagerFragment injectActivityOfUserViewPagerFragment(
      ActivityOfUserViewPagerFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // This view model has not gone through BaseViewModel injection in this class.
    ActivityOfUserViewPagerFragment_MembersInjector.injectActivityViewModel(instance, getActivityOfUserViewModel());
    return instance;
  }

  private MagazineCenterFragment injectMagazineCenterFragment(MagazineCenterFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // The view model comes straight from the module, without BaseViewModel injection.
    MagazineCenterFragment_MembersInjector.injectMagazineViewModel(instance, getMagazineViewModel());
    // The quote fragment is built and injected for this call, so each center fragment gets its
    // own.
    MagazineCenterFragment_MembersInjector.injectQuoteOfTheDayFragment(instance, getQuoteOfTheDayFragment());
    return instance;
  }

  private ActivityOfUserListFragment injectActivityOfUserListFragment(
      ActivityOfUserListFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // This is a separate module call from the pager fragment's, again without BaseViewModel
    // injection.
    ActivityOfUserListFragment_MembersInjector.injectActivityViewModel(instance, getActivityOfUserViewModel());
    return instance;
  }

  // Same six BaseViewModel fields, for view models passed in from outside.
  private ActivityOfUserViewModel injectActivityOfUserViewModel(ActivityOfUserViewModel instance) {
    BaseViewModel_MembersInjector.injectExpertDetailsUseCase(instance, expertDetailsUseCaseProvider.get());
    BaseViewModel_MembersInjector.injectExpertListingsUseCase(instance, expertListingUseCaseProvider.get());
    BaseViewModel_MembersInjector.injectLocalUser(instance, localUserProvider.get());
    BaseViewModel_MembersInjector.injectContextProvider(instance, provideIContextProvider.get());
    BaseViewModel_MembersInjector.injectAdjustHelper(instance, adjustHelperProvider.get());
    BaseViewModel_MembersInjector.injectEventTracker(instance, eventTrackerProvider.get());
    return instance;
  }

  private QuoteOfTheDayFragment injectQuoteOfTheDayFragment(QuoteOfTheDayFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // A QuoteOfTheDayPresenter built for this call.
    QuoteOfTheDayFragment_MembersInjector.injectMQuoteOfTheDayPresenter(instance, getQuoteOfTheDayPresenter());
    return instance;
  }

  // Same six BaseViewModel fields, for view models passed in from outside.
  private MagazineViewModel injectMagazineViewModel(MagazineViewModel instance) {
    BaseViewModel_MembersInjector.injectExpertDetailsUseCase(instance, expertDetailsUseCaseProvider.get());
    BaseViewModel_MembersInjector.injectExpertListingsUseCase(instance, expertListingUseCaseProvider.get());
    BaseViewModel_MembersInjector.injectLocalUser(instance, localUserProvider.get());
    BaseViewModel_MembersInjector.injectContextProvider(instance, provideIContextProvider.get());
    BaseViewModel_MembersInjector.injectAdjustHelper(instance, adjustHelperProvider.get());
    BaseViewModel_MembersInjector.injectEventTracker(instance, eventTrackerProvider.get());
    return instance;
  }

  private MagazineDetailsFragment injectMagazineDetailsFragment(MagazineDetailsFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // A view model from the module for this call, without BaseViewModel injection.
    MagazineDetailsFragment_MembersInjector.injectMagazineViewModel(instance, getMagazineViewModel());
    return instance;
  }

  // Same six BaseViewModel fields, used both by inject(BestmatchViewModel) and
  // getBestmatchViewModel.
  private BestmatchViewModel injectBestmatchViewModel(BestmatchViewModel instance) {
    BaseViewModel_MembersInjector.injectExpertDetailsUseCase(instance, expertDetailsUseCaseProvider.get());
    BaseViewModel_MembersInjector.injectExpertListingsUseCase(instance, expertListingUseCaseProvider.get());
    BaseViewModel_MembersInjector.injectLocalUser(instance, localUserProvider.get());
    BaseViewModel_MembersInjector.injectContextProvider(instance, provideIContextProvider.get());
    BaseViewModel_MembersInjector.injectAdjustHelper(instance, adjustHelperProvider.get());
    BaseViewModel_MembersInjector.injectEventTracker(instance, eventTrackerProvider.get());
    return instance;
  }

  private SplashScreenFragment injectSplashScreenFragment(SplashScreenFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // The shared local user.
    SplashScreenFragment_MembersInjector.injectLocalUser(instance, localUserProvider.get());
    return instance;
  }

  private TransactionDetailsFragment injectTransactionDetailsFragment(
      TransactionDetailsFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // A debiting presenter built for this call.
    TransactionDetailsFragment_MembersInjector.injectMTransactionPresenter(instance, getTransactionDebitingPresenter());
    return instance;
  }

  // Same six BaseViewModel fields, for PaymentViewModel instances passed in from outside.
  private PaymentViewModel injectPaymentViewModel(PaymentViewModel instance) {
    BaseViewModel_MembersInjector.injectExpertDetailsUseCase(instance, expertDetailsUseCaseProvider.get());
    BaseViewModel_MembersInjector.injectExpertListingsUseCase(instance, expertListingUseCaseProvider.get());
    BaseViewModel_MembersInjector.injectLocalUser(instance, localUserProvider.get());
    BaseViewModel_MembersInjector.injectContextProvider(instance, provideIContextProvider.get());
    BaseViewModel_MembersInjector.injectAdjustHelper(instance, adjustHelperProvider.get());
    BaseViewModel_MembersInjector.injectEventTracker(instance, eventTrackerProvider.get());
    return instance;
  }

  private PaymentMethodsFragment injectPaymentMethodsFragment(PaymentMethodsFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // The cached view model, shared with the card and bank details screens.
    PaymentMethodsFragment_MembersInjector.injectPaymentViewModel(instance, paymentViewModelProvider.get());
    return instance;
  }

  private PaymentCardDetailsFragment injectPaymentCardDetailsFragment(
      PaymentCardDetailsFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // The cached view model, shared with the methods and bank details screens.
    PaymentCardDetailsFragment_MembersInjector.injectViewModel(instance, paymentViewModelProvider.get());
    return instance;
  }

  private PaymentBankDetailsFragment injectPaymentBankDetailsFragment(
      PaymentBankDetailsFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // The cached view model shared with the other payment screens.
    PaymentBankDetailsFragment_MembersInjector.injectPaymentViewModel(instance, paymentViewModelProvider.get());
    // This profile presenter is separate from the ones MyVelmerenFragment and UserProfileFragment
    // get.
    PaymentBankDetailsFragment_MembersInjector.injectUserProfilePresenter(instance, getUserProfilePresenter());
    return instance;
  }

  private BaseActivity injectBaseActivity(BaseActivity instance) {
    // Calls the public factory-and-inject path, so each activity injection builds a new magazine
    // center fragment along with its quote fragment.
    GeneralBaseActivity_MembersInjector.injectMMagazineCenterFragment(instance, magazineCenterFragment());
    // The shared local user.
    GeneralBaseActivity_MembersInjector.injectLocalUser(instance, localUserProvider.get());
    // The shared bus.
    GeneralBaseActivity_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    return instance;
  }

  private ExpertProfileAudioPlayerPresenter injectExpertProfileAudioPlayerPresenter(
      ExpertProfileAudioPlayerPresenter instance) {
    // Sets only the shared bus.
    ExpertProfileAudioPlayerPresenter_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    return instance;
  }

  private Localization injectLocalization(Localization instance) {
    // The PhraseApp repo, which has no cookie jar.
    Localization_MembersInjector.injectMPhraseAppApiRepo(instance, providesPhraseAppApiRepoProvider.get());
    return instance;
  }

  private ExpertListFragment injectExpertListFragment(ExpertListFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // The fragment itself holds the plain repo, while its presenter on the next line holds the
    // interface repo.
    ExpertListFragmentBase_MembersInjector.injectMVelmerenApiRepo(instance, providesVelmerenApiRepoProvider.get());
    // A list presenter built for this call.
    ExpertListFragmentBase_MembersInjector.injectExpertListPresenter(instance, getExpertListPresenter());
    ExpertListFragmentBase_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    // Builds a separate IntroductionFragment for each list fragment, while the OnBoardingFragment
    // inside it is the shared cached one.
    ExpertListFragmentBase_MembersInjector.injectIntroductionFragment(instance, getIntroductionFragment());
    // The cached Localise.
    ExpertListFragmentBase_MembersInjector.injectLocalise(instance, localiseProvider.get());
    // The cached logger.
    ExpertListFragmentBase_MembersInjector.injectLogger(instance, loggerxProvider.get());
    return instance;
  }

  // Same six BaseViewModel fields, set after construction so both the constructor arguments and
  // these fields are present.
  private ExpertListPresenter injectExpertListPresenter(ExpertListPresenter instance) {
    BaseViewModel_MembersInjector.injectExpertDetailsUseCase(instance, expertDetailsUseCaseProvider.get());
    BaseViewModel_MembersInjector.injectExpertListingsUseCase(instance, expertListingUseCaseProvider.get());
    BaseViewModel_MembersInjector.injectLocalUser(instance, localUserProvider.get());
    BaseViewModel_MembersInjector.injectContextProvider(instance, provideIContextProvider.get());
    BaseViewModel_MembersInjector.injectAdjustHelper(instance, adjustHelperProvider.get());
    BaseViewModel_MembersInjector.injectEventTracker(instance, eventTrackerProvider.get());
    return instance;
  }

  // Same six BaseViewModel fields as the expert list presenter.
  private FavoriteListPresenter injectFavoriteListPresenter(FavoriteListPresenter instance) {
    BaseViewModel_MembersInjector.injectExpertDetailsUseCase(instance, expertDetailsUseCaseProvider.get());
    BaseViewModel_MembersInjector.injectExpertListingsUseCase(instance, expertListingUseCaseProvider.get());
    BaseViewModel_MembersInjector.injectLocalUser(instance, localUserProvider.get());
    BaseViewModel_MembersInjector.injectContextProvider(instance, provideIContextProvider.get());
    BaseViewModel_MembersInjector.injectAdjustHelper(instance, adjustHelperProvider.get());
    BaseViewModel_MembersInjector.injectEventTracker(instance, eventTrackerProvider.get());
    return instance;
  }

  private FavoritesFragment injectFavoritesFragment(FavoritesFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // A FavoriteListPresenter built for this call.
    FavoritesBaseFragment_MembersInjector.injectPresenter(instance, getFavoriteListPresenter());
    // The shared bus.
    FavoritesFragment_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    return instance;
  }

  private LoginFragment injectLoginFragment(LoginFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // The presenters-package LoginPresenter built for this call.
    LoginFragment_MembersInjector.injectMLoginPresenter(instance, getLoginPresenter());
    return instance;
  }

  private BaseExpertCallFragment injectBaseExpertCallFragment(BaseExpertCallFragment instance) {
    // The next four calls fill GeneralBaseExpertCallFragment fields. The callback and call helpers
    // below repeat them before adding their own.
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // A base expert-call presenter built for this call.
    GeneralBaseExpertCallFragment_MembersInjector.injectMBaseExpertCallPresenter(instance, getBaseExpertCallPresenter());
    // A phone-number presenter built for this call.
    GeneralBaseExpertCallFragment_MembersInjector.injectMPhoneNumberMenuPresenter(instance, getPhoneNumberMenuPresenter());
    // The plain repo.
    GeneralBaseExpertCallFragment_MembersInjector.injectMVelmerenApiRepo(instance, providesVelmerenApiRepoProvider.get());
    // The shared local user.
    GeneralBaseExpertCallFragment_MembersInjector.injectLocalUser(instance, localUserProvider.get());
    return instance;
  }

  private ExpertCallbackFragment injectExpertCallbackFragment(ExpertCallbackFragment instance) {
    // The same four base expert-call fields as the plain helper come first, then the callback
    // fragment's own members.
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    GeneralBaseExpertCallFragment_MembersInjector.injectMBaseExpertCallPresenter(instance, getBaseExpertCallPresenter());
    GeneralBaseExpertCallFragment_MembersInjector.injectMPhoneNumberMenuPresenter(instance, getPhoneNumberMenuPresenter());
    GeneralBaseExpertCallFragment_MembersInjector.injectMVelmerenApiRepo(instance, providesVelmerenApiRepoProvider.get());
    GeneralBaseExpertCallFragment_MembersInjector.injectLocalUser(instance, localUserProvider.get());
    // The cached callback view model, shared across callback fragments.
    ExpertCallbackFragment_MembersInjector.injectMCallbackViewModel(instance, expertCallbackViewModelProvider.get());
    // The cached GraphQL helper.
    ExpertCallbackFragment_MembersInjector.injectMGqlHelper(instance, gqlHelperProvider.get());
    // The shared bus.
    ExpertCallbackFragment_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    return instance;
  }

  private ExpertCallFragment injectExpertCallFragment(ExpertCallFragment instance) {
    // The same four base expert-call fields come first, then the call fragment's own view model.
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    GeneralBaseExpertCallFragment_MembersInjector.injectMBaseExpertCallPresenter(instance, getBaseExpertCallPresenter());
    GeneralBaseExpertCallFragment_MembersInjector.injectMPhoneNumberMenuPresenter(instance, getPhoneNumberMenuPresenter());
    GeneralBaseExpertCallFragment_MembersInjector.injectMVelmerenApiRepo(instance, providesVelmerenApiRepoProvider.get());
    GeneralBaseExpertCallFragment_MembersInjector.injectLocalUser(instance, localUserProvider.get());
    // The cached call view model.
    ExpertCallFragment_MembersInjector.injectExpertCallViewModel(instance, expertCallViewModelProvider.get());
    return instance;
  }

  private HoroscopeFragment injectHoroscopeFragment(HoroscopeFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // A horoscope presenter built for this call.
    HoroscopeFragment_MembersInjector.injectPresenter(instance, getHoroscopePresenter());
    // A filter presenter built for this call.
    HoroscopeFragment_MembersInjector.injectExpertListFilterPresenter(instance, getExpertListFilterPresenter());
    // The shared bus.
    HoroscopeFragment_MembersInjector.injectEventBus(instance, provideRxBusProvider.get());
    return instance;
  }

  private ForgotPasswordFragment injectForgotPasswordFragment(ForgotPasswordFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // A ForgotPasswordPresenter built for this call.
    ForgotPasswordFragment_MembersInjector.injectMForgotPasswordPresenter(instance, getForgotPasswordPresenter());
    return instance;
  }

  private RedeemVoucherFragment injectRedeemVoucherFragment(RedeemVoucherFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // A RedeemVoucherPresenter built for this call.
    RedeemVoucherFragment_MembersInjector.injectMRedeemVoucherPresenter(instance, getRedeemVoucherPresenter());
    return instance;
  }

  private TransactionsFragment injectTransactionsFragment(TransactionsFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // A TransactionsPresenter built for this call.
    TransactionsFragment_MembersInjector.injectMTransactionsPresenter(instance, getTransactionsPresenter());
    return instance;
  }

  private MyVelmerenFragment injectMyVelmerenFragment(MyVelmerenFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // The three BaseMenuFragment fields come first, as in the sub-menu helper, and then
    // MyVelmerenFragment's own profile presenter.
    BaseMenuFragment_MembersInjector.injectMyVelmerenViewModel(instance, getMyVelmerenViewModel());
    // A phone-number presenter built for this call.
    BaseMenuFragment_MembersInjector.injectMPhoneNumberMenuPresenter(instance, getPhoneNumberMenuPresenter());
    // The shared bus.
    BaseMenuFragment_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    // A profile presenter built for this call.
    MyVelmerenFragment_MembersInjector.injectUserProfilePresenter(instance, getUserProfilePresenter());
    return instance;
  }

  private PaymentOptionsFragment injectPaymentOptionsFragment(PaymentOptionsFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // A PaymentOptionsPresenter built for this call.
    PaymentOptionsFragment_MembersInjector.injectMPaymentOptionsPresenter(instance, getPaymentOptionsPresenter());
    return instance;
  }

  private PaymentAddCreditCardFragment injectPaymentAddCreditCardFragment(
      PaymentAddCreditCardFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // A credit card presenter built for this call.
    PaymentAddCreditCardFragment_MembersInjector.injectMPaymentAddCreditCardPresenter(instance, getPaymentAddCreditCardPresenter());
    return instance;
  }

  private PaymentChangeCurrentType injectPaymentChangeCurrentType(
      PaymentChangeCurrentType instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // A change-type presenter built for this call.
    PaymentChangeCurrentType_MembersInjector.injectMPaymentChangeCurrentTypePresenter(instance, getPaymentChangeCurrentTypePresenter());
    return instance;
  }

  private PaymentAddDebitCardFragment injectPaymentAddDebitCardFragment(
      PaymentAddDebitCardFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // A debit card presenter built for this call.
    PaymentAddDebitCardFragment_MembersInjector.injectMAddDebitCardPresenter(instance, getPaymentAddDebitCardPresenter());
    return instance;
  }

  private PopularExpertsListFragment injectPopularExpertsListFragment(
      PopularExpertsListFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // A popular experts presenter built for this call.
    PopularExpertsListFragment_MembersInjector.injectMPopularExpertListPresenter(instance, getPopularExpertListPresenter());
    // The shared bus.
    PopularExpertsListFragment_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    return instance;
  }

  private PromotionListFragment injectPromotionListFragment(PromotionListFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // A promotions presenter built for this call.
    PromotionListFragment_MembersInjector.injectMPromotionListPresenter(instance, getPromotionListPresenter());
    return instance;
  }

  private TransactionDebitingFragment injectTransactionDebitingFragment(
      TransactionDebitingFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // A debiting presenter built for this call.
    TransactionDebitingFragment_MembersInjector.injectMTransactionDebitingPresenter(instance, getTransactionDebitingPresenter());
    return instance;
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    // Base activity fields come first, as in injectBaseActivity.
    GeneralBaseActivity_MembersInjector.injectMMagazineCenterFragment(instance, magazineCenterFragment());
    // The shared local user.
    GeneralBaseActivity_MembersInjector.injectLocalUser(instance, localUserProvider.get());
    // The shared bus.
    GeneralBaseActivity_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    // MainActivity's own bus field receives the same cached bus that the base injector just set.
    MainActivity_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    // A MainPresenter built for this call.
    MainActivity_MembersInjector.injectMMainPresenter(instance, getMainPresenter());
    return instance;
  }

  private ExpertListFilterFragment injectExpertListFilterFragment(ExpertListFilterFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // A filter presenter built for this call.
    ExpertListFilterFragment_MembersInjector.injectMExpertListFilterPresenter(instance, getExpertListFilterPresenter());
    // The shared bus.
    ExpertListFilterFragment_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    return instance;
  }

  private ClientFactory injectClientFactory(ClientFactory instance) {
    // This is the cookie jar the Velmeren, reader, chat and auth clients capture.
    ClientFactory_MembersInjector.injectMClearableCookieJar(instance, providesClearableCookieJarProvider.get());
    return instance;
  }

  private ExpertListViewAdapter injectExpertListViewAdapter(ExpertListViewAdapter instance) {
    // Sets only the shared bus.
    ExpertListViewAdapter_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    return instance;
  }

  // Superclass members are set before the subclass members.
  private ExpertDetailsPresenter injectExpertDetailsPresenter(ExpertDetailsPresenter instance) {
    // The cached details use case.
    ExpertDetailsPresenterBase_MembersInjector.injectExpertDetailsUseCase(instance, expertDetailsUseCaseProvider.get());
    // The cached listing use case.
    ExpertDetailsPresenterBase_MembersInjector.injectExpertListingsUseCase(instance, expertListingUseCaseProvider.get());
    // The cached nmds use case.
    ExpertDetailsPresenterBase_MembersInjector.injectNmdsUseCase(instance, nmdsUseCaseProvider.get());
    // The base field gets the main Apollo client, not the qmail one.
    ExpertDetailsPresenterBase_MembersInjector.injectMCustomApolloClient(instance, apolloClientProvider.get());
    // A queries repo built for this call, not the one held by the nmds use case.
    ExpertDetailsPresenter_MembersInjector.injectMApolloNmdsHelperQueries(instance, getNmdsRepoQueriesRepoImpl());
    // The mutations repo is the cached one shared with the nmds use case.
    ExpertDetailsPresenter_MembersInjector.injectMApolloNmdsHelperMutations(instance, nmdsRepoMutationsRepoProvider.get());
    return instance;
  }

  private DetailedExpertFragment injectDetailedExpertFragment(DetailedExpertFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // An ExpertDetailsPresenter built and injected for this call.
    DetailedExpertFragment_MembersInjector.injectMExpertDetailsPresenter(instance, getExpertDetailsPresenter());
    // The plain repo.
    DetailedExpertFragment_MembersInjector.injectMVelmerenApiRepo(instance, providesVelmerenApiRepoProvider.get());
    // The shared bus.
    DetailedExpertFragment_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    return instance;
  }

  private UserProfileFragment injectUserProfileFragment(UserProfileFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // A profile presenter built for this call.
    UserProfileFragment_MembersInjector.injectMUserProfilePresenter(instance, getUserProfilePresenter());
    // A phone-number presenter built for this call.
    UserProfileFragment_MembersInjector.injectMPhoneNumberMenuPresenter(instance, getPhoneNumberMenuPresenter());
    // The shared bus.
    UserProfileFragment_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    return instance;
  }

  private UserHeaderRecyclerViewPresenter injectUserHeaderRecyclerViewPresenter(
      UserHeaderRecyclerViewPresenter instance) {
    // Sets only the shared bus.
    UserHeaderRecyclerViewPresenter_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    return instance;
  }

  private UserProfileLabelPresenter injectUserProfileLabelPresenter(
      UserProfileLabelPresenter instance) {
    // Sets only the shared bus.
    UserProfileLabelPresenter_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    return instance;
  }

  private PaymentSelectionFragment injectPaymentSelectionFragment(
      PaymentSelectionFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // A change-type presenter separate from the one PaymentChangeCurrentType receives.
    PaymentSelectionFragment_MembersInjector.injectMPaymentChangeCurrentTypePresenter(instance, getPaymentChangeCurrentTypePresenter());
    return instance;
  }

  private DummyDrawer injectDummyDrawer(DummyDrawer instance) {
    // The shared bus.
    DummyDrawer_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    // The cached context provider.
    DummyDrawer_MembersInjector.injectContextProvider(instance, provideIContextProvider.get());
    return instance;
  }

  private ReaderSettingsFragment injectReaderSettingsFragment(ReaderSettingsFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // A no-argument presenter made with new for each injection.
    ReaderSettingsFragment_MembersInjector.injectMReaderSettingsPresenter(instance, new ReaderSettingsPresenter());
    // The shared bus.
    ReaderSettingsFragment_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    return instance;
  }

  private ReaderDrawer injectReaderDrawer(ReaderDrawer instance) {
    // Sets only the shared bus.
    ReaderDrawer_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    return instance;
  }

  private com.velmeren.shared.app.ui.login.LoginPresenter injectLoginPresenter(
      com.velmeren.shared.app.ui.login.LoginPresenter instance) {
    // Sets only the bus, after getLoginPresenter2 has passed the reader repo to the constructor.
    LoginPresenter_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    return instance;
  }

  private ReaderLoginFragment injectReaderLoginFragment(ReaderLoginFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // The reader login presenter built for this call.
    ReaderLoginFragment_MembersInjector.injectMLoginPresenter(instance, getLoginPresenter2());
    return instance;
  }

  private ReaderPhonesCellPresenter injectReaderPhonesCellPresenter(
      ReaderPhonesCellPresenter instance) {
    // Sets only the shared bus.
    ReaderPhonesCellPresenter_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    return instance;
  }

  private ReaderPhonesPresenter injectReaderPhonesPresenter(ReaderPhonesPresenter instance) {
    // Sets only the shared bus.
    ReaderPhonesPresenter_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    return instance;
  }

  private ReaderPhonesFragment injectReaderPhonesFragment(ReaderPhonesFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // The phones presenter built for this call.
    ReaderPhonesFragment_MembersInjector.injectMReaderPhonesPresenter(instance, getReaderPhonesPresenter());
    // The shared bus.
    ReaderPhonesFragment_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    return instance;
  }

  private ReaderBalancePresenter injectReaderBalancePresenter(ReaderBalancePresenter instance) {
    // Sets only the shared bus.
    ReaderBalancePresenter_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    return instance;
  }

  private ReaderBalanceFragment injectReaderBalanceFragment(ReaderBalanceFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // The balance presenter built for this call.
    ReaderBalanceFragment_MembersInjector.injectMReaderBalancePresenter(instance, getReaderBalancePresenter());
    return instance;
  }

  private ReaderOverviewPresenter injectReaderOverviewPresenter(ReaderOverviewPresenter instance) {
    // Sets only the shared bus.
    ReaderOverviewPresenter_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    return instance;
  }

  private ReaderOverviewFragment injectReaderOverviewFragment(ReaderOverviewFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // The overview presenter, built on both the plain and the reader repos.
    ReaderOverviewFragment_MembersInjector.injectMReaderOverviewPresenter(instance, getReaderOverviewPresenter());
    // The shared bus.
    ReaderOverviewFragment_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    return instance;
  }

  private ReaderNotePresenter injectReaderNotePresenter(ReaderNotePresenter instance) {
    // Sets only the shared bus.
    ReaderNotePresenter_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    return instance;
  }

  private ReaderNoteFragment injectReaderNoteFragment(ReaderNoteFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // The note presenter built for this call.
    ReaderNoteFragment_MembersInjector.injectMReaderNotePresenter(instance, getReaderNotePresenter());
    // The shared bus.
    ReaderNoteFragment_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    return instance;
  }

  private ReaderSplashFragment injectReaderSplashFragment(ReaderSplashFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // A reader login presenter separate from ReaderLoginFragment's, built on the same reader repo.
    ReaderSplashFragment_MembersInjector.injectMLoginPresenter(instance, getLoginPresenter2());
    return instance;
  }

  private ReaderAvailabilityPresenter injectReaderAvailabilityPresenter(
      ReaderAvailabilityPresenter instance) {
    // Sets only the shared bus.
    ReaderAvailabilityPresenter_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    return instance;
  }

  private ReaderAvailabilityFragment injectReaderAvailabilityFragment(
      ReaderAvailabilityFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // The availability presenter built for this call.
    ReaderAvailabilityFragment_MembersInjector.injectMReaderAvailabilityPresenter(instance, getReaderAvailabilityPresenter());
    // The shared bus.
    ReaderAvailabilityFragment_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    return instance;
  }

  private ReaderMessageFragment injectReaderMessageFragment(ReaderMessageFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // The shared bus.
    ReaderMessageFragment_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    return instance;
  }

  private OnBoardingPageFragment injectOnBoardingPageFragment(OnBoardingPageFragment instance) {
    // Appboy is the only member an onboarding page receives.
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    return instance;
  }

  private EmailSettingsFragment injectEmailSettingsFragment(EmailSettingsFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // An EmailSettingsPresenter built for this call.
    EmailSettingsFragment_MembersInjector.injectMEmailSettingsPresenter(instance, getEmailSettingsPresenter());
    return instance;
  }

  private StepNameFragment injectStepNameFragment(StepNameFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // BaseStepFragment fields come first: the bus and a validation presenter built for this call.
    BaseStepFragment_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    // A ValidationPresenters object built for this call.
    BaseStepFragment_MembersInjector.injectMValidationPresenter(instance, getValidationPresenters());
    // The subclass bus field gets the same cached bus as the base field above.
    StepNameFragment_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    return instance;
  }

  private RegistrationViewPagerFragment injectRegistrationViewPagerFragment(
      RegistrationViewPagerFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // A registration presenter built for this call.
    RegistrationViewPagerBaseFragment_MembersInjector.injectMRegistrationPresenter(instance, getRegistrationPresenter());
    // The cached view model that StepPasswordFragment also receives.
    RegistrationViewPagerBaseFragment_MembersInjector.injectRegViewModel(instance, registrationViewModelProvider.get());
    // The cached context provider.
    RegistrationViewPagerBaseFragment_MembersInjector.injectContextProvider(instance, provideIContextProvider.get());
    // The shared bus.
    RegistrationViewPagerBaseFragment_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    return instance;
  }

  private StepPhoneFragment injectStepPhoneFragment(StepPhoneFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // The base step fields, matching the other step helpers.
    BaseStepFragment_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    // A validation presenter built for this call.
    BaseStepFragment_MembersInjector.injectMValidationPresenter(instance, getValidationPresenters());
    // The subclass bus, the same object as the base bus.
    StepPhoneFragment_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    return instance;
  }

  private StepStreetFragment injectStepStreetFragment(StepStreetFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // The base step fields.
    BaseStepFragment_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    // A validation presenter built for this call.
    BaseStepFragment_MembersInjector.injectMValidationPresenter(instance, getValidationPresenters());
    // The subclass bus, the same object as the base bus.
    StepStreetFragment_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    return instance;
  }

  private StepWellcomeFragment injectStepWellcomeFragment(StepWellcomeFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // Skips the base step injector and sets the welcome fragment's own bus.
    StepWellcomeFragment_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    return instance;
  }

  private StepGenderFragment injectStepGenderFragment(StepGenderFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // The base step fields.
    BaseStepFragment_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    // A validation presenter built for this call.
    BaseStepFragment_MembersInjector.injectMValidationPresenter(instance, getValidationPresenters());
    // The subclass bus, the same object as the base bus.
    StepGenderFragment_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    return instance;
  }

  private StepEmailFragment injectStepEmailFragment(StepEmailFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // The base step fields.
    BaseStepFragment_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    // A validation presenter built for this call.
    BaseStepFragment_MembersInjector.injectMValidationPresenter(instance, getValidationPresenters());
    // The subclass bus, the same object as the base bus.
    StepEmailFragment_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    return instance;
  }

  private StepCountryFragment injectStepCountryFragment(StepCountryFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // The base step fields.
    BaseStepFragment_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    // A validation presenter built for this call.
    BaseStepFragment_MembersInjector.injectMValidationPresenter(instance, getValidationPresenters());
    // The subclass bus, the same object as the base bus.
    StepCountryFragment_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    return instance;
  }

  private StepBirthdateFragment injectStepBirthdateFragment(StepBirthdateFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // The base step fields.
    BaseStepFragment_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    // A validation presenter built for this call.
    BaseStepFragment_MembersInjector.injectMValidationPresenter(instance, getValidationPresenters());
    // The subclass bus, the same object as the base bus.
    StepBirthdateFragment_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    return instance;
  }

  private StepAreaFragment injectStepAreaFragment(StepAreaFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // The base step fields.
    BaseStepFragment_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    // A validation presenter built for this call.
    BaseStepFragment_MembersInjector.injectMValidationPresenter(instance, getValidationPresenters());
    // The subclass bus, the same object as the base bus.
    StepAreaFragment_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    return instance;
  }

  private StepPasswordFragment injectStepPasswordFragment(StepPasswordFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // The base step fields come first.
    BaseStepFragment_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    // A validation presenter built for this call.
    BaseStepFragment_MembersInjector.injectMValidationPresenter(instance, getValidationPresenters());
    // The same cached registration view model as the registration pager, so both work on one
    // registration state.
    StepPasswordFragment_MembersInjector.injectRegViewModel(instance, registrationViewModelProvider.get());
    // The shared local user.
    StepPasswordFragment_MembersInjector.injectLocalUser(instance, localUserProvider.get());
    // Another field set to the same cached bus.
    StepPasswordFragment_MembersInjector.injectEventBus(instance, provideRxBusProvider.get());
    return instance;
  }

  private ExpertAlternatePresenter injectExpertAlternatePresenter(
      ExpertAlternatePresenter instance) {
    // Sets only the shared bus.
    ExpertAlternatePresenter_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    return instance;
  }

  private ExpertDetailsPagerFragment injectExpertDetailsPagerFragment(
      ExpertDetailsPagerFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // The shared bus.
    ExpertDetailsPagerFragment_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    return instance;
  }

  private Step1TuturialFragment injectStep1TuturialFragment(Step1TuturialFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // TutorialFragment fields come first: the bus and a validation presenter built for this call.
    TutorialFragment_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    // A validation presenter built for this call.
    TutorialFragment_MembersInjector.injectMValidationPresenter(instance, getValidationPresenters());
    // The subclass bus, the same object as the tutorial base bus.
    Step1TuturialFragment_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    return instance;
  }

  private Step4TuturialFragment injectStep4TuturialFragment(Step4TuturialFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // The tutorial base fields.
    TutorialFragment_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    // A validation presenter built for this call.
    TutorialFragment_MembersInjector.injectMValidationPresenter(instance, getValidationPresenters());
    // The subclass bus, the same object as the base bus.
    Step4TuturialFragment_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    return instance;
  }

  private TutorialWizardFragment injectTutorialWizardFragment(TutorialWizardFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // Only the wizard's own bus field is set.
    TutorialWizardFragment_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    return instance;
  }

  private Step5TuturialFragment injectStep5TuturialFragment(Step5TuturialFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // The tutorial base fields.
    TutorialFragment_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    // A validation presenter built for this call.
    TutorialFragment_MembersInjector.injectMValidationPresenter(instance, getValidationPresenters());
    // The subclass bus, the same object as the base bus.
    Step5TuturialFragment_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    return instance;
  }

  private Step3TuturialFragment injectStep3TuturialFragment(Step3TuturialFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // The tutorial base fields.
    TutorialFragment_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    // A validation presenter built for this call.
    TutorialFragment_MembersInjector.injectMValidationPresenter(instance, getValidationPresenters());
    // The subclass bus, the same object as the base bus.
    Step3TuturialFragment_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    return instance;
  }

  private Step2TuturialFragment injectStep2TuturialFragment(Step2TuturialFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // The tutorial base fields.
    TutorialFragment_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    // A validation presenter built for this call.
    TutorialFragment_MembersInjector.injectMValidationPresenter(instance, getValidationPresenters());
    // The subclass bus, the same object as the base bus.
    Step2TuturialFragment_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    return instance;
  }

  private LastCallsFragment injectLastCallsFragment(LastCallsFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // A LastCallPresenter built for this call.
    LastCallsFragment_MembersInjector.injectPresenter(instance, getLastCallPresenter());
    return instance;
  }

  private ReaderPhonesEditCellPresenter injectReaderPhonesEditCellPresenter(
      ReaderPhonesEditCellPresenter instance) {
    // Sets only the shared bus.
    ReaderPhonesEditCellPresenter_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    return instance;
  }

  private ReaderEditPhonesPresenter injectReaderEditPhonesPresenter(
      ReaderEditPhonesPresenter instance) {
    // Sets only the shared bus.
    ReaderEditPhonesPresenter_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    return instance;
  }

  private ReaderEditPhoneFragment injectReaderEditPhoneFragment(ReaderEditPhoneFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // The edit fragment's field takes a ReaderEditPhonesPresenter built for this call.
    ReaderEditPhoneFragment_MembersInjector.injectMReaderPhonesPresenter(instance, getReaderEditPhonesPresenter());
    // The shared bus.
    ReaderEditPhoneFragment_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    return instance;
  }

  private RotaHoursFragment injectRotaHoursFragment(RotaHoursFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // The rota hours presenter built for this call.
    RotaHoursFragment_MembersInjector.injectMRotaHoursPresenter(instance, getRotaHoursPresenter());
    // The shared bus.
    RotaHoursFragment_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    return instance;
  }

  private RotaHoursCellPresenter injectRotaHoursCellPresenter(RotaHoursCellPresenter instance) {
    // Sets only the shared bus.
    RotaHoursCellPresenter_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    return instance;
  }

  private RotaHoursPresenter injectRotaHoursPresenter(RotaHoursPresenter instance) {
    // Sets only the shared bus.
    RotaHoursPresenter_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    return instance;
  }

  private RotaHoursAddPresenter injectRotaHoursAddPresenter(RotaHoursAddPresenter instance) {
    // Sets only the shared bus.
    RotaHoursAddPresenter_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    return instance;
  }

  private RotaHoursAddFragment injectRotaHoursAddFragment(RotaHoursAddFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // The add presenter built for this call.
    RotaHoursAddFragment_MembersInjector.injectMRotaHoursAddPresenter(instance, getRotaHoursAddPresenter());
    // The shared bus.
    RotaHoursAddFragment_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    return instance;
  }

  private FavoritesTopFragment injectFavoritesTopFragment(FavoritesTopFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // The cached favorites top presenter.
    FavoritesTopFragment_MembersInjector.injectMPresenter(instance, favoritesTopPresenterImplProvider.get());
    // The plain repo.
    FavoritesTopFragment_MembersInjector.injectMVelmerenApiRepo(instance, providesVelmerenApiRepoProvider.get());
    // The cached favorites use case, the same one the top presenter was built with.
    FavoritesTopFragment_MembersInjector.injectFavoritesActionUseCase(instance, favoritesActionUseCaseProvider.get());
    // The shared bus.
    FavoritesTopFragment_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    return instance;
  }

  private QmailListFragment injectQmailListFragment(QmailListFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // BaseQmailFragment fields: the cached list presenter and adapter, shared by all three qmail
    // fragment types.
    BaseQmailFragment_MembersInjector.injectMQmailListPresenter(instance, qmailContractListPresenterProvider.get());
    // The cached adapter.
    BaseQmailFragment_MembersInjector.injectMAdapter(instance, qmailListAdapterProvider.get());
    // The shared bus.
    QmailListFragment_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    return instance;
  }

  private QmailDetailsFragment injectQmailDetailsFragment(QmailDetailsFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // Base qmail fields come first, the same shared presenter and adapter as the list fragment.
    BaseQmailFragment_MembersInjector.injectMQmailListPresenter(instance, qmailContractListPresenterProvider.get());
    // The cached adapter.
    BaseQmailFragment_MembersInjector.injectMAdapter(instance, qmailListAdapterProvider.get());
    // The shared bus.
    QmailDetailsFragment_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    // The cached details presenter.
    QmailDetailsFragment_MembersInjector.injectMPresenter(instance, qmailContractDetailsPresenterProvider.get());
    return instance;
  }

  private QmailCreateFragment injectQmailCreateFragment(QmailCreateFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // Base qmail fields come first.
    BaseQmailFragment_MembersInjector.injectMQmailListPresenter(instance, qmailContractListPresenterProvider.get());
    // The cached adapter.
    BaseQmailFragment_MembersInjector.injectMAdapter(instance, qmailListAdapterProvider.get());
    // A media player made with new for each fragment.
    QmailCreateFragment_MembersInjector.injectMMediaPlayer(instance, new GeneralMediaPlayer());
    // The shared bus.
    QmailCreateFragment_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    // The cached create presenter.
    QmailCreateFragment_MembersInjector.injectMPresenter(instance, qmailCreatePresenterProvider.get());
    return instance;
  }

  private QmailViewerFragment injectQmailViewerFragment(QmailViewerFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // A viewer presenter requested from QmailModule for this call.
    QmailViewerFragment_MembersInjector.injectMPresenter(instance, getPresenter());
    return instance;
  }

  private ChatFragment injectChatFragment(ChatFragment instance) {
    // Appboy comes first, as in the other fragment helpers.
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appboyProvider.get());
    // The shared bus.
    ChatFragment_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    // The cached chat presenter.
    ChatFragment_MembersInjector.injectMPresenter(instance, chatContractPresenterProvider.get());
    // A media player made with new for each fragment.
    ChatFragment_MembersInjector.injectMMediaPlayer(instance, new GeneralMediaPlayer());
    // A Vibration made with new for each fragment, separate from the qmail adapter's.
    ChatFragment_MembersInjector.injectMVibrator(instance, getVibration());
    return instance;
  }

  private ExpertProfileVideoPlayerPresenter injectExpertProfileVideoPlayerPresenter(
      ExpertProfileVideoPlayerPresenter instance) {
    // Sets only the shared bus.
    ExpertProfileVideoPlayerPresenter_MembersInjector.injectMEventBus(instance, provideRxBusProvider.get());
    return instance;
  }

  // Collects modules before construction. Each setter rejects null, and build() fills in defaults
  // only for the four modules that have no-argument constructors here.
  public static final class Builder {
    /**
     * Required: build() throws when it is unset.
     */
    private ApplicationModule applicationModule;

    /**
     * Required, like the application module.
     */
    private NetworkModule networkModule;

    /**
     * Optional: build() creates one if it is unset.
     */
    private QmailModule qmailModule;

    /**
     * Optional: build() creates one if it is unset.
     */
    private ChatModule chatModule;

    /**
     * Optional: build() creates one if it is unset.
     */
    private PresentersModule presentersModule;

    /**
     * Optional: build() creates one if it is unset.
     */
    private UseCasesModule useCasesModule;

    /**
     * Private so that builder() is the only way to start a component.
     */
    private Builder() {
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // Preconditions.checkNotNull throws NullPointerException on null, so a null module fails
      // here, not later in build().
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      // A null module throws here.
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder qmailModule(QmailModule qmailModule) {
      // A null module throws here, even though build() would otherwise create a default.
      this.qmailModule = Preconditions.checkNotNull(qmailModule);
      return this;
    }

    public Builder chatModule(ChatModule chatModule) {
      // A null module throws here.
      this.chatModule = Preconditions.checkNotNull(chatModule);
      return this;
    }

    public Builder presentersModule(PresentersModule presentersModule) {
      // A null module throws here.
      this.presentersModule = Preconditions.checkNotNull(presentersModule);
      return this;
    }

    public Builder useCasesModule(UseCasesModule useCasesModule) {
      // A null module throws here.
      this.useCasesModule = Preconditions.checkNotNull(useCasesModule);
      return this;
    }

    @Deprecated
    public Builder fragmentModule(FragmentModule fragmentModule) {
      // Only the null check runs. The module is dropped, and nothing in the graph reads a
      // FragmentModule.
      Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    /**
     * Checks the two required modules, fills defaults for the rest, then constructs the component,
     * which wires every provider at once.
     */
    public ApplicationComponent build() {
      // Dagger's checkBuilderRequirement throws IllegalStateException when the module was never
      // set.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
      // A default is created only when no module was supplied. A supplied one is kept as is.
      if (qmailModule == null) {
        this.qmailModule = new QmailModule();
      }
      if (chatModule == null) {
        this.chatModule = new ChatModule();
      }
      if (presentersModule == null) {
        this.presentersModule = new PresentersModule();
      }
      if (useCasesModule == null) {
        this.useCasesModule = new UseCasesModule();
      }
      // The component is fully initialized by the time it is returned, so callers can use any
      // inject method or getter immediately.
      return new DaggerApplicationComponent(applicationModule, networkModule, qmailModule, chatModule, presentersModule, useCasesModule);
    }
  }
}
