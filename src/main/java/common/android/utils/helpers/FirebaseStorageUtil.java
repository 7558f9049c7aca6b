/*
 * Resolves a path string to a reference in the default Firebase Storage instance.
 */
package common.android.utils.helpers;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

public class FirebaseStorageUtil {

    public static StorageReference getReference(String path) {
        return FirebaseStorage.getInstance().getReference(path);
    }
}
