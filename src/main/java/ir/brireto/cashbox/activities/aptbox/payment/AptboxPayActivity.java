/*
 * Pays into an Aptbox either for the user's own membership or for an item given by an EPM id,
 * taking the amount, cash-in type and tag from the membership or from the intent extras.
 * setupListeners shows an amount selector when the service package allows payment and runs
 * requestPrepare, which loads the balance, commission and gateways; changing the amount runs the
 * prepare again. Before calling the account or wallet endpoint, submitPayment checks in turn the
 * gateway minimum, amount validation, the paying flag and an active VPN, and handlePaymentResult
 * then opens the pay URL or shows the response screen. Wallet selection goes instead through
 * submitCashIn, which reopens the aptbox screen on success.
 */
package ir.brireto.cashbox.activities.aptbox.payment;

import app.network2.DataManager;

import ir.brireto.cashbox.models.newPaymentMethod.InitPay;
import ir.brireto.cashbox.models.newPaymentMethod.InitPayResponse;

import android.os.Bundle;
import android.view.View;

import app.dialog.ChoiceDialog;
import app.dialog.MessageDialog;
import app.dialog.BoxOptionsDialog;

import ek.ApiCallback;
import ek.AptboxApi;
import api2.BoxApi;

import fk.AptboxNavigator;
import app.util.IntentNavigator;
import app.util.KeyboardUtils;
import app.util.VpnDetector;
import app.util.AppUtils;

import ir.brireto.cashbox.R;
import ir.brireto.cashbox.activities.PayActivity;

import java.util.ArrayList;

import analytics.Analytics;

import app.network2.ModelManager;
import xi.AppSession;

import ir.brireto.cashbox.models.GateWay;
import ir.brireto.cashbox.models.Box;

import zj.Aptbox;
import zj.CashinTypes;

public class AptboxPayActivity extends PayActivity {

  /**
   * Sent with each payment; it comes from a string resource, or from the "tagtest" extra when an
   * EPM id is present.
   */
  private String tag;
  /**
   * Set to "cns" without an EPM id, and forced back to "cns" on each submit in that case. With an
   * EPM id it comes from the "cashintype" extra and may be null.
   */
  private String cashInType;
  /**
   * Either the membership id or the EPM id; sent in the prepare request and in every payment call.
   */
  private int itemId;
  private int aptboxId;

  private Aptbox aptbox;
  /**
   * Starts as a single space and is overwritten with the transaction code by handlePaymentResult.
   */
  private String transactionCode = " ";

  /**
   * Set just before a request and cleared on each callback path, in retryWalletPayment and in the
   * zero-payable branch. While it is true, submitPayment and submitCashIn return without doing
   * anything.
   */
  private boolean paying = false;

