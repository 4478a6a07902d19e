/*
 * Shows the prize total and number of winners for a cashbox draw and opens the automatic draw
 * screen, either directly from the secondary button or after a confirmation dialog from the
 * primary button. The "draw_type" extra is passed unchanged to IntentNavigator.openAutoDraw in
 * both cases. When the draw flow returns RESULT_OK under request code 10009, the result is
 * forwarded and this screen closes.
 */
package ir.brireto.cashbox.activities.cashbox;

import app.res.LayoutIds;
import app.res.ResourceIds2;

import app.activity.BaseActivity;

import app.util.IntentNavigator;
import app.util.NumberFormatUtils;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.network2.ModelManager;

import ir.brireto.cashbox.models.cashbox.Cashbox;

import app.databinding.CardToolbarBinding2;

import app.dialog.MessageDialog2;

public class PreDrawActivity extends BaseActivity {
    private CardToolbarBinding2 binding;

    private int cashboxId;
    private Cashbox cashbox;
    private boolean isDrawTypeRandom;

    private void setupToolbar() {
        binding.toolbar.setTitle(getString(ResourceIds2.drawTitle));
        binding.toolbar.applyLightStyle();
    }

    private void setupViews() {
        // Prize is share value times total shares with thousands separators, e.g. 500000 × 20 is
        // shown as 10,000,000.
        binding.titleText.setText(String.format(getString(ResourceIds2.prizeAmountFormat),
                NumberFormatUtils.formatWithCommas(cashbox.getPeriod().getShareValue()
                        * cashbox.getPeriod().getTotalShares())));
        binding.valueText.setText(getString(ResourceIds2.winnersCountFormat,
                cashbox.getNumberOfWinnersSelect()));
        // The secondary button skips the confirmation dialog.
        binding.secondaryButton.setOnClickListener(view -> {
            IntentNavigator.openAutoDraw(getActivityContext(), cashboxId, isDrawTypeRandom);
        });
        binding.primaryButton.setOnClickListener(view -> {
            getDrawDialog().show();
        });
    }

    /**
     * Asks the user to confirm the draw, restating the prize and the number of winners; confirming
     * starts the draw of this screen's type.
     */
    private MessageDialog2 getDrawDialog() {
        return new MessageDialog2(getActivityContext()) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // The message is copied from the two text views, so it depends on setupViews
                // having filled them first, which onCreate guarantees.
                setMessageText(binding.titleText.getText() + "\n" + binding.valueText.getText());
                setActionText(getString(ir.brireto.cashbox.R.string.start_draw));
                setTitleText(getString(ir.brireto.cashbox.R.string.cancel_draw));
                setActionClickListener(v -> {
                    dismiss();
                    IntentNavigator.openAutoDraw(getActivityContext(), cashboxId, isDrawTypeRandom);
                });
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10009 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, LayoutIds.activityPreDraw);
        setContentView(binding.getRoot());
        applySecondaryStatusBar(this);
        isDrawTypeRandom = getIntent().getBooleanExtra("draw_type", false);
        cashboxId = getIntent().getIntExtra("ECBID", -1);
        cashbox = ModelManager.getInstance().getCashboxById(cashboxId);
        // With no cashbox for the id (including the -1 default), the screen closes before any view
        // reads from it.
        if (cashbox == null) {
            finish();
            return;
        }
        setupToolbar();
        setupViews();
    }
}
