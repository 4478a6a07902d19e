/*
 * Bank account record deserialized by Gson, with helpers that turn its overlapping name, number
 * and bank fields into display text. The holder's name can arrive under several keys; getOwnerName
 * picks among them, and the caption and search methods build on its result. Some getters fill in
 * fields on read and write the result back: getBankSlug derives a slug from the sheba number, and
 * getShebaNumber adds an IR prefix. equals and hashCode use only the id and member id pair, and
 * load copies every field from another instance.
 */
package ir.brireto.cashbox.models;

import res.StringIds;

import app.util.BankLookup;
import app.util.PersianTextHelper;

import com.google.gson.annotations.SerializedName;

import android.content.Context;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BankAccount implements Serializable {

    /**
     * Turns null into an empty string, so callers can test isEmpty without a null check.
     */
    private static String trimmed(String value) {
        return value == null ? "" : value.trim();
    }

    public static BankAccount withId(List<BankAccount> accounts, int id) {
        for (BankAccount b : accounts) if (b.getId() == id) return b;
        return null;
    }

    /**
     * A short line for a picker: bank, holder and the last four digits of the
     * card or sheba number, when present.
     */
    public String pickerLine() {
        List<String> parts = new ArrayList<>();
        if (!trimmed(bankName).isEmpty()) parts.add(trimmed(bankName));
        if (!getOwnerName().isEmpty()) parts.add(getOwnerName());

        String digits = "";
        // Digits come from the card number, or from the sheba number when the card number has
        // none. A card "1234 5678 9012 3456" yields "3456", which is shown as "…3456".
        if (cardNumber != null) digits = cardNumber.replaceAll("\\D", "");
        if (digits.isEmpty() && shebaNumber != null) digits = shebaNumber.replaceAll("\\D", "");
        if (!digits.isEmpty()) {
            // Math.max keeps short numbers whole: digits "12" give from = 0 and the part "…12".
            int from = Math.max(0, digits.length() - 4);
            parts.add("\u2026" + digits.substring(from));
        }
        // Blank parts were skipped above, so the separator never doubles. A full line reads like
        // "Bank · Holder · …3456".
        return TextUtils.join(" \u00b7 ", parts);
    }

    public enum OwnershipType {
        MEMBER_OWNED("baotmo"),
        BOX_MEMBERS("baotbm"),
        BOX_SERVICES("baotbs"),
        ;
        private String value;

        OwnershipType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    // "act" = active. A missing state is treated as usable.
    public static final String STATE_ACTIVE = "act";

    @SerializedName("id")
    private int id;

    /**
     * The sheba_number key goes into shebaNumberAlt, while iban goes into shebaNumber.
     * getShebaNumber and getBankSlug read only shebaNumber, and ibanOrSheba falls back to
     * shebaNumberAlt.
     */
    @SerializedName("sheba_number")
    private String shebaNumberAlt;

    @SerializedName("iban")
    private String shebaNumber;

    @SerializedName("account_number")
    private String accountNumber;

    @SerializedName("card_number")
    private String cardNumber;

    @SerializedName("expire_date")
    private String expirationDate;

    @SerializedName("state")
    private String state;

    /**
     * Starts empty, so getBankSlug's blank check triggers the lookup when the JSON has no code.
     */
    @SerializedName("bank_unique_code")
    private String bankSlug = "";

    @SerializedName("bank_name")
    private String bankName = "";

    @SerializedName("owner_first_name")
    private String ownerFirstName = "";

    @SerializedName("owner_last_name")
    private String ownerLastName = "";

    @SerializedName("owner_name")
    private String ownerName = "";

    // Alternative keys for the holder's name.
    @SerializedName("full_name")
    private String fullName = "";

    @SerializedName("owners_name")
    private String ownersName;

    @SerializedName("member")
    private int memberId;

    /**
     * These Boolean wrappers stay null when the JSON omits the key, and their getters map null to
     * a default.
     */
    @SerializedName("has_payping_account")
    private Boolean hasPaypingAccount;

    @SerializedName("is_removable")
    private Boolean isRemovable;

    @SerializedName("ownership_type")
    private String ownershipType;

    @SerializedName("is_default")
    private Boolean isDefault;

    public boolean isDefault() {
        return isDefault != null && isDefault;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankSlug() {
        // Fills a blank slug from the sheba number and writes it back, so once the lookup gives a
        // non-empty value, later calls skip it. The stored shebaNumber is passed as it is, with or
        // without the IR prefix.
        if (bankSlug == null || bankSlug.isEmpty()) {
            if (shebaNumber != null && !shebaNumber.isEmpty())
                bankSlug = BankLookup.getBankNameByShebaCode(shebaNumber);
        }
        return bankSlug;
    }

    public String getCardNumber() {
        return (cardNumber == null || cardNumber.trim().isEmpty()) ? null : cardNumber;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getFormattedCardNumber() {
        if (cardNumber == null) return null;
        StringBuilder b = new StringBuilder();
        // Three spaces follow the 4th, 8th and 12th characters, so "1234567890123456" becomes
        // "1234   5678   9012   3456".
        for (int i = 0; i < cardNumber.length(); i++) {
            b.append(cardNumber.charAt(i));
            if (i == 3 || i == 7 || i == 11) b.append("   ");
        }
        return b.toString();
    }

    public int getId() {
        return id;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getOwnerName() {
        // The first non-blank name key wins, else first and last name are joined.
        for (String v : new String[]{fullName, ownerName, ownersName}) {
            // The keys are checked in the order full_name, owner_name, owners_name. The chosen
            // value is trimmed and then passed through normalizeArabicChars.
            if (!trimmed(v).isEmpty()) return PersianTextHelper.normalizeArabicChars(trimmed(v));
        }
        // When every name key is blank, a first name "X" and an empty last name give "X ", which
        // is trimmed to "X".
        return PersianTextHelper.normalizeArabicChars(
                (trimmed(ownerFirstName) + " " + trimmed(ownerLastName)).trim());
    }

    public String getOwnershipType() {
        return ownershipType;
    }

    public String getShebaNumber() {
        // Writes the prefix back into the field, so "12..." becomes "IR12..." for this read and
        // every later one. A null value stays null.
        if (shebaNumber != null && !shebaNumber.startsWith("IR"))
            shebaNumber = "IR" + shebaNumber;
        return shebaNumber;
    }

    public String getState() {
        return state;
    }

    public Boolean hasPaypingAccount() {
        return hasPaypingAccount == null ? false : hasPaypingAccount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BankAccount that = (BankAccount) o;
        // Identity is only the pair of id and member id; the other fields play no part, and
        // hashCode uses the same pair.
        return id == that.id && memberId == that.memberId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, memberId);
    }

    /** A caption such as "Name - Bank". */
    public String holderAndBank() {
        String n = getOwnerName();
        String bank = trimmed(bankName);
        // Name "N" and bank "B" give "N - B". If one is blank, only the other is returned, and if
        // both are blank the result is an empty string.
        if (n.isEmpty()) return bank;
        if (bank.isEmpty()) return n;
        return n + " - " + bank;
    }

    public String holderAndBank(Context context) {
        String n = holderAndBank();
        return n.isEmpty() ? context.getString(StringIds.unnamed_account) : n;
    }

    /** The holder's name or bank name as a caption. */
    public String holderOrBank(Context context) {
        String n = getOwnerName();
        if (!n.isEmpty()) return n;
        if (!trimmed(bankName).isEmpty()) return trimmed(bankName);
        return context.getString(StringIds.unnamed_account);
    }

    /** IBAN or sheba number, whichever is present. */
    public String ibanOrSheba() {
        String s = trimmed(shebaNumber);
        // Both fields are trimmed. shebaNumber is read without the IR prefix that getShebaNumber
        // adds.
        return s.isEmpty() ? trimmed(shebaNumberAlt) : s;
    }

    /** All name and bank tokens joined for searching. */
    public String namesForSearch() {
        // Joins six fields with single spaces even when some are blank, so six blank fields give
        // five spaces.
        return trimmed(fullName) + " " + trimmed(ownerName) + " " + trimmed(ownersName)
                + " " + trimmed(ownerFirstName) + " " + trimmed(ownerLastName)
                + " " + trimmed(bankName);
    }

    /**
     * Whether this account is active. A missing state is treated as usable.
     */
    public boolean isUsable() {
        return state == null || STATE_ACTIVE.equals(state);
    }

    public boolean isBoxMemberType() {
        // A null ownershipType makes this check and the two below it return false.
        return OwnershipType.BOX_MEMBERS.getValue().equals(ownershipType);
    }

    public boolean isBoxServiceType() {
        return OwnershipType.BOX_SERVICES.getValue().equals(ownershipType);
    }

    public boolean isMemberOwnedType() {
        return OwnershipType.MEMBER_OWNED.getValue().equals(ownershipType);
    }

    public boolean isRemovable() {
        // A default account is never removable. Otherwise, a missing is_removable counts as
        // removable.
        if (isDefault())
            return false;
        else
            return isRemovable == null || isRemovable;
    }

    /**
     * Copies every instance field, id and memberId included, so this account equals the source
     * afterwards.
     */
    public void load(BankAccount bankAccount) {
        this.id = bankAccount.id;
        this.shebaNumber = bankAccount.shebaNumber;
        this.shebaNumberAlt = bankAccount.shebaNumberAlt;
        this.accountNumber = bankAccount.accountNumber;
        this.cardNumber = bankAccount.cardNumber;
        this.expirationDate = bankAccount.expirationDate;
        this.state = bankAccount.state;
        this.bankSlug = bankAccount.bankSlug;
        this.bankName = bankAccount.bankName;
        this.ownerFirstName = bankAccount.ownerFirstName;
        this.ownerLastName = bankAccount.ownerLastName;
        this.ownerName = bankAccount.ownerName;
        this.fullName = bankAccount.fullName;
        this.ownersName = bankAccount.ownersName;
        this.memberId = bankAccount.memberId;
        this.hasPaypingAccount = bankAccount.hasPaypingAccount;
        this.isRemovable = bankAccount.isRemovable;
        this.ownershipType = bankAccount.ownershipType;
        this.isDefault = bankAccount.isDefault;
    }

    /**
     * Takes the other account's full name when this one's is blank.
     */
    public BankAccount withFullNameOf(BankAccount other) {
        // Copies the other account's raw value even when it is blank or null. A non-blank name
        // here is kept.
        if (trimmed(fullName).isEmpty()) {
            this.fullName = other.fullName;
        }
        return this;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankSlug(String bankSlug) {
        this.bankSlug = bankSlug;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setExpirationDate(int year, int month) {
        if (year == -1) {
            this.expirationDate = null;
        } else {
            // Years below 1000 are widened. A year above 97 gets 1300 added, so 98 becomes 1398;
            // any other gets 1400, so 2 becomes 1402 and 97 becomes 1497.
            if (year < 1000) {
                if (year > 97) year += 1300;
                else year += 1400;
            }
            // The day is always 01: year 1402 and month 5 give "1402-05-01". The month is not
            // range-checked.
            this.expirationDate = String.format("%04d-%02d-01", year, month);
        }
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setShebaNumber(String shebaNumber) {
        this.shebaNumber = shebaNumber != null && !shebaNumber.startsWith("IR") ? "IR" + shebaNumber : shebaNumber;
    }

    public void setState(String state) {
        this.state = state;
    }

}
