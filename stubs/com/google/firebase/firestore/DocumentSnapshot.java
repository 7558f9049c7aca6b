// Stand-in for Cloud Firestore (com.google.firebase.firestore, not served by any registry): a
// document's fields, mapped onto a class through Gson.
package com.google.firebase.firestore;

import com.google.gson.Gson;

import java.util.Map;

public class DocumentSnapshot {
    private static final Gson GSON = new Gson();

    private final String mId;
    private final Map<String, Object> mData;

    DocumentSnapshot(String id, Map<String, Object> data) {
        mId = id;
        mData = data;
    }

    public String getId() {
        return mId;
    }

    /** The fields as an object of the class, the field map itself for Object, null when the document doesn't exist. */
    public <T> T toObject(Class<T> valueType) {
        if (mData == null) {
            return null;
        }
        if (valueType == Object.class || valueType.isInstance(mData)) {
            return valueType.cast(mData);
        }
        return GSON.fromJson(GSON.toJsonTree(mData), valueType);
    }
}
