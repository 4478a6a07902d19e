/*
 * Loads the group-pay items for one cashbox or money pool, gets their payment details from the
 * server, then lets the user pick items and confirm a group payment. The box comes from
 * ModelManager using the ECBID or EMPID intent extra. payCashboxGroup or payZenmetecGroup fetches
 * the items with the current search pin, and a callback stores them on the box and calls
 * submitPayments. The reply to submitPayments writes commissions onto the items and builds the
 * list. The refresh methods turn the selected items into totalAmount, totalCommission and
 * selectedNames, and showConfirmDialog reads those values.
 */
package ir.brireto.cashbox.activities;

import app.activity.BaseActivity;

import api2.ApiClient;
import api2.BoxApi;
import api2.CashboxApi;
import api2.ZenmetecApi;

import app.util.AppUtils;
import app.util.IntentNavigator;
import app.util.NumberFormatUtils;
import app.util.PersianTextHelper;

import app.res.LayoutIds;
import app.res.ResourceIds2;

import app.adapters.GroupPayAdapter2;

import app.databinding.ListScreenBinding4;

import app.dialog.ChoiceDialog;
import app.dialog.DetailDialog;

import app.network2.ModelManager;

import androidx.databinding.DataBindingUtil;

import android.os.Bundle;
import android.view.View;

import ir.brireto.cashbox.customViews.CustomLayoutManager;
import ir.brireto.cashbox.models.Box;
import ir.brireto.cashbox.models.cashbox.Cashbox;
import ir.brireto.cashbox.models.cashbox.GroupPayMembership;
import ir.brireto.cashbox.models.zenmetec.GroupPayMoneypoolship;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.newPaymentMethod.InitPay;
import ir.brireto.cashbox.models.newPaymentMethod.InitPayResponse;

import java.util.ArrayList;

