/*
 * Builds and starts the Intents that move the user between the app's screens. Each static method
 * fills in the extras a destination reads, then starts it in one of four ways: a plain start, a
 * start-for-result with a fixed request code, an ActivityResultLauncher, or a multi-intent start.
 * Cashbox and Zenmetec boxes are told apart with instanceof, and their ids travel under ECBID and
 * EMPID respectively. Private builders such as mainRefreshIntent, cashboxDetailIntent,
 * zenmetecDetailDrIntent, zenmetecDetailIntent and loanGrantIntent are shared by several public
 * openers. Some openers first finish a running detail screen reached through a static instance
 * field. The link, store, gateway and SMS launches catch launch failures and show a toast instead.
 */
package app.util;

import app.R;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import app.network.JsonHelper;

import app.network2.ModelManager;
import app.network2.PreferenceStore;

import logging.Logger2;

import analytics.Analytics;

import app.dialog.ChoiceDialog;
import app.dialog.RateAppDialog;

import ir.brireto.cashbox.activities.AddBoxActivity;
import ir.brireto.cashbox.activities.BankAccountActivity;
import ir.brireto.cashbox.activities.BulletinsActivity;
import ir.brireto.cashbox.activities.BuyCommissionPackageActivity;
import ir.brireto.cashbox.activities.CalendarActivity;
import ir.brireto.cashbox.activities.ChangeLogActivity;
import ir.brireto.cashbox.activities.CompleteEmailForTashimActivity;
import ir.brireto.cashbox.activities.CompleteProfileForTashimActivity;
import ir.brireto.cashbox.activities.EasyPaymentActivity;
import ir.brireto.cashbox.activities.EasyPaymentPayActivity;
import ir.brireto.cashbox.activities.GeneralGroupPayActivity;
import ir.brireto.cashbox.activities.HamyanInSocialActivity;
import ir.brireto.cashbox.activities.InviteActivity;
import ir.brireto.cashbox.activities.InviteListActivity;
import ir.brireto.cashbox.activities.MainActivity;
import ir.brireto.cashbox.activities.MpWebViewActivity;
import ir.brireto.cashbox.activities.NationalCodeVerificationActivity;
import ir.brireto.cashbox.activities.NotificationSettingsActivity;
import ir.brireto.cashbox.activities.PaymentResponseActivity;
import ir.brireto.cashbox.activities.PinCodeActivity;
import ir.brireto.cashbox.activities.PlansFeatureActivity;
import ir.brireto.cashbox.activities.ProfileActivity;
import ir.brireto.cashbox.activities.SettingsActivity;
import ir.brireto.cashbox.activities.StartFarashenasaActivity;
import ir.brireto.cashbox.activities.SubscriptionPackagePayActivity;
import ir.brireto.cashbox.activities.SuccessOfBoxesActivity;
import ir.brireto.cashbox.activities.SupportChatActivity;
import ir.brireto.cashbox.activities.WalkthroughActivity;
import ir.brireto.cashbox.activities.WalletActivity;
import ir.brireto.cashbox.activities.WebActivity;
import ir.brireto.cashbox.activities.WebViewActivity;
import ir.brireto.cashbox.activities.cashbox.AddCashboxActivity;
import ir.brireto.cashbox.activities.cashbox.AddDraftStepThreeActivity;
import ir.brireto.cashbox.activities.cashbox.AddTransitionalStepTwoActivity;
import ir.brireto.cashbox.activities.cashbox.AutoDrawActivity;
import ir.brireto.cashbox.activities.cashbox.CashboxDetailActivity;
import ir.brireto.cashbox.activities.cashbox.CashboxDetailPeriodFinishedActivity;
import ir.brireto.cashbox.activities.cashbox.CashboxManagementActivity;
import ir.brireto.cashbox.activities.cashbox.CashboxSettingsActivity;
import ir.brireto.cashbox.activities.cashbox.CashoutOkActivity;
import ir.brireto.cashbox.activities.cashbox.ChooseDraftWinnerActivity;
import ir.brireto.cashbox.activities.cashbox.DrawActivity;
import ir.brireto.cashbox.activities.cashbox.DrawResultActivity;
import ir.brireto.cashbox.activities.cashbox.EditCashboxInfoActivity;
import ir.brireto.cashbox.activities.cashbox.EditCashboxMembersActivity;
import ir.brireto.cashbox.activities.cashbox.ManualCashoutActivity;
import ir.brireto.cashbox.activities.cashbox.ManualDrawActivity;
import ir.brireto.cashbox.activities.cashbox.ManualDrawWinnerSelectActivity;
import ir.brireto.cashbox.activities.cashbox.PreDrawActivity;
import ir.brireto.cashbox.activities.cashbox.WinnerListActivity;
import ir.brireto.cashbox.activities.cashbox.payment.CashboxGroupPayActivity;
import ir.brireto.cashbox.activities.cashbox.payment.CashboxPayActivity;
import ir.brireto.cashbox.activities.coach.BoxCoachActivity;
import ir.brireto.cashbox.activities.zenmetec.AddZenmetecMemberRecordsActivity;
import ir.brireto.cashbox.activities.zenmetec.AdminDashboardActivity;
import ir.brireto.cashbox.activities.zenmetec.AdminMembersActivity;
import ir.brireto.cashbox.activities.zenmetec.AdminWithdrawalRequestsActivity;
import ir.brireto.cashbox.activities.zenmetec.AnnounceHistoryActivity;
import ir.brireto.cashbox.activities.zenmetec.BankerAccessActivity;
import ir.brireto.cashbox.activities.zenmetec.EditZenmetecInfoActivity;
import ir.brireto.cashbox.activities.zenmetec.EditZenmetecMembersActivity;
import ir.brireto.cashbox.activities.zenmetec.FollowupsActivity;
import ir.brireto.cashbox.activities.zenmetec.FundInviteActivity;
import ir.brireto.cashbox.activities.zenmetec.FundSupportSettingsActivity;
import ir.brireto.cashbox.activities.zenmetec.LoanDemandDetailActivity;
import ir.brireto.cashbox.activities.zenmetec.LoanGrantActivity;
import ir.brireto.cashbox.activities.zenmetec.MemberRecordActivity;
import ir.brireto.cashbox.activities.zenmetec.ZenmetecAddCashinActivity;
import ir.brireto.cashbox.activities.zenmetec.ZenmetecAddCashoutActivity;
import ir.brireto.cashbox.activities.zenmetec.ZenmetecAddLoanDemandActivity;
import ir.brireto.cashbox.activities.zenmetec.ZenmetecAddTransitionalLoanActivity;
import ir.brireto.cashbox.activities.zenmetec.ZenmetecAnnounceActivity;
import ir.brireto.cashbox.activities.zenmetec.ZenmetecAnnounceDetailActivity;
import ir.brireto.cashbox.activities.zenmetec.ZenmetecAnnouncementActivity;
import ir.brireto.cashbox.activities.zenmetec.ZenmetecDetailActivity;
import ir.brireto.cashbox.activities.zenmetec.ZenmetecEditInstallmentActivity;
import ir.brireto.cashbox.activities.zenmetec.ZenmetecLoanDetailActivity;
import ir.brireto.cashbox.activities.zenmetec.ZenmetecManagementActivity;
import ir.brireto.cashbox.activities.zenmetec.ZenmetecMemberDetailActivity;
import ir.brireto.cashbox.activities.zenmetec.ZenmetecSettingsActivity;
import ir.brireto.cashbox.activities.zenmetec.ZenmetecTransitionalDraftInstallmentsActivity;
import ir.brireto.cashbox.activities.zenmetec.ZenmetecTransparencyActivity;
import ir.brireto.cashbox.activities.zenmetec.MpExitRequestSubmitActivity;
import ir.brireto.cashbox.activities.zenmetec.MpExitRequestsActivity;
import ir.brireto.cashbox.activities.zenmetec.MpLoanDemandsActivity;
import ir.brireto.cashbox.activities.zenmetec.MyGuaranteesActivity;
import ir.brireto.cashbox.activities.zenmetec.WithdrawalRequestDetailActivity;
import ir.brireto.cashbox.activities.zenmetec.WithdrawalRequestsActivity;
import ir.brireto.cashbox.activities.zenmetec.WithdrawalWizardActivity;
import ir.brireto.cashbox.activities.zenmetec.addZenmetec.view.AddZenmetecActivity;
import ir.brireto.cashbox.activities.zenmetec.payment.InstallmentPayActivity;
import ir.brireto.cashbox.activities.zenmetec.payment.ZenmetecCashoutPayActivity;
import ir.brireto.cashbox.activities.zenmetec.payment.ZenmetecGroupPayActivity;
import ir.brireto.cashbox.activities.zenmetec.payment.ZenmetecPayActivity;
import ir.brireto.cashbox.activities.zenmetec.payment.MpAddTransitionalLoanPayActivity;
import ir.brireto.cashbox.activities.zenmetec.payment.PayForOtherActivity;
import ir.brireto.cashbox.activities.zenmetec.statute.view.ZenmetecStatuteActivity;
import ir.brireto.cashbox.models.BankAccount;
import ir.brireto.cashbox.models.Box;
import ir.brireto.cashbox.models.JalaliCalendar;
import ir.brireto.cashbox.models.cashbox.Cashbox;
import ir.brireto.cashbox.models.zenmetec.ApiLoan;
import ir.brireto.cashbox.models.zenmetec.Loan;
import ir.brireto.cashbox.models.zenmetec.LoanDemand;
import ir.brireto.cashbox.models.zenmetec.MemberScore;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.zenmetec.ZenmetecShip;
import ir.brireto.cashbox.models.zenmetec.MyDeposits;

import java.util.ArrayList;
import java.util.List;

import app.analytics.PaymentFlow;

/**
 * Central builder for the Intents the screens launch.
 */
public abstract class IntentNavigator {

    // =====================================================================
    //                              Main
    // =====================================================================

    /** Brings the main container to the front and asks it to refresh its data. */
    public static void openMainRefresh(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP finishes any screens above an existing MainActivity in this task, so the user
        // lands on it instead of stacking a second copy; the refresh extra then asks it to reload.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("refresh", true);
        context.startActivity(intent);
    }

    /** Switch to the main container and land on `tab`. */
    public static void openMainTab(Context context, int tab) {
        Intent intent = new Intent(context, MainActivity.class);
        // Adding SINGLE_TOP to CLEAR_TOP lets an existing MainActivity receive this intent through
        // onNewIntent rather than being recreated, so the tab extra has to be read on that path as
        // well as on creation.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // EMAINTAB holds the tab index as an int; openMainWithSuccessNotice writes the fixed value
        // 2 under the same key.
        intent.putExtra("EMAINTAB", tab);
        context.startActivity(intent);
    }

