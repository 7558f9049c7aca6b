/*
 * Static navigation helpers that build a screen's fragment, fill its arguments and push it onto
 * the activity's fragment container. Most methods share one pattern: return early on null input,
 * put the data into a Bundle under string keys, then compare the target fragment's class with the
 * activity's current fragment so the same screen is not pushed twice in a row. Most helpers act on
 * the GeneralBaseActivity passed in. Others fetch the current activity from ContextHelper, and
 * these throw if none is available or it is of another type. Navigation goes through the
 * fragment's or the activity's change/add helpers, FragmentUtils for shared-element transitions,
 * or raw FragmentManager transactions.
 */
package com.velmeren.shared.app.ui.provider;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.base.GeneralBaseActivity;
import com.velmeren.shared.app.base.GeneralBaseExpertCallFragment;
import com.velmeren.shared.app.model.LocalUser;
import com.velmeren.shared.app.model.expert.ExpertExtensions;
import com.velmeren.shared.app.model.expert.expertNewModels.AvailabilityType;
import com.velmeren.shared.app.model.expert.expertNewModels.ProductsItem;
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.ContentItemForDetails;
import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ContentItemForList;
import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ExpertListings;
import com.velmeren.shared.app.model.json.paymentResponse.PaymentResponse;
import com.velmeren.shared.app.model.qmailModels.AttachmentsItem;
import com.velmeren.shared.app.model.qmailModels.ContentItem;
import com.velmeren.shared.app.ui.baseFragments.BaseFragment;
import com.velmeren.shared.app.ui.bestmatch.questions.BestmatchFragment;
import com.velmeren.shared.app.ui.chat.ChatFragment;
import com.velmeren.shared.app.ui.chat.ExpertChatFragment;
import com.velmeren.shared.app.ui.expertCall.ExpertCallFragment;
import com.velmeren.shared.app.ui.expertCallback.ExpertCallbackFragment;
import com.velmeren.shared.app.ui.expertDetails.DetailedExpertFragment;
import com.velmeren.shared.app.ui.expertDetails.ExpertDetailsPagerFragment;
import com.velmeren.shared.app.ui.login.Session;
import com.velmeren.shared.app.ui.magazine.VelmerenMessage;
import com.velmeren.shared.app.ui.magazine.MagazineDetailsFragment;
import com.velmeren.shared.app.ui.myBelrozo.payment.paymentMethods.PaymentMethodsFragment;
import com.velmeren.shared.app.ui.myBelrozo.settings.pushNotificationOptional.PushNotificationOptionFragment;
import com.velmeren.shared.app.ui.privacyPolicy.PrivacyPolicyFragment;
import com.velmeren.shared.app.ui.qmail.create.QmailCreateFragment;
import com.velmeren.shared.app.ui.qmail.detailed.QmailDetailsFragment;
import com.velmeren.shared.app.ui.qmail.list.QmailListFragment;
import com.velmeren.shared.app.ui.qmail.viewer.QmailViewerFragment;
import com.velmeren.shared.app.ui.splashScreen.SplashScreenFragment;
import com.common.android.utils.ContextHelper;
import com.common.android.utils.extensions.FragmentExtensions;
import com.common.android.utils.interfaces.Command;

