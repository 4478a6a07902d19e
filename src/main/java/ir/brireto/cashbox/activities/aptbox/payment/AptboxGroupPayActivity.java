/*
 * Runs a group payment for the selected members of the Aptbox given by "EABID", for the total in
 * "total_pay"; a missing extra or an unknown box finishes the activity at once.
 * requestGroupPrepare sends one prepare request per selected member, and onGroupPrepared stores
 * the balance and commission and narrows the gateways by the box's mux list. Gateway,
 * wallet-resume and split paths all run through submitPayment, whose result goes to
 * handlePaymentResult. That method either opens the returned pay URL or, for wallet payments,
 * shows the response screen and deducts the cached balance. Wallet selection takes a separate
 * route through payZenmeTec and finishGroupPayment.
 */
package ir.brireto.cashbox.activities.aptbox.payment;

import app.network2.DataManager;

import ir.brireto.cashbox.models.newPaymentMethod.InitPay;
import ir.brireto.cashbox.models.newPaymentMethod.InitPayResponse;

import android.os.Bundle;
import android.view.View;

import app.dialog.ChoiceDialog;
import app.dialog.MessageDialog;

import ek.ApiCallback;
import ek.AptboxApi;
import api2.BoxApi;

import app.util.IntentNavigator;
import app.util.VpnDetector;
import app.util.AppUtils;

import ir.brireto.cashbox.R;
import ir.brireto.cashbox.activities.PayActivity;
import ir.brireto.cashbox.models.newPaymentMethod.ApiTransaction;

import java.util.ArrayList;

import analytics.Analytics;

import app.network2.ModelManager;
import xi.AppSession;

import ir.brireto.cashbox.models.GateWay;
import ir.brireto.cashbox.models.Box;

import zj.Aptbox;
import zj.AptboxMember;
import zj.CashinTypes;
import zj.GroupPayResult;

public class AptboxGroupPayActivity extends PayActivity {

  /**
   * Assigned in onCreate before anything reads it; onCreate returns early when it is null, so
   * later methods use it without null checks.
   */
  private Aptbox aptbox;

