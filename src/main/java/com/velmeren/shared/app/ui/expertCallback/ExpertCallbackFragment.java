/*
 * Lets the user request a callback from an expert, or edit or delete an existing one, by choosing
 * either "valid for N hours" or a list of individual time slots. On view creation it builds the
 * picker labels and sets up the slot list, then asks the view model for the expert's connection
 * queue. The LiveData observers send each Loading, Success or ErrorState result to the show and
 * failure methods, which update the button, slots, hours, question text and dialogs. The call
 * button runs insertExpertCall, which reads lastChosenMainOption, lastChosenMainHours, the
 * question and the bound slot rows and sends either a create or an edit request. A bus
 * subscription, live from onResume to onPause, starts deletion when a CALLBACK_DELETE event
 * arrives.
 */
package com.velmeren.shared.app.ui.expertCallback;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.base.ErrorState;
import com.velmeren.shared.app.base.Extensions;
import com.velmeren.shared.app.base.Loading;
import com.velmeren.shared.app.base.State;
import com.velmeren.shared.app.base.Success;
import com.velmeren.shared.app.di.components.ApplicationComponent;
import com.velmeren.shared.app.model.LocalUser;
import com.velmeren.shared.app.model.call.CallbackDetails;
import com.velmeren.shared.app.model.call.ConnectionQueueResponse;
import com.velmeren.shared.app.model.call.CreateCallbackResponse;
import com.velmeren.shared.app.model.call.DeleteCallbackResponse;
import com.velmeren.shared.app.model.call.TimeSlot;
import com.velmeren.shared.app.model.expert.ExpertCallback;
import com.velmeren.shared.app.model.expert.ExpertExtensions;
import com.velmeren.shared.app.model.expert.expertNewModels.ProductItemExtensions;
import com.velmeren.shared.app.model.expert.expertNewModels.ProductType;
import com.velmeren.shared.app.model.expert.expertNewModels.ProductsItem;
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.ContentItemForDetails;
import com.velmeren.shared.app.model.promotion.Promotion;
import com.velmeren.shared.app.network.BelrozoClient;
import com.velmeren.shared.app.network.gql.GqlHelper;
import com.velmeren.shared.app.presenters.ExpertCallbackViewModel;
import com.velmeren.shared.app.type.EditCallbackCommand;
import com.velmeren.shared.app.type.TimeSlotCommand;
import com.velmeren.shared.app.ui.baseFragments.BaseExpertCallFragment;
import com.velmeren.shared.app.ui.chat.RightToolbarHelperInterfaces;
import com.velmeren.shared.app.ui.debugMenu.DebugMenu;
import com.velmeren.shared.app.ui.helper.ViewHelper;
import com.velmeren.shared.app.views.ExpertCallbackView;
import com.apollographql.apollo.api.Input;
import com.common.android.utils.extensions.MathExtensions;
import com.common.android.utils.extensions.ViewExtensions;
import com.common.android.utils.logging.Logger;

import common.android.utils.analytics.EventTracker;
import common.android.utils.events.BusEvents;
import common.android.utils.events.RxBus;
import common.android.utils.localization.Localization;
import common.android.utils.ui.DialogFactory;
import common.android.utils.ui.FontCache;
import common.android.utils.ui.NewTextInputLayout;
import common.android.utils.ui.components.CustomDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * Serves as the ExpertCallbackView the view-model results are shown through, and as a
 * right-toolbar text button owner; the expert being called comes from the inherited expertDetails.
 */
public class ExpertCallbackFragment extends BaseExpertCallFragment  implements ExpertCallbackView, RightToolbarHelperInterfaces.RightTextBtn {

    @BindView(R.id.call_button_call)
    protected Button callBtn;

    @BindView(R.id.experts_call_back_loading_indicator)
    protected ProgressBar loadingIndicator;

    @BindView(R.id.progressBar)
    protected ProgressBar loadingIndicatorCircled;

    @BindView(R.id.expert_call_description)
    protected TextView description;

    @BindView(R.id.expert_call_queue_amount)
    TextView queueAmount;

    @BindView(R.id.expert_call_customer_phone_number)
    protected TextView phoneNumberTv;

    @BindView(R.id.expertCallbackMainOptionText)
    protected TextView expertCallbackMainOptionText;

    @BindView(R.id.expertCallbackMainHoursText)
    protected TextView expertCallbackMainHoursText;

    @BindView(R.id.expertCallbackOptionTimeSlotList)
    protected RecyclerView timeSlotList;

    @BindView(R.id.expertCallbackAdditionalInclude)
    protected View expertCallbackAdditionalInclude;

    @BindView(R.id.expertCallbackOptionAddText)
    protected TextView expertCallbackOptionAddText;

    @BindView(R.id.viv_expert_callback_request_question_lyt)
    protected NewTextInputLayout questionLayout;

    @BindView(R.id.viv_expert_callback_request_question)
    protected AppCompatEditText questionContent;

    @BindView(R.id.expertCallbackMainHoursLayout)
    protected View expertCallbackMainHoursLayout;

    @BindView(R.id.expertCallbackMainHoursTitle)
    protected TextView expertCallbackMainHoursTitle;

    @BindView(R.id.expertCallbackMainOptionLayout)
    protected ConstraintLayout expertCallbackMainOptionLayout;

