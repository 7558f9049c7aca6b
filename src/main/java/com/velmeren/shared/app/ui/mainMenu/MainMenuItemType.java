/*
 * Maps each main-menu destination to a MainMenuItem that holds its title string, icon drawable,
 * analytics label resource and, for most entries, the fragment class to open. Each constant's
 * ordinal also gives it an integer request code: getRequestCode adds a fixed offset, and
 * forRequestCode reverses that to find the constant again. Codes that fall outside the table
 * resolve to Invalid, so callers never get null back.
 */
package com.velmeren.shared.app.ui.mainMenu;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.ui.baseFragments.BaseFragment;
import com.velmeren.shared.app.ui.debug.DebugFragment;
import com.velmeren.shared.app.ui.expertDetails.DetailedExpertFragment;
import com.velmeren.shared.app.ui.expertsList.ExpertListFragment;
import com.velmeren.shared.app.ui.favorites.FavoritesFragment;
import com.velmeren.shared.app.ui.horoscope.HoroscopeFragment;
import com.velmeren.shared.app.ui.lastCalls.LastCallsFragment;
import com.velmeren.shared.app.ui.login.LoginFragment;
import com.velmeren.shared.app.ui.magazine.quoteOfTheDay.QuoteOfTheDayFragment;
import com.velmeren.shared.app.ui.myBelrozo.MyVelmerenFragment;
import com.velmeren.shared.app.ui.myBelrozo.about.feedback.ContactFragment;
import com.velmeren.shared.app.ui.myBelrozo.accountTransactions.TransactionsFragment;
import com.velmeren.shared.app.ui.myBelrozo.activityOfUser.ActivityOfUserListFragment;
import com.velmeren.shared.app.ui.myBelrozo.oldPayment.PaymentSelectionFragment;
import com.velmeren.shared.app.ui.myBelrozo.settings.pushNotificationOptional.PushNotificationOptionFragment;
import com.velmeren.shared.app.ui.myBelrozo.settings.qotdSettings.QOTDSettingsFragment;
import com.velmeren.shared.app.ui.myBelrozo.settings.settings.SettingsFragment_old;
import com.velmeren.shared.app.ui.myBelrozo.settings.settingsEmail.EmailSettingsFragment;
import com.velmeren.shared.app.ui.myBelrozo.voucher.RedeemVoucherFragment;
import com.velmeren.shared.app.ui.popularExperts.PopularExpertsListFragment;
import com.velmeren.shared.app.ui.promotion.PromotionListFragment;

public enum MainMenuItemType {

    /**
     * Invalid has zero resource ids and a null fragment class, and forRequestCode returns it for
     * any unknown code. Being first, it has ordinal 0 and request code 100, so the two-way mapping
     * also treats 100 as Invalid.
     */
    Invalid(0, 0, 0, null),
    ExpertList(R.string.menu_title_expert, R.drawable.ic_menu_item_experts, R.string.gA_Label_Menu_Expert_List, ExpertListFragment.class),
    Favorites(R.string.menu_title_favorites, R.drawable.ic_menu_item_favorites, R.string.gA_Label_Menu_Favorites, FavoritesFragment.class),
    MyBelrozo(R.string.menu_title_my_belrozo, R.drawable.ic_menu_item_my_belrozo, R.string.gA_Label_Menu_MyBelrozo, MyVelmerenFragment.class),
    Horoscope(R.string.menu_title_horoscope, R.drawable.ic_menu_item_horoscope, R.string.gA_Label_Menu_Horoscope, HoroscopeFragment.class),
    QuoteOfTheDay(R.string.menu_title_quote_of_the_day, R.drawable.ic_menu_item_quote_of_the_day, R.string.gA_Label_Menu_QuoteOfTheDay, QuoteOfTheDayFragment.class),
    Settings(R.string.menu_title_settings, R.drawable.ic_menu_item_settings, R.string.gA_Label_Menu_Settings, SettingsFragment_old.class),
    RedeemVoucher(R.string.menu_title_voucher, R.drawable.ic_menu_item_redeem_voucher, R.string.gA_Label_Menu_Redeem_Voucher, RedeemVoucherFragment.class),
    /**
     * Recommend uses the three-argument constructor, so its MainMenuItem is built without a
     * fragment class.
     */
    Recommend(R.string.menu_title_recommend, R.drawable.ic_menu_item_recommend_to_a_friend, R.string.gA_Label_Menu_Recommend),
    Contact(R.string.menu_title_contact, R.drawable.ic_menu_item_contact, R.string.gA_Label_Menu_Contact, ContactFragment.class),
    /**
     * Logout likewise has no fragment class, so code handling it cannot rely on one.
     */
    Logout(R.string.menu_title_logout, R.drawable.ic_menu_item_logout, R.string.gA_Label_Menu_Logout),

