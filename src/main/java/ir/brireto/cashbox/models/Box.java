/*
 * Holds the server-side state of one box as read by Gson from JSON, and turns raw codes and
 * nullable values into typed answers. Balance getters map a missing value to zero, while
 * hasBalance still tells a missing value apart from a real zero. Permission checks go through the
 * subclass's getBoxShip, and the service package is found by its key in the list held by
 * ModelManager. update copies every field of another Box onto this one.
 */
package ir.brireto.cashbox.models;

import com.google.gson.annotations.SerializedName;

import ir.brireto.cashbox.models.servicePackage.ServicePackage;

import java.util.ArrayList;

import app.network2.ModelManager;

public abstract class Box extends _BaseModel {

    @SerializedName("image_id")
    private int imageId;
    /**
     * The three balances are boxed Longs so a key absent from the JSON stays null. Their getters
     * turn null into 0, and hasBalance reads the raw fields.
     */
    @SerializedName("hamyan_balance")
    private Long hamyanBalance;
    @SerializedName("bank_balance")
    private Long bankBalance;
    @SerializedName("inprogress_balance")
    private Long inprogressBalance;
    @SerializedName("slug")
    private String slug;
    @SerializedName("web_url")
    private String webUrl;
    @SerializedName("created")
    private String created;
    @SerializedName("state")
    private String state;
    @SerializedName("trust_state")
    private String trustState;
    /**
     * Default type code, so the isType* checks have a value when JSON gives none. Those checks
     * call type.equals, so type must not be set to null.
     */
    @SerializedName("type")
    private String type = "mt_rgst";
    @SerializedName("mux_list")
    private ArrayList<MuxType> muxList;
    @SerializedName("service_package")
    private int servicePackagePK;
    @SerializedName("service_package_remaining_days")
    private int servicePackageRemainingDays;
    @SerializedName("notification_announce")
    private String notificationAnnounce;
    @SerializedName("sms_announce")
    private String smsAnnounce;
    /**
     * The JSON key "available_reports_count" is read as a whole BoxFacilities object, not as a
     * number.
     */
    @SerializedName("available_reports_count")
    private BoxFacilities facilities;
    @SerializedName("plan")
    private String plan;
    @SerializedName("under_maintenance")
    private boolean underMaintenance;

    /**
     * False when the subclass has no membership for the current box, so callers need not
     * null-check getBoxShip.
     */
    public boolean canManage() {
        BoxShip boxShip = getBoxShip();
        return boxShip != null && boxShip.isRoleOwnerOrManager();
    }

    /**
     * Recording a payment needs the same owner-or-manager role as managing.
     */
    public boolean canRecordPayment() {
        return canManage();
    }

    /**
     * A null (absent) balance reads as 0, so sums never see null.
     */
    public long getBankBalance() {
        if (bankBalance == null)
            return 0;

        return bankBalance;
    }

    abstract public BoxShip getBoxShip();

    public JalaliDateTime getCreated() {
        return new JalaliDateTime(created);
    }

    public BoxFacilities getFacilities() {
        return facilities;
    }

    public long getHamyanBalance() {
        if (hamyanBalance == null)
            return 0;

        return hamyanBalance;
    }

    /**
     * Any id of zero or below falls back to 1, so callers always get a positive image id.
     */
    public int getImageId() {
        return (imageId <= 0) ? 1 : imageId;
    }

    public long getInprogressBalance() {
        if (inprogressBalance == null)
            return 0;

        return inprogressBalance;
    }

    /**
     * Created on first call and stored, so the returned list is never null and later adds go into
     * the box.
     */
    public ArrayList<MuxType> getMuxList() {
        if (muxList == null)
            muxList = new ArrayList<>();

        return muxList;
    }

    /**
     * Removes the leading prefix and writes the result back with setName. The stored name is
     * changed on first call, and later calls find no prefix.
     */
    @Override
    public String getName() {
        String prefix = "صندوق ";
        if (super.getName().startsWith(prefix)) {
            setName(super.getName().substring(prefix.length()));
        }

        return super.getName();
    }

    public String getNotificationAnnounce() {
        return notificationAnnounce;
    }

    public String getPlan() {
        return plan;
    }

    public String getRealCreated() {
        return created;
    }

    /**
     * Linear search of ModelManager's package list for servicePackagePK. Returns null when no
     * entry matches.
     */
    public ServicePackage getServicePackage() {
        ArrayList<ServicePackage> servicePackages = ModelManager.getInstance().getServicePackages();
        for (ServicePackage sp : servicePackages) {
            if (sp.getPk() == servicePackagePK) {
                return sp;
            }
        }
        return null;
    }

    public int getServicePackagePK() {
        return servicePackagePK;
    }

    public int getServicePackageRemainingDays() {
        return servicePackageRemainingDays;
    }

    public String getSlug() {
        return slug;
    }

    public String getSmsAnnounce() {
        return smsAnnounce;
    }

    public String getState() {
        return state;
    }

    /**
     * Example: hamyan 500, bank null and in-progress 200 give 500 + 0 + 200 = 700.
     */
    public long getTotalBalance() {
        return getHamyanBalance() + getBankBalance() + getInprogressBalance();
    }

    public String getTrustState() {
        return trustState;
    }

    public String getType() {
        return type;
    }

    public String getWebUrl() {
        return webUrl;
    }

