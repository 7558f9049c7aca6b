package com.velmeren.shared.app.ui.myBelrozo.settings.settingsEmail;

import com.velmeren.shared.app.model.UserProfile;
import com.velmeren.shared.app.networking.VelmerenApiRepo;
import com.velmeren.shared.app.presenters.Presenter;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Loads the member's e-mail settings (marketing newsletter, forwarding of mails, notifications)
 * and stores changes. Results reach the view only while one is attached.
 */
public class EmailSettingsPresenter implements Presenter {

    private IEmailSettingsView mView;
    private CompositeSubscription mSubscriptions;

    private VelmerenApiRepo mVelmerenApiRepo;

    /**
     * The profile last loaded or stored; a change is sent on top of it.
     */
    private UserProfile mProfile;

    public EmailSettingsPresenter(final VelmerenApiRepo velmerenApiRepo) {
        this.mVelmerenApiRepo = velmerenApiRepo;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    /**
     * Must run before loadEmailSettings or updateEmailSettings, which add to mSubscriptions.
     */
    public void setView(IEmailSettingsView view) {
        this.mView = view;
        this.mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void onDestroy() {
        this.mView = null;
        if (mSubscriptions != null) {
            mSubscriptions.unsubscribe();
        }
    }

    public void loadEmailSettings() {
        if (mView == null) return;
        final Subscription subscription = mVelmerenApiRepo.getProfile(new VelmerenApiRepo.Callback<UserProfile>() {
            @Override
            public void onSuccess(UserProfile profile) {
                mProfile = profile;
                if (mView == null) return;
                mView.onEmailSettingsLoaded(profile);
            }

            @Override
            public void onError(Exception exception) {
                if (mView == null) return;
                mView.onEmailSettingsLoadFailed(exception);
            }
        });
        mSubscriptions.add(subscription);
    }

    /**
     * Sends all three settings; the server stores them as "true" or "false".
     */
    public void updateEmailSettings(final boolean newsletterMarketing, final boolean forwardQMail, final boolean emailNotifications) {
        if (mView == null) return;
        final UserProfile profile = mProfile != null ? mProfile : new UserProfile();
        // Kept so a failed change leaves the profile as it was stored.
        final Object oldNewsletterMarketing = profile.getNewsletterMarketing();
        final Object oldForwardQMail = profile.getForwardQMail();
        final Object oldEmailNotifications = profile.getEmailNotifications();
        profile.setNewsletterMarketing(newsletterMarketing);
        profile.setForwardQMail(forwardQMail);
        profile.setEmailNotifications(emailNotifications);
        final Subscription subscription = mVelmerenApiRepo.doUpdateEmailSettings(profile, new VelmerenApiRepo.Callback<UserProfile>() {
            @Override
            public void onSuccess(UserProfile stored) {
                if (stored != null) mProfile = stored;
                else mProfile = profile;
                if (mView == null) return;
                mView.onEmailSettingsUpdated(mProfile);
            }

            @Override
            public void onError(Exception exception) {
                profile.setNewsletterMarketing(oldNewsletterMarketing);
                profile.setForwardQMail(oldForwardQMail);
                profile.setEmailNotifications(oldEmailNotifications);
                if (mView == null) return;
                mView.onEmailSettingsUpdateFailed(exception);
            }
        });
        mSubscriptions.add(subscription);
    }
}
