/*
 * Sets up payment for a batch of unpaid items that the launching intent passes as a JSON array.
 * The items' amounts and commissions are summed into the amount and tip held by the PayActivity
 * base. The target box comes from either the "EMPID" or the "EABID" extra, and PaymentSession
 * keeps it along with the raw JSON. requestPrepare loads the wallet balance and narrows the
 * gateways to terminal type "htrm". A gateway choice either submits the items at once, when the
 * wallet is checked and nothing remains payable, or starts a split payment whose resume action is
 * submitEasyPayment; success opens the response screen, lowers the cached balance and finishes.
 */
package ir.brireto.cashbox.activities.aptbox.payment;

import ir.brireto.cashbox.models.newPaymentMethod.InitPay;
import ir.brireto.cashbox.models.newPaymentMethod.InitPayResponse;

import android.content.Intent;
import android.os.Bundle;

import app.dialog.MessageDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import app.network.JsonHelper;

import ek.ApiCallback;
import api2.BoxApi;
import ek.BankAccountApi;

import app.util.IntentNavigator;
import app.util.KeyboardUtils;
import app.util.AppUtils;

import ir.brireto.cashbox.R;
import ir.brireto.cashbox.activities.PayActivity;
import ir.brireto.cashbox.models.newPaymentMethod.ApiTransaction;

import java.util.ArrayList;

import logging.Logger2;

import ri.PaymentSession;

import app.network2.ModelManager;
import xi.AppSession;

import ir.brireto.cashbox.models.GateWay;
import ir.brireto.cashbox.models.Box;
import ir.brireto.cashbox.models.EasyPaymentItem;

public class AptboxEasyPaymentPayActivity extends PayActivity {

  /**
   * Filled once in onCreate, then passed unchanged to both startSplitPayment and
   * submitUnpaidItems.
   */
  private ArrayList<EasyPaymentItem> unpaidItems = new ArrayList<>();
  /**
   * Stays null if neither id extra is present or the lookup finds nothing; submitEasyPayment only
   * logs that case and still submits.
   */
  private Box target;

  @Override
  protected void finishLoading() {
    super.finishLoading();
    // Runs every time loading ends, after the prepare call and after a submit, so the options are
    // disabled again each time.
    disableOptions();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (getIntent().hasExtra("isEasyPayment")) {
      markResumePending();
    }

    // If both extras are present, "EMPID" wins because it is checked first.
    if (getIntent().hasExtra("EMPID")) {
      int targetId = getIntent().getIntExtra("EMPID", -1);
      target = ModelManager.getInstance().getZenmetecById(targetId);
    } else if (getIntent().hasExtra("EABID")) {
      int targetId = getIntent().getIntExtra("EABID", -1);
      target = AppSession.getInstance().getAptbox(targetId);
    }

    PaymentSession.box = target;
    int amount = 0;
    int tipAmount = 0;

    PaymentSession.unpaidItemsJson = getIntent().getStringExtra("selected_unpaid_items");

    // The extra must parse to a JSON array; Gson's getAsJsonArray throws if the parsed element is
    // anything else.
    JsonArray jsonUnpaidItems = JsonParser.parseString(PaymentSession.unpaidItemsJson).getAsJsonArray();
    for (JsonElement jsonUnpaidItem : jsonUnpaidItems) {
      EasyPaymentItem unpaidItem = JsonHelper.getInstance().fromJson(jsonUnpaidItem, EasyPaymentItem.class);
      unpaidItems.add(unpaidItem);
      // Items with amounts 30000 and 20000 and commissions 500 and 300 give amount 50000 and tip
      // 800, summed as int.
      amount += unpaidItem.getAmount();
      tipAmount += unpaidItem.getCommission();
    }

    setAmount(amount);
    setTipAmount(tipAmount);
    setPaymentMethod(null);
    setupListeners();
    initViews();
    // Runs last, after the views are set up, because its response refreshes the gateway adapter.
    requestPrepare();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    if (intent.hasExtra("isEasyPayment")) {
      markResumePending();
    }
  }

