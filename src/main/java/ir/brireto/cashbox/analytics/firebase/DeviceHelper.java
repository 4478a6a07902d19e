/*
 * Registers this device with the backend once, and afterwards only sends new messaging tokens. The
 * server id stored under DEVICE_DB_ID decides which: -1 or absent triggers registration, whose
 * success saves the returned id so later calls take the update path. Both success paths also set
 * the SSDEVICE_IMEI flag.
 */
package ir.brireto.cashbox.analytics.firebase;

import api2.ApiClient;
import api2.CashboxApi2;

import app.util.DeviceIdProvider;

import logging.Logger2;

import app.network2.PreferenceStore;

abstract class DeviceHelper {

    private static void sendDeviceInfoFirstTime(String fcmToken) {

        Logger2.tag("DeviceHelper").info("Sending Device Info First Time");
        CashboxApi2.registerDevice(DeviceIdProvider.getDeviceId(), fcmToken ,new ApiClient.BaseCallback<Integer>() {

            @Override
            public void onSuccess(Integer data) {
                onDeviceSaved(data);
            }
            @Override
            public void onFailure(Throwable t, int errorResId) {
                super.onFailure(t, errorResId);
                // A failure stores nothing, so the next token refresh attempts registration again.
                Logger2.tag("DeviceHelper").info("Device Info Sending failed: %s", t.getMessage());
            }

            public void onDeviceSaved(Integer data) {
                PreferenceStore.getInstance().putBoolean("SSDEVICE_IMEI", true);
                Logger2.tag("DeviceHelper").info("Device Info Sent Successfully for the first time");
                // The id is stored as a string, which is why registerDevice falls back to
                // getString and parses the text when getInt throws.
                PreferenceStore.getInstance().putString("DEVICE_DB_ID", String.valueOf(data));
            }
        });
    }

    /**
     * Registers the device on first use, otherwise updates its FCM token.
     */
    public static void registerDevice(String fcmToken) {

        int deviceId;

        // Either read form ends as an int; for example, a stored "42" is parsed to 42, and a
        // missing value reads as -1.
        try {
            deviceId = PreferenceStore.getInstance().getInt("DEVICE_DB_ID", -1);
        } catch (Exception e) {
            deviceId = Integer.parseInt(PreferenceStore.getInstance().getString("DEVICE_DB_ID", "-1"));
        }

        // -1 means the server has no record of this device yet; any other value is sent along with
        // the new token.
        if (deviceId == -1) {
            sendDeviceInfoFirstTime(fcmToken);
        } else {
            Logger2.tag("DeviceHelper").info("Updating Device Info");
            CashboxApi2.updateFcmToken(deviceId, fcmToken, new ApiClient.BaseCallback<Integer>() {
                @Override
                public void onSuccess(Integer data) {
                    PreferenceStore.getInstance().putBoolean("SSDEVICE_IMEI", true);
                    Logger2.tag("DeviceHelper").info("Device FCM id updated successfully");
                }

                @Override
                public void onFailure(Throwable t, int errorResId) {
                    super.onFailure(t, errorResId);
                    Logger2.tag("DeviceHelper").error("Device Info Sending failed: %s", t.getMessage());
                }
            });
        }
    }
}
