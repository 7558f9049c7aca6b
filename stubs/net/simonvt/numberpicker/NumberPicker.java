// Stand-in for simonvt's android-numberpicker (net.simonvt.numberpicker, served only as an
// apklib): a picker of a whole number between a minimum and a maximum, with a minus and a plus
// button around the value's text field (id np__numberpicker_input).
package net.simonvt.numberpicker;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.velmeren.advisorapp.R;

public class NumberPicker extends LinearLayout {
    private final EditText mInput;
    private int mMinValue;
    private int mMaxValue;
    private int mValue;

    public NumberPicker(Context context) {
        this(context, null);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        Button increment = new Button(context);
        increment.setText("+");
        increment.setOnClickListener(v -> setValue(mValue + 1));

        mInput = new EditText(context);
        mInput.setId(R.id.np__numberpicker_input);
        mInput.setGravity(Gravity.CENTER);
        mInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        mInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                try {
                    setValue(Integer.parseInt(mInput.getText().toString().trim()));
                } catch (NumberFormatException e) {
                    showValue();
                }
            }
        });

        Button decrement = new Button(context);
        decrement.setText("\u2212");
        decrement.setOnClickListener(v -> setValue(mValue - 1));

        addView(increment, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mInput, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(decrement, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        showValue();
    }

    public int getMinValue() {
        return mMinValue;
    }

    /** Also raises the maximum and the value when they fall below the new minimum. */
    public void setMinValue(int minValue) {
        mMinValue = minValue;
        if (mMaxValue < minValue) {
            mMaxValue = minValue;
        }
        setValue(mValue);
    }

    public int getMaxValue() {
        return mMaxValue;
    }

    /** Also lowers the minimum and the value when they lie above the new maximum. */
    public void setMaxValue(int maxValue) {
        mMaxValue = maxValue;
        if (mMinValue > maxValue) {
            mMinValue = maxValue;
        }
        setValue(mValue);
    }

    public int getValue() {
        return mValue;
    }

    /** The value, held between the minimum and the maximum. */
    public void setValue(int value) {
        mValue = Math.max(mMinValue, Math.min(mMaxValue, value));
        showValue();
    }

    private void showValue() {
        mInput.setText(String.valueOf(mValue));
    }
}
