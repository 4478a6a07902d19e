/*
 * Submits a custom cashout for an aptbox from the PayActivity payment screen, either registering
 * it (wallet option) or executing it through the gateway button. onCreate resolves the aptbox and
 * the member aptship whose id equals getEpmId, reads amount, target, tag and cashout type from the
 * intent, then loadPaymentMethods fetches wallet balance and gateways and keeps only those that
 * match the aptbox's mux list. pay sends the chosen request and onPayResponse either closes with
 * RESULT_OK or opens the returned pay URL after a VPN check. The paying flag blocks overlapping
 * requests and each callback clears it.
 */
package ir.brireto.cashbox.activities.aptbox.payment;

import app.network2.DataManager;

import android.os.Bundle;
import android.view.View;

import ir.brireto.cashbox.models.newPaymentMethod.InitPay;
import ir.brireto.cashbox.models.newPaymentMethod.InitPayResponse;

import app.dialog.ChoiceDialog;
import app.dialog.MessageDialog;
import app.dialog.BoxOptionsDialog;

import ek.ApiCallback;
import ek.AptboxApi;
import api2.BoxApi;

import app.util.IntentNavigator;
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
import zj.Aptship;
import zj.CashinTypes;

public class AptboxCashoutPayActivity extends PayActivity
{
	private Aptbox aptbox;
	/**
	 * From the "ebaid" extra, -1 when absent; at -1 finishLoading disables the wallet list and the
	 * gateway button, and the value is sent only with the gateway cashout.
	 */
	private int    ebaId;
	/**
	 * Preferred label for the pay button when the intent supplies it.
	 */
	private String ebaOn;
	/**
	 * Never null after onCreate: a missing extra becomes the empty string.
	 */
	private String tag;
	private String cashoutType;

	/**
	 * Aptship whose id equals getEpmId, or null when none matches; passed unchanged to both
	 * cashout calls.
	 */
	private Aptship selectedEba;

	private boolean paying = false;

	private void setupListeners()
	{
		setupHeader();
		disablePayButton();
		updateButtonAlpha();
		loadPaymentMethods();
	}

	private void setupHeader()
	{
		setWalletText(getString(R.string.payment_reason_cashbox_custom_cashout));

		// Button label priority: the "ebaon" extra, then the matched aptship's name, then the
		// user's own membership name.
		if (ebaOn != null)
			setPayButtonText(ebaOn);
		else
		if (selectedEba != null)
			setPayButtonText(selectedEba.getName());
		else
			setPayButtonText(aptbox.getMyMembership().getName());
		setHintText(aptbox.getName());
	}

	private void onPayResponse(CashinTypes result, boolean fromGateway)
	{
		// A result with no transaction or no pay URL needs no redirect, so the activity closes
		// with RESULT_OK.
		if (result.getTransaction() == null || result.getTransaction().getPayUrl() == null)
		{
			setResult(RESULT_OK);
			finish();
		}
		else
		{
			if (VpnDetector.isVpnActive())
			{
				ChoiceDialog confirmDialog = new ChoiceDialog(AptboxCashoutPayActivity.this);
				confirmDialog.show();
				confirmDialog.setBodyText(getString(R.string.connection_error_to_gateway));
				confirmDialog.setFooterText(getString(R.string.connection_error_dialog_question2));
				// Retry re-runs pay with the same flag the failed response came from.
				confirmDialog.setSecondaryClickListener(view -> onRetryDialogClick(confirmDialog, fromGateway, view));
				confirmDialog.setPrimaryClickListener(view -> onErrorDialogClick(confirmDialog, view));
			}
			else
			{
				IntentNavigator.openUrl(getActivity(), result.getTransaction().getPayUrl());
				// The transaction is added to the model only after its URL is opened.
				DataManager.getInstance().getModelManager().addTransaction(result.getTransaction());
			}
		}
	}

	private void onRetryDialogClick(ChoiceDialog dialog, boolean fromGateway, View view)
	{
		dialog.dismiss();
		pay(fromGateway);
	}

	private void onErrorDialogClick(ChoiceDialog dialog, View view)
	{
		dialog.dismiss();
		AppUtils.showSuccessToast(this, getString(R.string.error_general));
	}

	private void applyPaymentMethods(InitPayResponse result)
	{
		ModelManager.getInstance().setBalance(result.getWalletBalance());
		ArrayList<GateWay> doValidEba = new ArrayList<>();
		// For each mux entry, a "mux_hamyan" entry adds every gateway whose terminal type is
		// "htrm", and any other entry adds gateways whose unique code equals its type. Example:
		// entries ["mux_hamyan","X"] keep the htrm gateways plus the gateway coded "X".
		for (Box.MuxType boxMember : aptbox.getMuxList())
			for (GateWay bankAccount : result.getGateWays())
				if (boxMember.getType().equals("mux_hamyan"))
				{
					if (bankAccount.getTerminalType().equals("htrm"))
						doValidEba.add(bankAccount);
				}
				else
				if (bankAccount.getUniqueCode().equals(boxMember.getType()))
					doValidEba.add(bankAccount);
		// An empty mux list skips filtering and passes every returned gateway on.
		if (aptbox.getMuxList().size() == 0)
			ModelManager.getInstance().updateGateways(result.getGateWays());
		else
			ModelManager.getInstance().updateGateways(doValidEba);
		refreshAdapter();
	}