    @BindView(R.id.expertCallbackMainOptionTitle)
    protected TextView expertCallbackMainOptionTitle;

    @BindView(R.id.expertCallbackOptionAddLayout)
    protected ConstraintLayout expertCallbackOptionAddLayout;

    @BindView(R.id.expertCallbackMainInclude)
    protected View expertCallbackMainInclude;

    /**
     * Holds the time slot rows; created in initRecyclerView, and its item count decides whether
     * the slot option is shown and whether more slots may be added.
     */
    private TimeslotsAdapter mAdapter;

    @Inject
    protected GqlHelper mGqlHelper;

    @Inject
    protected RxBus mEventBus;

    @Inject
    protected ExpertCallbackViewModel mCallbackViewModel;

    /**
     * Assigned in subscribeBus on each onResume and disposed in onPause, so bus events are only
     * handled while the fragment is resumed.
     */
    private Disposable mRxBusDisposable;

    private final String TAG = ExpertCallbackFragment.class.getSimpleName();
    /**
     * Two labels built in onViewCreated: index 0 is the "valid for hours" option, index 1 the
     * individual time slot option, matching the picker range 0..1 and lastChosenMainOption.
     */
    private String[] mainOptionArray;
    /**
     * Confirmation dialog from the last successful create or edit; it is dismissed, if still
     * showing, before a new result is shown.
     */
    private CustomDialog dialog = null;

