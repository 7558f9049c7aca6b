/*
 * Fills the title TextView and arrow ImageView fields of MenuItemPresenter.ViewHolder from the row
 * view by id, then clears them again on unbind.
 */
package com.velmeren.shared.app.ui.myBelrozo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public final class MenuItemPresenter$ViewHolder_ViewBinding implements Unbinder {

    private MenuItemPresenter.ViewHolder target;

    public MenuItemPresenter$ViewHolder_ViewBinding(MenuItemPresenter.ViewHolder target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has a different type. The quoted field name
        // appears in that error.
        target.title =
                Utils.findRequiredViewAsType(source, R.id.menuItemTitle, "field 'title'", TextView.class);
        target.arrow = Utils.findRequiredViewAsType(
                source,
                R.id.menu_details_disclosure,
                "field 'arrow'",
                ImageView.class
        );
    }

    @Override
    public void unbind() {
        MenuItemPresenter.ViewHolder target = this.target;
        // unbind works only once; a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is cleared first, which is what makes a repeat call fail.
        this.target = null;

        target.title = null;
        target.arrow = null;
    }
}
