/*
 * Holds a fund's support contact settings (phone, Eitaa, Bale) along with suggested values, both
 * read by Gson. Each getter on a nested type returns "" for a missing value. getSuggestions()
 * never returns null, but getSetting() can.
 */
package ir.brireto.cashbox.models.zenmetec;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

@Keep
public class FundSupportSettings {
    public static final String KEY_PHONE = "support_phone";
    public static final String KEY_EITAA = "support_eitaa";
    public static final String KEY_BALE = "support_bale";

    @SerializedName("support_setting")
    private Values setting;

    @SerializedName("support_suggestions")
    private Suggestions suggestions;

    public Values getSetting() {
        // Returns null when "support_setting" is missing, unlike getSuggestions().
        return setting;
    }

    public Suggestions getSuggestions() {
        return suggestions == null ? new Suggestions() : suggestions;
    }

    @Keep
    public static class Values {
        @SerializedName("support_phone")
        private String phone;

        @SerializedName("support_eitaa")
        private String eitaa;

        @SerializedName("support_bale")
        private String bale;

        public String getBale() {
            return bale == null ? "" : bale;
        }

        public String getEitaa() {
            return eitaa == null ? "" : eitaa;
        }

        public String getPhone() {
            return phone == null ? "" : phone;
        }
    }

    @Keep
    public static class Suggestions {
        /**
         * The suggestion keys are unprefixed, unlike the "support_" keys in Values.
         */
        @SerializedName("phone")
        private String phone;

        @SerializedName("eitaa")
        private String eitaa;

        @SerializedName("bale")
        private String bale;

        public String getBale() {
            return bale == null ? "" : bale;
        }

        public String getEitaa() {
            return eitaa == null ? "" : eitaa;
        }

        public String getPhone() {
            return phone == null ? "" : phone;
        }
    }
}
