/*
 * Holds one subscription package as parsed by Gson: package-level amounts for one, three and
 * twelve months, a list of Price rows keyed by box type, and a list of Features that each carry
 * permissions. The price and SKU getters take a Box and scan prices for the first row whose type
 * matches that box's class, Cashbox or Zenmetec. Permission checks walk every feature's permission
 * list looking for a code name, and the is-methods classify the package by comparing its pk with
 * fixed keys. Nothing is checked for null, so prices and features must be populated before these
 * methods run.
 */
package ir.brireto.cashbox.models.servicePackage;

import com.google.gson.annotations.SerializedName;

import ir.brireto.cashbox.models.Box;
import ir.brireto.cashbox.models.cashbox.Cashbox;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;

import java.util.ArrayList;

public class ServicePackage {

    /**
     * Fixed package keys; isFree, isHamyan and isPremium compare pk against these, so a package
     * with any other pk answers false to all three.
     */
    public static final int PRIMARY_KEY_FREE = 2;
    public static final int PRIMARY_KEY_HAMYAN = 3;
    public static final int PRIMARY_KEY_PREMIUM = 1;
    /**
     * Package-level amounts, returned only as the fallback when no Price row matches the box
     * passed to the amount getters.
     */
    @SerializedName("amount_in_3month")
    private int amountIn3Month;
    @SerializedName("amount_in_month")
    private int amountInMonth;
    @SerializedName("amount_in_year")
    private int amountInYear;
    @SerializedName("features")
    private ArrayList<Feature> features;
    @SerializedName("name")
    private String name;
    @SerializedName("pk")
    private int pk;
    @SerializedName("prices")
    private ArrayList<Price> prices;
    @SerializedName("unique_code")
    private String uniqueCode;

    public int getAmountIn3Month(Box box) {
        // The first price whose type matches the box wins. If no price matches, or the box is
        // neither Cashbox nor Zenmetec, this falls back to the package-level amount. prices must
        // be non-null.
        for (Price price : prices)
            if (((box instanceof Cashbox) && price.isTypeCashbox())
                    || ((box instanceof Zenmetec) && price.isTypeZenmetec()))
                return price.getAmountIn3Month();
        return amountIn3Month;
    }

    /**
     * Same lookup as the three-month getter. For example, with prices holding a zenmetec row at
     * 100 and then a cashbox row at 80, a Cashbox box skips the first row and gets 80, while a Box
     * of neither class gets amountInMonth.
     */
    public int getAmountInMonth(Box box) {
        for (Price price : prices)
            if (((box instanceof Cashbox) && price.isTypeCashbox())
                    || ((box instanceof Zenmetec) && price.isTypeZenmetec()))
                return price.getAmountInMonth();
        return amountInMonth;
    }

    public int getAmountInYear(Box box) {
        for (Price price : prices)
            if (((box instanceof Cashbox) && price.isTypeCashbox())
                    || ((box instanceof Zenmetec) && price.isTypeZenmetec()))
                return price.getAmountInYear();
        return amountInYear;
    }

    public ArrayList<Feature> getFeatures() {
        return features;
    }

    public String getName() {
        return name;
    }

    public int getPk() {
        return pk;
    }

    public ArrayList<Price> getPrices() {
        return prices;
    }

    /**
     * There is no package-level SKU to fall back on, so this yields null when no price row matches
     * the box, and also when the matching row had no monthly_sku_id.
     */
    public String getSkuInMonth(Box box) {
        for (Price price : prices)
            if (((box instanceof Cashbox) && price.isTypeCashbox())
                    || ((box instanceof Zenmetec) && price.isTypeZenmetec()))
                return price.getSkuInMonth();
        return null;
    }

