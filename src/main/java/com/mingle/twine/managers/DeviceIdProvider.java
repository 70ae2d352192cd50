/*
 * A random UUID string is made on the first call and read back on every later one.
 */
package com.mingle.twine.managers;

import android.content.Context;
import android.content.SharedPreferences;

import com.mingle.twine.utils.PreferenceUtils;

import java.util.UUID;

/** Gives this install a device id, made once and kept in the app's preferences. */
public class DeviceIdProvider {
    private static final DeviceIdProvider INSTANCE = new DeviceIdProvider();
    private static final String KEY_DEVICE_ID = "device_id";

    public static DeviceIdProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so two first calls made at once don't each make and store a different id.
     */
    public synchronized String getDeviceId(Context context) {
        SharedPreferences preferences = PreferenceUtils.getPreferences(context);
        String deviceId = preferences.getString(KEY_DEVICE_ID, null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            // apply writes to disk later, but the in-memory preferences already hold the id for
            // the next call.
            preferences.edit().putString(KEY_DEVICE_ID, deviceId).apply();
        }
        return deviceId;
    }
}
