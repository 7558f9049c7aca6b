/*
 * Renders one phone per row of the read-only phone list and posts taps on the event bus.
 * createViewHolder inflates the cell layout into a ViewHolder, which saves the button's original
 * text colors. bindViewHolder sets the formatted number and a type icon, then shows either the
 * highlighted state for the default phone or the saved colors for the others. Tapping the button
 * posts SELECT_PHONE with the row position.
 */
package com.velmeren.shared.app.ui.phones;

import android.content.res.ColorStateList;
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
import common.android.utils.ui.FontCache;
import common.android.utils.ui.ImageExtensions;

import javax.inject.Inject;

import net.kibotu.android.recyclerviewpresenter.BaseViewHolder;
import net.kibotu.android.recyclerviewpresenter.Presenter;
import net.kibotu.android.recyclerviewpresenter.PresenterAdapter;

/**
 * Responsible for displaying phone cells. Responds to interactions with phone
 */

public class ReaderPhonesCellPresenter extends Presenter<Phone, ReaderPhonesCellPresenter.ViewHolder> {

    @Inject
    RxBus mEventBus;

    public ReaderPhonesCellPresenter(PresenterAdapter<Phone> adapter) {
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
    public void bindViewHolder(ViewHolder holder, final Phone phone, final int position) {
        // Rows whose default flag is null are not bound, so a recycled view keeps its earlier
        // text, icon and click listener.
        if (phone.getIsDefault() == null) return;

        holder.button.setText(phone.getNumberFormatted());

        holder.activeImage.setVisibility(View.VISIBLE);

        if (phone.getType() != null) {
            // phoneTypes[2] selects the office icon and phoneTypes[0] the mobile icon. Any other
            // type keeps whatever image the layout or an earlier bind left.
            if (phone.getType().equalsIgnoreCase(LocalExpert.phoneTypes[2])) {
                holder.activeImage.setImageResource(R.drawable.ic_office_phone);
            }
            if (phone.getType().equalsIgnoreCase(LocalExpert.phoneTypes[0])) {
                holder.activeImage.setImageResource(R.drawable.ic_mobile_phone);
            }
        }

        // The icon is grayed for every bound row first, and setActiveButton recolors it only for
        // the default phone.
        ImageExtensions.setGrayscale(holder.activeImage);

        if (phone.getIsDefault()) {
            setActiveButton(holder.button, holder.activeImage);
        } else {
            // A recycled holder may still show the primary color from an earlier default row, so
            // the saved colors are restored here.
            holder.button.setTextColor(holder.defaultTextColors);
        }

        // The listener captures this bind's position, so a tap posts the index from the holder's
        // latest bind.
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

        /**
         * Captured in the constructor, before any bind changes the button's color, so that
         * non-default rows can return to it.
         */
        final ColorStateList defaultTextColors;

        public ViewHolder(View itemView) {
            super(itemView);
            defaultTextColors = button.getTextColors();
            button.setTypeface(FontCache.RobotoMedium.getFont());
        }
    }

    /**
     * Stores the row index as the data of the SELECT_PHONE event and sends that event.
     */
    private void onPhoneSelected(int position) {
        BusEvents events = BusEvents.SELECT_PHONE;
        events.setData(position);
        mEventBus.send(events);
    }

    /**
     * Without a context, only the icon is recolored and the text keeps its current color.
     */
    private void setActiveButton(Button button, ImageView imageView) {
        ImageExtensions.setColorfull(imageView);

        if (ContextHelper.getContext() != null) {
            button.setTextColor(ContextCompat.getColor(ContextHelper.getContext(), R.color.primary));
        }
    }
}
