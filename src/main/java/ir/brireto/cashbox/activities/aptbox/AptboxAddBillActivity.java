/*
 * Lets the user pick a water, electricity or gas bill type, enter or scan an identifier, and pay
 * the bill for one apartment box. onCreate looks up the box in AppSession from the "EABID" extra
 * and closes the screen if the lookup fails; only after that are views bound. Pressing pay calls
 * requestBill, which fetches the bill and shows it in a BillDialog. Confirming the dialog calls
 * payBill with the tracking code, which validates input, queries the bill details and hands them
 * to AptboxNavigator. Scanned barcodes go through a checksum test before they fill the input.
 */
package ir.brireto.cashbox.activities.aptbox;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cj.BillDialog;

import ek.AptboxApi;
import ek.ApiCallback;

import fk.AptboxNavigator;
import app.util.TextStyler;
import app.util.AppUtils;

import ir.brireto.cashbox.R;
import ir.brireto.cashbox.activities.BarcodeScannerActivity;
import ir.brireto.cashbox.customViews.MyToolbar;

import app.activity.BaseActivity;

import xi.AppSession;

import yj.BillResponse;

import zj.Aptbox;
import zj.BillInfo;

public class AptboxAddBillActivity extends BaseActivity {
    private ImageView waterIcon;
    private ImageView electricityIcon;
    private ImageView gasIcon;
    private EditText parameterInput;
    private ImageView scanIcon;
    private Button payButton;
    private ProgressBar progressBar;

    /**
     * Box loaded in onCreate; payBill reads it for the query and for its id when opening payment.
     */
    private Aptbox apartment;
    /**
     * Set only by selectBillType, so the icon highlight, the input hint and this value always
     * change together.
     */
    private BillInfo.BillType billType;

    //region gui stuff

    private void initViews() {
        waterIcon = findViewById(R.id.img_bill_type_water);
        electricityIcon = findViewById(R.id.img_bill_type_electricity);
        gasIcon = findViewById(R.id.img_bill_type_gas);
        parameterInput = findViewById(R.id.et_parameter);
        scanIcon = findViewById(R.id.img_scan_barcode);
        payButton = findViewById(R.id.pay_btn);
        progressBar = findViewById(R.id.confirm_progress);

        waterIcon.setOnClickListener(this::onWaterClick);
        electricityIcon.setOnClickListener(this::onElectricityClick);
        gasIcon.setOnClickListener(this::onGasClick);
        scanIcon.setOnClickListener(this::openScanner);
        payButton.setOnClickListener(this::onPayClick);

        //default values
        selectBillType(BillInfo.BillType.ELECTRICITY);

        // Starts with the pay button shown and the progress bar hidden.
        hideLoading();
    }

    private void onWaterClick(View view) {
        selectBillType(BillInfo.BillType.WATER);
    }

    private void onElectricityClick(View view) {
        selectBillType(BillInfo.BillType.ELECTRICITY);
    }

    private void onGasClick(View view) {
        selectBillType(BillInfo.BillType.GAS);
    }

    private void onPayClick(View view) {
        requestBill();
    }

    /**
     * The backgrounds of all three icon parents are cleared before the chosen one is highlighted,
     * so exactly one option looks selected. Water and electricity ask for a bill id; gas asks for
     * a subscription id.
     */
    private void selectBillType(BillInfo.BillType billType) {
        ((View) waterIcon.getParent()).setBackground(null);
        ((View) electricityIcon.getParent()).setBackground(null);
        ((View) gasIcon.getParent()).setBackground(null);

        switch (billType) {
            case WATER:
                ((View) waterIcon.getParent()).setBackgroundResource(R.drawable.green_btn_bg);
                parameterInput.setHint(getString(R.string.aptbox_add_bill_parameter_bill_id));
                break;
            case ELECTRICITY:
                ((View) electricityIcon.getParent()).setBackgroundResource(R.drawable.green_btn_bg);
                parameterInput.setHint(getString(R.string.aptbox_add_bill_parameter_bill_id));
                break;
            case GAS:
                ((View) gasIcon.getParent()).setBackgroundResource(R.drawable.green_btn_bg);
                parameterInput.setHint(getString(R.string.aptbox_add_bill_parameter_subscription_id));
                break;
        }

        this.billType = billType;
    }

