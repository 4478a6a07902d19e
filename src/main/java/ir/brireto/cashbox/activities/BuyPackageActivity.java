/*
 * Shows a pricing plan for a box and starts a monthly (1) or yearly (12) payment for it. onCreate
 * picks the box from one of three id extras, or, with "load_all_free_boxes", lists every active
 * box the user manages plus active free general boxes. showBox stores the box in selectedBox and
 * rebuilds the carousel, package list and price labels, which the purchase buttons and loadBoxes
 * then read. The static pendingBox and boxCreated are cleared on create; pendingBox is read when
 * request 10040 returns OK and on back press. finish also closes any open pay activities and
 * resets the analytics payment flow.
 */
package ir.brireto.cashbox.activities;

import ag.ConfirmDialog;
import ag.HelpUtil;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import c9.BottomSheet;
import c9.BottomSheetBuilder;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;
import com.azoft.carousellayoutmanager.CarouselZoomPostLayoutListener;
import com.azoft.carousellayoutmanager.CenterScrollListener;

import dh.Navigator;
import dh.PriceFormatter;
import dh.TextUtil;

import ir.brireto.cashbox.R;
import ir.brireto.cashbox.models.cashbox.CashboxItem;
import ir.brireto.cashbox.models.zenmetec.ZenmeTecBox;

import java.util.ArrayList;
import java.util.Random;

import app.activity.BaseActivity;

import we.BoxCarouselAdapter;
import we.BoxListAdapter;
import we.CarouselAdapter;

import wf.CashboxManager;

import wg.Box;
import wg.PaymentFlow;

import xf.BuyPackageBinding;

import analytics.Analytics;

import ah.PricingPlan;

import xg.GeneralBox;

public class BuyPackageActivity extends BaseActivity {
    /**
     * Set in onCreate once a box or box list is known, and cleared in finish, so it is non-null
     * only while this screen is live.
     */
    private static BuyPackageActivity instance;
    public static boolean boxCreated = false;
    public static Box pendingBox;

    private BuyPackageBinding binding;
    private BottomSheet sheetBehavior;
    private Box selectedBox = null;
    /**
     * Fetched once at construction; a null plan makes showBox finish the activity.
     */
    private PricingPlan pricing = CashboxManager.getInstance().getPricingPlan(1);
    private boolean loadAllFreeBoxes;

