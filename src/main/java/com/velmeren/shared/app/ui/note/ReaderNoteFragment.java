/*
 * Screen for editing a free-text note on the locally stored expert profile, with a label counting
 * the characters left out of 140. On view creation it attaches to the presenter, fills the editor
 * from LocalExpert's profile, asks the presenter for the note, and watches layout changes so it
 * can hide the description while the keyboard is up. Saving writes the text into the profile,
 * stores it locally, sends it through the presenter and sets goOverview. Once goOverview is set,
 * the next success or failure callback broadcasts UPDATE_EXPERT on the bus and goes back; before a
 * save, those callbacks only store the profile and hide the spinner.
 */
package com.velmeren.shared.app.ui.note;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.di.components.ApplicationComponent;
import com.velmeren.shared.app.model.readerApp.ExpertProfile;
import com.velmeren.shared.app.model.readerApp.LocalExpert;
import com.velmeren.shared.app.ui.baseFragments.BaseFragment;
import com.velmeren.shared.app.ui.helper.ViewHelper;
import com.common.android.utils.extensions.FontExtensions;
import com.common.android.utils.extensions.MathExtensions;
import com.common.android.utils.extensions.ViewExtensions;

import common.android.utils.events.BusEvents;
import common.android.utils.events.RxBus;
import common.android.utils.localization.Localization;
import common.android.utils.ui.FontCache;

import javax.inject.Inject;

public class ReaderNoteFragment extends BaseFragment implements IReaderNoteView {

    /**
     * Read once when the class loads, so the localized format is fixed from then on. It needs one
     * string placeholder for the count.
     */
    static final String charactersLeftFormat = Localization.getString(R.string.contact_input_character_left);

    @BindView(R.id.reader_note_main_layout)
    LinearLayout mainLayout;

    @BindView(R.id.reader_note_edittext)
    EditText readerNote;
    @BindView(R.id.reader_characters_left)
    TextView charactersLeft;
    @BindView(R.id.reader_note_description)
    TextView description;
    @BindView(R.id.reader_note_button)
    Button button;
    @BindView(R.id.reader_note_progress_indicator)
    @Nullable
    protected ProgressBar loadingIndicator;

    @Inject
    ReaderNotePresenter mReaderNotePresenter;

    @Inject
    RxBus mEventBus;

    private ExpertProfile mExpertProfile;
    /**
     * Set by a save. It makes the next presenter callback broadcast the profile and leave the
     * screen; it stays false for the initial getNote.
     */
    private boolean goOverview = false;

