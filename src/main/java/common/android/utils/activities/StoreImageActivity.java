/*
 * Receives share intents and, for a single shared image, saves it as a dated file in the public
 * Pictures folder, then shows a success or error dialog. Both dialog buttons close the activity.
 * onCreate dispatches on the intent action and MIME type, sending single text, a single image and
 * multiple images to separate handlers. The image path refuses sources inside the app's own data
 * directory and removes any file already at the target name. It then copies a content uri through
 * the content resolver, or renames the file for any other scheme.
 */
package common.android.utils.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.ui.baseFragments.BaseActivity;
import com.common.android.utils.logging.Logger;

import common.android.utils.localization.Localization;
import common.android.utils.ui.DialogFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class StoreImageActivity extends BaseActivity
{
    private static final String TAG         = StoreImageActivity.class.getSimpleName();

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    }

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();
        final String action = intent.getAction();
        final String type   = intent.getType();

        Log.v(TAG, action + " " + intent + " " + type);

        if(Intent.ACTION_SEND.equals(action) && type != null)
        {
            if("text/plain".equals(type))
                handleSendText(intent);
            else if(type.startsWith("image/"))
                handleSendImage(intent);
        }
        else if(Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null)
        {
            if(type.startsWith("image/"))
                handleSendMultipleImages(intent);
        }
    }

    void handleSendText(Intent intent)
    {
        final String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
    }

    /**
     * Moves the shared image (copies it, for a content uri) to Pictures/Belrozo/Qotd_dd-MM-yyyy.jpg, replacing an existing file of that name.
     */
    void handleSendImage(Intent intent)
    {
        final Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);

        if(imageUri != null)
        {
            try
            {
                // The uri path is read as a file path even for a content uri. In that case it only
                // feeds the log and the data-directory check, because the content branch copies
                // through the resolver instead.
                final File src = new File(imageUri.getPath());
                Logger.v(TAG, "from " + src.getAbsolutePath());

                // Canonical paths are compared, so a source that reaches the data directory
                // through symlinks or .. segments is still refused. The exception lands in the
                // catch below, which shows the error dialog.
                if(isInsideDataDir(src))
                    throw new IllegalArgumentException("Not a shared image: " + src.getAbsolutePath());

                String outputDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                                                    .getAbsolutePath() + "/Belrozo/";

                final File outputDirectoryFile = new File(outputDirectory);
                // If the folder still does not exist after this, the copy or rename below throws,
                // and the catch shows the error dialog.
                if(!outputDirectoryFile.exists())
                    outputDirectoryFile.mkdirs();

                // The name carries only the day, so a second image shared on the same day maps to
                // the same Qotd_ file and replaces the first.
                final File target = new File(outputDirectory + "Qotd_" + new SimpleDateFormat("dd-MM-yyyy").format(new Date()) + ".jpg");
                if(target.exists())
                {
                    Logger.v(TAG, target.getAbsolutePath() + " exists. Deleting...");
                    target.delete();
                    Logger.v(TAG, "...success.");
                }

                Logger.v(TAG, "to " + target.getAbsolutePath());
                // Only the content scheme is copied. Any other scheme must be renamable, and a
                // false result from renameTo becomes an IOException, so the error dialog appears.
                if("content".equals(imageUri.getScheme()))
                    copy(imageUri, target);
                else if(!src.renameTo(target))
                    throw new IOException("Could not move " + src.getAbsolutePath() + " to " + target.getAbsolutePath());

                // Both buttons call finish, so the activity closes once the user dismisses the
                // result.
                DialogFactory.createSuccessDialog(Localization.getString(R.string.quote_of_the_day_save_image_success_message) + " " + target.getAbsolutePath(), null)
                             .setOkClickListener(v -> finish())
                             .setCancelClickListener(v -> finish())
                             .show();
            }
            catch(Exception e)
            {
                // Every exception, including the data-directory refusal, is logged by its message
                // only, and the user sees the generic error text.
                Logger.e(TAG, "" + e.getMessage());

                DialogFactory.createErrorDialog(Localization.getString(R.string.error_general)).setOkClickListener(v -> finish())
                             .setCancelClickListener(v -> finish()).show();
            }
        }
    }

    /** A content uri has no file to move: its bytes are copied. */
    private void copy(Uri uri, File target) throws IOException
    {
        // Try-with-resources closes both streams even when a read or write throws; the IOException
        // propagates to the catch in handleSendImage.
        try(InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(target))
        {
            final byte[] buffer = new byte[8192];
            // The loop ends when read returns -1 at end of stream, and each pass writes only the n
            // bytes just read. For example, if every read fills the buffer, a 20000-byte image is
            // written as 8192, 8192 and 3616 bytes.
            for(int n; (n = in.read(buffer)) > 0; )
                out.write(buffer, 0, n);
        }
    }

    /**
     * Returns true when the file's canonical path equals the app data directory or lies below it.
     */
    private boolean isInsideDataDir(File file) throws IOException
    {
        final String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
        final String path    = file.getCanonicalPath();
        // Appending the separator stops a sibling such as dataDir + "-other" from matching just
        // because it shares the prefix.
        return path.equals(dataDir) || path.startsWith(dataDir + File.separator);
    }

    void handleSendMultipleImages(Intent intent)
    {
        ArrayList<Uri> imageUris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
    }
}
