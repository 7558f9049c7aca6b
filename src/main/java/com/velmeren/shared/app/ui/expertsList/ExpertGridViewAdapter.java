/*
 * Shows expert items as grid cells inflated from row_expert_gallery, with the item list and click
 * listener coming from ExpertListAdapter. onBindViewHolder loads the photo, sets the name and
 * toggles the bonus icon. Only when a click listener is set does it go on to attach the click
 * handler and apply per-column padding.
 */
package com.velmeren.shared.app.ui.expertsList;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.model.expert.ExpertExtensions;
import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ContentItemForList;
import com.common.android.utils.extensions.MathExtensions;
import com.common.android.utils.extensions.ResourceExtensions;
import com.common.android.utils.extensions.ViewExtensions;

import common.android.utils.ui.ImageExtensions;

public class ExpertGridViewAdapter extends ExpertListAdapter<ExpertGridViewAdapter.ViewHolder> {
	public static class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.expertImage)
		ImageView image;
		@BindView(R.id.expertAvailability)
		ImageView availability;
		@BindView(R.id.expertName)
		TextView  name;
		@BindView(R.id.bonus_icon)
		ImageView bonusIcon;

		public ViewHolder(final @NonNull View itemView) {
			super(itemView);
			// Fills the annotated fields from itemView, so it must run before onBindViewHolder
			// reads them.
			ButterKnife.bind(this, itemView);
		}
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(final @NonNull ViewGroup parent, final int viewType) {
		// attachToRoot is false because the RecyclerView adds the cell to the parent itself.
		return new ViewHolder(LayoutInflater.from(parent.getContext())
											.inflate(R.layout.row_expert_gallery, parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
		final ContentItemForList expertListModel = get(position);
		ImageExtensions.loadImageInList(holder.image, expertListModel.getPhoto());
		holder.name.setText(expertListModel.getDisplayName());
		ViewExtensions.showViews(ExpertExtensions.showBonusIcon(expertListModel), new View[]{holder.bonusIcon});

		// Returning here also skips addPadding, so with no listener the cells keep their layout
		// padding.
		if (onItemClickListener == null) return;

		// The lambda captures the item and position as they were at bind time.
		holder.itemView.setOnClickListener(view -> onItemClickListener.onItemClick(expertListModel, view, position));
		addPadding(position, holder);
	}

	// Outer side padding per column; only the first row also gets top padding.
	private void addPadding(final int position, final @NonNull ViewHolder holder) {
		final int marginSmall = MathExtensions.dpToPx(ResourceExtensions.dimension(R.dimen.smallSpace));
		int       topMargin   = 0;

		// With two columns, positions 0 and 1 make up the first row.
		if (position == 0 || position == 1) {
			topMargin = marginSmall;
		}

		// Odd positions get the spacing on the right and even ones on the left. For example,
		// position 3 gets padding (0, 0, marginSmall, 0) and position 0 gets (marginSmall,
		// marginSmall, 0, 0).
		if ((position % 2) != 0) {
			holder.itemView.setPadding(0, topMargin, marginSmall, 0);
		} else {
			holder.itemView.setPadding(marginSmall, topMargin, 0, 0);
		}
	}
}