    /**
     * True if any one balance key was present, even when its value is zero.
     */
    public boolean hasBalance() {
        return hamyanBalance != null || bankBalance != null || inprogressBalance != null;
    }

    /**
     * @return true صندوق رایگان می باشد
     */
    public boolean hasFreeServicePackage()
    {
        // Calls isFree straight on the lookup result, so a package with servicePackagePK must
        // exist in ModelManager's list.
        return getServicePackage().isFree();
    }

    /**
     * @return true صندوق حمیانی می باشد
     */
    public boolean hasHamyanServicePackage()
    {
        return getServicePackage().isHamyan();
    }

    /**
     * @return true صندوق حرفه ایی می باشد
     */
    public boolean hasPremiumServicePackage()
    {
        return getServicePackage().isPremium();
    }

    /**
     * Calls state.equals, so state must be non-null. The same holds for isUnpaidState.
     */
    public boolean isActiveState() {
        return state.equals("act");
    }

    public boolean isNotificationAnnounceAll() {
        return notificationAnnounce != null && notificationAnnounce.equals("all");
    }

    public boolean isNotificationAnnounceJustOwner() {
        return notificationAnnounce != null && notificationAnnounce.equals("jo");
    }

    public boolean isNotificationAnnounceSilent() {
        return notificationAnnounce != null && notificationAnnounce.equals("silent");
    }

    /**
     * آیا این صندوق بر پایه کارمزد است؟
     * @return true بله
     */
    public boolean isPlanCommission()
    {
        return "cms".equals(plan);
    }

    /**
     * آیا این صندوق بر پایه اشتراک یا شارژ است؟
     * @return true بله
     */
    public boolean isPlanSubscription()
    {
        return "sub".equals(plan);
    }

    public boolean isSmsAnnounceAll() {
        return smsAnnounce != null && smsAnnounce.equals("all");
    }

    public boolean isSmsAnnounceCustom() {
        return smsAnnounce != null && smsAnnounce.equals("custom");
    }

    public boolean isSmsAnnounceJustOwner() {
        return smsAnnounce != null && smsAnnounce.equals("jo");
    }

    public boolean isSmsAnnounceSilent() {
        return smsAnnounce != null && smsAnnounce.equals("silent");
    }

    public boolean isTrusted() {
        return trustState != null && trustState.equals("trst");
    }

    /**
     * Each type check accepts both the "ct_" and the "mt_" form of the same kind.
     */
    public boolean isTypeHybrid() {
        return type.equals("ct_hbrd") || type.equals("mt_hbrd");
    }

    public boolean isTypeHybridSinglePayer() {
        return type.equals("ct_hbrd_sp") || type.equals("mt_hbrd_sp");
    }

    public boolean isTypePayable() {
        return type.equals("ct_pybl") || type.equals("mt_pybl");
    }

    public boolean isTypePayableSinglePayer() {
        return type.equals("ct_pybl_sp") || type.equals("mt_pybl_sp");
    }

    public boolean isTypeRegistrable() {
        return type.equals("ct_rgst") || type.equals("mt_rgst");
    }

    public boolean isUnderMaintenance() {
        return underMaintenance;
    }

    public boolean isUnpaidState() {
        return state.equals("unp");
    }

    /**
     * Counts "wdip" and "wdvf" as worried, but not "wduv", which only isWorriedStateUnverified
     * matches.
     */
    public boolean isWorried() {
        return trustState != null && (trustState.equals("wdip") || trustState.equals("wdvf"));
    }

    public boolean isWorriedStateInprogress() {
        return trustState != null && trustState.equals("wdip");
    }

    public boolean isWorriedStateUnverified() {
        return trustState != null && trustState.equals("wduv");
    }

    public boolean isWorriedStateVerified() {
        return trustState != null && trustState.equals("wdvf");
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setHamyanBalance(long balance) {
        this.hamyanBalance = balance;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    /**
     * Protected, so only subclasses can change the package key, trust state and type.
     */
    protected void setServicePackagePK(int servicePackagePK) {
        this.servicePackagePK = servicePackagePK;
    }

    public void setState(String state) {
        this.state = state;
    }

    protected void setTrustState(String trustState) {
        this.trustState = trustState;
    }

    protected void setType(String type) {
        this.type = type;
    }

    /**
     * Copies every field of box after the base-class copy. Empty or null values in box overwrite
     * current ones.
     */
    public void update(Box box) {
        super.update(box);
        imageId = box.imageId;
        hamyanBalance = box.hamyanBalance;
        bankBalance = box.bankBalance;
        inprogressBalance = box.inprogressBalance;
        slug = box.slug;
        webUrl = box.webUrl;
        created = box.created;
        state = box.state;
        trustState = box.trustState;
        // Assigns references, so this box and box share the same muxList and facilities objects
        // afterwards.
        muxList = box.muxList;
        type = box.type;
        servicePackagePK = box.servicePackagePK;
        servicePackageRemainingDays = box.servicePackageRemainingDays;
        notificationAnnounce = box.notificationAnnounce;
        smsAnnounce = box.smsAnnounce;
        facilities = box.facilities;
        plan = box.plan;
        underMaintenance = box.underMaintenance;
    }

    /**
     * One entry of the "mux_list" JSON array. Only its type code is read.
     */
    public static class MuxType {

        @SerializedName("type")
        private String type;

        public String getType() {
            return type;
        }
    }
}