	private void pay(boolean viaWallet)
	{
		// Applies to both options and runs before the paying check; e.g. an amount of 4000 only
		// shows a toast and returns.
		if (getAmount() < 5000)
		{
			AppUtils.showSuccessToast(getActivity(), getString(R.string.pay_error_toast_low_gateway_payment_value));
			return;
		}
		if (!validateAmount() && !paying)
		{
			setLoadingState();
			paying = true;

			ApiCallback.ResponseCallback<CashinTypes> listener = new ApiCallback.ResponseCallback<CashinTypes>()
			{
				@Override
				public void onSuccess(CashinTypes result)
				{
					paying = false;
					finishLoading();
					onPayResponse(result, viaWallet);
				}

				@Override
				public void onError(Throwable t, int errorCode)
				{
					super.onError(t, errorCode);
					paying = false;
					finishLoading();
				}
			};

			// The selected account's id is read on every call but sent only for bank cashouts;
			// otherwise null goes to the API.
			Integer bankAccountId = getSelectedAccount().getId();

			if (!aptbox.isBankCashout())
				bankAccountId = null;

			// viaWallet true registers the cashout without ebaId or account; false performs it
			// with ebaId and the account id.
			if (viaWallet)
				AptboxApi.registerCashout(aptbox, selectedEba, getAmount(), tag, cashoutType, listener);
			else
				AptboxApi.cashout(aptbox, selectedEba, getAmount(), tag, ebaId, bankAccountId, cashoutType, listener);
		}
	}

	private void loadPaymentMethods()
	{
		setLoadingState();

		ArrayList<InitPay> bankAccountRequests = new ArrayList<>();
		InitPay bankAccountRequest = new InitPay();
		// The request id is getEpmId and the amount is the current amount set in onCreate.
		bankAccountRequest.setId(getEpmId());
		bankAccountRequest.setAmount(getAmount());
		bankAccountRequest.setCashinType("cns");
		bankAccountRequest.setType("asp");
		bankAccountRequests.add(bankAccountRequest);
		BoxApi.payTransactions(bankAccountRequests, new ApiCallback.ResponseCallback<InitPayResponse>()
		{
			@Override
			public void onSuccess(InitPayResponse result)
			{
				applyPaymentMethods(result);
				finishLoading();
			}

			@Override
			public void onError(Throwable t, int errorCode)
			{
				super.onError(t, errorCode);
				AppUtils.showHttpError(getActivity(), errorCode);
				finishLoading();
			}
		});
	}

	@Override
	protected void finishLoading()
	{
		super.finishLoading();

		// E.g. amount 10000 with a hamyan balance of 8000, or ebaId -1, disables both the wallet
		// list and the gateway button; the pay button is disabled after every load.
		if (ebaId == -1 || getAmount() > aptbox.getHamyanBalance())
		{
			disableWalletList();
			disableGatewayButton();
		}
		disablePayButton();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		int abId = getIntent().getIntExtra("EABID", -1);
		aptbox = AppSession.getInstance().getAptbox(abId);

		if (aptbox == null)
		{
			finish();
			return;
		}

		// Linear search that stops at the first aptship with a matching id.
		for (int k = 0; k < aptbox.getAptships().size(); k++)
			if (aptbox.getAptships().get(k).getId() == getEpmId())
			{
				selectedEba = aptbox.getAptships().get(k);
				break;
			}

		long  value   = getIntent().getLongExtra("value", 0);
		ebaId = getIntent().getIntExtra("ebaid", -1);
		ebaOn = getIntent().getStringExtra("ebaon");
		tag = getIntent().getStringExtra("tag");
		if (tag == null)
			tag = "";
		cashoutType = getIntent().getStringExtra("cashout_type");

		setAmount(value);
		setPaymentMethod(aptbox);
		setupListeners();

		// For non-bank cashouts the wallet list is disabled and both buttons get the
		// custom-cashout labels.
		if (!aptbox.isBankCashout())
		{
			disableWalletList();
			setGatewayText(getString(R.string.mp_add_custom_cashout_button));
			setOptionsText(getString(R.string.mp_reg_custom_cashout_button));
		}

		// Applies the disabling rules at once; loadPaymentMethods calls finishLoading again when
		// its response arrives.
		finishLoading();
	}

	@Override
	protected void onGatewaySelected()
	{
		// Checks run in order: payment permission, then hamyan balance for non-bank cashouts, and
		// only then pay(false).
		if (!aptbox.getServicePackage().hasPermissionPayment())
		{
			BoxOptionsDialog dialog = new BoxOptionsDialog(getActivity(), aptbox);
			dialog.show();
			dialog.setMessageText(getString(R.string.unavailable_feature_gateway));
			dialog.setConfirmAction(AptboxCashoutPayActivity::onLimitGatewayClick);
		}
		else if (!aptbox.isBankCashout() && getAmount() > aptbox.getHamyanBalance())
		{
			MessageDialog messageDialog = new MessageDialog(getActivity());
			messageDialog.show();
			messageDialog.setMessage(getString(R.string.add_cashout_low_hamyan_balance));
		}
		else
			pay(false);
	}

	/**
	 * Static so it can serve as a method reference; it only logs the analytics event.
	 */
	private static void onLimitGatewayClick(View v)
	{
		Analytics.getInstance().getLogger().logEvent("LimGateway");
	}

	@Override
	protected void onWalletSelected()
	{
		pay(true);
	}

	@Override
	protected void onResumeRequested()
	{

	}
}
