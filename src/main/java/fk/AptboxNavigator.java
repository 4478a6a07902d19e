package fk;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;

import ir.brireto.cashbox.activities.aptbox.AddAptboxAptshipActivity;
import ir.brireto.cashbox.activities.aptbox.AptboxAddBillActivity;
import ir.brireto.cashbox.activities.aptbox.AptboxAddCashinActivity;
import ir.brireto.cashbox.activities.aptbox.AptboxAddCashoutActivity;
import ir.brireto.cashbox.activities.aptbox.AptboxAddCostActivity;
import ir.brireto.cashbox.activities.aptbox.AptboxCostDetailActivity;
import ir.brireto.cashbox.activities.aptbox.AptboxDetailActivity;
import ir.brireto.cashbox.activities.aptbox.AptboxSelectAptshipsActivity;
import ir.brireto.cashbox.activities.aptbox.AptshipDetailActivity;
import ir.brireto.cashbox.activities.aptbox.EditAptboxActivity;
import ir.brireto.cashbox.activities.aptbox.payment.AptboxBillPayActivity;
import ir.brireto.cashbox.activities.aptbox.payment.AptboxCashoutPayActivity;
import ir.brireto.cashbox.activities.aptbox.payment.AptboxCostPayActivity;
import ir.brireto.cashbox.activities.aptbox.payment.AptboxPayActivity;
import ir.brireto.cashbox.activities.roscabox.RoscaboxDetailFinishedActivity;
import ir.brireto.cashbox.activities.roscabox.payment.RoscaboxPayActivity;

import java.util.ArrayList;

import zj.Aptship;
import zj.BillInfo;

/**
 * Opens the building fund (aptbox) and rotating box (roscabox) screens with the extras they read.
 * The request codes are the ones the calling screens handle in onActivityResult.
 */
public class AptboxNavigator {

    public static void openAptbox(Activity activity, int aptboxId) {
        openAptbox(activity, aptboxId, false);
    }

    /**
     * created: the aptbox was just made, so the detail screen may offer a package.
     */
    public static void openAptbox(Activity activity, int aptboxId, boolean created) {
        Intent intent = new Intent(activity, AptboxDetailActivity.class);
        intent.putExtra("EABID", aptboxId);
        intent.putExtra("apt_is_created", created);
        activity.startActivity(intent);
    }

