/*
 * Declares three provision methods that return the context and the two API repositories to code
 * holding the component, and a long run of members-injection overloads, each filling the
 * injectable fields of an object that already exists. Java picks the overload at compile time from
 * the argument's declared type, and Dagger injects the members of that declared type and its
 * supertypes only, so a subclass passed through its parent's overload keeps its own fields unset.
 * Each class whose own fields must be filled therefore needs its own overload here.
 */
package com.velmeren.shared.app.di.components;

import android.content.Context;

import com.velmeren.shared.app.MainActivity;
import com.velmeren.shared.app.VelmerenApplication;
import com.velmeren.shared.app.base.GeneralApplicationComponent;
import com.velmeren.shared.app.di.modules.ApplicationModule;
import com.velmeren.shared.app.di.modules.FragmentModule;
import com.velmeren.shared.app.di.modules.NetworkModule;
import com.velmeren.shared.app.di.modules.PresentersModule;
import com.velmeren.shared.app.di.modules.UseCasesModule;
import com.velmeren.shared.app.network.ClientFactory;
import com.velmeren.shared.app.networking.VelmerenApiRepo;
import com.velmeren.shared.app.networking.VelmerenHoroscopeApiRepo;
import com.velmeren.shared.app.sound.GeneralMediaPlayer;
import com.velmeren.shared.app.ui.availability.ReaderAvailabilityFragment;
import com.velmeren.shared.app.ui.balance.ReaderBalanceFragment;
import com.velmeren.shared.app.ui.baseFragments.BaseActivity;
import com.velmeren.shared.app.ui.baseFragments.BaseExpertCallFragment;
import com.velmeren.shared.app.ui.chat.ChatFragment;
import com.velmeren.shared.app.ui.chat.ChatModule;
import com.velmeren.shared.app.ui.drawer.DummyDrawer;
import com.velmeren.shared.app.ui.drawer.ReaderDrawer;
import com.velmeren.shared.app.ui.expertCall.ExpertCallFragment;
import com.velmeren.shared.app.ui.expertCallback.ExpertCallbackFragment;
import com.velmeren.shared.app.ui.expertDetails.DetailedExpertFragment;
import com.velmeren.shared.app.ui.expertDetails.ExpertDetailsPagerFragment;
import com.velmeren.shared.app.ui.expertDetails.presenter.ExpertAlternatePresenter;
import com.velmeren.shared.app.ui.expertDetails.presenter.ExpertProfileAudioPlayerPresenter;
import com.velmeren.shared.app.ui.expertDetails.presenter.ExpertProfileVideoPlayerPresenter;
import com.velmeren.shared.app.ui.expertListFilter.ExpertListFilterFragment;
import com.velmeren.shared.app.ui.expertsList.ExpertListFragment;
import com.velmeren.shared.app.ui.expertsList.ExpertListViewAdapter;
import com.velmeren.shared.app.ui.favorites.FavoritesFragment;
import com.velmeren.shared.app.ui.favorites.topWidget.FavoritesTopFragment;
import com.velmeren.shared.app.ui.forgotPassword.ForgotPasswordFragment;
import com.velmeren.shared.app.ui.horoscope.HoroscopeFragment;
import com.velmeren.shared.app.ui.lastCalls.LastCallsFragment;
import com.velmeren.shared.app.ui.login.LoginFragment;
import com.velmeren.shared.app.ui.login.ReaderLoginFragment;
import com.velmeren.shared.app.ui.magazine.quoteOfTheDay.QuoteOfTheDayFragment;
import com.velmeren.shared.app.ui.myBelrozo.MyVelmerenFragment;
import com.velmeren.shared.app.ui.myBelrozo.accountTransactions.TransactionDebitingFragment;
import com.velmeren.shared.app.ui.myBelrozo.accountTransactions.TransactionsFragment;
import com.velmeren.shared.app.ui.myBelrozo.oldPayment.PaymentAddCreditCardFragment;
import com.velmeren.shared.app.ui.myBelrozo.oldPayment.PaymentAddDebitCardFragment;
import com.velmeren.shared.app.ui.myBelrozo.oldPayment.PaymentChangeCurrentType;
import com.velmeren.shared.app.ui.myBelrozo.oldPayment.PaymentSelectionFragment;
import com.velmeren.shared.app.ui.myBelrozo.oldPayment.payment.PaymentOptionsFragment;
import com.velmeren.shared.app.ui.myBelrozo.settings.settings.ReaderSettingsFragment;
import com.velmeren.shared.app.ui.myBelrozo.settings.settingsEmail.EmailSettingsFragment;
import com.velmeren.shared.app.ui.myBelrozo.userProfile.LogoutPresenter;
import com.velmeren.shared.app.ui.myBelrozo.userProfile.UserProfileFragment;
import com.velmeren.shared.app.ui.myBelrozo.userProfile.UserProfileLabelPresenter;
import com.velmeren.shared.app.ui.myBelrozo.userProfile.profileParts.UserHeaderRecyclerViewPresenter;
import com.velmeren.shared.app.ui.myBelrozo.voucher.RedeemVoucherFragment;
import com.velmeren.shared.app.ui.note.ReaderNoteFragment;
import com.velmeren.shared.app.ui.onBoarding.OnBoardingPageFragment;
import com.velmeren.shared.app.ui.overview.ReaderOverviewFragment;
import com.velmeren.shared.app.ui.phones.ReaderEditPhoneFragment;
import com.velmeren.shared.app.ui.phones.ReaderPhonesCellPresenter;
import com.velmeren.shared.app.ui.phones.ReaderPhonesEditCellPresenter;
import com.velmeren.shared.app.ui.phones.ReaderPhonesFragment;
import com.velmeren.shared.app.ui.popularExperts.PopularExpertsListFragment;
import com.velmeren.shared.app.ui.promotion.PromotionListFragment;
import com.velmeren.shared.app.ui.qmail.QmailModule;
import com.velmeren.shared.app.ui.qmail.create.QmailCreateFragment;
import com.velmeren.shared.app.ui.qmail.create.QmailCreatePresenterImpl;
import com.velmeren.shared.app.ui.qmail.detailed.QmailDetailsFragment;
import com.velmeren.shared.app.ui.qmail.detailed.QmailDetailsPresenterImpl;
import com.velmeren.shared.app.ui.qmail.list.QmailListFragment;
import com.velmeren.shared.app.ui.qmail.list.QmailListPresenter;
import com.velmeren.shared.app.ui.qmail.list.QmailViewHolder;
import com.velmeren.shared.app.ui.qmail.viewer.QmailViewerFragment;
import com.velmeren.shared.app.ui.registration.RegistrationViewPagerFragment;
import com.velmeren.shared.app.ui.registration.pages.StepAreaFragment;
import com.velmeren.shared.app.ui.registration.pages.StepBirthdateFragment;
import com.velmeren.shared.app.ui.registration.pages.StepCountryFragment;
import com.velmeren.shared.app.ui.registration.pages.StepEmailFragment;
import com.velmeren.shared.app.ui.registration.pages.StepGenderFragment;
import com.velmeren.shared.app.ui.registration.pages.StepNameFragment;
import com.velmeren.shared.app.ui.registration.pages.StepPasswordFragment;
import com.velmeren.shared.app.ui.registration.pages.StepPhoneFragment;
import com.velmeren.shared.app.ui.registration.pages.StepStreetFragment;
import com.velmeren.shared.app.ui.registration.pages.StepWellcomeFragment;
import com.velmeren.shared.app.ui.rotaHours.RotaHoursAddFragment;
import com.velmeren.shared.app.ui.rotaHours.RotaHoursCellPresenter;
import com.velmeren.shared.app.ui.rotaHours.RotaHoursFragment;
import com.velmeren.shared.app.ui.splash.ReaderSplashFragment;
import com.velmeren.shared.app.ui.tutorial.Step1TuturialFragment;
import com.velmeren.shared.app.ui.tutorial.Step2TuturialFragment;
import com.velmeren.shared.app.ui.tutorial.Step3TuturialFragment;
import com.velmeren.shared.app.ui.tutorial.Step4TuturialFragment;
import com.velmeren.shared.app.ui.tutorial.Step5TuturialFragment;
import com.velmeren.shared.app.ui.tutorial.TutorialWizardFragment;
import com.velmeren.shared.app.utils.ReaderMessageFragment;
import com.velmeren.shared.app.vibration.Vibration;

