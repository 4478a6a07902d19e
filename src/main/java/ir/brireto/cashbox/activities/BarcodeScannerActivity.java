/*
 * A full-screen barcode scanner built on the ZXing embedded library's CaptureManager and
 * DecoratedBarcodeView. onCreate inflates the layout and wires the torch button. The
 * CaptureManager then reads the scan options from the launching intent and starts decoding. Each
 * lifecycle callback is forwarded to the manager. The torch button's icon and the torchOn flag
 * follow the view's torch callbacks rather than the button taps.
 */
package ir.brireto.cashbox.activities;

import app.activity.BaseActivity;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ResourceIds;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class BarcodeScannerActivity extends BaseActivity {

    private CaptureManager captureManager;
    private DecoratedBarcodeView barcodeView;

    private ImageView torchButton;
    /**
     * Updated only by the torch listener callbacks, so it reflects what the view reports, not what
     * was last requested.
     */
    private boolean torchOn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_barcode_scanner);
        // Must run before the CaptureManager is created, because that is where barcodeView gets
        // assigned.
        initViews();

        captureManager = new CaptureManager(getActivityContext(), barcodeView);
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        captureManager.decode();
    }

    private boolean hasFlash() {
        return getApplicationContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    private void onTorchButtonClicked(View view) {
        if (view == torchButton) {
            toggleTorch();
        }
    }

    private void initViews() {
        barcodeView = (DecoratedBarcodeView) findViewById(ResourceIds.barcodeScannerView);
        torchButton = (ImageView) findViewById(ResourceIds.torchButton);

        barcodeView.setTorchListener(new DecoratedBarcodeView.TorchListener() {
            // torch switched off
            @Override
            public void onTorchOff() {
                torchButton.setImageResource(DrawableIds.torch_off);
                torchOn = false;
            }

            // torch switched on
            @Override
            public void onTorchOn() {
                torchButton.setImageResource(DrawableIds.torch_on);
                torchOn = true;
            }
        });

        torchButton.setOnClickListener(v -> onTorchButtonClicked(v));

        // On devices without a camera flash, the button is hidden, so toggleTorch is never reached
        // from it.
        if (!hasFlash()) {
            torchButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean isWindowInsetsEnabled() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The manager is told after the base class has handled destruction.
        captureManager.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        captureManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        captureManager.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        captureManager.onSaveInstanceState(outState);
    }

    /**
     * The direction comes from torchOn. The flag itself flips only once the view calls back
     * through the torch listener.
     */
    public void toggleTorch() {
        if (!torchOn) {
            barcodeView.setTorchOn();
        } else {
            barcodeView.setTorchOff();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets the key first. The base class handles it only if the view does not
        // consume it.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

}