    private void setupToolbar() {
        MyToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.aptbox_add_bill_title));
    }

    /**
     * Returns true when there is an error, so callers stop on true. Both checks run, so both
     * messages can be set on the same input; an empty parameter also takes focus.
     */
    private boolean validateInput() {
        boolean hasError = false;

        if (billType == null) {
            TextStyler.getInstance().setErrorText(parameterInput, getString(R.string.aptbox_add_bill_error_no_type));
            hasError = true;
        }

        if (parameterInput.getText().toString().isEmpty()) {
            TextStyler.getInstance().setErrorText(parameterInput, getString(R.string.aptbox_add_bill_error_no_parameter));
            parameterInput.requestFocus();
            hasError = true;
        }

        return hasError;
    }

    private void showLoading() {
        payButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        payButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }
    //endregion

    //region bill stuff

    private void requestBill() {
        // Hides the pay button while the fetch runs; every callback path calls hideLoading to
        // bring it back.
        showLoading();
        AptboxApi.fetchBill(billType, parameterInput.getText().toString(), new ApiCallback.ResponseCallback<BillResponse>() {
            @Override
            public void onSuccess(BillResponse billResponse) {
                hideLoading();
                BillDialog billDialog = new BillDialog(getContext(), billResponse);
                billDialog.show();
                // The confirm listener is attached after show(); confirming closes the dialog and
                // continues to payBill with the response's tracking code.
                billDialog.setOnConfirmListener((view) -> onConfirm(billDialog, billResponse, view));
            }

            private void onConfirm(BillDialog billDialog, BillResponse billResponse, View view) {
                billDialog.dismiss();
                payBill(billResponse.getTrackingCode());
            }

            @Override
            public void onError(Throwable throwable, int code) {
                // The base callback's error handling runs first, then the HTTP error for the
                // status code is shown.
                super.onError(throwable, code);
                hideLoading();
                AppUtils.showHttpError(getContext(), code);
            }
        });
    }

    private void payBill(String trackingId) {
        // Validation happens here, after the bill was already fetched, and an error stops the
        // payment before any loading state is shown.
        if (validateInput()) return;
        showLoading();
        AptboxApi.queryBill(apartment, billType, parameterInput.getText().toString(), new ApiCallback.ResponseCallback<BillInfo>() {
            @Override
            public void onSuccess(BillInfo billInfo) {
                hideLoading();
                // Passes the box id, the queried bill details and the tracking code from the
                // earlier fetch to the payment screen.
                AptboxNavigator.openBillPayment(getContext(), apartment.getId(), billInfo, trackingId);
            }

            @Override
            public void onError(Throwable throwable, int i) {
                super.onError(throwable, i);
                hideLoading();
                // The exception message is shown in a toast through showSuccessToast.
                AppUtils.showSuccessToast(getContext(), throwable.getMessage());
            }
        });
    }
    //endregion

    //region scanner stuff
    private BillInfo.BillType billTypeForCode(int code){
        // Maps the type digit of a barcode; any code other than 1, 2 or 3 gives null, which makes
        // isValidBarcode reject the code.
        switch (code){
            case 1:
                return BillInfo.BillType.WATER;
            case 2:
                return BillInfo.BillType.ELECTRICITY;
            case 3:
                return BillInfo.BillType.GAS;
        }
        return null;
    }

    /**
     * Reads the string from the right: the last digit is a check digit, the one before it the type
     * code, the three before that a parameter, and the rest a bill id. Non-digit text makes
     * parseInt throw, which the caller catches.
     */
    private boolean isValidBarcode(String info){
        if(info.length() < 6 || info.length() > 13) return false;

        int checkSum = Integer.parseInt(info.substring(info.length() - 1));
        int type = Integer.parseInt(info.substring(info.length() - 2, info.length() - 1));
        int parameter = Integer.parseInt(info.substring(info.length() - 5, info.length() - 2));
        int billId = Integer.parseInt(info.substring(0, info.length() - 5));

        if(billTypeForCode(type) == null) return false;

        int sum = 0;
        int w = 2;
        // Weights 2 to 7 repeat from the second-to-last digit leftward. For "100021": 2×2 + 0×3 +
        // 0×4 + 0×5 + 1×6 = 10, and 10 % 11 = 10 gives 11 − 10 = 1, which matches the last digit,
        // so the code is valid with type 2 (electricity).
        for(int i = info.length() - 2; i >= 0; i--){
            sum += w * Integer.parseInt(info.substring(i, i  + 1));
            w++;
            if(w > 7) w = 2;
        }

        int control = sum % 11;
        int result = 0;

        // A remainder of 0 or 1 leaves the expected check digit at 0.
        if(control > 1){
            result = 11 - control;
        }

        return checkSum == result;
    }

    private void openScanner(View view) {
        // Starts the ZXing scan in BarcodeScannerActivity for any barcode format; the result comes
        // back through onActivityResult.
        IntentIntegrator scanner = new IntentIntegrator(getContext());
        scanner.setCaptureActivity(BarcodeScannerActivity.class);
        scanner.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
        scanner.setBeepEnabled(false);
        scanner.setOrientationLocked(false);
        scanner.initiateScan();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 10037 with RESULT_OK passes success back to the caller and closes the
        // screen; every other result is tried as a scan result.
        if (requestCode == 10037 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else {
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null) {
                String barcode = result.getContents();
                if (barcode != null) {
                    try {
                        // Text longer than 13 characters is cut to its first 13. The catch below
                        // turns any parse failure into the same invalid-parameter
                        // toast.
                        barcode = barcode.substring(0, Math.min(13, barcode.length()));
                        // Only a barcode that passes the checksum fills the input; any other scan
                        // leaves the text unchanged and shows the invalid-parameter toast.
                        if(isValidBarcode(barcode)){
                            parameterInput.setText(barcode);
                        }else{
                            AppUtils.showSuccessToast(getContext(), getString(R.string.aptbox_add_bill_error_invalid_parameter));
                        }
                    }catch (Exception e){
                        AppUtils.showSuccessToast(getContext(), getString(R.string.aptbox_add_bill_error_invalid_parameter));
                    }
                }
            }
        }

    }
    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aptbox_add_bill);
        // With no extra, id is −1, and the getAptbox result decides whether the screen stays open.
        int id = getIntent().getIntExtra("EABID", -1);
        apartment = AppSession.getInstance().getAptbox(id);
        if (apartment == null) {
            finish();
            return;
        }
        initViews();
        setupToolbar();
    }
}
