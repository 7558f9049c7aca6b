package com.velmeren.shared.app.networking;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.common.android.utils.ContextHelper;
import com.common.android.utils.logging.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Builds the chooser intents of the app's share actions. Files are handed to the target app
 * through the app's FileProvider ("<package>.fileprovider").
 */
public class ShareHelper {

    private static final String TAG = "ShareHelper";

    private static final String SHARED_IMAGE_NAME = "shared_image.jpg";

    private ShareHelper() {
    }

    /**
     * Shares a text: the message followed by the links for Android and iOS, one per line.
     */
    public static Intent startShare(String header, String message, String androidLink, String iosLink) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, header);
        intent.putExtra(Intent.EXTRA_TEXT, message + androidLink + "\n" + iosLink);
        return Intent.createChooser(intent, header);
    }

    /**
     * Shares the picture an ImageView shows, with a subject and a text; null when the view shows
     * no bitmap or it cannot be stored for sharing.
     */
    public static Intent startShareWithImageView(String subject, String text, ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        if (!(drawable instanceof BitmapDrawable) || ((BitmapDrawable) drawable).getBitmap() == null) {
            return null;
        }
        Context context = imageView.getContext();
        File file = new File(context.getCacheDir(), SHARED_IMAGE_NAME);
        try (OutputStream out = new FileOutputStream(file)) {
            ((BitmapDrawable) drawable).getBitmap().compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Logger.d(TAG, "image not stored for sharing: " + e.getMessage());
            return null;
        }
        return createFileShare(context, subject, text, file, "image/jpeg");
    }

    /**
     * Shares a file, with a subject and a text; its type comes from its extension.
     */
    public static Intent startShareWithFile(String subject, String text, File file) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return createFileShare(ContextHelper.getContext(), subject, text, file, mimeType != null ? mimeType : "*/*");
    }

    private static Intent createFileShare(Context context, String subject, String text, File file, String mimeType) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return Intent.createChooser(intent, subject);
    }
}
