/*
 * Groups four settings objects that Gson reads from nested JSON. Each getter returns its object as
 * read, or null when the key was absent and no setter has run. BankerSettings adds a lookup of the
 * banker flags by their JSON key strings, so the same constants serve both for parsing and for
 * queries.
 */
package ir.brireto.cashbox.models.zenmetec;

import com.google.gson.annotations.SerializedName;

public class ZenmetecSettings {
    @SerializedName("default_setting")
    private DefaultSettings defaultSetting;

    @SerializedName("transparency_setting")
    private TransparencySettings transparencySettings;

    @SerializedName("announcement_setting")
    private AnnouncementSettings announcementSettings;

    @SerializedName("banker_setting")
    private BankerSettings bankerSettings;

    public AnnouncementSettings getAnnouncementSettings() {
        return announcementSettings;
    }

    public BankerSettings getBankerSettings() {
        return bankerSettings;
    }

    public DefaultSettings getDefaultSetting() {
        return defaultSetting;
    }

    public TransparencySettings getTransparencySettings() {
        return transparencySettings;
    }

    public void setAnnouncementSettings(AnnouncementSettings announcementSettings) {
        this.announcementSettings = announcementSettings;
    }

    public void setDefaultSetting(DefaultSettings defaultSetting) {
        this.defaultSetting = defaultSetting;
    }

    public void setTransparencySettings(TransparencySettings transparencySettings) {
        this.transparencySettings = transparencySettings;
    }

    /**
     * Which of a banker-role member's financial actions are allowed. Any key not listed here
     * is denied.
     */
    public static class BankerSettings {
        public static final String KEY_VIEW_FINANCE = "banker_can_view_finance";
        public static final String KEY_RECORD_CASHIN = "banker_can_record_cashin";
        public static final String KEY_RECORD_CASHOUT = "banker_can_record_cashout";

        /**
         * These are primitive flags, so a key missing from the JSON leaves the flag false.
         */
        @SerializedName(KEY_VIEW_FINANCE)
        private boolean viewFinance;

        @SerializedName(KEY_RECORD_CASHIN)
        private boolean recordCashin;

        @SerializedName(KEY_RECORD_CASHOUT)
        private boolean recordCashout;

        /**
         * Returns the flag whose JSON key equals key; for example, get("banker_can_record_cashin")
         * returns recordCashin. Unknown keys give false. A null key throws NullPointerException,
         * as any switch on a null String does.
         */
        public boolean get(String key) {
            return switch (key) {
                case KEY_VIEW_FINANCE -> viewFinance;
                case KEY_RECORD_CASHIN -> recordCashin;
                case KEY_RECORD_CASHOUT -> recordCashout;
                default -> false;
            };
        }
    }
}