    /** Main container with the just-created cashbox's id and the created flag. */
    public static void openMainForCashbox(Context context, int cashboxId) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // csb_is_created marks the cashbox under ECBID as just created; openCashboxDetail sends
        // the same key name for the same purpose.
        intent.putExtra("csb_is_created", true);
        intent.putExtra("ECBID", cashboxId);
        context.startActivity(intent);
    }

    /** Main container on tab 2 with a refresh and a success notice to show. */
    public static void openMainWithSuccessNotice(Context context, String notice) {
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK lets this start from a non-Activity context, and together with CLEAR_TOP and
        // SINGLE_TOP a running MainActivity is brought forward and cleared above.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("EMAINTAB", 2);
        intent.putExtra("refresh", true);
        // ESUCCESSNOTICE is the same key openZenmetecDetailWithNotice uses for its notice, so both
        // destinations read the notice text the same way.
        intent.putExtra("ESUCCESSNOTICE", notice);
        context.startActivity(intent);
    }

    // =====================================================================
    //                            Box (generic)
    // =====================================================================
    // Functionality applicable to both cashboxes and moneypools.

    /** Bulletin board for the passed box. */
    public static void openBulletins(Activity activity, Box box) {
        // Passing 0 means no post id is forwarded, because openBulletinsAt only adds the post
        // extra for positive values.
        openBulletinsAt(activity, box, 0);
    }

    /** Bulletin board for `box`; a positive `postId` is forwarded to the
     *  destination, 0 just opens the list. */
    public static void openBulletinsAt(Activity activity, Box box, int postId) {
        Intent intent = new Intent(activity, BulletinsActivity.class);
        // A box that is neither a Cashbox nor a Zenmetec gets no id extra, but the screen still
        // opens.
        if (box instanceof Cashbox) {
            intent.putExtra("ECBID", box.getId());
        } else if (box instanceof Zenmetec) {
            intent.putExtra("EMPID", box.getId());
        }
        // Zero and negative ids are dropped, so the destination sees no EBLTNPOST at all; for
        // example postId 42 sends EBLTNPOST=42, while 0 or -1 sends nothing.
        if (postId > 0) intent.putExtra("EBLTNPOST", postId);
        activity.startActivity(intent);
    }

    /** Payment gateway result screen. */
    public static void openPaymentResponse(Activity from, boolean success, String orderNumber,
                                           Box box, int installment, long amount) {
        Intent intent = new Intent(from, PaymentResponseActivity.class);
        // gateway_response is always true from this opener; the success flag and the order number
        // string ride alongside it.
        intent.putExtra("gateway_response", true);
        intent.putExtra("gateway_success", success);
        intent.putExtra("gateway_order_num", orderNumber);
        // A box that is neither a Cashbox nor a Zenmetec gets no id extra, but the result screen
        // still opens.
        if (box instanceof Cashbox) {
            intent.putExtra("ECBID", box.getId());
        } else if (box instanceof Zenmetec) {
            intent.putExtra("EMPID", box.getId());
        }
        // is_installment is sent as an int, not a boolean, so the receiver must read it with
        // getIntExtra. AMOUNT is a long and needs getLongExtra; reading either with the wrong
        // getter returns the default.
        intent.putExtra("is_installment", installment);
        intent.putExtra("AMOUNT", amount);
        from.startActivity(intent);
    }

    /** Gateway result screen with the bought_package flag. */
    public static void openPaymentResponseBoughtPackage(Activity from, boolean success, String orderNumber,
                                                        Box box, int installment, long amount, boolean boughtPackage) {
        // Same extras as openPaymentResponse plus bought_package, so a change to any of the shared
        // keys has to be made in both methods.
        Intent intent = new Intent(from, PaymentResponseActivity.class);
        intent.putExtra("gateway_response", true);
        intent.putExtra("gateway_success", success);
        intent.putExtra("gateway_order_num", orderNumber);
        // A box that is neither a Cashbox nor a Zenmetec gets no id extra, but the result screen
        // still opens.
        if (box instanceof Cashbox) {
            intent.putExtra("ECBID", box.getId());
        } else if (box instanceof Zenmetec) {
            intent.putExtra("EMPID", box.getId());
        }
        intent.putExtra("is_installment", installment);
        intent.putExtra("AMOUNT", amount);
        // bought_package is the only extra this variant adds; its value is passed through as
        // given.
        intent.putExtra("bought_package", boughtPackage);
        from.startActivity(intent);
    }

    /** Main activity in a new, cleared task with `refresh = true`. */
    public static void openMainHome(Context context) {
        // Uses the same intent from mainRefreshIntent that buildBoxDetailIntents puts at the
        // bottom of its stack.
        context.startActivity(mainRefreshIntent(context));
    }

    /** Open the download page, falling back to the default link when none is stored. */
    public static void openDownloadPage(Context context) {
        // The value stored in ModelManager is used as the link. Null, empty or whitespace-only
        // values fall back to the fixed download URL; for example "  " trims to empty and takes
        // the fallback.
        String downloadLink = ModelManager.getInstance().getSessionToken();
        if (downloadLink == null || downloadLink.trim().isEmpty()) downloadLink = "https://app.example/download/";
        // openUrl catches the case where no app can open the link and shows a toast instead.
        openUrl(context, downloadLink);
    }

    /** Open the change-log screen. */
    public static void openChangeLog(Activity activity) {
        // Started without extras and without a result.
        Intent intent = new Intent(activity, ChangeLogActivity.class);
        activity.startActivity(intent);
    }

    /** Opens the plans-feature screen for `box` (a cashbox, zenmetec, or
     *  null = load all free boxes). Other box types open nothing. */
    public static void openPlansFeature(Context context, Box box, boolean isBoxList) {
        Intent intent = new Intent(context, PlansFeatureActivity.class);
        // is_box_list is written before the box check, but when the method returns early the
        // intent is simply dropped with it.
        intent.putExtra("is_box_list", isBoxList);
        // A null box means "all free boxes". A non-null box that is neither a Zenmetec nor a
        // Cashbox returns before anything is launched.
        if (box == null)
            intent.putExtra("load_all_free_boxes", true);
        else if (box instanceof Zenmetec)
            intent.putExtra("EMPID", box.getId());
        else if (box instanceof Cashbox)
            intent.putExtra("ECBID", box.getId());
        else
            return;

        // Only an Activity can start for a result, so request code 10039 is used when the context
        // is one; from any other context the screen starts with no result coming back.
        if (context instanceof Activity)
            ((Activity) context).startActivityForResult(intent, 10039);
        else
            context.startActivity(intent);
    }

    /** Activity convenience wrapper — see `openPlansFeature(Context, Box, boolean)`. */
    public static void openPlansFeatureFromActivity(Activity activity, Box box, boolean isBoxList) {
        // Widens the activity to a Context and delegates, so the Activity branch in
        // openPlansFeature is always taken here.
        openPlansFeature(activity, box, isBoxList);
    }

    /** Opens the subscription-package payment for `box`. */
    public static void openSubscriptionPackagePay(Activity activity, Box box) {
        Intent intent = new Intent(activity, SubscriptionPackagePayActivity.class);
        // Unlike openGeneralGroupPay, a box that is neither a Zenmetec nor a Cashbox (null
        // included, since instanceof is false for null) opens nothing here.
        if (box instanceof Zenmetec)
            intent.putExtra("EMPID", box.getId());
        else if (box instanceof Cashbox)
            intent.putExtra("ECBID", box.getId());
        else
            return;
        // Request code 10039 is also used by openPlansFeature and openBuyCommissionPackage, so the
        // caller's result handler cannot tell these three screens apart by code alone.
        activity.startActivityForResult(intent, 10039);
    }

    /** Opens the commission-package purchase for `box`. */
    public static void openBuyCommissionPackage(Activity activity, Box box) {
        Intent intent = new Intent(activity, BuyCommissionPackageActivity.class);
        if (box instanceof Zenmetec)
            intent.putExtra("EMPID", box.getId());
        else if (box instanceof Cashbox)
            intent.putExtra("ECBID", box.getId());
        else
            return;
        // Same box rule and request code 10039 as openSubscriptionPackagePay; only the destination
        // screen differs.
        activity.startActivityForResult(intent, 10039);
    }

    /** Copy `text` to the system clipboard, using it as the label too. */
    public static void copyToClipboard(Context context, String text) {
        // Passing the text as its own label means the clip description shows the copied text
        // itself; the boolean result of the copy is discarded.
        copyTextWithLabel(context, text, text);
    }

    /** Copy `copiedText` with `label` in the ClipData; returns false when the
     *  clipboard is unavailable or the copy fails. */
    public static boolean copyTextWithLabel(Context context, CharSequence label, String copiedText) {
        try {
            // getSystemService may return null here. That case, and any RuntimeException thrown by
            // setPrimaryClip, becomes a false result rather than a crash.
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard == null) return false;
            // ClipData.newPlainText stores copiedText as a single plain-text item under the given
            // label.
            clipboard.setPrimaryClip(ClipData.newPlainText(label, copiedText));
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Bind a tap-to-copy label: tap → copy `copiedText` under `clipLabel`; on
     *  success show «copied» for 2 s, then restore `idleText`, and run
     *  `onCopySuccess`; on failure run `onCopyFailure`. */
    public static void bindCopyOnClick(TextView view, CharSequence idleText, CharSequence clipLabel,
                                       String copiedText, Runnable onCopySuccess, Runnable onCopyFailure) {
        // Drop a pending restore from an earlier bind of this view.
        Object prev = view.getTag(R.id.expertCashbox);
        if (prev instanceof Runnable) view.removeCallbacks((Runnable) prev);

        // The restore Runnable is stored as the view's tag under R.id.expertCashbox so that a
        // later bind can find and cancel it; removeCallbacks matches by instance, so the same
        // object must be used for posting and removing.
        final Runnable restoreLabel = () -> view.setText(idleText);
        view.setTag(R.id.expertCashbox, restoreLabel);
        // The label is reset to idleText at bind time, even if a «copied» text from an earlier
        // bind was still showing.
        view.setText(idleText);
        view.setOnClickListener(v -> {
            // On failure the label keeps its current text and no restore is scheduled.
            if (!IntentNavigator.copyTextWithLabel(view.getContext(), clipLabel, copiedText)) {
                onCopyFailure.run();
                return;
            }
            view.setText(R.string.copiedToClipboard);
            // Cancelling before re-posting means repeated taps push the restore back to 2 s after
            // the last tap; for example, taps at 0 s and 1.5 s restore the label at 3.5 s.
            view.removeCallbacks(restoreLabel);
            view.postDelayed(restoreLabel, 2_000L);
            // onCopySuccess runs right after the copy, not when the label is restored. Both
            // runnables are called without a null check, so neither may be null.
            onCopySuccess.run();
        });
    }

    /**
     * Starts the cashout confirmation for a result under request code 10012, with the prize as a
     * long and the account as an int.
     */
    public static void openCashoutOk(Activity activity, long prize, int account) {
        Intent intent = new Intent(activity, CashoutOkActivity.class);
        intent.putExtra("prize", prize);
        intent.putExtra("account", account);
        activity.startActivityForResult(intent, 10012);
    }

    /** Coach screen with the `box_detail` flag. */
    public static void openBoxCoach(Activity activity, boolean boxDetail) {
        // box_detail is passed through as given; the coach screen starts without a result.
        Intent intent = new Intent(activity, BoxCoachActivity.class);
        intent.putExtra("box_detail", boxDetail);
        activity.startActivity(intent);
    }

    /** Profile screen. */
    public static void openProfile(Activity activity) {
        activity.startActivity(new Intent(activity, ProfileActivity.class));
    }

    /**
     * Request code 10009 is shared with openPreDraw and openDraw, so one result branch in the
     * caller covers all three draw screens.
     */
    public static void openAutoDraw(Activity activity, int cashboxId, boolean drawType) {
        Intent intent = new Intent(activity, AutoDrawActivity.class);
        intent.putExtra("ECBID", cashboxId);
        // draw_type is sent as a boolean, so the receiver reads it with getBooleanExtra.
        intent.putExtra("draw_type", drawType);
        activity.startActivityForResult(intent, 10009);
    }

    /**
     * Same extras and request code as openAutoDraw; only the destination differs.
     */
    public static void openPreDraw(Activity activity, int cashboxId, boolean drawType) {
        Intent intent = new Intent(activity, PreDrawActivity.class);
        intent.putExtra("ECBID", cashboxId);
        intent.putExtra("draw_type", drawType);
        activity.startActivityForResult(intent, 10009);
    }

    /** Cashbox group payment. */
    public static void openCashboxGroupPay(Activity activity, int cashboxId, int totalPay) {
        // total_pay is an int here, as in openZenmetecGroupPay. Request code 10023 is shared with
        // openZenmetecGroupPay, openPayForOther, openGeneralGroupPay and the easy-payment screen.
        Intent intent = new Intent(activity, CashboxGroupPayActivity.class);
        intent.putExtra("ECBID", cashboxId);
        intent.putExtra("total_pay", totalPay);
        activity.startActivityForResult(intent, 10023);
    }

    /**
     * Only the cashbox id is sent; the result returns under the draw code 10009.
     */
    public static void openDraw(Activity activity, int cashboxId) {
        Intent intent = new Intent(activity, DrawActivity.class);
        intent.putExtra("ECBID", cashboxId);
        activity.startActivityForResult(intent, 10009);
    }

    /** Draw result summary. */
    public static void openDrawResult(Activity activity, int drawPeriod, int cashboxId) {
        // edp carries the draw period. Results come back under 10021, the same code
        // openDrawResultNoAnimation uses.
        Intent intent = new Intent(activity, DrawResultActivity.class);
        intent.putExtra("edp", drawPeriod);
        intent.putExtra("ECBID", cashboxId);
        activity.startActivityForResult(intent, 10021);
    }

    /** Draw result summary opened without a transition animation. */
    public static void openDrawResultNoAnimation(Activity activity, int drawPeriod, int cashboxId) {
        Intent intent = new Intent(activity, DrawResultActivity.class);
        intent.putExtra("edp", drawPeriod);
        intent.putExtra("ECBID", cashboxId);
        // NO_ANIMATION suppresses the transition for this start only; the extras and request code
        // match openDrawResult.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivityForResult(intent, 10021);
    }

    /**
     * Only the cashbox id is sent; results return under 10010.
     */
    public static void openManualDraw(Activity activity, int cashboxId) {
        Intent intent = new Intent(activity, ManualDrawActivity.class);
        intent.putExtra("ECBID", cashboxId);
        activity.startActivityForResult(intent, 10010);
    }

    /** Manual-draw winner picker. */
    public static void openManualDrawWinnerSelect(Activity activity, int cashboxId, int winnerPosition, boolean redirect) {
        // EWP is the winner position and ER the redirect flag; the result returns under 10022.
        Intent intent = new Intent(activity, ManualDrawWinnerSelectActivity.class);
        intent.putExtra("ECBID", cashboxId);
        intent.putExtra("EWP", winnerPosition);
        intent.putExtra("ER", redirect);
        activity.startActivityForResult(intent, 10022);
    }

    /**
     * EC holds the count and EWP the winner position, the same EWP key the manual-draw picker
     * uses; results return under 10017.
     */
    public static void openChooseDraftWinner(Activity activity, int cashboxId, int count, int winnerPosition) {
        Intent intent = new Intent(activity, ChooseDraftWinnerActivity.class);
        intent.putExtra("ECBID", cashboxId);
        intent.putExtra("EC", count);
        intent.putExtra("EWP", winnerPosition);
        activity.startActivityForResult(intent, 10017);
    }

    /** Cashbox payment screen. */
    public static void openCashboxPay(Activity activity, int poolId) {
        // The poolId parameter is sent under ECBID, the cashbox-id key, and the screen starts
        // without a result.
        Intent intent = new Intent(activity, CashboxPayActivity.class);
        intent.putExtra("ECBID", poolId);
        activity.startActivity(intent);
    }

    /** Cashbox payment screen with the payment data already filled in. */
    public static void openCashboxPayWithData(Activity activity, int poolId,
                                              int paymentSelection, String memberList,
                                              long paidAmount, int withdrawalSelection,
                                              long remainingAsDebt) {
        // Each payment field has its own key and type: member list EPMM (String), selection EPMID
        // (int), paid amount EPMA (long), withdrawal selection EPMSC (int) and remaining debt
        // EPMRE (long). The receiver must read each one with the matching getter.
        Intent intent = new Intent(activity, CashboxPayActivity.class);
        intent.putExtra("ECBID", poolId);
        intent.putExtra("EPMM", memberList);
        intent.putExtra("EPMID", paymentSelection);
        intent.putExtra("EPMA", paidAmount);
        intent.putExtra("EPMSC", withdrawalSelection);
        intent.putExtra("EPMRE", remainingAsDebt);
        activity.startActivity(intent);
    }

    /** Calendar screen with a preselected date. */
    public static void openCalendar(Fragment fragment, String selectedDate) {
        // requireContext throws IllegalStateException when the fragment is not attached, so this
        // and the two fragment openers below may only be called while the fragment is attached.
        Intent intent = new Intent(fragment.requireContext(), CalendarActivity.class);
        intent.putExtra("SELECTED_DATE", selectedDate);
        fragment.startActivity(intent);
    }

    public static void openHamyanInSocial(Fragment fragment) {
        // The start goes through the fragment, so the fragment, not its activity, is the caller of
        // record.
        fragment.startActivity(new Intent(fragment.requireContext(), HamyanInSocialActivity.class));
    }

    public static void openSuccessOfBoxes(Fragment fragment) {
        fragment.startActivity(new Intent(fragment.requireContext(), SuccessOfBoxesActivity.class));
    }

    /** Opens the main screen and the box's detail on top of it. */
    public static void openBoxDetailWithMain(Activity activity, Box box) {
        // startActivities pushes the whole array at once, so pressing back from the detail returns
        // to a refreshed main screen.
        activity.startActivities(buildBoxDetailIntents(activity, box));
    }

    /** Main screen followed by the detail screen of `box`. */
    public static Intent[] buildBoxDetailIntents(Context context, Box box) {
        // Anything that is not a Zenmetec, including a Cashbox, gets the cashbox detail intent.
        // box must be non-null because getId() is called on it.
        Intent intent = box instanceof Zenmetec
                ? zenmetecDetailDrIntent(context, box.getId())
                : cashboxDetailIntent(context, box.getId());
        // The array order is the back-stack order, bottom first, so the detail appears above the
        // refreshed main screen. Both detail builders also set EDR=true.
        return new Intent[]{mainRefreshIntent(context), intent};
    }

    // =====================================================================
    //                              Web & URL
    // =====================================================================

    /** In-app WebView for general URLs. */
    public static void openWebView(Context context, String url) {
        // welcome_view_url is the key both WebView screens read, so openWebView and openMpWebView
        // share it.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("welcome_view_url", url);
        context.startActivity(intent);
    }

    /** Zenmetec WebView. */
    public static void openMpWebView(Context context, String url, int zenmetecId, boolean backByRefresh) {
        // back_by_refresh and the zenmetec id are passed through as given alongside the shared URL
        // key.
        Intent intent = new Intent(context, MpWebViewActivity.class);
        intent.putExtra("welcome_view_url", url);
        intent.putExtra("EMPID", zenmetecId);
        intent.putExtra("back_by_refresh", backByRefresh);
        context.startActivity(intent);
    }

    /** In-app `WebActivity` for `url`. */
    public static void openWebPage(Context context, String url) {
        // WebActivity reads its address from EWURL, not from the welcome_view_url key the WebView
        // screens use.
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("EWURL", url);
        context.startActivity(intent);
    }

    /** Open `url` outside the app; shows a toast when no app can open it. */
    public static void openUrl(Context context, String url) {
        try {
            // Uri.parse does not validate the string. A link that no installed app handles throws
            // ActivityNotFoundException, and a null url throws too; the catch turns both into a
            // toast.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {
            // The failedToOpenLink text is shown through AppUtils.showSuccessToast.
            AppUtils.showSuccessToast(context, context.getString(R.string.failedToOpenLink));
        }
    }

    /** Open the website. */
    public static void openWebsite(Context context) {
        try {
            // The address comes from the welcome_website string resource; a failed launch falls
            // back to the same toast as openUrl.
            Intent websiteIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.welcome_website)));
            context.startActivity(websiteIntent);
        } catch (Exception e) {
            AppUtils.showSuccessToast(context, context.getString(R.string.failedToOpenLink));
        }
    }

    /** Open this app's page in Google Play, falling back to the play-store website. */
    public static void openAppInStore(Context context) {
        // The package name is appended to the market scheme, so the link always points at this
        // app's own store entry.
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen from staying in the back stack once the user leaves
        // it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            try {
                // When no app takes the market link, the same package id is opened as a
                // play.google.com web page; the toast appears only if that launch fails too.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
            } catch (Exception ex) {
                AppUtils.showSuccessToast(context, context.getString(R.string.failedToOpenLink));
            }
        }
    }

    /** Opens the payment gateway `url` in an external app for a result. */
    public static void openPaymentGateway(Activity activity, String url, PaymentFlow.Entry entry) {
        // PaymentRedirects, PaymentFlow and the analytics event are all updated before the launch,
        // so they record a redirect even when the launch below fails and only a toast appears.
        PaymentRedirects.onRedirect();
        PaymentFlow.start(entry);
        // entry.toProperties() supplies the event properties, so entry must not be null.
        Analytics.capture("payment_gateway_redirect", entry.toProperties());
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            // The gateway result returns under request code 10036; an external browser or app
            // handles the URL.
            activity.startActivityForResult(intent, 10036);
        } catch (Exception e) {
            AppUtils.showSuccessToast(activity, activity.getString(R.string.failedToOpenLink));
        }
    }

    /** Redirects to the gateway, or first shows a warning dialog when the guard
     *  asks for it; confirming the dialog checks again. */
    public static void openPaymentGatewayChecked(Activity activity, String url, PaymentFlow.Entry entry, Runnable onRedirect) {
        // RedirectGuard decides on every call whether to warn first; when no warning is needed,
        // the redirect happens immediately.
        if (!RedirectGuard.shouldWarn()) {
            openPaymentGateway(activity, url, entry);
            // onRedirect runs only on the path that redirected. It also runs when the launch
            // inside openPaymentGateway failed and only a toast was shown.
            if (onRedirect != null) {
                onRedirect.run();
            }
            return;
        }
        // onWarningShown is called only on the warning path, before the dialog appears.
        PaymentRedirects.onWarningShown();
        ChoiceDialog dialog = new ChoiceDialog(activity);
        // The dialog is shown first and its body and footer texts are filled in afterwards.
        dialog.show();
        dialog.setBodyText(activity.getString(R.string.gatewayWarningTitle));
        dialog.setFooterText(activity.getString(R.string.gatewayWarningMessage));
        // The secondary button continues: it re-enters this method, so RedirectGuard is asked
        // again and may show another warning before redirecting; onRedirect is handed along
        // unchanged.
        dialog.setSecondaryClickListener(view -> {
            dialog.dismiss();
            openPaymentGatewayChecked(activity, url, entry, onRedirect);
        });
        // The primary button cancels: nothing is redirected, onRedirect never runs, and only a
        // toast confirms the cancel.
        dialog.setPrimaryClickListener(view -> {
            dialog.dismiss();
            AppUtils.showSuccessToast(activity, activity.getString(R.string.gatewayWarningCancelled));
        });
    }

    /**
     * Builds a PaymentFlow.Entry from the calling activity's entry point and otherwise behaves
     * exactly like openPaymentGatewayChecked.
     */
    public static void openPaymentGatewayDefault(Activity activity, String url, Runnable onRedirect) {
        openPaymentGatewayChecked(activity, url, new PaymentFlow.Entry(PaymentFlow.entryPoint(activity)), onRedirect);
    }

    // =====================================================================
    //                              Sharing
    // =====================================================================

    /** Share the app's download link. */
    public static void shareApp(Context context) {
        // The subject, body and chooser title are fixed escaped string literals rather than
        // resources. The body ends with the fixed download URL, not the stored link that
        // openDownloadPage prefers.
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "\u0647\u0645\u06cc\u0627\u0646");
        String shareLink = "\n\u0647\u0645\u06cc\u0627\u0646 | \u062d\u0633\u0627\u0628\u062f\u0627\u0631\u06cc \u0622\u0646\u0644\u0627\u06cc\u0646 \u0635\u0646\u062f\u0648\u0642\u200c\u0647\u0627\u06cc \u0641\u0627\u0645\u06cc\u0644\u06cc\n" +
                "\u062f\u0627\u0646\u0644\u0648\u062f:\n\n" +
                "https://app.example/download/" + " \n\n";
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareLink);
        // createChooser shows the app picker each time instead of going straight to a remembered
        // default app.
        context.startActivity(Intent.createChooser(sharingIntent, "\u0627\u0634\u062a\u0631\u0627\u06a9 \u06af\u0630\u0627\u0631\u06cc"));
    }

    /**
     * The text goes out as plain EXTRA_TEXT, and the chooser title comes from the chooseApp
     * resource.
     */
    public static void shareText(Context context, String text) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.chooseApp)));
    }

    /** Share a bank account's sheba number, with the owner's name when it is set. */
    public static void shareBankAccount(Context context, BankAccount account) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "\u0647\u0645\u06cc\u0627\u0646");
        // getOwnerName's result is used without a null check, so the account must carry a non-null
        // owner name.
        String ownerName = account.getOwnerName();
        String shareText;
        // An empty owner picks the plain template filled with the sheba number only; a non-empty
        // owner picks the template that takes the sheba number first and the owner second.
        if (ownerName.isEmpty())
            shareText = context.getString(R.string.shareBankAccountPlain, account.getShebaNumber());
        else
            shareText = context.getString(R.string.shareBankAccountWithOwner, account.getShebaNumber(), ownerName);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        context.startActivity(Intent.createChooser(sharingIntent, context.getString(R.string.shareBankAccount)));
    }

    /** Share a Box's name and web URL; the texts differ for moneypools and cashboxes. */
    public static void shareBox(Context context, Box box) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "\u0647\u0645\u06cc\u0627\u0646");
        // Any box that is not a Zenmetec uses the cashbox body and chooser texts.
        int bodyRes = box instanceof Zenmetec ? R.string.shareMpText : R.string.shareCbText;
        // Both templates take the box name first and its web URL second. box must be non-null,
        // since its getters are called here and in the instanceof-based choices.
        String shareText = context.getString(bodyRes, box.getName(), box.getWebUrl());
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        // The chooser title follows the same Zenmetec-or-not split as the body text, so the two
        // always agree.
        int chooserRes = box instanceof Zenmetec ? R.string.acBoxShareZenmetec : R.string.acBoxShareCashbox;
        context.startActivity(Intent.createChooser(sharingIntent, context.getString(chooserRes)));
    }

    // =====================================================================
    //                              System
    // =====================================================================

    /** Opens the system dialler with number pre-filled. */
    public static void dialNumber(Context context, String number) {
        // The number is appended to tel: as given. ACTION_DIAL only fills in the dialler and does
        // not place the call.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    public static void dialSupport(Context context) {
        // The support number is read from the ModelManager extras map under contact_support_tel
        // and cast to String before being put into the tel: URI.
        String supportTel = (String) ModelManager.getInstance().getExtras().get("contact_support_tel");
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + supportTel)));
    }

    /** Open the messaging app with `body` pre-filled. */
    public static void sendSms(Context context, String body) {
        // smsto: with no recipient opens a new message, and the sms_body extra pre-fills its text.
        Uri smsUri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_SENDTO, smsUri);
        intent.putExtra("sms_body", body);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Only ActivityNotFoundException is caught here, unlike the catch of any Exception in
            // the link openers.
            AppUtils.showSuccessToast(context, context.getString(R.string.failedToOpenLink));
        }
    }

    /** Back to the launcher (HOME intent + finish). */
    public static void goHome(Activity activity) {
        // HOME with NEW_TASK brings up the launcher.
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The calling activity is finished after the launcher start, so coming back to the app
        // does not land on it.
        activity.startActivity(startMain);
        activity.finish();
    }

    /** Settings screen. */
    public static void openSettings(Context context) {
        context.startActivity(new Intent(context, SettingsActivity.class));
    }

    /** Restart the app from its launch intent in a cleared task. */
    public static void restartApp(Activity activity) {
        // The launch intent is the one the system launcher uses for this package, taken from the
        // base context's package name.
        Intent mStartActivity = activity.getPackageManager().getLaunchIntentForPackage(activity.getBaseContext().getPackageName());
        // CLEAR_TASK together with NEW_TASK drops every activity in the app's task before the
        // launch activity starts, so the app begins again from its entry screen.
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(mStartActivity);
    }

    /** Briefly acquires and releases a wake lock; failures are only logged. */
    public static void wakeScreen(Context context) {
        try {
            // The PowerManager is used without a null check; a null result throws, and that
            // exception is caught below like any other.
            PowerManager powerManager =
                    (PowerManager) context.getSystemService(Context.POWER_SERVICE);

            PowerManager.WakeLock wakeLock = powerManager.newWakeLock(
                    PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "Tag:");

            // The lock is acquired with a 200 ms timeout and released right away.
            // SCREEN_BRIGHT_WAKE_LOCK with ACQUIRE_CAUSES_WAKEUP turns the screen on at the moment
            // it is acquired.
            wakeLock.acquire(200);
            wakeLock.release();
        } catch (Exception e) {
            // Any failure is logged under the _intentManager tag and never reaches the caller.
            Logger2.tag("_intentManager").error(e.toString());
        }
    }

    /** Debit card scanner. */
    public static void openCardScanner(Activity activity) {
        // Delegates to the card scanner library's start method, passing the activity.
        ir.arefdev.irdebitcardscanner.DebitCardScanner.start(activity);
    }

    public static void openPinCode(Activity activity, PinCodeActivity.PinMode mode) {
        // The enum is sent by name(), so the receiver rebuilds it with PinMode.valueOf, and
        // renaming a constant changes the value sent. The result returns under 10048.
        Intent intent = new Intent(activity, PinCodeActivity.class);
        intent.putExtra("mode", mode.name());
        activity.startActivityForResult(intent, 10048);
    }

    public static void openNotificationSettings(Activity activity, String box, String topic, String source) {
        Intent intent = new Intent(activity, NotificationSettingsActivity.class);
        intent.putExtra("ns_box", box);
        // The topic is only passed along with a box.
        intent.putExtra("ns_topic", box == null ? null : topic);
        // ns_source is sent whether or not a box is given; ns_box itself may be null.
        intent.putExtra("ns_source", source);
        activity.startActivity(intent);
    }

    public static void openSupportChat(Activity activity, String source) {
        // Only the caller's source string is passed to the support chat.
        Intent intent = new Intent(activity, SupportChatActivity.class);
        intent.putExtra("support_chat_source", source);
        activity.startActivity(intent);
    }

    // =====================================================================
    //                              Cashbox
    // =====================================================================

    /** Cashbox detail. A list click is tracked unless the box was just created. */
    public static void openCashboxDetail(Activity activity, int cashboxId, boolean created) {
        // The analytics event fires before the start. For example, created=false with id 7 logs
        // cashbox_list_item_clicked with cashbox_id 7, while created=true logs nothing.
        if (!created)
            Analytics.capture("cashbox_list_item_clicked",
                    Analytics.newProperties().put("cashbox_id", cashboxId));
        Intent intent = new Intent(activity, CashboxDetailActivity.class);
        intent.putExtra("ECBID", cashboxId);
        intent.putExtra("csb_is_created", created);
        // Request code 10006 is shared with openCashboxSettings.
        activity.startActivityForResult(intent, 10006);
    }

    /** Create-cashbox entry. */
    public static void openAddCashbox(Activity activity, boolean isSoftTransition) {
        // The soft-transition flag goes under is_transfer_box, the same key openAddZenmetec and
        // openAddBox use. The result returns under 10002.
        Intent intent = new Intent(activity, AddCashboxActivity.class);
        intent.putExtra("is_transfer_box", isSoftTransition);
        activity.startActivityForResult(intent, 10002);
    }

    /**
     * Both step screens below use request code 10016 and send only ECBID, so the caller cannot
     * tell their results apart by code.
     */
    public static void openAddDraftStepThree(Activity activity, int cashboxId) {
        Intent intent = new Intent(activity, AddDraftStepThreeActivity.class);
        intent.putExtra("ECBID", cashboxId);
        activity.startActivityForResult(intent, 10016);
    }

    /**
     * Same extra and request code as openAddDraftStepThree; only the destination differs.
     */
    public static void openAddTransitionalStepTwo(Activity activity, int cashboxId) {
        Intent intent = new Intent(activity, AddTransitionalStepTwoActivity.class);
        intent.putExtra("ECBID", cashboxId);
        activity.startActivityForResult(intent, 10016);
    }

    /** Winner list of a cashbox. */
    public static void openWinnerList(Activity activity, int cashboxId) {
        Intent intent = new Intent(activity, WinnerListActivity.class);
        intent.putExtra("ECBID", cashboxId);
        activity.startActivity(intent);
    }

    public static void openCashboxDetailPeriodFinished(Activity activity, int cashboxId) {
        // Started for a result under 10014 with only the cashbox id.
        Intent intent = new Intent(activity, CashboxDetailPeriodFinishedActivity.class);
        intent.putExtra("ECBID", cashboxId);
        activity.startActivityForResult(intent, 10014);
    }

    /** Cashbox management. */
    public static void openCashboxManagement(Activity activity, int cashboxId) {
        Intent intent = new Intent(activity, CashboxManagementActivity.class);
        intent.putExtra("ECBID", cashboxId);
        activity.startActivity(intent);
    }

    /** Like `openCashboxManagement` but with `is_payment_response=true`. */
    public static void openCashboxManagementPaymentResponse(Activity activity, int cashboxId) {
        // The payment-response variant adds is_payment_response=true, while the plain opener
        // leaves that key out entirely.
        Intent intent = new Intent(activity, CashboxManagementActivity.class);
        intent.putExtra("ECBID", cashboxId);
        intent.putExtra("is_payment_response", true);
        activity.startActivity(intent);
    }

    /** Cashbox settings screen. */
    public static void openCashboxSettings(Activity activity, int cashboxId) {
        Intent intent = new Intent(activity, CashboxSettingsActivity.class);
        intent.putExtra("ECBID", cashboxId);
        // Request code 10006 matches openCashboxDetail.
        activity.startActivityForResult(intent, 10006);
    }

    // =====================================================================
    //                              Bank-Account
    // =====================================================================

    /** Bank account list. */
    public static void openBankAccounts(Activity activity) {
        activity.startActivity(new Intent(activity, BankAccountActivity.class));
    }

    /** Opens the bank-account screen in create mode for the given ownership type. */
    public static void openCreateBankAccount(Context context, BankAccount.OwnershipType ownershipType) {
        // The ownership type is sent by enum name(), so the receiver needs valueOf to rebuild it.
        // create_account is always true from the create openers.
        Intent intent = new Intent(context, BankAccountActivity.class);
        intent.putExtra("create_account", true);
        intent.putExtra("ownership_type", ownershipType.name());
        context.startActivity(intent);
    }

    /** Create mode, launched through `launcher`. */
    public static void launchCreateBankAccount(Activity activity,
                                               BankAccount.OwnershipType ownershipType,
                                               ActivityResultLauncher<Intent> launcher) {
        // Same extras as openCreateBankAccount; the result goes to whatever callback the launcher
        // was registered with, and the launcher must have been registered earlier, as
        // ActivityResultLauncher requires.
        Intent intent = new Intent(activity, BankAccountActivity.class);
        intent.putExtra("create_account", true);
        intent.putExtra("ownership_type", ownershipType.name());
        launcher.launch(intent);
    }

    /** Create mode, started for a result. */
    public static void openCreateBankAccountForResult(Activity activity, BankAccount.OwnershipType ownershipType) {
        // Same extras as the other create openers, started for a result under 10007.
        Intent intent = new Intent(activity, BankAccountActivity.class);
        intent.putExtra("create_account", true);
        intent.putExtra("ownership_type", ownershipType.name());
        activity.startActivityForResult(intent, 10007);
    }

    // =====================================================================
    //                              Zenmetec — General
    // =====================================================================

    public static void openFollowups(Activity activity, int zenmetecId) {
        // This opener and the ones that follow send the zenmetec id under EMPID and start without
        // a result; any that add more extras say so below.
        Intent intent = new Intent(activity, FollowupsActivity.class);
        intent.putExtra("EMPID", zenmetecId);
        activity.startActivity(intent);
    }

    public static void openAdminDashboard(Activity activity, int zenmetecId) {
        Intent intent = new Intent(activity, AdminDashboardActivity.class);
        intent.putExtra("EMPID", zenmetecId);
        activity.startActivity(intent);
    }

    public static void openAdminMembers(Activity activity, int zenmetecId) {
        Intent intent = new Intent(activity, AdminMembersActivity.class);
        intent.putExtra("EMPID", zenmetecId);
        activity.startActivity(intent);
    }

    public static void openAdminWithdrawalRequests(Activity activity, int zenmetecId) {
        Intent intent = new Intent(activity, AdminWithdrawalRequestsActivity.class);
        intent.putExtra("EMPID", zenmetecId);
        activity.startActivity(intent);
    }

    public static void openAnnounceHistory(Activity activity, int zenmetecId) {
        Intent intent = new Intent(activity, AnnounceHistoryActivity.class);
        intent.putExtra("EMPID", zenmetecId);
        activity.startActivity(intent);
    }

    public static void openBankerAccess(Activity activity, int zenmetecId) {
        Intent intent = new Intent(activity, BankerAccessActivity.class);
        intent.putExtra("EMPID", zenmetecId);
        activity.startActivity(intent);
    }

    public static void openFundInvite(Activity activity, int zenmetecId, String source) {
        Intent intent = new Intent(activity, FundInviteActivity.class);
        intent.putExtra("EMPID", zenmetecId);
        // fi_source carries the caller's source string alongside the id.
        intent.putExtra("fi_source", source);
        activity.startActivity(intent);
    }

    public static void openFundSupportSettings(Activity activity, int zenmetecId) {
        Intent intent = new Intent(activity, FundSupportSettingsActivity.class);
        intent.putExtra("EMPID", zenmetecId);
        activity.startActivity(intent);
    }

    public static void openZenmetecManagement(Activity activity, int zenmetecId) {
        Intent intent = new Intent(activity, ZenmetecManagementActivity.class);
        intent.putExtra("EMPID", zenmetecId);
        activity.startActivity(intent);
    }

    public static void openZenmetecManagementPaymentResponse(Activity activity, int zenmetecId) {
        Intent intent = new Intent(activity, ZenmetecManagementActivity.class);
        intent.putExtra("EMPID", zenmetecId);
        // mp_is_payment_response is this screen's flag key, while the cashbox management screen
        // uses is_payment_response instead.
        intent.putExtra("mp_is_payment_response", true);
        activity.startActivity(intent);
    }

    /**
     * view_only is passed through as given with the id.
     */
    public static void openZenmetecStatute(Activity activity, int zenmetecId, boolean viewOnly) {
        Intent intent = new Intent(activity, ZenmetecStatuteActivity.class);
        intent.putExtra("EMPID", zenmetecId);
        intent.putExtra("view_only", viewOnly);
        activity.startActivity(intent);
    }

    public static void openZenmetecTransparency(Activity activity, int zenmetecId) {
        Intent intent = new Intent(activity, ZenmetecTransparencyActivity.class);
        intent.putExtra("EMPID", zenmetecId);
        activity.startActivity(intent);
    }

    /**
     * Here the screen gets a transparency string instead of an id and returns under 10055;
     * launchTransparency sends the same extra through a launcher.
     */
    public static void openTransparencyForResult(Activity activity, String transparency) {
        Intent intent = new Intent(activity, ZenmetecTransparencyActivity.class);
        intent.putExtra("transparency", transparency);
        activity.startActivityForResult(intent, 10055);
    }

    /**
     * The same transparency extra as openTransparencyForResult, but the result goes to the
     * launcher's callback rather than to a request code.
     */
    public static void launchTransparency(Activity activity, String transparency,
                                          ActivityResultLauncher<Intent> launcher) {
        Intent intent = new Intent(activity, ZenmetecTransparencyActivity.class);
        intent.putExtra("transparency", transparency);
        launcher.launch(intent);
    }

    public static void openZenmetecAnnounce(Activity activity, int zenmetecId) {
        Intent intent = new Intent(activity, ZenmetecAnnounceActivity.class);
        intent.putExtra("EMPID", zenmetecId);
        activity.startActivity(intent);
    }

    public static void openAnnounceDetail(Activity activity, int zenmetecId, int announceId) {
        Intent intent = new Intent(activity, ZenmetecAnnounceDetailActivity.class);
        intent.putExtra("EMPID", zenmetecId);
        // EMPANNOUNCEID identifies the announcement within the zenmetec given by EMPID.
        intent.putExtra("EMPANNOUNCEID", announceId);
        activity.startActivity(intent);
    }

    public static void openZenmetecAnnouncement(Activity activity, int zenmetecId) {
        Intent intent = new Intent(activity, ZenmetecAnnouncementActivity.class);
        intent.putExtra("EMPID", zenmetecId);
        activity.startActivity(intent);
    }

    /**
     * Sends an announcement string rather than an id and returns under 10054; launchAnnouncement
     * sends the same key through a launcher.
     */
    public static void openAnnouncementForResult(Activity activity, String announcement) {
        Intent intent = new Intent(activity, ZenmetecAnnouncementActivity.class);
        intent.putExtra("announcement", announcement);
        activity.startActivityForResult(intent, 10054);
    }

    public static void launchAnnouncement(Activity activity, String announcement,
                                          ActivityResultLauncher<Intent> launcher) {
        Intent intent = new Intent(activity, ZenmetecAnnouncementActivity.class);
        intent.putExtra("announcement", announcement);
        launcher.launch(intent);
    }

    public static void openMpExitRequests(Context context, int zenmetecId, String poolshipJson) {
        Intent intent = new Intent(context, MpExitRequestsActivity.class);
        // poolshipJson arrives already serialized under EMPS, while openMpExitRequestSubmit
        // serializes a ZenmetecShip itself for the same key. This opener takes a Context and
        // starts without a result.
        intent.putExtra("EMPS", poolshipJson);
        intent.putExtra("EMPID", zenmetecId);
        context.startActivity(intent);
    }

    public static void openMpExitRequestSubmit(Activity activity, int zenmetecId, ZenmetecShip ship) {
        Intent intent = new Intent(activity, MpExitRequestSubmitActivity.class);
        // The member is serialized with a new default Gson instance here, not with
        // JsonHelper.getGson() as the other EMPS writers do.
        intent.putExtra("EMPS", new Gson().toJson(ship));
        intent.putExtra("EMPID", zenmetecId);
        activity.startActivity(intent);
    }

    public static void openMyGuarantees(Activity activity) {
        activity.startActivity(new Intent(activity, MyGuaranteesActivity.class));
    }

    public static void openNationalCodeVerification(Activity activity) {
        activity.startActivity(new Intent(activity, NationalCodeVerificationActivity.class));
    }

    public static void openStartFarashenasa(Activity activity) {
        // Started for a result under 10053 with no extras.
        activity.startActivityForResult(new Intent(activity, StartFarashenasaActivity.class), 10053);
    }

    public static void openCompleteEmailForTashim(Activity activity) {
        // Started for a result under 10035; the profile variant below uses 10034, so the two
        // completion screens can be told apart.
        activity.startActivityForResult(new Intent(activity, CompleteEmailForTashimActivity.class), 10035);
    }

    public static void openCompleteProfileForTashim(Activity activity) {
        activity.startActivityForResult(new Intent(activity, CompleteProfileForTashimActivity.class), 10034);
    }

    // ---- Withdrawal requests ----

    public static void openWithdrawalRequests(Activity activity) {
        // No EMPID is sent; openWithdrawalRequestsForZenmetec is the variant that adds one.
        activity.startActivity(new Intent(activity, WithdrawalRequestsActivity.class));
    }

    public static void openWithdrawalRequestsForZenmetec(Activity activity, int zenmetecId) {
        Intent intent = new Intent(activity, WithdrawalRequestsActivity.class);
        intent.putExtra("EMPID", zenmetecId);
        activity.startActivity(intent);
    }

    public static void openWithdrawalRequestDetail(Activity activity, int zenmetecId, int requestId, String source) {
        // EWDRQID is the request id and EWDSOURCE the caller's source;
        // openWithdrawalRequestsForFunds passes "app" as the source.
        Intent intent = new Intent(activity, WithdrawalRequestDetailActivity.class);
        intent.putExtra("EMPID", zenmetecId);
        intent.putExtra("EWDRQID", requestId);
        intent.putExtra("EWDSOURCE", source);
        activity.startActivity(intent);
    }

    /** One fund → its open request's detail; several → the request list; none → nothing. */
    public static void openWithdrawalRequestsForFunds(Activity activity, List<?> funds) {
        // Elements are cast to MyDeposits.Fund, so the list must hold only Funds, and a single
        // fund's open request must be non-null because getId() is called on it. For example, one
        // fund in zenmetec 5 with open request 12 opens the detail for (5, 12, "app").
        if (funds.size() == 1) {
            openWithdrawalRequestDetail(activity, ((MyDeposits.Fund) funds.get(0)).getZenmetecId(),
                    ((MyDeposits.Fund) funds.get(0)).getOpenRequest().getId(), "app");
            return;
        }
        // An empty list opens nothing; two or more open the full request list without a zenmetec
        // filter.
        if (!funds.isEmpty()) {
            openWithdrawalRequests(activity);
        }
    }

    public static void openWithdrawalWizard(Activity activity, int zenmetecId) {
        // Only the zenmetec id is sent; the wizard starts without a result.
        Intent intent = new Intent(activity, WithdrawalWizardActivity.class);
        intent.putExtra("EMPID", zenmetecId);
        activity.startActivity(intent);
    }

    // =====================================================================
    //                              Zenmetec detail
    // =====================================================================

    /** Zenmetec detail. A list click is tracked unless the box was just created. */
    public static void openZenmetecDetail(Activity activity, int zenmetecId, boolean created) {
        // The fund_list_item_clicked event with fund_id mirrors the cashbox opener's tracking;
        // created=true skips it.
        if (!created)
            Analytics.capture("fund_list_item_clicked",
                    Analytics.newProperties().put("fund_id", zenmetecId));
        Intent intent = new Intent(activity, ZenmetecDetailActivity.class);
        intent.putExtra("EMPID", zenmetecId);
        // mnp_is_created is this screen's created flag. Request code 10028 is also used by the
        // other zenmetec detail openers and by both member editors.
        intent.putExtra("mnp_is_created", created);
        activity.startActivityForResult(intent, 10028);
    }

    /** Replaces an open zenmetec detail with one that shows the loans. */
    public static void openZenmetecDetailShowLoans(Activity activity, int zenmetecId) {
        // The static instance is finished before the new one is started, so at most one zenmetec
        // detail stays in the back stack. The same pattern appears in zenmetecDetailIntent and
        // the loan-detail openers.
        if (ZenmetecDetailActivity.instance != null) ZenmetecDetailActivity.instance.finish();
        Intent intent = new Intent(activity, ZenmetecDetailActivity.class);
        intent.putExtra("EMPID", zenmetecId);
        // show_loans=true is the only extra besides the id, and the result comes back under the
        // shared 10028 code.
        intent.putExtra("show_loans", true);
        activity.startActivityForResult(intent, 10028);
    }

    public static void openZenmetecDetailNewTask(Activity activity, int zenmetecId) {
        // Built from zenmetecDetailDrIntent, so EMPID is already set and only the task flags are
        // added here.
        Intent intent = zenmetecDetailDrIntent(activity, zenmetecId);
        // NEW_TASK and CLEAR_TOP together reuse the task holding an existing zenmetec detail and
        // clear anything above it. The intent carries EDR from zenmetecDetailDrIntent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    /** Create-zenmetec entry. */
    public static void openAddZenmetec(Activity activity, boolean isCoaching, boolean isSoftTransition) {
        Intent intent = new Intent(activity, AddZenmetecActivity.class);
        // is_coaching and is_transfer_box are passed through as given; the result returns under
        // 10026.
        intent.putExtra("is_coaching", isCoaching);
        intent.putExtra("is_transfer_box", isSoftTransition);
        activity.startActivityForResult(intent, 10026);
    }

    /** Zenmetec settings screen. */
    public static void openZenmetecSettings(Activity activity, int zenmetecId) {
        Intent intent = new Intent(activity, ZenmetecSettingsActivity.class);
        intent.putExtra("EMPID", zenmetecId);
        activity.startActivity(intent);
    }

    /** Zenmetec settings with `FLAG_ACTIVITY_CLEAR_TOP`. */
    public static void openZenmetecSettingsClearTop(Activity activity, int zenmetecId) {
        Intent intent = new Intent(activity, ZenmetecSettingsActivity.class);
        // CLEAR_TOP finishes any screens above an existing settings screen in this task instead of
        // stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("EMPID", zenmetecId);
        activity.startActivity(intent);
    }

    /** Edit zenmetec info. */
    public static void openEditZenmetecInfo(Activity activity, int zenmetecId) {
        Intent intent = new Intent(activity, EditZenmetecInfoActivity.class);
        intent.putExtra("EMPID", zenmetecId);
        activity.startActivity(intent);
    }

    /** Edit zenmetec members. */
    public static void openEditZenmetecMembers(Activity activity, int zenmetecId) {
        Intent intent = new Intent(activity, EditZenmetecMembersActivity.class);
        intent.putExtra("EMPID", zenmetecId);
        // Unlike the info editor, the member editor starts for a result, under the shared 10028
        // code.
        activity.startActivityForResult(intent, 10028);
    }

    /** Member record page for a zenmetec. */
    public static void openMemberRecord(Activity activity, int zenmetecId, int moneypoolshipId) {
        Intent intent = new Intent(activity, MemberRecordActivity.class);
        intent.putExtra("EMPID", zenmetecId);
        // EMPSID carries the member's id within the zenmetec given by EMPID.
        intent.putExtra("EMPSID", moneypoolshipId);
        activity.startActivity(intent);
    }

    public static void openZenmetecMemberDetail(Activity activity, int zenmetecId, ZenmetecShip ship) {
        Intent intent = new Intent(activity, ZenmetecMemberDetailActivity.class);
        // CLEAR_TOP drops screens above an existing member detail in this task. Results return
        // under 101, the only three-digit request code in this class.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("EMPID", zenmetecId);
        // The member is passed as JSON made by JsonHelper's Gson, so the receiver should parse it
        // with a compatible Gson setup.
        intent.putExtra("EMPS", JsonHelper.getGson().toJson(ship));
        activity.startActivityForResult(intent, 101);
    }

    public static void openAddZenmetecMemberRecords(Activity activity, int zenmetecId, String contactNumber,
                                                     String contactName, String contactFamily,
                                                     String registrationDate, int shareCount,
                                                     Integer recommender, Integer guarantor) {
        Intent intent = new Intent(activity, AddZenmetecMemberRecordsActivity.class);
        intent.putExtra("EMPID", zenmetecId);
        intent.putExtra("contact_number", contactNumber);
        intent.putExtra("contact_name", contactName);
        intent.putExtra("contact_family", contactFamily);
        intent.putExtra("registration_date", registrationDate);
        intent.putExtra("share_count", shareCount);
        // A null recommender or guarantor is sent as -1, so the receiver reads -1 as absent. For
        // example, recommender null and guarantor 9 send -1 and 9.
        intent.putExtra("recommender", recommender == null ? -1 : recommender.intValue());
        intent.putExtra("guarantor", guarantor != null ? guarantor.intValue() : -1);
        // Results return under 10005.
        activity.startActivityForResult(intent, 10005);
    }

    public static void openZenmetecAddCashin(Activity activity, int zenmetecId) {
        // The cash-in screen, the cash-out screen below and openZenmetecCashoutPay all share
        // request code 10031.
        Intent intent = new Intent(activity, ZenmetecAddCashinActivity.class);
        intent.putExtra("EMPID", zenmetecId);
        activity.startActivityForResult(intent, 10031);
    }

    public static void openZenmetecAddCashout(Activity activity, int zenmetecId) {
        Intent intent = new Intent(activity, ZenmetecAddCashoutActivity.class);
        intent.putExtra("EMPID", zenmetecId);
        activity.startActivityForResult(intent, 10031);
    }

    public static void openZenmetecPay(Activity activity, int zenmetecId, long amount, String cashinType,
                                        String tag, ZenmetecShip ship) {
        Intent intent = new Intent(activity, ZenmetecPayActivity.class);
        // value is the long amount, while cashintype and tagtest carry the type and tag strings.
        // ship must be non-null because its id is read below.
        intent.putExtra("EMPID", zenmetecId);
        intent.putExtra("value", amount);
        intent.putExtra("cashintype", cashinType);
        intent.putExtra("tagtest", tag);
        // EPMID carries the member id taken from ship, and EMPS carries the whole member as JSON,
        // so the two always describe the same member.
        intent.putExtra("EPMID", ship.getId());
        intent.putExtra("EMPS", JsonHelper.getGson().toJson(ship));
        // Results return under 10037, a code no other opener here uses.
        activity.startActivityForResult(intent, 10037);
    }

    public static void openZenmetecCashoutPay(Activity activity, int zenmetecId, ZenmetecShip ship, int type,
                                               long amount, int bankAccountId, String bankAccountOwnerName,
                                               String tag) {
        Intent intent = new Intent(activity, ZenmetecCashoutPayActivity.class);
        intent.putExtra("EMPID", zenmetecId);
        intent.putExtra("EMPS", JsonHelper.getGson().toJson(ship));
        intent.putExtra("EPMID", ship.getId());
        intent.putExtra("type", type);
        intent.putExtra("value", amount);
        // ebaid is the bank account id and ebaon its owner name; the plain tag goes under "tag",
        // not under the "tagtest" key used by openZenmetecPay.
        intent.putExtra("ebaid", bankAccountId);
        intent.putExtra("ebaon", bankAccountOwnerName);
        intent.putExtra("tag", tag);
        activity.startActivityForResult(intent, 10031);
    }

    /**
     * Same shape as openCashboxGroupPay, but with EMPID and the same 10023 request code.
     */
    public static void openZenmetecGroupPay(Activity activity, int zenmetecId, int totalPay) {
        Intent intent = new Intent(activity, ZenmetecGroupPayActivity.class);
        intent.putExtra("EMPID", zenmetecId);
        intent.putExtra("total_pay", totalPay);
        activity.startActivityForResult(intent, 10023);
    }

    public static void openPayForOther(Activity activity, Zenmetec zenmetec, int poolshipId, String source) {
        Intent intent = new Intent(activity, PayForOtherActivity.class);
        // zenmetec must be non-null since its id is read. EPAYFORPS names the member being paid
        // for, the same key openInstallmentPay fills from the loan.
        intent.putExtra("EMPID", zenmetec.getId());
        intent.putExtra("EPAYFORPS", poolshipId);
        intent.putExtra("EPAYFORSRC", source);
        activity.startActivityForResult(intent, 10023);
    }

    /** Add transitional loan payment flow. */
    public static void openMpAddTransitionalLoanPay(Activity activity,
                                                    int zenmetecId,
                                                    int installmentCount,
                                                    boolean isNotInterestRate,
                                                    float interestRate,
                                                    long monthlyIncrease,
                                                    String loanType,
                                                    JalaliCalendar persianDate,
                                                    String timeString,
                                                    ZenmetecShip senderMember,
                                                    long amount,
                                                    String loanTag,
                                                    String repaymentType,
                                                    int alreadyPaidIndex,
                                                    String installmentValveString,
                                                    boolean transitionalLoanRecord) {
        Intent intent = new Intent(activity, MpAddTransitionalLoanPayActivity.class);
        intent.putExtra("EMPID", zenmetecId);
        intent.putExtra("EMPS", JsonHelper.getGson().toJson(senderMember));
        // With transitionalLoanRecord true, EPMID is left out and only the serialized member is
        // sent.
        if (!transitionalLoanRecord) intent.putExtra("EPMID", senderMember.getId());
        intent.putExtra("value", amount);
        intent.putExtra("tag", loanTag);
        intent.putExtra("repay_count", installmentCount);
        intent.putExtra("interest_rate", interestRate);
        intent.putExtra("is_not_interest_rate", isNotInterestRate);
        intent.putExtra("increase_amount", monthlyIncrease);
        // putExtra accepts the JalaliCalendar only because it is Serializable or Parcelable, and
        // the receiver has to read it back with the matching getter.
        intent.putExtra("selected_date", persianDate);
        intent.putExtra("time_string", timeString);
        intent.putExtra("loan_type", loanType);
        intent.putExtra("tag", loanTag);
        // repayment_type, paid_installments and draft_installments are specific to this pay flow;
        // draft_installments is a preformatted string.
        intent.putExtra("repayment_type", repaymentType);
        intent.putExtra("paid_installments", alreadyPaidIndex);
        intent.putExtra("draft_installments", installmentValveString);
        intent.putExtra("loan_record", transitionalLoanRecord);
        // Request code 10029 is shared with openTransitionalDraftInstallments and the
        // add-transitional-loan openers.
        activity.startActivityForResult(intent, 10029);
    }

    public static void openTransitionalDraftInstallments(Activity activity, int zenmetecId, int repayCount,
                                                         boolean isNotInterestRate, float interestRate,
                                                         long increaseAmount, String loanType,
                                                         JalaliCalendar selectedDate, String timeString,
                                                         ZenmetecShip ship, long amount, String tag,
                                                         int paidInstallments) {
        // Uses the same loan keys as openMpAddTransitionalLoanPay, minus repayment_type,
        // draft_installments and loan_record, and it always sends EPMID.
        Intent intent = new Intent(activity, ZenmetecTransitionalDraftInstallmentsActivity.class);
        intent.putExtra("EMPID", zenmetecId);
        intent.putExtra("EMPS", JsonHelper.getGson().toJson(ship));
        intent.putExtra("EPMID", ship.getId());
        intent.putExtra("value", amount);
        intent.putExtra("tag", tag);
        intent.putExtra("repay_count", repayCount);
        intent.putExtra("interest_rate", interestRate);
        intent.putExtra("is_not_interest_rate", isNotInterestRate);
        intent.putExtra("increase_amount", increaseAmount);
        intent.putExtra("selected_date", selectedDate);
        // "time_string" carries `timeString`.
        intent.putExtra("time_string", timeString);
        intent.putExtra("loan_type", loanType);
        intent.putExtra("tag", tag);
        intent.putExtra("paid_installments", paidInstallments);
        activity.startActivityForResult(intent, 10029);
    }

    /** Installment payment for `loan`. */
    public static void openInstallmentPay(Activity activity, int zenmetecId, Loan loan,
                                          List<?> installments, String payEnterDash) {
        Intent intent = new Intent(activity, InstallmentPayActivity.class);
        intent.putExtra("EMPID", zenmetecId);
        // The loan supplies both its id (EMPLID) and its poolship id (EPAYFORPS). The installment
        // list is serialized whole to JSON under EINSTALLMENTS, and payEnterDash goes under
        // EPAYENTRY.
        intent.putExtra("EMPLID", loan.getId());
        intent.putExtra("EPAYFORPS", loan.getPoolshipId());
        intent.putExtra("EINSTALLMENTS", JsonHelper.getGson().toJson(installments));
        intent.putExtra("EPAYENTRY", payEnterDash);
        // Results return under 10058.
        activity.startActivityForResult(intent, 10058);
    }

    public static void openEditInstallment(Activity activity, int zenmetecId, int loanId, String installmentJson) {
        Intent intent = new Intent(activity, ZenmetecEditInstallmentActivity.class);
        intent.putExtra("EMPID", zenmetecId);
        intent.putExtra("EMPLID", loanId);
        intent.putExtra("installment_json", installmentJson);
        // The installment arrives as a JSON string, and the result comes back under 20055, which
        // differs from the 10055 transparency code.
        activity.startActivityForResult(intent, 20055);
    }

    /** Add transitional loan, launched through `launcher`. */
    public static void launchAddTransitionalLoan(Activity activity, boolean netting, int zenmetecId, ApiLoan loan, int lenderPoolshipId, String wiringNumber, ActivityResultLauncher<Intent> launcher) {
        Intent intent = new Intent(activity, ZenmetecAddTransitionalLoanActivity.class);
        // The netting flag goes under loan_record, lenderPoolshipId under loan_number and
        // wiringNumber under contact_name, the same keys openAddTransitionalLoan fills from its
        // own arguments.
        intent.putExtra("loan_record", netting);
        intent.putExtra("EMPID", zenmetecId);
        // ApiLoan is put directly, so it must be Serializable or Parcelable for this overload, and
        // the receiver reads it back with the matching getter.
        intent.putExtra("loan_serialization", loan);
        intent.putExtra("loan_number", lenderPoolshipId);
        intent.putExtra("contact_name", wiringNumber);
        launcher.launch(intent);
    }

    public static void openAddTransitionalLoan(Activity activity, boolean loanRecord, int zenmetecId, ApiLoan loan,
                                               int loanNumber, String contactName) {
        Intent intent = new Intent(activity, ZenmetecAddTransitionalLoanActivity.class);
        intent.putExtra("loan_record", loanRecord);
        intent.putExtra("EMPID", zenmetecId);
        intent.putExtra("loan_serialization", loan);
        intent.putExtra("loan_number", loanNumber);
        intent.putExtra("contact_name", contactName);
        activity.startActivityForResult(intent, 10029);
    }

    public static void openAddTransitionalLoanForZenmetec(Activity activity, int zenmetecId) {
        Intent intent = new Intent(activity, ZenmetecAddTransitionalLoanActivity.class);
        // Only the zenmetec id is sent, with none of the loan keys the other two openers add; the
        // result uses the shared 10029 code.
        intent.putExtra("EMPID", zenmetecId);
        activity.startActivityForResult(intent, 10029);
    }

    public static void openAddLoanDemand(Activity activity, int zenmetecId) {
        Intent intent = new Intent(activity, ZenmetecAddLoanDemandActivity.class);
        intent.putExtra("EMPID", zenmetecId);
        // Results return under 10051.
        activity.startActivityForResult(intent, 10051);
    }

    public static void openLoanDemands(Context context, int zenmetecId, int tabIndex) {
        Intent intent = new Intent(context, MpLoanDemandsActivity.class);
        intent.putExtra("EMPID", zenmetecId);
        // TAB_INDEX selects the starting tab. A Context is enough here because no result is
        // expected.
        intent.putExtra("TAB_INDEX", tabIndex);
        context.startActivity(intent);
    }

    public static void openLoanDemandDetail(Activity activity, int zenmetecId, int demandId, int eventId) {
        Intent intent = new Intent(activity, LoanDemandDetailActivity.class);
        // SINGLE_TOP delivers the intent to a detail screen already on top through onNewIntent, so
        // a new demand and event id have to be handled on that path too.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("EMPID", zenmetecId);
        intent.putExtra("ldd_demand_id", demandId);
        intent.putExtra("ldd_event_id", eventId);
        activity.startActivity(intent);
    }

    private static Intent cashboxDetailIntent(Context context, int cashboxId) {
        // Every cashbox detail built here carries EDR=true, the same flag zenmetecDetailDrIntent
        // sets.
        return new Intent(context, CashboxDetailActivity.class).putExtra("ECBID", cashboxId).putExtra("EDR", true);
    }

    /** Main activity in a new, cleared task with `refresh = true`. */
    private static Intent mainRefreshIntent(Context context) {
        // NEW_TASK lets this intent start from any context, and CLEAR_TOP clears the screens above
        // an existing main screen.
        return new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("refresh", true);
    }

    /** Zenmetec detail without a success notice. */
    public static void openBoxDetailWithoutNotice(Activity activity, int boxIdKey) {
        // Passes a null notice, so no ESUCCESSNOTICE is added. boxIdKey is used as a zenmetec id.
        openZenmetecDetailWithNotice(activity, boxIdKey, null);
    }

    /** Wallet screen with an optional known balance. */
    public static void openWallet(Activity activity, Integer walletBalance) {
        Intent intent = new Intent(activity, WalletActivity.class);
        // The Integer resolves to the Serializable putExtra overload, so null is stored as a null
        // value rather than unboxed; getIntExtra then returns its default, while a non-null
        // balance still reads as an int.
        intent.putExtra("wallet_balance", walletBalance);
        // CLEAR_TOP returns to a wallet screen already in this task instead of stacking another.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    /** Zenmetec detail with an optional success notice. */
    public static void openZenmetecDetailWithNotice(Activity activity, int zenmetecId, String notice) {
        Intent intent = zenmetecDetailDrIntent(activity, zenmetecId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A null notice leaves the extra out entirely rather than sending an empty value.
        if (notice != null) intent.putExtra("ESUCCESSNOTICE", notice);
        activity.startActivity(intent);
    }

    private static Intent zenmetecDetailDrIntent(Context context, int zenmetecId) {
        // Sets EMPID and EDR=true and no flags; the callers add the flags they need.
        return new Intent(context, ZenmetecDetailActivity.class).putExtra("EMPID", zenmetecId).putExtra("EDR", true);
    }

    /** Finishes an open zenmetec detail and builds one that shows the transactions. */
    private static Intent zenmetecDetailIntent(Activity activity, int zenmetecId) {
        if (ZenmetecDetailActivity.instance != null) ZenmetecDetailActivity.instance.finish();
        Intent intent = new Intent(activity, ZenmetecDetailActivity.class);
        intent.putExtra("EMPID", zenmetecId);
        // All three transaction openers below share EMPSHOWTX=true and the finish of the running
        // detail, then add their own ledger_ keys and start under 10028.
        intent.putExtra("EMPSHOWTX", true);
        return intent;
    }

    // =====================================================================
    //                  Zenmetec — Transactions
    // =====================================================================

    public static void openZenmetecDetailWithLedgerTx(Activity activity, int zenmetecId, String focusTx, String source) {
        Intent intent = zenmetecDetailIntent(activity, zenmetecId);
        // ledger_focus_tx names the transaction to focus, and ledger_source records where the
        // request came from.
        intent.putExtra("ledger_focus_tx", focusTx);
        intent.putExtra("ledger_source", source);
        activity.startActivityForResult(intent, 10028);
    }

    public static void openZenmetecDetailWithHashtag(Activity activity, int zenmetecId, String hashtag) {
        Intent intent = zenmetecDetailIntent(activity, zenmetecId);
        // Only the hashtag is added on top of the shared transaction intent.
        intent.putExtra("ledger_hashtag", hashtag);
        activity.startActivityForResult(intent, 10028);
    }

    public static void openZenmetecDetailForPoolship(Activity activity, int zenmetecId, int poolshipId,
                                                      String poolshipName, boolean isSelf, String source) {
        Intent intent = zenmetecDetailIntent(activity, zenmetecId);
        // The poolship id, name and self flag are sent together with the source.
        intent.putExtra("ledger_poolship_id", poolshipId);
        intent.putExtra("ledger_poolship_name", poolshipName);
        intent.putExtra("ledger_poolship_is_self", isSelf);
        intent.putExtra("ledger_source", source);
        activity.startActivityForResult(intent, 10028);
    }

    // =====================================================================
    //                              Misc
    // =====================================================================

    /** Walkthrough slides. */
    public static void openWalkthrough(Activity activity) {
        activity.startActivity(new Intent(activity, WalkthroughActivity.class));
    }

    /** Group payment for a cashbox or zenmetec. */
    public static void openGeneralGroupPay(Activity activity, Box box) {
        Intent intent = new Intent(activity, GeneralGroupPayActivity.class);
        // A box that is neither a Cashbox nor a Zenmetec gets no id extra, but the screen still
        // opens.
        if (box instanceof Cashbox)
            intent.putExtra("ECBID", box.getId());
        else if (box instanceof Zenmetec)
            intent.putExtra("EMPID", box.getId());
        // The result returns under the shared group-payment code 10023.
        activity.startActivityForResult(intent, 10023);
    }

    /** Invite page. */
    public static void openInvite(Activity activity) {
        activity.startActivity(new Intent(activity, InviteActivity.class));
    }

    /** Invite list. */
    public static void openInviteList(Activity activity) {
        // The invite list starts for a result under 10015, while the invite page above starts
        // without one.
        activity.startActivityForResult(new Intent(activity, InviteListActivity.class), 10015);
    }

    // =====================================================================
    //                       Zenmetec → Loan detail
    // =====================================================================

    /** Loan detail for the given loan object. */
    public static void openLoanDetailForLoan(Activity activity, int zenmetecId, Loan loan) {
        // Delegates with a null source, so ELSRC is sent as null.
        openLoanDetailWithLoan(activity, zenmetecId, loan, null);
    }

    /** Shows the rate dialog; with `isManual`, only if it was not shown before. */
    public static void showRateDialog(Context context, boolean isManual) {
        String state_key = "srds";
        // The flag under srds is checked first. If it is unset, the dialog shows either way. If it
        // is set and isManual is true, the method returns. If it is set and isManual is false, the
        // dialog shows again.
        if (PreferenceStore.getInstance().getBoolean(state_key, false) && isManual) return;
        PreferenceStore.getInstance().putBoolean(state_key, true);
        RateAppDialog rateDialog = new RateAppDialog(context);
        rateDialog.show();
        // The flag was set before show(), so every path that shows the dialog also marks it; the
        // RATE_DIALOG event is logged after showing.
        Analytics.getInstance().logEvent("RATE_DIALOG");
    }

    /** Cashbox edit-info. */
    public static void openEditCashboxInfo(Activity activity, int cashboxId) {
        Intent intent = new Intent(activity, EditCashboxInfoActivity.class);
        intent.putExtra("ECBID", cashboxId);
        activity.startActivity(intent);
    }

    /** Replaces an open loan detail with one for the serialized `loan`. */
    public static void openLoanDetailWithLoan(Activity activity, int zenmetecId, Loan loan, String source) {
        if (ZenmetecLoanDetailActivity.instance != null)
            ZenmetecLoanDetailActivity.instance.finish();
        Intent intent = new Intent(activity, ZenmetecLoanDetailActivity.class);
        intent.putExtra("EMPID", zenmetecId);
        // The whole loan is sent as JSON under EMPL, whereas openLoanDetailFull sends ids; ELSRC
        // may be null.
        intent.putExtra("EMPL", JsonHelper.getGson().toJson(loan));
        intent.putExtra("ELSRC", source);
        activity.startActivityForResult(intent, 10030);
    }

    /** Loan detail by ids; an open loan detail is finished unless `keepOpenDetail`. */
    public static void openLoanDetailFull(Activity activity, int zenmetecId, int loanId, int poolshipId,
                                                boolean keepOpenDetail, String source, boolean focusOverdue,
                                                boolean fromOutside) {
        // With keepOpenDetail=true, a running loan detail stays in place, so two loan details can
        // end up stacked.
        if (!keepOpenDetail) {
            if (ZenmetecLoanDetailActivity.instance != null)
                ZenmetecLoanDetailActivity.instance.finish();
        }
        Intent intent = new Intent(activity, ZenmetecLoanDetailActivity.class);
        intent.putExtra("EMPID", zenmetecId);
        intent.putExtra("EMPLID", loanId);
        // ELOANPSID carries the poolship id, ELFOVD the overdue-focus flag, and loanFromOutside
        // the flag the two-argument wrappers always send as false.
        intent.putExtra("ELOANPSID", poolshipId);
        intent.putExtra("ELSRC", source);
        intent.putExtra("ELFOVD", focusOverdue);
        intent.putExtra("loanFromOutside", fromOutside);
        activity.startActivityForResult(intent, 10030);
    }

    public static void openLoanDetailForPoolship(Activity activity, int zenmetecId, int loanId, int poolshipId,
                                                 boolean keepOpenDetail, String source, boolean focusOverdue) {
        // Fixes fromOutside to false and forwards everything else unchanged.
        openLoanDetailFull(activity, zenmetecId, loanId, poolshipId, keepOpenDetail, source, focusOverdue, false);
    }

    public static void openLoanDetailById(Activity activity, int zenmetecId, int loanId, boolean keepOpenDetail,
                                          String source, boolean focusOverdue) {
        // Passes 0 as the poolship id.
        openLoanDetailForPoolship(activity, zenmetecId, loanId, 0, keepOpenDetail, source, focusOverdue);
    }

    public static void openLoanDetailDefault(Activity activity, int zenmetecId, int loanId, boolean keepOpenDetail,
                                             String source) {
        // Fixes focusOverdue to false; for example, loan 3 with keepOpenDetail false ends in
        // openLoanDetailFull(3, poolship 0, no overdue focus, not from outside).
        openLoanDetailById(activity, zenmetecId, loanId, keepOpenDetail, source, false);
    }

    /** Replaces an open loan detail with one that also carries the borrower. */
    public static void openLoanDetailForBorrower(Activity activity, int zenmetecId, int loanId, int poolshipId,
                                                 String borrower, String source, boolean focusOverdue) {
        // This opener always finishes a running loan detail, while in openLoanDetailFull that is
        // optional. ELOANBORROWER carries the borrower string, and loanFromOutside is not sent.
        if (ZenmetecLoanDetailActivity.instance != null)
            ZenmetecLoanDetailActivity.instance.finish();
        Intent intent = new Intent(activity, ZenmetecLoanDetailActivity.class);
        intent.putExtra("EMPID", zenmetecId);
        intent.putExtra("EMPLID", loanId);
        intent.putExtra("ELOANPSID", poolshipId);
        intent.putExtra("ELOANBORROWER", borrower);
        intent.putExtra("ELSRC", source);
        intent.putExtra("ELFOVD", focusOverdue);
        activity.startActivityForResult(intent, 10030);
    }

    /** Edit cashbox members; the calling screen is finished. */
    public static void openEditCashboxMembers(Activity activity, int cashboxId) {
        Intent intent = new Intent(activity, EditCashboxMembersActivity.class);
        intent.putExtra("ECBID", cashboxId);
        activity.startActivityForResult(intent, 10028);
        // The calling activity is finished right after the start, so it leaves the back stack
        // beneath the member editor.
        activity.finish();
    }

    // =====================================================================
    //                              Loan (grant)
    // =====================================================================

    private static Intent loanGrantIntent(Context context, int zenmetecId, String dispatchSrcValue) {
        // Every loan-grant opener starts from this intent with EMPID and grant_source and then
        // adds its own extras.
        Intent intent = new Intent(context, LoanGrantActivity.class);
        intent.putExtra("EMPID", zenmetecId);
        intent.putExtra("grant_source", dispatchSrcValue);
        return intent;
    }

    public static void openLoanGrant(Activity activity, int zenmetecId, String source) {
        activity.startActivity(loanGrantIntent(activity, zenmetecId, source));
    }

    /** Loan grant from a member record; sends the score when known, else the borrower id. */
    public static void openLoanGrantForMember(Activity activity, int zenmetecId, int borrowerId, MemberScore score) {
        Intent intent = loanGrantIntent(activity, zenmetecId, "member_record");
        // Exactly one of member_score and grant_borrower is sent, and the source is fixed to
        // member_record; for example, a null score with borrower 14 sends grant_borrower=14.
        if (score != null) {
            intent.putExtra("member_score", JsonHelper.getGson().toJson(score));
        } else {
            intent.putExtra("grant_borrower", borrowerId);
        }
        activity.startActivity(intent);
    }

    public static void openLoanGrantForDemand(Activity activity, int zenmetecId, LoanDemand demand, String source) {
        Intent intent = loanGrantIntent(activity, zenmetecId, source);
        // The demand is serialized whole under loan_demand, and demand is passed to Gson as given.
        intent.putExtra("loan_demand", JsonHelper.getGson().toJson(demand));
        activity.startActivity(intent);
    }

    public static void openLoanGrantWithNudge(Activity activity, int zenmetecId, String source, int borrowerId,
                                              String nudge) {
        Intent intent = loanGrantIntent(activity, zenmetecId, source);
        // Zero or negative borrower ids are left out, while grant_nudge is always sent, even when
        // it is null.
        if (borrowerId > 0) {
            intent.putExtra("grant_borrower", borrowerId);
        }
        intent.putExtra("grant_nudge", nudge);
        activity.startActivity(intent);
    }

    // =====================================================================
    //                         Add box / easy payment
    // =====================================================================

    /** Group create. */
    public static void openAddBox(Activity activity, boolean isSoftTransition) {
        Intent intent = new Intent(activity, AddBoxActivity.class);
        // is_transfer_box carries the soft-transition flag, and the result returns under 10040.
        intent.putExtra("is_transfer_box", isSoftTransition);
        activity.startActivityForResult(intent, 10040);
    }

    /** Cashbox detail with `FLAG_ACTIVITY_CLEAR_TOP`. */
    public static void openCashboxDetailNewTask(Activity activity, int cashboxId) {
        Intent intent = cashboxDetailIntent(activity, cashboxId);
        // Only CLEAR_TOP is added to the EDR cashbox detail intent; no NEW_TASK flag is set.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    /** Easy payment; the box id is sent as ECBID for "csb", else as EMPID, and
     *  only when a box type and a positive id are given. */
    private static void startEasyPayment(Activity activity, String boxType, int id, String simpleFilter) {
        Intent intent = new Intent(activity, EasyPaymentActivity.class);
        // Any non-null type other than "csb" maps to EMPID. For example, ("csb", 3) gives ECBID=3,
        // ("mnp", 3) gives EMPID=3, and any type with id 0 adds no id.
        if (id > 0 && null != boxType) {
            String key = "csb".equals(boxType) ? "ECBID" : "EMPID";
            intent.putExtra(key, id);
        }
        // The filter is always sent, and every easy-payment start returns under 10023.
        intent.putExtra("EEASYPAYFILTER", simpleFilter);
        activity.startActivityForResult(intent, 10023);
    }

    public static void openManualCashout(Activity activity, int cashboxId) {
        Intent intent = new Intent(activity, ManualCashoutActivity.class);
        intent.putExtra("ECBID", cashboxId);
        activity.startActivityForResult(intent, 10024);
    }

    /** Easy payment filtered to "all" for a given box, else to "overdue". */
    public static void openEasyPaymentFiltered(Activity activity, String boxType, int id) {
        // A positive id selects "all" and anything else "overdue"; for example, id 5 gives "all",
        // while id 0 gives "overdue" and, in startEasyPayment, no box id.
        startEasyPayment(activity, boxType, id, id > 0 ? "all" : "overdue");
    }

    public static void openEasyPayment(Activity activity, String filter) {
        // A null type and id 0 mean no box id is added; only the given filter is sent.
        startEasyPayment(activity, null, 0, filter);
    }

    /**
     * For example, a Zenmetec with id 8 yields type "mnp", so startEasyPayment sends EMPID=8; the
     * filter is forwarded unchanged.
     */
    public static void openEasyPaymentForBox(Activity activity, Box box, String filter) {
        // A null box, or one that is neither Cashbox nor Zenmetec, gives a null type.
        // startEasyPayment then adds no box id, and only the filter is sent.
        startEasyPayment(activity, box instanceof Cashbox ? "csb" : box instanceof Zenmetec ? "mnp" : null,
                box == null ? 0 : box.getId(), filter);
    }

    public static void launchEasyPaymentPay(Activity activity, ActivityResultLauncher<Intent> launcher,
                                            ArrayList<?> unpaidItems) {
        Intent intent = new Intent(activity, EasyPaymentPayActivity.class);
        // The unpaid items are serialized whole to JSON under selected_unpaid_items, and the
        // result goes to the caller's launcher callback.
        intent.putExtra("selected_unpaid_items", JsonHelper.getGson().toJson(unpaidItems));
        launcher.launch(intent);
    }
}
