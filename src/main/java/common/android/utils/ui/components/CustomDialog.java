/*
 * Builds the dialog's view tree in code in the constructor: a vertical, padded column of title,
 * description and a right-aligned button row. The setters change those views directly. onCreate
 * then widens the window to the full width, because the window's own size is only set up at
 * creation. The title shows inside the content, since the window's title bar is removed.
 */
package common.android.utils.ui.components;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's message dialog: a title, a description and an OK and a cancel button. Both buttons
 * close the dialog unless a click listener is set for them; the setters return the dialog, so
 * calls can be chained before show().
 */
public class CustomDialog extends Dialog {

    private static final int PADDING_DP = 16;

    private final AppCompatTextView title;
    private final AppCompatTextView description;
    private final AppCompatButton okButton;
    private final AppCompatButton cancelButton;

    public CustomDialog(Context context) {
        super(context);

        // Converts dp to pixels: at a density of 2.0 this gives 32 px. The cast truncates
        // fractions.
        int padding = (int) (PADDING_DP * context.getResources().getDisplayMetrics().density);

        title = new AppCompatTextView(context);
        title.setTextAppearance(context, android.R.style.TextAppearance_Large);

        description = new AppCompatTextView(context);
        description.setPadding(0, padding, 0, padding);

        okButton = new AppCompatButton(context);
        okButton.setText(android.R.string.ok);
        // This default only closes the dialog. setOkClickListener replaces it, so a custom
        // listener must call dismiss itself if the dialog should close.
        okButton.setOnClickListener(v -> dismiss());

        cancelButton = new AppCompatButton(context);
        cancelButton.setText(android.R.string.cancel);
        cancelButton.setOnClickListener(v -> dismiss());

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        // Cancel is added before OK, so with END gravity OK sits at the outer end of the row.
        buttons.addView(cancelButton);
        buttons.addView(okButton);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        content.addView(title);
        content.addView(description);
        content.addView(buttons);
        content.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Must come before setContentView, because Android throws once content has been added
        // before a window feature is requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(content);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // getWindow can be null, and then the default dialog width stays.
        if (window != null)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void setTitle(CharSequence text) {
        // Also makes the title visible again after hideTitle.
        title.setText(text);
        title.setVisibility(View.VISIBLE);
    }

    public CustomDialog setTitle(String text) {
        // The cast selects the CharSequence overload above; without it this call would resolve to
        // this method and recurse.
        setTitle((CharSequence) text);
        return this;
    }

    public CustomDialog hideTitle() {
        title.setVisibility(View.GONE);
        return this;
    }

    public CustomDialog setDescriptionText(CharSequence text) {
        description.setText(text);
        return this;
    }

    public CustomDialog setOkText(CharSequence text) {
        okButton.setText(text);
        return this;
    }

    public CustomDialog setCancelText(CharSequence text) {
        cancelButton.setText(text);
        return this;
    }

    public CustomDialog setOkClickListener(View.OnClickListener listener) {
        okButton.setOnClickListener(listener);
        return this;
    }

    public CustomDialog setCancelClickListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
        return this;
    }

    public CustomDialog setCancelButtonVisibility(boolean visible) {
        // GONE frees the button's space, so OK alone stays at the end of the row.
        cancelButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public AppCompatButton getCancelButton() {
        return cancelButton;
    }
}