  @Override
  protected void finishLoading() {
    super.finishLoading();
    // Options are disabled only when the user's membership is locked.
    if (aptbox.getMyMembership().isLocked()) {
      disableOptions();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    aptboxId = getIntent().getIntExtra("EABID", -1);
    aptbox = AppSession.getInstance().getAptbox(aptboxId);
    // finish() does not return early; the else branch is what keeps setup from running.
    if (aptboxId == -1 || aptbox == null) {
      finish();
    } else {
      if (!hasEpmId()) {
        this.itemId = aptbox.getMyMembership().getId();
        setAmount(aptbox.getMyMembership().getRemainingAmount());
        this.cashInType = "cns";
        this.tag = getString(R.string.aptbox_list_item_pay_button);
      } else {
        this.itemId = getEpmId();
        // A missing "value" extra gives an amount of 0.
        setAmount(getIntent().getLongExtra("value", 0L));
        this.cashInType = getIntent().getStringExtra("cashintype");
        this.tag = getIntent().getStringExtra("tagtest");
      }
      setPaymentMethod(aptbox);
      setupListeners();
    }
  }

  private void setupListeners() {
    if (aptbox.getServicePackage().hasPermissionPayment()) {
      // The selector exists only when payment is permitted, and each change runs the prepare
      // request again.
      showAmountSelector(this::onAmountChanged);
    }
    // Called once before any request, so the locked-membership check applies right away;
    // requestPrepare then sets the loading state again.
    finishLoading();
    updateReasonText(hasEpmId());
    updateButtonAlpha();
    requestPrepare();
  }

  @Override
  protected void onGatewaySelected() {
    if (aptbox.getServicePackage().hasPermissionPayment()) {
      submitPayment(true);
    } else {
      // Without payment permission a limits dialog appears instead; its confirm action only logs a
      // tracking event.
      BoxOptionsDialog dialog = new BoxOptionsDialog(getActivityContext(), aptbox);
      dialog.show();
      dialog.setMessageText(getString(R.string.unavailable_feature_gateway));
      dialog.setConfirmAction(AptboxPayActivity::onGatewayLimitClick);
    }
  }

  @Override
  protected void onWalletSelected() {
    submitCashIn(hasEpmId());
  }

  @Override
  protected void onResumeRequested() {
    if (aptbox.getServicePackage().hasPermissionPayment()) {
      // Compares the cached balance from onPrepareResponse with the amount; on cancel,
      // onWalletCancel ends loading.
      if (ModelManager.getInstance().getBalance() >= getAmount()) {
        submitPayment(false);
      } else {
        MessageDialog dialog = new MessageDialog(getActivityContext());
        dialog.show();
        dialog.setMessage(getString(R.string.wallet_is_not_enough))
            .setButtonClickListener(v -> onWalletCancel(dialog, v));
      }
    } else {
      BoxOptionsDialog dialog = new BoxOptionsDialog(getActivityContext(), aptbox);
      dialog.show();
      dialog.setMessageText(getString(R.string.unavailable_feature_wallet));
      dialog.setConfirmAction(AptboxPayActivity::onWalletLimitClick);
    }
  }

  private void updateReasonText(boolean isEpm) {
    if (isEpm) {
      // With an EPM id, cashInType may be null. Only "cns" and "cnc" set a reason text; any
      // other type leaves it unchanged.
      if ("cns".equals(cashInType)) {
        setWalletText(getString(R.string.payment_reason_aptbox_share));
      } else if ("cnc".equals(cashInType)) {
        setWalletText(getString(R.string.payment_reason_aptbox_custom_cashin));
      }
    } else
      setWalletText(getString(R.string.payment_reason_aptbox_share));

    // The pay button keeps its default text unless the box has a gateway.
    if (aptbox.getGateway() != null) {
      setPayButtonText(aptbox.getGateway().getName());
    }

    setHintText(aptbox.getName());
  }

  private void onWalletCancel(MessageDialog dialog, View view) {
    dialog.dismiss();
    // Calling finishLoading also re-applies the locked-membership check.
    finishLoading();
  }

  private static void onGatewayLimitClick(View view) {
    Analytics.getInstance().getTracker().track("LimGateway");
  }

  private static void onWalletLimitClick(View view) {
    Analytics.getInstance().getTracker().track("LimWallet");
  }

  private void onAmountChanged(Long amount) {
    // The new value is not read here, because requestPrepare takes the amount from getAmount.
    requestPrepare();
  }

  private void onRetryGateway(ChoiceDialog confirmDialog, View view) {
    confirmDialog.dismiss();
    submitPayment(true);
  }

  private void onDismissGatewayError(ChoiceDialog confirmDialog, View view) {
    confirmDialog.dismiss();
    AppUtils.showSuccessToast(this, getString(R.string.error_general));
  }

  private void retryWalletPayment() {
    // The split branch of submitPayment leaves paying true, so it has to be cleared here or the
    // wallet submit would return at the guard.
    paying = false;
    submitPayment(false);
  }

  private void onPrepareResponse(InitPayResponse bankAccountsResponse) {
    ModelManager.getInstance().setBalance(bankAccountsResponse.getWalletBalance());
    setWalletUseText();
    setTipAmount(bankAccountsResponse.getCommission());

    //filter available bank accounts
    ArrayList<GateWay> accounts = new ArrayList<>();
    // Same filtering as the group screen: "mux_hamyan" keeps every "htrm" gateway, and any other
    // mux type keeps gateways whose unique code equals it; an empty mux list leaves all gateways.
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

    if (aptbox.getMuxList().size() == 0) {
      ModelManager.getInstance().updateGateways(bankAccountsResponse.getGateWays());
    } else {
      ModelManager.getInstance().updateGateways(accounts);
    }

    refreshAdapter();
    KeyboardUtils.hideKeyboard(getOverlayContainer());
  }

  private void handlePaymentResult(CashinTypes cashinTypes, boolean isOnline) {
    // Stored before the commission check, so the code is kept even when an online payment stops
    // early.
    transactionCode = cashinTypes.getTransaction().getTransactionCode();

    //check commission changed
    if (getTipAmount() != cashinTypes.getTransaction().getCommission().longValue()) {
      // A changed commission replaces the tip. Online payment returns so the new total shows
      // first, while a wallet payment continues.
      setTipAmount(cashinTypes.getTransaction().getCommission());
      if (isOnline) {
        AppUtils.showSuccessToast(getActivityContext(), getString(R.string.commission_changed));
        return;
      }
    }

    // No VPN check here, because submitPayment already blocks online submission while a VPN is
    // active.
    if (isOnline) {
      String payUrl = cashinTypes.getTransaction().getPayUrl();
      if (payUrl != null) {
        IntentNavigator.openUrl(getActivityContext(), payUrl);
        DataManager.getInstance().getModelManager().addTransaction(cashinTypes.getTransaction());
      }
    } else {
      IntentNavigator.openPaymentResponse(getActivityContext(), true, transactionCode, aptbox, -1, getAmount());
      ModelManager.getInstance().setBalance(ModelManager.getInstance().getBalance() - getAmount());
      finish();
    }
  }

  private void requestPrepare() {
    setLoadingState();
    ArrayList<InitPay> requests = new ArrayList<>();
    InitPay request = new InitPay();
    // A single request for this item, at the current amount and cash-in type, with type "asp".
    request.setId(itemId);
    request.setAmount(getAmount());
    request.setCashinType(cashInType);
    request.setType("asp");

    requests.add(request);

    BoxApi.payTransactions(requests, new ApiCallback.ResponseCallback<InitPayResponse>() {
      @Override
      public void onSuccess(InitPayResponse response) {
        onPrepareResponse(response);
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

    long payableAmount = getAmount() + getTipAmount();
    // The minimum applies to online payment only: amount 4700 plus tip 200 gives 4900, which is
    // blocked for gateways but allowed by wallet.
    if (payOnline && payableAmount < 5000L) {
      AppUtils.showSuccessToast(getActivityContext(), getString(R.string.pay_error_toast_low_gateway_payment_value));
      return;
    }

    // A true result from validateAmount stops the submit.
    if (validateAmount()) {
      return;
    }

    if (paying) {
      return;
    }

    // The VPN dialog appears before loading starts and before paying is set; retrying runs all
    // these checks again.
    if (payOnline && VpnDetector.isVpnActive()) {
      ChoiceDialog confirmDialog = new ChoiceDialog(this);
      confirmDialog.show();
      confirmDialog.setBodyText(getString(R.string.connection_error_to_gateway));
      confirmDialog.setFooterText(getString(R.string.connection_error_dialog_question2));
      confirmDialog.setSecondaryClickListener(v -> onRetryGateway(confirmDialog, v));
      confirmDialog.setPrimaryClickListener(v -> onDismissGatewayError(confirmDialog, v));
      return;
    }

    setLoadingState();

    // Set before the request so a second tap is ignored until a callback clears it.
    paying = true;

    ApiCallback.ResponseCallback<CashinTypes> callback = new ApiCallback.ResponseCallback<CashinTypes>() {
      @Override
      public void onSuccess(CashinTypes response) {
        paying = false;
        finishLoading();
        handlePaymentResult(response, payOnline);
      }

      @Override
      public void onError(Throwable throwable, int statusCode) {
        super.onError(throwable, statusCode);
        finishLoading();
        paying = false;
        if (statusCode == 423 && throwable.getMessage() != null) {
          if (throwable.getMessage().contains("there's already an ongoing payment")) {
            AppUtils.showErrorToast(getActivityContext(), getString(R.string.there_is_already_an_ongoing_payment));
          } else {
            AppUtils.showHttpError(getActivityContext(), statusCode);
          }
        } else {
          AppUtils.showHttpError(getActivityContext(), statusCode);
        }
      }
    };
    // Read on every path, including the wallet payment that does not use it.
    int selectedAccountId = getSelectedAccount().getId();

    // Without an EPM id the type is reset to "cns", which is also what onCreate set.
    if (!hasEpmId()) {
      cashInType = "cns";
    }
    if (payOnline) {
      if (isWalletChecked()) {
        if (getPayableAmount() == 0) {
          // paying must be cleared before the recursive call, or the wallet submit would return at
          // the paying guard.
          paying = false;
          submitPayment(false);
        } else {
          // paying stays true until the resume action, retryWalletPayment, clears it.
          startPayment();
          setResumeAction(this::retryWalletPayment);
        }
      } else {
        AptboxApi.payWithAccount(aptbox, itemId, getAmount(), tag, cashInType, selectedAccountId, callback);
      }
    } else {
      // The wallet path sends the same item, amount, tag and type as the account path, without an
      // account id.
      AptboxApi.payWithWallet(aptbox, itemId, getAmount(), tag, cashInType, callback);
    }
  }

  private void submitCashIn(boolean isEpmId) {
    // Unlike submitPayment, there is no minimum-amount or VPN check here, only validation and the
    // paying guard.
    if (validateAmount()) {
      return;
    }

    if (paying) {
      return;
    }

    setLoadingState();
    paying = true;

    ApiCallback.ResponseCallback<CashinTypes> callback = new ApiCallback.ResponseCallback<CashinTypes>() {
      @Override
      public void onSuccess(CashinTypes response) {
        paying = false;
        finishLoading();
        // On success the aptbox screen opens, RESULT_OK is returned to the caller and this screen
        // closes.
        AptboxNavigator.openAptbox(getActivityContext(), aptboxId);
        setResult(RESULT_OK);
        finish();
      }

      @Override
      public void onError(Throwable throwable, int statusCode) {
        super.onError(throwable, statusCode);
        finishLoading();
        paying = false;
        AppUtils.showHttpError(getActivityContext(), statusCode);
      }
    };
    // Same rule as submitPayment: without an EPM id the type is reset to "cns" before the call.
    if (!isEpmId) {
      cashInType = "cns";
    }
    AptboxApi.cashIn(aptbox.getId(), getAmount(), cashInType, tag, itemId, callback);
  }

}