import java.util.concurrent.ScheduledExecutorService;

import common.android.utils.localization.Localization;
import common.android.utils.network.asynchttp.AsyncHTTPRequestExecutor;

/**
 * The application-wide component. VelmerenApplication builds it once (DaggerApplicationComponent)
 * and activities and fragments reach it through HasComponent. The shared screens' entry points
 * come from GeneralApplicationComponent; the ones below are the rest of the app's.
 */
public interface ApplicationComponent extends GeneralApplicationComponent {

    /**
     * Gives the Context bound in this graph to any code that holds the component but has no
     * injected field for it.
     */
    Context context();

    /**
     * Like every provision method, this returns one shared repository only if its binding is
     * scoped; an unscoped binding can build a new one per call.
     */
    VelmerenApiRepo getVelmerenApiRepo();

    /**
     * Reached the same way as the API repository above; the two are told apart by method and type,
     * not by a qualifier.
     */
    VelmerenHoroscopeApiRepo getVelmerenHoroscopeApiRepo();

    /**
     * The application takes its members from the component it holds, so this call can only come
     * after the component is built; fields read earlier are still null.
     */
    void inject(VelmerenApplication application);

    /**
     * Fills a player that already exists; a player made with new and never passed here keeps its
     * injected fields unset.
     */
    void inject(GeneralMediaPlayer generalMediaPlayer);

