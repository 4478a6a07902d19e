/*
 * Holds the client configuration sent by the server: the latest and forced Android versions, a
 * download link and a welcome page description, filled from JSON by Gson through the serialized
 * names. update copies all six fields from a freshly received instance into this one. haveWelcome
 * compares the welcome id with the one stored in PreferenceStore under SHARED_WELCOME_ID.
 * consumeWelcomePage writes the current id there, so a welcome page shows once unless multiple
 * display is allowed. haveUpdate and haveForceUpdate parse the installed version name and
 * lastVersion or forceVersion through AppUtils.parseVersionNumber, then compare the resulting
 * floats.
 */
package ir.brireto.cashbox.models;

import app.util.AppUtils;

import com.google.gson.annotations.SerializedName;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import logging.Logger2;

import app.network2.PreferenceStore;

public class Client
{
    @SerializedName("welcome_view_id")
    private int                     welcomeViewId;
    @SerializedName("welcome_view_url")
    private String                  welcomeViewUrl;
    @SerializedName("welcome_view_multiple_display")
    private boolean                 welcomeViewShowMultiple;
    /**
     * Defaults to "0" when the JSON omits the key, and forceVersion does the same.
     */
    @SerializedName("android_last_version")
    private String                  lastVersion = "0";
    @SerializedName("android_force_version")
    private String                  forceVersion = "0";


    @SerializedName("android_download_link")
    private String                  downloadLink;

    public int getWelcomeViewId()

    {
        return welcomeViewId;
    }

    public boolean isWelcomeViewShowMultiple()
    {
        return welcomeViewShowMultiple;
    }

    public String getWelcomeViewUrl()
    {
        return welcomeViewUrl;
    }

    /**
     * True when the server id is greater than the stored one (0 if none is stored), or equal to it
     * with multiple display on. Example: stored 3, server 3 and multiple false gives false, while
     * server 4 gives true.
     */
    public boolean haveWelcome()
    {

        int storedWelcomeViewId = PreferenceStore.getInstance().getInt("SHARED_WELCOME_ID" , 0);
        if (storedWelcomeViewId == welcomeViewId)
            if (welcomeViewShowMultiple)
                return true;

        if (storedWelcomeViewId < welcomeViewId)
            return true;

        return false;
    }

    /**
     * Call this after showing the page; storing the id makes later haveWelcome calls return false
     * for the same id unless multiple display is on.
     */
    public void consumeWelcomePage()
    {
        PreferenceStore.getInstance().putInt("SHARED_WELCOME_ID", welcomeViewId);
    }


    public String getDownloadLink() {
        return downloadLink;
    }

    public void setLastVersion(String lastVersion) {
        this.lastVersion = lastVersion;
    }

    /**
     * Overwrites every field, including with nulls from the other instance, so this object takes
     * on the new server state in full.
     */
    public void update(Client client)
    {
        this.lastVersion = client.lastVersion;
        this.forceVersion = client.forceVersion;
        this.downloadLink = client.downloadLink;

        this.welcomeViewId = client.welcomeViewId;
        this.welcomeViewUrl = client.welcomeViewUrl;
        this.welcomeViewShowMultiple = client.welcomeViewShowMultiple;
    }

    public String getLastVersion() {
        return lastVersion;
    }

    public String getForceVersion() {
        return forceVersion;
    }

    public void setForceVersion(String forceVersion) {
        this.forceVersion = forceVersion;
    }

    /**
     * Returns true only when the forced version parses higher than the installed versionName; if
     * the package is not found the error is logged and false is returned.
     */
    public boolean haveForceUpdate(Activity  activity )
    {


        try {
            PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            float theInstalledVersion = AppUtils.parseVersionNumber(pInfo.versionName);
            float theForceVersion= AppUtils.parseVersionNumber(this.forceVersion);
            if (theForceVersion > theInstalledVersion)
                return true;
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.e(e);
            return false;
        }

        return false;

    }


    /**
     * Uses the same comparison as haveForceUpdate, but against lastVersion, so it reports an
     * available update that is not forced.
     */
    public boolean haveUpdate( Activity  activity )
    {



        try {
            PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);

            float theInstalledVersion = AppUtils.parseVersionNumber(pInfo.versionName);


            float theAvailableVersion= AppUtils.parseVersionNumber(this.lastVersion);

            if (theAvailableVersion > theInstalledVersion)
                return true;

        } catch (PackageManager.NameNotFoundException e) {
            Logger2.e(e);
            return false;
        }

        return false;


    }
}
