/*
 * Sends ACTION_SEND image intents to StoreImageActivity and checks the file it writes in the
 * public Pictures folder, at the path target builds from today's date. One test shares a
 * FileProvider content URI. The other shares two file URIs: one from public storage, which is
 * moved, and one from the app's own files directory, which is left in place and does not replace
 * the stored copy.
 */
package com.velmeren.shared.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import common.android.utils.activities.StoreImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

/** An image shared into the app is stored under Pictures/Belrozo. */
@RunWith(RobolectricTestRunner.class)
public class StoreImageTest {

    /**
     * Robolectric's application for the current test, used for its package name and its cache and
     * files directories.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The file name contains the current date in dd-MM-yyyy form, so the expected file is the one
     * written today.
     */
    private static File target() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Belrozo/Qotd_" + new SimpleDateFormat("dd-MM-yyyy").format(new Date()) + ".jpg");
    }

    private void share(Uri uri) {
        // The explicit class name sends the intent straight to StoreImageActivity, without intent
        // resolution.
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, uri);
        send.setClassName(app.getPackageName(), StoreImageActivity.class.getName());
        // setup takes the activity through create, start and resume. AppRun.idle then lets queued
        // work finish before the file is read.
        Robolectric.buildActivity(StoreImageActivity.class, send).setup();
        AppRun.idle();
    }

    @Test
    public void sharedContentImageIsStored() throws Exception {
        byte[] image = "quote of the day".getBytes(StandardCharsets.UTF_8);
        File shared = new File(app.getCacheDir(), "shared_image.jpg");
        Files.write(shared.toPath(), image);
        // The authority is the package name plus ".fileprovider". getUriForFile throws if no
        // provider with that authority is configured.
        share(FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", shared));
        assertArrayEquals(image, Files.readAllBytes(target().toPath()));
    }

    @Test
    public void sharedFileIsMovedButNotFromTheAppsOwnData() throws Exception {
        byte[] image = "camera picture".getBytes(StandardCharsets.UTF_8);
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "photo.jpg");
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), image);
        share(Uri.fromFile(photo));
        assertArrayEquals(image, Files.readAllBytes(target().toPath()));
        // The photo was moved rather than copied, so the source file is gone.
        assertFalse(photo.exists());

        File own = new File(app.getFilesDir(), "own.jpg");
        Files.write(own.toPath(), "private".getBytes(StandardCharsets.UTF_8));
        share(Uri.fromFile(own));
        // A file from the app's private files directory is not taken.
        assertTrue(own.exists());
        // The stored file still holds the camera picture's bytes, so the refused share overwrote
        // nothing.
        assertArrayEquals(image, Files.readAllBytes(target().toPath()));
    }
}
