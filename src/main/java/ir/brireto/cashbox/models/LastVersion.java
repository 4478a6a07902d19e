package ir.brireto.cashbox.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The latest published release of the app: its version code, download link and list of changes.
 */
public class LastVersion {

    @SerializedName("version_code")
    private int versionCode;

    @SerializedName("download_link")
    private String downloadLink;

    @SerializedName("changes")
    private ArrayList<LastVersionFeatures> changes;

    public int getVersionCode() {
        return versionCode;
    }

    public String getDownloadLink() {
        return downloadLink;
    }

    public ArrayList<LastVersionFeatures> getChanges() {
        return changes;
    }
}
