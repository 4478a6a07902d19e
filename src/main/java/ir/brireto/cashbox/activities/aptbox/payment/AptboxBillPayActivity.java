/*
 * Pays one aptbox bill from the shared PayActivity payment screen, either by asking the server to
 * pay it or by fetching a payment URL to open. onCreate reads the aptbox id and a JSON bill from
 * the intent and finishes early if either is missing. Choosing the gateway calls pay(false), a
 * resume request calls pay(true), and the wallet option dials the bill's USSD code. The paying
 * flag is shared by both request paths, so taps while a request is pending are ignored; each
 * callback clears it before updating the screen.
 */
package ir.brireto.cashbox.activities.aptbox.payment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.dialog.ChoiceDialog;

import app.network.JsonHelper;

import ek.ApiCallback;
import ek.AptboxApi;

import app.util.IntentNavigator;
import app.util.KeyboardUtils;
import app.util.VpnDetector;
import app.util.AppUtils;

import ir.brireto.cashbox.R;
import ir.brireto.cashbox.activities.PayActivity;

import xi.AppSession;

import zj.Aptbox;
import zj.BillInfo;

public class AptboxBillPayActivity extends PayActivity
{
	private Aptbox  aptbox;
	private BillInfo bill;
	/**
	 * Taken from the "bill_ussd_code" extra and may be null; finishLoading enables the options row
	 * only when it is set.
	 */
	private String  ussdCode;
	/**
	 * True from the start of a request until its success or error callback runs.
	 */
	private boolean paying = false;

	private void setupListeners()
	{
		setAmount(bill.getAmount());

		setGatewayText(getString(R.string.aptbox_add_bill_title));
		setOptionsText(getString(R.string.aptbox_list_item_pay_using_ussd));

		disableWalletList();
		setupHeader();

		KeyboardUtils.hideKeyboard(getOverlayContainer());

		// Runs the override below, so the options row ends up enabled only when a USSD code
		// exists.
		finishLoading();
	}

	private void setupHeader()
	{
		setWalletText(getString(R.string.aptbox_bill_pay_title));
		hideStatusIcon();
		hideBannerView();
		setHintText(aptbox.getName());
	}

	/**
	 * On success the activity closes with RESULT_OK; on failure only a toast is shown and the
	 * screen stays open for another attempt.
	 */
	private void onPayResult(boolean status)
	{
		if (status)
		{
			AppUtils.showSuccessToast(getActivity(), getString(R.string.aptbox_bill_pay_success));
			setResult(RESULT_OK);
			finish();
		}
		else
			AppUtils.showErrorToast(getActivity(), getString(R.string.aptbox_bill_pay_error));
	}

	private void pay(boolean resume)
	{
		// A request starts only when validateAmount returns false and none is pending; otherwise
		// the call does nothing, with no feedback.
		if (!validateAmount() && !paying)
		{
			setLoadingState();

			paying = true;
			// resume false asks the server to pay the bill; resume true asks for a payment URL by
			// bill id and payment id.
			if (!resume)
				AptboxApi.payBill(aptbox, bill, new ApiCallback.ResponseCallback<BillInfo>()
				{
					@Override
					public void onSuccess(BillInfo bill)
					{
						paying = false;
						finishLoading();
						// The callback's bill parameter hides the field; success means the
						// returned status equals PAID's value.
						onPayResult(bill.getStatus() == BillInfo.Status.PAID.getValue());
					}

					@Override
					public void onError(Throwable t, int errorCode)
					{
						super.onError(t, errorCode);
						finishLoading();
						paying = false;

						AppUtils.showHttpError(getActivity(), errorCode);
					}
				});
			else
				AptboxApi.getBillPayUrl(bill.getBillId(), bill.getPaymentId(), new ApiCallback.ResponseCallback<String>()
				{
					// Dismisses the dialog and repeats the URL request through pay(true).
					private void onRetry(ChoiceDialog confirmDialog, View view)
					{
						confirmDialog.dismiss();
						pay(true);
					}

					private void onFail(ChoiceDialog confirmDialog, View view)
					{
						confirmDialog.dismiss();
						AppUtils.showSuccessToast(AptboxBillPayActivity.this, getString(R.string.error_general));
					}

					@Override
					public void onError(Throwable t, int errorCode)
					{
						super.onError(t, errorCode);
						finishLoading();
						paying = false;

						AppUtils.showHttpError(getActivity(), errorCode);
					}


					@Override
					public void onSuccess(String res)
					{
						paying = false;
						finishLoading();

						// With a VPN active the URL is not opened; the dialog's secondary button
						// retries and its primary button gives up.
						if (VpnDetector.isVpnActive())
						{
							ChoiceDialog confirmDialog = new ChoiceDialog(AptboxBillPayActivity.this);
							confirmDialog.show();
							confirmDialog.setBodyText(getString(R.string.connection_error_to_gateway));
							confirmDialog.setFooterText(getString(R.string.connection_error_dialog_question2));
							confirmDialog.setSecondaryClickListener(view -> onRetry(confirmDialog, view));
							confirmDialog.setPrimaryClickListener(view -> onFail(confirmDialog, view));
						}
						else
							IntentNavigator.openUrl(getActivity(), res);
					}
				});
		}
	}

	@Override
	protected void finishLoading()
	{
		super.finishLoading();
		// Options are first disabled and then re-enabled only with a USSD code, so every load end
		// recomputes the state.
		disableOptions();

		if (ussdCode != null)
			enableOptions();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		int abId = getIntent().getIntExtra("EABID", -1);
		aptbox = AppSession.getInstance().getAptbox(abId);

		// The -1 default marks a missing extra, so the activity closes without touching the
		// screen.
		if (abId == -1 || aptbox == null)
		{
			finish();
			return;
		}

		String s = getIntent().getStringExtra("bill");
		if (TextUtils.isEmpty(s))
		{
			finish();
			return;
		}

		bill = JsonHelper.getInstance().fromJson(s, BillInfo.class);
		ussdCode = getIntent().getStringExtra("bill_ussd_code");

		setPaymentMethod(aptbox);
		setupListeners();
	}

	@Override
	protected void onGatewaySelected()
	{
		pay(false);
	}

	@Override
	protected void onWalletSelected()
	{
		// Dials whatever ussdCode holds.
		IntentNavigator.dialNumber(getActivity(), ussdCode);
	}

	@Override
	protected void onResumeRequested()
	{
		pay(true);
	}
}
