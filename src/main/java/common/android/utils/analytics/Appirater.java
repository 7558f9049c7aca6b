/*
 * Builds a three-button in-app rating dialog and records the user's choice in a private
 * SharedPreferences file named after the package plus the suffix .appirater. The public
 * showRateDialog opens an editor on that file and hands it to the private overload. The overload
 * inflates the layout and sets texts and fonts, and each button writes its preference key,
 * dismisses the dialog and notifies the optional listener. The rate button also opens the store
 * page through rateApp first. The caller must show the returned dialog, and no code in this file
 * reads the stored keys back.
 */
package common.android.utils.analytics;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmeren.advisorapp.R;

import common.android.utils.ui.FontCache;

public class Appirater {

    public abstract static class RatingButtonListener {
        /**
         * Called when the rate button is pressed, after trying to open the store page.
         *
         * onDeclined(), onLater() not called in this case.
         */
        public abstract void onRate();

        /**
         * Called when the "rate later" button is pressed.
         *
         * onRate(), onDeclined() not called in this case.
         */
        public abstract void onLater();

        /**
         * Called when the decline button is pressed.
         *
         * onRate(), onLater() not called in this case.
         */
        public abstract void onDeclined();
    }

    /**
     * Builds the store URI by filling the format resource with the package-name resource. The
     * intent starts only if some activity can handle it, and rateclicked is committed either way.
     */
    private static void rateApp(Context context, SharedPreferences.Editor editor) {
        Uri marketUri;
        marketUri = Uri.parse(String.format(context.getString(R.string.appirator_market_url), context.getString(R.string.appirator_market_url_package_name)));

        Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);

        if(intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }

        if (editor != null) {
            editor.putBoolean("rateclicked", true);
            editor.commit();
        }
    }

    /**
     * Returns the dialog without showing it, and all three buttons share the one editor created
     * here.
     */
    public static Dialog showRateDialog(Context context, RatingButtonListener listener) {
        return showRateDialog(context, context.getSharedPreferences(context.getPackageName()
            + ".appirater", Context.MODE_PRIVATE).edit(), listener);
    }

    private static Dialog showRateDialog(final Context context, final SharedPreferences.Editor editor,
                                         RatingButtonListener listener) {
        final Dialog dialog = new Dialog(context);
        // Because the dialog cannot be cancelled, back presses and outside taps do nothing, and
        // only the three buttons close it.
        dialog.setCancelable(false);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout ll = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.appirater, null);

        TextView title = (TextView) ll.findViewById(butterknife.R.id.title);
        title.setText(new StringBuilder(context.getString(R.string.appirator_rate_title)));
        title.setTypeface(FontCache.AutoSelectedFontBold.getFont());

        TextView text = (TextView) ll.findViewById(R.id.message);
        text.setText(new StringBuilder(context.getString(R.string.appirator_message)));
        text.setTypeface(FontCache.AutoSelectedFontLight.getFont());

        Button button = (Button) ll.findViewById(R.id.rate);
        button.setText(new StringBuilder(context.getString(R.string.appirator_button_rate)));
        button.setTypeface(FontCache.AutoSelectedFontLight.getFont());
        // Order matters for the listener: the store launch and the rateclicked write happen, then
        // the dialog is dismissed, and onRate runs last.
        button.setOnClickListener(v -> {
            rateApp(context, editor);
            dialog.dismiss();

            if (listener != null) {
                listener.onRate();
            }
        });

        Button rateLater = (Button) ll.findViewById(R.id.rateLater);
        rateLater.setText(context.getString(R.string.appirator_button_rate_later));
        rateLater.setTypeface(FontCache.AutoSelectedFontLight.getFont());
        rateLater.setOnClickListener(v -> {
            // Stores the press time as epoch milliseconds under date_reminder_pressed.
            if (editor != null) {
                editor.putLong("date_reminder_pressed", System.currentTimeMillis());
                editor.commit();
            }
            dialog.dismiss();

            if (listener != null) {
                listener.onLater();
            }
        });

        Button concern = (Button) ll.findViewById(R.id.concern);
        concern.setText(context.getString(R.string.appirator_button_rate_cancel));
        concern.setTypeface(FontCache.AutoSelectedFontLight.getFont());
        concern.setOnClickListener(v -> {
            // A decline commits dontshow as true before dismissing.
            if (editor != null) {
                editor.putBoolean("dontshow", true);
                editor.commit();
            }
            dialog.dismiss();

            if (listener != null) {
                listener.onDeclined();
            }
        });

        dialog.setContentView(ll);
        return dialog;
    }

}
