/*
 * Pays one aptship's share of an aptbox cost from the PayActivity payment screen, through the
 * wallet, a gateway, or by registering the payment. onCreate resolves the aptbox, the cost and the
 * aptship item from intent ids and finishes if any is missing; requestPaymentInfo then loads
 * wallet balance, commission and gateways. The gateway button leads to pay(true), which may
 * instead pay wholly or partly from the wallet; a resume request checks the balance and calls
 * pay(false); the wallet option calls submitCostPayment. pay and submitCostPayment share the
 * paying flag, so only one of their requests runs at a time.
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
import zj.AptboxCost;
import zj.AptshipItem;
import zj.CashinTypes;

public class AptboxCostPayActivity extends PayActivity
{
	private Aptbox      aptbox;
	/**
	 * The cost item for the requested aptship; onCreate finishes before setup when it is null, so
	 * later code may rely on it.
	 */
	private AptshipItem aptship;
	private AptboxCost  cost;

	private boolean paying = false;

	private void setupListeners()
	{
		// Runs first so a restricted membership has its options disabled before payment info
		// arrives.
		finishLoading();
		setupHeader();

		updateButtonAlpha();
		requestPaymentInfo();
	}

	private void setupHeader()
	{
		setWalletText(getString(R.string.payment_reason_aptbox_cost));

		if (aptbox.getMyMembership() != null)
			setPayButtonText(aptbox.getMyMembership().getName());
		setHintText(aptbox.getName());
	}

	private void onRetryDialogClick(ChoiceDialog dialog, View view)
	{
		dialog.dismiss();
		// Retries the gateway path, the only one that shows this dialog.
		pay(true);
	}

	private void onErrorDialogClick(ChoiceDialog dialog, View view)
	{
		dialog.dismiss();
		AppUtils.showSuccessToast(this, getString(R.string.error_general));
	}

	private void onWalletDialogOk(MessageDialog messageDialog, View view)
	{
		messageDialog.dismiss();
		// Restores the screen state after the user acknowledges a low wallet balance.
		finishLoading();
	}

	private void onPaymentInfoLoaded(InitPayResponse result)
	{
		ModelManager.getInstance().setBalance(result.getWalletBalance());
		setWalletUseText();
		// The commission becomes the tip shown to the user and is later compared with the server's
		// value in onPaymentResponse.
		setTipAmount(result.getCommission());
		ArrayList<GateWay> doValidEba = new ArrayList<>();
		// Same filtering as the cashout screen: a "mux_hamyan" entry keeps gateways with terminal
		// type "htrm", other entries keep gateways whose unique code equals their type, and an
		// empty mux list keeps all gateways.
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
		if (aptbox.getMuxList().size() == 0)
			ModelManager.getInstance().updateGateways(result.getGateWays());
		else
			ModelManager.getInstance().updateGateways(doValidEba);
		refreshAdapter();

		KeyboardUtils.hideKeyboard(getOverlayContainer());
	}

	private void onPaymentResponse(CashinTypes result, boolean viaGateway)
	{
		String              transactionCode = result.getTransaction().getTransactionCode();
		// Example: a tip of 100 against a returned commission of 150 sets the tip to 150; a
		// gateway payment then stops with a toast so the user sees the new total, while a wallet
		// payment continues.
		boolean hasDifferentCommission = getTipAmount() != result.getTransaction().getCommission();

		if (hasDifferentCommission)
		{
			setTipAmount(result.getTransaction().getCommission());

			if (viaGateway)
			{
				AppUtils.showSuccessToast(getActivity(), getString(R.string.commission_changed));
				return;
			}
		}
		if (!viaGateway)
		{
			// The wallet path shows the result screen and subtracts only the amount, not the tip,
			// from the cached balance before closing with RESULT_OK.
			IntentNavigator.openPaymentResponse(getActivity(), true, transactionCode, aptbox, -1, getAmount());
			ModelManager.getInstance().setBalance(ModelManager.getInstance().getBalance() - getAmount());
			setResult(RESULT_OK);
			finish();
		}
		else
		{
			String payUrl = result.getTransaction().getPayUrl();
			// With no pay URL nothing further happens and the activity stays open.
			if (payUrl != null)
				if (VpnDetector.isVpnActive())
				{
					ChoiceDialog confirmDialog = new ChoiceDialog(AptboxCostPayActivity.this);
					confirmDialog.show();
					confirmDialog.setBodyText(getString(R.string.connection_error_to_gateway));
					confirmDialog.setFooterText(getString(R.string.connection_error_dialog_question2));
					confirmDialog.setSecondaryClickListener(view -> onRetryDialogClick(confirmDialog, view));
					confirmDialog.setPrimaryClickListener(view -> onErrorDialogClick(confirmDialog, view));
				}
				else
				{
					IntentNavigator.openUrl(getActivity(), payUrl);
					DataManager.getInstance().getModelManager().addTransaction(result.getTransaction());
				}
		}
	}

	private void requestPaymentInfo()
	{
		setLoadingState();

		ArrayList<InitPay> bankAccountRequests = new ArrayList<>();
		InitPay bankAccountRequest = new InitPay();
		// Uses the item's aptship id; the membership fallback applies only when aptship is null.
		bankAccountRequest.setId(aptship != null ? aptship.getAptship().getId() : aptbox.getMyMembership().getId());
		bankAccountRequest.setAmount(getAmount());
		bankAccountRequest.setCashinType("cns");
		bankAccountRequest.setType("asp");
		bankAccountRequests.add(bankAccountRequest);
		BoxApi.payTransactions(bankAccountRequests, new ApiCallback.ResponseCallback<InitPayResponse>()
		{
			@Override
			public void onSuccess(InitPayResponse result)
			{
				onPaymentInfoLoaded(result);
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

	private void pay(boolean viaGateway)
	{
		// The minimum counts the tip and applies only to the gateway path: 4800 plus 300 passes,
		// while 4800 plus 100 shows a toast and returns.
		if (viaGateway && (getAmount() + getTipAmount() < 5000))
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
					onPaymentResponse(result, viaGateway);
				}

				@Override
				public void onError(Throwable t, int errorCode)
				{
					super.onError(t, errorCode);
					finishLoading();
					paying = false;

					AppUtils.showHttpError(getActivity(), errorCode);
				}
			};
			// Holds the selected account's id, not a cost id, and is sent only with
			// payCostViaGateway.
			int costId = getSelectedAccount().getId();

			if (!viaGateway)
				AptboxApi.payCostFromWallet(aptbox, cost, aptship, listener);
			else
				if (isWalletChecked())
				{
					if (getPayableAmount() == 0)
					{
						// Cleared before the recursive call, otherwise the paying guard would
						// block pay(false).
						paying = false;
						pay(false);
					}
					else
					{
						paying = false;
						startPayment();
						setResumeAction(this::repeatWalletPay);
					}
				}
				else
					AptboxApi.payCostViaGateway(aptbox, cost, aptship, costId, listener);
		}
	}

	private void submitCostPayment()
	{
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
					// Opens the aptbox screen and then closes this one with RESULT_OK.
					AptboxNavigator.openAptbox(getActivity(), aptbox.getId());
					setResult(RESULT_OK);
					finish();
				}

				@Override
				public void onError(Throwable t, int errorCode)
				{
					super.onError(t, errorCode);
					finishLoading();
					paying = false;

					AppUtils.showHttpError(getActivity(), errorCode);
				}
			};

			AptboxApi.registerCostPayment(aptbox, cost, aptship, listener);
		}
	}

	@Override
	protected void finishLoading()
	{
		super.finishLoading();

		// A restricted membership gets its options disabled after every load.
		if (aptbox.getMyMembership() != null && aptbox.getMyMembership().isRestricted())
			disableOptions();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		int abId = getIntent().getIntExtra("EABID", -1);
		aptbox = AppSession.getInstance().getAptbox(abId);

		if (abId == -1 || aptbox == null)
		{
			finish();
			return;
		}

		int costId = getIntent().getIntExtra("aptbox_cost_id", -1);
		cost = aptbox.getCost(costId);

		if (costId == -1 || cost == null)
		{
			finish();
			return;
		}

		int shipId = getIntent().getIntExtra("aptbox_cost_aptship_id", -1);
		// Looks up the item for this aptship inside the cost; an unknown id gives null and closes
		// the activity.
		aptship = cost.findItem(shipId);

		if (aptship == null)
		{
			finish();
			return;
		}

		// Converted with intValue, so any fractional part of the item amount is dropped.
		setAmount(aptship.getAmount().intValue());
		setPaymentMethod(aptbox);
		setupListeners();
	}

	@Override
	protected void onGatewaySelected()
	{
		if (!aptbox.getServicePackage().hasPermissionPayment())
		{
			BoxOptionsDialog unavailableFeatureDialog = new BoxOptionsDialog(getActivity(), aptbox);
			unavailableFeatureDialog.show();
			unavailableFeatureDialog.setMessageText(getString(R.string.unavailable_feature_gateway));
			unavailableFeatureDialog.setConfirmAction(AptboxCostPayActivity::onLimitGatewayClick);
		}
		else
			pay(true);
	}

	@Override
	protected void onResumeRequested()
	{
		// The balance check compares against the amount alone, not the tip; when it fails, the
		// dialog's button dismisses it and finishes loading.
		if (!aptbox.getServicePackage().hasPermissionPayment())
		{
			BoxOptionsDialog unavailableFeatureDialog = new BoxOptionsDialog(getActivity(), aptbox);
			unavailableFeatureDialog.show();
			unavailableFeatureDialog.setMessageText(getString(R.string.unavailable_feature_wallet));
			unavailableFeatureDialog.setConfirmAction(AptboxCostPayActivity::onLimitWalletClick);
		}
		else
			if (ModelManager.getInstance().getBalance() >= getAmount())
				pay(false);
			else
			{
				MessageDialog messageDialog = new MessageDialog(getActivity());
				messageDialog.show();
				messageDialog.setMessage(getString(R.string.wallet_is_not_enough))
						.setButtonClickListener(v -> onWalletDialogOk(messageDialog, v));
			}
	}

	/**
	 * Static so it can serve as a method reference; it only logs the analytics event.
	 */
	private static void onLimitGatewayClick(View v)
	{
		Analytics.getInstance().getLogger().logEvent("LimGateway");
	}

	private static void onLimitWalletClick(View v)
	{
		Analytics.getInstance().getLogger().logEvent("LimWallet");
	}

	@Override
	protected void onWalletSelected()
	{
		submitCostPayment();
	}

	/**
	 * Resume action registered in pay when a partial wallet payment is started.
	 */
	private void repeatWalletPay() { pay(false); }
}
