/*
 * Shows the expert's phone numbers in a list and lets the user switch to an edit layout, delete a
 * number or pick the default one. The list first fills from the locally cached expert profile. It
 * then asks ReaderPhonesPresenter for a fresh list, and the presenter answers through the
 * IReaderPhonesView methods. Those methods rebuild the adapter, store the list on the cached
 * profile and broadcast UPDATE_EXPERT on the RxBus. Row actions arrive as RxBus events and are
 * handled in handlerBus only while the fragment is resumed; the phones field is the list both
 * layouts render from.
 */
package com.velmeren.shared.app.ui.phones;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.MainActivity;
import com.velmeren.shared.app.di.components.ApplicationComponent;
import com.velmeren.shared.app.model.readerApp.ExpertProfile;
import com.velmeren.shared.app.model.readerApp.LocalExpert;
import com.velmeren.shared.app.model.readerApp.Phone;
import com.velmeren.shared.app.model.readerApp.ReaderErrors;
import com.velmeren.shared.app.ui.baseFragments.BaseFragment;
import com.velmeren.shared.app.ui.drawer.EditButtonHelper;
import com.common.android.utils.extensions.ViewExtensions;
import com.common.android.utils.logging.Logger;

import common.android.utils.events.BusEvents;
import common.android.utils.events.RxBus;
import common.android.utils.localization.Localization;
import common.android.utils.ui.DialogFactory;
import common.android.utils.ui.FontCache;
import common.android.utils.ui.components.CustomDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import net.kibotu.android.recyclerviewpresenter.PresenterAdapter;

/**
 * Фрагмент для отображения списка телефонов
 */
public class ReaderPhonesFragment extends BaseFragment implements IReaderPhonesView, EditButtonHelper {
    @BindView(R.id.reader_phone_recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.reader_active_phone_description)
    public TextView description;

    @BindView(R.id.reader_phones_progress_indicator)
    protected ProgressBar loadingIndicator;

    /**
     * Number of rows the edit layout shows, whatever the number of phones: with fewer, empty rows
     * are added, and with more, only the first three appear.
     */
    private final int phoneQtty = 3;

    private PresenterAdapter<Object> adapter;
    private LinearLayoutManager mLayoutManager;
    private List<Phone> phones;
    /**
     * Rows of the edit layout, filled in the same loop and order as the adapter, so an EDIT_PHONE
     * position maps to the row at that index.
     */
    private List<Phone> phonesEditMode;

    /**
     * Static, so the flag is shared by every instance of this fragment. Only updateUI (false) and
     * updateUIInEditMode (true) set it; handlerBus and updateEditIcon read it.
     */
    public static boolean isInEditMode;

    private Disposable mBusDisposable;

    /**
     * Package-visible rather than private so ReaderPhonesFragment_MembersInjector in the same
     * package can assign it.
     */
    @Inject
    ReaderPhonesPresenter mReaderPhonesPresenter;

    @Inject
    RxBus mEventBus;


    public ReaderPhonesFragment() {
    }

    @Override
    public String getTitle() {
        return Localization.getString(R.string.number_title);
    }

    @Override
    public void localize() {
        description.setText(Localization.getString(R.string.reader_active_phone_description));
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_phones;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection happens here, before onViewCreated, because that method already calls the
        // presenter.
        ApplicationComponent applicationComponent = getComponent(ApplicationComponent.class);
        applicationComponent.inject(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new PresenterAdapter<>();
        // Shows the cached numbers at once. If no profile is cached, loadPhones below also returns
        // without a request, so the list stays empty.
        ExpertProfile expertProfile = LocalExpert.getExpertProfile();
        if (expertProfile != null) {
            phones = expertProfile.getPhoneNumbers();
            updateUI(phones);
        }
        // The view must be set before loadPhones, which returns at once while the presenter has no
        // view. setView also creates the subscription container the request is added to.
        setPresenter();
        mReaderPhonesPresenter.loadPhones();
        mLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        // Detaches the presenter, which drops its view and unsubscribes its collected requests,
        // before the views are released.
        mReaderPhonesPresenter.onDestroy();
        recyclerView.setAdapter(null);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Disposes any earlier subscription first, so resuming never leaves two handlers on the
        // bus.
        autoUnsubBus();
        subscribeBus();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Events sent while paused are not handled; the fragment subscribes again only in
        // onResume.
        autoUnsubBus();
    }


    private void setPresenter() {
        mReaderPhonesPresenter.setView(this);
    }

    private void subscribeBus() {
        // Events are delivered on the main thread because handlerBus changes the adapter and shows
        // dialogs. An error is only logged, and it ends this subscription until the next onResume.
        mBusDisposable = mEventBus.toObserverable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> handlerBus(o),
                        e -> Logger.e("ReaderPhonesFragment", "ERROR in subscribeBus(): " + e.getMessage()));
    }