    /**
     * Fills only members declared in BaseActivity and its supertypes; an activity subclass with
     * injected fields of its own needs its own overload.
     */
    void inject(BaseActivity activity);

    /**
     * Any presenter field filled here is still null before the call, so the presenter must not use
     * it earlier.
     */
    void inject(ExpertProfileAudioPlayerPresenter base);

    /**
     * Localization comes from the shared utils library; this overload lets an existing instance of
     * it take members from this app's graph.
     */
    void inject(Localization base);

    void inject(ExpertListFragment fragment);

    void inject(FavoritesFragment fragment);

    /**
     * LoginFragment and ReaderLoginFragment have separate overloads, so each login screen gets the
     * members its own class declares.
     */
    void inject(LoginFragment fragment);

    /**
     * A reference typed as BaseExpertCallFragment always lands here whatever the runtime class,
     * since Java resolves the overload from the static type.
     */
    void inject(BaseExpertCallFragment fragment);

    void inject(ExpertCallbackFragment fragment);

    void inject(ExpertCallFragment fragment);

    void inject(HoroscopeFragment fragment);

    void inject(QuoteOfTheDayFragment fragment);

    void inject(ForgotPasswordFragment fragment);

    void inject(RedeemVoucherFragment fragment);

    void inject(TransactionsFragment fragment);

    void inject(MyVelmerenFragment fragment);

    void inject(PaymentOptionsFragment fragment);

    void inject(PaymentAddCreditCardFragment fragment);

    void inject(PaymentChangeCurrentType fragment);

    void inject(PaymentAddDebitCardFragment fragment);

    void inject(PopularExpertsListFragment fragment);

    void inject(PromotionListFragment fragment);

    void inject(TransactionDebitingFragment fragment);

    /**
     * With its own overload, a MainActivity reference gets MainActivity's fields as well as those
     * of its supertypes.
     */
    void inject(MainActivity base);

    void inject(ExpertListFilterFragment fragment);

    /**
     * ClientFactory's injected fields stay unset until this returns, so the factory must be passed
     * here before its first use.
     */
    void inject(ClientFactory base);

    /**
     * An adapter is filled per instance; a new adapter made for a new list needs this call again.
     */
    void inject(ExpertListViewAdapter adapter);

    void inject(DetailedExpertFragment detailedExpertFragment);

    void inject(UserProfileFragment userProfileFragment);

    void inject(UserHeaderRecyclerViewPresenter userHeaderRecyclerViewPresenter);

    void inject(UserProfileLabelPresenter userProfileLabelPresenter);

