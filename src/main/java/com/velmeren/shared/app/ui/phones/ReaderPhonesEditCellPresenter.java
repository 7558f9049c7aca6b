/*
 * Renders phone rows in edit mode, where a row with no number acts as the add-phone entry, and
 * posts taps on the event bus. bindViewHolder first decides whether the delete icon shows. It then
 * shows the button either as a localized add prompt or as a formatted number with its type icon.
 * Tapping the button posts EDIT_PHONE and tapping the delete icon posts DELETE_PHONE, each with
 * the row position. The bus is injected from the application component in the constructor.
 */
package com.velmeren.shared.app.ui.phones;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.VelmerenApplication;
import com.velmeren.shared.app.model.readerApp.LocalExpert;
import com.velmeren.shared.app.model.readerApp.Phone;
import com.common.android.utils.ContextHelper;

import common.android.utils.events.BusEvents;
import common.android.utils.events.RxBus;
import common.android.utils.localization.Localization;
import common.android.utils.ui.FontCache;
import common.android.utils.ui.ImageExtensions;

import javax.inject.Inject;

import net.kibotu.android.recyclerviewpresenter.BaseViewHolder;
import net.kibotu.android.recyclerviewpresenter.Presenter;
import net.kibotu.android.recyclerviewpresenter.PresenterAdapter;

/**
 * Responsible for displaying phone cells when phones are in edit mode. Posts taps on a phone
 * entry or its delete icon to the event bus.
 */

public class ReaderPhonesEditCellPresenter extends Presenter<Phone, ReaderPhonesEditCellPresenter.ViewHolder> {

    @Inject
    RxBus mEventBus;

    public ReaderPhonesEditCellPresenter(PresenterAdapter<Phone> adapter) {
        super(adapter);
        // Injection in the constructor fills mEventBus before any click can post to it.
        VelmerenApplication.getApplicationComponent().inject(this);
    }

    @Override
    protected ViewHolder createViewHolder(int type, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(getLayout(), parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, final Phone info, final int position) {
        // A null default flag or a missing context leaves a recycled view as the previous bind
        // left it.
        if (info.getIsDefault() == null || ContextHelper.getContext() == null) return;

        // Only non-default phones that have a number can be deleted. For example, isDefault false
        // with number set shows the icon, while isDefault true or a null number hides it. Removing
        // the listener keeps a recycled holder from posting DELETE_PHONE for a row that hides the
        // icon.
        if (!info.getIsDefault() && info.getNumber() != null) {
            ImageExtensions.setGrayscale(holder.activeImage);
            holder.deleteImage.setVisibility(View.VISIBLE);
            holder.deleteImage.setOnClickListener(view -> onPhoneDelete(position));
        } else {
            holder.deleteImage.setVisibility(View.GONE);
            holder.deleteImage.setOnClickListener(null);
        }

        // A null number marks the add entry, which shows the localized add-phone title in the
        // shade2 color. The icon image and its visibility are not set for this row.
        if (info.getNumber() == null) {
            holder.button.setText(Localization.getString(R.string.add_phone_number_title));
            holder.button.setTextColor(ContextCompat.getColor(ContextHelper.getContext(), R.color.shade2));
            holder.button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        } else {
            holder.button.setText(info.getNumberFormatted());

            holder.button.setTextColor(ContextCompat.getColor(ContextHelper.getContext(), R.color.primary));
            holder.button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            // Type icons follow the same rule as the read-only cell: phoneTypes[2] selects the
            // office icon and phoneTypes[0] the mobile icon.
            holder.activeImage.setVisibility(View.VISIBLE);

            if (info.getType() != null) {
                if (info.getType().equalsIgnoreCase(LocalExpert.phoneTypes[2])) {
                    holder.activeImage.setImageResource(R.drawable.ic_office_phone);
                }
                if (info.getType().equalsIgnoreCase(LocalExpert.phoneTypes[0])) {
                    holder.activeImage.setImageResource(R.drawable.ic_mobile_phone);
                }
            }
        }

        // Every bound row posts EDIT_PHONE on a tap, including the add entry.
        holder.button.setOnClickListener(view -> onPhoneSelected(position));
    }

    @Override
    protected int getLayout() {
        return R.layout.reader_phones_cell;
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.reader_phones_button) Button button;

        @BindView(R.id.reader_phones_active_image) ImageView activeImage;

        @BindView(R.id.reader_phones_delete_image) ImageView deleteImage;

        public ViewHolder(View itemView) {
            super(itemView);
            button.setTypeface(FontCache.RobotoMedium.getFont());
        }
    }

    private void onPhoneSelected(int position) {
        BusEvents events = BusEvents.EDIT_PHONE;
        events.setData(position);
        mEventBus.send(events);
    }

    /**
     * Stores the row index as the data of the DELETE_PHONE event and sends it. The listener is
     * attached only where the delete icon is shown.
     */
    private void onPhoneDelete(int position) {
        BusEvents events = BusEvents.DELETE_PHONE;
        events.setData(position);
        mEventBus.send(events);
    }
}