import common.android.utils.events.RxBus;
import common.android.utils.helpers.FragmentUtils;
import common.android.utils.interfaces.ILoginListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class FragmentProvider {

    /**
     * All members are static, so the constructor throws, which also defeats reflective
     * instantiation.
     */
    public FragmentProvider() throws IllegalAccessException {
        throw new IllegalAccessException();
    }

    /**
     * Adds the splash screen through the activity's addFragment helper; a null activity makes the
     * call a no-op.
     */
    public static void showSplash(GeneralBaseActivity baseActivity) {
        Fragment fragment = new SplashScreenFragment();
        if (baseActivity != null)
            baseActivity.addFragment(fragment);

    }

    /**
     * Uses the activity currently held by ContextHelper rather than a parameter, cast to
     * GeneralBaseActivity; a different activity type would raise ClassCastException from the cast.
     */
    public static void showPrivacyPolicy() {
        Fragment fragment = new PrivacyPolicyFragment();
        if (ContextHelper.getActivity() != null)
            ((GeneralBaseActivity) ContextHelper.getActivity()).addFragment(fragment);
    }


    /**
     * Delegates to the Session singleton, which reports the login result through the listener.
     */
    public static void showModalLogin(ILoginListener iLoginListener) {
        Session.instance.showLogin(iLoginListener);
    }


    public static void showPaymentScreen(GeneralBaseActivity baseActivity, PaymentResponse paymentResponse, Command<BaseFragment> command) {
        PaymentMethodsFragment fragment = new PaymentMethodsFragment();

        // The route handler is set on the instance before navigation so it is in place when the
        // fragment starts.
        fragment.setOnCustomRouteHandler(command);

        Bundle args = new Bundle();
        // The payment data is keyed by the PaymentResponse canonical class name, so the receiving
        // fragment must read it under that same key.
        args.putParcelable(PaymentResponse.class.getCanonicalName(), paymentResponse);
        fragment.setArguments(args);
        if (baseActivity != null)
            fragment.changeFragment(baseActivity, fragment);
    }

    /**
     * Opens a live call when the expert's call product is available, otherwise a callback request
     * screen. Example: a call product whose availability equals AvailabilityType.AVAILABLE's
     * status leads to ExpertCallFragment; a missing call product or any other availability leads
     * to ExpertCallbackFragment.
     */
    public static void showCallScreen(GeneralBaseActivity baseActivity, ContentItemForDetails contentItemForDetails, String listingNo) {
        if (contentItemForDetails == null || baseActivity == null)
            return;

        // The current fragment is read before the new one is built; it is used only for the
        // duplicate-screen check below.
        Fragment f = baseActivity.currentFragment();
        ProductsItem phoneProduct = ExpertExtensions.getCallProduct(contentItemForDetails);

        if (phoneProduct != null && phoneProduct.getAvailability().equals(AvailabilityType.AVAILABLE.getStatus())) {
            ExpertCallFragment expertCallFragment = new ExpertCallFragment();
            Bundle args = new Bundle();
            // The details item is stored under the key "ContentItemForList"; the call and callback
            // screens are both given it under that key.
            args.putParcelable("ContentItemForList", contentItemForDetails);

            args.putString("EXPERT_NAME", contentItemForDetails.getDisplayName());
            args.putString("LISTING_NO", listingNo);
            expertCallFragment.setArguments(args);
            // A top-level class always has a canonical name, so the test reduces to the class
            // comparison: if the call screen is already on top, nothing is pushed and repeated
            // taps do not stack copies.
            if (ExpertCallFragment.class.getCanonicalName() != null && !ExpertCallFragment.class.getCanonicalName().equals(f.getClass().getCanonicalName())) {
                expertCallFragment.changeFragmentByAddingToBackstack(baseActivity, expertCallFragment);
            }
        } else {
            ExpertCallbackFragment expertCallback = new ExpertCallbackFragment();
            Bundle args = new Bundle();
            args.putParcelable("ContentItemForList", contentItemForDetails);
            // The callback branch takes the listing number from the details item itself instead of
            // the listingNo parameter.
            args.putString("LISTING_NO", String.valueOf(contentItemForDetails.getListingNo()));
            expertCallback.setArguments(args);
            if (ExpertCallbackFragment.class.getCanonicalName() != null && !ExpertCallbackFragment.class.getCanonicalName().equals(f.getClass().getCanonicalName())) {
                expertCallback.changeFragmentByAddingToBackstack(baseActivity, expertCallback);
            }
        }
    }

    public static void showExpertDetailsFragment(GeneralBaseActivity activity, ContentItemForList contentItemForListing) {

        // Arguments are built before the activity is checked, but a null activity still ends the
        // call before any navigation.
        if (contentItemForListing == null)
            return;

        DetailedExpertFragment mFragment = new DetailedExpertFragment();
        Bundle args = new Bundle();
        args.putParcelable("ContentItemForList", contentItemForListing);
        args.putString("LISTING_NO", contentItemForListing.getListingNo());
        args.putString("EXPERT_NAME", contentItemForListing.getDisplayName());
        mFragment.setArguments(args);
        if (activity == null)
            return;
        Fragment f = activity.currentFragment();
        if (DetailedExpertFragment.class.getCanonicalName() != null && !DetailedExpertFragment.class.getCanonicalName().equals(f.getClass().getCanonicalName())) {
            mFragment.changeFragmentByAddingToBackstack(activity, mFragment);
        }
    }

    /**
     * Opens the swipeable expert pager from favourites, building the pager's listing-number and
     * name lists when the caller passes null. Example: listingNos is null and expectListings holds
     * entries with listing numbers "12", null and "34", giving [12, 34]; without expectListings
     * the list is just the tapped expert's own number.
     */
    public static void showExpertDetailsPagerFragmentFromFav(GeneralBaseActivity currentAct, ContentItemForList contentItemForList, ArrayList<Integer> listingNos, ExpertListings expectListings, ArrayList<String> expertNames) {
        if (currentAct == null || contentItemForList == null) {
            return;
        }
        ArrayList<Integer> listingNosFinish = listingNos;
        ArrayList<String> expertNamesFinish = expertNames;

        // The list is built only when the caller gave none and the tapped item has a listing
        // number; otherwise a null list is stored in the bundle as is. Integer.parseInt throws
        // NumberFormatException on any non-numeric listing number.
        if (listingNosFinish == null && contentItemForList.getListingNo() != null) {
            listingNosFinish = new ArrayList<>();

            if (expectListings != null && expectListings.getContentForList() != null) {
                for (ContentItemForList model : expectListings.getContentForList()) {
                    if (model.getListingNo() != null) {
                        listingNosFinish.add(Integer.parseInt(model.getListingNo()));
                    }
                }
            } else {
                listingNosFinish.add(Integer.parseInt(contentItemForList.getListingNo()));
            }
        }
        // Names follow the same rule as numbers but skip null display names, so the two lists can
        // differ in length when only some entries lack a name or number.
        if (expertNamesFinish == null && contentItemForList.getDisplayName() != null) {
            expertNamesFinish = new ArrayList<>();
            if (expectListings != null && expectListings.getContentForList() != null) {
                for (ContentItemForList model : expectListings.getContentForList()) {
                    if (model.getDisplayName() != null) {
                        expertNamesFinish.add(model.getDisplayName());
                    }
                }
            } else {
                expertNamesFinish.add(contentItemForList.getDisplayName());
            }
        }
        ExpertDetailsPagerFragment expertDetailsPagerFragment = new ExpertDetailsPagerFragment();
        Bundle b = new Bundle();
        // LISTING_NO is put only for a non-empty number, so the pager sees the key absent rather
        // than failing to parse an empty string.
        if (contentItemForList.getListingNo() != null && !contentItemForList.getListingNo().isEmpty()) {
            b.putInt("LISTING_NO", Integer.parseInt(contentItemForList.getListingNo()));
        }
        b.putIntegerArrayList("LISTING_NOS", listingNosFinish);
        b.putStringArrayList("EXPERT_NAMES", expertNamesFinish);
        b.putParcelable("ContentItemForList", contentItemForList);

        if (expectListings != null) {
            b.putParcelable("ExpertListings", expectListings);
        }

        b.putString("EXPERT_NAME", contentItemForList.getDisplayName());
        // Marks the pager as opened from favourites; the non-favourite entry point sets the same
        // key to false.
        b.putBoolean("IS_FAVORITES_PAREN", true);
        expertDetailsPagerFragment.setArguments(b);
        Fragment f = currentAct.currentFragment();
        // With an empty back stack the pager is pushed without the duplicate check; the class
        // comparison applies only once something is already stacked.
        if (currentAct.getSupportFragmentManager().getBackStackEntryCount() == 0) {
            expertDetailsPagerFragment.changeFragmentByAddingToBackstack(currentAct, expertDetailsPagerFragment);
        } else {
            if (ExpertDetailsPagerFragment.class.getCanonicalName() != null && !ExpertDetailsPagerFragment.class.getCanonicalName().equals(f.getClass().getCanonicalName())) {
                expertDetailsPagerFragment.changeFragmentByAddingToBackstack(currentAct, expertDetailsPagerFragment);
            }
        }
    }

    /**
     * A listingNo of 0 is treated as no selection, and nothing happens. The optional views become
     * shared elements of the transition.
     */
    public static void showExpertDetailsPagerFragment(GeneralBaseActivity currentAct, int listingNo, ArrayList<Integer> listingNos, String expertName, ArrayList<String> expertNames, View... sharedElement) {
        if (currentAct == null) {
            return;
        }
        if (listingNo != 0) {
            ExpertDetailsPagerFragment expertDetailsPagerFragment = new ExpertDetailsPagerFragment();
            Bundle b = new Bundle();
            b.putInt("LISTING_NO", listingNo);
            b.putIntegerArrayList("LISTING_NOS", listingNos);
            b.putString("EXPERT_NAME", expertName);
            b.putStringArrayList("EXPERT_NAMES", expertNames);
            b.putBoolean("IS_FAVORITES_PAREN", false);
            expertDetailsPagerFragment.setArguments(b);
            Fragment f = currentAct.currentFragment();

            if (ExpertDetailsPagerFragment.class.getCanonicalName() != null && !ExpertDetailsPagerFragment.class.getCanonicalName().equals(f.getClass().getCanonicalName())) {
                // With no shared views the plain back-stack push is used; otherwise the fading
                // transition below is used.
                if (sharedElement.length == 0) {
                    expertDetailsPagerFragment.changeFragmentByAddingToBackstack(currentAct, expertDetailsPagerFragment);
                } else {
                    // Each non-null view gets a transition name equal to its id as a string, for
                    // example id 2131 becomes "2131", and the map pairs each view with that name.
                    // Views that share an id therefore share a transition name.
                    Map<View, String> viewStringMap = new HashMap<>(4);
                    for (View view : sharedElement) {
                        if (view != null) {
                            viewStringMap.put(view, "" + view.getId());
                            ViewCompat.setTransitionName(view, "" + view.getId());
                        }
                    }
                    // This call receives only the fragment and the view map, not currentAct.
                    FragmentUtils.replaceToBackStackByFading(expertDetailsPagerFragment, viewStringMap);
                }
            }
        }
    }

    /**
     * A null message ends the call; a message with an empty title also opens nothing.
     */
    public static void showNotificationDetailsFragment(GeneralBaseActivity currentAct, VelmerenMessage message, View... sharedElement) {
        if (message == null) {
            return;
        }
        MagazineDetailsFragment mMagazineDetailsFragment = new MagazineDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable("InboxMessage", message);
        if (!message.getTitle().isEmpty()) {
            // Arguments are attached only inside the non-empty-title branch, which is the only
            // path that navigates.
            mMagazineDetailsFragment.setArguments(args);
            if (currentAct == null)
                return;
            Fragment f = currentAct.currentFragment();
            if (MagazineDetailsFragment.class.getCanonicalName() != null && !MagazineDetailsFragment.class.getCanonicalName().equals(f.getClass().getCanonicalName())) {
                if (sharedElement.length == 0) {
                    mMagazineDetailsFragment.changeFragmentByAddingToBackstack(currentAct, mMagazineDetailsFragment);
                } else {
                    // Same shared-element setup as the expert pager: each non-null view is named
                    // by its id string before the fading replace.
                    Map<View, String> viewStringMap = new HashMap<>(4);
                    for (View view : sharedElement) {
                        if (view != null) {
                            viewStringMap.put(view, "" + view.getId());
                            ViewCompat.setTransitionName(view, "" + view.getId());
                        }
                    }
                    FragmentUtils.replaceToBackStackByFading(mMagazineDetailsFragment, viewStringMap);
                }
            }
        }
    }

    /**
     * Shows the push-notification opt-in screen, except for guest users or while the privacy
     * policy is visible. requireNonNull throws NullPointerException when ContextHelper has no
     * AppCompatActivity.
     */
    public static void showPushNotificationOptInOutDialog() {
        if (LocalUser.isInGuestMode()) return;
        FragmentManager fm = Objects.requireNonNull(ContextHelper.getAppCompatActivity()).getSupportFragmentManager();
        // The privacy fragment is looked up by its simple class name as the tag, so this check
        // only finds it if it was added under that tag.
        PrivacyPolicyFragment privacyFragment = (PrivacyPolicyFragment) fm.findFragmentByTag(PrivacyPolicyFragment.class.getSimpleName());
        if (privacyFragment != null && privacyFragment.isVisible()) {
            return;
        }

        PushNotificationOptionFragment dialog = new PushNotificationOptionFragment();
        if (dialog.isAdded()) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.show(dialog);
            ft.commit();
        } else {
            // Pushes the dialog through the current activity's back-stack helper, after the same
            // GeneralBaseActivity cast as the privacy-policy helper.
            if (ContextHelper.getActivity() != null)
                ((GeneralBaseActivity) ContextHelper.getActivity()).changeFragmentByAddingToBackstack(dialog);
        }
    }

    /**
     * Replaces whatever is in R.id.fragment_container with the best-match questions, without a
     * back-stack entry, so back does not return to the replaced screen.
     */
    public static void showBestMatch(FragmentManager fragmentManager) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        BestmatchFragment bestmatchFragment = new BestmatchFragment();
        transaction.replace(R.id.fragment_container, bestmatchFragment);
        // commitAllowingStateLoss lets the replace go through even after the activity has saved
        // its state, at the cost that the change can be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }


    /**
     * Resets navigation to the Qmail list: the whole back stack is cleared, then the container
     * content is replaced.
     */
    public static void showQmailFragment(){
        FragmentManager fragmentManager = Objects.requireNonNull(ContextHelper.getAppCompatActivity()).getSupportFragmentManager();
        // popBackStack only queues an asynchronous pop, so the entry count read by the loop does
        // not shrink while it runs and one pop is queued per entry.
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            fragmentManager.popBackStack();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        QmailListFragment qmailListFragment = new QmailListFragment();
        // The container id comes from FragmentExtensions rather than R.id.fragment_container as in
        // showBestMatch.
        transaction.replace(FragmentExtensions.getFragmentContainerId(), qmailListFragment);
        transaction.commit();
    }

    /**
     * Opens the new-Qmail screen for an expert; the caller's listingNo and the expert's display
     * name go into the arguments beside the details item.
     */
    public static void showCreateQmailScreen(GeneralBaseActivity baseActivity, ContentItemForDetails contentItemForDetails, String listingNo) {

        if (contentItemForDetails == null)
            return;
        QmailCreateFragment mFragment = new QmailCreateFragment();
        Bundle args = new Bundle();
        args.putParcelable("ContentItemForList", contentItemForDetails);
        args.putString("LISTING_NO", listingNo);
        args.putString("EXPERT_NAME", contentItemForDetails.getDisplayName());
        mFragment.setArguments(args);
        if (baseActivity == null)
            return;
        Fragment f = baseActivity.currentFragment();
        if (QmailCreateFragment.class.getCanonicalName() != null && !QmailCreateFragment.class.getCanonicalName().equals(f.getClass().getCanonicalName())) {
            mFragment.changeFragmentByAddingToBackstack(baseActivity, mFragment);
        }
    }

    /**
     * Opens a received Qmail. The details screen is added on top through
     * addFragmentByAddingToBackstack instead of replacing the current screen.
     */
    public static void showQmailDetailsFragment(GeneralBaseActivity baseActivity, ContentItem contentItem) {

        if (contentItem == null)
            return;
        Fragment qmailDetails = new QmailDetailsFragment();
        Bundle args = new Bundle();
        // ContentItem.TAG is used as the bundle key, which QmailCreateFragment also uses in
        // showCreateDetailsFragment.
        args.putParcelable(ContentItem.TAG, contentItem);
        qmailDetails.setArguments(args);
        if (baseActivity == null)
            return;
        Fragment f = baseActivity.currentFragment();
        if (QmailDetailsFragment.class.getCanonicalName() != null && !QmailDetailsFragment.class.getCanonicalName().equals(f.getClass().getCanonicalName())) {
            baseActivity.addFragmentByAddingToBackstack(qmailDetails);
        }
    }

    /**
     * Reuses QmailCreateFragment for a reply or new mail based on an existing item. The new-mail
     * flag is set through a setter on the instance and not put into the bundle.
     */
    public static void showCreateDetailsFragment(GeneralBaseActivity baseActivity, ContentItem contentItem, boolean isNewMail) {
        if (contentItem == null)
            return;
        QmailCreateFragment mFragment = new QmailCreateFragment();
        mFragment.setNewMail(isNewMail);
        Bundle args = new Bundle();
        args.putParcelable(ContentItem.TAG, contentItem);
        mFragment.setArguments(args);
        if (baseActivity == null)
            return;
        Fragment f = baseActivity.currentFragment();
        if (QmailCreateFragment.class.getCanonicalName() != null && !QmailCreateFragment.class.getCanonicalName().equals(f.getClass().getCanonicalName())) {
            mFragment.changeFragmentByAddingToBackstack(baseActivity, mFragment);
        }
    }

    /**
     * Starting a chat needs only a non-empty listing number; null or empty input returns before
     * any fragment is built.
     */
    public static void showStartChatFragment(GeneralBaseActivity baseActivity, String listingNo) {
        if (baseActivity == null || listingNo == null || listingNo.isEmpty())
            return;

        GeneralBaseExpertCallFragment chatFragment = new ExpertChatFragment();
        Bundle args = new Bundle();
        args.putString("LISTING_NO", listingNo);
        chatFragment.setArguments(args);
        Fragment f = baseActivity.currentFragment();
        if (ExpertChatFragment.class.getCanonicalName() != null && !ExpertChatFragment.class.getCanonicalName().equals(f.getClass().getCanonicalName())) {
            baseActivity.changeFragmentByAddingToBackstack(chatFragment);
        }
    }

    /**
     * Opens ChatFragment with the expert's details under "ContentItemForList", guarded against
     * pushing a second ChatFragment on top of one.
     */
    public static void showCreateChatFragment(GeneralBaseActivity baseActivity, ContentItemForDetails contentItemForDetails) {
        if (baseActivity == null || contentItemForDetails == null)
            return;

        Fragment chatFragment = new ChatFragment();
        Bundle args = new Bundle();
        args.putParcelable("ContentItemForList", contentItemForDetails);
        chatFragment.setArguments(args);
        Fragment f = baseActivity.currentFragment();
        if (ChatFragment.class.getCanonicalName() != null && !ChatFragment.class.getCanonicalName().equals(f.getClass().getCanonicalName())) {
            baseActivity.changeFragmentByAddingToBackstack(chatFragment);
        }
    }

    /**
     * Opens an attachment viewer. The bus, reply flag and attachment are set directly on the
     * instance instead of a bundle, and the activity is checked only after that setup.
     */
    public static void showViewerFragment(GeneralBaseActivity baseActivity, AttachmentsItem mAttachmentsItem, boolean isFromReply, RxBus rxBus) {

        QmailViewerFragment fragment = new QmailViewerFragment();
        fragment.setRxBus(rxBus);
        fragment.setMFromReply(isFromReply);
        fragment.mAttachmentsItem = mAttachmentsItem;

        if (baseActivity == null)
            return;
        Fragment f = baseActivity.currentFragment();
        if (QmailViewerFragment.class.getCanonicalName() != null && !QmailViewerFragment.class.getCanonicalName().equals(f.getClass().getCanonicalName())) {
            // The transaction runs on the fragment manager of ContextHelper's current activity,
            // not of baseActivity, which was used only for the duplicate check.
            FragmentManager fm = Objects.requireNonNull(ContextHelper.getAppCompatActivity()).getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            if (fragment.isAdded()) {
                ft.show(fragment);
            } else {
                // The viewer is added over the current screen, keyed by fragment.tag(); the same
                // tag also becomes the breadcrumb short title.
                ft.add(FragmentExtensions.getFragmentContainerId(), fragment, fragment.tag());
                ft.setBreadCrumbShortTitle(fragment.tag());
            }
            // The back-stack entry is named with the same tag, so back removes the viewer and the
            // entry can be popped by that name.
            ft.addToBackStack(fragment.tag());
            ft.commit();
        }
    }


}