    private void autoUnsubBus() {
        if (mBusDisposable != null && !mBusDisposable.isDisposed()) {
            mBusDisposable.dispose();
        }
    }

    @Override
    public void setFonts() {
        description.setTypeface(FontCache.RobotoMedium.getFont());
    }

    @Override
    public void onProfileLoadSuccess(ExpertProfile expertProfile) {
        // Replaces the cached profile and tells other subscribers through UPDATE_EXPERT, with the
        // whole profile as event data.
        phones = expertProfile.getPhoneNumbers();
        LocalExpert.setExpertProfile(expertProfile);
        updateUI(phones);
        BusEvents event = BusEvents.UPDATE_EXPERT;
        event.setData(expertProfile);
        mEventBus.send(event);
        ViewExtensions.hideViews(loadingIndicator);
    }


    @Override
    public void onPhonesLoadSuccess(List<Phone> expertPhones) {
        // Writes the new list into the cached profile before broadcasting it, so UPDATE_EXPERT
        // subscribers read the same numbers shown here. With no cached profile, only the list is
        // refreshed.
        phones = expertPhones;
        updateUI(expertPhones);
        ExpertProfile expertProfile = LocalExpert.getExpertProfile();
        if (expertProfile != null) {
            expertProfile.setPhoneNumbers(expertPhones);
            BusEvents event = BusEvents.UPDATE_EXPERT;
            event.setData(expertProfile);
            mEventBus.send(event);
        }
        ViewExtensions.hideViews(loadingIndicator);
    }

    @Override
    public void onPhonesLoadFailed(ReaderErrors error) {
        ViewExtensions.hideViews(loadingIndicator);
        ViewExtensions.hideViews(loadingIndicator);
        // Uses a generic server-response message when the error or its code is missing, as for a
        // profile error or an empty error list from the presenter.
        String errorMessage = Localization.getString(R.string.reader_error_message_wrong_server_response);
        if (error != null && error.getErrorCode() != null) {
            errorMessage = error.getErrorCode().getMessage();
        }
        DialogFactory.createFailureDialog(errorMessage, "").show();
    }

    @Override
    public void onUpdateProgress() {
        ViewExtensions.showViews(loadingIndicator);
    }

    @Override
    public void onDeleteSuccess() {
        // After a delete succeeds, the list is fetched again, replacing the row that handlerBus
        // already removed locally.
        mReaderPhonesPresenter.loadPhones();
    }

    /**
     * Rebuilds the read-only list from the given phones and leaves edit mode. It does nothing
     * before the adapter exists or while there is no list.
     */
    private void updateUI(List<Phone> phones) {
        if (adapter == null || phones == null) return;
        isInEditMode = false;
        adapter.clear();
        for (Phone phone : phones) {
            adapter.add(phone, ReaderPhonesCellPresenter.class);
        }
        adapter.notifyDataSetChanged();
        updateEditIcon();
    }

