/*
 * Shows one row per Transaction. The expert name and call date are set at once, and the matching
 * cached expert is looked up off the main thread to fill in the photo, call icon and click
 * handler. The owner fills the list through addAll and clear. These mutators never notify the
 * RecyclerView, so the owner must call notifyDataSetChanged itself. Each holder keeps its current
 * lookup Disposable, and the adapter also tracks these lookups in a CompositeDisposable that is
 * cleared when the adapter is detached from its RecyclerView.
 */
package com.velmeren.shared.app.ui.lastCalls;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.base.Extensions;
import com.velmeren.shared.app.model.ILocalUser;
import com.velmeren.shared.app.model.LocalUser;
import com.velmeren.shared.app.model.account.Transaction;
import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ContentItemForList;
import com.velmeren.shared.app.ui.date.DatePickerFragment;
import com.velmeren.shared.app.ui.magazine.VelmerenMessage;

import common.android.utils.localization.Localization;
import common.android.utils.ui.FontCache;
import common.android.utils.ui.ImageExtensions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import net.kibotu.android.recyclerviewpresenter.BaseViewHolder;
import net.kibotu.android.recyclerviewpresenter.OnItemClickListener;

import org.jetbrains.annotations.NotNull;

public class LastCallListAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<LastCallListAdapter.ViewHolder> {

    /**
     * The list is public and mutable. Direct changes, like the mutators below, are not reported to
     * the RecyclerView.
     */
    public final List<Transaction> transactions = new ArrayList<>();
    /**
     * Read when a lookup emits, not when the row is bound. A row whose expert arrived while this
     * was null gets no click handler until it is bound again.
     */
    protected OnItemClickListener<ContentItemForList> onItemClickListener;

    /**
     * Holds every row's pending expert lookup, so that detaching the adapter can dispose all of
     * them together.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public final void setOnItemClickListener(OnItemClickListener<ContentItemForList> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches row views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_last_call, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Transaction transaction = transactions.get(position);

        holder.expertName.setText(transaction.getExpertName());
        // Falls back to the current time when the transaction has no start value or parsing fails,
        // so the row then shows the current date. The integer start value is turned into a string
        // and parsed with the DDMMYYYYHH format.
        Date date = new Date();
        try {
            if (transaction.getStartDateTimeInt() != null) {
                date = DatePickerFragment.DateFormat.DDMMYYYYHH.parse(String.valueOf(transaction.getStartDateTimeInt()));
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        String lastCallText = Localization.getString(R.string.last_call_call) + " " + VelmerenMessage.dateString(date);

        holder.lastCall.setText(lastCallText);


        // Expert load
        ILocalUser localUser = LocalUser.getInstance();
        // Emits every cached expert whose number equals the transaction's; Objects.equals also
        // matches two null numbers. If none match, nothing is emitted and the row keeps the
        // empty state set below.
        Observable<ContentItemForList> experts = Observable.just(localUser.getCachedExpertContentItems()).flatMap(Observable::fromIterable).filter(expert -> Objects.equals(expert.getExpertNo(), transaction.getExpertNo()));

        // Puts the recycled holder into the no-expert state before the asynchronous lookup.
        // Otherwise a reused row would show the previous expert's photo, call icon or click target
        // while it waits.
        ImageExtensions.setCircularImage(holder.expertImageView, null);
        holder.callImageView.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(null);

        // Each bind replaces the holder's previous subscription. Clearing them on detach stops
        // lookups that are still pending.
        if (holder.expertLookup != null) {
            disposables.remove(holder.expertLookup);
        }
        // If several cached experts share the number, each emission reloads the photo and replaces
        // the click handler, so the last match wins.
        holder.expertLookup =
                experts
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(expert -> {
                            if (expert != null) {
                                holder.callImageView.setVisibility(View.VISIBLE);
                                holder.expertImageView.setVisibility(View.VISIBLE);

                                ImageExtensions.loadCircularImage(holder.expertImageView,
                                        expert.getPhoto(),
                                        expert.getFacePosition());

                                if (onItemClickListener != null) {
                                    // Passes the position captured at bind time, not the holder's
                                    // current adapter position.
                                    holder.itemView.setOnClickListener(v1 -> onItemClickListener.onItemClick(expert, v1, position));
                                }
                            } else {
                                ImageExtensions.setCircularImage(holder.expertImageView, null);
                                holder.callImageView.setVisibility(View.GONE);
                            }
                        }, Extensions::toCrashlyticsAndLogout);
        disposables.add(holder.expertLookup);

    }

    @Override
    public void onDetachedFromRecyclerView(@NotNull RecyclerView recyclerView) {
        // clear, rather than dispose, leaves the container usable, so lookups from rows bound
        // after the adapter is attached again are still tracked.
        disposables.clear();
    }

    /**
     * Package-level accessors work on the same backing list and, like the public mutators, do not
     * notify observers.
     */
    final List<Transaction> getAll() {
        return transactions;
    }

    final Transaction get(int position) {
        return transactions.get(position);
    }

    final void add(Transaction item) {
        transactions.add(item);
    }

    final void remove(Transaction item) {
        transactions.remove(item);
    }

    /**
     * A null collection is ignored. Anything else is appended after the current entries.
     */
    public final void addAll(Collection<Transaction> collection) {
        if (collection != null)
            transactions.addAll(collection);
    }

    public final void clear() {
        transactions.clear();
    }

    @Override
    public final int getItemCount() {
        return transactions.size();
    }


    /**
     * Butter Knife fills the bound fields inside the constructor, so fonts can be applied right
     * after ButterKnife.bind. expertLookup stays null until the holder is first bound.
     */
    public static class ViewHolder extends BaseViewHolder {


        @BindView(R.id.expertLastCall)
        TextView lastCall;
        @BindView(R.id.expertName)
        TextView expertName;

        @BindView(R.id.expertImage)
        ImageView expertImageView;
        @BindView(R.id.expert_call_icon)
        ImageView callImageView;

        Disposable expertLookup;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            expertName.setTypeface(FontCache.AutoSelectedFontBold.getFont());
            lastCall.setTypeface(FontCache.AutoSelectedFontMedium.getFont());
        }


    }
}