    /**
     * Kept so that onDestroyView can remove the same listener from the view tree.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;

    private void setPresenter() {
        mReaderNotePresenter.setView(this);
    }

    @Override
    public void onDestroyView() {
        this.mReaderNotePresenter.onDestroy();
        // If getView() is already null, removal is skipped and only the reference is dropped.
        if (mLayoutListener != null && getView() != null) {
            getView().getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
        }
        mLayoutListener = null;

        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getComponent(ApplicationComponent.class).inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewHelper.colorizeLoadingIndicator(loadingIndicator);
        setPresenter();

        // The cached profile, which may be null; setNoteText and the save both do nothing without
        // it.
        mExpertProfile = LocalExpert.getExpertProfile();

        setNoteText();
        // Added after setNoteText, so the first label counts the prefilled note.
        addTextChangedListenerForLeftCharacters(readerNote, charactersLeft);
        mReaderNotePresenter.getNote();

        // The field is assigned inline, so the exact instance registered here is the one that is
        // later removed.
        view.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // The editor's weight last set; new params are set only when it changes, as each set asks for another layout.
            private float weight;

            @Override
            public void onGlobalLayout() {
                //hide description label when the keyboard is shown;
                if (description == null || readerNote == null) {
                    return;
                }
                final Rect r = new Rect();
                view.getWindowVisibleDisplayFrame(r);
                int screenHeight = view.getRootView().getHeight();

                // A gap of more than 500 pixels between the root height and the visible frame
                // counts as the keyboard. For example, a root of 2000 with a frame from 0 to 1200
                // leaves a gap of 800, so the description hides and the editor takes weight 1.0.
                if ((screenHeight - (r.bottom - r.top)) > 500) {// if more than 500, its probably a keyboard...
                    description.setVisibility(View.GONE);
                    if (weight != 1.0f) readerNote.setLayoutParams(new TableLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, weight = 1.0f));
                } else {
                    description.setVisibility(View.VISIBLE);
                    if (weight != 0.4f) readerNote.setLayoutParams(new TableLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, weight = 0.4f));
                }

            }

        });
    }

    @Override
    public void localize() {
        description.setText(Localization.getString(R.string.status_note));
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_note;
    }

    @Override
    public void onNoteLoadSuccess(ExpertProfile expertProfile) {
        // Stores the loaded profile locally; mExpertProfile keeps the instance read in
        // onViewCreated.
        LocalExpert.setExpertProfile(expertProfile);
        ViewExtensions.hideViews(loadingIndicator);
        // Only after a save does success broadcast the returned profile and go back.
        if (goOverview) {
            BusEvents event = BusEvents.UPDATE_EXPERT;
            event.setData(expertProfile);
            mEventBus.send(event);
            this.onBackPressed();
        }
    }

    @Override
    public void onNoteLoadFailed(Exception e) {
        ViewExtensions.hideViews(loadingIndicator);
        if (goOverview) {
            BusEvents event = BusEvents.UPDATE_EXPERT;
            // On failure, the broadcast carries the locally edited profile instead.
            event.setData(this.mExpertProfile);
            mEventBus.send(event);
            this.onBackPressed();
        }
    }

    @Override
    public void onUpdateProgress() {
        ViewExtensions.showViews(new View[]{loadingIndicator});
    }

    private void setNoteText() {
        if (mExpertProfile == null) return;
        readerNote.setText(mExpertProfile.getNote());
        readerNote.setImeOptions(EditorInfo.IME_ACTION_DONE);
        readerNote.setRawInputType(InputType.TYPE_CLASS_TEXT);
    }

    @OnClick({R.id.reader_note_button})
    void onSaveButtonPressed() {
        final String noteUserInput = readerNote.getText().toString();
        // An empty note is never saved, and nothing is saved when no profile was cached.
        if (noteUserInput.equals("")) return;
        if (mExpertProfile == null) return;

        if (readerNote.getText().toString().equals("")) {
            mExpertProfile.setNote("");
        } else {
            mExpertProfile.setNote(readerNote.getText().toString());
        }

        // Set before the request is sent, so whichever callback answers it sees the flag.
        goOverview = true;
        LocalExpert.setExpertProfile(mExpertProfile);
        mReaderNotePresenter.updateExpertProfile(mExpertProfile);
    }


    public static void addTextChangedListenerForLeftCharacters(final TextView editText, final TextView charactersLeft) {
        String text = editText.getText().toString();

        // Shows the initial count from the current text: 30 characters shows 110 left.
        setCharactersLeftLabel(charactersLeft, (text == null) ? 0 : text.length(), 0, 140);
        editText.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputed on every edit from the full text length.
                setCharactersLeftLabel(charactersLeft, (s == null) ? 0 : s.length(), 0, 140);
            }
        });
    }

    public static void setCharactersLeftLabel(TextView textView, int length, int min, int max) {
        // Clamps max minus length into min..max. With 0 and 140, a 150-character text shows 0
        // instead of -10, and an empty text shows 140.
        textView.setText(String.format(charactersLeftFormat, String.valueOf(MathExtensions.clamp(max - length, min, max))));
    }

    @Override
    protected View[] viewsThatHideKeyboardWhenLostFocus() {
        return new View[]{readerNote};
    }

    @Override
    public void setFonts() {
        FontExtensions.applyFont(FontCache.RobotoMedium.getFont(), readerNote, charactersLeft, description, button);
    }

    @Override
    public String getTitle() {
        return Localization.getString(R.string.status_title);
    }
}
