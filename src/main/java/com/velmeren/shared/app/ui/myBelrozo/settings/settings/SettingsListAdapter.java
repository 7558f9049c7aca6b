/*
 * Renders an array of SettingsItem as settings list rows. getView inflates row_settings only when
 * no recycled view is given, binds a SettingsItemViewHolder with ButterKnife and caches it in the
 * view's tag. It then chooses, per item, between a one-line and a two-line layout, and shows the
 * arrow only for items that have a URL. A second holder, SettingItemAppVersionViewHolder, binds
 * the version row and shows a toast when tapped.
 */
package com.velmeren.shared.app.ui.myBelrozo.settings.settings;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velmeren.advisorapp.R;
import com.common.android.utils.logging.Logger;

public class SettingsListAdapter extends ArrayAdapter<SettingsItem> {

	/**
	 * Obtained once from the constructor's context and reused for every inflation.
	 */
	private final LayoutInflater mLayoutInflater;

	public SettingsListAdapter(final Context context, final SettingsItem[] values) {
		super(context, R.layout.row_settings, values);
		mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		final SettingsItem item = getItem(position);

		final View parentView;
		// A recycled row already carries its holder in the tag, so only fresh rows are inflated
		// and bound; the tag lookup below serves both paths.
		if (convertView == null) {
			parentView = mLayoutInflater.inflate(R.layout.row_settings, parent, false);
			final SettingsItemViewHolder itemViewHolder = new SettingsItemViewHolder(parentView);
			parentView.setTag(itemViewHolder);
		} else {
			parentView = convertView;
		}

		SettingsItemViewHolder viewHolder = (SettingsItemViewHolder) parentView.getTag();
		// Both branches set visibility explicitly, because a recycled row may still show its
		// previous item's state.
		if (TextUtils.isEmpty(item.getUrl())) {
			viewHolder.selectionArrow.setVisibility(View.GONE);
		} else {
			viewHolder.selectionArrow.setVisibility(View.VISIBLE);
		}

		// Example: an item with title "Language" and text "English" shows the two-line block with
		// header "Language"; an item whose title is null or "" shows only the one-line text, since
		// TextUtils.isEmpty treats both alike.
		final boolean is1LineLayout = TextUtils.isEmpty(item.getTitle());
		if (is1LineLayout) {
			viewHolder.textView1Line.setVisibility(View.VISIBLE);
			viewHolder.view2Line.setVisibility(View.GONE);
			viewHolder.textView1Line.setText(item.getText());
		} else {
			viewHolder.view2Line.setVisibility(View.VISIBLE);
			viewHolder.textView1Line.setVisibility(View.GONE);
			viewHolder.textView2LineHeader.setText(item.getTitle());
			viewHolder.textView2LineMain.setText(item.getText());
		}
		return parentView;
	}

	public static class SettingItemAppVersionViewHolder {
		@BindView(R.id.settings_app_version_number_header)
		TextView versionNumberHeader;
		@BindView(R.id.settings_app_version_number)
		TextView versionNumber;

		public SettingItemAppVersionViewHolder(final View view) {
			ButterKnife.bind(this, view);
		}

		@OnClick(R.id.settings_app_version_number_layout)
		void onClick() {
			// The text is a fixed string passed as-is to Logger.toast; it is not read from the
			// installed package.
			final String showString = "HEAD/0.0.0-91b40bfdd";
			Logger.toast(showString);
		}
	}

	public static class SettingsItemViewHolder {

		@BindView(R.id.settings_row_2_line)
		View view2Line;
		@BindView(R.id.settings_row_2_line_header_text)
		TextView textView2LineHeader;
		@BindView(R.id.settings_row_2_line_main_text)
		TextView textView2LineMain;
		@BindView(R.id.settings_row_1_line_text)
		TextView textView1Line;
		@BindView(R.id.settings_row_selection_arrow)
		View selectionArrow;

		public SettingsItemViewHolder(final View view) {
			ButterKnife.bind(this, view);
		}
	}
}
