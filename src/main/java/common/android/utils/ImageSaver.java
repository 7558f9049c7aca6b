package common.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.common.android.utils.logging.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a picture as PNG into a directory private to the app, and loads it again.
 */
public class ImageSaver {

    private static final String TAG = ImageSaver.class.getSimpleName();

    private final Context context;
    private String directoryName = "images";
    private String fileName = "image.png";

    public ImageSaver(Context context) {
        this.context = context;
    }

    public ImageSaver setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public ImageSaver setDirectoryName(String directoryName) {
        this.directoryName = directoryName;
        return this;
    }

    public void save(Bitmap bitmap) {
        try (FileOutputStream outputStream = new FileOutputStream(createFile())) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        } catch (IOException e) {
            Logger.e(TAG, "[save] " + e.getMessage());
        }
    }

    /**
     * @return the saved picture, or null when none is saved under the name
     */
    public Bitmap load() {
        File file = createFile();
        return file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
    }

    private File createFile() {
        return new File(context.getDir(directoryName, Context.MODE_PRIVATE), fileName);
    }
}
