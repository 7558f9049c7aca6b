package com.velmeren.shared.app.ui.rotaHours;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.VelmerenApplication;
import com.velmeren.shared.app.model.readerApp.RotaHour;

import common.android.utils.events.BusEvents;
import common.android.utils.events.RxBus;
import common.android.utils.ui.FontCache;

import javax.inject.Inject;

import net.kibotu.android.recyclerviewpresenter.BaseViewHolder;
import net.kibotu.android.recyclerviewpresenter.Presenter;
import net.kibotu.android.recyclerviewpresenter.PresenterAdapter;

/**
 * Responsible for displaying rota hour cells: start and end of the entry and a delete icon that
 * posts DELETE_ROTA with the cell's position.
 */

public class RotaHoursCellPresenter extends Presenter<RotaHour, RotaHoursCellPresenter.ViewHolder> {

    /**
     * Set by the application component from the constructor.
     */
    @Inject
    RxBus mEventBus;

    public RotaHoursCellPresenter(PresenterAdapter<RotaHour> adapter) {
        super(adapter);
        VelmerenApplication.getApplicationComponent().inject(this);
    }

    @Override
    protected ViewHolder createViewHolder(int type, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(getLayout(), parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, final RotaHour rotaHour, final int position) {
        holder.from.setText(formatDateTime(rotaHour.getStartDate(), rotaHour.getStartTime()));
        holder.to.setText(formatDateTime(rotaHour.getEndDate(), rotaHour.getEndTime()));

        holder.deleteImage.setOnClickListener(view -> onRotaDelete(position));
    }

    @Override
    protected int getLayout() {
        return R.layout.reader_rota_cell;
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.readerRotaFrom) TextView from;

        @BindView(R.id.readerRotaTo) TextView to;

        @BindView(R.id.reader_rota_delete_image) ImageView deleteImage;

        public ViewHolder(View itemView) {
            super(itemView);
            from.setTypeface(FontCache.RobotoMedium.getFont());
            to.setTypeface(FontCache.RobotoMedium.getFont());
        }
    }

    /**
     * Date and time as the server sends them, joined by a space; a missing part is left out.
     */
    private static String formatDateTime(String date, String time) {
        if (date == null) return time == null ? "" : time;
        if (time == null) return date;
        return date + " " + time;
    }

    /**
     * Posts DELETE_ROTA with the position; RotaHoursFragment asks for confirmation and deletes the
     * entry at that index of its list.
     */
    private void onRotaDelete(int position) {
        BusEvents events = BusEvents.DELETE_ROTA;
        events.setData(position);
        mEventBus.send(events);
    }
}
