/*
 * Connects the five view fields of TransactionPresenter.ViewHolder to the views with matching ids
 * when it is constructed, and clears them again on unbind. Utils.findRequiredViewAsType throws
 * when the id is missing or the view has another type, and the quoted field name appears in that
 * error. unbind works once; a second call finds target already null and throws
 * IllegalStateException.
 */
package com.velmeren.shared.app.ui.myBelrozo.accountTransactions;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public final class TransactionPresenter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Held from construction until unbind sets it to null.
     */
    private TransactionPresenter.ViewHolder target;

    public TransactionPresenter$ViewHolder_ViewBinding(TransactionPresenter.ViewHolder target, View view) {
        this.target = target;
        target.topic = Utils.findRequiredViewAsType(
                view,
                R.id.topic,
                "field 'topic'",
                TextView.class
        );
        target.itemTextIcon = Utils.findRequiredViewAsType(
                view,
                R.id.itemTextIcon,
                "field 'itemTextIcon'",
                ImageView.class
        );
        // The field named text is bound to the view with id itemText.
        target.text = Utils.findRequiredViewAsType(
                view,
                R.id.itemText,
                "field 'text'",
                TextView.class
        );
        target.credits = Utils.findRequiredViewAsType(
                view,
                R.id.itemCredits,
                "field 'credits'",
                TextView.class
        );
        // The field named image is bound to the view with id expertImage.
        target.image = Utils.findRequiredViewAsType(
                view,
                R.id.expertImage,
                "field 'image'",
                ImageView.class
        );
    }

    @Override
    public void unbind() {
        // The local copy lets the holder's fields be cleared after this binding drops its own
        // reference.
        TransactionPresenter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.topic = null;
        target.itemTextIcon = null;
        target.text = null;
        target.credits = null;
        target.image = null;
    }
}