    private static void openForResult(Activity activity, Class<? extends Activity> screen, int aptboxId, int requestCode) {
        Intent intent = new Intent(activity, screen);
        intent.putExtra("EABID", aptboxId);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Pays the signed-in user's share; the result comes back as 10039. */
    public static void openPay(Activity activity, int aptboxId) {
        openForResult(activity, AptboxPayActivity.class, aptboxId, 10039);
    }

    /** A new cost; the result comes back as 10037. */
    public static void openAddCost(Activity activity, int aptboxId) {
        openForResult(activity, AptboxAddCostActivity.class, aptboxId, 10037);
    }

    /** A bill to pay from the aptbox; the result comes back as 10023. */
    public static void openAddBill(Activity activity, int aptboxId) {
        openForResult(activity, AptboxAddBillActivity.class, aptboxId, 10023);
    }

    /** A payment into the aptbox; the result comes back as 10044. */
    public static void openAddCashin(Activity activity, int aptboxId) {
        openForResult(activity, AptboxAddCashinActivity.class, aptboxId, 10044);
    }

    /** A payout from the aptbox; the result comes back as 10049. */
    public static void openAddCashout(Activity activity, int aptboxId) {
        openForResult(activity, AptboxAddCashoutActivity.class, aptboxId, 10049);
    }

    /** The aptbox's settings; the result comes back as 10052. */
    public static void openEditAptbox(Activity activity, int aptboxId) {
        openForResult(activity, EditAptboxActivity.class, aptboxId, 10052);
    }

    /** One cost and its units; the result comes back as 10046. */
    public static void openCostDetail(Activity activity, int aptboxId, int costId) {
        Intent intent = new Intent(activity, AptboxCostDetailActivity.class);
        intent.putExtra("EABID", aptboxId);
        intent.putExtra("aptbox_cost_id", costId);
        activity.startActivityForResult(intent, 10046);
    }

    /** Pays one unit's share of a cost; the result comes back as 10037. */
    public static void openCostPay(Activity activity, int aptboxId, int costId, int aptshipId) {
        Intent intent = new Intent(activity, AptboxCostPayActivity.class);
        intent.putExtra("EABID", aptboxId);
        intent.putExtra("aptbox_cost_id", costId);
        intent.putExtra("aptbox_cost_aptship_id", aptshipId);
        activity.startActivityForResult(intent, 10037);
    }

    /** One unit of the aptbox and its payments. */
    public static void openAptshipDetail(Activity activity, int aptboxId, Aptship aptship) {
        Intent intent = new Intent(activity, AptshipDetailActivity.class);
        intent.putExtra("EABID", aptboxId);
        intent.putExtra("EABAS", new Gson().toJson(aptship));
        activity.startActivityForResult(intent, 10044);
    }

    /** The form that adds a unit to the aptbox; its result comes back as 10005. */
    public static void openAddAptship(Activity activity, int aptboxId) {
        Intent intent = new Intent(activity, AddAptboxAptshipActivity.class);
        intent.putExtra("EABID", aptboxId);
        activity.startActivityForResult(intent, 10005);
    }

    /** The form of one unit of the aptbox; its result comes back as 10045. */
    public static void openUnitInfo(Activity activity, int aptboxId, int membershipId) {
        Intent intent = new Intent(activity, AddAptboxAptshipActivity.class);
        intent.putExtra("EABID", aptboxId);
        intent.putExtra("membershipid", membershipId);
        activity.startActivityForResult(intent, 10045);
    }

    /** Picks units of the aptbox, the given ones ticked; the result comes back as 10047. */
    public static void openAptshipChooser(Activity activity, int aptboxId, ArrayList<Integer> selectedIds) {
        Intent intent = new Intent(activity, AptboxSelectAptshipsActivity.class);
        intent.putExtra("EABID", aptboxId);
        intent.putExtra("aptship_ids", selectedIds);
        activity.startActivityForResult(intent, 10047);
    }

    /** Edits a cost; the result comes back as 10046. */
    public static void openEditCost(Activity activity, int aptboxId, int costId) {
        Intent intent = new Intent(activity, AptboxAddCostActivity.class);
        intent.putExtra("EABID", aptboxId);
        intent.putExtra("aptbox_cost_id", costId);
        activity.startActivityForResult(intent, 10046);
    }

    /** Pays a looked-up bill; the result comes back as 10037. */
    public static void openBillPayment(Activity activity, int aptboxId, BillInfo bill, String trackingCode) {
        Intent intent = new Intent(activity, AptboxBillPayActivity.class);
        intent.putExtra("EABID", aptboxId);
        intent.putExtra("bill", new Gson().toJson(bill));
        intent.putExtra("bill_tracking_code", trackingCode);
        activity.startActivityForResult(intent, 10037);
    }

    /** Pays an amount into the aptbox for a unit (receiverId); the result comes back as 10039. */
    public static void openCashinPayment(Activity activity, int aptboxId, long amount, String cashinType,
                                         String tag, int receiverId) {
        Intent intent = new Intent(activity, AptboxPayActivity.class);
        intent.putExtra("EABID", aptboxId);
        intent.putExtra("EPMID", receiverId);
        intent.putExtra("value", amount);
        intent.putExtra("cashintype", cashinType);
        intent.putExtra("tagtest", tag);
        activity.startActivityForResult(intent, 10039);
    }

    /**
     * Pays out of the aptbox to a unit (receiverId), to the given bank account when there is one;
     * the result comes back as 10050.
     */
    public static void startCashoutPayment(Activity activity, int aptboxId, int receiverId, long amount,
                                           int accountId, String accountOwnerName, String tag, String cashoutType) {
        Intent intent = new Intent(activity, AptboxCashoutPayActivity.class);
        intent.putExtra("EABID", aptboxId);
        intent.putExtra("EPMID", receiverId);
        intent.putExtra("value", amount);
        intent.putExtra("ebaid", accountId);
        intent.putExtra("ebaon", accountOwnerName);
        intent.putExtra("tag", tag);
        intent.putExtra("cashout_type", cashoutType);
        activity.startActivityForResult(intent, 10050);
    }

    public static void openClosedRoscabox(Activity activity, int roscaboxId) {
        Intent intent = new Intent(activity, RoscaboxDetailFinishedActivity.class);
        intent.putExtra("ERBID", roscaboxId);
        activity.startActivity(intent);
    }

    /** Pays the option of a roscabox that is due now; the result comes back as 10032. */
    public static void openRoscaboxPay(Activity activity, int roscaboxId) {
        Intent intent = new Intent(activity, RoscaboxPayActivity.class);
        intent.putExtra("ERBID", roscaboxId);
        activity.startActivityForResult(intent, 10032);
    }

    /** Pays the chosen option (share) of a roscabox; the result comes back as 10032. */
    public static void openRosShipDetail(Activity activity, int roscaboxId, int optionId) {
        Intent intent = new Intent(activity, RoscaboxPayActivity.class);
        intent.putExtra("ERBID", roscaboxId);
        intent.putExtra("EPMID", optionId);
        activity.startActivityForResult(intent, 10032);
    }
}
