/*
 * Abstract fragment base that holds a bound call button and injects its fields through the
 * ApplicationComponent during onCreate, after the superclass has been created.
 */
package com.velmeren.shared.app.ui.baseFragments;

import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.base.GeneralBaseExpertCallFragment;
import com.velmeren.shared.app.di.components.ApplicationComponent;

public abstract class BaseExpertCallFragment extends GeneralBaseExpertCallFragment {
    /**
     * The generated binding requires this view, so the layout must contain it.
     */
    @BindView(R.id.call_button_call)
    protected Button callButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getComponent(ApplicationComponent.class).inject(BaseExpertCallFragment.this);
    }
}