    /**
     * Same matching as getSkuInMonth but reads the yearly SKU, and yields null under the same
     * conditions.
     */
    public String getSkuInYear(Box box) {
        for (Price price : prices)
            if (((box instanceof Cashbox) && price.isTypeCashbox())
                    || ((box instanceof Zenmetec) && price.isTypeZenmetec()))
                return price.getSkuInYear();
        return null;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public boolean hasPermission(String permissionCodeName) {
        // This checks features of every type, not only those getFeatures(box) returns, so a
        // permission from a zenmetec feature also counts for a cashbox. It stops at the first
        // match, and features and every permission list must be non-null.
        for (Feature feature : features)
            for (FeaturePermission permission : feature.getFeaturePermissions())
                if (permission.getCodeName().equals(permissionCodeName))
                    return true;
        return false;
    }

    public boolean hasPermissionAutomaticDraw() {
        return hasPermission("auto_draw");
    }

    public boolean hasPermissionCommissionPayment() {
        return hasPermission("commission_payment");
    }

    /**
     * Checks the same "payment" code as hasPermissionGroupPayment and hasPermissionPayment, so the
     * three methods always give the same answer.
     */
    public boolean hasPermissionCreateWorriedBox() {
        return hasPermission("payment");
    }

    public boolean hasPermissionGroupPayment() {
        return hasPermission("payment");
    }

    public boolean hasPermissionLimitedAddMember() {
        return hasPermission("limited_add_member");
    }

    public boolean hasPermissionLimitedCreateBox() {
        return hasPermission("limited_create_box");
    }

    public boolean hasPermissionLimitedLoan() {
        return hasPermission("limited_loan");
    }

    public boolean hasPermissionManuallyPaymentRecord() {
        return hasPermission("manually_payment_record");
    }

    public boolean hasPermissionNotificationAnnouncement() {
        return hasPermission("notification_announcement");
    }

    public boolean hasPermissionPayment() {
        return hasPermission("payment");
    }

    public boolean hasPermissionSmsAnnouncement() {
        return hasPermission("sms_announcement");
    }

    public boolean hasPermissionUnlimitedAddMember() {
        return hasPermission("unlimited_add_member");
    }

    public boolean hasPermissionUnlimitedCreateBox() {
        return hasPermission("unlimited_create_box");
    }

    public boolean hasPermissionUnlimitedLoan() {
        return hasPermission("unlimited_loan");
    }

    public boolean hasPermissionViewMembersFinancialRecords() {
        return hasPermission("members_financial_records");
    }

    /**
     * Decided by pk alone, not by name or unique code.
     */
    public boolean isFree() {
        return pk == PRIMARY_KEY_FREE;
    }

    public boolean isHamyan() {
        return pk == PRIMARY_KEY_HAMYAN;
    }

    public boolean isPremium() {
        return pk == PRIMARY_KEY_PREMIUM;
    }

    public void setAmountInMonth(int amountInMonth) {
        this.amountInMonth = amountInMonth;
    }

    public void setAmountInYear(int amountInYear) {
        this.amountInYear = amountInYear;
    }

    public void setFeatures(ArrayList<Feature> features) {
        this.features = features;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPk(int pk) {
        this.pk = pk;
    }

    public void setPrices(ArrayList<Price> prices) {
        this.prices = prices;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }

    /**
     * Returns a fresh list, so callers may change it without touching the package. General
     * features are kept for every box; cashbox and zenmetec features only when the box is of that
     * class, in the order of the features list. For example, features typed general, cashbox and
     * zenmetec give the first two for a Cashbox and only the first for a Box of neither class.
     */
    public ArrayList<Feature> getFeatures(Box box) {
        ArrayList<Feature> features = new ArrayList<>();
        // The local list shadows the field, so the field is read through this, and it must be
        // non-null.
        for (Feature feature : this.features)
            if (feature.isTypeGeneral()
                    || (box instanceof Cashbox && feature.isTypeCashbox())
                    || (box instanceof Zenmetec && feature.isTypeZenmetec())) features.add(feature);
        return features;
    }

    /**
     * One price row for a single box type; the box-taking getters of the enclosing package return
     * its amounts and SKUs once its type matches the box.
     */
    public static class Price {

        @SerializedName("amount_in_3month")
        private int amountIn3Month;
        @SerializedName("amount_in_month")
        private int amountInMonth;
        @SerializedName("amount_in_year")
        private int amountInYear;
        @SerializedName("pk")
        private int pk;
        @SerializedName("monthly_sku_id")
        private String skuInMonth;
        @SerializedName("yearly_sku_id")
        private String skuInYear;
        @SerializedName("type")
        private String type;

        public int getAmountIn3Month() {
            return amountIn3Month;
        }

        public int getAmountInMonth() {
            return amountInMonth;
        }

        public int getAmountInYear() {
            return amountInYear;
        }

        public int getPk() {
            return pk;
        }

        public String getSkuInMonth() {
            return skuInMonth;
        }

        public String getSkuInYear() {
            return skuInYear;
        }

        public String getType() {
            return type;
        }

        /**
         * type must be non-null here and in isTypeZenmetec; a row matching neither code is never
         * picked by the package getters.
         */
        public boolean isTypeCashbox() {
            return type.equals("acsb");
        }

        public boolean isTypeZenmetec() {
            return type.equals("amnp");
        }

        public void setAmountIn3Month(int amountIn3Month) {
            this.amountIn3Month = amountIn3Month;
        }

        public void setAmountInMonth(int amountInMonth) {
            this.amountInMonth = amountInMonth;
        }

        public void setAmountInYear(int amountInYear) {
            this.amountInYear = amountInYear;
        }

        public void setPk(int pk) {
            this.pk = pk;
        }

        public void setSkuInMonth(String skuInMonth) {
            this.skuInMonth = skuInMonth;
        }

        public void setSkuInYear(String skuInYear) {
            this.skuInYear = skuInYear;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