    void inject(PaymentSelectionFragment fragment);

    /**
     * Both drawer types have overloads, so whichever drawer a screen shows can be injected without
     * a cast.
     */
    void inject(DummyDrawer dummyDrawer);

    void inject(ReaderSettingsFragment readerSettingsFragment);

    void inject(ReaderDrawer readerDrawer);

    void inject(ReaderLoginFragment fragment);

    /**
     * Each phone cell presenter needs this call; the edit-cell presenter further down has its own.
     */
    void inject(ReaderPhonesCellPresenter readerPhonesCellPresenter);

    void inject(ReaderPhonesFragment fragment);

    void inject(ReaderBalanceFragment readerBalanceFragment);

    void inject(ReaderOverviewFragment fragment);

    void inject(ReaderNoteFragment fragment);

    void inject(ReaderSplashFragment fragment);

    void inject(ReaderAvailabilityFragment fragment);

    void inject(ReaderMessageFragment fragment);

    void inject(OnBoardingPageFragment fragment);

    void inject(EmailSettingsFragment fragment);

    /**
     * Each registration page is listed on its own: an overload for a shared supertype would leave
     * fields declared in the page class itself unset.
     */
    void inject(StepNameFragment fragment);

    /**
     * Filling the pager fragment does not fill any page fragment; each page still makes its own
     * call.
     */
    void inject(RegistrationViewPagerFragment fragment);

    void inject(StepPhoneFragment fragment);

    void inject(StepStreetFragment fragment);

    void inject(StepWellcomeFragment fragment);

    void inject(StepGenderFragment fragment);

    void inject(StepEmailFragment fragment);

    void inject(StepCountryFragment fragment);

    void inject(StepBirthdateFragment fragment);

    void inject(StepAreaFragment fragment);

    void inject(StepPasswordFragment fragment);

    void inject(ExpertAlternatePresenter expertAlternatePresenter);

    void inject(ExpertDetailsPagerFragment expertDetailsPagerFragment);

    /**
     * The tutorial steps follow the same per-class rule as the registration pages; their order in
     * this list does not matter to Dagger.
     */
    void inject(Step1TuturialFragment step1TuturialFragment);

    void inject(Step4TuturialFragment step4TuturialFragment);

    void inject(TutorialWizardFragment tutorialWizardFragment);

    void inject(Step5TuturialFragment step5TuturialFragment);

    void inject(Step3TuturialFragment step3TuturialFragment);

    void inject(Step2TuturialFragment step2TuturialFragment);

    void inject(LastCallsFragment fragment);

    void inject(ReaderPhonesEditCellPresenter readerPhonesEditCellPresenter);

    void inject(ReaderEditPhoneFragment fragment);

    void inject(RotaHoursFragment fragment);

    void inject(RotaHoursCellPresenter rotaHoursCellPresenter);

    void inject(RotaHoursAddFragment fragment);

    void inject(FavoritesTopFragment fragment);

    /**
     * Each holder instance needs its own call; injecting one holder fills nothing in any other.
     */
    void inject(QmailViewHolder holder);

    void inject(LogoutPresenter resetPresenter);

    /**
     * The Qmail fragments and their presenters are each injected by class, so a presenter is not
     * filled by its fragment's call.
     */
    void inject(QmailListFragment fragment);

    void inject(QmailDetailsFragment fragment);

    void inject(QmailCreateFragment fragment);

    void inject(QmailViewerFragment fragment);

    void inject(QmailCreatePresenterImpl qmailCreatePresenterImpl);

    void inject(QmailDetailsPresenterImpl qmailDetailsPresenterImpl);

    void inject(Vibration vibration);

    void inject(QmailListPresenter qmailListPresenter);

    void inject(ChatFragment fragment);

    /**
     * The video player presenter, like the audio one above, gets its members through this call
     * only.
     */
    void inject(ExpertProfileVideoPlayerPresenter videoPlayerPresenter);

    /**
     * An executor type from the shared utils library, filled like the Localization instance above.
     */
    void inject(AsyncHTTPRequestExecutor asyncHTTPRequestExecutor);

    void inject(ScheduledExecutorService scheduledExecutorService);
}
