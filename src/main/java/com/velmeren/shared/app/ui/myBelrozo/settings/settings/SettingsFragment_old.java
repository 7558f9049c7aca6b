/*
 * A deprecated settings screen that lists app-version items in a ListView. The item array is built
 * in onAttach, before the view exists, and handed to the adapter in onViewCreated, so the array is
 * ready by the time the list is filled. Tapping any row shows the version string in a toast and
 * calls resetPushNotification.
 */
package com.velmeren.shared.app.ui.myBelrozo.settings.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.ui.baseFragments.BaseFragment;
import com.velmeren.shared.app.ui.debugMenu.DebugMenu;
import com.common.android.utils.device.Version;
import com.common.android.utils.extensions.ToastExtensions;

import common.android.utils.localization.Localization;

@Deprecated
public class SettingsFragment_old extends BaseFragment {
  public static final String PUSH_NOTIFICATION_RESET = "PUSH_NOTICIATION_RESET";
  public static final String REGION_PREFS_KEY = "REGION_PREFS_KEY";

  @BindView(R.id.settings_listView)
  ListView mSettingsListView;
  SettingsListAdapter mSettingsAdapter;
  SettingsItem[] mSettingsItems;

  @Override
  public String getScreenName() {
    return getContext().getString(R.string.gA_Screen_Name_Settings);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    Version version = new Version(getActivity());
    // When DebugMenu.isCircle() is true, the title comes from the platform resources through
    // getString; otherwise it goes through Localization. Both arrays hold one item whose text is
    // the Version's string form.
    mSettingsItems = DebugMenu.isCircle() ? createSettingsArray(version) : createLocalizedSettingsArray(version);
  }

  private SettingsItem[] createSettingsArray(Version version) {
    return new SettingsItem[]{
       new SettingsItem(version.toString(), getString(R.string.settings_item_app_version), null)
    };
  }

  private SettingsItem[] createLocalizedSettingsArray(Version version) {
    return new SettingsItem[]{
           new SettingsItem(version.toString(), Localization.getString(R.string.settings_item_app_version), null)
    };
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    getActivity().getPreferences(Context.MODE_PRIVATE);
    mSettingsAdapter = new SettingsListAdapter(getActivity(), mSettingsItems);
    mSettingsListView.setAdapter(mSettingsAdapter);
    mSettingsListView.setOnItemClickListener(createOnItemClickListener());
  }

  @Deprecated
  private AdapterView.OnItemClickListener createOnItemClickListener() {
    // Every row does the same thing, whatever its position.
    return (parent, itemView, position, id) -> {
      // A new Version is read on each tap rather than reusing the one that built the list.
      ToastExtensions.showInfoToast(new Version(getContext()).toString());
      resetPushNotification();
    };
  }

  @Override
  public void localize() {

  }

  @Override
  protected int getLayout() {
    return R.layout.fragment_settings;
  }

  @Override
  public String getTitle() {
    return Localization.getString(R.string.menu_title_settings);
  }

  private void resetPushNotification() {
  }

}
