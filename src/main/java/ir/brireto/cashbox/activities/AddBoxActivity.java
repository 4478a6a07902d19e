/*
 * Lets the user pick what kind of box to create: a zenmetec box or a cash box, where a cash box is
 * either new or a transfer box. Server extras decide which of the two top-level cards appear.
 * Radio listeners keep four selection flags in step and restyle the cards through selectOption,
 * deselectBox and deselectOption. The submit button reads those flags to open the matching add
 * screen or to show a transfer dialog. When a launched screen returns RESULT_OK for either handled
 * request code, this screen finishes with RESULT_OK as well.
 */
package ir.brireto.cashbox.activities;

import app.activity.BaseActivity;
import analytics.Analytics;
import app.databinding.ActivityBinding;
import app.dialog.RichMessageDialog;
import app.dialog.SupportDialog;
import res.ColorIds;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.StringIds;
import app.util.IntentNavigator;
import app.network2.ModelManager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import java.util.HashMap;

public class AddBoxActivity extends BaseActivity {

    private ActivityBinding binding;

    /**
     * These four flags record the current choice and are set only by the radio listeners. Submit
     * reads them to decide what to do.
     */
    private boolean zenmetecSelected = false;
    private boolean cashBoxSelected = false;
    private boolean transferSelected = false;
    private boolean newCashBoxSelected = false;

    /**
     * Comes from the intent extra "is_transfer_box" and defaults to false. It decides which
     * sub-flag a cash box tap sets, and it is passed on to both add screens.
     */
    private boolean isTransferBox = false;

