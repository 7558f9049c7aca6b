/*
 * Singleton that holds the app's login state and the screen flow that follows it.
 * loginWithStoredUser sends the stored credentials to the API and, on success, passes them with
 * the returned profile to setCurrentUser, then tracks the login and refreshes localization.
 * activateGuestMode clears the stored user and calls setCurrentUser with all nulls. setCurrentUser
 * stores or clears the user, refreshes the drawer and picks the next screen from privacy-policy
 * acceptance, guest mode and whether the activity is at its root. showLogin and saveUser are
 * separate entry points for opening the login screen and persisting a user without navigating.
 */
package com.velmeren.shared.app.ui.login;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.velmeren.shared.Environment;
import com.velmeren.shared.app.VelmerenApplication;
import com.velmeren.shared.app.base.Extensions;
import com.velmeren.shared.app.base.GeneralBaseActivity;
import com.velmeren.shared.app.model.LocalUser;
import com.velmeren.shared.app.model.UserProfile;
import com.velmeren.shared.app.network.RequestProvider;
import com.velmeren.shared.app.networking.VelmerenApiRepo;
import com.velmeren.shared.app.ui.baseFragments.BaseFragment;
import com.velmeren.shared.app.ui.drawer.IDrawer;
import com.velmeren.shared.app.ui.expertsList.ExpertListFragment;
import com.velmeren.shared.app.ui.mainMenu.MainMenuFactory;
import com.velmeren.shared.app.ui.privacyPolicy.PrivacyPolicyFragment;
import com.velmeren.shared.app.ui.provider.FragmentProvider;
import com.velmeren.shared.app.ui.splashScreen.SplashScreenFragment;
import com.appboy.Appboy;
import com.common.android.utils.ContextHelper;
import com.common.android.utils.logging.Logger;