public class GeneralGroupPayActivity extends BaseActivity
{
    /**
     * Set once in onCreate. Its concrete type chooses the cashbox or money-pool branch in every
     * method below, and it holds the item lists that the load callbacks replace and the totals
     * read.
     */
    Box box;
    private ListScreenBinding4 binding;
    /**
     * Retry-or-cancel dialog that the load callbacks create when a fetch fails; each failure
     * replaces it with a new one.
     */
    ChoiceDialog loadingDialog;
    /**
     * Sum of the remaining amounts of the selected items, rebuilt by the refresh methods. It is a
     * long so that validateInput can reject values above Integer.MAX_VALUE before
     * showConfirmDialog casts it to int.
     */
    private long totalAmount = 0;
    /**
     * Sum of the commissions of the selected items; updateTotals recomputes it from the items'
     * current commissions.
     */
    private int totalCommission = 0;
    /**
     * Names of up to six selected items, joined for the note in the confirm dialog.
     */
    private StringBuilder selectedNames;
    private GroupPayAdapter2 adapter;
    /**
     * Search text from the adapter. It is sent with each load after its phone prefix is stripped,
     * and it is null until the first search.
     */
    private String pin;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, LayoutIds.screen_general_group_pay);
        setContentView(binding.getRoot());
        applyDarkStatusBar(this);
        // The cashbox id is checked first, so if both extras are present the box is a cashbox. If
        // neither is present the screen closes before anything is loaded.
        if (getIntent().hasExtra("ECBID")){
            int id=getIntent().getIntExtra("ECBID",-1);
            box= ModelManager.getInstance().getCashboxById(id);
        }else if (getIntent().hasExtra("EMPID")){
            int id=getIntent().getIntExtra("EMPID",-1);
            box= ModelManager.getInstance().getZenmetecById(id);
        }else {
            finish();
            return;
        }
        // initListeners must run before the first load because it creates the adapter, which the list
        // setup after the server reply depends on.
        setupToolbar();
        initListeners();
        if (box instanceof Cashbox)payCashboxGroup();
        else if (box instanceof Zenmetec)payZenmetecGroup();
    }
    /**
     * Starts the cashbox chain: shows loading, then requests the memberships for the box and pin.
     * GroupPayCashboxCallback continues with submitPayments or offers a retry, and a retry calls
     * this method again.
     */
    final void payCashboxGroup()
    {
        showLoading();

        String cleanPin = PersianTextHelper.stripPhonePrefix(pin);
        CashboxApi.getGroupPayMemberships(box.getId(),cleanPin, new GroupPayCashboxCallback(this));
    }

    /**
     * Money pool version of the same chain, continued by GroupPayZenmetecCallback.
     */
    final void payZenmetecGroup()
    {
        showLoading();
        String cleanPin = PersianTextHelper.stripPhonePrefix(pin);
        ZenmetecApi.getGroupPoolships(box.getId(),cleanPin, new GroupPayZenmetecCallback(this));
    }
    /**
     * Hides the body and disables the primary button while a request runs, so the confirm dialog
     * cannot open during loading. hideLoading reverses each of these steps.
     */
    private void showLoading()
    {
        binding.loadingProgress.setVisibility(View.VISIBLE);
        binding.primaryButton.setEnabled(false);
        binding.bodyLayout.setVisibility(View.GONE);
    }

    private void initListeners()
    {
        // The adapter is built here, before the first load, so that the search listener exists
        // before any list is shown. Each reload attaches this same adapter again.
        adapter=new GroupPayAdapter2(((GeneralGroupPayActivity)getActivityContext()), box);
        adapter.setSearchListener(new GroupPayAdapter2.OnSearchListener()
        {
            @Override
            public void onSearch(String value)
            {
                // Each search replaces the pin and reruns the whole load-and-submit chain for the
                // current box type.
                pin = value;
                if (box instanceof Cashbox)payCashboxGroup();
                else if (box instanceof Zenmetec)payZenmetecGroup();
            }
        });
        binding.primaryButton.setOnClickListener(v->{
            showConfirmDialog();
        });
        binding.secondaryButton.setOnClickListener(v->{
           // The secondary button acts as back because setupToolbar hides the toolbar's back
           // button.
           getOnBackPressedDispatcher().onBackPressed();
        });
    }
    private void setupZenmetecList()
    {
        CustomLayoutManager animator=new CustomLayoutManager(getActivityContext());
        // The layout callback stops the adapter's entry animation after the first layout.
        animator.setLayoutListener(u->{adapter.setAnimateEnabled(false);});
        binding.itemList.setHasFixedSize(true);
        binding.itemList.setLayoutManager(animator);
        binding.itemList.setAdapter(adapter);
        binding.itemList.setVisibility(View.VISIBLE);
        // An empty list hides the recycler, but refreshZenmetecSelection still runs and sets the
        // totals to zero.
        if( ((Zenmetec)box).getGroupPayZenmetecShips().size()==0)
        {
            binding.itemList.setVisibility(View.GONE);
        }
        refreshZenmetecSelection();
    }
    private void setupCashboxList()
    {
        CustomLayoutManager animator=new CustomLayoutManager(getActivityContext());
        animator.setLayoutListener(u->{adapter.setAnimateEnabled(false);});
        binding.itemList.setHasFixedSize(true);
        binding.itemList.setLayoutManager(animator);
        binding.itemList.setAdapter(adapter);
        binding.itemList.setVisibility(View.VISIBLE);
        if( ((Cashbox)box).getGroupPayMemberships().size()==0)binding.itemList.setVisibility(View.GONE);
        refreshCashboxSelection();
    }
    /**
     * Shows totalAmount in valueText, then recomputes totalCommission from the selected items of
     * the current type and shows it in titleText, both with the shared amount format. For example,
     * selected commissions of 1,200 and 800 show 2,000.
     */
    private void updateTotals()
    {
        /** Update total pay */
        binding.valueText.setText(String.format(getString(ResourceIds2.txt_amount_format), NumberFormatUtils.formatWithCommas(totalAmount)));
        /** Update total commission */
        if (box instanceof Zenmetec) {
            totalCommission = 0;
            for (GroupPayMoneypoolship s : ((Zenmetec)box).getGroupPayZenmetecShips()) {
                if (s.isSelected()) {
                    totalCommission += s.getCommission();
                }
            }
        } else if (box instanceof Cashbox) {
            totalCommission = 0;
            for (GroupPayMembership s : ((Cashbox)box).getGroupPayMemberships()) {
                if (s.isSelected()) {
                    totalCommission += s.getCommission();
                }
            }
        }
        binding.titleText.setText(String.format(getString(ResourceIds2.txt_amount_format), NumberFormatUtils.formatWithCommas(totalCommission)));
    }
     /**
      * Runs when the user cancels in a load callback's dialog; the calling screen receives
      * RESULT_CANCELED.
      */
     final void cancelAndFinish()
    {
        setResult(RESULT_CANCELED);
        finish();
    }
    final void hideLoading()
    {
        binding.loadingProgress.setVisibility(View.GONE);
        binding.primaryButton.setEnabled(true);
        binding.bodyLayout.setVisibility(View.VISIBLE);
    }
     /**
      * Builds one InitPay for every loaded item, using its id and remaining amount. Money-pool
      * items get the cnp/psp codes and cashbox items get cns/msp. The reply supplies the
      * commission for each item, and only then is the list built.
      */
     final void submitPayments()
    {
        ArrayList<InitPay> p=new ArrayList<>();
        if (box instanceof Zenmetec) {
            Zenmetec m=((Zenmetec)box);
            for(int i=0; i<m.getGroupPayZenmetecShips().size();i++){
                InitPay s=new InitPay();
                s.setId(m.getGroupPayZenmetecShips().get(i).getId());
                s.setAmount(m.getGroupPayZenmetecShips().get(i).getRemainingAmount());
                s.setCashinType("cnp");
                s.setType("psp");
                p.add(s);
            }
        }
        else if (box instanceof Cashbox)
        {
            Cashbox m=((Cashbox)box);
            for(int i=0; i<m.getGroupPayMemberships().size();i++){
                InitPay s=new InitPay();
                s.setId(m.getGroupPayMemberships().get(i).getId());
                s.setAmount(m.getGroupPayMemberships().get(i).getRemainingAmount());
                s.setCashinType("cns");
                s.setType("msp");
                p.add(s);
            }
        }
        BoxApi.payTransactions(p,new ApiClient.BaseCallback(){
            @Override
            public void onSuccess(Object body)
            {
                handleResponse((InitPayResponse) body);
            }
            @Override
            public void onFailure(Throwable throwable, int code)
            {
                super.onFailure(throwable, code);
                // On failure the adapter's first row is refreshed and the loading state is
                // cleared, but the list is not built.
                adapter.notifyItemChanged(0);
                hideLoading();
            }
            // For each receiver, the items with the same id take its commission. The running sum
            // starts at zero for each receiver, so a single matching item gets exactly the
            // receiver's value. The list setup then recomputes the totals from these commissions.
            public void handleResponse(InitPayResponse response)
            {
                hideLoading();
                if (box instanceof Zenmetec) {
                    Zenmetec m=((Zenmetec)box);
                    for (InitPayResponse.InitPayResponseReceiver i:response.getReceivers()) {
                        int totalEMPCommission=0;
                        for(GroupPayMoneypoolship gps: m.getGroupPayZenmetecShips()){
                            if(gps.getId()==i.getId()){
                                totalEMPCommission+=i.getCommission();
                                gps.setCommission(totalEMPCommission);
                            }
                        }
                    }
                    setupZenmetecList();
                } else if (box instanceof Cashbox) {
                    Cashbox m=((Cashbox)box);
                    for (InitPayResponse.InitPayResponseReceiver i:response.getReceivers()) {
                        int totalECBCommission=0;
                        for(GroupPayMembership gpm: m.getGroupPayMemberships()){
                            if(gpm.getId()==i.getId()){
                                totalECBCommission+=i.getCommission();
                                gpm.setCommission(totalECBCommission);
                            }
                        }
                    }
                    setupCashboxList();
                }
            }
        });
    }

    private void setupToolbar() {

        binding.toolbar.hideBackButton();
        binding.toolbar.setTitle(getString(ResourceIds2.txt_group_pay));
    }

    /**
     * After validation, shows the amount plus the commission and the selected names. The action
     * opens the group-pay screen for the box type with the box id and totalAmount cast to int, a
     * cast that validateInput keeps in range. For example, an amount of 500,000 and a commission
     * of 5,000 show 505,000.
     */
    private void showConfirmDialog() {
        if (validateInput()) {

            DetailDialog detailDialog = new DetailDialog(this.getActivityContext());
            detailDialog.setTimeText(totalAmount + totalCommission);
            detailDialog.setNoteText(selectedNames+"");
            if (box instanceof Zenmetec) {
                detailDialog.setHeaderText(getString(ResourceIds2.txt_group_pay_zenmetec_note));
            }
            detailDialog.show();
            detailDialog.setTitleClickListener(v->{
                detailDialog.dismiss();
            });
            detailDialog.setActionClickListener(view->{
                if (box instanceof Cashbox) {
                        IntentNavigator.openCashboxGroupPay(this.getActivityContext(), this.box.getId(), (int) totalAmount);
                } else if (box instanceof Zenmetec) {
                    IntentNavigator.openZenmetecGroupPay(this.getActivityContext(), this.box.getId(), (int) totalAmount);
                }
                detailDialog.dismiss();
            });
        }


    }

    /**
     * For the current type, rejects an empty list and then a list with nothing selected, each with
     * its own toast. Finally it rejects a totalAmount that does not fit an int: for example,
     * 3,000,000,000 exceeds 2,147,483,647.
     */
    private boolean validateInput()
    {
        if (box instanceof Cashbox) {
            if( ((Cashbox)box).getGroupPayMemberships().size()==0)
            {
                AppUtils.showErrorToast(getActivityContext(), getString(ResourceIds2.txt_empty_group_pay_list));
                return false;
            }
            if (this.countSelectedMemberships() == 0) {
                AppUtils.showErrorToast(this.getActivityContext(), this.getString(ResourceIds2.txt_no_item_selected));
                return false;
            }
        }
        if (this.box instanceof Zenmetec) {

            if( ((Zenmetec)box).getGroupPayZenmetecShips().size()==0)
            {
                AppUtils.showErrorToast(getActivityContext(), getString(ResourceIds2.txt_empty_group_pay_list));
                return false;
            }
            if (this.countSelectedZenmetecShips() == 0) {
                AppUtils.showErrorToast(this.getActivityContext(), this.getString(ResourceIds2.txt_no_item_selected));
                return false;
            }
        }
        if (totalAmount > Integer.MAX_VALUE) {
            AppUtils.showSuccessToast(this.getActivityContext(), this.getString(ResourceIds2.txt_amount_limit_exceeded));
            return false;
        } else {
            return true;
        }
    }
    /**
     * Casts box to Zenmetec, so callers must check the type first, as validateInput does.
     */
    public int countSelectedZenmetecShips() {
        int count = 0;
        for(int i = 0; i < ((Zenmetec)this.box).getGroupPayZenmetecShips().size(); ++i) {
            if (((GroupPayMoneypoolship)((Zenmetec)this.box).getGroupPayZenmetecShips().get(i)).isSelected()) {
                ++count;
            }
        }

        return count;
    }

    public int countSelectedMemberships() {
        int count = 0;
        for(int i = 0; i < ((Cashbox)this.box).getGroupPayMemberships().size(); ++i) {
            if (((GroupPayMembership)((Cashbox)this.box).getGroupPayMemberships().get(i)).isSelected()) {
                ++count;
            }
        }

        return count;
    }

    /**
     * Rebuilds totalAmount and selectedNames from the selected items, then updateTotals adds the
     * commission. setupZenmetecList calls it after each load.
     */
    public void refreshZenmetecSelection() {
        this.totalAmount = 0;
        this.selectedNames = new StringBuilder();
        int shown = 0;

        for(int i = 0; i < ((Zenmetec)box).getGroupPayZenmetecShips().size(); ++i) {
            GroupPayMoneypoolship s = ((GroupPayMoneypoolship)((Zenmetec)box).getGroupPayZenmetecShips().get(i));
            if (s.isSelected()) {
                // The limit uses the count of selected items so far. Two selected items give
                // "A، B". If a seventh item is selected, the ellipsis suffix is added. Later
                // items add no name.
                if (shown < 6) {
                    // An empty builder means this is the first name, so no separator is placed
                    // before it.
                    if (String.valueOf(selectedNames).equals("")) {
                        this.selectedNames.append(s.getName(this.getActivityContext()));
                    } else {
                        this.selectedNames.append("، ").append(s.getName(this.getActivityContext()));
                    }
                } else if (shown == 6) {
                    this.selectedNames.append(" و ...");
                }
                shown++;

                // Every selected item counts toward the amount, including those past the sixth.
                this.totalAmount += s.getRemainingAmount();
            }
        }

        this.updateTotals();
    }

    /**
     * Works like the money-pool version but also sums commissions here, adding them as a long
     * before the int cast. updateTotals then computes the same sum again.
     */
    public void refreshCashboxSelection() {
        this.totalCommission = 0;
        this.totalAmount = 0;
        this.selectedNames = new StringBuilder();
        int shown = 0;

        for(int i = 0; i < ((Cashbox)box).getGroupPayMemberships().size(); ++i) {
            GroupPayMembership s = ((GroupPayMembership)((Cashbox)box).getGroupPayMemberships().get(i));
            if (s.isSelected()) {
                if (shown < 6) {
                    if (String.valueOf(selectedNames).equals("")) {
                        this.selectedNames.append(s.getName(this.getActivityContext()));
                    } else {
                        this.selectedNames.append("، ").append(s.getName(this.getActivityContext()));
                    }
                } else if (shown == 6) {
                    this.selectedNames.append(" و ...");
                }
                shown++;

                this.totalAmount += s.getRemainingAmount();
                this.totalCommission = (int)((long)this.totalCommission + s.getCommission());
            }
        }

        this.updateTotals();
    }
}
