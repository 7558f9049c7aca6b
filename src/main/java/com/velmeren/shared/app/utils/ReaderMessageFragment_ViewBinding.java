/*
 * Fills and clears the fragment's networkLyt field. The constructor looks the view up by id in the
 * source view and assigns it, and unbind sets both that field and the held target to null.
 */
package com.velmeren.shared.app.utils;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public class ReaderMessageFragment_ViewBinding implements Unbinder {
    private ReaderMessageFragment target;

    public ReaderMessageFragment_ViewBinding(ReaderMessageFragment target, View source) {
        this.target = target;

        target.networkLyt = Utils.findRequiredViewAsType(source, R.id.reader_network_error_lyt, "field 'networkLyt'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ReaderMessageFragment target = this.target;
        // target is set to null by the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.networkLyt = null;
    }
}
