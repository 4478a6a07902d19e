package app.util;

import app.network2.PreferenceStore;

import java.util.UUID;

/**
 * The id of this installation: a random UUID made once and kept under DEVICE_UUID, the same one
 * that Device.getHostDevice reports.
 */
public abstract class DeviceIdProvider {

    public static String getDeviceId() {
        String uuid = PreferenceStore.getInstance().getString("DEVICE_UUID", null);
        if (uuid == null)
            PreferenceStore.getInstance().putString("DEVICE_UUID", uuid = UUID.randomUUID().toString());
        return uuid;
    }
}
