/*
 * Shows the reader settings screen: an expandable menu whose items depend on guest mode, the app
 * version, and a support block whose button opens the phone dialer. Injection in onCreate supplies
 * the presenter and the event bus. onViewCreated attaches the presenter, builds the menu and posts
 * the expert's online status on the bus. onDestroyView calls the presenter's onDestroy before the
 * view goes away.
 */
package com.velmeren.shared.app.ui.myBelrozo.settings.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.di.components.ApplicationComponent;
import com.velmeren.shared.app.model.LocalUser;
import com.velmeren.shared.app.model.readerApp.LocalExpert;
import com.velmeren.shared.app.ui.baseFragments.BaseFragment;
import com.velmeren.shared.app.ui.login.LoginFragment;
import com.velmeren.shared.app.ui.mainMenu.MainMenuFactory;
import com.velmeren.shared.app.ui.mainMenu.MainMenuParentListItem;
import com.velmeren.shared.app.ui.mainMenu.MenuItem;
import com.velmeren.shared.app.ui.mainMenu.ReaderMenuAdapter;
import com.velmeren.shared.app.ui.myBelrozo.MenuItemPresenter;
import com.common.android.utils.device.Version;
import com.common.android.utils.extensions.DeviceExtensions;
import com.common.android.utils.extensions.FontExtensions;
import com.common.android.utils.extensions.FragmentExtensions;

import common.android.utils.events.BusEvents;
import common.android.utils.events.RxBus;
import common.android.utils.helpers.NavBarProvider;
import common.android.utils.localization.Localization;
import common.android.utils.ui.FontCache;

import java.text.MessageFormat;
import java.util.List;

import javax.inject.Inject;

import net.kibotu.android.recyclerviewpresenter.OnItemClickListener;
import net.kibotu.android.recyclerviewpresenter.PresenterAdapter;

public class ReaderSettingsFragment extends BaseFragment implements IReaderSettingsView, NavBarProvider {
    ReaderMenuAdapter menuExpandableAdapter;
    PresenterAdapter<MenuItem> adapter;
    @Inject
    ReaderSettingsPresenter mReaderSettingsPresenter;
    @Inject
    RxBus mEventBus;
    @BindView(R.id.reader_settings_menu)
    RecyclerView list;

    @BindView(R.id.reader_settings_version)
    TextView versionTextView;

    @BindView(R.id.reader_contact_title)
    TextView contactTitle;

    @BindView(R.id.reader_contact_description)
    TextView contactDescription;

    @BindView(R.id.reader_call_button)
    Button callButton;


    @Override
    public void localize() {
        // The button's label is the support number itself, read from the same string resource that
        // onCallClick dials.
        callButton.setText(Localization.getString(R.string.contact_address_number));
        contactTitle.setText(Localization.getString(R.string.settings_support));
        contactDescription.setText(Localization.getString(R.string.support_description));
    }

    @Override
    public void setFonts() {
        FontExtensions.applyFont(FontCache.RobotoMedium.getFont(),contactTitle,contactDescription,callButton);
    }
    @Override
    public int getMenuActionId() {
        return R.id.action_reader_settings;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_reader_settings;
    }

    @Override
    public String getScreenName() {
        return getContext().getString(R.string.settings_title);
    }

    @Override
    public String getTitle() {
        return Localization.getString(R.string.settings_title);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen here, before onViewCreated, which uses both injected fields.
        getComponent(ApplicationComponent.class).inject(this);
    }

    @Override
    public void onPause() {
        // Hides the soft keyboard while the view still exists, before the base pause logic runs.
        DeviceExtensions.hideKeyboard(getView());
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setPresenter();
        list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        MainMenuFactory factory = new MainMenuFactory();
        List<MainMenuParentListItem> items;
        // Guest users get the logged-out menu, which is built with the activity; signed-in users
        // get the logged-in menu.
        if(LocalUser.isInGuestMode()){
            items = factory.getProfileLoggedOutMenuItems(requireActivity());
        }else {
             items = factory.getProfileLoggedInMenuItems();
        }
        menuExpandableAdapter = new ReaderMenuAdapter(items);
        list.setAdapter(menuExpandableAdapter);
        // Sends the expert's current online flag on the event bus each time the view is created,
        // so listeners see the status as this screen appears.
        BusEvents events = BusEvents.NETWORK_STATUS;
        events.setData(LocalExpert.getExpertIsOnline());
        mEventBus.send(events);
        Version version  = new Version(getContext());
        // For a version name of 2.4.1 this shows V2.4.1; the name is passed as a format argument,
        // so it is not parsed as part of the pattern.
        versionTextView.setText(MessageFormat.format("V{0}",version.getVersionName()));
    }

    private void setPresenter() {
        mReaderSettingsPresenter.setView(this);
    }

    @Override
    public void onDestroyView() {
        // The presenter is torn down before the base class destroys the view, pairing with the
        // setView call in onViewCreated.
        mReaderSettingsPresenter.onDestroy();
        super.onDestroyView();
    }

    private void add(int id, int titleId, Class<? extends BaseFragment> clazz) {
        adapter.add(new MenuItem(id, titleId, clazz, null), MenuItemPresenter.class);
    }
    /**
     * Returns a handler that opens the tapped item's fragment. A LoginFragment replaces the
     * current screen with a fade, and any other fragment goes onto the back stack with a
     * horizontal slide.
     */
    private OnItemClickListener<MenuItem> createOnItemClickListener() {
        return (item, view, position) -> {
            BaseFragment baseFragment = item.getFragment();
            if (baseFragment instanceof LoginFragment)
                FragmentExtensions.replaceByFading(baseFragment);
            else
                FragmentExtensions.replaceToBackStackBySlidingHorizontally(baseFragment);
        };
    }
    @OnClick(R.id.reader_call_button)
    void onCallClick(){

        CharSequence phone = Localization.getString(R.string.contact_address_number);

        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone.toString(), null));
        startActivity(intent);

    }
    @Override
    public boolean shouldLockMenu() {
        return true;
    }

}