    /**
     * One label per selectable hour count, sized by getMainMainHoursMax; index i stands for i + 1
     * hours.
     */
    private String[] mainHoursArray;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen here, before onViewCreated and the LiveData observers use
        // mCallbackViewModel, mGqlHelper and mEventBus.
        getComponent(ApplicationComponent.class).inject(this);

    }


    @Override
    protected BelrozoClient<?>[] getClients() {
        // Returns an empty array, so this fragment hands the base class no clients of its own.
        return new BelrozoClient<?>[0];
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_expert_callback;
    }

    /**
     * 0 means the callback is valid for a number of hours, 1 means individual time slots;
     * insertExpertCall sends validToHours only while this is 0.
     */
    private int lastChosenMainOption = 0;

    /**
     * Zero-based index into mainHoursArray, so the hours sent are this value plus one; with a
     * maximum of 48 the default index is 47, that is 48 hours.
     */
    private int lastChosenMainHours = getMainMainHoursMax() - 1;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both arrays must exist before any picker or label reads them, so they are built first.
        mainOptionArray = mCallbackViewModel.generateMainOptionArray(Localization.getString(R.string.call_callback_option1), Localization.getString(R.string.call_callback_option2));
        mainHoursArray = mCallbackViewModel.generateMainHoursArray(getMainMainHoursMax(), Localization.getString(R.string.call_timeslot_label_hours));

        if (expertCallbackMainHoursText != null) {
            // Shows the last hour label, which matches the default lastChosenMainHours of max - 1.
            expertCallbackMainHoursText.setText(mainHoursArray[mainHoursArray.length - 1]);
        }

        ViewHelper.colorizeLoadingIndicator(loadingIndicator);

        // Fills the description and shows queue position 0 until a real position is known.
        if (expertDetails != null)
            setQueueAmount(0);

        handleViews();

        initRecyclerView();

        // The result arrives through the observers registered in subscribeToLiveData, not as a
        // return value.
        fetchTimeslots();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Paired with autoUnsubBus in onPause so that repeated resumes never stack subscriptions.
        subscribeBus();
    }

    @Override
    public void onPause() {
        super.onPause();

        autoUnsubBus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    protected void subscribeToLiveData() {
        super.subscribeToLiveData();

        // Observers follow the view lifecycle; for every state the loading indicator and button
        // are toggled first, then Success or ErrorState is sent on.
        mCallbackViewModel.getFetchTimeSlotsLiveData().observe(getViewLifecycleOwner(), state -> {
            commonLoadingHandling(state);
            if (state instanceof Success) {
                showFetchedTimeslots(((Success<ConnectionQueueResponse>) state).getData());
            } else if (state instanceof ErrorState) {
                onFetchCallbackListFailedToLoad(new Exception(((ErrorState) state).getThrowable()));
            }
        });

        mCallbackViewModel.getCreateTimeSlotsCallbackLiveData().observe(getViewLifecycleOwner(), state -> {
            commonLoadingHandling(state);
            if (state instanceof Success) {
                // Create results go in the first argument and edit results in the second;
                // showTimeslotsCreatedOrEdited tells the two apart by which one is non-null.
                showTimeslotsCreatedOrEdited(((Success<CreateCallbackResponse>) state).getData(), null);
            } else if (state instanceof ErrorState) {
                onCreateFailed(new Exception(((ErrorState) state).getThrowable()));
            }
        });

        mCallbackViewModel.getEditCallbackLiveData().observe(getViewLifecycleOwner(), state -> {
            commonLoadingHandling(state);
            if (state instanceof Success) {
                showTimeslotsCreatedOrEdited(null, ((Success<CreateCallbackResponse>) state).getData());
            } else if (state instanceof ErrorState) {
                // Edit errors go to onErrorGeneral, which only logs, while fetch, create and
                // delete errors are passed to Extensions.toCrashlyticsAndLogout.
                onErrorGeneral(new Exception(((ErrorState) state).getThrowable()));
            }
        });


        mCallbackViewModel.getDeleteCallbackLiveData().observe(getViewLifecycleOwner(), state -> {
            commonLoadingHandling(state);
            if (state instanceof Success) {
                showTimeslotsDeleted(((Success<DeleteCallbackResponse>) state).getData());
            } else if (state instanceof ErrorState) {
                onDeleteFailed(new Exception(((ErrorState) state).getThrowable()));
            }
        });
    }


    /**
     * Any state other than Loading, including Success and ErrorState, hides both indicators and
     * re-enables the call button.
     */
    private void commonLoadingHandling(State state) {
        boolean loading = state instanceof Loading;
        showLoadingIndicator(loading);
        enableButton(!loading);
    }


    @Override
    public String getScreenName() {
        return getContext().getString(R.string.gA_Screen_Name_Expert_Callback);
    }

    @Override
    public String getTitle() {
        return getString(R.string.expert_detail_call_callback_title);
    }

    private void fetchTimeslots() {

        // Without expert details or an expert number nothing is requested, so none of the
        // observers fire and the screen keeps its defaults.
        if (expertDetails != null && expertDetails.getExpertNo() != null) {

            mCallbackViewModel.fetchTimeSlots(mGqlHelper.getMandatorNo(), expertDetails.getExpertNo());
        }

    }

    private void handleViews() {
        // The main option row is hidden when DebugMenu.isViversum() is true, so there the option
        // changes only through fetched slots.
        expertCallbackMainOptionLayout.setVisibility(DebugMenu.isViversum() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void localize() {
        super.localize();
    }

    @Override
    public void setFonts() {
        super.setFonts();

        ViewExtensions.setFont(FontCache.AutoSelectedFontMedium.getFont(), description, queueAmount);
        ViewExtensions.setFont(FontCache.AutoSelectedFontRegular.getFont(), expertCallbackMainOptionTitle, expertCallbackMainOptionText, expertCallbackMainHoursTitle, expertCallbackMainHoursText, expertCallbackOptionAddText);

        // Runs after the general font call so that these four views end up with OpenSansRegular,
        // because the last setFont wins.
        if (DebugMenu.isViversum()) {
            ViewExtensions.setFont(FontCache.OpenSansRegular.getFont(), expertCallbackMainOptionTitle, expertCallbackMainOptionText, expertCallbackMainHoursTitle, expertCallbackMainHoursText);
        }
    }

    private void setClickListenerFromAdapter() {

        mAdapter.setMEventBus(mEventBus);

        // Tapping a row removes that slot; a copy of the items is edited and handed back, so the
        // adapter receives a new list.
        mAdapter.setClickListener((view, position, item) -> {
            Logger.d(TAG, "onItemClickListener. Element No" + position + " was clicked");

            List<TimeSlot> mData = new ArrayList<>(mAdapter.getItems());

            if (position >= 0 && mData.size() >= position) {
                mData.remove(position);
            }

            mAdapter.updateTimeslotsListItems(mData);

            // When the last slot is removed the screen returns to the "valid for hours" option, so
            // it is never left in slot mode with no slots.
            if (mAdapter.getItemCount() == 0) {
                showIndividualTimeslots(false);
            }

            checkIfMaxCountOfTimeslotsReached();
        });
    }

    private void initRecyclerView() {
        // A new adapter is made on every view creation, and the click listener is attached to it
        // afterwards.
        mAdapter = new TimeslotsAdapter();
        timeSlotList.setAdapter(mAdapter);
        timeSlotList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        setClickListenerFromAdapter();
    }

    /**
     * True only when both listing numbers are present and equal.
     */
    private boolean isQueuedExpert(ExpertCallback callback) {
        return expertDetails != null
                && expertDetails.getListingNo() != null
                && callback != null
                && callback.getListingNo().equals(expertDetails.getListingNo());
    }

    /**
     * Builds the bold-marked description and queue position texts; it does nothing when the
     * fragment is not added or has no expert details.
     */
    private void setQueueAmount(int queueAmount) {
        if (isAdded()) {
            if (expertDetails != null) {
                if (DebugMenu.isCircle()) {
                    description.setText(Localization.getString(R.string.callback_request_infoText));
                } else {
                    // Outside the Circle case the description needs a CALL product; without one
                    // the description text is left as it was.
                    ProductsItem callProduct = ProductItemExtensions.findProductContains(expertDetails.getProducts(),
                            ProductType.CALL);

                    if (callProduct != null) {

                        String expertName = expertDetails.getDisplayName();
                        String availabilityText = ProductItemExtensions.availabilityString(callProduct.getAvailability(), getContext());

                        String format = String.format(Localization.getString(R.string.callback_request_infoText), expertName, availabilityText, expertName);
                        SpannableStringBuilder str = new SpannableStringBuilder(format);
                        // Bolds the first expertName.length() characters, which relies on the
                        // localized format starting with the name, plus the first occurrence of
                        // the availability text.
                        str.setSpan(new StyleSpan(Typeface.BOLD), 0, expertName != null ? expertName.length() : 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        str.setSpan(new StyleSpan(Typeface.BOLD), format.indexOf(availabilityText), format.indexOf(availabilityText) + availabilityText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        description.setText(str);


                    }
                }

                // Negative positions are clamped to 0 before formatting.
                String format = String.format(Localization.getString(R.string.callback_request_position), MathExtensions.clamp(queueAmount,
                        0, Integer.MAX_VALUE));
                // The number is found by splitting the localized text on spaces, word 4 for Circle
                // and word 1 otherwise, so this depends on the word order of that string.
                String integerAsString = DebugMenu.isCircle() ? format.split(" ")[4] : format.split(" ")[1];
                // For a text such as "Position 5 in queue" outside Circle, the number is "5", the
                // bold starts at 0 and ends at indexOf("5") + 1 = 10, so "Position 5" is bold; for
                // Circle the bold starts three characters before the number.
                int boldStart = DebugMenu.isCircle() ? format.indexOf(integerAsString) - 3 : 0;
                SpannableStringBuilder str = new SpannableStringBuilder(format);
                str.setSpan(new StyleSpan(Typeface.BOLD), boldStart, format.indexOf(integerAsString) + integerAsString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                this.queueAmount.setText(str);
            }
        }
    }

    /**
     * Stops a second delete request while one is pending; success and failure handlers reset it.
     */
    boolean deleteStarted = false;

    @OnClick(R.id.call_button_call)
    void onCallExpertClicked() {
        // insertExpertCall runs inside the callback given to showPayment; returning null satisfies
        // that callback's return type.
        showPayment(() -> {
            insertExpertCall();

            return null;
        });
    }

    /**
     * Collects every request field and sends either an edit, when the view model is in editing
     * mode, or a create; it returns early with no request when the fragment is not added, the
     * listing number is missing or the question view is absent.
     */
    public void insertExpertCall() {
        if (!isAdded())
            return;
        if (expertDetails == null || expertDetails.getListingNo() == null) return;
        Integer mCallCreditCount = LocalUser.getSelectedConnectionPackageNo(expertDetails.getListingNo());

        // The existing queue entry comes from the last fetch response stored in the view model,
        // not from anything on screen.
        CallbackDetails queueFromLastResponse = mCallbackViewModel.getQueueFromLastResponse(expertDetails.getListingNo(), mCallbackViewModel.getMLastGetTimeslotsResponse());

        if (questionContent == null) return;
        String message = String.valueOf(questionContent.getText());

        // The queue number is held as a string and parsed; it stays null when no entry exists for
        // this listing.
        Long connectionQueueNo = queueFromLastResponse != null && queueFromLastResponse.getConnectionQueueNo() != null ? Long.parseLong(queueFromLastResponse.getConnectionQueueNo()) : null;

        int mBonusMinutes = LocalUser.getSelectedBonusMinutes() != null ? LocalUser.getSelectedBonusMinutes() : 0;

        // Example: index 47 sends 48 hours; in slot mode (option 1) no validity is sent.
        Integer mValidToHours = lastChosenMainOption == 0 ? (lastChosenMainHours + 1) : null;

        // Falls back to 0 when there is no profile or active terminal.
        long mApplicationGroupNo = LocalUser.getUserProfile() != null && LocalUser.getUserProfile().getActiveTerminal() != null ? LocalUser.getUserProfile().getActiveTerminal().getNo() : 0;


        ArrayList<TimeSlotCommand> arrayTimeslots = new ArrayList<>();

        // Slot values are read from bound view holders for adapter positions 0 to childCount - 1,
        // so a position whose holder is not attached gives null and is left out.
        for (int i = 0; i < timeSlotList.getChildCount(); i++) {
            TimeslotsAdapter.ViewHolder vh = (TimeslotsAdapter.ViewHolder) timeSlotList.findViewHolderForAdapterPosition(i);
            if (vh != null) { // Otherwise we iterated too far
                arrayTimeslots.add(vh.getTimeSlotCommand());
            }
        }

        if (mCallbackViewModel.isEditingMode()) {

            // Editing needs an existing queue entry; without one the method returns and nothing is
            // sent.
            if (connectionQueueNo == null) {
                return;
            }

            EditCallbackCommand input = new EditCallbackCommand(
                    Input.fromNullable(mCallCreditCount == null ? null : mCallCreditCount.longValue()),
                    Input.fromNullable(mValidToHours),
                    Input.fromNullable(mBonusMinutes),
                    Input.fromNullable(message),
                    mApplicationGroupNo,
                    Input.fromNullable(arrayTimeslots.isEmpty() ? null : arrayTimeslots));

            mCallbackViewModel.editCallbackRequest(mGqlHelper.getMandatorNo(), connectionQueueNo, input);

        } else {

            // Defaults to 0; any exception while reading the call product is swallowed and leaves
            // this 0.
            Integer mProductTypeParentGroup = 0;

            try {
                ProductsItem contentProduct = ExpertExtensions.getCallProduct(expertDetails);
                if (contentProduct != null) {
                    if (contentProduct.getProductTypeParentGroup() != null) {
                        mProductTypeParentGroup = contentProduct.getProductTypeParentGroup();
                    }
                }
            } catch (Exception e) {
            }

            // A missing expert number is sent as 0, and the listing number is parsed as a long, so
            // a non-numeric listing number throws NumberFormatException.
            mCallbackViewModel.createTimeslotsCallback(mGqlHelper.getMandatorNo(), expertDetails.getExpertNo() != null ? expertDetails.getExpertNo() : 0,
                    Long.parseLong(expertDetails.getListingNo()),
                    mProductTypeParentGroup == null ? 0 : mProductTypeParentGroup,
                    mCallCreditCount == null ? null : Long.valueOf(mCallCreditCount.longValue()),
                    mValidToHours, mBonusMinutes, message, mApplicationGroupNo, arrayTimeslots);

        }
    }


    @Override
    public void enableButton(boolean enabled) {
        // Posted to the UI thread because it can be called from result callbacks; without an
        // activity it does nothing.
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                if (callBtn != null) {
                    callBtn.setEnabled(enabled);
                }
            });
        }
    }

    @Override
    public void showLoadingIndicator(boolean show) {
        // The linear and the circular indicator are always shown or hidden together.
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                if (show) {
                    ViewExtensions.showViews(loadingIndicator);
                    ViewExtensions.showViews(loadingIndicatorCircled);
                } else {
                    ViewExtensions.hideViews(loadingIndicator);
                    ViewExtensions.hideViews(loadingIndicatorCircled);
                }
            });
        }

    }


    @Override
    public void onFetchCallbackListFailedToLoad(Exception e) {
        // Loading was already cleared by commonLoadingHandling before this runs.
        e.printStackTrace();
        Extensions.toCrashlyticsAndLogout(e);
    }

    @Override
    public void onCreateFailed(@NotNull Exception e) {
        // Besides reporting, tracks a failed "add" event and restores the button and indicator.
        Extensions.toCrashlyticsAndLogout(e);
        EventTracker.getInstance().track(getString(R.string.gA_Screen_Name_Expert_Call), getString(R.string.gA_Category_OnClick), getString(R.string.gA_Event_Failed), getString(R.string.gA_Label_Expert_Callback_Add));
        enableButton(true);
        showLoadingIndicator(false);
    }

    @Override
    public void onDeleteFailed(@NotNull Exception e) {
        // Cleared first so that a later CALLBACK_DELETE event can try again.
        deleteStarted = false;
        Extensions.toCrashlyticsAndLogout(e);
        EventTracker.getInstance().track(getString(R.string.gA_Screen_Name_Expert_Call), getString(R.string.gA_Category_OnClick), getString(R.string.gA_Event_Failed), getString(R.string.gA_Label_Expert_Callback_Delete));
    }


    @Override
    public void onPromotionsFailedToLoad(Exception error) {
        super.onPromotionsFailedToLoad(error);
    }

    /**
     * Loaded promotions are ignored on this screen.
     */
    @Override
    public void onPromotionsLoaded(List<Promotion> result) {

    }

    @Override
    protected void updateButton(@NotNull ContentItemForDetails contentItem) {
        // The label depends only on editing mode: the edit header text when editing, otherwise the
        // callback call-to-action.
        callBtn.setText(Localization.getString(mCallbackViewModel.isEditingMode() ? R.string.edit_callback_pageHeader : R.string.expert_detail_call_callback_CTA));
    }

    private void updateTitle() {
        // The title is only set when a dummy drawer exists.
        if (getDummyDrawer() != null)
            getDummyDrawer().setTitle(Localization.getString(mCallbackViewModel.isEditingMode() ? R.string.edit_callback_pageHeader : R.string.callback_request_pageHeader));
    }

    private void updateQuestionInputField(String message) {
        // The question field is visible only when DebugMenu.isViversum() is true, but its text is
        // set either way and insertExpertCall always reads it.
        questionLayout.setVisibility(DebugMenu.isViversum() ? View.VISIBLE : View.GONE);
        questionContent.setText(message);
    }

    @OnClick(R.id.expertCallbackMainOptionLayout)
    void showMainOptionSellector() {
        if (!isAdded())
            if (DebugMenu.isViversum())
                return;

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        View dialogView = getLayoutInflater().inflate(R.layout.custom_picker, null);

        ExpertCallBackViewHelper.setAlertDialogTitle(getString(R.string.call_callback_header), dialogView);
        setAlertDialogButtonView(builder, Localization.getString(R.string.dialog_button_ok), Localization.getString(R.string.datepicker_cancel_button_title));

        // This inflated view, whose picker is set up below, is the one the dialog shows; it
        // replaces the layout set by setAlertDialogButtonView.
        builder.setView(dialogView);

        NumberPicker numberPicker = dialogView.findViewById(R.id.picker_wheel);
        // Two entries, 0 for hours and 1 for slots, starting at the current choice; no wrapping,
        // so only these two values are reachable.
        numberPicker.setDisplayedValues(mainOptionArray);
        numberPicker.setMaxValue(1);
        numberPicker.setMinValue(0);
        numberPicker.setValue(lastChosenMainOption);
        numberPicker.setWrapSelectorWheel(false);
        numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {

        });

        builder.setPositiveButton(getString(R.string.input_view_button_title_done), (dialog, which) -> {

            Logger.d(TAG, "onPositiveButtonClick: " + numberPicker.getValue());

            lastChosenMainOption = numberPicker.getValue();

            if (expertCallbackMainHoursText != null) {
                expertCallbackMainOptionText.setText(mainOptionArray[numberPicker.getValue()]);
            }

            // Value 1 shows the slot list and value 0 the hours row; showIndividualTimeslots also
            // rewrites the option text and lastChosenMainOption.
            if (numberPicker.getValue() == 1) {
                showIndividualTimeslots(true);
            } else {
                showIndividualTimeslots(false);
            }
        });


        // Cancelling only logs and leaves the current choice unchanged.
        builder.setNegativeButton(getString(R.string.input_view_button_title_cancel), (dialog, which) -> Logger.d(TAG, "onNegativeButtonClick"));

        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        // Buttons are painted after show() because an AlertDialog creates its buttons only when it
        // is shown.
        ExpertCallBackViewHelper.paintAlertButtons(alertDialog, requireContext());
    }

    /**
     * Switches between the slot list and the hours row and keeps the option text and
     * lastChosenMainOption in step; entering slot mode with no slots adds one default slot so
     * there is always a row to edit.
     */
    private void showIndividualTimeslots(boolean show) {

        if (expertCallbackAdditionalInclude != null) {
            expertCallbackAdditionalInclude.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        if (expertCallbackMainHoursLayout != null) {
            expertCallbackMainHoursLayout.setVisibility(show ? View.GONE : View.VISIBLE);
        }

        if (expertCallbackMainOptionText != null) {
            expertCallbackMainOptionText.setText(show ? R.string.call_callback_option2 : R.string.call_callback_option1);
        }

        lastChosenMainOption = show ? 1 : 0;

        if (show && mAdapter.getItemCount() == 0) {
            addNewTimeslot();
        }
    }

    private int getMainMainHoursMax() {
        // Sets both the number of hour labels and the default index, 7 or 47.
        return DebugMenu.isViversum() ? 8 : 48;
    }

    @OnClick(R.id.expertCallbackMainHoursLayout)
    void showMainHoursSellector() {

        if (!isAdded()) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());


        View dialogView = getLayoutInflater().inflate(R.layout.custom_picker, null);

        ExpertCallBackViewHelper.setAlertDialogTitle(getString(R.string.call_callback_selector_title), dialogView);

        builder.setView(dialogView);

        NumberPicker numberPicker = dialogView.findViewById(R.id.picker_wheel);
        if (numberPicker == null) return;
        numberPicker.setDisplayedValues(mainHoursArray);

        // With the values 8 and 48 the highest index is 7 or 47.
        numberPicker.setMaxValue(getMainMainHoursMax() - 1 > 0 ? (getMainMainHoursMax() - 1) : 8);

        numberPicker.setMinValue(0);

        if (mainHoursArray.length > 0) {
            // A stored index above 0 is restored; index 0 opens the picker on the last entry, for
            // example 47 when the maximum is 48.
            numberPicker.setValue(lastChosenMainHours > 0 ? lastChosenMainHours : (getMainMainHoursMax() - 1 > 0 ? (getMainMainHoursMax() - 1) : 8));
        }

        numberPicker.setWrapSelectorWheel(false);

        builder.setPositiveButton(getString(R.string.input_view_button_title_done), (dialog, which) -> {

            if (!isAdded())
                return;

            Logger.d(TAG, "onPositiveButtonClick: " + numberPicker.getValue() + "1hours" + ", index is: " + numberPicker.getValue());

            // Stores the index only; insertExpertCall adds one when sending hours.
            lastChosenMainHours = numberPicker.getValue();

            if (expertCallbackMainHoursText != null) {
                expertCallbackMainHoursText.setText(mainHoursArray[numberPicker.getValue()]);
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        ExpertCallBackViewHelper.paintAlertButtons(alertDialog, requireContext());
    }

    /**
     * Only sets the builder's view to the custom picker layout.
     */
    private void setAlertDialogButtonView(AlertDialog.Builder builder, String positiveBtnText, String negativeBtnText) {

        builder.setView(R.layout.custom_picker);
    }


    /**
     * Applies a fetch result: loads the existing entry's future slots and message, then refreshes
     * the action bar, button, title, question field and hours for create or edit mode.
     */
    @Override
    public void showFetchedTimeslots(ConnectionQueueResponse originalModel) {


        // Set before the null check so the adapter's edit mode follows the view model even when
        // the response is empty.
        mAdapter.setEditMode(mCallbackViewModel.isEditingMode());

        if (originalModel == null) return;

        Logger.d(TAG, "showFetchedTimeslots: Timeslots are: " + originalModel.getData());

        if (expertDetails == null || expertDetails.getListingNo() == null) return;

        // The entry is looked up in the view model's stored response rather than in originalModel,
        // so it depends on the view model having saved that response.
        CallbackDetails queueFromLastResponse = mCallbackViewModel.getQueueFromLastResponse(expertDetails.getListingNo(), mCallbackViewModel.getMLastGetTimeslotsResponse());

        String message = null;

        if (queueFromLastResponse != null) {

            if (originalModel != null && originalModel.getData() != null && originalModel.getData().getConnectionQueue().size() > 0) {

                mAdapter.originalModel = originalModel;

                if (queueFromLastResponse.getTimeSlots() != null) {
                    // Slots dated before today are dropped before display, and then the option is
                    // switched to match whether any remain.
                    List<TimeSlot> timeSlotsFiltered = mCallbackViewModel.filterTimeslotsWithDateNotEarlierThanToday(queueFromLastResponse.getTimeSlots());
                    mAdapter.updateTimeslotsListItems(timeSlotsFiltered);
                    handleIfTimeslotsExisting();
                }
            }

            message = queueFromLastResponse.getMessageForExpert();
        }

        // These updates run even without an existing entry; a null message then clears the
        // question field.
        updateActionBar();

        updateButton(new ContentItemForDetails());

        updateTitle();

        updateQuestionInputField(message);

        updateHours(queueFromLastResponse);
    }

    /**
     * Converts the entry's validTo time into hours from now, stores it as the picker index and
     * shows index + 1 hours; for example, a helper result of 5 is shown and later sent as 6 hours.
     */
    private void updateHours(CallbackDetails callbackDetails) {


        if (callbackDetails == null) return;

        // validTo is turned into text and parsed, so it must be numeric.
        long validFor = Long.parseLong(String.valueOf(callbackDetails.getValidTo()));

        CallbackDateHelper helper = new CallbackDateHelper();

        int mainOptionHours = helper.getHowManyHoursFromTodayToSpecificDate(validFor, System.currentTimeMillis());

        lastChosenMainHours = mainOptionHours;

        String formatedTime = String.format(Localization.getString(R.string.call_timeslot_label_hours), mainOptionHours + 1);

        if (expertCallbackMainHoursText != null) {
            expertCallbackMainHoursText.setText(formatedTime);
        }
    }

    /**
     * Existing slots put the screen in slot mode (option 1), none put it in hours mode (option 0);
     * the text from mainOptionArray replaces the resource text set by showIndividualTimeslots.
     */
    private void handleIfTimeslotsExisting() {


        if (mAdapter.getItemCount() > 0) {
            showIndividualTimeslots(true);
            expertCallbackMainOptionText.setText(mainOptionArray[1]);
            lastChosenMainOption = 1;
        } else {
            showIndividualTimeslots(false);
            expertCallbackMainOptionText.setText(mainOptionArray[0]);
            lastChosenMainOption = 0;
        }
    }

    /**
     * Adds a one-hour slot starting at the current hour; seconds and milliseconds are kept, so at
     * 14:23:10 it runs from 14:00:10 to 15:00:10.
     */
    @OnClick(R.id.expertCallbackOptionAddBtn)
    void addNewTimeslot() {

        Logger.d(TAG, "addNewTimeslot btn was pressed");

        Calendar calendar = Calendar.getInstance();
        Date date = new Date(System.currentTimeMillis());
        calendar.setTime(date);

        calendar.set(Calendar.MINUTE, 00);
        long startTime = calendar.getTimeInMillis();

        // Calendar.HOUR is the 12-hour field, and the lenient calendar carries 11 + 1 over into
        // the next half of the day.
        calendar.set(Calendar.HOUR, calendar.get(Calendar.HOUR) + 1);
        calendar.set(Calendar.MINUTE, 00);
        long endTime = calendar.getTimeInMillis();

        TimeSlot timeSlot = new TimeSlot(startTime, endTime);

        List<TimeSlot> mData = new ArrayList<>(mAdapter.getItems());

        mData.add(timeSlot);

        mAdapter.updateTimeslotsListItems(mData);

        checkIfMaxCountOfTimeslotsReached();
    }

    /**
     * Allows at most 15 slots: at 14 the add control stays primary and clickable, at 15 it is
     * tinted shade2 and its layout is made non-clickable.
     */
    private void checkIfMaxCountOfTimeslotsReached() {

        if (getActivity() == null)
            return;

        boolean timeslotsAvailable = mAdapter.getItemCount() < 15;

        final int colorForImageAndText = timeslotsAvailable ? R.color.primary : R.color.shade2;

        final ColorStateList buttonState = ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), colorForImageAndText));

        // The add button is found through the activity's view tree, and every step is skipped when
        // a view is absent.
        final ImageView expertCallbackOptionAddBtn = requireActivity().findViewById(R.id.expertCallbackOptionAddBtn);

        if (expertCallbackOptionAddBtn != null) {
            ImageViewCompat.setImageTintList(expertCallbackOptionAddBtn, buttonState);
        }

        if (expertCallbackOptionAddText != null) {
            expertCallbackOptionAddText.setTextColor(getResources().getColor(colorForImageAndText));
        }

        if (expertCallbackOptionAddLayout != null) {
            expertCallbackOptionAddLayout.setClickable(timeslotsAvailable);
        }
    }

    @Override
    public void onErrorGeneral(Throwable error) {
        // Only logs; no dialog is shown and the button state is left to commonLoadingHandling.
        Logger.d(TAG, "onErrorGeneral: Timeslots ERROR: " + error.getMessage());
    }

    /**
     * Handles a create or edit result: restores the button, closes any earlier dialog and shows a
     * position-in-queue dialog whose callback is onBackPressed.
     */
    @Override
    public void showTimeslotsCreatedOrEdited(CreateCallbackResponse createdResponse, CreateCallbackResponse editedResponse) {

        enableButton(true);
        showLoadingIndicator(false);

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        if (createdResponse != null) {
            Logger.d(TAG, "showTimeslotsCreatedOrEdited, createdResponse is: " + createdResponse);
            // The success event and purchase are tracked before the isAdded check, so they are
            // recorded even when the fragment is detached.
            EventTracker.getInstance().track(getString(R.string.gA_Screen_Name_Expert_Call), getString(R.string.gA_Category_OnClick), getString(R.string.gA_Event_Success), getString(R.string.gA_Label_Expert_Callback_Add));
            trackSuccessfullPurchase();

            if (isAdded()) {

                // A response carrying errors ends the method here, so no confirmation dialog is
                // shown.
                if (createdResponse.getErrors() != null && createdResponse.getErrors().size() > 0) return;


                // The queue position defaults to 1 when any part of the response is missing.
                int createdPositionInQueue = createdResponse.getData() != null && createdResponse.getData().getCreateCallbackRequest() != null && createdResponse.getData().getCreateCallbackRequest().getPositionInQueue() != null ? createdResponse.getData().getCreateCallbackRequest().getPositionInQueue() : 1;

                if (expertDetails != null) {
                    dialog = DialogFactory.createInsertCallbackDialog(expertDetails.getDisplayName(), createdPositionInQueue, this::onBackPressed);
                }
            }
        }

        if (editedResponse != null) {

            Logger.d(TAG, "showTimeslotsCreatedOrEdited, editedResponse is: " + editedResponse);

            if (isAdded()) {

                // Edit responses are read through getCreateCallbackRequest, the same path as
                // created ones.
                int editedPositionInQueue = editedResponse.getData() != null && editedResponse.getData().getCreateCallbackRequest() != null && editedResponse.getData().getCreateCallbackRequest().getPositionInQueue() != null ? editedResponse.getData().getCreateCallbackRequest().getPositionInQueue() : 1;

                if (expertDetails != null) {
                    dialog = DialogFactory.createInsertCallbackDialog(expertDetails.getDisplayName(), editedPositionInQueue, this::onBackPressed);
                }
            }

        }


        if (dialog != null) {
            // The dialog is made non-cancelable, so it closes only through its own action.
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    @Override
    public void showTimeslotsDeleted(@NotNull DeleteCallbackResponse deleteResponse) {
        // Cleared before checking the response so a later delete can be started again.
        deleteStarted = false;
        if (deleteResponse.getData() != null && deleteResponse.getData().getDeleteCallbackRequest() != null) {
            // The dialog below is shown whether this flag is true or false, as long as the field
            // is present.
            boolean deletedSuccessfully = deleteResponse.getData().getDeleteCallbackRequest();
            Logger.d(TAG, "showTimeslotsDeleted, deletedSuccessfully is: " + deletedSuccessfully + "");

            CustomDialog removedDialog = DialogFactory.createDeleteCallbackDialog(this::onBackPressed);

            EventTracker.getInstance().track(getString(R.string.gA_Screen_Name_Expert_Call), getString(R.string.gA_Category_OnClick), getString(R.string.gA_Event_Success), getString(R.string.gA_Label_Expert_Callback_Delete));

            if (!isAdded())
                return;

            // Refetches the queue and resets the position text to 0 before showing the removal
            // dialog.
            fetchTimeslots();
            setQueueAmount(0);
            removedDialog.show();
        }
    }

    public boolean isCallbackInEditMode() {
        // False before injection, when the view model is still null.
        return mCallbackViewModel == null ? false : mCallbackViewModel.isEditingMode();
    }

    /**
     * Runs when the bus delivers CALLBACK_DELETE; the flag is set before the checks, and the
     * success and failure handlers of the request clear it.
     */
    private void onDeleteCallbackIconClicked() {
        if (deleteStarted)
            return;
        deleteStarted = true;
        if (expertDetails == null || expertDetails.getListingNo() == null) return;
        CallbackDetails queueFromLastResponse = mCallbackViewModel.getQueueFromLastResponse(expertDetails.getListingNo(), mCallbackViewModel.getMLastGetTimeslotsResponse());
        if (queueFromLastResponse == null) return;
        if (queueFromLastResponse.getConnectionQueueNo() != null) {
            // The queue number is stored as a string and parsed to a long for the request.
            long connectionQueueNo = Long.parseLong(queueFromLastResponse.getConnectionQueueNo());
            mCallbackViewModel.deleteCallbackRequest(mGqlHelper.getMandatorNo(), connectionQueueNo);
        }
    }


    @Override
    public void changedPhoneNumber(String text, Boolean validated) {
        if (!isAdded())
            return;
        // Shows the number text as received, whatever the value of validated.
        phoneNumberTv.setText(text);
    }

    private void subscribeBus() {

        // Events are handled on the main thread; an error in the stream is logged, and under
        // RxJava rules it ends this subscription until the next onResume.
        mRxBusDisposable = mEventBus.toObserverable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        event -> handlerBus(event),
                        e -> Logger.e(TAG, "ERROR: subscribeBus() in ExpertCallbackFragment. Throwable message: " + e.getMessage()));
    }

    private void autoUnsubBus() {

        // Skips disposal when there is no subscription yet or it is already disposed.
        if (mRxBusDisposable != null && !mRxBusDisposable.isDisposed())
            mRxBusDisposable.dispose();
    }

    private void handlerBus(Object event) {

        if (event instanceof BusEvents) {
            // CALLBACK_DELETE is the only bus event acted on; all others are ignored.
            if (BusEvents.CALLBACK_DELETE.equals(event)) {
                onDeleteCallbackIconClicked();
            }
        }
    }


}