import common.android.utils.analytics.Accengage;
import common.android.utils.extensions.ProviderExtensions;
import common.android.utils.interfaces.ILoginListener;
import common.android.utils.localization.Localization;
import common.android.utils.ui.DialogFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public enum Session {
    instance;

    /**
     * Holds the RxJava 1 subscriptions of API login calls, while the RxJava 2 guest-mode work goes
     * into mDisposables.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();
    private CompositeDisposable mDisposables = new CompositeDisposable();

    public void loginWithStoredUser(VelmerenApiRepo.Callback<UserProfile> requestExecutorListener) {
        // With both credentials empty the caller is told of the failure with a null exception
        // before anything else is checked.
        if (TextUtils.isEmpty(LocalUser.getUsername()) && TextUtils.isEmpty(LocalUser.getPassword())) {
            if (requestExecutorListener != null) {
                requestExecutorListener.onError(null);
            }
            // Reached only when both are empty, so returning here means both are empty strings;
            // two nulls fall through to the logout branch below.
            if (LocalUser.getUsername() != null && LocalUser.getPassword() != null) {
                return;
            }
        }
        final String username = LocalUser.getUsername();
        final String password = LocalUser.getPassword();
        // A missing username or password logs out without calling the API; the listener was
        // notified above only when both were empty, e.g. username "a" with a null password logs
        // out silently.
        if (username == null || password == null) {
            new MainMenuFactory();
            MainMenuFactory.logout();
            return;
        }
        Subscription subscription = VelmerenApplication.getApplicationComponent().getVelmerenApiRepo().login(username,
                password, new VelmerenApiRepo.Callback<UserProfile>() {
                    @Override
                    public void onSuccess(UserProfile response) {
                        // The caller's callback runs before setCurrentUser stores the credentials
                        // and moves to the next screen.
                        if (requestExecutorListener != null) {
                            requestExecutorListener.onSuccess(response);
                        }
                        Session.this.setCurrentUser(username, password, response);
                        Accengage.trackLogin(Appboy.getInstance(ContextHelper.getActivity()).getCurrentUser());
                        Localization.update(Environment.getUsersPhraseappLanguage());// update localization immediately after successful login
                    }

                    @Override
                    public void onError(Exception exception) {
                        if (requestExecutorListener != null) {
                            requestExecutorListener.onError(exception);
                        }
                        exception.printStackTrace();
                        // Every failed login is also shown to the user in an error dialog with the
                        // exception's message.
                        DialogFactory.createErrorDialog(exception.getMessage()).show();
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Loads the cached experts on the io scheduler, then does the reset in map after observeOn, so
     * the reset and the UI work inside setCurrentUser run on the main thread. Errors go to
     * Extensions::toCrashlyticsAndLogout.
     */
    public synchronized void activateGuestMode() {
        mDisposables.add(LocalUser.getCachedExperts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(experts -> {
                    LocalUser.clear();
                    // All-null arguments take the clearing branch of setCurrentUser and then its
                    // navigation logic.
                    instance.setCurrentUser(null, null, null);
                    RequestProvider.invalidate();
                    return experts;
                })
                .subscribe(list -> {
                    Logger.d(ExpertListFragment.TAG, "activateGuestMode() is done!");
                }, Extensions::toCrashlyticsAndLogout));
    }


    /**
     * Credentials are stored only when a password is given; the profile itself is not stored here,
     * unlike in saveUser. Passing all three as null clears both the stored credentials and the
     * profile.
     */
    public synchronized void setCurrentUser(String username, String password, UserProfile user) {
        if (password != null) {
            LocalUser.setUser(username, password);
        }
        if (username == null && password == null && user == null) {
            LocalUser.setUser(null, null);
            LocalUser.setUserProfile(null);
        }

        IDrawer drawer = ProviderExtensions.getDrawerViewHolder();

        if (drawer != null) {
            drawer.setUserName(user);
            drawer.updateMenu();
            drawer.updateNavigationBar();
        }

        // Stays null when there is no current activity, which rules out the root-in-stack branch
        // below.
        Boolean mIsRootInStack = null;

        if(ContextHelper.getActivity() != null) {
            mIsRootInStack = ((GeneralBaseActivity)ContextHelper.getActivity()).isRootInStack();
        }

        // A signed-in user who has not accepted the privacy policy is sent to it before any other
        // screen; guest users skip this check.
        if (!PrivacyPolicyFragment.isAccepted(ContextHelper.getActivity()) && !LocalUser.isInGuestMode()) {
            if (ContextHelper.getActivity() != null) {
                FragmentProvider.showPrivacyPolicy();
            }
        } else if (mIsRootInStack!=null && mIsRootInStack) {
            // At the root of the stack, guests are sent to the login screen and signed-in users to
            // the expert list.
            if (LocalUser.isInGuestMode()) {
                try {
                    if (ContextHelper.getActivity() != null) {
                        ((GeneralBaseActivity) ContextHelper.getActivity()).changeFragment(new LoginFragment());
                    }
                } catch (Exception e) {
                    Logger.e(ExpertListFragment.TAG, e.getMessage());
                }
            } else {
                try {
                    GeneralBaseActivity activity = (GeneralBaseActivity) ContextHelper.getActivity();
                    // The expert list does not replace the splash screen when the splash screen is
                    // current.
                    if (activity != null && !(activity.currentFragment() instanceof SplashScreenFragment)) {
                        activity.changeFragment(new ExpertListFragment());
                    }
                } catch (Exception e) {
                    Logger.e(ExpertListFragment.TAG, e.getMessage());
                }
            }
        } else if (ContextHelper.getActivity() != null && Looper.myLooper() != null) {
                ContextHelper.getActivity().onBackPressed();
                (new Handler(Looper.getMainLooper())).postDelayed(FragmentProvider::showPushNotificationOptInOutDialog,2300);
        }
    }

    /**
     * Adds the activity's login fragment to the back stack with the given listener, but only if an
     * activity exists and the current fragment is visible.
     */
    public void showLogin(final ILoginListener listener) {
        if (ContextHelper.getActivity() == null) {
            return;
        }
        // login fragment is already shown
        if (ContextHelper.getFragmentActivity().getSupportFragmentManager()
                .findFragmentByTag(LoginFragment.class.getSimpleName()) != null) {
            return;
        }
        if (((BaseFragment) ((GeneralBaseActivity) ContextHelper.getActivity()).currentFragment()).isVisible && ContextHelper.getActivity() != null) {
            LoginFragment logInFragment = (LoginFragment) ((GeneralBaseActivity) ContextHelper.getActivity()).getLogInFragment();
            ((GeneralBaseActivity) ContextHelper.getActivity()).changeFragmentByAddingToBackstack(logInFragment.setLoginListener(listener));
        }
    }

    /**
     * Always stores credentials and profile, even nulls, and refreshes the drawer's name and menu.
     * Unlike setCurrentUser it does not update the navigation bar or change screens.
     */
    public synchronized void saveUser(String username, String password, UserProfile user) {
        LocalUser.setUser(username,password);
        LocalUser.setUserProfile(user);

        IDrawer drawer = ProviderExtensions.getDrawerViewHolder();

        if (drawer != null) {
            drawer.setUserName(user);
            drawer.updateMenu();
        }
    }

}
