/*
 * Holds the signed-in user's profile as Gson fills it from server JSON, and mirrors part of it
 * into PreferenceStore so it outlives the process. init() reads that part back through loadData,
 * save() writes the same keys, and logout() blanks the fields and then saves, so the stored copy
 * is emptied too. update() copies a freshly fetched User into an existing instance field by field,
 * keeping the old token unless told otherwise. Bank accounts live in a separate list that
 * loadBankAccounts fills and that is looked up by id, by default flag or by ownership type.
 */
package ir.brireto.cashbox.models;

import app.network2.PreferenceStore;
import app.util.ContactHelper;
import app.util.PersianTextHelper;

import com.google.gson.annotations.SerializedName;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;

public class User implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("phone_number")
    private String phoneNumber;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("gender")
    private String gender;

    @SerializedName("email")
    private String email;

    @SerializedName("birth_date")
    private String birthDate;

    @SerializedName("member_key")
    private String memberKey;

    @SerializedName("introducer")
    private String introducer;

    @SerializedName("introducer_name")
    private String introducerName;

    @SerializedName("global_credit")
    private float globalCredit;

    /**
     * A new instance starts at -10000; loadData replaces it with the stored value (0 if none is
     * stored) and logout sets it to 0.
     */
    @SerializedName("last_global_credit")
    private float lastGlobalCredit = -10000;

    @SerializedName("global_score")
    private float globalScore;

    @SerializedName("last_global_score")
    private float lastGlobalScore;

    @SerializedName("plan")
    private String plan;

    @SerializedName("kyc")
    private String kycStatus;

    @SerializedName("auth_type")
    private String authType;

    /**
     * Stored under the preference key SHARED_IS_PLAN in both loadData and save, so a change to
     * that key must be made in both places.
     */
    @SerializedName("is_staff")
    private boolean isStaff;

    @SerializedName("token")
    private String token;

    @SerializedName("show_marketing_banner")
    private boolean showMarketingBanner;

    @SerializedName("national_code")
    private String nationalCode;

    @SerializedName("identity_serial")
    private String identitySerial;

    @SerializedName("national_card_picture")
    private String nationalCardImage;

    @SerializedName("has_rated")
    private boolean hasRated;

    @SerializedName("is_box_member")
    private boolean isBoxMember;

    /**
     * Final and returned as is by getBankAccounts(), so callers holding that list see later
     * loadBankAccounts calls, which clear and refill it in place.
     */
    private final ArrayList<BankAccount> bankAccounts = new ArrayList<>();

    /**
     * Reads only the fields that save() writes, each with the second argument as its default.
     * memberKey, introducer, authType, the KYC and national-card fields, hasRated and isBoxMember
     * keep whatever they held before. The string defaults are "", which isLoggedIn and
     * isFreemiumPlan/isHamyanPlan need, because they call methods on phoneNumber, token and plan.
     */
    private void loadData() {
        id = PreferenceStore.getInstance().getInt("SHARED_ID", 0);
        phoneNumber = PreferenceStore.getInstance().getString("SHARED_NUMBER", "");
        firstName = PreferenceStore.getInstance().getString("SHARED_NAME", "");
        lastName = PreferenceStore.getInstance().getString("SHARED_FAMILY", "");
        gender = PreferenceStore.getInstance().getString("SHARED_GENDER", "");
        email = PreferenceStore.getInstance().getString("SHARED_EMAIL", "");
        birthDate = PreferenceStore.getInstance().getString("SHARED_BIRTH", "");
        globalCredit = PreferenceStore.getInstance().getFloat("SHARED_CREDIT", 0);
        lastGlobalCredit = PreferenceStore.getInstance().getFloat("SHARED_LAST_CREDIT", 0);
        globalScore = PreferenceStore.getInstance().getFloat("SHARED_SCORE", 0);
        lastGlobalScore = PreferenceStore.getInstance().getFloat("SHARED_LAST_SCORE", 0);
        plan = PreferenceStore.getInstance().getString("SHARED_PLAN", "");
        isStaff = PreferenceStore.getInstance().getBoolean("SHARED_IS_PLAN", false);
        showMarketingBanner = PreferenceStore.getInstance().getBoolean("SHARED_SHOW_MARKETING_BANNER", false);
        token = PreferenceStore.getInstance().getString("USER_TOKEN", "");
    }

    public String getAuthType() {
        return authType;
    }

    /**
     * Linear scan that returns the first account whose id matches, or null when none does or the
     * list is empty.
     */
    public BankAccount getBankAccountById(int id) {
        for (int i = 0; i < bankAccounts.size(); i++) {
            if (bankAccounts.get(i).getId() == id)
                return bankAccounts.get(i);
        }
        return null;
    }

    public ArrayList<BankAccount> getBankAccounts() {
        return bankAccounts;
    }

    public String getBirthDate() {
        return birthDate;
    }

    /**
     * Returns the first account flagged default, so if several are flagged, list order decides.
     * Returns null when none is flagged; hasDefaultBankAccount gives the same answer as a boolean.
     */
    public BankAccount getDefaultBankAccount() {
        for (BankAccount bankAccount : bankAccounts) {
            if (bankAccount.isDefault()) {
                return bankAccount;
            }
        }
        return null;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
		return firstName;
	}

    /**
     * Treats a null part as empty, trims each part, joins them with a space, then trims the whole.
     * For example, " Ali " with a null last name gives "Ali", and both parts empty give "".
     */
    public String getFullName() {
        return ((firstName == null ? "" : firstName.trim()) + " " + (lastName == null ? "" : lastName.trim())).trim();
    }

    public String getGender() {
        return gender;
    }

    public float getGlobalCredit() {
        return globalCredit;
    }

    public float getGlobalScore() {
        return globalScore;
    }

    public int getId() {
        return id;
    }

    public String getIdentitySerial() {
        return identitySerial;
    }

    public String getIntroducer() {
        return introducer;
    }

    public String getIntroducerName() {
        return introducerName;
    }

    public String getKycStatus() {
        return kycStatus;
    }

    public float getLastGlobalCredit() {
        return lastGlobalCredit;
    }

    public float getLastGlobalScore() {
        return lastGlobalScore;
    }

    public String getLastName() {
		return lastName;
	}

	public String getMemberKey() {
        return memberKey;
    }

    public String getNationalCardImage() {
        return nationalCardImage;
    }

    public String getNationalCode() {
        return nationalCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPlan() {
        return plan;
    }

    public String getToken() {
        return token;
    }

    public boolean hasDefaultBankAccount() {
        for (BankAccount bankAccount : bankAccounts) {
            if (bankAccount.isDefault()) {
                return true;
            }
        }
        return false;
    }

    public void init() {
        loadData();
    }

    /**
     * authType is set only by JSON, setAuthType or update, never by loadData or logout, so it must
     * be non-null before this or isAuthTypeOTP is called.
     */
    public boolean isAuthType2FA() {
        return authType.equals("2fa");
    }

    public boolean isAuthTypeOTP() {
        return authType.equals("otp");
    }

    public boolean isBoxMember() {
        return isBoxMember;
    }

    /**
     * plan is non-null after init() or logout(), but a Gson-built or updated instance may carry
     * null if the JSON lacked "plan".
     */
    public boolean isFreemiumPlan() {
        return plan.equals("mpf");
    }

    public boolean isHamyanPlan() {
        return plan.equals("mph");
    }

    public boolean isHasRated() {
        return hasRated;
    }

    /**
     * Calling equalsIgnoreCase on the constant keeps these checks null-safe: a null kycStatus, as
     * logout leaves it, makes all five return false. Letter case in the server value is ignored.
     */
    public boolean isKycStatusApproved() {
        return "ksia".equalsIgnoreCase(kycStatus);
    }
    public boolean isKycStatusInprogress() {
        return "ksip".equalsIgnoreCase(kycStatus);
    }
    public boolean isKycStatusNeeded() {
        return "ksin".equalsIgnoreCase(kycStatus);
    }
    public boolean isKycStatusNotApproved() {
        return "ksna".equalsIgnoreCase(kycStatus);
    }
    public boolean isKycStatusNotNeeded() {
        return "ksnn".equalsIgnoreCase(kycStatus);
    }

    /**
     * True when either the phone number or the token is non-empty; after logout() both are "", so
     * this returns false.
     */
    public boolean isLoggedIn() {
        return phoneNumber.length() > 0 || token.length() > 0;
    }

    public boolean isShowMarketingBanner() {
        return showMarketingBanner;
    }

    public boolean isStaff() {
        return isStaff;
    }

    /**
     * Clears first, so the result holds exactly the given accounts in their given order, each
     * passed through a fresh BankAccount's load. An empty input leaves no accounts.
     */
    public void loadBankAccounts(ArrayList<BankAccount> bankAccounts) {
        this.bankAccounts.clear();
        for (int i = 0; i < bankAccounts.size(); i++) {
            BankAccount bankAccount = new BankAccount();
            bankAccount.load(bankAccounts.get(i));
            this.bankAccounts.add(bankAccount);
        }
    }

    /**
     * Resets every persisted field to its empty value and then calls save(), so the preferences
     * are overwritten rather than merely left stale. The KYC and national-card fields are nulled
     * only in memory. memberKey, introducer, introducerName, authType, hasRated, isBoxMember and
     * the bank accounts are left untouched. The SSDEVICE_IMEI flag is cleared after the save.
     */
    public void logout() {
        this.id = 0;
        this.phoneNumber = "";
        this.firstName = "";
        this.lastName = "";
        this.gender = "";
        this.email = "";
        this.birthDate = "";
        this.globalCredit = 0;
        this.lastGlobalCredit = 0;
        this.globalScore = 0;
        this.lastGlobalScore = 0;
        this.plan = "";
        this.isStaff = false;
        this.showMarketingBanner = false;
        this.kycStatus = null;
        this.nationalCode = null;
        this.identitySerial = null;
        this.nationalCardImage = null;

        this.token = "";
        save();
        PreferenceStore.getInstance().putBoolean("SSDEVICE_IMEI", false);
    }

    /**
     * Writes exactly the keys that loadData reads; a field added to one of the two methods must be
     * added to the other, or it will not survive a restart.
     */
    public void save() {
        PreferenceStore.getInstance().putInt("SHARED_ID", id);
        PreferenceStore.getInstance().putString("SHARED_NUMBER", phoneNumber);
        PreferenceStore.getInstance().putString("SHARED_NAME", firstName);
        PreferenceStore.getInstance().putString("SHARED_FAMILY", lastName);
        PreferenceStore.getInstance().putString("USER_TOKEN", token);
        PreferenceStore.getInstance().putString("SHARED_GENDER", gender);
        PreferenceStore.getInstance().putString("SHARED_EMAIL", email);
        PreferenceStore.getInstance().putString("SHARED_BIRTH", birthDate);
        PreferenceStore.getInstance().putFloat("SHARED_CREDIT", globalCredit);
        PreferenceStore.getInstance().putFloat("SHARED_LAST_CREDIT", lastGlobalCredit);
        PreferenceStore.getInstance().putFloat("SHARED_SCORE", globalScore);
        PreferenceStore.getInstance().putFloat("SHARED_LAST_SCORE", lastGlobalScore);
        PreferenceStore.getInstance().putString("SHARED_PLAN", plan);
        PreferenceStore.getInstance().putBoolean("SHARED_IS_PLAN", isStaff);
        PreferenceStore.getInstance().putBoolean("SHARED_SHOW_MARKETING_BANNER", showMarketingBanner);
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setBoxMember(boolean boxMember) {
        isBoxMember = boxMember;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGlobalCredit(float globalCredit) {
        this.globalCredit = globalCredit;
    }

    public void setGlobalScore(float globalScore) {
        this.globalScore = globalScore;
    }

    public void setHasRated(boolean hasRated) {
        this.hasRated = hasRated;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdentitySerial(String identitySerial) {
        this.identitySerial = identitySerial;
    }

    public void setIntroducer(String introducer) {
        this.introducer = introducer;
    }

    public void setIntroducerName(String introducerName) {
        this.introducerName = introducerName;
    }

    public void setIsStaff(boolean staff) {
        this.isStaff = staff;
    }

    public void setKycStatus(String kycStatus) {
        this.kycStatus = kycStatus;
    }

    public void setLastGlobalCredit(float lastGlobalCredit) {
        this.lastGlobalCredit = lastGlobalCredit;
    }

    public void setLastGlobalScore(float lastGlobalScore) {
        this.lastGlobalScore = lastGlobalScore;
    }

    public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setMemberKey(String memberKey) {
        this.memberKey = memberKey;
    }

    public void setNationalCardImage(String nationalCardImage) {
        this.nationalCardImage = nationalCardImage;
    }

    public void setNationalCode(String nationalCode) {
        this.nationalCode = nationalCode;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public void setShowMarketingBanner(boolean showMarketingBanner) {
        this.showMarketingBanner = showMarketingBanner;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Copies every profile field from the given user, but not the bank accounts. The token is
     * copied only when updateToken is true, so a response without a token does not wipe the
     * current one. Nothing is persisted here; save() must follow for the change to survive a
     * restart.
     */
    public void update(User user, boolean updateToken) {
        this.id = user.id;
        this.phoneNumber = user.phoneNumber;
        this.firstName = user.firstName;
        this.lastName = user.lastName;
        this.email = user.email;
        this.gender = user.gender;
        this.birthDate = user.birthDate;
        this.memberKey = user.memberKey;
        this.introducer = user.introducer;
        this.introducerName = user.introducerName;
        this.globalCredit = user.globalCredit;
        this.lastGlobalCredit = user.lastGlobalCredit;
        this.globalScore = user.globalScore;
        this.lastGlobalScore = user.lastGlobalScore;
        this.plan = user.plan;
        this.isStaff = user.isStaff;
        this.authType = user.authType;
        this.showMarketingBanner = user.showMarketingBanner;
        this.kycStatus = user.kycStatus;
        this.nationalCode = user.nationalCode;
        this.identitySerial = user.identitySerial;
        this.nationalCardImage = user.nationalCardImage;
        this.hasRated = user.hasRated;
        this.isBoxMember = user.isBoxMember;
        if (updateToken) {
            this.token = user.token;
        }
    }

    /**
     * Keeps each account whose ownership type string equals the value of any given type. The break
     * stops an account from being added twice when a type is repeated. List order is preserved,
     * and calling with no types returns an empty list.
     */
    public ArrayList<BankAccount> getBankAccounts(BankAccount.OwnershipType... ownershipTypes) {
        ArrayList<BankAccount> accounts = new ArrayList<>();

        for (BankAccount account : bankAccounts) {
            for (BankAccount.OwnershipType type : ownershipTypes) {
                if (account.getOwnershipType().equals(type.getValue())) {
                    accounts.add(account);
                    break;
                }
            }
        }

        return accounts;
    }

    /**
     * Falls back to the profile name when there is no context or no phone number. Otherwise it
     * converts the number to international form and asks the device contacts for it, using the
     * profile name only when no contact matches.
     */
    public String getFullName(Context ctx){

        if (ctx == null || phoneNumber == null || phoneNumber.equals("")) return getFullName();

        // Prefer the name stored in the device contacts for this number
        String contact = ContactHelper.findContactName(ctx, PersianTextHelper.toInternationalPhone(phoneNumber));
        if (contact != null) return contact;
        else return getFullName();
    }

}
