/*
 * Shows the three plan cards (free, commission, subscription) for one box, or for a chooser over
 * every free-plan box the user owns. onCreate reads the box from the intent, and selectBox stores
 * it and rebuilds the cards through setupPlanTabs. loadBoxes then fills the toolbar, and in
 * chooser mode its selection callback calls selectBox again. Card taps set the plan flags that
 * onPlanButtonClick reads to choose between creating a box, paying, buying commission or going
 * back through the shared back handler. Static fields expose the running instance and a selected
 * box and pending flag to other screens; finish clears the instance and trims the analytics
 * funnel.
 */
package ir.brireto.cashbox.activities;

import res.ColorIds;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.StringIds;

import app.activity.BaseActivity;

import app.util.IntentNavigator;

import app.adapters.FeatureAdapter2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import analytics.Analytics;



import app.network2.ModelManager;

import ir.brireto.cashbox.MyApp;
import ir.brireto.cashbox.models.Box;
import ir.brireto.cashbox.models.Funnel;
import ir.brireto.cashbox.models.cashbox.Cashbox;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;

import java.util.ArrayList;

import app.ui.FundInviteCards;

import app.databinding.PackageSelectionBinding;

import app.dialog.MessageDialog2;

public class PlansFeatureActivity extends BaseActivity {

    /**
     * Set at the end of onCreate and cleared in finish, so it is null whenever this screen is not
     * open.
     */
    private static PlansFeatureActivity instance;

    public static PlansFeatureActivity getInstance() {
        return instance;
    }

    /**
     * Read by the back handler and onActivityResult; this class itself only resets it to null.
     */
    public static Box selectedBox;
    /**
     * Set when the user goes to create a box from the no-box dialog; cleared in onCreate and after
     * a successful result.
     */
    public static boolean createBoxPending;

    private PackageSelectionBinding binding;
    private FeatureAdapter2 freeAdapter;
    private FeatureAdapter2 commissionAdapter;
    private FeatureAdapter2 subscriptionAdapter;
    /**
     * Stays null in chooser mode when no box qualifies, and the button then offers to create one.
     */
    private Box box = null;
    /**
     * Together with isFreePlan this records the tapped card; both false means the commission card.
     */
    private boolean isSubscriptionPlan;
    private boolean isFreePlan;
    private boolean loadAllFreeBoxes;
    private boolean isBoxList;

