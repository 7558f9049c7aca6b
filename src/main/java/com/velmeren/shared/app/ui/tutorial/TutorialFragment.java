/*
 * Abstract base for the tutorial step pages: it receives the image, title, description and next
 * button through view binding, applies the step fonts, hides the soft keyboard whenever a page
 * resumes and tears down the injected validation presenter along with the view. Subclasses supply
 * localize. The bus and presenter fields are filled by TutorialFragment_MembersInjector, which
 * must run before onDestroyView because the presenter is called there without a null check.
 */
package com.velmeren.shared.app.ui.tutorial;

import android.text.TextWatcher;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.base.FontType;
import com.velmeren.shared.app.base.ViewExtensions;
import com.velmeren.shared.app.presenters.ValidationPresenters;
import com.velmeren.shared.app.ui.baseFragments.BaseFragment;
import com.common.android.utils.extensions.DeviceExtensions;

import common.android.utils.events.RxBus;

import java.util.Map;

public abstract class TutorialFragment extends BaseFragment {

    @BindView(R.id.tutorial_image)
    ImageView image;
    @BindView(R.id.tutorial_title)
    TextView title;
    @BindView(R.id.tutorial_description)
    TextView description;
    @BindView(R.id.nextButton)
    Button nextButton;

    RxBus mEventBus;
    ValidationPresenters mValidationPresenter;

    /**
     * Keyed map of text watchers for subclasses; nothing in this class assigns or reads it.
     */
    protected Map<Integer, TextWatcher> mTextWatcherMap;


    @Override
    public void onResume() {
        super.onResume();
        DeviceExtensions.hideKeyboard();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mValidationPresenter.onDestroy();
    }

    @Override
    public void setFonts() {
        super.setFonts();
        ViewExtensions.setFont(title, FontType.REGULAR_AUTO.getFont());
        ViewExtensions.setFont(description, FontType.REGULAR_AUTO_SPECIAL.getFont());
        ViewExtensions.setFont(nextButton, FontType.BOLD_AUTO_SPECIAL.getFont());
    }

    @Override
    public abstract void localize();
}
