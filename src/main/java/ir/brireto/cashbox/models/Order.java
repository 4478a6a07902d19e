/*
 * Gson model of an order: the box and context it applies to, with ctxType set to the apt, csb or
 * mnp constant, plus month count, service package, discount code, end date, transaction, client OS
 * and app version. It has plain getters and setters and checks no field.
 */
package ir.brireto.cashbox.models;

import com.google.gson.annotations.SerializedName;

import ir.brireto.cashbox.models.newPaymentMethod.ApiTransaction;

public class Order {
    static public final String CTX_TYPE_APTBOX = "apt" ;
    static public final String CTX_TYPE_CASHBOX = "csb" ;
    static public final String CTX_TYPE_ZENMETEC = "mnp" ;
    /**
     * Boxed Integer fields may stay null, and with Gson's default settings a null field is left
     * out of the serialized JSON; the int fields monthCount and servicePackageId always go out, as
     * 0 when unset.
     */
    @SerializedName("box_id")
    private Integer boxId;
    @SerializedName("ctx_id")
    private Integer ctxId;
    @SerializedName("ctx_type")
    private String ctxType = "";
    @SerializedName("discount_code")
    private String discountCode ;
    @SerializedName("end_date")
    private String endDate;
    @SerializedName("month_count")
    private int monthCount;
    /**
     * Gson keeps this default when the JSON lacks os_type, because Order has a no-argument
     * constructor; setOsType overrides it.
     */
    @SerializedName("os_type")
    private String osType = "android";
    @SerializedName("pk")
    private Integer pk;
    @SerializedName("transaction")
    private ApiTransaction transaction;
    @SerializedName("app_version")
    private String appVersion;
    /**
     * JSON key service_package carries the package id.
     */
    @SerializedName("service_package")
    private int servicePackageId;

    public Integer getCtxId() {
        return ctxId;
    }

    public String getCtxType() {
        return ctxType;
    }

    public String getDiscountCode() {
        return discountCode;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getMonthCount() {
        return monthCount;
    }

    public String getOsType() {
        return osType;
    }

    public ApiTransaction getTransaction() {
        return transaction;
    }

    public void setCtxId(Integer ctxId) {
        this.ctxId = ctxId;
    }

    public void setCtxType(String ctxType) {
        this.ctxType = ctxType;
    }

    public void setDiscountCode(String discountCode) {
        this.discountCode = discountCode;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setMonthCount(int monthCount) {
        this.monthCount = monthCount;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setTransaction(ApiTransaction transaction) {
        this.transaction = transaction;
    }

    public int getServicePackageId() {
        return servicePackageId;
    }

    public void setServicePackageId(int servicePackageId) {
        this.servicePackageId = servicePackageId;
    }

    public Integer getPk() {
        return pk;
    }

    public void setPk(Integer pk) {
        this.pk = pk;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public Integer getBoxId() {
        return boxId;
    }

    public void setBoxId(Integer boxId) {
        this.boxId = boxId;
    }
}