  @Override
  protected void onGatewaySelected() {
    // Only the amount is checked against 5000, not amount plus tip: 4999 shows the toast and
    // submits nothing.
    if (getAmount() < 5000L) {
      AppUtils.showSuccessToast(getActivityContext(), getString(R.string.pay_error_toast_low_gateway_payment_value));
    } else {
      // With the wallet checked and a payable amount of 0, the wallet covers everything, so the
      // items go straight to submitEasyPayment.
      if (isWalletChecked()) {
        if (getPayableAmount() == 0) {
          submitEasyPayment();
        } else {
          startPayment();
        }
      } else {
        startPayment();
      }
    }
  }

  /**
   * No action of its own here; wallet use is decided through isWalletChecked in onGatewaySelected.
   */
  @Override
  protected void onWalletSelected() {
  }

  @Override
  protected void onResumeRequested() {
    // Compares the cached balance from onPrepareResponse with the item total, and submits only
    // when the balance covers it.
    if (ModelManager.getInstance().getBalance() >= getAmount()) {
      submitEasyPayment();
    } else {
      MessageDialog dialog = new MessageDialog(getActivityContext());
      dialog.show();
      dialog.setMessage(getString(R.string.wallet_is_not_enough));
    }
  }

  @Override
  protected void startPayment() {
    super.startSplitPayment(unpaidItems);
    // Registers submitEasyPayment as the base class's resume action, so the items are submitted
    // once the split payment resumes.
    setResumeAction(this::submitEasyPayment);
  }

  private void initViews() {
    setWalletText(getString(R.string.easy_payment));
    hideBannerView();
    hideFooterView();
  }

  private void setupListeners() {
    updateButtonAlpha();
  }


  private void onPrepareResponse(InitPayResponse bankAccountsResponse) {
    // This balance is the one onResumeRequested compares against the amount.
    ModelManager.getInstance().setBalance(bankAccountsResponse.getWalletBalance());
    setWalletUseText();

    //check source bank accounts
    ModelManager.getInstance().updateGateways(bankAccountsResponse.getGateWays());
    ArrayList<GateWay> accts = ModelManager.getInstance().getGateways();
    // Removes every gateway whose terminal type is not "htrm" from the list that getGateways
    // returns. i-- re-checks the index after the shift: for [A htrm, B, C], B is removed at i=1,
    // then C is checked at i=1, leaving [A].
    for (int i = 0; i < accts.size(); i++) {
      if (!accts.get(i).getTerminalType().equals("htrm")) {
        accts.remove(i);
        i--;
      }
    }

    refreshAdapter();
    KeyboardUtils.hideKeyboard(getOverlayContainer());
  }

  private void onPaymentCompleted(ApiTransaction apiTransaction) {
    String trackingCode = apiTransaction.getTransactionCode();
    IntentNavigator.openPaymentResponse(getActivityContext(), true, trackingCode, target, -1, getAmount());
    // A balance of 100000 and an amount of 50000 leave 50000; the tip is not subtracted.
    ModelManager.getInstance().setBalance(ModelManager.getInstance().getBalance() - getAmount());
    finish();
  }

  private void requestPrepare() {
    setLoadingState();
    ArrayList<InitPay> requests = new ArrayList<>();
    InitPay request = new InitPay();
    // One request for the current user with fixed codes "hwt" and "mbr" and no amount set.
    request.setId(ModelManager.getInstance().getUser().getId());
    request.setCashinType("hwt");
    request.setType("mbr");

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
        // Loading ends on both the success and error paths, so the screen never stays in its
        // loading state.
        finishLoading();
      }
    });
  }

  private void submitEasyPayment() {
    // A null target is only logged; the submission below still runs.
    if (target == null) {
      Logger2.log("rxnck");
    }
    setLoadingState();
    ApiCallback.ResponseCallback<ApiTransaction> callback = new ApiCallback.ResponseCallback<ApiTransaction>() {
      @Override
      public void onSuccess(ApiTransaction apiTransaction) {
        finishLoading();
        onPaymentCompleted(apiTransaction);
      }

      @Override
      public void onError(Throwable throwable, int statusCode) {
        super.onError(throwable, statusCode);
        finishLoading();
        // A 423 whose message contains the ongoing-payment text gets its own toast. Any other 423,
        // or a 423 with a null message, falls back to the generic HTTP error.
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
    BankAccountApi.submitUnpaidItems(unpaidItems, callback);
  }

}
