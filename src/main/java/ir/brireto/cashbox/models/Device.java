/*
 * Describes the running device for the server: ids, OS and app versions, model and push token,
 * serialized by Gson under snake_case keys. Setters return this so that getHostDevice can build an
 * instance in one chain. getHostDevice hands the device to the callback synchronously, then
 * requests the Firebase messaging token in the background and stores it in PreferenceStore. The
 * device delivered by that call therefore has no fcmId.
 */
package ir.brireto.cashbox.models;

import app.util.AppUtils;
import app.util.DeviceInfo;
import app.util.PermissionUtils;

import com.google.gson.annotations.SerializedName;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.UUID;

import app.network2.PreferenceStore;

public class Device
{
    @SerializedName("uuid")
    private String uuid;
    @SerializedName("imei")
    private String imei;
    @SerializedName("os_version")
    private String osVersion;
    @SerializedName("app_version")
    private String appVersion;
    @SerializedName("model")
    private String model;
    @SerializedName("fcm_id")
    private String fcmId;
    /**
     * Preset to "android"; getHostDevice does not change it.
     */
    @SerializedName("os_type")
    private String osType = "android";

    public Device()
    {
    }

    public String getAppVersion()
    {
        return appVersion;
    }

    public Device setAppVersion(String appVersion)
    {
        this.appVersion = appVersion;
        return this;
    }

    public String getFcmId()
    {
        return fcmId;
    }

    public Device setFcmId(String fcmId)
    {
        this.fcmId = fcmId;
        return this;
    }

    public String getImei()
    {
        return imei;
    }

    public Device setImei(String imei)
    {
        this.imei = imei;
        return this;
    }

    public String getModel()
    {
        return model;
    }

    public Device setModel(String model)
    {
        this.model = model;
        return this;
    }

    public String getOsType()
    {
        return osType;
    }


    public Device setOsType(String osType)
    {
        this.osType = osType;
        return this;
    }


    public String getOsVersion()
    {
        return osVersion;
    }

    public Device setOsVersion(String osVersion)
    {
        this.osVersion = osVersion;
        return this;
    }

    public String getUuid()
    {
        return uuid;
    }

    public Device setUuid(String uuid)
    {
        this.uuid = uuid;
        return this;
    }

    public static void getHostDevice(Context context, AppUtils.Callback callback)
    {

        TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        String imei = null;

        // The IMEI is read only with the phone-state permission and below Android 10 (API 29);
        // otherwise it stays null.
        if (PermissionUtils.hasPhoneState(context))
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
                imei = telManager.getDeviceId();


        // A random UUID is created on first use and persisted under DEVICE_UUID, so later calls
        // report the same id.
        String uuid = PreferenceStore.getInstance().getString("DEVICE_UUID", null);
        if (uuid == null)
            PreferenceStore.getInstance().putString("DEVICE_UUID", uuid = UUID.randomUUID().toString());

        callback.onResult(new Device()
                .setModel(DeviceInfo.getModel())
                .setImei(imei)
                .setUuid(uuid)
                .setAppVersion(AppUtils.getAppVersion())
                .setOsVersion(DeviceInfo.getOsVersion()));

        // Runs after the callback has already received the device. A failed task or a null result
        // returns early and leaves any previously stored token unchanged.
        FirebaseMessaging
                .getInstance()
                .getToken()
                .addOnCompleteListener(task -> {


                        if (!task.isSuccessful() || task.getResult() == null) {
                            return;
                        }

                        // Get new FCM registration token
                        String token = (String) task.getResult();


                    PreferenceStore.getInstance().putString("SHARED_FCM_TOKEN", token);
                });
    }
}
