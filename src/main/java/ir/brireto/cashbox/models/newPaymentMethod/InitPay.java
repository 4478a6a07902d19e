/*
 * Builds the items sent to start a payment, one InitPay per entry, which Gson writes under the
 * SerializedName keys. Both public factories create their entries through poolship. poolship fixes
 * amount at 0, the cashin type at "cnp" and the type at "psp", and leaves paidObjId and
 * extraAmount unset.
 */
package ir.brireto.cashbox.models.newPaymentMethod;

import com.google.gson.annotations.SerializedName;

import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.zenmetec.ZenmetecShip;

import java.util.ArrayList;

public class InitPay {
    @SerializedName("id")
    private int id;
    @SerializedName("type")
    private String type;
    @SerializedName("amount")
    private long amount;
    @SerializedName("cashin_type")
    private String cashinType;
    @SerializedName("paid_obj_id")
    private int paidObjId;
    /** An amount paid on top (a rotating box sends "0"). */
    @SerializedName("extra_amount")
    private String extraAmount;

    /**
     * Always puts poolShip's entry first. It adds a second entry, for the membership returned by
     * zenmetec.getMembership(), only when poolShip's member id differs from that membership's
     * member id. So matching ids give one item, and differing ids give two.
     */
    public static ArrayList<InitPay> payoutAccounts(Zenmetec zenmetec, ZenmetecShip poolShip) {
        ArrayList<InitPay> initPays = new ArrayList<>();
        initPays.add(poolship(poolShip.getId()));
        if (poolShip.getMemberId() != zenmetec.getMembership().getMemberId())
            initPays.add(poolship(zenmetec.getMembership().getId()));
        return initPays;

    }

    /**
     * The paidObjId int stays 0 and extraAmount stays null on every entry made here.
     */
    private static InitPay poolship(int id) {
        InitPay initPay = new InitPay();
        initPay.setId(id);
        initPay.setAmount(0);
        initPay.setCashinType("cnp");
        initPay.setType("psp");
        return initPay;

    }

    /**
     * Returns a one-item list built the same way for the given id.
     */
    public static ArrayList<InitPay> receiverAccounts(int id) {
        ArrayList<InitPay> initPays = new ArrayList<>();
        initPays.add(poolship(id));
        return initPays;
    }

    public long getAmount() {
        return amount;
    }

    public String getCashinType() {
        return cashinType;
    }

    public int getId() {
        return id;
    }

    public int getPaidObjId() {
        return paidObjId;
    }

    public String getType() {
        return type;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setCashinType(String cashinType) {
        this.cashinType = cashinType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setExtraAmount(String extraAmount) {
        this.extraAmount = extraAmount;
    }

    public void setPaidObjId(int paidObjId) {
        this.paidObjId = paidObjId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
