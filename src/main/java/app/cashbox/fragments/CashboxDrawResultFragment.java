/*
 * Shows the draw winners of one cashbox and lets the member pay them to chosen bank accounts.
 * onCreate loads the cashbox by the id in the arguments, then onCreateView inflates the layout and
 * setupButton labels the pay button and starts submitPayments, which sends one InitPay per winner
 * plus the own membership. On success onGatewaysLoaded stores the matching gateways in
 * ModelManager and builds the adapter from the receivers' bank accounts. A click checks that every
 * slot has an account and calls CashboxApi.payWinners; TransactionCallback then resets the shared
 * paying flag and calls showButton and showResultMessage.
 */
package app.cashbox.fragments;

import app.res.LayoutIds;
import app.res.ResourceIds2;

import api2.ApiClient;
import api2.BoxApi;
import api2.CashboxApi;

import app.norderia.BankAccountAdapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.network2.ModelManager;
import app.network2.NotifiableCache;

import app.databinding.RefreshListBinding;

import ir.brireto.cashbox.models.BankAccount;
import ir.brireto.cashbox.models.Box;
import ir.brireto.cashbox.models.GateWay;
import ir.brireto.cashbox.models.LightboxMessage;
import ir.brireto.cashbox.models.cashbox.Cashbox;
import ir.brireto.cashbox.models.newPaymentMethod.InitPay;
import ir.brireto.cashbox.models.newPaymentMethod.InitPayResponse;

import java.util.ArrayList;

import app.util.AppUtils;
import app.util.CooldownTimer;

import verification.BaseVerificationFragment;