    Login(R.string.menu_title_login_register, R.drawable.ic_menu_item_login, R.string.gA_Label_Menu_Login, LoginFragment.class),

    PromotionList(R.string.my_belrozo_promotions_cell_title, R.drawable.ic_menu_item_login, R.string.gA_Screen_Name_Promotions, PromotionListFragment.class),
    PopularExpertsList(R.string.menu_title_populars, R.drawable.ic_menu_item_login, R.string.gA_Screen_Name_Populars, PopularExpertsListFragment.class),
    CallbackList(R.string.myquestico_listing_callback_list_title, R.drawable.selector_button_transparent, R.string.gA_Screen_Name_Expert_Callback_List, ActivityOfUserListFragment.class),
    LastCallsList(R.string.last_call_title, R.drawable.selector_button_transparent, R.string.gA_Screen_Name_Expert_LastCalls_List, LastCallsFragment.class),
    /**
     * Several constants share a fragment class, such as CallbackList and TelephoneNumber, or
     * MyBelrozo and Balance. A fragment class therefore does not identify a single constant; use
     * the constant itself or its request code.
     */
    TelephoneNumber(R.string.menu_telephone_number, R.drawable.ic_menu_item_login, R.string.gA_Label_Menu_MyBelrozo, ActivityOfUserListFragment.class),
    Balance(R.string.my_belrozo_account_ballance_label, R.drawable.ic_menu_item_login, R.string.gA_Screen_Name_Account_Transaction, MyVelmerenFragment.class),
    Transactions(R.string.my_belrozo_account_transaction_title, R.drawable.ic_menu_item_login, R.string.gA_Screen_Name_Account_Transaction, TransactionsFragment.class),
    PaymentInformation(R.string.my_belrozo_payment_header, R.drawable.ic_menu_item_login, R.string.gA_Screen_Name_Payment, PaymentSelectionFragment.class),
    Spiritual(R.string.menu_title_my_spiritual_way, R.drawable.ic_menu_item_login, R.string.gA_Screen_Name_Account_Transaction, QuoteOfTheDayFragment.class),
    ExpertDetail(R.string.menu_expert_detail, R.drawable.ic_menu_item_login, R.string.gA_Screen_Name_Expert_Details, DetailedExpertFragment.class),

    Debug(R.string.menu_title_debug, R.drawable.ic_menu_item_login, R.string.gA_Screen_Name_Tutorial, DebugFragment.class),

    AppSettings(R.string.menu_app_settings, R.drawable.ic_menu_item_settings, R.string.gA_Screen_Name_App_Settings, DebugFragment.class),
    EmailSettings(R.string.menu_email_settings, R.drawable.ic_menu_item_settings, R.string.gA_Screen_Name_Mail_Settings, EmailSettingsFragment.class),

    QuoteOfTheDaySettings(R.string.menu_qotd_settings, R.drawable.ic_menu_item_settings, R.string.gA_Screen_Name_Qotd_Settings, QOTDSettingsFragment.class),
    PushSettings(R.string.my_belrozo_push_notifications, R.drawable.ic_menu_item_settings, R.string.gA_Screen_Name_App_Settings, PushNotificationOptionFragment.class);

    /**
     * Built once per constant when the enum initialises, so every lookup of a constant returns the
     * same MainMenuItem instance.
     */
    public final MainMenuItem item;

    MainMenuItemType(int titleResId, int iconResId, int gaResId, Class<? extends BaseFragment> fragmentClass) {
        this.item = new MainMenuItem(titleResId, iconResId, gaResId, fragmentClass);
    }

    MainMenuItemType(int titleResId, int iconResId, int gaResId) {
        this.item = new MainMenuItem(titleResId, iconResId, gaResId);
    }

    /**
     * With 27 constants, the valid request codes run from 100 (Invalid) to 126 (PushSettings).
     */
    public static final int REQUEST_CODE_OFFSET = 100;

    /**
     * The code comes from the declaration position. For example, ExpertList has ordinal 1, giving
     * 101. Inserting, removing or reordering constants shifts every later code, so a stored code
     * would then resolve to a different entry.
     */
    public int getRequestCode() {
        return ordinal() + REQUEST_CODE_OFFSET;
    }

    public static MainMenuItemType forRequestCode(int requestCode) {
        // Reverses getRequestCode. For example, 101 gives index 1, which is ExpertList, while 99
        // gives -1 and 127 gives 27, and both fall back to Invalid.
        int index = requestCode - REQUEST_CODE_OFFSET;
        // The bounds check keeps negative or too-large indexes from throwing
        // ArrayIndexOutOfBoundsException. Each values() call builds a new array, so this call and
        // the lookup below each create one.
        if (index >=0 && index < MainMenuItemType.values().length) {
            return MainMenuItemType.values()[index];
        } else {
            return Invalid;
        }
    }

}