    /**
     * Points at the newest instance from onCreate and is cleared when that instance is destroyed.
     */
    public static Activity activeInstance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityBinding) DataBindingUtil.setContentView(this, LayoutIds.activity);
        activeInstance = this.getActivityContext();
        applyLightStatusBar(this);
        isTransferBox = getIntent().getBooleanExtra("is_transfer_box", false);

        setupToolbar();
        setupListeners();
    }

    private void setupToolbar() {
        binding.toolbar.setTitle(getString(StringIds.add_new_cash_box));
    }

    private void setupListeners() {
        HashMap<String, String> extras = ModelManager.getInstance().getExtras();
        // A card is shown only when its extras value is exactly the string "1". A missing key
        // gives false and hides the card.
        boolean zenmeTecModule = "1".equals(extras.get("zenmetec_box"));
        boolean cashboxModule = "1".equals(extras.get("cash_box"));
        "1".equals(extras.get("apt_box"));
        binding.zenmetecLayout.setVisibility(zenmeTecModule ? View.VISIBLE : View.GONE);
        binding.cashBoxLayout.setVisibility(cashboxModule ? View.VISIBLE : View.GONE);
        // OR-ing in the underline flag keeps the paint flags the text already had.
        binding.supportText.setPaintFlags(binding.supportText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Tapping a card or row only checks its radio. That fires the radio's checked-change
        // listener, so all selection logic lives in the listeners below.
        binding.zenmetecLayout.setOnClickListener(view -> binding.zenmetecRadio.setChecked(true));
        binding.cashBoxLayout.setOnClickListener(view -> binding.cashBoxRadio.setChecked(true));
        binding.transferOption.setOnClickListener(view -> binding.transferRadio.setChecked(true));
        binding.newCashBoxOption.setOnClickListener(view -> binding.newCashBoxRadio.setChecked(true));

        binding.zenmetecRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only the checked state is handled. The deselect helpers uncheck the other
                // radios, and the listeners ignore those false calls, so the radios don't bounce
                // back into each other.
                if (b) {
                    zenmetecSelected = true;
                    cashBoxSelected = false;
                    transferSelected = false;
                    newCashBoxSelected = false;
                    binding.detailsLayout.setVisibility(View.VISIBLE);
                    selectOption(getString(StringIds.build_zenmetec_box),
                            binding.zenmetecRadio, binding.zenmetecTitle, binding.zenmetecDescription,
                            binding.zenmetecLayout);

                    deselectBox(binding.cashBoxRadio, binding.cashBoxTitle, binding.cashBoxDescription,
                            binding.cashBoxLayout);
                    // A zenmetec choice also clears both cash box sub-options, visually here and
                    // in the flags above.
                    deselectOption(binding.newCashBoxRadio, binding.newCashBoxText);
                    deselectOption(binding.transferRadio, binding.transferText);
                }
            }
        });

        binding.cashBoxRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    cashBoxSelected = true;
                    transferSelected = false;
                    newCashBoxSelected = false;
                    zenmetecSelected = false;

                    // With is_transfer_box true, a cash box tap sets cashBoxSelected and
                    // transferSelected, so submit shows the transfer dialog. Otherwise it sets
                    // newCashBoxSelected, so submit opens the add cashbox screen. Only the flags
                    // change; the sub-option radios are not checked.
                    if (isTransferBox){
                        transferSelected = true;
                        newCashBoxSelected = false;
                        selectOption(getString(StringIds.build_transfer_cash_box),
                                binding.cashBoxRadio, binding.cashBoxTitle, binding.cashBoxDescription,
                                binding.cashBoxLayout);
                        deselectBox(binding.zenmetecRadio, binding.zenmetecTitle, binding.zenmetecDescription,
                                binding.zenmetecLayout);
                    }else {
                        newCashBoxSelected = true;
                        transferSelected = false;
                        selectOption(getString(StringIds.build_new_cash_box),
                                binding.cashBoxRadio, binding.cashBoxTitle, binding.cashBoxDescription,
                                binding.cashBoxLayout);
                        deselectBox(binding.zenmetecRadio, binding.zenmetecTitle, binding.zenmetecDescription,
                                binding.zenmetecLayout);
                    }
                    binding.detailsLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // These two radios flip only the sub-flags and leave cashBoxSelected alone. Submit acts on
        // them only while the cash box is also selected, and the zenmetec listener clears both.
        binding.transferRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    transferSelected = true;
                    newCashBoxSelected = false;
                    // Passing null for the title and layout tells selectOption to style a
                    // sub-option row: the text turns brown and no background is set.
                    selectOption(getString(StringIds.build_transfer_cash_box),
                            binding.transferRadio, null, binding.transferText, null);
                    deselectOption(binding.newCashBoxRadio, binding.newCashBoxText);
                }
            }
        });

        binding.newCashBoxRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    newCashBoxSelected = true;
                    transferSelected = false;
                    selectOption(getString(StringIds.build_new_cash_box),
                            binding.newCashBoxRadio, null, binding.newCashBoxText, null);
                    deselectOption(binding.transferRadio, binding.transferText);
                }
            }
        });

        binding.supportText.setOnClickListener(view -> {
            Analytics.getInstance().logEvent("support_yellow");
            SupportDialog.showDefault(getActivityContext());
        });

        // Zenmetec takes priority. A cash box opens the add screen or shows the transfer dialog,
        // depending on the sub-flag. With nothing selected, a tap does nothing.
        binding.submitButton.setOnClickListener(view -> {

            if (zenmetecSelected) {
                Analytics.getInstance().logEvent("create_zenmetec");

                IntentNavigator.openAddZenmetec(getActivityContext(), false, isTransferBox);
            } else if (cashBoxSelected) {
                if (newCashBoxSelected) {
                    Analytics.getInstance().logEvent("modal_creat_new_cash_box");
                    IntentNavigator.openAddCashbox(getActivityContext(), isTransferBox);

                } else if (transferSelected) {
                    Analytics.getInstance().logEvent("modal_creat_transfer_cash_box");
                    // Tapping the dialog's button only dismisses it. This branch never leaves the
                    // screen.
                    RichMessageDialog dialog = new RichMessageDialog(this);
                    dialog.show();
                    dialog.setPlainMessage(getString(StringIds.transfer_to_cash_desc));
                    dialog.setButtonClickListener(button -> {
                        dialog.dismiss();
                    });
                }
            }
        });

        binding.scrollToSupportButton.setOnClickListener(view -> {
            // Asking the scroll view to focus the support text scrolls it into view.
            binding.scrollView.requestChildFocus(binding.supportText, binding.supportText);
        });
    }

    /**
     * Shows the submit button and sets its label to the chosen action. It also checks the radio,
     * which is already checked when called from that radio's own listener, so the listener does
     * not fire again. For a full card, the title turns brown, the description dark gray and the
     * background yellow. For a row (title1 and layout both null), the single text turns brown.
     */
    private void selectOption(String title, RadioButton radioButton, TextView title1, TextView title2,
                    ConstraintLayout constraintLayout) {
        binding.submitButton.setVisibility(View.VISIBLE);
        binding.submitButton.setText(title);
        radioButton.setChecked(true);
        if (title1 != null) {
            title1.setTextColor(ContextCompat.getColor(this, ColorIds.colorBrownText));
        }
        title2.setTextColor(ContextCompat.getColor(this, title1 == null && constraintLayout == null ? ColorIds.colorBrownText : ColorIds.darkerGray));
        if (constraintLayout != null) {
            constraintLayout.setBackground(ContextCompat.getDrawable(this, DrawableIds.yellow_solid_rectangle_with_stroke));
        }
    }

    /**
     * Reverses card styling: the radio is unchecked, the title turns dark gray, the description
     * turns gray and the background goes white. The unchecked radio's listener receives false and
     * ignores it.
     */
    private void deselectBox(RadioButton radioButton, TextView title1, TextView title2,
                    ConstraintLayout constraintLayout) {
        radioButton.setChecked(false);
        if (title1 != null) {
            title1.setTextColor(ContextCompat.getColor(this, ColorIds.darkerGray));
        }
        title2.setTextColor(ContextCompat.getColor(this, ColorIds.colorGrayText));
        if (constraintLayout != null) {
            constraintLayout.setBackground(ContextCompat.getDrawable(this,
                    DrawableIds.white_rectangle));
        }
    }

    /**
     * The row counterpart of deselectBox: it unchecks the radio and grays the text, with no
     * background to reset.
     */
    private void deselectOption(RadioButton radioButton, TextView title) {
        radioButton.setChecked(false);
        title.setTextColor(ContextCompat.getColor(this, ColorIds.darkerGray));
    }

    @Override
    protected void onDestroy() {
        // Clears the reference only if it still points at this instance. An older instance
        // destroyed after a newer one was created leaves the newer reference in place.
        if (activeInstance == getActivityContext()) {
            activeInstance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes lead to the same result: success is passed up to the caller and this
        // screen closes. Other codes, or any result other than RESULT_OK, leave the screen open.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10026) {
                setResult(RESULT_OK);
                finish();
            } else if (requestCode == 10002) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }
}
