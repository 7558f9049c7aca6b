/*
 * Finds the note screen's views inside the given root, assigns them to the fragment's fields, and
 * routes clicks on the save button to onSaveButtonPressed. unbind clears the fields and the
 * listener, and it may run only once.
 */
package com.velmeren.shared.app.ui.note;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public class ReaderNoteFragment_ViewBinding implements Unbinder {
    private ReaderNoteFragment target;

    private View buttonView;

    @UiThread
    public ReaderNoteFragment_ViewBinding(final ReaderNoteFragment target, View source) {
        this.target = target;

        // A required lookup throws if the id is missing or the view has another type, and the
        // message names the field.
        target.readerNote = Utils.findRequiredViewAsType(source, R.id.reader_note_edittext, "field 'readerNote'", android.widget.EditText.class);
        target.charactersLeft = Utils.findRequiredViewAsType(source, R.id.reader_characters_left, "field 'charactersLeft'", android.widget.TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.reader_note_description, "field 'description'", android.widget.TextView.class);
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.reader_note_main_layout, "field 'mainLayout'", LinearLayout.class);

        View view = Utils.findRequiredView(source, R.id.reader_note_button, "field 'button' and method 'onSaveButtonPressed'");
        target.button = Utils.castView(view, R.id.reader_note_button, "field 'button'", android.widget.Button.class);
        // Kept so that unbind can detach the click listener.
        this.buttonView = view;
        // Debounced, so a quick double tap triggers only one save.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveButtonPressed();
            }
        });

        // Optional: null when the layout lacks this id, which matches the fragment's @Nullable
        // declaration.
        target.loadingIndicator = Utils.findOptionalViewAsType(source, R.id.reader_note_progress_indicator, "field 'loadingIndicator'", ProgressBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ReaderNoteFragment target = this.target;
        // A second unbind throws, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.readerNote = null;
        target.charactersLeft = null;
        target.description = null;
        target.mainLayout = null;
        target.button = null;
        target.loadingIndicator = null;

        this.buttonView.setOnClickListener(null);
        this.buttonView = null;
    }
}