public class CashboxDrawResultFragment extends BaseVerificationFragment {
    /**
     * Looked up once in onCreate, which Android runs before onCreateView, so setupButton can read
     * it; Bundle.getInt yields 0 when the cashboxId argument is absent.
     */
    Cashbox cashbox;
    /**
     * Created only after payTransactions succeeds; onPayClicked and onActivityResult both read its
     * account list and selections.
     */
    private BankAccountAdapter adapter;
    private RefreshListBinding binding;
    public CashboxDrawResultFragment(){}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.fragment_cashbox_draw_result, container, false);
        // Also starts the payTransactions request, so each new view of the fragment sends it
        // again.
        setupButton();
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cashbox = ModelManager.getInstance().getCashboxById(getArguments().getInt("cashboxId"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // a bank account was added: offer it and select it
        if (requestCode == 10007 && resultCode == Activity.RESULT_OK) {
            // Appends accounts of the two ownership types not already listed, compared with
            // contains, then selects the last entry: with [A, B] listed and A, B, C owned, C is
            // added and selected; if nothing is new, B is selected.
            for (Object account : ModelManager.getInstance().getUser().getBankAccounts(BankAccount.OwnershipType.MEMBER_OWNED, BankAccount.OwnershipType.BOX_MEMBERS)) {
                if (!adapter.getAccounts().contains(account))
                    adapter.getAccounts().add(account);
            }
            adapter.setSelectedAccount((BankAccount) adapter.getAccounts().get(adapter.getAccounts().size() - 1));
        }
    }

    private void setupButton() {
        // Exactly one winner picks the singular label; zero or several winners pick
        // amount_cashbox_pay2.
        if (cashbox.getDrawResultWinners().size() == 1) {
            binding.btnRetry.setText(getString(ResourceIds2.amount_cashbox_pay));
        } else {
            binding.btnRetry.setText(getString(ResourceIds2.amount_cashbox_pay2));
        }

        binding.btnRetry.setOnClickListener(v -> onPayClicked());

        submitPayments();
    }

    public static CashboxDrawResultFragment newInstance(Activity activity, int cashboxId) {
        CashboxDrawResultFragment fragment = new CashboxDrawResultFragment();
        Bundle args = new Bundle();
        args.putInt("cashboxId", cashboxId);
        fragment.setArguments(args);
        fragment.setActivity(activity);
        return fragment;
    }

    private void bindWinnerList(ArrayList bankAccountArrayList) {
        // The adapter gets the winners too; its selected-accounts array is what onPayClicked
        // validates and sends.
        adapter = new BankAccountAdapter(getActivity(), cashbox.getId(), bankAccountArrayList, cashbox.getDrawResultWinners());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
    }

    private void submitPayments() {
        binding.progressBarRefresh.setVisibility(View.VISIBLE);
        binding.contentContainer.setVisibility(View.GONE);

        // Each entry carries a membership id with amount 0, cashin type "cns" and type "msp".
        ArrayList<InitPay> request = new ArrayList<>();
        boolean creator = false;
        for (int i = 0; i < cashbox.getDrawResultWinners().size(); i++) {
            InitPay p = new InitPay();
            p.setId(cashbox.getDrawResultWinners().get(i).getMembershipId());
            p.setAmount(0L);
            p.setCashinType("cns");
            p.setType("msp");
            request.add(p);

            // Tracks whether the own membership is already a winner so it is not sent twice:
            // winners 5 and 9 with own id 9 give two entries, own id 3 gives three.
            if (!creator && cashbox.getMembership().getId() == p.getId())
                creator = true;
        }
        // the own membership is always part of the request
        if (!creator) {
            InitPay p = new InitPay();
            p.setId(cashbox.getMembership().getId());
            p.setAmount(0L);
            p.setCashinType("cns");
            p.setType("msp");
            request.add(p);
        }
        // The content becomes visible only on success; a failure hides the progress and shows the error.
        BoxApi.payTransactions(request, new ApiClient.BaseCallback<InitPayResponse>() {
            @Override
            public void onSuccess(InitPayResponse result) {
                onGatewaysLoaded(result);
                binding.progressBarRefresh.setVisibility(View.GONE);
                binding.contentContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Throwable errorMessage, int errorCode) {
                super.onFailure(errorMessage, errorCode);
                binding.progressBarRefresh.setVisibility(View.GONE);
                AppUtils.showErrorDialog(getContext(), errorMessage, errorCode);
            }
        });
    }

    private void onGatewaysLoaded(InitPayResponse result) {
        ArrayList<GateWay> temp = new ArrayList<>();
        // "mux_hamyan" keeps gateways with terminal type "htrm", any other mux type keeps gateways
        // whose unique code equals it; a gateway matching several entries is added once per match,
        // so mux list [X, mux_hamyan] and a gateway with code X and terminal "htrm" adds it twice.
        for (Box.MuxType muxType : cashbox.getMuxList()) {
            for (GateWay gateWay : result.getGateWays())
                if (muxType.getType().equals("mux_hamyan")) {
                    if (gateWay.getTerminalType().equals("htrm")) {
                        temp.add(gateWay);
                    }
                } else if (gateWay.getUniqueCode().equals(muxType.getType())) {
                    temp.add(gateWay);
                }
        }
        // With no mux entries the response's gateways are stored unfiltered.
        if (cashbox.getMuxList().size() == 0) {
            ModelManager.getInstance().updateGateways(result.getGateWays());
        } else {
            ModelManager.getInstance().updateGateways(temp);
        }
        ArrayList<BankAccount> bankAccountArrayList = new ArrayList<>();
        for (int i = 0; i < result.getReceivers().size(); i++) {
            bankAccountArrayList.addAll(result.getReceivers().get(i).getBankAccounts());
        }
        bindWinnerList(bankAccountArrayList);
    }

    /**
     * Set while a payWinners call is in flight; TransactionCallback clears it, and while it is set
     * further clicks return early.
     */
    boolean paying;

    private void onPayClicked() {
        if (paying)
            return;

        // Every slot must hold an account; the first empty one shows a toast and aborts before any
        // cooldown starts.
        for (int i = 0; i < adapter.getSelectedAccounts().length; i++) {
            if (adapter.getSelectedAccounts()[i] == null) {
                AppUtils.showErrorToast(getContext(), getString(ResourceIds2.error_asign_cashbox_receiver));
                return;
            }
        }
        // A refused cooldown also drops the click; TransactionCallback expires it on failure or
        // when no payment URL comes back.
        if (!CooldownTimer.startCooldown())
            return;

        showProgress();
        paying = true;
        CashboxApi.payWinners(cashbox, adapter.getSelectedAccounts(), ModelManager.getInstance().getDefaultGatewayId(), new TransactionCallback(this));
    }

    final void showButton() {
        binding.btnRetry.setVisibility(View.VISIBLE);
        binding.loading.setVisibility(View.GONE);
    }

    private void showProgress() {
        binding.btnRetry.setVisibility(View.GONE);
        binding.loading.setVisibility(View.VISIBLE);
    }

    final void showResultMessage() {
        // Picks the singular or plural text by winner count, like the button, and queues it in
        // NotifiableCache's cashbox list instead of showing it here.
        String message = cashbox.getDrawResultWinners().size() == 1 ? getString(ResourceIds2.amount_cashbox_receiver_pay1) : getString(ResourceIds2.amount_cashbox_receiver_pay2);
        NotifiableCache.getInstance().getCashboxList().add(new LightboxMessage(message));
    }
}