    private boolean extendMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_buy_package);


        // Read into extendMode here; no other code in this class uses the flag.
        extendMode = getIntent().getBooleanExtra("extend", false);

        Box box = null;
        loadAllFreeBoxes = getIntent().getBooleanExtra("load_all_free_boxes", false);
        // The extras are checked in order, so an intent carrying several ids uses the first match:
        // EMPID, then ECBID, then EABID. A missing id reads as -1 and is passed to the lookup as
        // is.
        if (loadAllFreeBoxes) {
            // no need to extract box
        } else if (getIntent().hasExtra("EMPID")) {
            int id = getIntent().getIntExtra("EMPID", -1);
            box = CashboxManager.getInstance().findZenmeTecBox(id);
        } else if (getIntent().hasExtra("ECBID")) {
            int id = getIntent().getIntExtra("ECBID", -1);
            box = CashboxManager.getInstance().findCashboxItem(id);
        } else if (getIntent().hasExtra("EABID")) {
            int id = getIntent().getIntExtra("EABID", -1);
            box = CashboxManager.getInstance().findGeneralBox(id);
        }
        // In list mode a null box is allowed because loadBoxes picks the first listed box.
        if (box == null && !loadAllFreeBoxes) {
            finish();
            return;
        }

        // Static state is reset only after the box is known, so an early finish leaves the
        // previous values untouched.
        instance = this;
        boxCreated = false;
        pendingBox = null;

        setupSheet();
        // In list mode this runs with null, so the prices are computed without a box until
        // loadBoxes shows the first entry.
        showBox(box);
        // showBox finishes when the pricing plan is null, and then selectedBox is still unset.
        // loadBoxes would read it in single-box mode, so it must not run after that.
        if (isFinishing()) return;
        loadBoxes();
    }

    private void loadBoxes() {
        if (loadAllFreeBoxes) {
            // Managed ZenmeTec boxes come first, then managed cashbox items, then free general
            // boxes, and the index passed to the selection callback follows that order.
            ArrayList<Box> boxes = new ArrayList<>();
            for (ZenmeTecBox mpb : CashboxManager.getInstance().getZenmeTecBoxes()) {
                if (mpb.isActive() && mpb.getPermissions().isManager()) {
                    boxes.add(mpb);
                }
            }
            for (CashboxItem cb : CashboxManager.getInstance().getCashboxItems()) {
                if (cb.isActive() && cb.getPermissions().isManager()) {
                    boxes.add(cb);
                }
            }
            for (GeneralBox ab : CashboxManager.getInstance().getGeneralBoxes()) {
                if (ab.isActive() && ab.getSettings().isFree()) {
                    boxes.add(ab);
                }
            }
            binding.H.setBoxes(boxes, 0);
            binding.H.setOnBoxItemSelectedCallback(index -> onBoxSelected(boxes, index));
            // With an empty list selectedBox stays null, so purchase offers to create a box
            // instead of opening payment.
            if (boxes.size() > 0) {
                showBox(boxes.get(0));
            }
        } else {
            binding.H.setTitle(selectedBox.getName());
        }
        binding.H.refresh();
    }

    /**
     * showBox rebuilds the screen for the chosen box, then the list is set again with index as its
     * selection.
     */
    private void onBoxSelected(ArrayList<Box> boxes, Integer index) {
        Box box = boxes.get(index);
        showBox(box);
        binding.H.setBoxes(boxes, index);
    }

    private void setupSheet() {
        final int peekHeight = 80;
        final int shadowMaxAlpha = 60;

        binding.D.setVisibility(View.VISIBLE);

        // State 0 hides binding.C and collapses binding.A; any other state shows binding.C and
        // expands binding.A.
        class SheetSlideListener implements BottomSheet.Listener.SlideListener, BottomSheet.Listener.StateListener {

            @Override
            public void onStateChanged(int state) {
                if (state == 0) {
                    binding.C.setVisibility(View.INVISIBLE);
                    binding.A.collapse();
                } else {
                    binding.C.setVisibility(View.VISIBLE);
                    binding.A.expand();
                }
            }

            @Override
            public void onSlide(float offset) {
                // The alpha falls linearly from shadowMaxAlpha/100 as offset grows, e.g. offset 0
                // gives 0.6, offset 50 gives 0.3 and offset 100 gives 0.
                binding.z.setAlpha((1 - offset / 100) * (shadowMaxAlpha / 100f));

                // Visibility follows the alpha, so binding.z is hidden once fully transparent and
                // shown again as soon as alpha rises above 0.
                if (binding.z.getVisibility() == View.VISIBLE && binding.z.getAlpha() == 0) {
                    binding.z.setVisibility(View.INVISIBLE);
                } else if (binding.z.getVisibility() == View.INVISIBLE && binding.z.getAlpha() > 0) {
                    binding.z.setVisibility(View.VISIBLE);
                }
            }

        }
        // The sheet starts hidden with an 80 peek height and 200 duration; only onFreeClick
        // expands it.
        sheetBehavior = new BottomSheetBuilder(binding.D)
                .setState(BottomSheet.State.HIDDEN)
                .setPeekHeight(peekHeight)
                .setDuration(200)
                .setListener(new SheetSlideListener())
                .build();

        binding.C.setOnClickListener(this::onFreeClick);
        binding.D.setOnClickListener(this::onBackgroundClick);
        binding.z.setOnClickListener(this::onDismissClick);
        binding.A.setOnClickListener(this::onHelpClick);
    }

    private void onFreeClick(View view) {
        Analytics.getInstance().logEvent("freebutton_pricing", "pricing");

        sheetBehavior.expand();
    }

    private void onMonthlyClick(View view) {
        Analytics.getInstance().logEvent("premmonth_pricing", "pricing");
        purchase(1);
    }

    private void onYearlyClick(View view) {
        Analytics.getInstance().logEvent("premyear_pricing", "pricing");
        purchase(12);
    }

    private void showBox(Box box) {
        if (pricing == null) {
            finish();
            return;
        }

        selectedBox = box;
        binding.K.setText(pricing.getName());
        setupCarousel();
        setupPackageList();

        SpannableStringBuilder monthly = new SpannableStringBuilder();
        monthly.append(TextUtil.span("(ماهانه)", 0.7f));
        monthly.append(" ");
        monthly.append(PriceFormatter.format(pricing.getMonthlyPrice(selectedBox)));
        monthly.append(getString(R.string.currency_edit_text_name));
        binding.J.setText(monthly);

        // The monthly price times 12 is shown beside the yearly price, e.g. 50,000 per month shows
        // 600,000, before TextUtil.rtl is applied.
        SpannableStringBuilder yearlyDiscount = new SpannableStringBuilder();
        yearlyDiscount.append(TextUtil.span("(سالانه)", 0.7f));
        yearlyDiscount.append(" ");
        yearlyDiscount.append(PriceFormatter.format(pricing.getMonthlyPrice(selectedBox) * 12));
        yearlyDiscount.append(getString(R.string.currency_edit_text_name));
        binding.L.setText(TextUtil.rtl(yearlyDiscount));

        SpannableStringBuilder yearly = new SpannableStringBuilder();
        yearly.append(TextUtil.span("(سالانه)", 0.7f));
        yearly.append(" ");
        yearly.append(PriceFormatter.format(pricing.getYearlyPrice(selectedBox)));
        yearly.append(getString(R.string.currency_edit_text_name));
        binding.M.setText(yearly);

        // Listeners are set on every showBox call, and purchase reads selectedBox at click time,
        // so a click always pays for the box shown last.
        binding.x.setOnClickListener(this::onMonthlyClick);
        binding.y.setOnClickListener(this::onYearlyClick);
    }

    /**
     * month is the period handed to Navigator.openPayment, 1 or 12 from the two buttons.
     */
    private void purchase(int month) {
        if (selectedBox == null) {
            // Without a selected box a dialog offers to create one; confirming it sets boxCreated
            // and opens the create-box screen.
            ConfirmDialog confirm = new ConfirmDialog(context());
            confirm.show();
            confirm.setMessage(getString(R.string.no_free_box));
            confirm.hideIcon();
            confirm.hideTitle();
            confirm.setPositiveText(getString(R.string.add_activity_create_btn));
            confirm.setPositiveListener(v -> onCreateBoxConfirmed(confirm, v));
        } else {
            Navigator.openPayment(context(), selectedBox, month);
        }
    }

    private void onCreateBoxConfirmed(ConfirmDialog dialog, View v) {
        Analytics.getInstance().logEvent("creatbox_pricing", "pricing");
        boxCreated = true;
        Navigator.openCreateBox(context());
        dialog.dismiss();
    }

    private void onDismissClick(View view) {
        sheetBehavior.hide();
    }

    private void onHelpClick(View view) {
        HelpUtil.show(context());
    }

    private void onBackgroundClick(View view) {
        sheetBehavior.hide();
    }

    private void setupPackageList() {
        // The adapter is rebuilt for each shown box, so the list always reflects selectedBox.
        BoxListAdapter adapter = new BoxListAdapter(context(), 2, selectedBox);
        binding.F.setLayoutManager(new LinearLayoutManager(context()));
        binding.F.setAdapter(adapter);
    }

    private void setupCarousel() {
        final CarouselZoomPostLayoutListener listener = new CarouselZoomPostLayoutListener();

        final CarouselAdapter adapter = new BoxCarouselAdapter(context(), selectedBox);

        final CarouselLayoutManager layout = new CarouselLayoutManager(CarouselLayoutManager.HORIZONTAL, true);
        layout.setPostLayoutListener(listener);

        binding.G.setLayoutManager(layout);
        binding.G.setHasFixedSize(true);
        binding.G.setAdapter(adapter);

        binding.G.addOnScrollListener(new CenterScrollListener());

        // The carousel starts at a random item; nextInt needs a positive count, so the adapter
        // must hold at least one item.
        int position = new Random().nextInt(adapter.getItemCount());
        binding.G.scrollToPosition(position);
    }

    @Override
    public void finish() {
        // Open PackagePayActivity or GeneralPackagePayActivity screens are finished with this one.
        super.finish();
        if (PackagePayActivity.getInstance() != null) {
            PackagePayActivity.getInstance().finish();
        }
        if (GeneralPackagePayActivity.getInstance() != null) {
            GeneralPackagePayActivity.getInstance().finish();
        }

        // The payment flow is reset before the page checks, and reset again if its current page
        // name starts with "Lim" or "extend".
        PaymentFlow flow = Analytics.getInstance().getPaymentFlow();
        flow.reset();
        if (flow.getCurrentPage() != null && flow.getCurrentPage().toString().startsWith("Lim")) {
            flow.reset();
        }
        if (flow.getCurrentPage() != null && flow.getCurrentPage().toString().startsWith("extend")) {
            flow.reset();
        }

        instance = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful result for request 10040 switches to single-box mode and shows pendingBox.
        // loadBoxes then reads its name for the title, so pendingBox must be set by then.
        if (resultCode == RESULT_OK && requestCode == 10040) {
            loadAllFreeBoxes = false;
            boxCreated = false;

            showBox(pendingBox);
            loadBoxes();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open sheet. With a pendingBox it returns RESULT_OK and opens home.
        // Otherwise it does the default back. Both leaving paths log "ptfwi".
        if (sheetBehavior.isShown()) {
            sheetBehavior.hide();
        } else if (pendingBox != null) {
            Analytics.logEvent("ptfwi");
            setResult(RESULT_OK);
            finish();
            Navigator.openHome(context());
        } else {
            Analytics.logEvent("ptfwi");
            super.onBackPressed();
        }
    }
}