    /**
     * Builds the edit layout with exactly phoneQtty rows: existing phones first, then new empty
     * Phone objects whose types come from LocalExpert.phoneTypes minus the types already used. For
     * example, with one phone of type A and types [A, B, C], row 0 is that phone and leaves [B,
     * C]. Row 1 becomes an empty phone of type B, and row 2 one of type C.
     */
    private void updateUIInEditMode() {
        if (adapter == null || phones == null) return;
        isInEditMode = true;
        adapter.clear();

        List<String> phoneTypes = new ArrayList<>(phoneQtty);
        phonesEditMode = new ArrayList<>(phoneQtty);

        phoneTypes.addAll(Arrays.asList(LocalExpert.phoneTypes));

        // Fill the remaining slots with empty phones of still unused types
        for (int i = 0; i < phoneQtty; i++) {
            Phone phone;
            if (i < phones.size()) {
                phone = phones.get(i);
                if (phoneTypes.contains(phone.getType())) {
                    phoneTypes.remove(phone.getType());
                }
            } else {
                phone = new Phone();
                if (!phoneTypes.isEmpty()) {
                    phone.setType(phoneTypes.get(0));
                }
                // Placeholder rows are never marked as the default number.
                phone.setIsDefault(false);
                phoneTypes.remove(0);
            }
            adapter.add(phone, ReaderPhonesEditCellPresenter.class);
            phonesEditMode.add(phone);
        }

        adapter.notifyDataSetChanged();
        updateEditIcon();
    }

    /**
     * Matches bus events by identity and ignores all of them while no expert profile is cached.
     * The position carried by DELETE_PHONE and SELECT_PHONE indexes phones, and the one carried by
     * EDIT_PHONE indexes phonesEditMode.
     */
    private void handlerBus(Object obj) {
        if (LocalExpert.getExpertProfile() == null) return;
        if (obj instanceof BusEvents) {
            if (obj == BusEvents.DELETE_PHONE) {
                CustomDialog dialog = DialogFactory.showDeletePhoneDialog();
                dialog.setOkClickListener((v) -> {
                    dialog.dismiss();
                    // The position is read when OK is pressed. The phone is sent for deletion and
                    // also removed locally, so the list changes before the server answers.
                    Integer position = (Integer) ((BusEvents) obj).getData();
                    Phone phone = phones.get(position);
                    mReaderPhonesPresenter.deleteExpertPhone(phone);
                    phones.remove((int) position);
                    updateUI(phones);
                    ExpertProfile expertProfile = LocalExpert.getExpertProfile();
                    if (expertProfile != null) {
                        expertProfile.setPhoneNumbers(phones);
                    }
                }).setCancelClickListener(v -> dialog.dismiss()).show();
            }

            if (obj == BusEvents.EDIT_MODE) {
                if (isInEditMode) {
                    updateUI(phones);
                } else {
                    updateUIInEditMode();
                }
            }

            if (obj == BusEvents.EDIT_PHONE) {
                Integer pos = (Integer) ((BusEvents) obj).getData();
                // Editing opens only from the edit layout and only for a row index that exists in
                // phonesEditMode.
                if (isInEditMode && pos != null && pos < phonesEditMode.size()) {
                    MainActivity activity = (MainActivity) requireActivity();
                    activity.fragmentHelper.showReaderPhonesEdit(phonesEditMode.get(pos), pos);
                }
            }

            if (obj == BusEvents.UPDATE_PHONES) {
                mReaderPhonesPresenter.loadPhones();
            }

            if (obj == BusEvents.SELECT_PHONE) {
                Integer pos = (Integer) ((BusEvents) obj).getData();
                // Clears every default flag before setting the chosen one, so only that phone
                // stays default. The list is then shown, cached and sent to the server.
                for (Phone phone : phones) {
                    phone.setIsDefault(false);
                }
                phones.get(pos).setIsDefault(true);
                updateUI(phones);
                ExpertProfile expertProfile = LocalExpert.getExpertProfile();
                if (expertProfile != null) {
                    expertProfile.setPhoneNumbers(phones);
                }
                mReaderPhonesPresenter.updateExpertPhones(phones);
            }
        }
    }

    /**
     * Shows a close icon while editing and an edit icon otherwise. It is called after each
     * rebuild, so the icon follows isInEditMode.
     */
    private void updateEditIcon() {
        if (isInEditMode) {
            setDrawableToEditButton(R.drawable.close);
        } else {
            setDrawableToEditButton(R.drawable.ic_edit);
        }
    }
}
