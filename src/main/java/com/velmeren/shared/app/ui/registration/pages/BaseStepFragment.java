/*
 * Abstract base for registration step pages: it wires each edit field to editor-action, focus and
 * text listeners that ask the subclass's checkEditText for an error message and set the field's
 * valid, invalid or normal icon line from the answer. Text watchers are kept in a map keyed by
 * view id so that stopCheckEditText can later detach the same instances that startCheckEditText
 * attached. The next button is switched on or off and the page's validity is written into the
 * shared RegistrationViewPagerBaseFragment.listOfPages array. The validation presenter is handed
 * this fragment in onViewCreated and reports back through onValid and onValidationError, which
 * both end in the subclass's pageValidate.
 */
package com.velmeren.shared.app.ui.registration.pages;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.model.VelmerenModel;
import com.velmeren.shared.app.model.registration.RegistrationError;
import com.velmeren.shared.app.network.exceptions.RegistrationException;
import com.velmeren.shared.app.presenters.ValidationPresenters;
import com.velmeren.shared.app.ui.baseFragments.BaseFragment;
import com.velmeren.shared.app.ui.debugMenu.DebugMenu;
import com.velmeren.shared.app.ui.helper.TextViewIconHelper;
import com.velmeren.shared.app.ui.registration.RegistrationViewPagerBaseFragment;
import com.velmeren.shared.app.validation.errors.ValidationErrorMessage;
import com.velmeren.shared.app.validation.errors.ValidationErrors;
import com.common.android.utils.extensions.DeviceExtensions;
import com.common.android.utils.extensions.ToastExtensions;
import com.common.android.utils.logging.Logger;
import com.google.android.material.textfield.TextInputLayout;

