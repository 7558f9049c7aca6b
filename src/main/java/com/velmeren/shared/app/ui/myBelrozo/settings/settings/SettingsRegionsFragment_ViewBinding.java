/*
 * Connects the region ListView to the fragment. One required lookup serves both the
 * mRegionListView field and the item-click handler, which forwards the tapped row's position to
 * clickedRow. unbind clears the field, removes the listener, and throws if called twice.
 */
package com.velmeren.shared.app.ui.myBelrozo.settings.settings;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public class SettingsRegionsFragment_ViewBinding implements Unbinder {
  private SettingsRegionsFragment target;

  private View view7f09060d;

  public SettingsRegionsFragment_ViewBinding(final SettingsRegionsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.settings_region_listView, "field 'mRegionListView' and method 'clickedRow'");
    // castView checks that the found view is a ListView and throws with the field description if
    // it is not.
    target.mRegionListView = Utils.castView(view, R.id.settings_region_listView, "field 'mRegionListView'", ListView.class);
    view7f09060d = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position argument is forwarded; the clicked view and the row id are dropped.
        target.clickedRow(p2);
      }
    });
  }

  @Override
  public void unbind() {
    SettingsRegionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRegionListView = null;

    ((AdapterView<?>) view7f09060d).setOnItemClickListener(null);
    view7f09060d = null;
  }
}