    /**
     * With a selected box it reports OK, finishes and opens a refreshed main screen; otherwise it
     * only finishes. The plan button also calls it for the free plan and for the current
     * commission plan.
     */
    private OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            Analytics.getInstance().logEvent("back_plan");
            if (selectedBox != null) {
                Analytics.logEvent("ptfwi");
                setResult(RESULT_OK);
                finish();
                IntentNavigator.openMainRefresh(getActivityContext());
            } else {
                Analytics.logEvent("ptfwi");
                finish();
            }
        }
    };

    private void loadBoxes() {
        if (loadAllFreeBoxes) {
            ArrayList<Box> list = new ArrayList<>();

            for (Zenmetec zenmetec : ModelManager.getInstance().getMoneypools()) {
                // Zenmetec boxes count for owners or managers, cashboxes only for owners, and both
                // need the free package.
                if (zenmetec.hasFreeServicePackage() && zenmetec.getMembership().isRoleOwnerOrManager()) {
                    list.add(zenmetec);
                }
            }
            for (Cashbox kasa : ModelManager.getInstance().getActiveCashboxes()) {
                if (kasa.hasFreeServicePackage() && kasa.getMembership().isRoleOwner()) {
                    list.add(kasa);
                }
            }

            binding.toolbar.setBoxes(list, 0);
            // The list is passed again with the new index so the toolbar marks the chosen box.
            binding.toolbar.setOnBoxItemSelectedCallback(index -> {
                selectBox(list.get(index));
                binding.toolbar.setBoxes(list, index);
            });

            // With an empty list no box is selected and the free card stays shown.
            if (list.size() > 0) {
                selectBox(list.get(0));
            }
        } else {
            // In single-box mode the toolbar shows just that box's name.
            binding.toolbar.setTitle(box.getName());
        }
        binding.toolbar.refresh();
    }

    /**
     * The tapped card grows to 1.2 over 100 ms while the other two return to 1.
     */
    private void scaleView(View view, float scaleValue) {
        view.animate()
                .scaleX(scaleValue)
                .scaleY(scaleValue)
                .setDuration(100);
    }

    /**
     * Selected icons get the highlight color; unselected ones get the light muted color when
     * whiteToDark is set, otherwise the normal muted color.
     */
    private void tintIcon(ImageView imageView, boolean whiteToDark, boolean isSelected) {
        imageView.setColorFilter(ContextCompat.getColor(getApplicationContext(),
                isSelected ? ColorIds.highlight : whiteToDark ? ColorIds.muted_light : ColorIds.muted));
    }

    private void tintText(TextView textView, boolean isSelected) {
        textView.setTextColor(ContextCompat.getColor(getApplicationContext(),
                isSelected ? ColorIds.highlight : ColorIds.muted));
    }

    /**
     * Runs again on every selectBox, replacing adapters and listeners. The adapter codes match the
     * package PKs compared below: 2 free (third card), 1 subscription (fourth card), 3 commission
     * (second card).
     */
    private void setupPlanTabs() {

        freeAdapter = new FeatureAdapter2(
                getActivityContext(),
                2,
                box
        );
        binding.packageList.setLayoutManager(new LinearLayoutManager(getActivityContext()));

        subscriptionAdapter = new FeatureAdapter2(
                getActivityContext(),
                1,
                box
        );
        binding.packageList.setLayoutManager(new LinearLayoutManager(getActivityContext()));

        commissionAdapter = new FeatureAdapter2(
                getActivityContext(),
                3,
                box
        );
        binding.packageList.setLayoutManager(new LinearLayoutManager(getActivityContext()));

        // Only while a trial is active does this flag switch the packages group and its label;
        // otherwise both are left as they are.
        boolean MyketCommision = ModelManager.getInstance().getExtras().get("myket-Commission").equals("1");
        if(MyApp.isTrialActive()){
            binding.packagesGroup.setVisibility(MyketCommision? View.VISIBLE: View.GONE);
            binding.totalLabel.setText(MyketCommision ? getString(StringIds.myket_commission_on) : getString(StringIds.myket_commission_off));
        }

        binding.thirdCard.setOnClickListener(view -> {
            isSubscriptionPlan = false;
            isFreePlan = true;

            Analytics.getInstance().logEventWithSource("freebutton_pricing", "pricing");


            scaleView(view, 1.2f);
            scaleView(binding.secondCard, 1);
            scaleView(binding.fourthCard, 1);

            tintText(binding.priceLabel, true);
            tintText(binding.nameLabel, false);
            tintText(binding.discountLabel, false);

            tintIcon(binding.starImage, false, true);
            tintIcon(binding.badgeImage, false, false);
            tintIcon(binding.closeImage, false, false);

            tintIcon(binding.checkImage, true, true);
            tintIcon(binding.logoImage, true, false);
            tintIcon(binding.infoImage, true, false);


            // On the free card the button appears only as a "current plan" label, for a box
            // already on PK 2 outside box-list mode.
            if (box != null && box.getServicePackagePK() == 2 && !isBoxList) {
                binding.addButton.setVisibility(View.VISIBLE);
                binding.addButton.setText(getString(StringIds.current_free_plan));
            }
            else binding.addButton.setVisibility(View.GONE);
            binding.descriptionLabel.setText(getString(StringIds.free_plan_description));


            binding.packageList.setAdapter(freeAdapter);
        });
        binding.secondCard.setOnClickListener(view -> {
            Analytics.getInstance().logEvent("choose_commision");

            isSubscriptionPlan = false;
            isFreePlan = false;
            scaleView(view, 1.2f);
            scaleView(binding.thirdCard, 1);
            scaleView(binding.fourthCard, 1);

            tintText(binding.nameLabel, true);
            tintText(binding.priceLabel, false);
            tintText(binding.discountLabel, false);

            tintIcon(binding.badgeImage, false, true);
            tintIcon(binding.starImage, false, false);
            tintIcon(binding.closeImage, false, false);

            tintIcon(binding.logoImage, true, true);
            tintIcon(binding.checkImage, true, false);
            tintIcon(binding.infoImage, true, false);

            binding.addButton.setVisibility(View.VISIBLE);
            // The commission button reads as the current plan only for a PK 3 box outside box-list
            // mode; otherwise it offers selection.
            if (box != null && box.getServicePackagePK() == 3 && !isBoxList) {
                binding.addButton.setText(getString(StringIds.current_commission_plan));
            }
            else binding.addButton.setText(getString(StringIds.select_plan));
            binding.descriptionLabel.setText(getString(StringIds.commission_plan_description));

            binding.packageList.setAdapter(commissionAdapter);
        });
        binding.fourthCard.setOnClickListener(view -> {
            Analytics.getInstance().logEvent("choose_subscribtion");

            isSubscriptionPlan = true;
            isFreePlan = false;
            scaleView(view, 1.2f);
            scaleView(binding.thirdCard, 1);
            scaleView(binding.secondCard, 1);

            tintText(binding.discountLabel, true);
            tintText(binding.priceLabel, false);
            tintText(binding.nameLabel, false);

            tintIcon(binding.closeImage, false, true);
            tintIcon(binding.starImage, false, false);
            tintIcon(binding.badgeImage, false, false);

            tintIcon(binding.infoImage, true, true);
            tintIcon(binding.checkImage, true, false);
            tintIcon(binding.logoImage, true, false);

            binding.addButton.setVisibility(View.VISIBLE);
            binding.addButton.setText(getString(StringIds.select_plan));
            binding.descriptionLabel.setText(getString(StringIds.subscription_plan_description));

            binding.packageList.setAdapter(subscriptionAdapter);
        });
        binding.addButton.setOnClickListener(view -> {
            onPlanButtonClick();
        });
        // performClick runs the same listener as a tap. For example, a PK 2 box in box-list mode
        // opens on the commission card, while the same box outside it opens on the free card. A PK
        // other than 1, 2 or 3 selects no card.
        if (box != null) {
            if (isBoxList && box.getServicePackagePK() == 2)
                binding.secondCard.performClick();
            else if (box.getServicePackagePK() == 2)
                binding.thirdCard.performClick();
            else if (box.getServicePackagePK() == 1)
                binding.fourthCard.performClick();
            else if (box.getServicePackagePK() == 3)
                binding.secondCard.performClick();
        } else {
            binding.thirdCard.performClick();
        }
    }

    private void selectBox(Box box) {
        this.box = box;
        // The invite card gets only a Zenmetec box and receives null for anything else.
        FundInviteCards.showInviteCard(this, binding.dividerView,
                (box instanceof Zenmetec ? ((Zenmetec) box) : null), "plans");

        if (this.box instanceof Cashbox) {
            binding.arrowImage.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.ic_cashbox));
        } else if (this.box instanceof Zenmetec) {
            binding.arrowImage.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.ic_zenmetec));
        }

        setupPlanTabs();
    }

    /**
     * Picks the action from the current box and tapped card. For example, a PK 3 box on the
     * commission card outside box-list mode goes back, while a PK 2 box on that card opens the
     * commission purchase.
     */
    private void onPlanButtonClick() {
        if (box == null) {
            final MessageDialog2 d = new MessageDialog2(getActivityContext());
            d.show();
            d.setMessageText(getString(StringIds.no_box_message));

            d.setActionColor(ColorIds.highlight);
            d.setTitleColor(ColorIds.title_text);

            d.setActionText(getString(StringIds.create_box));
            d.setActionClickListener(view -> {
                Analytics.getInstance().logEventWithSource("creatbox_pricing", "pricing");
                // Set before leaving, so other screens can tell that a box is being created from
                // here.
                createBoxPending = true;
                IntentNavigator.openAddBox(getActivityContext(), false);
                d.dismiss();
            });
        } else if (isSubscriptionPlan) {
            IntentNavigator.openSubscriptionPackagePay(getActivityContext(), box);
        } else if (isFreePlan) {
            Analytics.getInstance().logEvent("want_free");
            backCallback.handleOnBackPressed();
        } else if (isBoxList || box.getServicePackagePK() != 3) {
            IntentNavigator.openBuyCommissionPackage(getActivityContext(), box);
        } else {
            backCallback.handleOnBackPressed();
        }
    }

    @Override
    public void finish() {
        super.finish();

        // Closing this screen also closes either subscription payment screen if it is still open.
        if (SubscriptionPackagePayActivity.getInstance() != null) SubscriptionPackagePayActivity.getInstance().finish();
        if (GeneralSubscriptionPackagePayActivity.getInstance() != null) GeneralSubscriptionPackagePayActivity.getInstance().finish();

        Funnel funnel = Analytics.getInstance().getFunnel();
        // Drops the last funnel entry, then at most one entry starting with "Lim" and then one
        // starting with "extend".
        funnel.removeLast();
        if (funnel.getLast() != null && funnel.getLast().toString().startsWith("Lim")) funnel.removeLast();
        if (funnel.getLast() != null && funnel.getLast().toString().startsWith("extend")) funnel.removeLast();
        instance = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After an OK result for request 10040, the screen leaves chooser mode and shows
        // selectedBox as a single box with its name as title.
        if (resultCode == RESULT_OK && requestCode == 10040) {
            loadAllFreeBoxes = false;
            createBoxPending = false;
            selectBox(selectedBox);
            loadBoxes();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, LayoutIds.package_selection);
        applyAccentStatusBar(this);

        getOnBackPressedDispatcher().addCallback(this, backCallback);

        loadAllFreeBoxes = getIntent().getBooleanExtra("load_all_free_boxes", false);
        isBoxList = getIntent().getBooleanExtra("is_box_list", false);

        if (!loadAllFreeBoxes) {
            // EMPID wins when both extras are present; a missing id falls back to -1, the lookup
            // returns null, and the screen closes.
            if (getIntent().hasExtra("EMPID")) {
                int id = getIntent().getIntExtra("EMPID", -1);
                box = ModelManager.getInstance().getZenmetecById(id);
            } else if (getIntent().hasExtra("ECBID")) {
                int id = getIntent().getIntExtra("ECBID", -1);
                box = ModelManager.getInstance().getCashboxById(id);
            }

            if (box == null) {
                finish();
                // The return keeps the rest of onCreate from running with a null box in single-box
                // mode.
                return;
            }
        }

        // In chooser mode box is still null here, so id and type are logged as null.
        Analytics.capture("subscription_page_viewed", Analytics.newProperties()
                .put("box_id", box != null ? box.getId() : null)
                .put("box_type", box != null ? box.getType() : null)
                .put("is_box_list", isBoxList)
                .put("all_free_boxes", loadAllFreeBoxes));

        // The statics are reset before selectBox. In chooser mode selectBox(null) first shows the
        // free card, and loadBoxes then selects the first box and rebuilds the cards.
        instance = this;
        createBoxPending = false;
        selectedBox = null;
        selectBox(box);
        loadBoxes();
    }
}