import common.android.utils.events.RxBus;
import common.android.utils.ui.FontCache;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseStepFragment extends BaseFragment {

    protected Disposable disposable;
    protected Map<Integer, TextWatcher> mTextWatcherMap;

    ValidationPresenters mValidationPresenter;

    RxBus mEventBus;

    @BindView(R.id.stepTitle)
    TextView title;

    @BindView(R.id.stepDescription)
    TextView description;

    public BaseStepFragment() {
        // Starts as an already-disposed instance so that onDestroyView can dispose it even when no
        // subscription ever replaced it.
        disposable = Disposables.disposed();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setPresenter();
        // Touching empty space on the page hides the soft keyboard; returning false leaves the
        // touch unconsumed so normal handling continues, and performClick keeps accessibility
        // click events in step.
        view.setOnTouchListener((v, event) -> {
            v.performClick();
            DeviceExtensions.hideKeyboard(v);
            return false;
        });
    }

    @Override
    public boolean shouldHideTitleBar() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Uses the presenter registered in onViewCreated, so this must run after that call.
        mValidationPresenter.onDestroy();
        // A subclass may set the field to null, so it is checked before disposing.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void setFonts() {
        if (DebugMenu.isViversum()) {
            description.setTypeface(FontCache.OpenSansRegular.getFont());
            description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
    }

    protected TextView.OnEditorActionListener createEditorActionListener(EditText editText, TextInputLayout textInputLayout) {
        // Sets the field's valid icon line once, when the listener is created, before any input is
        // checked.
        initEditFields(editText, textInputLayout);
        // Only NEXT and DONE are handled: a null message from checkEditText marks the field valid,
        // and DONE on a valid field also advances the page. Returning false lets the keyboard's
        // default action, such as moving focus, still happen.
        return (v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                String errorMessage = checkEditText(v);
                if (errorMessage == null) {
                    TextViewIconHelper.setValidIntrinsicIconLine(editText, textInputLayout);
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        nextPageAction();
                    }
                } else {
                    TextViewIconHelper.setInvalidIntrinsicIconLine(editText, textInputLayout);
                    ToastExtensions.toast(errorMessage);
                }
            }
            return false;
        };
    }

    private void initEditFields(EditText editText, TextInputLayout textInputLayout) {
        TextViewIconHelper.setValidIntrinsicIconLine(editText, textInputLayout);
    }

    protected TextView.OnEditorActionListener createEditorActionListener(EditText editText) {
        return (v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                String errorMessage = checkEditText(v);
                if (errorMessage == null) {
                    TextViewIconHelper.setValidIntrinsicIconLine(editText);
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        nextPageAction();
                    }
                } else {
                    TextViewIconHelper.setInvalidIntrinsicIconLine(editText);
                    ToastExtensions.toast(errorMessage);
                }
            }
            return false;
        };
    }

    protected View.OnFocusChangeListener createFocusChangeListener(EditText editText, TextInputLayout textInputLayout) {
        return (v, hasFocus) -> {
            // Gaining focus resets the icon line to normal and calls checkEditText without using
            // its returned message; losing focus checks the field and shows valid or invalid.
            if (hasFocus) {
                TextViewIconHelper.setNormalIntrinsicIconLine(editText, textInputLayout);
                checkEditText(editText);
            } else {
                checkAndUpdateForErrorsInEditText(editText, textInputLayout);
            }
        };
    }

    protected View.OnFocusChangeListener createFocusChangeListener(EditText editText) {
        return (v, hasFocus) -> {
            if (hasFocus) {
                TextViewIconHelper.setNormalIntrinsicIconLine(editText);
            } else {
                checkAndUpdateForErrorsInEditText(editText);
            }
        };
    }

    private void checkAndUpdateForErrorsInEditText(EditText editText, TextInputLayout textInputLayout) {
        String error = checkEditText(editText, textInputLayout);
        if (error == null) {
            TextViewIconHelper.setValidIntrinsicIconLine(editText, textInputLayout);
        } else {
            TextViewIconHelper.setInvalidIntrinsicIconLine(editText, textInputLayout);
        }
    }

    private void checkAndUpdateForErrorsInEditText(EditText editText) {
        String error = checkEditText(editText);
        if (error == null) {
            TextViewIconHelper.setValidIntrinsicIconLine(editText);
        } else {
            TextViewIconHelper.setInvalidIntrinsicIconLine(editText);
        }
    }

    /**
     * Re-validates after every edit, so the icon line follows the text as the user types; the two
     * earlier callbacks need no work.
     */
    protected TextWatcher createTextWatcher(EditText editText, TextInputLayout textInputLayout) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //This method is empty on purpose
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //This method is empty on purpose
            }

            @Override
            public void afterTextChanged(Editable s) {
                String error = checkEditText(editText, textInputLayout);
                if (error == null) {
                    TextViewIconHelper.setValidIntrinsicIconLine(editText, textInputLayout);
                } else {
                    TextViewIconHelper.setInvalidIntrinsicIconLine(editText, textInputLayout);
                }
            }
        };
    }

    protected TextWatcher createTextWatcher(EditText editText) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //This method is empty on purpose
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //This method is empty on purpose
            }

            @Override
            public void afterTextChanged(Editable s) {
                String error = checkEditText(editText);
                if (error == null) {
                    TextViewIconHelper.setValidIntrinsicIconLine(editText);
                } else {
                    TextViewIconHelper.setInvalidIntrinsicIconLine(editText);
                }
            }
        };
    }

    /**
     * Switches the next button on or off and records whether the page is valid.
     *
     * @param err was there an error set before this method?
     */
    protected void setNextButton(Button nextButton, boolean err, int pagePosition) {
        if (nextButton != null) {
            if (err) {
                nextOFF(nextButton);
            } else {
                nextON(nextButton);
            }
            RegistrationViewPagerBaseFragment.listOfPages[pagePosition] = !err;
        }
    }

    protected void nextOFF(Button nextButton) {
        if (nextButton == null) {
            return;
        }
        nextButton.setBackgroundResource(R.drawable.button_next_gray);
        // Colours need a context, so a detached fragment still gets the gray background and
        // disabled state but keeps its old text colour.
        if (getContext() != null) {
            if (DebugMenu.isViversum()) {
                nextButton.setTextColor(ContextCompat.getColor(getContext(), R.color.primary));
            } else {
                nextButton.setTextColor(ContextCompat.getColor(getContext(), R.color.shade2));
            }
        }
        // Both clickable and enabled are cleared so the button neither reacts to taps nor looks
        // active.
        nextButton.setClickable(false);
        nextButton.setEnabled(false);
    }

    protected void nextON(Button nextButton) {
        if (nextButton == null) {
            return;
        }
        nextButton.setBackgroundResource(R.drawable.button_next);
        if (getContext() != null) {
            nextButton.setTextColor(ContextCompat.getColor(getContext(), R.color.uinegative));
        }
        nextButton.setClickable(true);
        nextButton.setEnabled(true);

    }

    public void enableNextButton(boolean enabled) {
        // requireActivity throws when the fragment is not attached, so the call is skipped in that
        // case. The button is looked up in the activity's views, not in this fragment's layout.
        if (!isAdded()) {
            return;
        }
        Button button = requireActivity().findViewById(R.id.nextButton);
        if (button != null) {
            if (enabled) {
                nextON(button);
            } else {
                nextOFF(button);
            }
        }
    }

    public void onValid(VelmerenModel velmerenModel) {
        // A null error means the page passed validation.
        pageValidate(null);
    }

    public void onValidationError(Throwable throwable) {
        Logger.e("ERROR", throwable.getMessage());
        // The wrapper's cause is the given throwable itself, so this tests whether the throwable
        // is a RegistrationException; any other error is only logged and pageValidate is not
        // called.
        Exception ex = new Exception(throwable);
        if (ex.getCause() instanceof RegistrationException) {
            RegistrationException returnCodeException = (RegistrationException) ex.getCause();
            pageValidate(returnCodeException.getError());
        }
    }

    public abstract void pageValidate(RegistrationError error);

    public abstract void nextPageAction();

    public abstract void localize();

    private void setPresenter() {
        mValidationPresenter.setView(this);
    }

    /**
     * The two lists are paired by index, so inputFields must hold at least as many entries as
     * list. For example, three edit texts with two layouts make the third iteration throw an
     * IndexOutOfBoundsException.
     */
    protected void startCheckEditText(List<EditText> list, List<TextInputLayout> inputFields) {
        if (list == null || inputFields == null) {
            return;
        }
        if (list.size() == 0 || inputFields.size() == 0) {
            return;
        }
        int i = 0;
        // Keyed by view id; two fields with the same id would leave only the last watcher in the
        // map, and the earlier one could not be removed later.
        mTextWatcherMap = new HashMap<>(4);
        for (EditText editText : list) {
            // Every field's tag is reset to 0.
            editText.setTag(0);
            editText.setOnEditorActionListener(createEditorActionListener(editText, inputFields.get(i)));
            editText.setOnFocusChangeListener(createFocusChangeListener(editText, inputFields.get(i)));
            mTextWatcherMap.put(editText.getId(), createTextWatcher(editText, inputFields.get(i)));
            editText.addTextChangedListener(mTextWatcherMap.get(editText.getId()));
            i++;
        }
    }

    /**
     * Removes watchers by looking up each field's id in the map filled by startCheckEditText, so
     * this must be given the same views; the map is then cleared.
     */
    protected void stopCheckEditText(List<EditText> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        for (EditText editText : list) {
            editText.setOnEditorActionListener(null);
            editText.setOnFocusChangeListener(null);
            if (mTextWatcherMap != null) {
                editText.removeTextChangedListener(mTextWatcherMap.get(editText.getId()));
            }
        }
        if (mTextWatcherMap != null) {
            mTextWatcherMap.clear();
        }
    }

    public abstract String checkEditText(TextView v);

    public abstract String checkEditText(TextView v, TextInputLayout inputField);

    protected void setFocusOn(EditText editText) {
        editText.requestFocus();
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // An empty field gets the keyboard shown for typing, while a filled one gets it hidden
            // so its content stays visible.
            if (editText.getText().toString().isEmpty()) {
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            } else {
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
    }

    protected void setError(EditText editText, TextInputLayout textInputLayout, Throwable ex) {
        // The error is shown only when the layout has a hint; a ValidationErrorMessage supplies
        // its own error value, and any other throwable falls back to ValidationErrors.ENCODING.
        if (textInputLayout.getHint() != null) {
            if (ex instanceof ValidationErrorMessage) {
                ValidationErrorMessage msg = (ValidationErrorMessage) ex;
                TextViewIconHelper.setInvalidIntrinsicIconLineWithMessage(editText, textInputLayout, msg.getErrors().getRawValue());
            } else {
                TextViewIconHelper.setInvalidIntrinsicIconLineWithMessage(editText, textInputLayout, ValidationErrors.ENCODING.getRawValue());
            }
        }
    }
}