  @Override
  protected void finishLoading() {
    super.finishLoading();
    // Options are disabled only when the user's membership is not payable.
    if (!aptbox.getMyMembership().isPayable()) {
      disableOptions();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    int aptBoxId = getIntent().getIntExtra("EABID", -1);
    int amount = getIntent().getIntExtra("total_pay", -1);

    // A value of -1 in either extra counts as missing, so a total of -1 also closes the screen.
    if (aptBoxId != -1 && amount != -1) {
      this.aptbox = AppSession.getInstance().getAptbox(aptBoxId);
    } else {
      finish();
      return;
    }

    if (aptbox == null) {
      // The return stops setup here, so no request runs without a box.
      finish();
      return;
    }

    setAmount(amount);
    setPaymentMethod(aptbox);
    setupListeners();
    initHeader();
    requestGroupPrepare();
  }

  @Override
  protected void onGatewaySelected() {
    // Unlike the single-item screens, the tip counts here: amount 4800 plus tip 300 gives 5100,
    // which passes the 5000 minimum.
    long payableAmount = getAmount() + getTipAmount();
    if (payableAmount < 5000L) {
      AppUtils.showSuccessToast(getActivityContext(), getString(R.string.pay_error_toast_low_gateway_payment_value));
    } else {
      submitPayment(true);
    }
  }

  @Override
  protected void onWalletSelected() {
    // The event is logged before the request starts, whether or not the request succeeds.
    Analytics.getInstance().logEvent("payrec_zenmetec", "zenmetec");
    submitZenmeTec();
  }

  @Override
  protected void onResumeRequested() {
    // Compares the cached balance from onGroupPrepared with the amount only, then pays by wallet.
    if (ModelManager.getInstance().getBalance() >= getAmount()) {
      submitPayment(false);
    } else {
      MessageDialog dialog = new MessageDialog(getActivityContext());
      dialog.show();
      dialog.setMessage(getString(R.string.wallet_is_not_enough));
    }
  }

  private void initHeader() {
    setWalletText(getString(R.string.payment_reason_aptbox_group_pay));
    // The pay button keeps its default text unless the box has a gateway.
    if (aptbox.getGateway() != null) {
      setPayButtonText(aptbox.getGateway().getName());
    }
    setHintText(aptbox.getName());
  }

  private void setupListeners() {
    updateButtonAlpha();
  }

  private void onGroupPrepared(InitPayResponse bankAccountsResponse) {
    ModelManager.getInstance().setBalance(bankAccountsResponse.getWalletBalance());
    setWalletUseText();
    // This commission becomes the tip that handlePaymentResult later compares with the server's
    // value.
    setTipAmount(bankAccountsResponse.getCommission());

    //filter available bank accounts
    ArrayList<GateWay> accounts = new ArrayList<>();
    // For each mux entry, "mux_hamyan" keeps every gateway with terminal type "htrm", and any
    // other entry keeps the gateways whose unique code equals its type. Mux ["mux_hamyan", "X"]
    // with g1 (htrm) and g2 (code X) yields [g1, g2]; a gateway matched by two entries is added
    // twice.
    for (Box.MuxType boxMember : aptbox.getMuxList()) {
      for (GateWay bankAccount : bankAccountsResponse.getGateWays()) {
        if (boxMember.getType().equals("mux_hamyan")) {
          if (bankAccount.getTerminalType().equals("htrm")) {
            accounts.add(bankAccount);
          }
        } else {
          if (bankAccount.getUniqueCode().equals(boxMember.getType())) {
            accounts.add(bankAccount);
          }
        }
      }
    }

    // An empty mux list passes every gateway through unfiltered; a non-empty list uses the
    // filtered result, even if that is empty.
    if (aptbox.getMuxList().size() == 0) {
      ModelManager.getInstance().updateGateways(bankAccountsResponse.getGateWays());
    } else {
      ModelManager.getInstance().updateGateways(accounts);
    }

    refreshAdapter();
  }

  private void handlePaymentResult(GroupPayResult apiTransaction, boolean isOnline) {
    ApiTransaction transaction;
    // Several items use the group-level transaction, and a single item uses its own transaction
    // through the CashinTypes cast; an empty items list makes get(0) throw.
    if (apiTransaction.getItems().size() > 1) {
      transaction = apiTransaction.getTransaction();
    } else {
      transaction = ((CashinTypes) apiTransaction.getItems().get(0)).getTransaction();
    }

    String trackingCode = transaction.getTransactionCode();

    //check commission changed
    if (getTipAmount() != transaction.getCommission().longValue()) {
      // The server's commission replaces the tip, for example 500 becomes 700. An online payment
      // stops here so the new total shows before another try, while a wallet payment continues.
      setTipAmount(transaction.getCommission());
      if (isOnline) {
        AppUtils.showSuccessToast(getActivityContext(), getString(R.string.commission_changed));
        return;
      }
    }

    if (isOnline) {
      String payUrl = transaction.getPayUrl();
      if (payUrl != null) {
        // With a VPN active the URL is not opened: the secondary button resubmits through
        // onConfirmRetry, and the primary button dismisses with a general error. A null pay URL
        // does nothing.
        if (VpnDetector.isVpnActive()) {
          ChoiceDialog confirmDialog = new ChoiceDialog(this);
          confirmDialog.show();
          confirmDialog.setBodyText(getString(R.string.connection_error_to_gateway));
          confirmDialog.setFooterText(getString(R.string.connection_error_dialog_question2));
          confirmDialog.setSecondaryClickListener(v -> onConfirmRetry(confirmDialog, v));
          confirmDialog.setPrimaryClickListener(v -> onDismissError(confirmDialog, v));
        } else {
          IntentNavigator.openUrl(getActivityContext(), payUrl);
          // The transaction is recorded only when the pay URL is actually opened.
          DataManager.getInstance().getModelManager().addTransaction(transaction);
        }
      }
    } else {
      IntentNavigator.openPaymentResponse(getActivityContext(), true, trackingCode, aptbox, -1, getAmount());
      // The balance is reduced by the amount only, not the tip.
      ModelManager.getInstance().setBalance(ModelManager.getInstance().getBalance() - getAmount());
      finish();
    }
  }

  /**
   * The response is not read: no tracking code is passed and the cached balance is left unchanged.
   */
  private void finishGroupPayment(GroupPayResult response) {
    IntentNavigator.openPaymentResponse(getActivityContext(), true, null, aptbox, -1, getAmount());
    finish();
  }

  private void requestGroupPrepare() {
    setLoadingState();

    ArrayList<InitPay> bankAccounts = new ArrayList<>();

    // Only selected members are included, each with its own amount; with none selected an empty
    // list is sent.
    for (int i = 0; i < aptbox.getAptboxMembers().size(); i++) {
      AptboxMember member = aptbox.getAptboxMembers().get(i);
      if (member.isSelected()) {
        InitPay bankAccountRequest = new InitPay();
        bankAccountRequest.setId(member.getId());
        bankAccountRequest.setAmount(member.getAmount());
        bankAccountRequest.setCashinType("cns");
        bankAccountRequest.setType("asp");

        bankAccounts.add(bankAccountRequest);
      }
    }

    BoxApi.payTransactions(bankAccounts, new ApiCallback.ResponseCallback<InitPayResponse>() {
      @Override
      public void onSuccess(InitPayResponse response) {
        onGroupPrepared(response);
        finishLoading();
      }

      @Override
      public void onError(Throwable throwable, int statusCode) {
        super.onError(throwable, statusCode);
        AppUtils.showHttpError(getActivityContext(), statusCode);
        finishLoading();
      }
    });
  }

  private void submitPayment(boolean payOnline) {
    setLoadingState();

    // Read before branching, so a selected account is needed even on the wallet path.
    int selectedAccountId = getSelectedAccount().getId();
    ApiCallback.ResponseCallback<GroupPayResult> callback = new ApiCallback.ResponseCallback<GroupPayResult>() {
      @Override
      public void onSuccess(GroupPayResult response) {
        finishLoading();
        handlePaymentResult(response, payOnline);
      }

      @Override
      public void onError(Throwable throwable, int statusCode) {
        super.onError(throwable, statusCode);
        AppUtils.showHttpError(getActivityContext(), statusCode);
        finishLoading();
      }
    };
    // Online with the wallet checked and nothing payable, this re-enters as a wallet payment. With
    // an amount still payable, a split payment starts and submitWalletPayment is its resume
    // action. Without the wallet, the group is paid through the selected account.
    if (payOnline) {
      if (isWalletChecked()) {
        if (getPayableAmount() == 0) {
          submitPayment(false);
        } else {
          startPayment();
          setResumeAction(this::submitWalletPayment);
        }
      } else {
        AptboxApi.payGroupWithAccount(aptbox, selectedAccountId, callback);
      }
    } else {
      AptboxApi.payGroupWithWallet(aptbox, callback);
    }
  }

  /**
   * A method reference target, so the split payment's resume action can run the wallet branch.
   */
  private void submitWalletPayment() {
    submitPayment(false);
  }

  private void submitZenmeTec() {
    setLoadingState();
    ApiCallback.ResponseCallback<GroupPayResult> callback = new ApiCallback.ResponseCallback<GroupPayResult>() {
      @Override
      public void onSuccess(GroupPayResult response) {
        finishLoading();
        finishGroupPayment(response);
      }

      @Override
      public void onError(Throwable throwable, int statusCode) {
        super.onError(throwable, statusCode);
        AppUtils.showHttpError(getActivityContext(), statusCode);
        finishLoading();
      }
    };
    // Uses its own callback, so success goes to finishGroupPayment and not to handlePaymentResult.
    AptboxApi.payZenmeTec(aptbox, callback);
  }

  private void onDismissError(ChoiceDialog dialog, View view) {
    dialog.dismiss();
    AppUtils.showSuccessToast(this, getString(R.string.error_general));
  }

  /**
   * Resubmitting runs the whole online path again, including the VPN check in handlePaymentResult.
   */
  private void onConfirmRetry(ChoiceDialog dialog, View view) {
    dialog.dismiss();
    submitPayment(true);
  }
}
