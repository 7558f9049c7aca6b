/*
 * Copies every entry from the "HAWK" SharedPreferences file into current Hawk storage, decoding
 * each stored value through HawkEncoder. Afterwards the old file is cleared and an IS_MIGRATED
 * flag is set, so later calls return at once. The flag is written only after the clear. If the
 * process stops mid-loop, the next call runs the whole copy again.
 */
package common.android.utils.hawk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import com.common.android.utils.logging.Logger;
import com.google.gson.Gson;
import com.orhanobut.hawk.GsonParser;
import com.orhanobut.hawk.Hawk;

import java.util.Map;

public class HawkUpgradeUtils {

    private static final String TAG = HawkUpgradeUtils.class.getSimpleName();

    public static void upgradeToVersion2(Context context) {
        if (Hawk.get("IS_MIGRATED", false)) {
            // Already migrated
            return;
        }

        Encoder encoder = new HawkEncoder(new GsonParser(new Gson()));
        SharedPreferences sharedPreferences =
                context.getSharedPreferences("HAWK", Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : sharedPreferences.getAll().entrySet()) {
            Log.d(TAG, entry.getKey());
            DataInfo dataInfo = DataHelper.getDataInfo(entry.getValue().toString());
            // The payload is Base64 text inside the stored string; it is decoded before the JSON
            // decoder sees it.
            byte[] bytes = decodeBase64(dataInfo.cipherText);
            // An entry whose Base64 fails to decode is skipped, and it is then removed with the
            // rest by the clear below.
            if (bytes != null) {
                try {
                    Object data = encoder.decode(bytes, dataInfo);
                    Hawk.put(entry.getKey(), data);
                    Logger.d(TAG, entry.getKey());
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }
        sharedPreferences.edit().clear().apply();
        Hawk.put("IS_MIGRATED", true);
    }

    /**
     * Returns null rather than throwing, so the caller can skip the entry.
     */
    private static byte[] decodeBase64(String data) {
        try {
            return Base64.decode(data, Base64.DEFAULT);
        } catch (Exception e) {
            Logger.w(e.getMessage());
            return null;
        }
    }
}
